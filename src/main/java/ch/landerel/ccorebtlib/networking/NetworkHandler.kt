/*
 * Talks to the server through one Volley request queue: it obtains access tokens, fetches
 * messages, resolves profiles from a vault and starts file uploads. Message reads and uploads
 * first call requestAccessToken and continue inside its callback. That call returns a token from
 * AccessTokenStorage when one is stored; otherwise it POSTs for a new token and saves it before
 * calling back. Every request is queued through sendRequest, and results reach callers through
 * completion callbacks run from Volley listeners, or right away for a stored token.
 * Network.baseURL picks the server from backendURL or the app key's target.
 */
package ch.landerel.ccorebtlib.networking

import android.content.Context

import ch.landerel.ccorebtlib.CLib
import ch.landerel.ccorebtlib.entities.AppKey
import ch.landerel.ccorebtlib.entities.Profile
import ch.landerel.ccorebtlib.entities.ProfileVaultKey
import ch.landerel.ccorebtlib.messaging.MessageType
import ch.landerel.ccorebtlib.networking.requestEntities.AccessTokenRequest
import ch.landerel.ccorebtlib.networking.requestEntities.NetworkSyncRequest
import ch.landerel.ccorebtlib.networking.responseEntities.AccessToken
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkResponse
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkResponseMessage
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkResponseProfile
import ch.landerel.ccorebtlib.utils.DeviceInfo
import ch.landerel.ccorebtlib.utils.Logger

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson

import java.net.URL
import java.nio.file.Path

import org.json.JSONArray
import org.json.JSONObject

class NetworkHandler(internal val context: Context) {

    /**
     * Each NetworkHandler instance builds its own queue from the context once, and sendRequest
     * adds to it for the instance's whole life.
     */
    private val requestQueue: RequestQueue = Volley.newRequestQueue(context)

    /**
     * Identifies the library and the device to the server.
     */
    internal val userAgent: String
        get() {
            // Rebuilt on every read, giving a value such as "CAppLib/a-1004000 (Name - codename;
            // sdk)" from the three DeviceInfo values.
            val device = "${DeviceInfo.getDeviceName()} - ${DeviceInfo.getDeviceCodename()}"
            val platform = "$device; ${DeviceInfo.getSDKName()}"
            return "CAppLib/a-1004000 ($platform)"
        }

    /**
     * Needs an access token first, so the GET is only built and queued inside the
     * requestAccessToken callback; renewOnDenied and completion are handed on unchanged to
     * ReadCComMessagesRequest.
     */
    internal fun readCComMessages(request: NetworkSyncRequest,
                                  appKey: AppKey,
                                  renewOnDenied: Boolean = true,
                                  completion: (Result<NetworkResponse>) -> Unit) {
        Logger.getInstance(context).info(this.javaClass.simpleName, "Perform a sync request with the server.")

        requestAccessToken(appKey) { tokenResult ->
            tokenResult.onSuccess {
                Logger.getInstance(context).debug(this.javaClass.simpleName, "")

                // Start one message before the requested ID, never below 0.
                val startMessageId: Int = request.startMessageId?.let {
                    if (it > 0)
                        it - 1
                    else
                        0
                } ?: 0

                // A requested ID of 10 becomes startMsgId=9, while 0, a negative ID or no ID at
                // all gives startMsgId=0.
                val endpoint = "${Network.baseURL(appKey)}/api/capp/v1/messages?startMsgId=$startMessageId"

                // Configure the request.
                val listener = Response.Listener<JSONArray> { response ->
                    val responseMessageArray = Gson().fromJson(response.toString(), Array<NetworkResponseMessage>::class.java)
                    // Gson parses the array's JSON text into NetworkResponseMessage objects, so an
                    // empty array yields a NetworkResponse with an empty list.
                    val networkResponse = NetworkResponse(responseMessageArray.toList())
                    Logger.getInstance(context).debug(this.javaClass.simpleName, "Successfully received server response.")

                    completion(Result.success(networkResponse))
                }

                val errorListener = Response.ErrorListener { error ->
                    logVolleyError("Error decoding messages response: $error", endpoint, error)
                    // Any Volley failure for this request reaches completion wrapped as
                    // VolleyTaskError, with the details logged beforehand.
                    completion(Result.failure(NetworkHandlerError.VolleyTaskError(error)))
                }

                val get: Request<JSONArray> = ReadCComMessagesRequest(
                    this, tokenResult, appKey, request, renewOnDenied, completion, endpoint, listener, errorListener
                )

                // A 20000 ms timeout with 0 retries means a single attempt, so the backoff
                // multiplier of 1 never comes into play.
                get.retryPolicy = DefaultRetryPolicy(20 * 1000, 0, 1f)

                sendRequest(get, endpoint)
            }

            // When no token can be obtained, the failure is logged and passed on to completion.
            tokenResult.onFailure {
                Logger.getInstance(context).error(javaClass.simpleName, "Error in requesting access token: $it.")
                completion(Result.failure(it))
            }
        }
    }

