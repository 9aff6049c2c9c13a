/*
 * startConnecting starts a low-latency BLE scan. The first result that isLock accepts stops the
 * scan and opens a GATT link with mGattCallback. Callback events come back on a Bluetooth thread
 * and are posted to the main looper before they change connection, lock or battery state.
 * disconnect ends both the scan and the link. openCar and closeCar send unlock or lock, and the
 * outcome arrives later through onLockUpdate. The companion's state mapping is shared with
 * ILockItV2ConnectionHelper.
 */
package de.torralix.fleetbutler.helper

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import de.alrilor.devices.ble.i_lockit_common.LockState
import de.alrilor.devices.ble.i_lockit_v1.GattCallback
import de.alrilor.devices.common.ConnectionState
import de.torralix.fleetbutler_sdk.models.MoveloData

/**
 * Connects to an I LOCK IT lock of the first generation (movelo device data): scans for the lock
 * whose address or advertised name is mDeviceData.lockIdentifier, then hands the GATT link to
 * GattCallback, which authenticates with the lock's secret key, and maps its events onto the shared
 * connection and lock state.
 */
class ILockItV1ConnectionHelper(context: Context, private val mDeviceData: MoveloData) : BluetoothLockConnectionHelper(context) {

    /**
     * A missing key still builds the callback; GattCallback decides what authentication does with
     * it.
     */
    private val mGattCallback: GattCallback = object : GattCallback(mDeviceData.lockSecretKey ?: "") {
        override fun log(message: String) {
            this@ILockItV1ConnectionHelper.log(message)
        }

        override fun onConnectionStateChanged(state: ConnectionState) {
            // Posting keeps setConnected and the other state updates on the main thread, whichever
            // thread delivered the event.
            Handler(Looper.getMainLooper()).post {
                // Any state other than CONNECTED or DISCONNECTED leaves the reported status
                // unchanged.
                when (state) {
                    ConnectionState.DISCONNECTED -> setConnected(VehicleConnectionHelper.ConnectionStatus.DISCONNECTED)
                    ConnectionState.CONNECTED -> setConnected(VehicleConnectionHelper.ConnectionStatus.CONNECTED)
                    else -> {}
                }
            }
        }

        override fun onLockUpdate(lockState: LockState) {
            Handler(Looper.getMainLooper()).post { updateLockState(toBikeLockState(lockState)) }
        }

        override fun onBatteryLevelUpdate(batteryLevel: Int) {
            // The library gives an integer level, and the shared battery state takes a float.
            Handler(Looper.getMainLooper()).post { updateLockBatteryState(batteryLevel.toFloat()) }
        }
    }

    override fun startConnecting() {
        super.startConnecting()
        scanForDevice()
    }

    override fun disconnect() {
        super.disconnect()
        // Stopping the scan covers a disconnect that comes before the lock was found.
        stopScan()
        mGattCallback.disconnect()
    }

    override fun openCar(context: Context) {
        super.openCar(context)
        // The command's result is not returned here; the new state arrives through onLockUpdate.
        mGattCallback.unlock()
    }

    override fun closeCar(context: Context, closeFinally: Boolean) {
        super.closeCar(context, closeFinally)
        mGattCallback.lock()
    }

    private val mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            // A result without a device is skipped, and the scan goes on.
            val device = result?.device ?: return
            if (isLock(device)) {
                // Scanning stops at the first match before connecting, so no further results are
                // requested.
                stopScan()
                log("Device found")
                // autoConnect false connects directly now, instead of waiting in the background.
                // TRANSPORT_LE forces a Bluetooth LE link on dual-mode devices.
                device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE)
            }
        }
    }

    private fun isLock(device: BluetoothDevice): Boolean {
        // With no identifier, nothing matches, and the scan keeps running until disconnect.
        val identifier = mDeviceData.lockIdentifier ?: return false
        // The address matches regardless of case, so "aa:bb:cc:dd:ee:ff" matches
        // "AA:BB:CC:DD:EE:FF". The name must match exactly, and a device with no name matches only
        // by address.
        return identifier.equals(device.address, ignoreCase = true) || identifier == device.name
    }

    private fun scanForDevice() {
        log("Start scanning...")
        val settings: ScanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        // With no filter, every advertising device is reported and isLock does the filtering.
        // Without an adapter or scanner, no scan starts and nothing is logged after the first
        // message.
        mBluetoothAdapter?.bluetoothLeScanner?.startScan(null, settings, mScanCallback)
    }

    private fun stopScan() {
        mBluetoothAdapter?.bluetoothLeScanner?.stopScan(mScanCallback)
    }

    /**
     * Kept in the companion so the second-generation helper reports the same BikeLockState values.
     */
    companion object {
        /** The lock's states, including the canceled ones it reports when the bolt is blocked or the bike moves. */
        fun toBikeLockState(lockState: LockState): VehicleConnectionHelper.BikeLockState = when (lockState) {
            // Each library state maps to the BikeLockState of the same name. Having no else
            // branch, the when must cover every LockState.
            LockState.UNLOCKED -> VehicleConnectionHelper.BikeLockState.UNLOCKED
            LockState.LOCKED -> VehicleConnectionHelper.BikeLockState.LOCKED
            LockState.CANCELED_CLOSE_DUE_TO_MOVEMENT -> VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_MOVEMENT
            LockState.CANCELED_OPEN_DUE_TO_BLOCKED_BOLT -> VehicleConnectionHelper.BikeLockState.CANCELED_OPEN_DUE_TO_BLOCKED_BOLT
            LockState.CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT -> VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT
        }
    }
}
