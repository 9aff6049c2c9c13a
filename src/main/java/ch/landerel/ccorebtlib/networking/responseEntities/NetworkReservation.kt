/*
 * Gson maps a reservation's short JSON keys onto renamed properties, and reads its state from
 * lowercase strings.
 */
package ch.landerel.ccorebtlib.networking.responseEntities

import com.google.gson.annotations.SerializedName
import java.util.Date

data class NetworkReservation(
    @SerializedName("id")
    val identifier: Int,

    @SerializedName("idx")
    val index: Int,

    @SerializedName("startTm")
    val startTime: Date,

    @SerializedName("endTm")
    val endTime: Date,

    @SerializedName("state")
    val state: State
) {
    enum class State {
        /**
         * Gson matches the lowercase JSON strings here, not the constant names.
         */
        @SerializedName("created")
        CREATED,
        @SerializedName("deleted")
        DELETED
    }

    /**
     * Prints id, index and state joined by slashes, followed by both times.
     */
    override fun toString(): String {
        return "NetworkReservation(id: $identifier/$index/$state - start: $startTime, end: $endTime)"
    }
}
