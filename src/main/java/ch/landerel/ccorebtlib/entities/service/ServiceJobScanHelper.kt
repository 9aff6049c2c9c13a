/*
 * Registers itself with the shared CLib scanner, starts a nearby-car scan and collects two lists
 * from its callbacks: the service-job vehicles and, when scanAllVehicles is set, all nearby cars.
 * When scanning ends, with or without an error, it hands the collected cars to the stored Result.
 * After disableForever, later searches still register and store the result but start no scan.
 */
package ch.landerel.ccorebtlib.entities.service

import android.content.Context
import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.CLib
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Reservation
import ch.landerel.ccorebtlib.interfaces.AdvancedScannerListener

class ServiceJobScanHelper(context: Context): AdvancedScannerListener {

    interface Result {
        fun foundCars(cars: List<Car>)
    }

    private val cLib = CLib.getInstance(context)
    /**
     * Replaced in full by each didUpdateServiceJobVehicles call.
     */
    private val serviceJobCars: MutableList<Car> = ArrayList<Car>()
    /**
     * Holds the nearby cars from the last update received while scanAllVehicles was true.
     */
    private val scannedCars: MutableList<Car> = ArrayList<Car>()

    internal var scanHelperResult: Result? = null
    internal var scanAllVehicles = false
    private var disabledForever = false

    fun disableForever() {
        disabledForever = true
        cLib.stopScan()
    }

    fun searchConfigurableVehicles(result: Result) {
        cLib.registerScannerListener(this)
        cLib.registerAdvancedScannerListener(this)

        scanHelperResult = result

        // Listener registration and the stored result happen before this check, so a later scan
        // started elsewhere still reaches the result.
        if (disabledForever) {
            // Don't scan when disabledForever is set to true
            return
        }

        cLib.captureProximity = false
        cLib.scanForNearbyCars(8)
    }

    // Delegate methods
    override fun didStartScanning() {

    }

    /**
     * Without a stored Result there is no one to report to, so the scan end is ignored.
     */
    override fun didEndScanning() {
        if (scanHelperResult == null) {
            return
        }

        // The combined list has the scanned cars first, then the service-job vehicles.
        if (scanAllVehicles) {
            // The service job vehicles are appended to a copy of the scanned cars list
            val result: MutableList<Car> = ArrayList<Car>(scannedCars)
            result.addAll(serviceJobCars)
            scanHelperResult?.foundCars(result)
        } else {
            // The caller receives the internal list itself, which the next update clears and
            // refills.
            scanHelperResult?.foundCars(serviceJobCars)
        }
    }

    override fun didEndScanningWithError(error: CAppLibError) {
        // An error is handled like a normal end, so the Result still gets whatever was collected.
        didEndScanning()
    }

    override fun didUpdateNearbyCars(nearbyCars: List<Car>) {
        if (scanAllVehicles) {
            scannedCars.clear()
            scannedCars.addAll(nearbyCars)
        }
    }

    override fun didUpdateServiceJobs(serviceJobs: List<ServiceJob>) {

    }

    override fun didUpdateReservations(reservations: List<Reservation>) {

    }

    override fun didUpdateServiceJobVehicles(cars: List<Car>) {
        serviceJobCars.clear()
        serviceJobCars.addAll(cars)
    }


}
