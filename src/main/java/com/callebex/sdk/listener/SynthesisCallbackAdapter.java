/*
 * Synthesis callback with onFlag ignored by default, leaving onComplete for subclasses to
 * implement.
 */
package com.callebex.sdk.listener;

public abstract class SynthesisCallbackAdapter implements VehicleSynthesisCallback {

    public void onFlag(boolean isSessionSecured) {
        //do nothing
    }

    public abstract void onComplete();

}
