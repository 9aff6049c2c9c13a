/*
 * Stores favorite station IDs per team in a private SharedPreferences file, with one string set
 * keyed by the team ID. Adding and removing read the current set through getFavoriteStations and
 * write a new set back, and the membership check reads through the same path. IDs are kept as
 * strings because SharedPreferences holds only string sets.
 */
package de.torralix.fleetbutler.helper

import android.content.Context

class FavoritesHelper {
    companion object {
        private const val PREFERENCES_FAVORITES = "PREFERENCES_FAVORITES"

        @JvmStatic
        fun addFavoriteStation(context: Context?, teamId: Int, stationId: Int) {
            context ?: return
            val editor = context.getSharedPreferences(PREFERENCES_FAVORITES, Context.MODE_PRIVATE).edit()
            editor.putStringSet(teamId.toString(),
                (getFavoriteStations(context, teamId) ?: emptySet<String>()) + stationId.toString())
            editor.apply()
        }

        @JvmStatic
        fun removeFavoriteStation(context: Context?, teamId: Int, stationId: Int) {
            context ?: return
            val editor = context.getSharedPreferences(PREFERENCES_FAVORITES, Context.MODE_PRIVATE).edit()
            // If the team has no stored set, nothing is written.
            getFavoriteStations(context, teamId)?.let {
                editor.putStringSet(teamId.toString(), it - stationId.toString())
                editor.apply()
            }
        }

        @JvmStatic
        fun clearAllFavoriteStations(context: Context?) {
            context ?: return
            val editor = context.getSharedPreferences(PREFERENCES_FAVORITES, Context.MODE_PRIVATE).edit()
            // Removes the favorites of every team at once, since all teams share this one file.
            editor.clear()
            editor.apply()
        }

        @JvmStatic
        fun getFavoriteStations(context: Context?, teamId: Int?): Set<String>? {
            context ?: return null
            // A null teamId gives null, the same result as a team with no favorites.
            return teamId
                ?.let {
                    return context.getSharedPreferences(PREFERENCES_FAVORITES, Context.MODE_PRIVATE)
                        .getStringSet(teamId.toString(), null)
                }
        }

        @JvmStatic
        fun isStationSelectedAsFavorite(context: Context?, teamId: Int, stationId: Int): Boolean {
            context ?: return false
            getFavoriteStations(context, teamId)?.let {
                return it.contains(stationId.toString())
            }
            return false
        }
    }
}
