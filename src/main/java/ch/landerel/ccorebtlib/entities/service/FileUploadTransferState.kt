/*
 * Stages a file upload listener receives, including two error end states.
 */
package ch.landerel.ccorebtlib.entities.service

enum class FileUploadTransferState {
    INIT,
    SETUP,
    TRANSFER_FROM_OBS,
    TRANSFER_TO_CCOM,
    BLE_TRANSFER_DONE,
    DONE,
    ERROR_TRANSFER_FROM_OBS,
    ERROR_TRANSFER_TO_CCOM,
}
