/*
 * Gson maps the JSON "description" key onto an internal string property.
 */
package ch.landerel.ccorebtlib.networking.responseEntities

import com.google.gson.annotations.SerializedName

data class NetworkObsInitialization(
    @SerializedName("description")
    internal val description: String
)
