/*
 * Drives a file upload from the car through a YModemBridge and on to CCom. performFileUpload
 * stores the progress listener, reports INIT, starts a 30-second timer and asks the action handler
 * for the FILE_UPLOAD service. Start and data frames then enter the bridge through
 * fileTransferStarted and fileTransferUpdated. The bridge's listener callbacks report SETUP,
 * TRANSFER_FROM_OBS and the end states, answer each packet with a FILE_UPLOAD_FRAME service call
 * and restart a 10-second timer. The timer, hasCompleted and updateListener are shared by these
 * callbacks and the timer thread. performFileUpload must run first, because the start and progress
 * callbacks do nothing while no listener is set.
 */
package ch.landerel.ccorebtlib.entities.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import ch.landerel.ccorebtlib.CLib
import ch.landerel.ccorebtlib.Interceptor
import ch.landerel.ccorebtlib.bluetooth.CLibVehicle
import ch.landerel.ccorebtlib.entities.Car
import ch.landerel.ccorebtlib.interfaces.CarActionHandler
import ch.landerel.ccorebtlib.messaging.DataTransfer
import ch.landerel.ccorebtlib.messaging.ymodem.YModemBridge
import ch.landerel.ccorebtlib.utils.Logger
import java.nio.file.Path
import java.util.Timer
import java.util.TimerTask

