/*
 * Defines an OfflineMockInterceptor with a public benefits switch, default false, that forwards
 * each request to the chain.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class FamilySharingInterceptor(context: Context): OfflineMockInterceptor(context) {

    var mFamilyShouldHaveBenefits:Boolean = false


    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
