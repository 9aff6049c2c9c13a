/*
 * Error callback that also signals completion through onComplete.
 */
package com.callebex.sdk.listener;

public interface CompletionCallback extends ErrorCallback {

    void onComplete();
}
