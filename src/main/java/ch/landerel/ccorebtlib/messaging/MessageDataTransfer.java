package ch.landerel.ccorebtlib.messaging;

import ch.landerel.ccorebtlib.bluetooth.CLibVehicle;
import ch.landerel.ccorebtlib.entities.Car;
import ch.landerel.ccorebtlib.networking.KMessageId;
import ch.landerel.ccorebtlib.networking.MessageId;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * A data transfer message carrying a raw payload after the protocol id byte.
 */
public class MessageDataTransfer extends MessageRaw {

	/**
	 * Holds the payload without the leading type byte; encoded() puts the byte back in front.
	 */
	public byte[] data;

	/**
	 * Create a data transfer message from raw data
	 *
	 * @param rawData the raw data
	 */
	public MessageDataTransfer(byte[] rawData) {
		// Here, we have to call super before anything else.
		super(rawData);
		data = Arrays.copyOfRange(rawData, 1, rawData.length); // ignore protocol id (first byte)
	}

	/**
	 * Prepends the DATA_TRANSFER type byte, so a 3-byte packet becomes 4 bytes with the type at
	 * index 0.
	 */
	public static byte[] withTypeByte(byte[] data) {
		byte[] temp = new byte[data.length + 1];
		temp[0] = (byte) MessageType.DATA_TRANSFER.code;
		System.arraycopy(data, 0, temp, 1, data.length);
		return temp;
	}

	@Override
	public byte[] encoded() {
		// Re-add protocol id byte to payload
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try {
			// Write protocol id
			dos.writeByte(MessageType.DATA_TRANSFER.code);

			// Write payload data
			dos.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return baos.toByteArray();
	}

	public byte[] getData() {
		return data;
	}

	public MessageDataTransfer(byte[] data, Car car) {
		// The message id uses index 0 with the car's organisation and vehicle ids; both ids must
		// be non-null or this throws before the payload is copied.
		super(data, new CLibVehicle(car.getName(), car.getBtAddress(), car.getOrganizationId().toString(), car.getVehicleId().toString()), new MessageId(0L, car.getOrganizationId().intValue(), car.getVehicleId().intValue()));
		this.data = Arrays.copyOfRange(data, 1, data.length); // ignore protocol id (first byte)
	}

	/**
	 * The super call gets the packet with the type byte prepended, while data keeps the packet as
	 * is, so encoded() writes exactly one type byte.
	 */
	public MessageDataTransfer(DataTransfer dataTransfer, CLibVehicle vehicle) {
		super(withTypeByte(dataTransfer.getPacket()), vehicle);
		this.data = dataTransfer.getPacket();
	}

	public MessageDataTransfer(DataTransfer dataTransfer, int organisationId, int vehicleId) {
		super(new KMessageId(0, organisationId, vehicleId), dataTransfer.getPacket());
		this.data = dataTransfer.getPacket();
	}
}
