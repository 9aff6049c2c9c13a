/*
 * Reports upload failures separately from transfer state updates.
 */
package ch.landerel.ccorebtlib.interfaces

import ch.landerel.ccorebtlib.CAppLibError
import ch.landerel.ccorebtlib.entities.service.FileUploadTransferState
import java.nio.file.Path

/*
 * Definition of observable file transfer state
 */
interface FileUploaderListener {
    fun onFileUploadError(error: CAppLibError)

    /**
     * path is nullable; progress arrives as a Double with each state.
     */
    fun onUpdate(state: FileUploadTransferState, progress: Double, path: Path?)
}
