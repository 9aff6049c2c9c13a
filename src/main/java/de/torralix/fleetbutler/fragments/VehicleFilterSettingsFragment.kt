/*
 * Shows vehicle categories and car features as one checkable filter list and reports the chosen
 * entries to a listener when the apply button is pressed. Loading is chained: the category request
 * runs first, and only its success starts the team-scoped feature request, whose completion
 * dismisses the activity's global progress and rebuilds the list. The two selection lists start
 * from the fragment arguments, are changed in place by item clicks, and are cleared by
 * resetFilters. Every path that ends a load calls updateUI, which also decides whether the apply
 * button is enabled.
 */
package de.torralix.fleetbutler.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.VehicleFilterSettingsActivity
import de.torralix.fleetbutler.adapter.VehicleFilterSettingsAdapter
import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiCarFeature
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiVehicleCategory
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback

import org.json.JSONObject

class VehicleFilterSettingsFragment : Fragment() {
    /**
     * Set through setVehicleFilterSettingsListener; while it is null, pressing apply does nothing.
     */
    private var listener: VehicleFilterSettingsListener? = null
    private lateinit var mApplyFiltersButton: Button
    private lateinit var mVehicleFilterSettingsRecyclerView: RecyclerView
    private lateinit var mEmptyState: View

    /**
     * Declared nullable but always initialised; onCreate replaces them with the argument lists or
     * fresh empty lists, and clicks add and remove entries in place.
     */
    private var mSelectedVehicleCategories: ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem>? = ArrayList()
    private var mSelectedCarFeatures: ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem>? = ArrayList()

    /**
     * Null means not loaded yet or cleared by a failed request; updateUI then contributes no
     * entries for that group.
     */
    var mVehicleCategories: ArrayList<GraphitiVehicleCategory>? = null
    var mCarFeatures: ArrayList<GraphitiCarFeature>? = null


    fun setVehicleFilterSettingsListener(listener : VehicleFilterSettingsListener) {
        this.listener = listener
    }

    /**
     * Only the selections are cleared; the loaded categories and features stay, so the rebuilt
     * list shows every entry unchecked.
     */
    fun resetFilters() {
        mSelectedVehicleCategories?.clear()
        mSelectedCarFeatures?.clear()
        updateUI()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the selections remain the empty lists from the field initialisers.
        if(arguments == null) return

        mSelectedVehicleCategories = arguments?.getParcelableArrayList(ARGUMENT_VEHICLE_CATEGORIES_SELECTED) ?: ArrayList()
        mSelectedCarFeatures = arguments?.getParcelableArrayList(ARGUMENT_CAR_FEATURES_SELECTED) ?: ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_vehicle_filter_settings , container, false)

        mApplyFiltersButton = view.findViewById(R.id.apply_filters_button)
        mApplyFiltersButton.setOnClickListener {
            // The listener receives the same list objects that later clicks keep changing, not a
            // snapshot.
            listener?.onApplyFiltersClicked(mSelectedVehicleCategories, mSelectedCarFeatures)
        }

        mVehicleFilterSettingsRecyclerView = view.findViewById(R.id.recycler_view)
        mEmptyState = view.findViewById(R.id.empty)

        val layout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        layout.setOnRefreshListener {
            // The pull-to-refresh spinner is hidden at once; the activity's global progress stands
            // in for it during the reload.
            layout.isRefreshing = false
            loadFilters()
        }
        loadFilters()

