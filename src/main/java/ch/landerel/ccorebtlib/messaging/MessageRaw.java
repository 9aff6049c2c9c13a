package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.bluetooth.CLibVehicle;
import ch.landerel.ccorebtlib.networking.KMessageId;
import ch.landerel.ccorebtlib.networking.MessageId;

/**
 * A message containing raw data.
 * <p>
 * Should be used in case of unable to decode the message.
 */
public class MessageRaw extends MessageProtocolDecodable {

	public byte[] raw;

	public MessageRaw(byte[] rawData) {
		// Here, we have to call super before anything else.
		super(rawData);
		raw = rawData;
	}

	@Override
	public byte[] encoded() {
		return raw;
	}

	public byte[] getRawData() {
		return raw;
	}

	public MessageRaw(byte[] data, CLibVehicle callbacks) {
		// Decoding data as a header is replaced straight away by a header of type UNKNOWN, index
		// 0, built from the vehicle's ids.
		super(data, 0x0000, callbacks.getOrganisation(), callbacks.getVehicleId());
		header = new MessageHeader(MessageType.UNKNOWN, 0x0000, callbacks.getOrganisation(), callbacks.getVehicleId());
		raw = data;
	}

	public MessageRaw(byte[] data, CLibVehicle callbacks, MessageId identifier) {
		this(data, callbacks);
		messageId = identifier;
	}

	public MessageRaw(KMessageId identifier, byte[] d) {
		this(d, new CLibVehicle("", "", "" + identifier.getOrganisationId(), "" + identifier.getVehicleId()));
		// The header is rebuilt from the KMessageId values, which replaces the one set by the
		// delegated constructor.
		header = new MessageHeader(MessageType.UNKNOWN, 0x0000, "" + identifier.getOrganisationId(), "" + identifier.getVehicleId());
		raw = d;
	}

}
