/*
 * Parses a vehicle data response from raw bytes. After a 16-byte prefix come a 4-byte request ID,
 * a 4-byte big-endian data length and that many bytes of vehicle data. Input that is too short is
 * logged and leaves the fields null. encoded() returns an empty array, since this message is only
 * decoded.
 */
package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.utils.Logger;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Received by the vehicle after sending a vehicle data request
 */
public class MessageVehicleDataResponse extends MessageProtocolDecodable {

    public byte[] requestId;
    public byte[] vehicleData;

    public MessageVehicleDataResponse(byte[] data) {
        super(data);
        Logger logger = Logger.Companion.getDefault();
        // The minimum is 25 bytes: 16 prefix bytes, 4 for the request ID, 4 for the length and at
        // least 1 data byte.
        if(data.length < 16+4+4+1) {
            if(logger != null)
                logger.error("MessageVehicleDataResponse", "raw data too short for a vehicle data response");
            return;
        }
        requestId = Arrays.copyOfRange(data,16,16+4);
        // ByteBuffer reads big-endian by default, so the bytes 00 00 01 00 give a length of 256.
        int vehDataLength = ByteBuffer.wrap(Arrays.copyOfRange(data,16+4,16+4+4)).getInt();
        // For example, 30 bytes of input leave 6 bytes after offset 24, so a declared length of 8
        // is rejected; bytes past the declared length are ignored.
        if(data.length-(16+4+4) < vehDataLength) {
            if(logger != null)
                logger.error("MessageVehicleDataResponse", "payload is too short, does not match the specified length of " + vehDataLength);
            return;
        }
        byte[] rawVehicleData = Arrays.copyOfRange(data, 16+4+4, 16+4+4+vehDataLength);
        vehicleData = new byte[vehDataLength];
        for(int i=0;i<vehDataLength;i++) {
            vehicleData[i] = rawVehicleData[i];
        }
    }


    public byte[] getRequestId() {
        return requestId;
    }

    public byte[] getVehicleData() {
        return vehicleData;
    }

    @Override
    public byte[] encoded() {
        byte[] empty = {};
        return empty;
    }
}
