/*
 * Defines an interceptor that forwards each request untouched to the next chain step and returns
 * the response that step produces.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import de.torralix.fleetbutler_sdk.models.CarpoolSettings
import okhttp3.Interceptor
import okhttp3.Response

class CarpoolingInterceptor(context: Context):OfflineMockInterceptor(context){

    /**
     * Public and nullable, so callers assign settings directly; it starts as null.
     */
    var mCarpoolSettings: CarpoolSettings? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
