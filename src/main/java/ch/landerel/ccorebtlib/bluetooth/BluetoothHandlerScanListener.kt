/*
 * Scan callbacks; CarScanner builds its car list in onDiscover and turns onScanningFailed into
 * stopScanning with the error.
 */
package ch.landerel.ccorebtlib.bluetooth

import android.bluetooth.le.ScanRecord
import ch.landerel.ccorebtlib.CAppLibError
import com.welie.blessed.BluetoothPeripheral

public interface BluetoothHandlerScanListener {
    fun onDiscover(
        peripheral: BluetoothPeripheral,
        advertisementData: ScanRecord,
        rssi: Int?
    )

    fun onScanningFailed(error: CAppLibError)
}
