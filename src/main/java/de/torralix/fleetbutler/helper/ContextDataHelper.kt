/*
 * Reads the installed Google Play services version code as a Long. It returns null when the
 * context or package manager is null, or when the package is absent.
 */
package de.torralix.fleetbutler.helper

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

class ContextDataHelper {
    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun getDevicePlayServicesVersion(context: Context?): Long? {
            try {
                return context?.packageManager?.getPackageInfo("com.google.android.gms", 0)?.let {
                    return PackageInfoCompat.getLongVersionCode(it)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return null
        }
    }
}
