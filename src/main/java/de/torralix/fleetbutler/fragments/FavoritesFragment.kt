/*
 * Shows the selected team's favorite stations as a list with pull-to-refresh. Favorite IDs stored
 * for the current team are parsed to integers and passed to the view model. Its stationsData
 * results are observed and routed through handleGetSelectedStations into one of three view states:
 * loading spinner, filled list, or empty message. The view setup runs inside the onBound lambda
 * given to initBinding, and each view helper reaches views through the nullable binding. The item
 * listener is supplied through newInstance.
 */
package de.torralix.fleetbutler.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.FavoritesAdapter
import de.torralix.fleetbutler.data.ErrorsHandler
import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.databinding.FragmentGenericListBinding
import de.torralix.fleetbutler.extensions.observe
import de.torralix.fleetbutler.helper.FavoritesHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler.viewmodels.FavoritesViewModel
import de.torralix.fleetbutler_sdk.Api
import javax.inject.Inject

@AndroidEntryPoint
class FavoritesFragment :
    Hilt_FavoritesFragment(),
    FragmentViewBindingHolder<FragmentGenericListBinding> by FragmentViewBindingHolderImpl() {

    @Inject
    lateinit var errorsHandler: ErrorsHandler
    /**
     * Set only by newInstance; refreshRecyclerView reads it when the adapter is first built, so
     * this fragment is meant to be created through newInstance.
     */
    private lateinit var listener: FavoritesAdapter.FavoriteRecyclerItemListener
    val viewModel: FavoritesViewModel by viewModels<FavoritesViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGenericListBinding.inflate(layoutInflater)
        // Inside this lambda the receiver is the freshly inflated binding, so the fragment's own
        // binding property needs the this@FavoritesFragment qualifier.
        return initBinding(binding, this) {
            observeViewModel()

            val linearLayoutManager = LinearLayoutManager(context)
            this@FavoritesFragment.binding?.recyclerView?.layoutManager = linearLayoutManager

            loadFavorites()

            // The first load and every swipe refresh both go through loadFavorites, so a favorites
            // list that has become empty switches to the empty state without calling the view
            // model.
            this@FavoritesFragment.binding?.swipeRefreshLayout?.setOnRefreshListener { loadFavorites() }
        }
    }

    private fun observeViewModel() {
        observe(viewModel.stationsData, ::handleGetSelectedStations, errorsHandler)
    }

    private fun loadFavorites() {
        val selectedTeamID = Api.getInstance().selectedTeam?.id
        val stations = FavoritesHelper.getFavoriteStations(context, selectedTeamID)
        if (!stations.isNullOrEmpty()) {
            // Stored IDs are strings, e.g. ["3", "17"] becomes [3, 17]; a non-numeric entry makes
            // parseInt throw NumberFormatException.
            viewModel.getStations(stations.map { Integer.parseInt(it) })
        } else {
            showEmptyLayout()
        }
    }

    private fun handleGetSelectedStations(remoteResource: RemoteResource<GraphitiGenericArrayResponse<GraphitiParking>>) {
        when (remoteResource) {
            is RemoteResource.Loading -> showLoadingView()
            is RemoteResource.Success -> {
                val response = remoteResource.data
                val data = response?.data
                // A null response body and an empty array both fall through to the empty state.
                if (data != null && data.size > 0) {
                    refreshRecyclerView(data)
                } else {
                    showEmptyLayout()
                }
            }
            is RemoteResource.Failure -> {
                // On failure neither the list nor the empty message is shown; hideRecyclerView
                // still stops the refresh spinner.
                hideRecyclerView()
                hideEmptyLayout()
            }
        }
    }

    private fun refreshRecyclerView(listeStationsZumAusleihen: List<GraphitiParking>) {
        // The adapter is built once and reused; later results only replace its entries, and the
        // listener is attached only at creation.
        var adapter = binding?.recyclerView?.adapter as? FavoritesAdapter
        if (adapter == null) {
            adapter = FavoritesAdapter(listeStationsZumAusleihen, TeamHelper.featureFreeFloating())
            binding?.recyclerView?.adapter = adapter
            adapter.setListener(listener)
        }
        adapter.setEntries(listeStationsZumAusleihen)
        adapter.notifyDataSetChanged()
        showRecyclerView()
    }

    private fun showRecyclerView() {
        binding?.swipeRefreshLayout?.isRefreshing = false
        binding?.recyclerView?.visibility = View.VISIBLE
        hideEmptyLayout()
    }

    private fun hideRecyclerView() {
        binding?.swipeRefreshLayout?.isRefreshing = false
        binding?.recyclerView?.visibility = View.GONE
    }

    /**
     * Spinner on, with both list and empty layout hidden until a Success or Failure result
     * arrives.
     */
    private fun showLoadingView() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        binding?.emptyLayout?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.GONE
    }

    /**
     * Only the description is shown, filled with the favorites empty-state text, while the title
     * and image stay hidden; hideRecyclerView also stops the refresh spinner.
     */
    private fun showEmptyLayout() {
        binding?.emptyLayout?.visibility = View.VISIBLE
        binding?.emptyDescription?.visibility = View.VISIBLE
        binding?.emptyDescription?.text = this.context?.getString(R.string.favorite_stations_empty_state_text)
        binding?.emptyTitle?.visibility = View.GONE
        binding?.emptyImage?.visibility = View.GONE
        hideRecyclerView()
    }

    private fun hideEmptyLayout() {
        binding?.emptyLayout?.visibility = View.GONE
    }

    companion object {
        const val ARGUMENT_STATION = "ARGUMENT_STATION"

        fun newInstance(listener: FavoritesAdapter.FavoriteRecyclerItemListener): FavoritesFragment {
            val fragment = FavoritesFragment()
            fragment.listener = listener

            return fragment
        }
    }
}
