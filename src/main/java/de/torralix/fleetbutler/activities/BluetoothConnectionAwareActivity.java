/*
 * Keeps an activity registered with the shared VehicleConnectionHelper while it is in use. It
 * registers in onCreate and onResume and unregisters in onStop. The listener callbacks are empty,
 * so subclasses override only the events they need.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;

import de.torralix.fleetbutler.helper.VehicleConnectionHelper;
import de.torralix.fleetbutler_sdk.models.CarState;

public abstract class BluetoothConnectionAwareActivity extends BaseActivity implements VehicleConnectionHelper.VehicleConnectionListener {

    protected VehicleConnectionHelper mVehicleConnectionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared instance may be null; every use below checks for that.
        mVehicleConnectionHelper = VehicleConnectionHelper.getInstance();
        if (mVehicleConnectionHelper != null)
            mVehicleConnectionHelper.register(this, this, false, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVehicleConnectionHelper != null)
            mVehicleConnectionHelper.unregister(this, this);
    }

    /**
     * Registers again after onStop unregistered. On a fresh start, onCreate and onResume both
     * register before any unregister happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVehicleConnectionHelper != null)
            mVehicleConnectionHelper.register(this, this, false, false);
    }

    @Override
    public void onUpdateCarState(CarState oldState, CarState newState) {

    }

    @Override
    public void onCarConnectionChanged(VehicleConnectionHelper.ConnectionStatus status) {

    }

    @Override
    public void onUpdateBikeLockState(VehicleConnectionHelper.BikeLockState state) {

    }

    @Override
    public void onUpdateBikeLockBatteryState(int batteryState) {

    }

    @Override
    public void onBleActionError(VehicleConnectionHelper.EnumBleActionError action) {

    }

    @Override
    public void onClientAuthenticationError() {

    }
}
