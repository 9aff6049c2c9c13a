/*
 * Room row for a service job, keyed by the job identifier. The secondary constructor builds a
 * fresh row from a network response: the lifecycle dates start null, the payload string is
 * Base64-decoded into raw bytes, and the expiration is derived from the response's max age. The
 * two derived identifiers regroup the organisation and vehicle ids. equals and hashCode are
 * written out so that the byte payload is compared by content.
 */
package ch.landerel.ccorebtlib.storage.entities

import android.util.Base64
import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.networking.KMessageId
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkResponseMessage
import java.util.Date

@Entity(tableName = "service_jobs")
data class DBServiceJob(
    /** Service job ID */
    @PrimaryKey var identifier: Int,
    var vehicleId: Int,
    var organisationId: Int,
    var vehicleName: String,
    var description: String,
    var expirationDate: Date,
    var transmissionDate: Date?,
    var acceptedDate: Date?,
    var finalizedDate: Date?,
    /** Data loaded from service job */
    var encodedData: ByteArray
) {
    /**
     * Base64.decode throws IllegalArgumentException on malformed input, so a bad payload fails the
     * whole construction instead of producing a row.
     */
    constructor(networkResponseMessage: NetworkResponseMessage) : this(
        identifier = networkResponseMessage.identifier,
        vehicleId = networkResponseMessage.vehicleId,
        organisationId = networkResponseMessage.organisationId,
        // Fall back to a placeholder if the server sends no vehicle name.
        vehicleName = networkResponseMessage.vehicleName ?: "no name",
        description = networkResponseMessage.obsInitialization?.description ?: "",
        expirationDate = DBMessage.keepUntilDate(networkResponseMessage.maxAge),
        transmissionDate = null,
        acceptedDate = null,
        finalizedDate = null,
        encodedData = Base64.decode(networkResponseMessage.dataStringEncoded, Base64.DEFAULT)
    )

    /**
     * Computed on each access, so every read builds a new KMessageId from the current field
     * values.
     */
    internal val kMessageId get() = KMessageId(identifier, organisationId, vehicleId)
    internal val carIdentifier get() = CarIdentifier(organisationId, vehicleId)

    /**
     * The generated data class equality would compare the ByteArray by reference, so this version
     * checks every field and compares the payload by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DBServiceJob

        if (identifier != other.identifier) return false
        if (vehicleId != other.vehicleId) return false
        if (organisationId != other.organisationId) return false
        if (vehicleName != other.vehicleName) return false
        if (description != other.description) return false
        if (expirationDate != other.expirationDate) return false
        if (transmissionDate != other.transmissionDate) return false
        if (acceptedDate != other.acceptedDate) return false
        if (finalizedDate != other.finalizedDate) return false
        if (!encodedData.contentEquals(other.encodedData)) return false

        return true
    }

    /**
     * Mixes the same fields as equals with the 31 multiplier, with null dates counting as 0 and
     * the payload hashed by content, so equal rows always hash equally.
     */
    override fun hashCode(): Int {
        var result = identifier
        result = 31 * result + vehicleId
        result = 31 * result + organisationId
        result = 31 * result + vehicleName.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + expirationDate.hashCode()
        result = 31 * result + (transmissionDate?.hashCode() ?: 0)
        result = 31 * result + (acceptedDate?.hashCode() ?: 0)
        result = 31 * result + (finalizedDate?.hashCode() ?: 0)
        result = 31 * result + encodedData.contentHashCode()
        return result
    }
}
