/*
 * Runs a BLE scan for cars through BluetoothHandler, keeps a list of discovered cars, reports
 * changes to a discovery callback and the final list to a stopped callback. scan checks the
 * handler state, stores both callbacks and, when a timeout is given, arms a timer that calls
 * stopScanning; results come back through onDiscover because init registers this object as the
 * handler's scan listener. In a timed scan, stale cars get unknown proximity; in a continuous scan
 * they are removed, and an inactivity timer cleans the list 3 seconds after the last result.
 * onDiscover and onScanInactivity are synchronized because the timers fire on their own threads.
 */
package ch.landerel.ccorebtlib.bluetooth

import android.bluetooth.le.ScanRecord
import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Proximity
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.utils.Logger
import com.welie.blessed.BluetoothPeripheral
import java.util.Date
import java.util.Timer
import java.util.UUID
import kotlin.concurrent.schedule

public class CarScanner(private val bluetoothHandler: BluetoothHandler) : BluetoothHandlerScanListener, CarResolver {
    private val className = javaClass.simpleName
    internal var discoveredCars: MutableList<Car> = mutableListOf()
    private var discoveryCallback: ((Car?, List<Car>) -> Unit)? = null
    private var stoppedCallback: ((List<Car>, CAppLibError?) -> Unit)? = null
    private var scanTimer: Timer? = null
    private var inactivityTimer: Timer? = null

    internal var captureProximity: Boolean = false
    internal val isScanning: Boolean
        get() = bluetoothHandler.bluetoothState == BluetoothHandler.State.SCANNING
    /**
     * True only while scanning with no scanTimer, which is the case when scan got a null timeout.
     */
    internal val isScanningContinuously: Boolean
        get() {
            return isScanning && scanTimer == null
        }

    init {
        bluetoothHandler.scanListener = this
    }

    internal fun scan(
        service: UUID,
        timeout: Int? = 3,
        discovery: ((Car?, List<Car>) -> Unit),
        stopped: ((List<Car>, CAppLibError?) -> Unit)
    ) {
        // A second call while scanning is ignored, and the earlier callbacks stay in place.
        if (bluetoothHandler.bluetoothState == BluetoothHandler.State.SCANNING) {
            Logger.default?.warn(className, "Bluetooth scanner already active.")
            return
        }

        // Any state other than ACTIVE reports BLUETOOTH_UNAVAILABLE with an empty list and starts
        // nothing.
        if (bluetoothHandler.bluetoothState != BluetoothHandler.State.ACTIVE) {
            stopped(emptyList(), CAppLibError.BLUETOOTH_UNAVAILABLE)
            return
        }

        Logger.default?.info(className, "Start scanning for nearby cars.")
        if (captureProximity) {
            Logger.default?.info(className, "Discovery logs are disabled.")
        }
        // Each scan starts from an empty list, so cars from an earlier scan are not reported
        // again.
        discoveredCars.clear()
        this.discoveryCallback = discovery
        this.stoppedCallback = stopped

        timeout?.let {
            scanTimer = Timer("scan timer", false)
            // Timeout is in seconds: the default 3 stops scanning after 3000 ms.
            scanTimer!!.schedule(it * 1000L) {
                stopScanning()
            }
        }

        bluetoothHandler.startScan(service)
    }


    @Synchronized
    override fun onDiscover(
        peripheral: BluetoothPeripheral,
        advertisementData: ScanRecord,
        rssi: Int?
    ) {
        val discovery = ScanDiscovery(
            peripheral.address, advertisementData.bytes
        )

        // Each result in a continuous scan restarts the 3000 ms inactivity timer, so
        // onScanInactivity runs only after 3 s with no results.
        if (isScanningContinuously) {
            inactivityTimer?.cancel()
            inactivityTimer?.purge()
            inactivityTimer = null
            inactivityTimer =
                Timer("scan inactivity timer", false).apply {
                    schedule(3000) {
                        onScanInactivity()
                    }
                }
        }

        var isNewCar = false
        // Cars are keyed by Bluetooth address; a repeat advertisement updates the existing entry.
        var car = discoveredCars.firstOrNull { it.btAddress == peripheral.address }
        if (car == null) {
            Logger.default?.debug(className, "Discovered new car with name: ${discovery.completeName}")
            car = Car(peripheral.address, discovery.completeName)
            discoveredCars.add(car)
            isNewCar = true
        }

        // Update car properties
        car.also { it ->
            it.lastSeen = Date()
            // A new car always counts as new data, even if updateManufacturerData returns false.
            var hasNewData =
                it.updateManufacturerData(discovery.manufacturerData, discovery.completeName) || isNewCar
            if (captureProximity) {
                // Calling updateProximity before the OR keeps short-circuiting from skipping it
                // when hasNewData is already true.
                hasNewData = it.updateProximity(rssi) || hasNewData
            }

            if (isScanningContinuously) {
                // Remove cars that were not seen recently
                val previousCount = discoveredCars.size
                discoveredCars.removeAll(ExpiredCarFilter)
                hasNewData = hasNewData || previousCount > discoveredCars.size
            } else {
                // Mark unseen cars as unknown
                discoveredCars.filter { it.lastSeen?.let { lastSeen -> lastSeen.time + 3000 < Date().time } ?: false }.let { expiredCars ->
                    hasNewData = hasNewData || expiredCars.any()
                    expiredCars.forEach {
                        it.proximity = Proximity.unknown
                    }
                }
            }

            // Nothing changed, so the discovery callback is skipped for this advertisement.
            if (!hasNewData) {
                return
            }
        }

        discoveryCallback?.invoke(car, discoveredCars)
    }

    override fun onScanningFailed(error: CAppLibError) {
        stopScanning(error)
    }

    internal fun stopScanning(error: CAppLibError? = null) {
        // When the handler is not SCANNING, no timer is touched and the stopped callback is not
        // invoked.
        if (!isScanning) {
            return
        }

        Logger.default?.info(className, "Stop scanning for nearby cars.")

        cancelInactivityTimer()
        scanTimer?.cancel()
        scanTimer = null
        bluetoothHandler.stopScanning()
        // The stopped callback receives the live discoveredCars list itself, not a copy.
        stoppedCallback?.invoke(discoveredCars, error)
    }

    override fun resolveDisconnectedCar(carIdentifier: CarIdentifier): Car? {
        // First discovered car with an equal carIdentifier, or null when none matches.
        return discoveredCars.firstOrNull { it.carIdentifier == carIdentifier }
    }

    @Synchronized
    private fun onScanInactivity() {
        Logger.default?.info(
            className,
            "Detected scan inactivity, cleaning cars."
        )
        // A car without lastSeen counts as seen at time 0 and is removed; with lastSeen at 1000 ms
        // it goes once now passes 4000 ms.
        discoveredCars.removeAll { Date().time - (it.lastSeen?.time ?: 0L) > 3000 }
        // A null car tells the discovery callback that the list changed without naming one car.
        discoveryCallback?.invoke(null, discoveredCars)
    }

    private fun cancelInactivityTimer() {
        inactivityTimer?.cancel()
        inactivityTimer?.purge()
        inactivityTimer = null
    }
}
