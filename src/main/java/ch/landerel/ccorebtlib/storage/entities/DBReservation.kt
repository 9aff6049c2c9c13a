/*
 * Room entity for one vehicle reservation of a user, keyed by its identifier and holding the
 * booked window, vehicle and organisation ids, an optional vehicle name and flags. The secondary
 * constructor assembles it from a network reservation, the car identifier and the user, with both
 * user start and end flags set to false. equals, hashCode and toString are written out over all
 * eleven properties, so any added property must be added to all three.
 */
package ch.landerel.ccorebtlib.storage.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import ch.landerel.ccorebtlib.entities.User
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkReservation

import java.util.Date

@Entity
data class DBReservation(@PrimaryKey var identifier: Int,
                         var index: Int,
                         var startDate: Date,
                         var endDate: Date,
                         var userStartReservation: Boolean,
                         var userEndReservation: Boolean,
                         var vehicleName: String?,
                         var userId: String,
                         var vehicleId: Int,
                         var organisationId: Int,
                         var isLastUsed: Boolean) {

    /**
     * The user is reduced to userIdString and the car to its vehicle and organisation ids, and the
     * network start and end times become the stored window.
     */
    constructor(reservation: NetworkReservation,
                car: CarIdentifier,
                vehicleName: String?,
                user: User,
                isLastUsed: Boolean) : this(reservation.identifier,
            reservation.index,
            reservation.startTime,
            reservation.endTime,
            false,
            false,
            vehicleName,
            user.userIdString,
            car.vehicleId,
            car.organisationId,
            isLastUsed)

    /**
     * The is check also rejects null, and dates compare by their millisecond value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBReservation) return false

        if (identifier != other.identifier) return false
        if (index != other.index) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (userStartReservation != other.userStartReservation) return false
        if (userEndReservation != other.userEndReservation) return false
        if (vehicleName != other.vehicleName) return false
        if (userId != other.userId) return false
        if (vehicleId != other.vehicleId) return false
        if (organisationId != other.organisationId) return false
        if (isLastUsed != other.isLastUsed) return false

        return true
    }

    /**
     * Booleans add 1 or 0 and a null vehicle name adds 0, which keeps the hash consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = identifier
        result = 31 * result + index
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + (if (userStartReservation) 1 else 0)
        result = 31 * result + (if (userEndReservation) 1 else 0)
        result = 31 * result + (vehicleName?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        result = 31 * result + vehicleId
        result = 31 * result + organisationId
        result = 31 * result + (if (isLastUsed) 1 else 0)
        return result
    }

    /**
     * Lists every property in declaration order, so logged rows show the full stored state.
     */
    override fun toString(): String {
        return "DBReservation(identifier=$identifier, index=$index, startDate=$startDate, endDate=$endDate, userStartReservation=$userStartReservation, userEndReservation=$userEndReservation, vehicleName=$vehicleName, userId=$userId, vehicleId=$vehicleId, organisationId=$organisationId, isLastUsed=$isLastUsed)"
    }
}
