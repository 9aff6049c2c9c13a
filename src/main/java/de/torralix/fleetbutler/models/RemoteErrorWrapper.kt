package de.torralix.fleetbutler.models

import de.torralix.fleetbutler_sdk.Callback

import org.json.JSONObject

/**
 *
 * Internal use only
 *
 * Wrapper for a remote error and its JSON payload
 */
data class RemoteErrorWrapper(
        val error: Callback.Error?,
        val json: JSONObject?
)
