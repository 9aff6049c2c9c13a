/*
 * Decodes the manufacturer-specific payload of an advertisement into numeric fields and an
 * optional trailing name. It checks the size, slices fixed byte ranges and hands each slice to
 * Converter, whose conversion decides the resulting numbers.
 */
package ch.landerel.ccorebtlib.bluetooth;

import ch.landerel.ccorebtlib.utils.Converter;
import ch.landerel.ccorebtlib.utils.Logger;

import java.util.Arrays;

public class ScanDiscoveryManufacturerData {

    public int version;
    public int serialNumber;
    public int vehicleId;
    public int organisationId;
    public int flags;
    public String additionalName;

    public ScanDiscoveryManufacturerData(byte[] data) throws IllegalArgumentException {

        Logger logger = Logger.Companion.getDefault();

        // Accepted sizes are 13 to 31 bytes inclusive, and both checks log before throwing
        // IllegalArgumentException.
        if (data.length < 13) {
            logger.error("ManufacturerData", "Manufacturer data should have at least 13 bytes, has " + data.length + " bytes.");
            throw new IllegalArgumentException("Manufacturer data is too short.");
        }
        if (data.length > 31) {
            logger.error("ManufacturerData", "Manufacturer data should have less then or equal 31 bytes, has " + data.length + " bytes.");
            throw new IllegalArgumentException("Manufacturer data is too long.");
        }

        flags = data[2] & 0xff;
        // Flag values above 1 are only logged, and the object is still built.
        if (flags > 1) {
            logger.error("ManufacturerData", "Manufacturer data has unknown flags "+flags);
        }

        // Layout: bytes 0-1 versionNumberBytes, byte 2 flags, bytes 3-5 serialNumber, bytes 6-9
        // vehicleId, bytes 10-11 organisationId, byte 12 version, and bytes 13 onward the
        // additional name.
        byte [] versionNumberBytes = Arrays.copyOfRange(data, 0, 2);
        byte [] serialNumberBytes = Arrays.copyOfRange(data, 3, 6);
        byte [] objektIdBytes = Arrays.copyOfRange(data, 6, 10);
        byte [] cityIdBytes = Arrays.copyOfRange(data, 10, 12);
        byte [] versionBytes = Arrays.copyOfRange(data, 12, 13);
        byte [] additionalNameBytes = null;

        // optional additional name
        if (data.length > 13) {
            // For a 20-byte payload this takes the last seven bytes, indices 13 to 19.
            additionalNameBytes = Arrays.copyOfRange(data, 13, data.length);
        }


        Converter.bytesToShort(versionNumberBytes);
        serialNumber = Converter.bytesToInt(serialNumberBytes);
        vehicleId = Converter.bytesToInt(objektIdBytes);
        organisationId = Converter.bytesToInt(cityIdBytes);
        version = Converter.bytesToShort(versionBytes);

        if (additionalNameBytes != null) {
            additionalName = new String(additionalNameBytes);
        } else {
            // Empty rather than null, so ScanDiscovery.getCompleteName can append it directly.
            additionalName = "";
        }
    }

    public String getAdditionalName() {
        return additionalName;
    }

    public int getFlags() {
        return flags;
    }

    public int getOrganisationId() {
        return organisationId;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "ManufacturerData v" + version + ": serialNo " + serialNumber + ", vehicleId " + vehicleId + ", organisationId " + organisationId + ", flags " + flags;
    }
}
