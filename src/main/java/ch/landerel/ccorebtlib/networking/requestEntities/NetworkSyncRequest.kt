package ch.landerel.ccorebtlib.networking.requestEntities

import ch.landerel.ccorebtlib.networking.KMessageId
import com.google.gson.annotations.SerializedName

/**
 * Asks CCom for the user's messages from the lowest stored message on; without one, for all.
 */
data class NetworkSyncRequest(
    @SerializedName("userId")
    val userIdentifier: String,
    @SerializedName("lowestMessage")
    val lowestMessage: KMessageId?
) {
    /**
     * Has no backing field, so Gson does not serialize it. It is null when lowestMessage is null.
     */
    val startMessageId: Int?
        get() = lowestMessage?.identifier
}