        return view
    }

    private fun loadFilters() {
        // The button stays disabled until updateUI finds at least one entry.
        enableApplyFilterButton(false)
        loadVehicleCategories()
    }

    private fun loadVehicleCategories() {
        // Without a context nothing starts, so no progress is shown that would need dismissing.
        val context = this.context ?: return

        val parentActivity = activity as? VehicleFilterSettingsActivity
        parentActivity?.showGlobalProgress()

        val templateClass = GraphitiGenericArrayResponse(GraphitiVehicleCategory::class.java)

        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiVehicleCategory>>().getGraphitiCallResults(context, templateClass.classType, listOf("vehicle_categories"), ParamsForGraphitiCallBuilder().export(),
                object: GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiVehicleCategory>>(context) {
            override fun success(response: GraphitiGenericArrayResponse<GraphitiVehicleCategory>) {
                // Null data leaves the previous category list untouched.
                response.data?.let { mVehicleCategories = ArrayList(it) }
                // Features are requested only after categories succeed, so progress dismissal on
                // this path is left to loadCarFeatures.
                loadCarFeatures()
            }

            override fun failure(error: Callback.Error, json: JSONObject?) {
                // Only a missing connection is passed to the base class handling; any other error
                // skips it.
                if (error == Callback.Error.NO_CONNECTION) {
                    super.failure(error, json)
                }

                // Init to null since we got an failure
                mVehicleCategories = null
                mCarFeatures = null

                parentActivity?.dismissGlobalProgress()
                updateUI()
            }

        })
    }

    /**
     * Requests the car features available in the currently selected team, then rebuilds the list
     * whatever the outcome.
     */
    internal fun loadCarFeatures() {
        val context = this.context ?: return
        // Without a selected team the request is skipped; the progress that
        // loadVehicleCategories showed is dismissed and the list rebuilt here.
        val teamId = Api.getInstance().selectedTeam?.id?.toInt() ?: run {
            (activity as? VehicleFilterSettingsActivity)?.dismissGlobalProgress()
            updateUI()
            return
        }
        val vehicleFilterSettingsActivity = activity as? VehicleFilterSettingsActivity

        val paramsBuilder = ParamsForGraphitiCallBuilder()
        paramsBuilder.setFilter("available_in_team_id", null, teamId)
        val templateClass = GraphitiGenericArrayResponse(GraphitiCarFeature::class.java)

        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiCarFeature>>().getGraphitiCallResults(context, templateClass.classType, listOf("car_features"), paramsBuilder.export(),
                object: GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiCarFeature>>(context) {
                    // The list is not rebuilt here; finished does that after the callback
                    // completes.
                    override fun success(response: GraphitiGenericArrayResponse<GraphitiCarFeature>) {
                        response.data?.let { mCarFeatures = ArrayList(it) }
                    }

                    override fun failure(error: Callback.Error, json: JSONObject?) {
                        if (error == Callback.Error.NO_CONNECTION) {
                            super.failure(error, json)
                        }

                        // Init to null since we got an failure
                        mVehicleCategories = null
                        mCarFeatures = null
                    }

                    // Progress dismissal and the rebuild live here rather than in success or
                    // failure, so they happen once per request on either path.
                    override fun finished() {
                        super.finished()
                        vehicleFilterSettingsActivity?.dismissGlobalProgress()
                        updateUI()
                    }
                })
    }

    /**
     * Rebuilds the entries, categories first and then features, marking each as checked when an
     * equal item is in the matching selection list. If that list were null, checkedState would be
     * null rather than false.
     */
    internal fun updateUI() {
        val context = this.context ?: return
        val vehicleCategories = mVehicleCategories
        val carFeatures = mCarFeatures

        val entries = ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem>()

        if(vehicleCategories != null) {
            for(vehicleCategory in vehicleCategories) {
                val item = VehicleFilterSettingsAdapter.VehicleFilterSettingsItem.newInstanceFromVehicleCategory(vehicleCategory)
                item.checkedState = mSelectedVehicleCategories?.contains(item)
                entries.add(item)
            }
        }

        if(carFeatures != null) {
            for(carFeature in carFeatures) {
                val item = VehicleFilterSettingsAdapter.VehicleFilterSettingsItem.newInstanceFromCarFeature(carFeature)
                item.checkedState = mSelectedCarFeatures?.contains(item)
                entries.add(item)
            }
        }

        // The adapter and its decorations are created only on the first call; later calls reuse
        // it, which keeps the divider and sticky-header decorations from being added again.
        val adapter = mVehicleFilterSettingsRecyclerView.adapter as? VehicleFilterSettingsAdapter ?:
            let {
                _ ->
                mVehicleFilterSettingsRecyclerView.itemAnimator = DefaultItemAnimator()
                val layoutManager = LinearLayoutManager(context)
                mVehicleFilterSettingsRecyclerView.addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))
                mVehicleFilterSettingsRecyclerView.layoutManager = layoutManager
                val vcAdapter = VehicleFilterSettingsAdapter()
                vcAdapter.applyEmptyState(mVehicleFilterSettingsRecyclerView, mEmptyState)
                val headersDecor = StickyRecyclerHeadersDecoration(vcAdapter as StickyRecyclerHeadersAdapter<*>)
                mVehicleFilterSettingsRecyclerView.addItemDecoration(headersDecor)

                mVehicleFilterSettingsRecyclerView.adapter = vcAdapter

                vcAdapter
            }

        adapter.setEntries(entries)
        // The click handler is set again on every rebuild. An item whose checkedState is false is
        // removed from its selection list; true or null adds it. Example: a feature clicked while
        // its checkedState is false leaves mSelectedCarFeatures; with true it is appended once.
        adapter.setOnItemClickListener { _, item ->
            when(item.filterType) {
                VehicleFilterSettingsAdapter.EnumVehicleFilterSettingsType.VEHICLE_CATEGORY -> mSelectedVehicleCategories.updateSelectedArray(item, item.checkedState == false)
                VehicleFilterSettingsAdapter.EnumVehicleFilterSettingsType.CAR_FEATURE -> mSelectedCarFeatures.updateSelectedArray(item, item.checkedState == false)
                else -> {}
            }
        }
        adapter.reload(context, false)

        // A failed or empty load leaves zero entries, so the button is greyed out and disabled.
        enableApplyFilterButton(entries.size > 0)
    }

    /**
     * Keeps the selection free of duplicates: an item is added only when absent and removed only
     * when present. A null list is left alone.
     */
    private fun ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem>?.updateSelectedArray(filterItem: VehicleFilterSettingsAdapter.VehicleFilterSettingsItem, remove: Boolean) {
        if(remove) {
            if(this != null && this.contains(filterItem)) this.remove(filterItem)
        } else {
            if(this != null && !this.contains(filterItem)) this.add(filterItem)
        }
    }

    /**
     * Tint and enabled state change together; without a context neither is touched, so the button
     * keeps its previous look and state.
     */
    private fun enableApplyFilterButton(enable: Boolean) {
        val context = this.context

        if(context != null) {
            ViewCompat.setBackgroundTintList(mApplyFiltersButton,
                    ContextCompat.getColorStateList(context, if (enable) R.color.colorAccent else R.color.colorTextDisabled))
            mApplyFiltersButton.isEnabled = enable
        }
    }


    /**
     * Implemented by the host to receive the selections when apply is pressed.
     */
    interface VehicleFilterSettingsListener {
        fun onApplyFiltersClicked(mSelectedVehicleCategories: ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem>?, mSelectedCarFeatures: ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem>?)
    }

    companion object {
        const val ARGUMENT_VEHICLE_CATEGORIES_SELECTED = "ARGUMENT_VEHICLE_CATEGORIES_SELECTED"
        const val ARGUMENT_CAR_FEATURES_SELECTED = "ARGUMENT_CAR_FEATURES_SELECTED"

        /**
         * The lists travel as parcelable arrays in the arguments; onCreate reads them back under
         * the same keys and uses empty lists for any that are missing.
         */
        fun newInstance(mSelectedVehicleCategories: ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem>?, mSelectedCarFeatures: ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem>?): VehicleFilterSettingsFragment {
            val fragment = VehicleFilterSettingsFragment()

            val arguments = android.os.Bundle()
            arguments.putParcelableArrayList(ARGUMENT_VEHICLE_CATEGORIES_SELECTED, mSelectedVehicleCategories)
            arguments.putParcelableArrayList(ARGUMENT_CAR_FEATURES_SELECTED, mSelectedCarFeatures)
            fragment.arguments = arguments

            return fragment
        }
    }
}
