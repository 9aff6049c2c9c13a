/*
 * Defines an interceptor with publicly assignable carpool settings, null at first, that forwards
 * each request unchanged down the chain.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import de.torralix.fleetbutler_sdk.models.CarpoolSettings
import okhttp3.Interceptor
import okhttp3.Response

class SearchTeamsInterceptor(context: Context): OfflineMockInterceptor(context){

    var mCarpoolSettings: CarpoolSettings? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
