package de.torralix.fleetbutler.helper

import de.torralix.fleetbutler_sdk.models.DeviceData

/**
 * Helper class for device data
 */
public class DeviceDataHelper
{

    // region Companion
    public companion object
    {
        /**
         * Checks, if the device data only support Bluetooth as the communication type
         *
         * @param deviceData The device data to check
         *
         * @return true, if only bluetooth is supported
         */
        @JvmStatic
        public fun isClientOnlyCommunications(deviceData: DeviceData?): Boolean
        {
            // Missing device data counts as not client only.
            if (deviceData == null) { return false }


            // Every flag must be set explicitly; a null flag fails its comparison, so unknown
            // support is never counted as client only.
            return deviceData.supportsBleConnection == true &&
                    deviceData.supportsClientLock == true &&
                    deviceData.supportsRemoteLock == false &&
                    deviceData.supportsClientUnlock == true &&
                    deviceData.supportsRemoteUnlock == false
        }
    }

    // endregion

}
