package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.entities.Car;
import ch.landerel.ccorebtlib.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A decoder for incoming messages in the custom protocol.
 */
public class MessageDecoder {

	public Logger logger = Logger.Companion.getDefault();

	/**
	 * Return the list of messages types that uses the new header format.
	 *
	 * @return the new message types
	 */
	public static List<MessageType> newProtocolTypes() {
		ArrayList<MessageType> types = new ArrayList<>();
		types.add(MessageType.REMOTE_FUNCTION_ANSWER);
		types.add(MessageType.VEHICLE_DATA_RESPONSE);
		types.add(MessageType.NOTIFICATION);
		types.add(MessageType.START_FILE_TRANSFER);
		types.add(MessageType.DATA_TRANSFER);
		return types;
	}

	/**
	 * Return a boolean indicating is the given data are of the new protocol format.
	 *
	 * @param data the data to check
	 * @return true if used with new protocol
	 */
	public static boolean isNewProtocol(byte[] data) {
		// Reading data[0] throws on an empty array.
		MessageType type = MessageType.fromInteger(data[0]);
		return newProtocolTypes().contains(type);
	}

	public static List<MessageType> messagesWithLegacyHeader() {
		ArrayList<MessageType> types = new ArrayList<>();
		types.add(MessageType.OBS_INIT);
		return types;
	}

	/**
	 * Decode a response for the received remote function answer.
	 * <p>
	 * Will return a valid object if the function id is valid ({@link MessageRemoteFunction.Function})
	 *
	 * @param message the remote function answer
	 * @return a command answer (login, logout, end reservation), null if unable to decode
	 */
	public CommandResponse decodeCommandAnswer(MessageProtocol message) {
		CommandResponse response = null;

		// Any other message type gives null rather than an exception, so callers must check for
		// null.
		if (!(message instanceof MessageRemoteFunctionAnswer)) {
			logger.warn("MessageDecoder", "Unable to decode command answer: message is not a remote function answer.");
			return null;
		}
		MessageRemoteFunctionAnswer answer = (MessageRemoteFunctionAnswer) message;
		// A function that failed to map is null here, and switching on null throws
		// NullPointerException.
		switch (answer.getFunction()) {
			case LOGIN:
				response = new CommandLoginResponse(answer);
				break;
			case LOGOUT:
				response = new CommandLogoutResponse(answer);
				break;
			case END_RES:
				response = new CommandEndReservationResponse(answer);
				break;
		}
		return response;
	}

	/**
	 * Decodes the raw data into an array of bytes into a {@link MessageProtocolDecodable}.
	 * <p>
	 * Depending on the message type, one of the following decoded messages will be returned:
	 * <ul>
	 *  <li> {@link MessageRemoteFunctionAnswer} for {@link MessageType#REMOTE_FUNCTION_ANSWER}
	 *  <li> {@link MessageVehicleDataResponse} for {@link MessageType#VEHICLE_DATA_RESPONSE}
	 *  <li> {@link MessageNotification} for {@link MessageType#NOTIFICATION}
	 *  <li> {@link StartFileTransferResponse} for {@link MessageType#START_FILE_TRANSFER}
	 *  <li> {@link MessageDataTransfer} for {@link MessageType#DATA_TRANSFER}
	 * </ul><p>
	 * Other message types are returned as {@link MessageRaw}.
	 *
	 * @param data   the raw data
	 * @param sender the sender of this message
	 * @return a decoded message object, null if the data is too short
	 */
	public MessageProtocolDecodable decodeMessage(byte[] data, Car sender) {

		int size = data.length;
		// DATA_TRANSFER frames have no 16-byte header and need only their type byte, while every
		// other type needs a full header. An empty array throws here, because data[0] is read
		// before any length check.
		int minLength = (MessageType.fromInteger(data[0]) == MessageType.DATA_TRANSFER) ? 1 : MessageHeader.LENGTH;

		if (size < minLength) {
			logger.warn("MessageDecoder", "Message is too short to decode: " + data);
			return null;
		}

		MessageType type;
		type = MessageType.fromInteger(data[0]);

		// Types outside the new protocol list, including OBS_INIT and UNKNOWN, are wrapped as
		// MessageRaw instead of returning null.
		if (!newProtocolTypes().contains(type)) {
			// Unable to handle this message type, returning it as raw.
			logger.warn("MessageDecoder", "Given message type " + type + " could not be decoded.");
			return new MessageRaw(data);
		}

		MessageProtocolDecodable message = null;
		switch (type) {
			case REMOTE_FUNCTION_ANSWER:
				logger.info("MessageDecoder", "Got a remote function answer");
				message = new MessageRemoteFunctionAnswer(data);
				break;
			case VEHICLE_DATA_RESPONSE:
				logger.info("MessageDecoder", "Got a vehicle data response");
				message = new MessageVehicleDataResponse(data);
				break;
			case NOTIFICATION:
				logger.info("MessageDecoder", "Got a notification");
				message = new MessageNotification(data);
				break;
			case START_FILE_TRANSFER:
				logger.info("MessageDecoder", "Got a start file transfer confirmation");
				message = new StartFileTransferResponse(data);
				break;
			case DATA_TRANSFER:
				logger.info("MessageDecoder", "Got a data transfer frame");
				message = new MessageDataTransfer(data, sender);
				break;
			// This is unreachable while every type in newProtocolTypes() has a case above. A type
			// added to that list without a case here returns null.
			default:
				logger.fatal("MessageDecoder", "Unable to decode message type " + type + ". We should not come to here!");
		}
		return message;
	}
}
