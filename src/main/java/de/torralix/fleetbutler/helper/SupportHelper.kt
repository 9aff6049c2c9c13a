/*
 * Opens the dialer with a support number already filled in, after stripping it down to digits,
 * star, hash and plus and checking each remaining character with
 * PhoneNumberUtils.isReallyDialable. If no dialer app is available, this is reported through
 * ErrorHelper instead.
 */
package de.torralix.fleetbutler.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils

import de.torralix.fleetbutler.R

class SupportHelper {
    companion object {
        @JvmStatic
        fun openPhoneAppIntent(activity: Activity, phoneNumber: String?) {
            if(phoneNumber == null) return
            val dialableString = getDialableString(phoneNumber)

            // A number that fails the check is dropped without any message.
            if (isDialableString(dialableString)) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dialableString, null))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ErrorHelper.onApiError(activity, activity.getString(R.string.help_no_phone_app_error), true)
                }
            }
        }

        private fun getDialableString(phoneNumber: String?): String? {
            // For example, "+49 (30) 123-45" becomes "+493012345".
            return phoneNumber?.replace("[^0-9*#+]".toRegex(), "")
        }

        private fun isDialableString(phoneNumber: String?): Boolean {
            if (phoneNumber == null) {
                return false
            }
            // An empty string has no characters to reject, so it counts as dialable.
            var index = 0
            val count = phoneNumber.length
            while (index < count) {
                if (!PhoneNumberUtils.isReallyDialable(phoneNumber[index])) {
                    return false
                }
                index++
            }
            return true
        }
    }
}
