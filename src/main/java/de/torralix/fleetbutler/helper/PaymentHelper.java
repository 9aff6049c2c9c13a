/*
 * Turns an IBAN and the customer's address into a Stripe SEPA debit source, then registers that
 * source's id with the backend as a payin source. Results reach OnSavePaymentListener: failed
 * local checks call onValidationError, a Stripe failure calls onError, and a backend failure still
 * calls onFinished but with null.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;

import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Customer;
import de.torralix.fleetbutler_sdk.models.PayinSource;

import java.util.Locale;

import org.json.JSONObject;

public class PaymentHelper {

    public interface OnSavePaymentListener {
        void onFinished(PayinSource payinSource);
        void onValidationError();
        void onError();
    }

    public static void saveIban(Context context, Stripe stripe, String iban, Customer customer, String ibanName, OnSavePaymentListener onSavePaymentListener) {
        // Requires a non-null context and customer, a non-empty town and at least one of first or
        // last name, since && binds tighter than ||; the listener itself must not be null.
        if(context == null || customer == null || TextUtils.isEmpty(customer.town) || TextUtils.isEmpty(customer.firstName) && TextUtils.isEmpty(customer.lastName)) {
            onSavePaymentListener.onValidationError();
            return;
        }

        if(ibanName == null || TextUtils.isEmpty(ibanName))
            ibanName = String.format(Locale.getDefault(), "%s %s", customer.firstName, customer.lastName);

        String city = "";
        String postCode = "";
        String street = customer.street;

        // Splits town at its first space, so "10115 Berlin" gives postCode "10115" and city
        // "Berlin"; without a space both stay empty.
        if(customer.town != null && customer.town.indexOf(' ') != -1) {
            postCode = customer.town.substring(0, customer.town.indexOf(' '));
            city = customer.town.substring(customer.town.indexOf(' ') + 1);
        }

        // The country starts as the device locale's, but the IBAN's first two characters override
        // it, so an IBAN starting "DE" yields "DE".
        String iso = context.getResources().getConfiguration().locale.getCountry(); // de
        if(iban.length() >= 2)
            iso = iban.substring(0, 2); // de

        stripe.createSource(SourceParams.createSepaDebitParams(ibanName, iban, street, city, postCode, iso), new ApiResultCallback<Source>() {
            @Override
            public void onSuccess(Source source) {
                Api.ParamsForCreatePayinSourceBuilder paramsForCreatePayinSourceBuilder = new Api.ParamsForCreatePayinSourceBuilder();
                paramsForCreatePayinSourceBuilder.setSourceToken(source.getId());
                Api.getInstance().createPayinSource(context, paramsForCreatePayinSourceBuilder, new Callback<PayinSource>() {
                    @Override
                    public void success(PayinSource item) {
                        super.success(item);
                        onSavePaymentListener.onFinished(item);
                    }

                    @Override
                    public void failure(Callback.Error error, JSONObject json) {
                        super.failure(error, json);
                        // Reported as onFinished(null), so callers must treat a null source as a
                        // failure.
                        onSavePaymentListener.onFinished(null);
                    }
                });
            }

            @Override
            public void onError(@NonNull Exception e) {
                onSavePaymentListener.onError();
            }
        });
    }
}
