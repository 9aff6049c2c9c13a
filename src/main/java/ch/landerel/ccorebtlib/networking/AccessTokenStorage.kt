/*
 * Holds access tokens in memory, keyed by the target host plus the app key, through one shared
 * instance in the companion. Saving and lookup touch only that map. Removal also deletes
 * host-keyed entries from the "CAppLib" preferences.
 */
package ch.landerel.ccorebtlib.networking

import android.content.Context
import ch.landerel.ccorebtlib.entities.AppKey
import ch.landerel.ccorebtlib.networking.responseEntities.AccessToken

class AccessTokenStorage {
    var accessTokens: MutableMap<String, AccessToken> = mutableMapOf()

    fun storageKey(key: AppKey): String {
        val target = key.target
        // For host "h" and app key "k" the key is "h_k", so app keys on the same host get separate
        // entries.
        return "${target.host}_${key.appKey}"
    }

    fun getAccessToken(appKey: AppKey): AccessToken? {
        return accessTokens[storageKey(appKey)]
    }

    internal fun removeAccessToken(context: Context, appKey: AppKey) {
        accessTokens.remove(storageKey(appKey))

        val sharedPreferences = context.getSharedPreferences("CAppLib", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val host = appKey.target.host
        // These preference keys use only the host, so every app key on that host loses its stored
        // values.
        editor.remove("CAppLib.ccom.tokenAppKey-${host}")
        editor.remove("CAppLib.ccom.accessToken-$host")
        editor.remove("CAppLib.ccom.accessTokenExpiryDate-$host")
        editor.apply()
    }

    internal fun saveAccessToken(accessToken: AccessToken, appKey: AppKey) {
        accessTokens[storageKey(appKey)] = accessToken
    }

    companion object {
        val shared: AccessTokenStorage = AccessTokenStorage()
    }
}
