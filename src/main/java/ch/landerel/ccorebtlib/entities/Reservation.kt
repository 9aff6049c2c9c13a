/*
 * Holds one booking for a vehicle, built either directly or from a stored database row with no car
 * attached. Matching cars are attached with assignCarWhenValid and dropped with removeUnknownCar
 * when they are no longer visible. Whether a car is attached, together with the current time and
 * the user's start and end flags, decides the reported state.
 */
package ch.landerel.ccorebtlib.entities

import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.storage.entities.DBReservation
import ch.landerel.ccorebtlib.utils.Logger
import java.util.Date

class Reservation(

    carIdentifier: CarIdentifier,

    identifier: Int,

    resIndex: Int,

    startDate: Date,

    endDate: Date,

    vehicleName: String?,

    car: Car?,

    private val userDidStartReservation: Boolean,

    var userDidEndReservation: Boolean

) {
    var carIdentifier: CarIdentifier = carIdentifier
        internal set

    var identifier: Int = identifier
        internal set

    var resIndex: Int = resIndex
        internal set

    var startDate: Date = startDate
        internal set

    var endDate: Date = endDate
        internal set

    var vehicleName: String? = vehicleName
        internal set

    /**
     * When null, state picks the OUT_OF_RANGE variant in most branches. It is changed only through
     * assignCarWhenValid and removeUnknownCar.
     */
    var car: Car? = car
        private set

    enum class State {
        READY,

        READY_OUT_OF_RANGE,

        STARTED,

        STARTED_EXPIRED,

        STARTED_OUT_OF_RANGE,

        PENDING,

        PENDING_NEED_REFRESH,
        PENDING_OUT_OF_RANGE,

        EXPIRED_OUT_OF_RANGE,

        EXPIRED
    }

    constructor(reservation: DBReservation) : this(
        CarIdentifier(
            reservation.organisationId, reservation.vehicleId
        ),
        reservation.identifier,
        reservation.index,
        reservation.startDate,
        reservation.endDate,
        reservation.vehicleName,
        null,
        reservation.userStartReservation,
        reservation.userEndReservation
    )

    /**
     * Recomputed from the clock on every read.
     */
    val state: State
        get() {
            val currentDate = Date()
            // Being past the end or ended by the user counts as expired. Example: with start 10:00
            // and end 12:00, an unstarted reservation at 11:00 with a car gives READY, and at
            // 09:00 it gives PENDING; a started one at exactly 12:00 gives STARTED_EXPIRED.
            return if (currentDate <= endDate && !userDidEndReservation) {
                if (currentDate > startDate && currentDate < endDate && !userDidStartReservation) {
                    if (car != null) State.READY else State.READY_OUT_OF_RANGE
                } else if (currentDate < startDate) {
                    if (car != null) State.PENDING else State.PENDING_OUT_OF_RANGE
                } else if (userDidStartReservation) {
                    if (car != null) if (currentDate < endDate) State.STARTED else State.STARTED_EXPIRED else State.STARTED_OUT_OF_RANGE
                } else {
                    State.EXPIRED
                }
            } else {
                if (car != null) State.EXPIRED else State.EXPIRED_OUT_OF_RANGE
            }
        }

    // Messages already logged, so each is only logged once
    private val messages = ArrayList<String>()

     /**
      * Returns true only when the car is attached by this call. A car matches by identifier, or by
      * name when the reservation's vehicle name equals org<organisationId>car<vehicleId> built
      * from the car's identifier. Either way, the name is replaced with the car's name.
      */
     internal fun assignCarWhenValid(car: Car): Boolean {
        // Offering the same attached car again logs once, using messages, and is not a new
        // assignment; a different car still goes through the checks below.
        if (this.car != null && this.car === car) {
            val msg = "Reservation $identifier already has an assigned car."
            if (!messages.contains(msg)) {
                messages.add(msg)
                Logger.default?.debug("Reservation", msg)
            }
            return false
        }
        if (car.carIdentifier == carIdentifier) {
            Logger.default?.debug(
                "Reservation",
                "Assign car $car to reservation $identifier."
            )
            vehicleName = car.name
            this.car = car
            return true
        } else {
            val carId = car.carIdentifier
            if (carId == null) {
                Logger.default?.warn(
                    "Reservation",
                    "The car to be assigned to a reservation has no identifier: $car."
                )
                return false
            }

            if (vehicleName == "org" + carId.organisationId + "car" + carId.vehicleId) {
                Logger.default?.debug(
                    "Reservation",
                    "Assign car ${vehicleName ?: "-"} to reservation $identifier."
                )
                vehicleName = car.name
                this.car = car
                return true
            } else {
                return false
            }
        }
    }

     /**
      * Detaches the car and returns true when no visible car shares its identifier. Returns false
      * when there is no car or when it is still visible.
      */
     internal fun removeUnknownCar(visibleCars: List<Car>): Boolean {
        if (car == null) {
            return false
        }
        var carsFound = 0
        for (visibleCar in visibleCars) {
            if (visibleCar.carIdentifier == car?.carIdentifier) {
                carsFound++
            }
        }
        if (carsFound == 0) {
            Logger.default?.debug(
                "Reservation",
                "Remove car ${car?.carIdentifier} from reservation $identifier."
            )
            car = null
            return true
        }
        return false
    }

    override fun toString(): String {
        return "Reservation: $identifier/$resIndex/$state $startDate - $endDate"
    }


}
