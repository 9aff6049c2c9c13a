package de.torralix.fleetbutler.activities

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.stripe.android.Stripe
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.NewPayinSourceResponse

/**
 * Adds a SEPA direct debit (IBAN) as a new payment method, with the payment provider's key from
 * the new-payin-source response. Returns the created source as RESULT_SELECTED_PAYIN_SOURCE.
 */
class AddNewPayInSourceActivity : IndividualActivity() {

    var mIbanInput: EditText? = null
    var mIbanAccountOwnerName: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_pay_in_source)

        val newPayinSource = intent.getParcelableExtra<NewPayinSourceResponse>("ADD_PAYMENT_METHOD_DATA")
        val publicKey = newPayinSource?.paymentPublicKey
        // Without the provider's public key the Stripe client cannot be built, so the screen
        // closes at once.
        if (publicKey.isNullOrBlank()) {
            finish()
            return
        }
        val stripe = Stripe(this, publicKey)

        mIbanInput = findViewById(R.id.iban_input)
        mIbanAccountOwnerName = findViewById(R.id.iban_account_owner_name)
        // One layout serves every payment method; only the IBAN section is shown here.
        findViewById<View>(R.id.card_layout).visibility = View.GONE
        findViewById<View>(R.id.paypal_layout).visibility = View.GONE
        findViewById<View>(R.id.iban_layout).visibility = View.VISIBLE

        // The customer of the account is needed for the mandate, so the account is read first.
        findViewById<View>(R.id.save_button).setOnClickListener {
            // Shown before the account request starts, since the IBAN save continues in the
            // callback.
            showGlobalProgress()
            // The Stripe client is handed on, so the callback creates the source with the same
            // key.
            Api.getInstance().getAccount(this, AddNewPayInSourceSaveIbanCallback(this, stripe))
        }
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, AnalyticsHelper.SCREEN_NAME_PAYMENT_CONFIGURATION)
    }
}
