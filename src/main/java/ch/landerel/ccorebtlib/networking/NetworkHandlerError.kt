/*
 * Nested exception types for networking failures, each with its own fixed message.
 */
package ch.landerel.ccorebtlib.networking

import com.android.volley.VolleyError

class NetworkHandlerError {
    class SerializationFailed : Exception("JSON serialization failed.")
    class MappingFailed : Exception("Cannot map response body to an object.")
    /**
     * Keeps the original Volley error so callers can inspect it.
     */
    class VolleyTaskError(val error: VolleyError) : Exception("Underlying error: ${error.localizedMessage}.")
    class EmptyResponse : Exception("The server responded with an empty body.")
}
