/*
 * Defines an OfflineMockInterceptor configured with four mock file names, the parkings one
 * defaulted, and two public switches, while intercept passes each request to the chain.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class StationBasedMapDashboardInterceptor(
    context: Context,
    private var mGraphVehiclesMockDataFileName: String,
    private var mGetBookingsMockDataFileName: String,
    private var mGetAppUserNotificationsMockDataFileName: String,
    private var mGetParkingsMockDataFileName: String = "mocked_graphiti_parkings.json") :
    OfflineMockInterceptor(context) {

    /**
     * Both switches are public and start false, so callers set them directly.
     */
    var mShouldReturnNotAuthenticatedError:Boolean = false
    var mTeamShouldHaveReferral:Boolean = false


    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }


}
