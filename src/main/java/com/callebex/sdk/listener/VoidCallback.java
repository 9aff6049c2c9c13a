/*
 * Error callback signalling completion through onDone, with no result.
 */
package com.callebex.sdk.listener;

public interface VoidCallback extends ErrorCallback {

    void onDone();
}
