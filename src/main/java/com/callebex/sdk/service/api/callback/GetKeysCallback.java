package com.callebex.sdk.service.api.callback;

import com.callebex.sdk.service.object.response.OtaKey;
import java.util.List;

/**
 * Result of listing the keys.
 */
public interface GetKeysCallback extends ApiErrorCallback {
    /**
     * Receives every listed key; failures come through ApiErrorCallback instead.
     */
    void onGetKeys(List<OtaKey> keys);
}
