/*
 * Decodes the vehicle's reply to a start file transfer request, taking the number of files from
 * byte 16 and a status code from byte 17 of the raw data. Input shorter than 18 bytes is logged
 * and leaves both fields at 0. encoded() returns an empty array.
 */
package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.utils.Logger;

/**
 * Is sent as a response to a start file transfer request
 */
public class StartFileTransferResponse extends MessageProtocolDecodable {
    public int numberOfFiles;
    public int status;

    public StartFileTransferResponse(byte[] data) {
        super(data);
        if(data.length < 16+2) {
            Logger logger = Logger.Companion.getDefault();
            if(logger != null)
                logger.error("StartFileTransferResponse","Raw data too short for a start file transfer response.");
            return;
        }
        // The bytes are cast without masking, so values above 127 come out negative; for example,
        // 0xC8 becomes -56.
        numberOfFiles = (int)data[16];
        status = (int)data[17];
    }

    public int getNumberOfFiles() {
        return numberOfFiles;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public byte[] encoded() {
        byte[] empty = {};
        return empty;
    }
}
