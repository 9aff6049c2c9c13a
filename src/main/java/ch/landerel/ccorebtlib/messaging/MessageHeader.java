package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.utils.Converter;
import ch.landerel.ccorebtlib.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The header of a message.
 * <p>
 * It contains the mandatory {@link MessageType}, and additionally an index,
 * the organisation id, as well as the vehicle id the message is sent to.
 */
public class MessageHeader extends MessageProtocol {

	/**
	 * The header is 16 bytes: type, two zero bytes, 2-byte index, 2-byte organisation, two zero
	 * bytes, 3-byte vehicle, and a 4-byte hash tail.
	 */
	public static final int LENGTH = 16;

	public MessageType type;
	public int index;
	public String organisationId;
	public String vehicleId;

	/**
	 * Create a new message header with given values;
	 *
	 * @param type           the message type
	 * @param index          the index
	 * @param organisationId the callback organisation id
	 * @param vehicleId      the callback vehicleId
	 */
	public MessageHeader(MessageType type, int index, String organisationId, String vehicleId) {
		this.type = type;
		this.index = index;
		this.organisationId = organisationId;
		this.vehicleId = vehicleId;
	}

	/**
	 * Encodes the header into a byte array that will be used as payload in a bluetooth packet.
	 *
	 * @param payloadData the payload hash whose last 4 bytes end this header, null for non-payload encoding
	 * @return the encoded header
	 */
	public byte[] encodeHeader(byte[] payloadData) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try {
			dos.writeByte(type.code);    // Write message type
			dos.write(new byte[]{0x00, 0x00});

			// * Index (2 octets) *
			byte[] indexArray = new byte[2];
			// The index is written big-endian, so only its low 16 bits survive; 0x12345 is written
			// as 0x23 0x45.
			indexArray[0] = (byte) ((index >>> 8) & 0xFF);
			indexArray[1] = (byte) (index & 0xFF);
			dos.write(indexArray);

			// * Organisation code (last two octets, highest bit cleared) *
			int orgCode = Integer.parseInt(organisationId);
			byte[] orgIdArray = Converter.intToBytes(orgCode);
			// Only 15 bits of the organisation id fit, so 0x8001 is encoded as 0x0001.
			dos.writeByte(orgIdArray[2] & 0b01111111);
			dos.writeByte(orgIdArray[3]);

			// * Unmapped octets *
			dos.write(new byte[]{0b00000000, 0b00000000});

			// * Vehicle id (last three octets, only low nibble of the first one)
			int vinCode = Integer.parseInt(vehicleId);
			byte[] vinIdArray = Converter.intToBytes(vinCode);
			// Only 20 bits of the vehicle id are kept, so 0x1ABCDEF is encoded as 0x0ABCDEF.
			dos.writeByte((vinIdArray[1] & 0b00001111));
			dos.writeByte(vinIdArray[2]);
			dos.writeByte(vinIdArray[3]);

			// Write last 4 octets
			if ((payloadData != null) && (payloadData.length == 32)) {
				// last 4 bytes of the 32 byte hash
				byte[] mac = new byte[4];
				System.arraycopy(payloadData, 28, mac, 0, 4);
				dos.write(mac);
			} else {
				dos.write(new byte[]{0, 0, 0, 0});
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	@Override
	public byte[] encoded() {
		return this.encodeHeader(null);
	}

	public int getIndex() {
		return index;
	}

	public String getOrganisationId() {
		return organisationId;
	}

	public MessageType getProtocolType() {
		return type;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	/**
	 * Create a header from raw data.
	 *
	 * @param rawData the raw data
	 */
	public MessageHeader(byte[] rawData) {
		Logger logger = Logger.Companion.getDefault();

		if (rawData.length < 1) {
			if (logger != null) {
				logger.error("MessageHeader", "Raw data is too short.");
			}
			return;
		}
		type = MessageType.fromInteger(rawData[0] & 0xFF);

		// DATA_TRANSFER frames carry no header, so the ids stay empty and the index stays 0.
		if (type == MessageType.DATA_TRANSFER) {
			if (logger != null) {
				logger.debug("MessageHeader", "Invalid message header for type " + type + ". Init with default values.");
			}
			index = 0;
			organisationId = "";
			vehicleId = "";
			return;
		}

		// Exactly 16 bytes is rejected as well, so a header followed by no payload leaves the
		// fields null or 0.
		if (rawData.length <= 16) {
			if (logger != null) {
				logger.error("MessageHeader", "Raw data has too less bytes to be a message header.");
			}
			return;
		}
		if (!MessageDecoder.newProtocolTypes().contains(type)) {
			return;
		}

		// getShort is signed, so a wire index of 0x8000 or above becomes negative.
		index = ByteBuffer.wrap(rawData, 3, 2).getShort();    // 2 bytes

		// Organisation id: bytes 5 and 6, highest bit cleared
		byte[] orgId = new byte[4];
		orgId[0] = 0x00;
		orgId[1] = 0x00;
		orgId[2] = rawData[5];
		orgId[3] = rawData[6];

		orgId[2] = (byte) (orgId[2] & 0b01111111);

		ByteBuffer bb = ByteBuffer.wrap(orgId);
		organisationId = bb.getInt() + "";    // Big Endian

		// Vehicle id: bytes 8 to 11, only the low nibble of byte 9 and bytes 10 and 11 are kept
		byte[] vinId = new byte[4];
		vinId[0] = rawData[8];
		vinId[1] = rawData[9];
		vinId[2] = rawData[10];
		vinId[3] = rawData[11];
		vinId[0] = (byte) (vinId[0] & 0b00000000);
		vinId[1] = (byte) (vinId[1] & 0b00001111);
		vinId[2] = (byte) (vinId[2] & 0b11111111);
		vinId[3] = (byte) (vinId[3] & 0b11111111);

		ByteBuffer bb2 = ByteBuffer.wrap(vinId);
		vehicleId = bb2.getInt() + "";    // Big Endian
	}
}
