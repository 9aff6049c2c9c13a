/*
 * Builds a vehicle data request. The constructor copies the request ID and both group lists, and
 * the append methods extend those lists. encoded() writes the payload, hashes the encoded header
 * followed by that payload with SHA-256, has the header encode itself with that hash, and returns
 * the signed header followed by the payload. The UpdateMode and DataGroup enums supply the
 * one-byte codes written into the payload. Groups appended after a call to encoded() only appear
 * in later encodings.
 */
package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.memdump.generator.KaiTaiGroup;
import ch.landerel.ccorebtlib.networking.MessageId;
import ch.landerel.ccorebtlib.utils.Hasher;
import ch.landerel.ccorebtlib.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Message to request data from the vehicle
 */
public class MessageVehicleData extends MessageProtocol {

    public byte[] requestId;
    public UpdateMode updateMode;
    public ArrayList<DataGroup> requestGroups;
    public ArrayList<KaiTaiGroup> sendGroups;

    public MessageVehicleData(int version, String vehicleSn, String dongleSn, byte[] requestId, List<DataGroup> requestGroups, List<KaiTaiGroup> sendGroups, UpdateMode updateMode) {
        super();
        this.header = new MessageHeader(MessageType.VEHICLE_DATA_REQUEST, version, vehicleSn, dongleSn);
        // Carries the key exchange, so it is sent before the session is secured.
        requiresEncryption = false;
        // The message ID is built from the serial numbers, so both must be decimal digit strings
        // that fit in a long; otherwise Long.parseLong throws NumberFormatException and no message
        // is created.
        messageId = new MessageId(0,Long.parseLong(vehicleSn),Long.parseLong(dongleSn));
        // The array and both lists are copied, so later changes to the caller's request ID or
        // lists do not alter this message.
        this.requestId = requestId.clone();
        this.updateMode = updateMode;
        this.requestGroups = new ArrayList<>(requestGroups);
        this.sendGroups = new ArrayList<>(sendGroups);
    }

    public void appendRequestGroup(DataGroup requestGroup) {
        // Request groups are kept unique here, so appending VEHICLE_STATE twice still writes its
        // code 7 only once; send groups are not deduplicated.
        if(!requestGroups.contains(requestGroup))
            requestGroups.add(requestGroup);
    }

    public void appendSendGroup(KaiTaiGroup sendGroup) {
        sendGroups.add(sendGroup);
    }

    @Override
    public byte[] encoded() {
        //Payload layout:
        //request ID (4 bytes)
        //update mode (1 byte)
        //number of requested data groups (1 byte)
        //data_group (1 byte each)
        //streams of the groups to send
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(outputStream);

        //signed header followed by the payload
        ByteArrayOutputStream unencryptedOutputStream = new ByteArrayOutputStream();
        DataOutputStream unencryptedDataOutputStream = new DataOutputStream(unencryptedOutputStream);

        try {
            // A request ID of the wrong length is only logged, not rejected, so a 3-byte ID shifts
            // every later payload byte back by one position.
            if(requestId.length != 4) {
                Logger logger = Logger.Companion.getDefault();
                if(logger != null)
                    logger.warn("MessageVehicleData", "requestId should be of length 4 bytes but has length " + requestId.length + " bytes");
            }
            dataOutputStream.write(requestId);
            dataOutputStream.writeByte(updateMode.getValue());

            if(requestGroups != null) {
                // The count takes one byte and writeByte keeps only the low 8 bits, so a list of
                // 256 groups would be counted as 0.
                dataOutputStream.writeByte(requestGroups.size());
            } else {
                dataOutputStream.writeByte(0);
            }
            if(requestGroups != null) {
                for(DataGroup dataGroup : requestGroups) {
                    dataOutputStream.writeByte(dataGroup.getValue());
                }
            }
            if(sendGroups != null) {
                for(KaiTaiGroup data : sendGroups) {
                    // Each send group's stream is appended as is, with no length or count written
                    // before it.
                    dataOutputStream.write(data.generateStream());
                }
            }

            byte[] headerEncoded = header.encoded();
            byte[] payload = outputStream.toByteArray();
            byte[] combined = new byte[headerEncoded.length + payload.length];
            System.arraycopy(headerEncoded, 0, combined, 0, headerEncoded.length);
            System.arraycopy(payload, 0, combined, headerEncoded.length, payload.length);
            // The hash covers the unsigned header bytes plus the whole payload, so both must be
            // complete before it is computed.
            byte[] hashed = Hasher.getSHA256Hash(combined);
            unencryptedDataOutputStream.write((header.encodeHeader(hashed)));
            unencryptedDataOutputStream.write(outputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return unencryptedOutputStream.toByteArray();
    }

    public enum UpdateMode {
        /**
         * Requests this data only once
         */
        REQUEST_ONCE(0),
        /**
         * Requests this data on every event
         */
        ON_EVENT(1);

        public final int value;

        UpdateMode(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    public enum DataGroup {
        ACCESSORY(5),
        VEHICLE_STATE(7),
        GSM_CONNECTION_STATE(9),
        ACCESSORY_STATE_LEGACY(10),
        GPS_STATE_LEGACY(11),
        DEVICE_STATE(12),
        GPS_STATE(16),
        VEHICLE_USAGE(17),
        ACCESSORY_STATE(18),
        PUBLIC_KEY(20),
        CHIP_ID(21),
        DASHBOARD(26);

        public final int value;

        DataGroup(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }
}
