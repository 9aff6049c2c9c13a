/*
 * Defines an interceptor on top of OfflineMockInterceptor that keeps an optional Booking and
 * passes every request on to the chain unchanged.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import de.torralix.fleetbutler_sdk.models.Booking
import okhttp3.Interceptor
import okhttp3.Response

class BookingsInterceptor(
    context: Context,
    val booking: Booking?=null):OfflineMockInterceptor(context){

    /**
     * Proceeds with the original request, so the response is whatever the rest of the chain
     * produces.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

}
