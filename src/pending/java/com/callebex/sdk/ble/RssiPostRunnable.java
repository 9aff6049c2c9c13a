/*
 * Handler task that passes one (x, y) point to the reader's listener when it runs. The listener is
 * read at run time, so a point posted after the listener has been cleared is dropped instead of
 * failing on null.
 */
package com.callebex.sdk.ble;

final class RssiPostRunnable implements Runnable {
    
    private RssiReader owner;
    private float xValue;
    private float yValue;
    
    RssiPostRunnable(final RssiReader owner, final float xValue, final float yValue) {
        this.owner = owner;
        this.xValue = xValue;
        this.yValue = yValue;
    }
    
    @Override
    public final void run() {
        if (owner.listener != null) {
            owner.listener.onPoint(xValue, yValue);
        }
    }
    
}
