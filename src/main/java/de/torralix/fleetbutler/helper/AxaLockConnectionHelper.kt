/*
 * Finds a Bluetooth lock by BLE scan and drives it over GATT. startConnecting starts a low-latency
 * scan. Each scan result's manufacturer data is turned into a hex module id and compared with
 * mDeviceData.moduleId. On a match, scanning stops and a GATT connection using mGattCallback opens
 * 500 ms later. That callback's connection and lock-status reports are posted to the main looper
 * and mapped onto the base class's ConnectionStatus and BikeLockState. Unlock and lockable
 * commands go to the same callback object, and disconnect stops both the scan and the GATT link.
 */
package de.torralix.fleetbutler.helper

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import de.alrilor.devices.ble.axa.GattCallback
import de.alrilor.devices.common.ConnectionState
import de.torralix.fleetbutler_sdk.models.AxaLockData

class AxaLockConnectionHelper(context: Context, private val mDeviceData: AxaLockData): BluetoothLockConnectionHelper(context) {

    /**
     * The device secret is handed to the callback at construction; a missing secret becomes an
     * empty string rather than null.
     */
    private val mGattCallback: GattCallback = object : GattCallback(mDeviceData.secret ?: "") {
        override fun log(message: String) {
            this@AxaLockConnectionHelper.log(message)
        }

        override fun onConnectionStateChanged(state: ConnectionState) {
            // Posting to the main looper makes setConnected run on the main thread, whatever
            // thread the callback fires on.
            Handler(Looper.getMainLooper()).post {
                when (state) {
                    ConnectionState.DISCONNECTED -> setConnected(VehicleConnectionHelper.ConnectionStatus.DISCONNECTED)
                    // Connection states other than CONNECTED and DISCONNECTED are dropped without
                    // any status change.
                    ConnectionState.CONNECTED -> setConnected(VehicleConnectionHelper.ConnectionStatus.CONNECTED)
                    else -> {}
                }
            }
        }

        override fun onStatusUpdate(status: LockStatus) {
            // Lock status is also posted to the main thread; statuses other than the three mapped
            // below are ignored.
            Handler(Looper.getMainLooper()).post {
                when (status) {
                    LockStatus.UNLOCKED -> {
                        updateLockState(VehicleConnectionHelper.BikeLockState.UNLOCKED)
                    }
                    LockStatus.LOCKED -> updateLockState(VehicleConnectionHelper.BikeLockState.LOCKED)
                    LockStatus.LOCKABLE -> updateLockState(VehicleConnectionHelper.BikeLockState.LOCKABLE)
                    else -> {}
                }
            }
        }
    }

    override fun startConnecting() {
        super.startConnecting()
        scanForDevice()
    }

    override fun disconnect() {
        super.disconnect()
        stopScan()
        mGattCallback.disconnect()
    }

    override fun openCar(context: Context) {
        super.openCar(context)
        mGattCallback.unlock()
    }

    override fun closeCar(context: Context, closeFinally: Boolean) {
        super.closeCar(context, closeFinally)
        // No lock command is sent here, since locking is manual (see isOnlyManualLockable). The
        // LOCKED state is only re-reported when the helper already holds it.
        if (bikeLockState === VehicleConnectionHelper.BikeLockState.LOCKED)
            updateLockState(VehicleConnectionHelper.BikeLockState.LOCKED)
    }

    override fun enableLockableMode(context: Context) {
        super.enableLockableMode(context)
        mGattCallback.lockable()
    }

    override fun isSupportingLockableState() = true
    override fun isOnlyManualLockable() = true

    /**
     * The same instance is passed to startScan and stopScan, which is how stopScan finds the scan
     * to cancel.
     */
    private val mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            if (result == null)
                return
            val scanRecord = result.scanRecord
            if (scanRecord != null) {
                val scanData = scanRecord.manufacturerSpecificData
                if (scanData != null) {
                    val moduleId: String? = getModuleIdFromManufacturerData(scanData)
                    // The comparison ignores case, so manufacturer bytes 0x0A 0xFF give "0AFF",
                    // which matches a stored moduleId of "0aff".
                    if (moduleId != null && moduleId.equals(mDeviceData.moduleId, ignoreCase = true)) {
                        // Scanning stops before connecting so later advertisements from the same
                        // lock cannot start a second connection.
                        stopScan()
                        log("Device found")
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            // The overload that takes a transport exists only from API 23; it
                            // forces an LE link. autoConnect is false, so a direct connection is
                            // attempted.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                result.device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE)
                            else
                                result.device.connectGatt(mContext, false, mGattCallback)
                        }, 500)
                    }
                }
            }
        }
    }

    private fun scanForDevice() {
        log("Start scanning...")
        val settings: ScanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        // There are no scan filters, so every advertiser nearby is reported and filtered in
        // onScanResult. If the adapter or scanner is null, no scan starts and nothing is reported.
        mBluetoothAdapter?.bluetoothLeScanner?.startScan(null, settings, mScanCallback)
    }

    /**
     * Builds the module id as an upper-case hex string from the first manufacturer data entry.
     */
    private fun getModuleIdFromManufacturerData(dataArray: SparseArray<ByteArray>): String? {
        if (dataArray.size() == 0) return null
        // SparseArray keeps entries sorted by key, so index 0 is the lowest manufacturer id
        // present; any other entries are ignored.
        val data = dataArray.valueAt(0)
        data ?: return null
        val moduleIdStringBuilder = java.lang.StringBuilder()
        for (b: Byte in data) {
            // "%02X" prints each byte as two unsigned upper-case digits, so the bytes 0x1F and -1
            // append "1F" and "FF".
            moduleIdStringBuilder.append(java.lang.String.format("%02X", b))
        }
        return moduleIdStringBuilder.toString()
    }

    private fun stopScan() {
        mBluetoothAdapter?.bluetoothLeScanner?.stopScan(mScanCallback)
    }
}
