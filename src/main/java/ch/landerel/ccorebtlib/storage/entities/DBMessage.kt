/*
 * Room entity for a queued message tied to an organisation and vehicle, with Gson names on its
 * fields. Messages from the server are built through the secondary constructor, which stamps the
 * receive time, leaves the transmit time null and computes a keep-until date from the server's max
 * age, so the DAO lists them as pending until they are sent or expire. Equality and hashing
 * compare the payload bytes by content.
 */
package ch.landerel.ccorebtlib.storage.entities

import android.util.Base64

import androidx.room.Entity
import androidx.room.PrimaryKey

import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.gateway.QueueManager
import ch.landerel.ccorebtlib.networking.KMessageId
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkResponseMessage

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Date

@Entity
data class DBMessage(@PrimaryKey var identifier: Int,
                     @SerializedName("organisation_id") var organisationId: Int,
                     @SerializedName("vehicle_id") var vehicleId: Int,
                     @SerializedName("direction") var direction: QueueManager.Direction,
                     @SerializedName("keep_until_date") var keepUntilDate: Date?,
                     @SerializedName("receive_date") var receiveDate: Date?,
                     @SerializedName("transmit_date") var transmitDate: Date?,
                     @SerializedName("data") var data: ByteArray
) {

    /**
     * Built anew on each access from the two ids, so it follows later changes to them.
     */
    internal val carIdentifier: CarIdentifier
        get() = CarIdentifier(organisationId, vehicleId)

    internal val kMessageId: KMessageId
        get() = KMessageId(identifier, organisationId, vehicleId)

    companion object {

        // Returns a time relative to now: maxAge 60 gives one minute ahead, while 0 or any
        // negative value gives 1000 seconds in the past, so such a message is already expired when
        // stored.
        internal fun keepUntilDate(maxAge: Int): Date {
            val now = Calendar.getInstance()
            if (maxAge > 0) {
                now.add(Calendar.SECOND, maxAge)
            } else {
                now.add(Calendar.SECOND, -1000)
            }
            return now.time
        }
    }

    /**
     * Constructor used for messages originating from the server.
     */
    constructor(networkMessage: NetworkResponseMessage) : this(networkMessage.identifier,
            networkMessage.organisationId,
            networkMessage.vehicleId,
            QueueManager.Direction.DOWNLINK,
            keepUntilDate(networkMessage.maxAge),
            Date(),
            null,
            Base64.decode(networkMessage.dataStringEncoded, Base64.DEFAULT))

    /**
     * Needed because a ByteArray property would otherwise compare by reference, while dates
     * compare by their millisecond value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DBMessage

        if (identifier != other.identifier) return false
        if (organisationId != other.organisationId) return false
        if (vehicleId != other.vehicleId) return false
        if (direction != other.direction) return false
        if (keepUntilDate != other.keepUntilDate) return false
        if (receiveDate != other.receiveDate) return false
        if (transmitDate != other.transmitDate) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    /**
     * Uses contentHashCode on data so that equal messages hash alike, with null dates counting as
     * 0.
     */
    override fun hashCode(): Int {
        var result = identifier
        result = 31 * result + organisationId
        result = 31 * result + vehicleId
        result = 31 * result + direction.hashCode()
        result = 31 * result + (keepUntilDate?.hashCode() ?: 0)
        result = 31 * result + (receiveDate?.hashCode() ?: 0)
        result = 31 * result + (transmitDate?.hashCode() ?: 0)
        result = 31 * result + data.contentHashCode()
        return result
    }
}
