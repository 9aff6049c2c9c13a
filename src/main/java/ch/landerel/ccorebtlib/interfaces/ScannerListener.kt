package ch.landerel.ccorebtlib.interfaces

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.entities.Reservation

interface ScannerListener {
    /*
     * Callback for Scanner start events
     */
    fun didStartScanning()

    /*
     * Callback for Scanner errors and stopping events
     */
    fun didEndScanning()

    /**
     * Has no default body, so implementers must handle scanning that ends with an error as well as
     * a normal end.
     */
    fun didEndScanningWithError(error: CAppLibError)

    /*
     * Callback for array of `Car` objects.
     * CarManager notifies if the array is not empty or if reservations have been changed
     */
    fun didUpdateNearbyCars(nearbyCars: List<Car>)

    /*
     * Callback for array of `Reservation` objects.
     */
    fun didUpdateReservations(reservations: List<Reservation>)
}
