/*
 * Builds the request that starts a file transfer from the vehicle, with a two-byte payload: the
 * file index followed by the file type code. encoded() hashes the encoded header followed by that
 * payload with SHA-256, has the header encode itself with the hash, and returns the signed header
 * followed by the payload. TypeOfFile maps the enum constants to their byte codes and back.
 */
package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.networking.MessageId;
import ch.landerel.ccorebtlib.utils.Hasher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This can be used to receive log files or other files from the vehicle.
 */
public class StartFileTransferRequest extends MessageProtocol {

    public int fileIndex;
    public TypeOfFile fileType;

    public StartFileTransferRequest(int version, String vehicleSn, String dongleSn, int fileIndex, TypeOfFile fileType) {
        super();
        header = new MessageHeader(MessageType.START_FILE_TRANSFER, version, vehicleSn, dongleSn);
        // Long.parseLong requires both serial numbers to be decimal strings that fit in a long;
        // otherwise construction throws NumberFormatException.
        messageId = new MessageId(0,Long.parseLong(vehicleSn),Long.parseLong(dongleSn));
        this.fileIndex = fileIndex;
        this.fileType = fileType;
    }

    @Override
    public byte[] encoded() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(outputStream);

        //signed header followed by the payload
        ByteArrayOutputStream unencryptedOutputStream = new ByteArrayOutputStream();
        DataOutputStream unencryptedDataOutputStream = new DataOutputStream(unencryptedOutputStream);

        try {
            // Only the low 8 bits of fileIndex are written, so index 256 goes out as 0.
            dataOutputStream.writeByte(fileIndex);
            // fileType must be set before encoding, because its code is read here directly.
            dataOutputStream.writeByte(fileType.value);

            byte[] headerEncoded = header.encoded();
            byte[] payload = outputStream.toByteArray();
            byte[] combined = new byte[headerEncoded.length + payload.length];
            System.arraycopy(headerEncoded, 0, combined, 0, headerEncoded.length);
            System.arraycopy(payload, 0, combined, headerEncoded.length, payload.length);
            // The hash covers the header and the payload together, so both must be final before
            // encoding.
            byte[] hashed = Hasher.getSHA256Hash(combined);
            unencryptedDataOutputStream.write((header.encodeHeader(hashed)));
            unencryptedDataOutputStream.write(outputStream.toByteArray());
        } catch (IOException e) {
            // On an IOException the trace is printed, and a partial or empty byte array is
            // returned.
            e.printStackTrace();
        }
        return unencryptedOutputStream.toByteArray();
    }

    public enum TypeOfFile {
        ALL(0),
        CORE_LOG_ONLY(1),
        COM_TOUCH_LOG_ONLY(2);

        public final int value;

        TypeOfFile(int value) {
            this.value = value;
        }

        public static TypeOfFile fromInteger(int value) {
            // Masking with 0xFF lets a signed byte be passed directly; -1 becomes 255, which
            // returns null like any unknown code.
            switch(value&0xFF) {
                case 0:
                    return ALL;
                case 1:
                    return CORE_LOG_ONLY;
                case 2:
                    return COM_TOUCH_LOG_ONLY;
                default:
                    return null;
            }
        }
    }
}