class FileUploader(
    private val car: Car,
    private var actionHandler: CarActionHandler,
    private val context: Context
) {
    /**
     * Holds at most one pending timeout; each new timeout creates a fresh Timer, because a
     * cancelled java.util.Timer cannot schedule again.
     */
    private var timer: Timer? = null
    /**
     * Set to true when the transfer ends or any timeout fires; nothing in this class sets it back
     * to false.
     */
    internal var hasCompleted = false

    /**
     * Cancelling keeps the pending timeout from firing, purge removes it from the queue, and
     * clearing the field lets the next callback create a new timer.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    private val yModemBridge = YModemBridge(object: YModemBridge.Listener {
        override fun onPacketResponse(dataTransfer: DataTransfer?, vehicle: CLibVehicle) {
            // Sends each bridge response one second later on the main thread as a
            // FILE_UPLOAD_FRAME; a null dataTransfer sends a null payload.
            Handler(Looper.getMainLooper()).postDelayed({
               actionHandler.performService(
                    Interceptor.Service.FILE_UPLOAD_FRAME,
                    car,
                    dataTransfer?.packet
                )
            }, 1000)
        }

        // Each progress event restarts the 10-second timeout, so the session times out only after
        // 10 s with no progress. For example, progress 0.4 followed by silence reports
        // ERROR_TRANSFER_FROM_OBS with 0.0 after 10 s.
        override fun onFileTransferProgress(progress: Double) {
            updateListener?.let {
                if (timer != null) {
                    cancelTimer()
                }
                timer = Timer("File Upload Timeout Timer", false)
                timer?.schedule(object : TimerTask() {
                    // Runs on the Timer's own thread, not the main thread, so the listener is
                    // called from that thread on timeout.
                    override fun run() {
                        Logger.getInstance(context).e(this.javaClass.simpleName, "File upload timeout occurred, close session.")

                        hasCompleted = true
                        updateListener?.let { it(FileUploadTransferState.ERROR_TRANSFER_FROM_OBS, 0.0, null)}

                        car.internalDisconnect()
                    }
                }, TIMEOUT_MS)
                it(FileUploadTransferState.TRANSFER_FROM_OBS, progress, null)
            }
        }

        // Replaces the 30-second start-up timeout with the 10-second transfer timeout and reports
        // SETUP.
        override fun onFileTransferStart() {
            this@FileUploader.updateListener?.let {
                if (this@FileUploader.timer != null) {
                    cancelTimer()
                }
                this@FileUploader.timer = Timer("File Upload Timeout Timer", false)
                this@FileUploader.timer?.schedule(object : TimerTask() {
                    override fun run() {
                        Logger.getInstance(context).e(this.javaClass.simpleName, "File upload timeout occurred, close session.")

                        hasCompleted = true
                        updateListener?.let { it(FileUploadTransferState.ERROR_TRANSFER_FROM_OBS, 0.0, null)}

                        car.internalDisconnect()
                    }
                }, TIMEOUT_MS)
                it(FileUploadTransferState.SETUP, 0.0, null)
            }
        }

        override fun onFileTransferEnd(path: Path?) {
            // Set before the listener is called, so it is already true while the end states are
            // reported.
            hasCompleted = true

            // TRANSFER_TO_CCOM is reported with 1.0 even when path is null; in that case
            // ERROR_TRANSFER_FROM_OBS follows straight away.
            this@FileUploader.updateListener?.let {
                cancelTimer()
                it(FileUploadTransferState.TRANSFER_TO_CCOM, 1.0, path)
            }

            if (path == null) {
                this@FileUploader.updateListener?.let {
                    it(FileUploadTransferState.ERROR_TRANSFER_FROM_OBS, 1.0, null)
                }
            } else {
                // The result comes back through the callback, which reports DONE or
                // ERROR_TRANSFER_TO_CCOM.
                CLib.getInstance(context).sendFileToCCom(path) { success ->
                    this@FileUploader.updateListener?.let {
                        if (success) {
                            it(FileUploadTransferState.DONE, 1.0, path)
                        } else {
                            it(FileUploadTransferState.ERROR_TRANSFER_TO_CCOM, 1.0, path)
                        }
                    }
                }
            }

            // The disconnect is scheduled 1.5 s later whether or not the CCom send has finished.
            Handler(Looper.getMainLooper()).postDelayed({
                car.internalDisconnect()
            }, 1500)
        }
    }, context)

    /**
     * Receives the state, a progress value and the received file path; it stays null until
     * performFileUpload sets it.
     */
    private var updateListener: ((FileUploadTransferState, Double, Path?) -> Unit)? = null

    internal fun fileTransferStarted(numberOfFiles: Int, status: Int) {
        Logger.getInstance(context).info(this.javaClass.simpleName, "Start file upload for ${numberOfFiles} files. Status ${status}.")

        // The car's organisation and vehicle ids are passed to the bridge as strings.
        yModemBridge.startFileTransfer(numberOfFiles, CLibVehicle(car.name, car.btAddress, car.organizationId.toString(), car.vehicleId.toString()))
    }

    internal fun fileTransferUpdated(data: DataTransfer) {
        Logger.getInstance(context).info(this.javaClass.simpleName, "Update file upload data: ${data.packet.size} Byte.")

        yModemBridge.addPacketToStream(data)
    }

    /**
     * Calling this again replaces both the listener and the pending timer.
     */
    internal fun performFileUpload(updateListener: (FileUploadTransferState, Double, Path?) -> Unit) {
        this.updateListener = updateListener
        updateListener(FileUploadTransferState.INIT, 0.0, null)

        if (timer != null) {
            cancelTimer()
        }
        timer = Timer("file Upload Timeout Timer", false)
        // Fires after 30 s unless onFileTransferStart or a progress event has replaced this timer
        // first.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                Logger.getInstance(context).e(this.javaClass.simpleName, "File upload initialization timeout occurred, close session.")

                hasCompleted = true
                this@FileUploader.updateListener?.let { it(FileUploadTransferState.ERROR_TRANSFER_FROM_OBS, 0.0, null)}

                car.internalDisconnect()
            }
        }, INIT_TIMEOUT_MS)

        // The service request goes out only after the timer is started, so a car that never
        // answers is caught by the timeout.
        actionHandler.performService(Interceptor.Service.FILE_UPLOAD, car, null)
    }

    companion object {
        const val INIT_TIMEOUT_MS = 1000L * 30 // 30 Seconds
        const val TIMEOUT_MS = 1000L * 10 // 10 Seconds
    }
}
