package ch.landerel.ccorebtlib.networking

import ch.landerel.ccorebtlib.entities.AppKey
import ch.landerel.ccorebtlib.networking.requestEntities.NetworkSyncRequest
import ch.landerel.ccorebtlib.networking.responseEntities.AccessToken
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkResponse
import ch.landerel.ccorebtlib.utils.Logger
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import org.json.JSONArray

/**
 * GET request for a JSON array, authorised with the bearer token from accessTokenResult; a 401
 * reply clears the stored token for appKey and, when renewOnDenied is set, reissues the same read
 * once; a 401 on that reissued read is not retried again.
 */
class ReadCComMessagesRequest(private val handler: NetworkHandler,
                                      private val accessTokenResult: Result<AccessToken>,
                                      private val appKey: AppKey,
                                      private val syncRequest: NetworkSyncRequest,
                                      private val renewOnDenied: Boolean,
                                      private val completion: (Result<NetworkResponse>) -> Unit,
                                      urlRequest: String,
                                      listener: Response.Listener<JSONArray>,
                                      errorListener: Response.ErrorListener?): JsonArrayRequest(
        Method.GET,
        urlRequest, null,
    listener,
    errorListener) {


    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["User-Agent"] = handler.userAgent
        val accessToken = accessTokenResult.getOrNull()
        // A failed token result still sends the header, as "Bearer " with an empty token.
        headers["Authorization"] = "Bearer ${accessToken?.accessToken ?: ""}"
        return headers
    }

    override fun parseNetworkError(volleyError: VolleyError?): VolleyError {
        when (volleyError?.networkResponse?.statusCode) {
            // Rejected token: drop it and retry once, which requests a new one.
            401 -> {
                Logger.getInstance(handler.context).warn("", "Invalid access token, server denied access.")
                AccessTokenStorage.shared.removeAccessToken(handler.context, appKey)
                // The retry is a new request; this one still reports its own error below, so
                // errorListener also fires for the 401.
                if (renewOnDenied) handler.readCComMessages(syncRequest, appKey, false, completion)
            }
            else -> {}
        }
        // The parsed error is passed on unchanged for every status, including 401.
        return super.parseNetworkError(volleyError)
    }


}
