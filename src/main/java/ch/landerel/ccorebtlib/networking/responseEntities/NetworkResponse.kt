package ch.landerel.ccorebtlib.networking.responseEntities

import com.google.gson.annotations.SerializedName

/**
 * The root element is a messages-object
 */
data class NetworkResponse(
    @SerializedName("messages")
    internal val messages: List<NetworkResponseMessage>
)
