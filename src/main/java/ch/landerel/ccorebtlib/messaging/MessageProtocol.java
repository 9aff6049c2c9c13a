package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.networking.KMessageId;
import ch.landerel.ccorebtlib.networking.MessageId;

/**
 * The base representation of a message in the custom protocol.
 * <p>
 * A message consists of a header and a payload.
 */
public abstract class MessageProtocol {

	public MessageHeader header;
	public MessageId messageId;
	public Boolean requiresEncryption;

	{
		// Every message defaults to requiring encryption, whichever constructor runs.
		requiresEncryption = true;
	}

	/**
	 * Return the header of this message.
	 *
	 * @return the message header
	 */
	public MessageHeader getHeader() {
		return header;
	}

	/**
	 * Return the K-API representation of this message's id.
	 *
	 * @return the KMessageId
	 */
	public KMessageId getKMessageId() {
		// Narrows to int, so ids above Integer.MAX_VALUE wrap around.
		return new KMessageId(
				(int) messageId.getIdentifier(),
				(int) messageId.getOrganisationId(),
				(int) messageId.getVehicleId()
		);
	}

	/**
	 * Return the {@link MessageId} that could be used later (to find this message for example)
	 *
	 * @return the MessageId
	 */
	public MessageId getMessageId() {
		return messageId;
	}

	/**
	 * Return the encoded version of the message that could be sent by bluetooth.
	 *
	 * @return the encoded version of the message
	 */
	public abstract byte[] encoded();

	@Override
	public String toString() {
		// Throws NullPointerException if the header was never set.
		return header.getProtocolType() + ": " + encoded().length + " bytes";
	}
}
