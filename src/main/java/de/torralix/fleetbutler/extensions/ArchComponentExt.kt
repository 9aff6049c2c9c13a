/*
 * Observes LiveData for the owner's lifecycle. When the current value is a RemoteResource.Failure
 * carrying a remote error, it forwards that error to the optional handler before running the
 * action.
 */
package de.torralix.fleetbutler.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import de.torralix.fleetbutler.data.ErrorsHandlerSource
import de.torralix.fleetbutler.data.remote.RemoteResource

fun <T> LifecycleOwner.observe(
    liveData: LiveData<T>,
    action: (t: T) -> Unit,
    errorsHandler: ErrorsHandlerSource? = null
) {
    liveData.observe(this, Observer {
        // Reads liveData.value rather than the emitted item; failures still reach the action
        // whether or not a handler is given.
        val remoteErrorWrapper = (liveData.value as? RemoteResource.Failure<*>)?.remoteError
        if (remoteErrorWrapper != null) {
            errorsHandler?.handleRemoteError(remoteErrorWrapper)
        }

        action(it)
    })
}
