/*
 * Shows and edits a user's carpool settings: a carpooling-consent switch, a bonus-program switch,
 * the current bonus points, and links to the privacy policy and general business terms. Settings
 * arrive as a parcelable argument set by newInstance, are read in onCreate and drawn by updateUI
 * from onCreateView. Each switch click sends both switch states to the Api. Success redraws from
 * the returned settings, failure redraws from the last stored ones, and a hosting
 * CarpoolingSettingsActivity shows its global progress while the request runs.
 */
package de.torralix.fleetbutler.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.CarpoolingSettingsActivity
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.CarpoolSettings

import org.json.JSONObject

class CarpoolingSettingsFragment : Fragment() {

    private var mBonusProgramSwitch: SwitchCompat? = null
    /**
     * Last settings known to be in effect; only updateUI writes it, so a failed request can redraw
     * the switches from it.
     */
    internal var mCarpoolSettings: CarpoolSettings? = null
    private var mCurrentPoints: TextView? = null
    private var mCurrentPointsTitle: TextView? = null
    private var mUseCarpoolingSwitch: SwitchCompat? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments mCarpoolSettings stays null, so both switches start unchecked and both
        // links stay hidden.
        if (arguments == null) {
            return
        }
        mCarpoolSettings = arguments!!.getParcelable(ARGUMENT_CARPOOL_SETTINGS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                             savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_carpooling_settings, container, false)

        // Header Title
        val title = view.findViewById<TextView>(R.id.title)
        title.text = PrintHelper.userFullName()

        // Getting views
        mUseCarpoolingSwitch = view.findViewById(R.id.use_carpooling_switch)
        mBonusProgramSwitch = view.findViewById(R.id.bonus_program_switch)
        mCurrentPointsTitle = view.findViewById(R.id.current_points_state_title)
        mCurrentPoints = view.findViewById(R.id.current_points_state)

        // Init views
        updateUI(mCarpoolSettings)

        // Set listener
        mUseCarpoolingSwitch?.setOnClickListener {
            // The click listener runs after the switch has already toggled, so an unchecked switch
            // means the user just turned carpooling off, and the dialog decides whether that is
            // sent or undone. Turning it on is sent at once. With no context the else branch runs,
            // and updateCarpoolSettings returns without sending.
            if (mUseCarpoolingSwitch?.isChecked == false && context != null) {
                MaterialAlertDialogBuilder(context!!, R.style.WhiteLabelAlertDialog)
                        .setTitle(getString(R.string.carpool_settings_disable_carpooling_agreement_title))
                        .setMessage(getString(R.string.carpool_settings_disable_carpooling_agreement_message))
                        .setPositiveButton(getString(R.string.carpool_settings_disable_carpooling_agreement_positive_button)) { _, _ ->
                            confirmDisablingCarpool()
                        }
                        .setNegativeButton(getString(R.string.carpool_settings_disable_carpooling_agreement_negative_button)) { dialog, _ ->
                            cancelDisablingCarpool()
                            // This path undoes the toggle and then dismisses, so the cancel
                            // listener below does not undo it a second time.
                            dialog.dismiss()
                        }
                        .setOnCancelListener {
                            // Back key or outside tap undoes the toggle as well.
                            cancelDisablingCarpool()
                        }
                        .show()
            } else {
                updateCarpoolSettings()
            }
        }
        mBonusProgramSwitch?.setOnClickListener {
            updateCarpoolSettings()
        }

        // Set contract
        val carpoolingContractView = view.findViewById<View>(R.id.use_carpooling_privacy_policy)
        // Stays hidden unless the settings carry a privacy policy URL.
        carpoolingContractView.visibility = View.GONE
        mCarpoolSettings?.carpoolingPrivacyPolicy?.url?.let { privacyUrl ->
                carpoolingContractView.visibility = View.VISIBLE
                carpoolingContractView.setOnClickListener {
                    WebRoutesHelper.openUrlInChromeTab(activity, privacyUrl, true, false)
                }
        }

