package ch.landerel.ccorebtlib.interfaces

import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.service.ServiceJob

/**
 * Extends ScannerListener, so an implementation must also handle every nearby-car, reservation and
 * scanning callback.
 */
interface AdvancedScannerListener : ScannerListener {
    /*
     * Provides a list of all cars having a valid service job
     */
    fun didUpdateServiceJobVehicles(cars: List<Car>)

    /*
     * Provides a list of all service jobs
     */
    fun didUpdateServiceJobs(serviceJobs: List<ServiceJob>)
}
