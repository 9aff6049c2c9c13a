/*
 * Defines an OfflineMockInterceptor that stores a mock data file name and a vehicle type, while
 * intercept hands each request to the chain unmodified.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import de.torralix.fleetbutler_sdk.models.EnumVehicleType
import okhttp3.Interceptor
import okhttp3.Response

class CancelBookingInterceptor(context: Context,
                               private var mCancelledBookingMockDataFileName: String) : OfflineMockInterceptor(context) {

    /**
     * Stays null until setVehicleType is called, and no default type is assumed.
     */
    private var mVehicleType: EnumVehicleType? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    /**
     * Each call overwrites any earlier type.
     */
    fun setVehicleType(type: EnumVehicleType) {
        mVehicleType = type
    }
}
