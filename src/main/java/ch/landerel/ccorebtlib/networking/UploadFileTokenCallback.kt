/*
 * Carries on with a file upload once an access token request finishes. A failed token result is
 * logged. A successful one leads to reading the file at path, wrapping its bytes in an
 * UploadFileRequest and handing that to the handler to send. The outcome reaches the caller as a
 * Boolean through completion. Instances are passed wherever a function taking the token result is
 * expected, so invoke runs when that result arrives.
 */
package ch.landerel.ccorebtlib.networking

import ch.landerel.ccorebtlib.entities.AppKey
import ch.landerel.ccorebtlib.networking.responseEntities.AccessToken
import ch.landerel.ccorebtlib.utils.Logger
import java.nio.file.Path

class UploadFileTokenCallback(
    private val appKey: AppKey,
    private val path: Path,
    private val handler: NetworkHandler,
    private val completion: (Boolean) -> Unit
) : ((Result<AccessToken>) -> Unit) {

    override operator fun invoke(result: Result<AccessToken>) {
        when {
            // On token failure this logs and ends as completion(false).
            result.isFailure -> {
                Logger.getInstance(handler.context)
                    .error(
                        handler.javaClass.simpleName,
                        "Error in requesting access token: ${result.exceptionOrNull()}."
                    )
                completion(false)
            }

            else -> {
                // The upload endpoint is built from the base URL chosen for appKey.
                val urlRequest = "${NetworkHandler.Network.baseURL(appKey)}/api/capp/v1/uploads"
                // The whole file is read into memory before the request is built.
                val fileBytes = path.toFile().readBytes()
                val fileName = path.toFile().name
                // The token result itself is passed on, so the request builds its Authorization
                // header from it.
                val request = UploadFileRequest(handler,
                    result,
                    fileName,
                    fileBytes,
                    urlRequest,
                    { _ ->
                        Logger.getInstance(handler.context)
                            .info(handler.javaClass.simpleName, "File has been uploaded to the server.")
                        // True is reported only after a Volley success response.
                        completion(true)
                    },
                    { error ->
                        handler.logVolleyError("Failed to upload file to the server: ${error}.",
                            urlRequest,
                            error)
                        // Any Volley error, after being logged with the URL, ends as false.
                        completion(false)
                    }
                )
                handler.sendRequest(request, urlRequest)
            }
        }
    }

}
