/*
 * Gson-deserialized access token: the JSON "expiresAt" key fills expirationDate.
 */
package ch.landerel.ccorebtlib.networking.responseEntities

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AccessToken(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("expiresAt")
    val expirationDate: Date
)
