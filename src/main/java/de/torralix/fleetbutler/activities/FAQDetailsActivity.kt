/*
 * Shows the details of one FAQ item passed as a parcelable extra, with its title in the header and
 * its content in a list. A support button opens the help center. The up arrow closes the screen
 * with the app's own transition.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.FAQDetailsAdapter
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.StaticRedirectsHelper
import de.torralix.fleetbutler.models.FAQItem

class FAQDetailsActivity : IndividualBluetoothConnectionAwareActivity() {

    companion object {
        const val ARGUMENT_FAQ_ITEM="ARGUMENT_FAQ_ITEM"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View tree stuff
        setContentView(R.layout.activity_faq_details)
        // The toolbar from the layout becomes the action bar first, so the home-as-up call that
        // follows applies to it.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Get data & update UI
        val faqItem = intent.getParcelableExtra<FAQItem>(ARGUMENT_FAQ_ITEM)
        // A missing item leaves the header empty and the list unconfigured, but the support button
        // still works.
        findViewById<TextView>(R.id.header_title).text = faqItem?.title
        if (faqItem != null) {
            val adapter = FAQDetailsAdapter(faqItem)
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            val linearLayoutManager = LinearLayoutManager(this)
            val dividerItemDecoration = DividerItemDecoration(this, linearLayoutManager.orientation)
            // Replaces the default divider with a transparent one; if the drawable can't be
            // loaded, the default divider stays.
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.list_divider_transparent_horizontal)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            recyclerView.apply {
                layoutManager = linearLayoutManager
                addItemDecoration(dividerItemDecoration)
                itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
                // this.adapter is needed because the local val adapter shadows the RecyclerView
                // property inside apply.
                this.adapter = adapter
            }
        }
        findViewById<View>(R.id.call_support).setOnClickListener { StaticRedirectsHelper.openHelpCenter(this) }
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this,"faq_details")
    }

    override fun onSupportNavigateUp(): Boolean {
        overridePendingTransitionAndFinish()
        return false
    }
}
