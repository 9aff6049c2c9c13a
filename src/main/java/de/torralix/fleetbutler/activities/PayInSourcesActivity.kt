/*
 * Lists the user's pay-in sources and lets them add one, make one primary or delete one; in
 * selection mode it instead returns the picked source to the caller as the activity result.
 * onCreate reads the intent flags, connects the adapter to the list and sends each item tap either
 * to a result or to a popup menu. The menu choices call the Api and then reload the adapter.
 * Adding a source first asks the Api to initiate one, and the response decides between a web setup
 * in a Chrome tab and AddNewPayInSourceActivity launched through the result launcher. The web path
 * returns no result, so mShouldReloadOnResume makes onResume reload the list when the user comes
 * back.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.PayInSourcesAdapter
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.EmptyHash
import de.torralix.fleetbutler_sdk.models.NewPayinSourceResponse
import de.torralix.fleetbutler_sdk.models.PayinSource

class PayInSourcesActivity : IndividualActivity()
{
    var mPayInSourcesAdapter: PayInSourcesAdapter? = null
    /**
     * Set once from the launching intent in onCreate. When true, tapping or adding a source ends
     * the activity with that source as the result instead of managing it.
     */
    private var mIsInPayinSourceSelectionMode = false
    var popupMenu: PopupMenu? = null
    /**
     * True only after the web setup was opened, so returning from the Chrome tab refreshes the
     * list. The native add screen reports back through the launcher instead.
     */
    internal var mShouldReloadOnResume: Boolean = false

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires. Results other than RESULT_OK, such as a cancelled add
     * screen, are ignored.
     */
    val addNewPayInSourceActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // In selection mode the data Intent from the add screen is passed on unchanged, so
                // the caller receives whatever that screen put into it.
                if (mIsInPayinSourceSelectionMode) {
                    val intent = result.data
                    setResult(Activity.RESULT_OK, intent)
                    overridePendingTransitionAndFinish()
                } else {
                    mPayInSourcesAdapter?.reload(this, false)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_in_sources)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra defaults to false, which means normal management mode.
        mIsInPayinSourceSelectionMode = intent.getBooleanExtra(ARGUMENT_PAYIN_SOURCE_SELECTION_MODE, false)
        if (mIsInPayinSourceSelectionMode) title = getString(R.string.select_payin_source_title)

        // Check if new payin source desired by calling activity
        if(savedInstanceState == null && intent.getBooleanExtra(ARGUMENT_SHOULD_ADD_NEW_PAYIN_SOURCE, false)) addNewPayinSource()
        // The add check above runs only on first creation, when savedInstanceState is null, so a
        // configuration change does not start a second add flow.
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)

        mPayInSourcesAdapter = PayInSourcesAdapter(mIsInPayinSourceSelectionMode)

        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mPayInSourcesAdapter

        // Adding dividers between items
        recyclerView.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager(this).orientation))
        val emptyView = findViewById<View>(R.id.empty)

        // Implementing scroll and UI listeners
        mPayInSourcesAdapter?.applyScrollListener(recyclerView, LinearLayoutManager(this))
        mPayInSourcesAdapter?.applyEmptyState(recyclerView, emptyView)

        // Passing item click event to listener
        mPayInSourcesAdapter?.setOnItemClickListener { view, item ->
            if (mIsInPayinSourceSelectionMode) {
                val intent = Intent()
                intent.putExtra(RESULT_SELECTED_PAYIN_SOURCE, item)
                setResult(Activity.RESULT_OK, intent)
                overridePendingTransitionAndFinish()
            } else {
                // The tapped row view anchors the popup, and this closure captures the tapped
                // item, so the menu actions apply to the row that opened the menu.
                popupMenu = PopupMenu(this@PayInSourcesActivity, view!!)
                popupMenu?.menuInflater?.inflate(R.menu.menu_pay_in_source_options, popupMenu?.menu)
                popupMenu?.setOnMenuItemClickListener {
                    // If the source has no id, no action runs, yet the listener still returns true
                    // and marks the click as handled.
                    item.id?.let { it1 -> onMenuItemSelected(it, it1) }
                    true
                }
                popupMenu?.show()
            }
        }

        findViewById<View>(R.id.add_pay_in_source).setOnClickListener { addNewPayinSource() }
    }

    private fun addNewPayinSource() {
        // The progress shown here is dismissed in the callback's finished override, not in
        // success.
        showGlobalProgress()
        Api.getInstance().initiateNewPayinSource(this, object : BasicCallback<NewPayinSourceResponse>(this) {
            override fun success(newPayinSourceResponse: NewPayinSourceResponse) {
                super.success(newPayinSourceResponse)

                // Reset first so that an earlier web attempt does not keep triggering reloads
                // after a later native add.
                mShouldReloadOnResume = false
                if (shouldShowWebPayinSourceSetup(newPayinSourceResponse)) {
                    mShouldReloadOnResume = true
                    WebRoutesHelper.openUrlInChromeTab(
                        this@PayInSourcesActivity,
                        newPayinSourceResponse.newPayinSourceSetupUrl,
                        true, true, true
                    )
                } else {
                    val intent = Intent(this@PayInSourcesActivity, AddNewPayInSourceActivity::class.java)
                    intent.putExtra("ADD_PAYMENT_METHOD_DATA", newPayinSourceResponse)
                    addNewPayInSourceActivityResultLauncher.launch(intent)
                    overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
                }
            }
            override fun finished() {
                super.finished()
                dismissGlobalProgress()
            }
        })
    }

    private fun shouldShowWebPayinSourceSetup(newPayinSourceResponse: NewPayinSourceResponse): Boolean {
        // All three conditions must hold. For example, a blank public key, a blank client secret
        // and a non-blank setup URL give true; any non-blank key or secret, or a blank URL,
        // selects the native add screen.
        return newPayinSourceResponse.paymentPublicKey.isNullOrBlank()
                && newPayinSourceResponse.paymentClientSecret.isNullOrBlank()
                && !newPayinSourceResponse.newPayinSourceSetupUrl.isNullOrBlank()
    }

    private fun onMenuItemSelected(item: MenuItem, payInSourceEntryId: Int) {
        when (item.itemId) {
            R.id.set_default -> {
                // Only the primary flag is set on the builder, so this update asks the Api to make
                // the source the default.
                val builder = Api.ParamsForUpdatePayinSourceBuilder()
                builder.setIsPrimary(true)
                Api.getInstance().updatePayinSource(this,
                    payInSourceEntryId,
                    builder,
                    object : BasicCallback<PayinSource>(this) {
                        override fun success(data: PayinSource) {
                            super.success(data)
                            mPayInSourcesAdapter?.reload(this@PayInSourcesActivity, false)
                            AcknowledgementHelper.showAcknowledgement(this@PayInSourcesActivity,
                                getString(R.string.pay_in_sources_update_acknowledgement_text),
                                3000, AcknowledgementHelper.EnumAlertContext.SUCCESS)
                        }
                    })
            }
            R.id.delete -> {
                // Deletion needs confirmation first; Cancel closes the dialog without any Api
                // call.
                MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
                    .setTitle(getString(R.string.pay_in_sources_delete_confirmation_title))
                    .setMessage(getString(R.string.pay_in_sources_delete_confirmation_text))
                    .setPositiveButton(getString(R.string.common_delete)) { _, _ ->
                        deletePayInSource(payInSourceEntryId)
                    }
                    .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ ->
                        dialog.cancel()
                    }
                    .show()
            }
        }
    }

    private fun deletePayInSource(payInSourceEntryId: Int) {
        Api.getInstance().deletePayinSource(this, payInSourceEntryId, object : BasicCallback<EmptyHash>(this) {
            override fun success(data: EmptyHash) {
                super.success(data)
                // After a successful delete the list is reloaded through the adapter rather than
                // having the row removed locally.
                mPayInSourcesAdapter?.reload(this@PayInSourcesActivity, false)
                AcknowledgementHelper.showAcknowledgement(this@PayInSourcesActivity,
                    getString(R.string.pay_in_sources_delete_acknowledgement_text),
                    3000, AcknowledgementHelper.EnumAlertContext.SUCCESS)
            }
        })
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "pay_in_sources")
    }

    companion object {
        /**
         * These are intent extra keys shared with callers: two input flags, plus the key under
         * which the picked PayinSource is returned.
         */
        const val ARGUMENT_PAYIN_SOURCE_SELECTION_MODE = "ARGUMENT_PAYIN_SOURCE_SELECTION_MODE"
        const val RESULT_SELECTED_PAYIN_SOURCE = "RESULT_SELECTED_PAYIN_SOURCE"
        const val ARGUMENT_SHOULD_ADD_NEW_PAYIN_SOURCE = "ARGUMENT_SHOULD_ADD_NEW_PAYIN_SOURCE"
    }

    override fun onResume() {
        super.onResume()

        if (mShouldReloadOnResume) {
            // The flag is not cleared here, so every later resume reloads again until
            // addNewPayinSource succeeds again and resets it.
            mPayInSourcesAdapter?.reload(this, false)
        }
    }

    override fun onSupportNavigateUp(): Boolean
    {
        // Closes the screen with the activity's own transition instead of the default up
        // navigation.
        overridePendingTransitionAndFinish();
        return false
    }
}
