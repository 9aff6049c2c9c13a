/*
 * Defines an interceptor with two nullable Boolean switches, both defaulting to false, that passes
 * every request through to the chain unchanged.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class FavoritesInterceptor (context: Context,
                            private val shouldReturnEmpty: Boolean?=false,
                            private val shouldFail: Boolean?=false) : OfflineMockInterceptor(context) {

    /**
     * Proceeds with the unchanged request, so the chain's response is returned.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
