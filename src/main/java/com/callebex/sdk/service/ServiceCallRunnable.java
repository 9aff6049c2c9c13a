/*
 * Deferred call that asks the service for vehicle data for the event held by the given
 * EventDataRunnable.
 */
package com.callebex.sdk.service;

final class ServiceCallRunnable implements Runnable {

    private CalleBexService2.EventDataRunnable holder;

    ServiceCallRunnable(CalleBexService2.EventDataRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.service.getVehicleDataOnEvent(holder.event);
    }

}
