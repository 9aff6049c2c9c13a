/*
 * Provides the base class for these interceptors: intercept forwards the request unchanged, and
 * buildResponse lets subclasses wrap a JSON string into an OkHttp Response built locally rather
 * than taken from the chain.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

open class OfflineMockInterceptor(protected val mContext: Context) : Interceptor {
    companion object{
        /**
         * Parsed once in the companion; toMediaTypeOrNull gives null for an unparsable type, in
         * which case the body carries no media type.
         */
        val MEDIA_JSON = "application/json".toMediaTypeOrNull()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    /**
     * The status message is the whole response string, and the code defaults to 200; for example,
     * buildResponse("{}", chain, 404) yields a 404 whose body and message are both {}.
     */
    fun buildResponse(responseString: String, chain: Interceptor.Chain, responseCode: Int = 200): Response {
        return Response.Builder()
            .body(responseString.toByteArray().toResponseBody(MEDIA_JSON))
            .request(chain.request())
            .protocol(Protocol.HTTP_2)
            .code(responseCode)
            .message(responseString)
            .addHeader("content-type", "application/json")
            .build()
    }


}
