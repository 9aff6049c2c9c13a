/*
 * Gson maps an app key, a user id and an optional name from JSON keys of the same names.
 */
package ch.landerel.ccorebtlib.networking.responseEntities

import com.google.gson.annotations.SerializedName

data class NetworkResponseProfile(
    @SerializedName("appKey")
    val appKey: String,

    @SerializedName("userId")
    val userId: String,

    @SerializedName("name")
    val name: String?
)
