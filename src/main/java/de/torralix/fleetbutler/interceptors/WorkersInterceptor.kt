/*
 * Defines an OfflineMockInterceptor that holds a fixed booking id and an optional car id, and
 * forwards each request to the chain.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class WorkersInterceptor(
    context: Context,
    val bookingId: Int
) : OfflineMockInterceptor(context) {

    var carId:Int? = null
    /**
     * The same as assigning carId directly, because the property is public.
     */
    fun setCarId(carId: Int){
        this.carId = carId
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
