/*
 * Wrapper for remote and offline results. Success carries data, Failure requires an error and may
 * keep data, and Loading may carry partial data.
 */
package de.torralix.fleetbutler.data.remote

import de.torralix.fleetbutler.models.RemoteErrorWrapper

sealed class RemoteResource<T>(
    val data: T? = null,
    val remoteError: RemoteErrorWrapper? = null
) {
    class Success<T>(data: T) : RemoteResource<T>(data)
    class Failure<T>(
        data: T? = null,
        error: RemoteErrorWrapper
    ) : RemoteResource<T>(data, error)

    class Loading<T>(data: T? = null) : RemoteResource<T>(data)
}
