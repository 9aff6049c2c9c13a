package de.torralix.fleetbutler.helper

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import de.alrilor.devices.ble.omni.GattCallback
import de.alrilor.devices.common.ConnectionState
import de.torralix.fleetbutler_sdk.models.OmniBikeData

/**
 * Connects to an omni bike lock at mDeviceData.macAddress and hands the GATT link to GattCallback,
 * which authenticates with the booking's secret. The lock opens on command; it is closed by hand,
 * and reports that itself.
 */
class OmniLockConnectionHelper(context: Context, private val mDeviceData: OmniBikeData) : BluetoothLockConnectionHelper(context) {

    /**
     * GattCallback takes a non-null secret, so a missing secret is passed on as "".
     */
    private val mGattCallback: GattCallback = object : GattCallback(mDeviceData.secret ?: "") {
        override fun log(message: String) {
            this@OmniLockConnectionHelper.log(message)
        }

        override fun onConnectionStateChanged(state: ConnectionState) {
            // Posted to the main thread. Connection states other than CONNECTED and DISCONNECTED
            // leave the shared status unchanged.
            Handler(Looper.getMainLooper()).post {
                when (state) {
                    ConnectionState.DISCONNECTED -> setConnected(VehicleConnectionHelper.ConnectionStatus.DISCONNECTED)
                    ConnectionState.CONNECTED -> setConnected(VehicleConnectionHelper.ConnectionStatus.CONNECTED)
                    else -> {}
                }
            }
        }

        override fun onLockUpdate(isUnlocked: Boolean) {
            Handler(Looper.getMainLooper()).post {
                updateLockState(if (isUnlocked) VehicleConnectionHelper.BikeLockState.UNLOCKED else VehicleConnectionHelper.BikeLockState.LOCKED)
            }
        }

        // Only the percentage is passed on, and the voltage is dropped.
        override fun onBatteryUpdate(voltage: Float, percent: Float) {
            Handler(Looper.getMainLooper()).post { updateLockBatteryState(percent) }
        }
    }

    override fun startConnecting() {
        super.startConnecting()
        val address = mDeviceData.macAddress
        // checkBluetoothAddress only accepts "XX:XX:XX:XX:XX:XX" with upper-case hex, so a
        // lower-case address is rejected as well. In that case nothing is connected and the status
        // is not changed.
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            log("No valid lock address: $address")
            return
        }
        // No scan is needed because the device is taken straight from its address.
        mBluetoothAdapter?.getRemoteDevice(address)?.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    override fun disconnect() {
        super.disconnect()
        // With no scan to stop, only the GATT link is closed.
        mGattCallback.disconnect()
    }

    override fun openCar(context: Context) {
        super.openCar(context)
        // 0: no time limit is asked of the lock; the rider closes it by hand.
        mGattCallback.unlock(0)
    }

    override fun closeCar(context: Context, closeFinally: Boolean) {
        super.closeCar(context, closeFinally)
        // As with the AXA lock, locking is left to the rider; a lock already closed is reported again.
        if (bikeLockState === VehicleConnectionHelper.BikeLockState.LOCKED)
            // When the lock is still open nothing is sent. LOCKED arrives later through
            // onLockUpdate once the rider closes it.
            updateLockState(VehicleConnectionHelper.BikeLockState.LOCKED)
    }

    /**
     * True because closeCar never sends a lock command to this lock.
     */
    override fun isOnlyManualLockable() = true
}