        // Set general business terms
        val businessTermsView = view.findViewById<View>(R.id.use_carpooling_general_terms)
        // Hidden the same way unless a business terms URL is present.
        businessTermsView.visibility = View.GONE
        mCarpoolSettings?.carpoolingGeneralBusinessTerms?.url?.let { generalTermsUrl ->
            businessTermsView.visibility = View.VISIBLE
            businessTermsView.setOnClickListener {
                WebRoutesHelper.openUrlInChromeTab(activity, generalTermsUrl, true, false)
            }
        }


        return view
    }

    /**
     * Stores the given settings first, so the reads of mCarpoolSettings below see the same object
     * as the parameter. The bonus switch is enabled only while the carpooling switch is checked,
     * and the points text is dark only while the bonus switch is checked. Example: acceptedTerms
     * true, activatedBonusProgramm false and bonusPoints 120 give a checked carpooling switch, an
     * unchecked but enabled bonus switch, and "120" in light gray.
     */
    internal fun updateUI(carpoolSettings: CarpoolSettings?) {
        mCarpoolSettings = carpoolSettings
        mUseCarpoolingSwitch?.isChecked = carpoolSettings?.acceptedTerms ?: false
        mBonusProgramSwitch?.isChecked = mCarpoolSettings?.activatedBonusProgramm ?: false
        // Null bonus points leave the text empty.
        mCurrentPoints?.text = mCarpoolSettings?.bonusPoints?.toString() ?: ""

        // Enable/disable views
        mUseCarpoolingSwitch?.let {
            val enabled = it.isChecked
            mBonusProgramSwitch?.isEnabled = enabled
        }

        // Color section
        val context = context
        // Colors are skipped when the fragment is not attached, since the color lookup needs a
        // context.
        if (context != null) {
            mCurrentPointsTitle?.setTextColor(ContextCompat.getColor(context,
                    if (mBonusProgramSwitch?.isChecked == true) R.color.colorTextDark else R.color.colorLightGray))
            mCurrentPoints?.setTextColor(ContextCompat.getColor(context,
                    if (mBonusProgramSwitch?.isChecked == true) R.color.colorTextDark else R.color.colorLightGray))
        }
    }

    private fun confirmDisablingCarpool() {
        updateCarpoolSettings()
    }

    private fun cancelDisablingCarpool() {
        // Re-toggle switch
        mUseCarpoolingSwitch?.isChecked = !(mUseCarpoolingSwitch?.isChecked ?: false)
    }

    /**
     * Sends the current state of both switches, not just the one that was clicked. A switch whose
     * view is not there yet sends null.
     */
    private fun updateCarpoolSettings() {
        if (context == null) {
            return
        }
        // When the host is some other activity, the request is still sent but no progress is
        // shown.
        val activity = activity as? CarpoolingSettingsActivity
        activity?.showGlobalProgress()

        val params = Api.ParamsForUpdateCarpoolSettingsBuilder()
        params.setAcceptedTerms(mUseCarpoolingSwitch?.isChecked)
        params.setActivatedBonusProgramm(mBonusProgramSwitch?.isChecked)
        Api.getInstance().updateCarpoolSettings(context!!, params, object : BasicCallback<CarpoolSettings>(context!!) {
            override fun success(carpoolSettings: CarpoolSettings) {
                super.success(carpoolSettings)
                updateUI(carpoolSettings)
            }

            override fun failure(error: Callback.Error, json: JSONObject?) {
                super.failure(error, json)

                // Restore the switches to the last known settings
                updateUI(mCarpoolSettings)
            }

            override fun finished() {
                super.finished()
                // Hides the progress shown at the start of this request.
                activity?.dismissGlobalProgress()
            }
        })
    }

    companion object {
        const val ARGUMENT_CARPOOL_SETTINGS = "ARGUMENT_CARPOOL_SETTINGS"

        /**
         * Null settings are allowed. The fragment then shows unchecked switches and no links.
         */
        fun newInstance(carpoolSettings: CarpoolSettings?): CarpoolingSettingsFragment {
            val fragment = CarpoolingSettingsFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARGUMENT_CARPOOL_SETTINGS, carpoolSettings)
            fragment.arguments = arguments
            return fragment
        }
    }
}
