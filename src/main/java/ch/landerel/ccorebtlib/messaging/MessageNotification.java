/*
 * Parses an incoming notification frame. After the 16-byte header, byte 16 holds the protocol id,
 * bytes 17 to 20 the request id and bytes 21 and 22 a big-endian status, with an optional
 * little-endian error code in bytes 23 and 24. encoded() returns an empty array.
 */
package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.utils.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * A notification message.
 */
public class MessageNotification extends MessageProtocolDecodable {

	public int protocolId;
	public byte[] requestId;
	public Status status;
	public short error;

	/**
	 * This method will handle an incoming notification
	 */
	public MessageNotification(byte[] data) {
		super(data);
		// 23 bytes is the header, protocol id, request id and both status bytes; shorter data
		// leaves protocolId 0 and requestId and status null.
		if (data.length < 23) {
			Logger logger = Logger.Companion.getDefault();
			if (logger != null) {
				logger.error("MessageNotification", "Raw data stream is too short for a notification (is " + data.length + " bytes, should be 23bytes).");
			}
			return;
		}
		protocolId = data[MessageHeader.LENGTH];

		requestId = Arrays.copyOfRange(data, MessageHeader.LENGTH + 1 /* protocol id */, MessageHeader.LENGTH + 1 /* protocol id */ + 4 /* request id */);
		// The two leading zero bytes make this the unsigned 16-bit value, so bytes 00 05 give 5,
		// INIT_COMPLETE.
		status = Status.fromInteger(ByteBuffer.wrap(new byte[]{0x00, 0x00, data[21], data[22]}).getInt());

		// Error code is little endian and only present in longer notifications
		if (data.length >= 25) {
			error = ByteBuffer.wrap(new byte[]{data[23], data[24]}).order(ByteOrder.LITTLE_ENDIAN).getShort();
		}
	}

	public short getError() {
		return error;
	}

	public int getProtocolId() {
		return protocolId;
	}

	public byte[] getRequestId() {
		return requestId;
	}

	public Status getStatus() {
		return status;
	}

	public enum Status {
		INIT_READY(0),
		WAIT_FOR_SERVER(1),
		FILE_DOWNLOAD(2),
		FW_UPDATE(3),
		CONFIG(4),
		INIT_COMPLETE(5)
		;

		public final int code;

		Status(int code) {
			this.code = code;
		}

		/**
		 * Codes above 5 give null, not a default.
		 */
		public static Status fromInteger(int code) {
			switch (code & 0xFFFF) {
				case 0:
					return INIT_READY;
				case 1:
					return WAIT_FOR_SERVER;
				case 2:
					return FILE_DOWNLOAD;
				case 3:
					return FW_UPDATE;
				case 4:
					return CONFIG;
				case 5:
					return INIT_COMPLETE;
			}
			return null;
		}

		public int getValue() {
			return code;
		}
	}

	@Override
	public byte[] encoded() {
		return new byte[0];
	}
}
