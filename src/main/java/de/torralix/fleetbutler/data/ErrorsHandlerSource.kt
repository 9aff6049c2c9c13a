/*
 * Abstraction for reacting to a failed remote call, described by a RemoteErrorWrapper.
 */
package de.torralix.fleetbutler.data

import de.torralix.fleetbutler.models.RemoteErrorWrapper

interface ErrorsHandlerSource {
    fun handleRemoteError(remoteErrorWrapper: RemoteErrorWrapper)
}
