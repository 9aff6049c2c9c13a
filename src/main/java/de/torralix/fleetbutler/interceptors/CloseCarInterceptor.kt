/*
 * Defines an OfflineMockInterceptor that keeps a finished-booking mock file name and a settable
 * vehicle type, while intercept forwards each request to the chain unchanged.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import de.torralix.fleetbutler_sdk.models.EnumVehicleType
import okhttp3.Interceptor
import okhttp3.Response

class CloseCarInterceptor(context: Context,
                          private var mFinishedBookingMockDataFileName: String) : OfflineMockInterceptor(context) {

    /**
     * Null until setVehicleType assigns it; the constructor never sets it.
     */
    private var mVehicleType: EnumVehicleType? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    /**
     * A later call replaces the earlier value.
     */
    fun setVehicleType(type: EnumVehicleType) {
        mVehicleType = type
    }
}
