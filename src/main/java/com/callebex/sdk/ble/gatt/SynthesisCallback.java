/*
 * Callback that hands a received byte array to its implementer.
 */
package com.callebex.sdk.ble.gatt;

public interface SynthesisCallback {
    void onBytesReceived(byte[] bytes);
}
