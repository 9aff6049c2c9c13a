/*
 * Maps a protocol version number to feature flags for a car: version 0 keeps the defaults, version
 * 1 turns on multi-group requests and vehicle state and drops the legacy GPS group, and any other
 * version also turns on encryption key exchange and sensitive-data omission.
 */
package ch.landerel.ccorebtlib.entities.internal

internal data class CarCapabilities(internal val version: Int) {
    // 0. all cars
    internal var usesLegacyGPSGroup = true // use as default to later detect cars with new group for usage
        private set
    internal var multiGroupRequests = false
        private set
    internal var vehicleState = false
        private set
    internal var encryptionKeyExchange = false
    internal var omitsSensitiveData= false

    companion object {
        internal val default = CarCapabilities(0)
    }

    // sets the capabilities of this version, version 0 keeps the defaults
    init {
        // Any version other than 0 or 1, such as 7 or -1, takes the else branch and gets the same
        // flags as version 2.
        when (version) {
            0 -> {}
            1 -> {
                multiGroupRequests = true
                vehicleState = true
                usesLegacyGPSGroup = false
            }
            2 -> {
                multiGroupRequests = true
                vehicleState = true
                usesLegacyGPSGroup = false
                encryptionKeyExchange = true
                omitsSensitiveData = true
            }
            else -> {
                multiGroupRequests = true
                vehicleState = true
                usesLegacyGPSGroup = false
                encryptionKeyExchange = true
                omitsSensitiveData = true
            }
        }
    }
}
