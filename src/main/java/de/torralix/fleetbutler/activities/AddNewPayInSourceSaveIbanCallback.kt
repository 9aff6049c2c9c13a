/*
 * Saves an IBAN as a new pay-in source once the user lookup returns a User. It reads the IBAN and
 * account owner name from the AddNewPayInSourceActivity input fields at that moment and passes
 * them to PaymentHelper.saveIban for the user's customer. The saved PayinSource is then returned
 * to the caller, or an error is shown. In finished(), the activity's global progress indicator is
 * hidden.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.stripe.android.Stripe
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.helper.PaymentHelper
import de.torralix.fleetbutler_sdk.models.PayinSource
import de.torralix.fleetbutler_sdk.models.User

class AddNewPayInSourceSaveIbanCallback(
    private val activity: AddNewPayInSourceActivity,
    private val stripe: Stripe
) : BasicCallback<User>(activity) {

    override fun success(user: User) {
        // If the view is null, the safe call yields null and toString turns that into the text
        // "null".
        val accountOwnerName = activity.mIbanAccountOwnerName?.text.toString()

        // Every space is removed from the IBAN before saving, so "DE12 3456" is sent as
        // "DE123456".
        PaymentHelper.saveIban(
            activity,
            stripe,
            activity.mIbanInput?.text.toString().replace(" ".toRegex(), ""),
            user.customer,
            accountOwnerName,
            object : PaymentHelper.OnSavePaymentListener {
                override fun onFinished(payinSource: PayinSource?) {
                    val data = Intent()
                    // The caller reads the source from the result Intent under this key. A null
                    // source still comes back with RESULT_OK.
                    data.putExtra("RESULT_SELECTED_PAYIN_SOURCE", payinSource as Parcelable?)
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.overridePendingTransitionAndFinish()
                }

                override fun onError() {
                    ErrorHelper.onApiError(
                        activity,
                        activity.getString(R.string.confirm_booking_add_payment_method_error)
                    )
                }

                override fun onValidationError() {
                    ErrorHelper.showAccountCompletionError(activity)
                }
            })
    }

    override fun finished() {
        super.finished()
        activity.dismissGlobalProgress()
    }
}
