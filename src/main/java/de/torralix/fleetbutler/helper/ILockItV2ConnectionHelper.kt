/*
 * Follows the same flow as the first-generation helper: a low-latency scan, a GATT link to the
 * first matching device, and events posted to the main looper before they change shared state.
 * Here the callback takes a key and a seed, and the device match is written inside the scan
 * callback. Lock events go through ILockItV1ConnectionHelper.toBikeLockState.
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
import de.alrilor.devices.ble.i_lockit_v2.GattCallback
import de.alrilor.devices.common.ConnectionState
import de.torralix.fleetbutler_sdk.models.ILockItV2Data

/**
 * Connects to an I LOCK IT lock of the second generation: scans for the lock whose address or
 * advertised name is mDeviceData.identifier, then hands the GATT link to GattCallback, which answers
 * the lock's challenge with the booking's key and seed, and maps its events onto the shared
 * connection and lock state.
 */
class ILockItV2ConnectionHelper(context: Context, private val mDeviceData: ILockItV2Data) : BluetoothLockConnectionHelper(context) {

    /**
     * Missing key or seed values still build the callback; GattCallback decides how authentication
     * then behaves.
     */
    private val mGattCallback: GattCallback = object : GattCallback(mDeviceData.key ?: "", mDeviceData.seed ?: "") {
        override fun log(message: String) {
            this@ILockItV2ConnectionHelper.log(message)
        }

        override fun onConnectionStateChanged(state: ConnectionState) {
            // GATT events are moved to the main thread before setConnected runs.
            Handler(Looper.getMainLooper()).post {
                when (state) {
                    ConnectionState.DISCONNECTED -> setConnected(VehicleConnectionHelper.ConnectionStatus.DISCONNECTED)
                    ConnectionState.CONNECTED -> setConnected(VehicleConnectionHelper.ConnectionStatus.CONNECTED)
                    else -> {}
                }
            }
        }

        override fun onLockUpdate(lockState: LockState) {
            // Reusing the first-generation mapping gives both lock generations the same
            // BikeLockState values.
            Handler(Looper.getMainLooper()).post { updateLockState(ILockItV1ConnectionHelper.toBikeLockState(lockState)) }
        }

        override fun onBatteryLevelUpdate(batteryLevel: Int) {
            Handler(Looper.getMainLooper()).post { updateLockBatteryState(batteryLevel.toFloat()) }
        }
    }

    override fun startConnecting() {
        super.startConnecting()
        scanForDevice()
    }

    override fun disconnect() {
        super.disconnect()
        stopScan()
        // The scan is stopped first, so a disconnect made while still searching cannot lead to a
        // new link.
        mGattCallback.disconnect()
    }

    override fun openCar(context: Context) {
        super.openCar(context)
        // The result comes back through onLockUpdate, not from this call.
        mGattCallback.unlock()
    }

    override fun closeCar(context: Context, closeFinally: Boolean) {
        super.closeCar(context, closeFinally)
        mGattCallback.lock()
    }

    private val mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            val device = result?.device ?: return
            // Without an identifier, every result is ignored and the scan keeps running.
            val identifier = mDeviceData.identifier ?: return
            // Matches by address regardless of case, or by exact advertised name. A nameless
            // device can match only by address.
            if (identifier.equals(device.address, ignoreCase = true) || identifier == device.name) {
                stopScan()
                log("Device found")
                // autoConnect false connects now, over LE transport only.
                device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE)
            }
        }
    }

    private fun scanForDevice() {
        log("Start scanning...")
        val settings: ScanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        // With no filter, every device is reported and matched above. No adapter or scanner means
        // no scan starts.
        mBluetoothAdapter?.bluetoothLeScanner?.startScan(null, settings, mScanCallback)
    }

    private fun stopScan() {
        mBluetoothAdapter?.bluetoothLeScanner?.stopScan(mScanCallback)
    }
}
