/*
 * Gson maps one message's short JSON keys onto longer property names; vehicle name, reservation
 * and obsInit are nullable, so they may be absent.
 */
package ch.landerel.ccorebtlib.networking.responseEntities

import ch.landerel.ccorebtlib.networking.KMessageId
import com.google.gson.annotations.SerializedName

data class NetworkResponseMessage(
    @SerializedName("id")
    val identifier: Int,

    @SerializedName("oid")
    val organisationId: Int,

    @SerializedName("vid")
    val vehicleId: Int,

    @SerializedName("vName")
    val vehicleName: String?,

    @SerializedName("maxAge")
    val maxAge: Int,

    @SerializedName("data")
    val dataStringEncoded: String,

    @SerializedName("reservation")
    val reservation: NetworkReservation?,

    @SerializedName("obsInit")
    val obsInitialization: NetworkObsInitialization?
) {
    /**
     * This property has no backing field, so Gson ignores it; each read builds a new KMessageId
     * from the three ids.
     */
    val kMessageId: KMessageId
        get() = KMessageId(identifier, organisationId, vehicleId)
}
