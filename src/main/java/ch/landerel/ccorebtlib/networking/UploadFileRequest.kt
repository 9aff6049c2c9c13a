/*
 * Builds an authenticated multipart POST that uploads one file's bytes in a single form part named
 * "file", keeping the file's own name. The Volley multipart base class asks getByteData for the
 * body parts and getHeaders for the headers when it sends the request.
 */
package ch.landerel.ccorebtlib.networking

import ch.landerel.ccorebtlib.networking.responseEntities.AccessToken
import com.android.volley.Response
import org.json.JSONObject

class UploadFileRequest(
    private val handler: NetworkHandler,
    private val accessTokenResult: Result<AccessToken>,
    private val fileName: String,
    private val fileBytes: ByteArray,
    urlRequest: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener?
) : VolleyMultipartRequest(Method.POST, urlRequest, listener, errorListener) {

    override fun getByteData(): MutableMap<String, DataPart> {
        val params: MutableMap<String, DataPart> = HashMap()
        // The content type is always text/plain, whatever the file holds.
        params["file"] = DataPart(fileName, fileBytes, "text/plain")
        return params
    }

    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Connection"] = "Keep-Alive"
        headers["Accept"] = "application/json"
        headers["User-Agent"] = handler.userAgent
        // A failed token result still sends the header, with an empty value after "Bearer ".
        val accessToken = accessTokenResult.getOrNull()
        headers["Authorization"] =
            "Bearer ${accessToken?.accessToken ?: ""}"
        return headers
    }
}
