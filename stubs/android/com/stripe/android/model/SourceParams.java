// Stand-in for Stripe Android (com.stripe.android): the parameters of a payment source to create.
package com.stripe.android.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SourceParams {
    private final String type;
    private final Map<String, String> params;

    private SourceParams(String type, Map<String, String> params) {
        this.type = type;
        this.params = params;
    }

    public static SourceParams createSepaDebitParams(String name, String iban, String addressLine1, String city,
                                                     String postalCode, String country) {
        // All fields go into one flat map, not into the library's nested owner and sepa_debit
        // parameters.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", name);
        params.put("iban", iban);
        params.put("line1", addressLine1);
        params.put("city", city);
        params.put("postal_code", postalCode);
        params.put("country", country);
        return new SourceParams("sepa_debit", params);
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
