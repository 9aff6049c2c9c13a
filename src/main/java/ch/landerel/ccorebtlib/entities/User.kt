/*
 * Pairs a validated user id with its app key and persists them. store writes the id to private
 * shared preferences and passes the key to AppKey, while recover reads both back. A missing id, or
 * a key that cannot be recovered, clears both entries and yields no user.
 */
package ch.landerel.ccorebtlib.entities

import android.content.Context
import android.content.SharedPreferences
import ch.landerel.ccorebtlib.utils.Logger

class User private constructor(val userId: UserId,
                       internal val appKey: AppKey) {

    internal val userIdString: String get() = userId.stringValue

    fun store(context: Context) {
        Logger.default?.debug("KUser", "Save user id and app key to shared preferences.")
        val id: String = userIdString
        val edit: SharedPreferences.Editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
        edit.putString(prefsKeyId, id)
        // apply writes asynchronously, so the id write is not awaited before the key is stored.
        edit.apply()

        appKey.store(context)
    }

    companion object {
        internal fun create(fromString: String, appKey: AppKey): User? {
            val id = UserId.initFromString(fromString)
            if (id == null) {
                Logger.default?.error("KUser", "Cannot create user with id $fromString.")
                return null
            }
            return User(id, appKey)
        }

        internal fun clear(ctx: Context) {
            val edit: SharedPreferences.Editor = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            edit.remove(prefsKeyId)
            edit.apply()
        }

        internal fun recover(ctx: Context): User? {
            val preferences: SharedPreferences = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            val id = preferences.getString(prefsKeyId, null)
            if (id == null) {
                Logger.default?.error("KUser", "Can't find user id in shared preferences.")
                return null
            }
            // A wrong-length id clears both stored entries without returning here. The key
            // recovery and UserId validation that follow decide the result.
            if (id.length != 32) {
                Logger.default?.error("KUser", "Invalid userID length: " + id.length + "/32. (ID: " + id + ").")
                clear(ctx)
                AppKey.clear(ctx)

            }
            val symmetric = AppKey.recover(ctx)
            if (symmetric == null) {
                clear(ctx)
                AppKey.clear(ctx)
                return null
            }
            Logger.default?.debug("KUser", "User restored (ID: $id).")
            // create still validates the hex format, so a 32-character id that is not hex gives
            // null.
            return create(id, symmetric)
        }

        private const val prefsName = "CAppLib"
        private const val prefsKeyId = "CAppLib.user_id"
    }
}
