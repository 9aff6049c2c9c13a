/*
 * A modal help screen listing FAQ items from the intent under sticky headers, optionally filtered
 * by category. Tapping an item, or passing ARGUMENT_DIRECT_FAQ_ITEM_DETAILS, opens
 * FAQDetailsActivity on top of this screen. A "show all" control swaps the filtered list for the
 * full one. Without an items list, the screen closes at once.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.FAQOverviewAdapter
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.StaticRedirectsHelper
import de.torralix.fleetbutler.models.FAQItem

class FAQOverviewActivity : ModalBluetoothConnectionAwareActivity() {

    companion object {
        const val ARGUMENT_FAQ_ITEMS_LIST="ARGUMENT_FAQ_ITEMS_LIST"
        const val ARGUMENT_DIRECT_FAQ_ITEM_DETAILS="ARGUMENT_DIRECT_FAQ_ITEM_DETAILS"
        const val ARGUMENT_FILTER="ARGUMENT_FILTER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View tree stuff
        setContentView(R.layout.activity_faq_overview)
        findViewById<TextView>(R.id.title).text=getString(R.string.help_title)

        // If we only have to show one FAQ element, directly start details view
        val showFAQItemImmediately=intent.getParcelableExtra<FAQItem>(ARGUMENT_DIRECT_FAQ_ITEM_DETAILS)
        // The details screen is started before the list is built; the overview is still built
        // underneath, so going back returns to it. A null item is ignored.
        showFAQItemDetails(showFAQItemImmediately)

        // Fetch and show normal list
        val itemsList = intent.getParcelableArrayListExtra<FAQItem>(ARGUMENT_FAQ_ITEMS_LIST)

        // A missing list closes the screen. Any details screen launched just above stays open.
        if (itemsList == null) {
            finishActivity()
            return
        }
        val filter=intent.getStringExtra(ARGUMENT_FILTER)
        var adapter:FAQOverviewAdapter? = null
        // Filtering applies only when the filter is non-empty and not "all"; otherwise every item
        // is shown.
        if(!TextUtils.isEmpty(filter)&&filter!=EnumFAQListFilterState.ALL.filterName){
            val showAllTV=findViewById<View>(R.id.show_all)
            showAllTV.visibility = if(filter==EnumFAQListFilterState.ALL.filterName) View.GONE else View.VISIBLE
            // The lambda captures the var adapter, which is assigned further down before any click
            // can happen. Clicking restores the full list and hides the button.
            showAllTV.setOnClickListener {
                adapter?.setEntries(itemsList)
                showAllTV.visibility=View.GONE
            }
            // Filter list
            val tempFAQList=ArrayList<FAQItem>()
            // Keeps items whose category equals the filter exactly. For example, with filter
            // "drive_vehicle", items in the "start_vehicle" category or with a null category are
            // dropped. If nothing matches, the adapter gets an empty list.
            for(eachItem in itemsList){
                val category=eachItem.category
                if(category!=null&&category==filter){
                    tempFAQList.add(eachItem)
                }
            }
            adapter=FAQOverviewAdapter(tempFAQList,onFAQItemClickListener)
        }
        else {
            adapter = FAQOverviewAdapter(itemsList,onFAQItemClickListener)
        }

        // Show UI
        updateUI(adapter)

        // Additional onClickListeners
        findViewById<View>(R.id.close).setOnClickListener { finishActivity() }
        findViewById<View>(R.id.call_support).setOnClickListener { StaticRedirectsHelper.openHelpCenter(this) }
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this,"faq_overview")
    }

    // Set up the recycler view with the given adapter
    private fun updateUI(adapter: FAQOverviewAdapter){
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val linearLayoutManager = LinearLayoutManager(this)
        val dividerItemDecoration =
            DividerItemDecoration(this, linearLayoutManager.orientation)
        androidx.core.content.ContextCompat.getDrawable(
            this,
            R.drawable.list_divider_transparent_horizontal
        )?.let {
            dividerItemDecoration.setDrawable(
                it
            )
        }
        recyclerView.apply {
            layoutManager = linearLayoutManager
            addItemDecoration(dividerItemDecoration)
            // The sticky headers come from the same adapter, which must supply the header data.
            addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
            itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
            this.adapter = adapter
        }
    }

    /**
     * A getter, so each access builds a new listener object; each listener forwards to
     * showFAQItemDetails.
     */
    private val onFAQItemClickListener: FAQOverviewAdapter.OnFAQItemClickListener
        get() = object : FAQOverviewAdapter.OnFAQItemClickListener {
            override fun onFAQItemClick(faqItem: FAQItem?) {
                showFAQItemDetails(faqItem)
            }
        }

    private fun showFAQItemDetails(faqItem:FAQItem?){
        if (faqItem == null) return
        val intent = Intent(this, FAQDetailsActivity::class.java)
        intent.putExtra(FAQDetailsActivity.ARGUMENT_FAQ_ITEM, faqItem)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Finishes first, then applies the exit transition for this modal screen.
     */
    private fun finishActivity() {
        finish()
        overridePendingTransitionExit()
    }

    /**
     * filterName holds the strings that the ARGUMENT_FILTER extra and item categories are compared
     * against; only ALL is checked by name here.
     */
    enum class EnumFAQListFilterState private constructor(val filterName: String) {
        ALL("all"),
        START_VEHICLE("start_vehicle"),
        DRIVE_VEHICLE("drive_vehicle"),
        RETURN_VEHICLE("return_vehicle")
    }
}
