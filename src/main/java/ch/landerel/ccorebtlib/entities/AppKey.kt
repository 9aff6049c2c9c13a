/*
 * Builds an app key tied to an https target URL on vendor.example, and saves and restores it in
 * the app's private shared preferences. A key such as "a-xyz" is split into a one-letter prefix
 * and the key itself. The prefix becomes the subdomain, and the result then passes the same checks
 * as a key given with an explicit target. Rejected input makes the factories log an error and
 * return null rather than throw.
 */
package ch.landerel.ccorebtlib.entities

import android.content.Context
import androidx.core.content.edit
import ch.landerel.ccorebtlib.utils.Logger
import java.net.MalformedURLException
import java.net.URL

class AppKey private constructor(public val appKey: String, val target: URL) {
    /**
     * Wraps a prefix that has already passed isValid; the internal constructor stops outside code
     * from skipping that check.
     */
    data class Prefix internal constructor(internal val value: String) {
        companion object {
            fun create(value: String): Prefix? {
                if (!isValid(value)) return null
                return Prefix(value)
            }

            /**
             * Accepts exactly one character, and only if it is a letter, so "a" passes while "ab",
             * "1" and the empty string fail.
             */
            fun isValid(prefix: String): Boolean {
                if (prefix.length != 1) return false
                for (i in prefix.indices) {
                    if (!Character.isLetter(prefix[i])) return false
                }

                return true
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(key: String): AppKey? {
            // Three characters is the shortest usable form: one letter, a dash and one key
            // character. A key with no dash, or with more than one dash, does not split into
            // exactly two parts and yields null. For "a-xyz" the result is key "xyz" with prefix
            // "a".
            val pair: Pair<String, Prefix>? = if (key.length >= 3) {
                val list = key.split("-")

                if (list.count() == 2) {
                    val prefix = Prefix.create(list[0])
                    if (prefix != null) {
                        Pair(list[1], prefix)
                    } else {
                        Logger.default?.error("KAppKey", "Undefined app key prefix ${list[0]}.")
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }

            if (pair == null) return null

            return create(pair.first, pair.second)
        }

        internal fun create(key: String, prefix: Prefix): AppKey? {
            val url = URL("https://${subdomainForPrefix(prefix)}.vendor.example")
            return create(key, url)
        }

        @JvmStatic
        fun create(key: String, target: URL): AppKey? {
            // Any dash is rejected, so a prefixed key cannot be combined with an explicit target.
            if (key.contains("-")) {
                Logger.default?.error("KAppKey", "AppKys with a prefix are not supported if target is given.")
                return null
            }

            if (target.protocol != "https") {
                Logger.default?.error("KAppKey", "Only https is supported.")
                return null
            }

            val host = target.host
            // Only the end of the host is compared, so any host ending in vendor.example is
            // accepted.
            if (!host.endsWith("vendor.example")) {
                Logger.default?.error("KAppKey", "Only vendor.example is supported.")
                return null
            }

            return AppKey(key, target)
        }

        internal fun recover(context: Context): AppKey? {
            val preferences = context.getSharedPreferences("CAppLib", Context.MODE_PRIVATE)

            val appKey = preferences.getString("CAppLib.app_key", null)
            if (appKey == null) {
                Logger.default?.error("KAppKey", "Can't find appkey in shared preferences.")
                return null
            }

            val prefixString = preferences.getString("CAppLib.prefix", null)
            // A stored prefix takes precedence; the target entry is read only when no prefix entry
            // exists.
            if (prefixString != null) {
                val prefix = Prefix.create(prefixString)
                if (prefix == null) {
                    Logger.default?.error("KAppKey", "Undefined appKeyPrefix $prefixString")
                    return null
                }

                return create(appKey, prefix)
            } else {
                val targetURLString = preferences.getString("CAppLib.target", null)
                if (targetURLString == null) {
                    Logger.default?.error("KAppKey", "Can't find AppKey's target in shared preferences.")
                    return null
                }

                // the stored target may not be a valid URL
                val targetURL: URL
                try {
                    targetURL = URL(targetURLString)
                } catch (e: MalformedURLException) {
                    Logger.default?.error("KAppKey", "Can't restore AppKey's target: $targetURLString.")
                    return null
                }

                return create(appKey, targetURL)
            }
        }

        internal fun clear(context: Context) {
            context.getSharedPreferences("CAppLib", Context.MODE_PRIVATE).edit {
                remove("CAppLib.app_key")
                remove("CAppLib.prefix")
                remove("CAppLib.target")
            }
        }

        internal fun subdomainForPrefix(prefix: Prefix) = "${prefix.value}ccom"

        @JvmStatic
        fun isPrefixValid(prefix: String) = Prefix.isValid(prefix)
    }

    internal fun store(context: Context) {
        // Saves the resolved target URL instead of a prefix and removes any earlier prefix entry,
        // so a later recover takes the target branch.
        context.getSharedPreferences("CAppLib", Context.MODE_PRIVATE).edit {
            putString("CAppLib.app_key", appKey)
            putString("CAppLib.target", target.toString())
            remove("CAppLib.prefix")
        }
    }
}
