/*
 * Event callbacks are registered and removed under an integer id, each call returning a boolean;
 * the last NFC data arrives through a callback.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.service.nfc.callback.LastNfcDataCallback;
import com.callebex.sdk.service.nfc.callback.NfcEventCallback;

/**
 * NFC side of the service.
 */
public interface Nfc {
    void getLastNfcData(LastNfcDataCallback callback);
    boolean registerNfcEvent(int id, NfcEventCallback callback);
    boolean unregisterNfcEvent(int id);
    void setNfcEnabled(boolean enabled);
}
