package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.networking.MessageId;
import ch.landerel.ccorebtlib.utils.Converter;
import ch.landerel.ccorebtlib.utils.Hasher;
import ch.landerel.ccorebtlib.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The base class for a remote function message.
 * <p>
 * The different types of remote function contains their own parameters.
 */
public class MessageRemoteFunction extends MessageProtocol {

	public Function function;
	public byte[] requestId;
	public byte[] parameters;

	/**
	 * Create a new remote function message.
	 *
	 * @param index          the message index
	 * @param function       the remote function
	 * @param organisationId the organisation id of the sender
	 * @param vehicleId      the vehicle id of the sender
	 * @param requestId      the local request id (in order to send an answer)
	 */
	public MessageRemoteFunction(int index, Function function, String organisationId, String vehicleId, byte[] requestId) {
		super();
		header = new MessageHeader(MessageType.REMOTE_FUNCTION, index, organisationId, vehicleId);
		// requestId is hashed into an int for the message id, and the organisation and vehicle ids
		// must parse as numbers.
		messageId = new MessageId(Converter.bytesToInt(requestId), Long.parseLong(organisationId), Long.parseLong(vehicleId));
		this.function = function;
		this.requestId = requestId.clone();
	}

	/**
	 * Add the function parameters to the message.
	 *
	 * @param parameters the function parameters, maximum size is 16 bytes
	 */
	public void addFunctionParameters(byte[] parameters) {
		// Oversized parameters are ignored with a log message, leaving any earlier parameters in
		// place.
		if (parameters.length > 16) {
			Logger logger = Logger.Companion.getDefault();
			if (logger != null) {
				logger.error("MessageRemoteFunction", "function parameters should be lower then 16 bytes, currently it's " + parameters.length + " bytes");
			}
			return;
		}
		this.parameters = parameters.clone();
	}

	@Override
	public byte[] encoded() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
		DataOutputStream dos2 = new DataOutputStream(baos2);


		try {
			// A wrong length is only warned about, and the payload offsets after it shift by the
			// difference.
			if (requestId.length != 4) {
				Logger logger = Logger.Companion.getDefault();
				if (logger != null) {
					logger.warn("MessageRemoteFunction", "requestId should be of length 4 bytes but has length " + requestId.length + " bytes");
				}
			}

			// Write request id
			dos.write(requestId);
			dos.writeByte(function.code);    // Function code

			// Unmapped octets
			dos.write(new byte[]{0x00, 0x00, 0x00, 0x00});

			// These four bytes are fixed values in the payload, written between the unmapped
			// octets.
			dos.write(0x7F);
			dos.write(0x00);

			dos.writeByte(0x04);
			dos.write(0x08);

			// Unmapped octets
			byte[] reservedOctets = new byte[12];
			Arrays.fill(reservedOctets, (byte) 0x00);
			dos.write(reservedOctets);

			// Write function parameters
			if (parameters != null) {
				dos.write(parameters);
			}

			// Hash the plain header followed by the payload
			byte[] headerTmp = header.encoded();
			byte[] data = baos.toByteArray();
			byte[] unhashedMessage = new byte[headerTmp.length + data.length];
			System.arraycopy(headerTmp, 0, unhashedMessage, 0, headerTmp.length);
			System.arraycopy(data, 0, unhashedMessage, headerTmp.length, data.length);

			byte[] hashedData = Hasher.getSHA256Hash(unhashedMessage);
			// The header carries the last 4 bytes of the hash
			dos2.write(header.encodeHeader(hashedData));
			dos2.write(baos.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos2.toByteArray();
	}

	public Function getFunction() {
		return function;
	}

	public byte[] getRequestId() {
		return requestId;
	}

	public enum Function {
		LOGOUT(0x10),
		END_RES(0x11),
		LOGIN(0x13);

		public final int code;

		private Function(int code) {
			this.code = code;
		}

		public static Function fromInteger(int code) {
			// Masking lets a signed byte such as (byte)0x13 match.
			switch (code & 0xFF) {
				case 0x10:
					return LOGOUT;
				case 0x11:
					return END_RES;
				case 0x13:
					return LOGIN;
			}
			return null;
		}
	}
}
