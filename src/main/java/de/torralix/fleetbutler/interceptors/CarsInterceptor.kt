/*
 * Defines an OfflineMockInterceptor that holds two nullable mock file names, the second defaulting
 * to null, while intercept passes the request through to the chain as is.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class CarsInterceptor(
    context: Context,
    private var mAvailableCarsMockDataFileName: String?, private var mCarsTariffMockDataFileName: String? = null) : OfflineMockInterceptor(context) {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
