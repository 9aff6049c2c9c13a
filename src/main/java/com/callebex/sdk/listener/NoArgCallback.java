/*
 * Error callback signalling that an operation finished, with no result.
 */
package com.callebex.sdk.listener;

public interface NoArgCallback extends ErrorCallback {

    void onFinished();
}
