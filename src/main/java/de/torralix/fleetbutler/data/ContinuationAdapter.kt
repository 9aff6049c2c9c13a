/*
 * Bridges the SDK's Callback to a suspended coroutine. Each callback resumes the stored
 * continuation with a RemoteResource, either Success or Failure.
 */
package de.torralix.fleetbutler.data

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.models.RemoteErrorWrapper
import de.torralix.fleetbutler_sdk.Callback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.json.JSONObject

class ContinuationAdapter<T>(
    private val continuation: Continuation<RemoteResource<T>>,
    private val originalData: T? = null
) : Callback<T>() {

    override fun success(t: T) {
        super.success(t)
        continuation.resume(RemoteResource.Success(t))
    }

    /**
     * The failure carries originalData, which is null by default, along with the wrapped error and
     * JSON body.
     */
    override fun failure(error: Callback.Error, json: JSONObject?) {
        super.failure(error, json)
        continuation.resume(
            RemoteResource.Failure(
                originalData, RemoteErrorWrapper(error, json)
            )
        )
    }
}
