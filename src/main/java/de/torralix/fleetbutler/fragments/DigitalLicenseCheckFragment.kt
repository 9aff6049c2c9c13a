/*
 * Offers two ways to run a license check. The digital option asks the Api for a link and opens it
 * as a web route, with an extra menu item that leads to the manual check; if the request fails, it
 * opens the manual check directly. The manual option opens the manual check right away. A progress
 * overlay covers the request only when the host is a DigitalLicenseCheckActivity.
 */
package de.torralix.fleetbutler.fragments

import android.app.Activity
import android.app.PendingIntent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import de.torralix.fleetbutler.activities.DigitalLicenseCheckActivity
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.extensions.isNoMoreValid
import de.torralix.fleetbutler.helper.LicenseCheckHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Link

import org.json.JSONObject

class DigitalLicenseCheckFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(
            de.torralix.fleetbutler.R.layout.fragment_digital_license_check,
            container,
            false
        )

        // Digital check initialization
        view.findViewById<View>(de.torralix.fleetbutler.R.id.digital_check).setOnClickListener {
            val context = context ?: return@setOnClickListener
            // Shown before the request; finished hides it again.
            showGlobalProgress()
            Api.getInstance().performDigitalLicenseCheck(context, object : BasicCallback<Link>(context) {
                override fun success(link: Link) {
                    openExternalLicenseCheck(link.href)
                }

                override fun failure(error: Callback.Error, json: JSONObject?) {
                    (activity ?: return).let {
                        // isAdded keeps a fragment that has been detached from the activity from
                        // opening the manual check.
                        if (isAdded) {
                            // Same helper as the manual button, but with the first flag set to
                            // true.
                            LicenseCheckHelper.openManualCheck(it, true, true)
                        }
                    }
                }

                override fun finished() {
                    (activity ?: return).let {
                        // Dismissal is skipped when isNoMoreValid reports that the activity can no
                        // longer be used.
                        if (!it.isNoMoreValid()) {
                            dismissGlobalProgress()
                        }
                    }
                }
            })
        }

        // Manual license check initialization
        view.findViewById<View>(de.torralix.fleetbutler.R.id.manual_license_check_layout).setOnClickListener {
            (activity ?: return@setOnClickListener).let {
                if (isAdded) {
                    LicenseCheckHelper.openManualCheck(it, false, true)
                }
            }
        }

        return view
    }

    /**
     * @param url URL of external license check site
     */
    private fun openExternalLicenseCheck(url: String) {
        val context = context ?: return
        if (isAdded) {
            val item = WebRoutesHelper.MenuItem()
            item.label = context.getString(de.torralix.fleetbutler.R.string.digital_license_validation_manual_check_button)
            // FLAG_IMMUTABLE exists only from API 23 (M) onward, so older versions pass 0 as
            // flags. Both branches wrap the same manual-check intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) item.intent = PendingIntent.getActivity(
                context,
                0,
                LicenseCheckHelper.getManualIntent(context, false, false),
                PendingIntent.FLAG_IMMUTABLE
            )
            else item.intent = PendingIntent.getActivity(
                context,
                0,
                LicenseCheckHelper.getManualIntent(context, false, false),
                0
            )
            // Opens the link with an empty Bundle and adds the manual-check item as a menu entry.
            WebRoutesHelper.open(getContext(), url, Bundle(), item)
        }
    }

    /**
     * Both progress helpers do nothing when the host is not a DigitalLicenseCheckActivity.
     */
    private fun showGlobalProgress() {
        val activity: Activity? = getActivity()
        if (activity is DigitalLicenseCheckActivity) {
            activity.showGlobalProgress()
        }
    }

    private fun dismissGlobalProgress() {
        val activity: Activity? = getActivity()
        if (activity is DigitalLicenseCheckActivity) {
            activity.dismissGlobalProgress()
        }
    }
}
