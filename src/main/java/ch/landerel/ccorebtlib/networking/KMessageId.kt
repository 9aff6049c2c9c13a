/*
 * Maps a Gson message identifier from its short JSON names id, oid and vid.
 */
package ch.landerel.ccorebtlib.networking

import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import com.google.gson.annotations.SerializedName

data class KMessageId(
    @SerializedName("id")
    val identifier: Int,
    @SerializedName("oid")
    val organisationId: Int,
    @SerializedName("vid")
    val vehicleId: Int
) {
    /**
     * Builds a new CarIdentifier from the organisation and vehicle ids on every read; identifier
     * is not used.
     */
    internal val carIdentifier: CarIdentifier
        get() = CarIdentifier(
            organisationId = organisationId,
            vehicleId = vehicleId
        )
}
