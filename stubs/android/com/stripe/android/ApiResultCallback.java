// Stand-in for Stripe Android (com.stripe.android; its dependency closure does not resolve here): result callback.
package com.stripe.android;

import androidx.annotation.NonNull;

public interface ApiResultCallback<ResultType> {
    void onSuccess(@NonNull ResultType result);

    void onError(@NonNull Exception e);
}
