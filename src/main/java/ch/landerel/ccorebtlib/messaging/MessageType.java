/*
 * Maps a frame's first byte to its message type and back through each constant's code.
 */
package ch.landerel.ccorebtlib.messaging;

/**
 * Enum used to represent the type of message
 */
public enum MessageType {
	UNKNOWN(0x00),
	OTHER(0xFF),
	OBS_INIT(0x5B),
	NOTIFICATION(0x60),
	REMOTE_FUNCTION(0xC8),
	REMOTE_FUNCTION_ANSWER(0xC9),
	VEHICLE_DATA_REQUEST(0xCA),
	VEHICLE_DATA_RESPONSE(0xCB),
	KEY_EXCHANGE_REQUEST(0xCC),
	KEY_EXCHANGE_RESPONSE(0xCD),
	START_FILE_TRANSFER(0xCE),
	DATA_TRANSFER(0xCF);

	public final int code;

	MessageType(int code) {
		this.code = code;
	}

	public static MessageType fromInteger(int code) {
		// Masking to 8 bits lets a signed byte match: (byte) 0xCF is -49, and -49 & 0xFF is 0xCF,
		// which gives DATA_TRANSFER. Unlisted codes, including 0xFF, fall to UNKNOWN, so OTHER is
		// never returned here.
		switch (code & 0xFF) {
			case 0x00:
				return UNKNOWN;
			case 0x5B:
				return OBS_INIT;
			case 0x60:
				return NOTIFICATION;
			case 0xC8:
				return REMOTE_FUNCTION;
			case 0xC9:
				return REMOTE_FUNCTION_ANSWER;
			case 0xCA:
				return VEHICLE_DATA_REQUEST;
			case 0xCB:
				return VEHICLE_DATA_RESPONSE;
			case 0xCC:
				return KEY_EXCHANGE_REQUEST;
			case 0xCD:
				return KEY_EXCHANGE_RESPONSE;
			case 0xCE:
				return START_FILE_TRANSFER;
			case 0xCF:
				return DATA_TRANSFER;
			default:
				return UNKNOWN;
		}
	}
}
