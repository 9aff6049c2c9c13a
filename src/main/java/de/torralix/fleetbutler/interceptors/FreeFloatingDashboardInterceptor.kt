/*
 * Defines an OfflineMockInterceptor built with three mock data file names and a public referral
 * switch, while intercept forwards each request to the chain.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class FreeFloatingDashboardInterceptor(
    context: Context,
    private var mGraphAccountMockDataFileName: String,
    private var mGraphVehiclesMockDataFileName: String,
    private var mGetBookingMockDataFileName: String) :
    OfflineMockInterceptor(context) {

    /**
     * Public and false by default, so callers set it directly.
     */
    var mTeamShouldHaveReferral:Boolean = false


    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
