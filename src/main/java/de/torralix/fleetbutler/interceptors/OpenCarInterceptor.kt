/*
 * Defines an OfflineMockInterceptor that takes a response mock file name and an optional
 * proximity-failure switch, and keeps a settable vehicle type, while intercept passes each request
 * on unchanged.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import de.torralix.fleetbutler_sdk.models.EnumVehicleType
import okhttp3.Interceptor
import okhttp3.Response

class OpenCarInterceptor(
    context: Context,
    private var mResponseMockDataFileName: String, private var mShouldFailDueToProximity: Boolean? = false) : OfflineMockInterceptor(context) {

    /**
     * Null until setVehicleType is called.
     */
    private var mVehicleType: EnumVehicleType? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    fun setVehicleType(type: EnumVehicleType) {
        mVehicleType = type
    }
}
