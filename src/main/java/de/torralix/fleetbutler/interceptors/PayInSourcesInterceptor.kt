/*
 * Defines an OfflineMockInterceptor with two pay-in source file names and a public Stripe switch,
 * default true, while intercept forwards each request to the chain.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class PayInSourcesInterceptor(
    context: Context,
    private var mPayInSourcesMockDataFileName: String,
    private var mNewPayInSourcesMockDataFileName: String,
    var shouldSupportStripe: Boolean = true)
    : OfflineMockInterceptor(context) {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    /**
     * Overwrites the constructor's first file name; the second name is left unchanged.
     */
    fun setPayInSourceFileName(payInSourcesMockDataFileName: String) {
        mPayInSourcesMockDataFileName = payInSourcesMockDataFileName
    }
}
