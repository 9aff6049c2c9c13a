/*
 * Builds an authenticated multipart POST that carries the log bytes as a single part named "file".
 * Each request is sent with the handler's user agent and a bearer token taken from the token
 * result.
 */
package ch.landerel.ccorebtlib.networking

import ch.landerel.ccorebtlib.networking.responseEntities.AccessToken
import com.android.volley.Response
import org.json.JSONObject

class UploadLogFileRequest(private val handler: NetworkHandler, private val accessTokenResult: Result<AccessToken>, private val logBytes: ByteArray, urlRequest: String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener?) : VolleyMultipartRequest(
    Method.POST, urlRequest, listener, errorListener) {

    override fun getByteData(): MutableMap<String, DataPart> {
        val params: MutableMap<String, DataPart> = HashMap()
        // The part's file name is the fixed string "file", not the log file's own name.
        params["file"] = DataPart("file", logBytes, "text/plain")
        return params
    }

    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Connection"] = "Keep-Alive"
        headers["Accept"] = "application/json"
        headers["User-Agent"] = handler.userAgent
        val accessToken = accessTokenResult.getOrNull()
        // A failed token result still sends the header, with an empty value after "Bearer ".
        headers["Authorization"] = "Bearer ${accessToken?.accessToken ?: ""}"
        return headers
    }
}