    /**
     * Request an access token from the CApp cloud.
     */
    internal fun requestAccessToken(appKey: AppKey, userIdString: String? = null, completion: (Result<AccessToken>) -> Unit) {
        // When storage returns a token, completion runs at once on the calling thread and no
        // request is sent.
        val existingToken = AccessTokenStorage.shared.getAccessToken(appKey)

        if (existingToken == null) {
            Logger.getInstance(context).info(this.javaClass.simpleName, "Requesting access token...")

            // The user ID is taken from the argument first, then from CLib.currentUserId. If both
            // are null, the call fails with SerializationFailed and the return leaves
            // requestAccessToken, because run is inline.
            val userId = userIdString ?: CLib.currentUserId(context) ?: run {
                Logger.getInstance(context).fatal(this.javaClass.simpleName, "Unable to fetch access token without a userId.")

                completion(Result.failure(NetworkHandlerError.SerializationFailed()))
                return
            }

            val endpoint = "${Network.baseURL(appKey)}/api/capp/v1/tokens"
            val requestEntity = AccessTokenRequest(appKey.appKey, userId)
            // Volley's JsonObjectRequest takes a JSONObject, so the entity is serialized by Gson
            // and then reparsed.
            val requestBody = JSONObject(Gson().toJson(requestEntity))

            val listener = Response.Listener<JSONObject> {response ->
                onAccessTokenResponse(appKey, completion, response)
            }

            val errorListener = Response.ErrorListener { error ->
                onAccessTokenError(endpoint, completion, error)
            }

            // The anonymous subclass only replaces the headers, sending the JSON content type and
            // the userAgent value with the POST.
            val post = object : JsonObjectRequest(
                Request.Method.POST, endpoint, requestBody, listener, errorListener) {

                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    headers["Content-Type"] = "application/json"
                    headers["User-Agent"] = userAgent
                    return headers
                }
            }

            sendRequest(post, endpoint)
        } else {
            completion(Result.success(existingToken))
        }
    }

    /**
     * Adapts the Result callback for callers that expect two nullable values, so exactly one of
     * token and error is non-null.
     */
    @Suppress("unused")
    fun requestAccessTokenFromCCom(
        userId: String,
        appKey: AppKey,
        completion: (AccessToken?, Throwable?) -> Unit) {
        requestAccessToken(appKey, userId) { tokenResult ->
            if (tokenResult.isSuccess) {
                completion(tokenResult.getOrNull(), null)
            } else {
                completion(null, tokenResult.exceptionOrNull())
            }
        }
    }

    /**
     * Needs no stored access token; it uses the vault's own target and token, so Network.baseURL
     * and backendURL play no part in this request.
     */
    fun resolveProfiles(vault: ProfileVaultKey, completion: ResolveProfileResult) {
        Logger.getInstance(context).info(this.javaClass.simpleName, "Resolve profiles from vault at " +
                "${vault.target}.")

        val endpoint = "${vault.target}/api/capp/v1/profiles-vault"

        val listener = Response.Listener<JSONArray> { response ->
            onProfilesResponse(completion, vault, response)
        }

        val errorListener = Response.ErrorListener { error ->
            onProfilesError(endpoint, completion, error)
        }

        // The GET has a null body, and the vault token goes out as a Bearer Authorization header
        // next to the JSON content type and User-Agent.
        val get = object : JsonArrayRequest(Request.Method.GET, endpoint, null, listener, errorListener) {
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/json"
                headers["User-Agent"] = userAgent
                headers["Authorization"] = "Bearer ${vault.token}"

                return headers
            }
        }

        sendRequest(get, endpoint)
    }

    /**
     * Only starts the token step; the upload itself runs in UploadFileTokenCallback, which
     * requestAccessToken receives as its completion.
     */
    internal fun uploadFile(path: Path, appKey: AppKey, completion: (Boolean) -> Unit) {
        Logger.getInstance(context).info(this.javaClass.simpleName, "Prepare to upload file to the server.")

        requestAccessToken(appKey, completion = UploadFileTokenCallback(appKey, path, this, completion))
    }

    /**
     * Unlike uploadFile, this takes no completion, so callers get no result from it.
     */
    internal fun uploadLogFile(appKey: AppKey) {
        Logger.getInstance(context).info(this.javaClass.simpleName, "Prepare to upload logfile to the server.")

        requestAccessToken(appKey, completion = UploadLogFileTokenCallback(appKey, this))
    }

    private fun onAccessTokenResponse(appKey: AppKey,
                                      completion: (Result<AccessToken>) -> Unit,
                                      response: JSONObject) {
        Logger.getInstance(context).debug(this.javaClass.simpleName, "Token successfully received.")

        val accessToken = Gson().fromJson(response.toString(), AccessToken::class.java)
        // The token is stored before completion runs, so later requestAccessToken calls for the
        // same app key can take it from storage without a POST.
        AccessTokenStorage.shared.saveAccessToken(accessToken, appKey)
        completion(Result.success(accessToken))
    }

    private fun onAccessTokenError(endpoint: String,
                                   completion: (Result<AccessToken>) -> Unit,
                                   error: VolleyError) {
        logVolleyError("Error parsing response from access token request: $error.", endpoint, error)

        completion(Result.failure(NetworkHandlerError.VolleyTaskError(error)))
    }

    private fun onProfilesResponse(completion: ResolveProfileResult,
                                   vault: ProfileVaultKey,
                                   response: JSONArray) {
        Logger.getInstance(context).debug(this.javaClass.simpleName, "Successfully received profiles.")

        val profiles = Gson().fromJson(response.toString(), Array<NetworkResponseProfile>::class.java)
            .toList()
        // Profiles for which AppKey.create returns null are dropped, so three received profiles
        // with one rejected key give two entities, each with the vault's target.
        val entities = profiles.mapNotNull { networkProfile ->
            val appKey = AppKey.create(networkProfile.appKey, vault.target)

            appKey?.let {
                Profile(
                    appKey = it,
                    userId = networkProfile.userId,
                    name = networkProfile.name,
                    target = vault.target
                )
            }
        }

        // onSuccess is called even when the vault returns an empty array or every entry was
        // dropped, and then gets an empty list.
        completion.onSuccess(entities)
    }

    private fun onProfilesError(endpoint: String,
                                completion: ResolveProfileResult,
                                error: VolleyError) {
        logVolleyError("Error decoding response: $error.", endpoint, error)

        completion.onFailure(NetworkHandlerError.VolleyTaskError(error))
    }

    /**
     * Only queues the request and returns at once; the outcome arrives later through the listeners
     * the request was built with.
     */
    fun <T> sendRequest(request: Request<T>, endpoint: String) {
        Logger.getInstance(context).debug(this.javaClass.simpleName, "Adding request to queue for endpoint: $endpoint")
        requestQueue.add(request)
    }

    /**
     * The summary is logged at error level and the endpoint, network time and raw response at
     * debug level, so the detail lines appear only where debug output is kept.
     */
    fun logVolleyError(message: String, endpoint: String, error: VolleyError) {
        Logger.getInstance(context).error(this.javaClass.simpleName, message)
        Logger.getInstance(context).debug(this.javaClass.simpleName, " * Endpoint: $endpoint")
        Logger.getInstance(context).debug(this.javaClass.simpleName, " * Network time ms: ${error.networkTimeMs}")
        Logger.getInstance(context).debug(this.javaClass.simpleName, " * Response: ${error.networkResponse}")
    }

    class Network {
        companion object {
            const val domain: String = "vendor.example"
            const val proto: String = "https"

            /**
             * When set, every request goes to this server instead of the app key's target.
             */
            @JvmStatic
            var backendURL: URL? = null

            internal fun baseURL(appKey: AppKey): URL {
                // The base URL comes from the app key's target alone (or the backendURL setting);
                // domain and proto are not used here.
                return backendURL ?: appKey.target
            }

            /**
             * Holds six message types, UNKNOWN among them, kept private and exposed only through
             * ignoredMessageTypes.
             */
            private val messageTypes: List<MessageType> =
                listOf(
                    MessageType.REMOTE_FUNCTION_ANSWER,
                    MessageType.VEHICLE_DATA_RESPONSE,
                    MessageType.START_FILE_TRANSFER,
                    MessageType.DATA_TRANSFER,
                    MessageType.NOTIFICATION,
                    MessageType.UNKNOWN
                )

            /**
             * The getter returns the same private list on each read, typed as a read-only List.
             */
            internal val ignoredMessageTypes: List<MessageType> get() = messageTypes
        }
    }

    /**
     * A closure to handle asynchronous profile resolution.
     */
    interface ResolveProfileResult {
        /**
         * Completion handler when the profile resolution has been successful.
         *
         * @param profiles: The resolved profiles from the vault.
         */
        fun onSuccess(profiles: List<Profile>)

        /**
         * A completion handler once the profile resolution has failed.
         *
         * @param error: The underlying error.
         */
        fun onFailure(error: Exception)
    }
}
