package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.networking.MessageId;

/**
 * A protocol message that can be decoded using a {@link MessageDecoder}.
 */
public abstract class MessageProtocolDecodable extends MessageProtocol {

	/**
	 * Create a message to decode
	 *
	 * @param data the raw data to decoded
	 */
	public MessageProtocolDecodable(byte[] data) {
		super();
		header = new MessageHeader(data);

		// the organisationId and vehicleId of the message (decoded from the header)
		long orgId = (header.getOrganisationId() == null || header.getOrganisationId().equals("")) ? 0 : Long.parseLong(header.getOrganisationId());
		long vehId = (header.getVehicleId() == null || header.getVehicleId().equals("")) ? 0 : Long.parseLong(header.getVehicleId());
		messageId = new MessageId(header.getIndex(),orgId, vehId);
	}

	public MessageProtocolDecodable(byte[] data, int protocolId, String organisationId, String vehicleId) {
		super();
		// The header is decoded from data even though the given ids override it in the message id.
		header = new MessageHeader(data);

		long orgId = (organisationId == null || organisationId.equals("")) ? 0 : Long.parseLong(organisationId);
		long vehId = (vehicleId == null || vehicleId.equals("")) ? 0 : Long.parseLong(vehicleId);
		messageId = new MessageId(protocolId, orgId, vehId);
	}
}
