package ch.landerel.ccorebtlib.networking.requestEntities

import com.google.gson.annotations.SerializedName

/**
 * Body of the token request: the app key and the user it is asked for.
 */
data class AccessTokenRequest(
    @SerializedName("appKey")
    val appKey: String,
    @SerializedName("userId")
    val userId: String
)
