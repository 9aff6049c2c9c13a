// Stand-in for Stripe Android (com.stripe.android; its dependency closure does not resolve here). Billing
// stand-in: no payment provider is reached, so creating a source answers unpaid (onError) unless a test has
// switched acceptance on with setAcceptingSources(true), which then yields a source with a fresh id.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;

import java.util.UUID;

public class Stripe {
    private static volatile boolean acceptingSources = false;

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        // Stored unchecked; Stripe rejects a blank or secret key with IllegalArgumentException.
        this.publishableKey = publishableKey;
    }

    /** Test hook: whether source creation succeeds (default: it fails, unpaid). */
    public static void setAcceptingSources(boolean accepting) {
        acceptingSources = accepting;
    }

    public void createSource(SourceParams params, ApiResultCallback<Source> callback) {
        final boolean accept = acceptingSources;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accept) {
                callback.onSuccess(new Source("src_" + UUID.randomUUID().toString().replace("-", ""), params.getType()));
            } else {
                callback.onError(new IllegalStateException("Payment source not created: payment provider unavailable"));
            }
        });
    }
}
