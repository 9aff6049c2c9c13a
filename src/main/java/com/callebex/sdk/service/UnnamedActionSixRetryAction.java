package com.callebex.sdk.service;

/**
 * Sends the sixth unnamed action again, with the adapter's service, callback and flag, once the
 * box's time is set.
 */
final class UnnamedActionSixRetryAction extends CalleBexService2.ActionCallback {
    private final UnnamedActionSixVehicleCallback adapter;

    UnnamedActionSixRetryAction(UnnamedActionSixVehicleCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onComplete() {
        // The adapter's fields are final, so the retry sends the values of the first call.
        adapter.service.unnamedActionSix(adapter.flag, adapter.callback);
    }
}
