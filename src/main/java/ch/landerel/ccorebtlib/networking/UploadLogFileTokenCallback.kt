/*
 * Uploads the logger's current log file once an access token result arrives, then deletes that
 * file after the server accepts it. Unlike the file upload callback, it reports no outcome to a
 * caller and only logs failures. A missing log file stops the work before any request is made.
 */
package ch.landerel.ccorebtlib.networking

import ch.landerel.ccorebtlib.entities.AppKey
import ch.landerel.ccorebtlib.networking.responseEntities.AccessToken
import ch.landerel.ccorebtlib.utils.Logger

class UploadLogFileTokenCallback(
    private val appKey: AppKey,
    private val handler: NetworkHandler
) : ((Result<AccessToken>) -> Unit) {

    override operator fun invoke(result: Result<AccessToken>) {
        when {
            // A token failure is logged, and no request is sent.
            result.isFailure -> {
                Logger.getInstance(handler.context)
                    .error(handler.javaClass.simpleName,
                        "Error in requesting access token: ${result.exceptionOrNull()}.")
            }
            else -> {
                val urlRequest = "${NetworkHandler.Network.baseURL(appKey)}/api/capp/v1/uploads"
                val logger = Logger.getInstance(handler.context)
                val file = logger.getLogFile()
                // Without a log file there is nothing to upload, so invoke returns after reporting
                // it.
                if (file == null) {
                    logger.f(handler.javaClass.simpleName,
                        "Unable to read log file.")
                    return
                }
                val logBytes = file.readBytes()
                val request = UploadLogFileRequest(handler,
                    result,
                    logBytes,
                    urlRequest,
                    { _ ->
                        logger
                            .info(handler.javaClass.simpleName,
                                "Successfully uploaded log file.")
                        // The log is deleted only after a success response, so a failed upload
                        // leaves it in place for a later attempt.
                        logger.deleteLogFile()
                    },
                    { error ->
                        handler.logVolleyError("Error on uploading log file: ${error}.",
                            urlRequest,
                            error)
                    })
                handler.sendRequest(request, urlRequest)
            }
        }
    }

}
