/*
 * Drives the box over BLE GATT: setup writes the decoded token piece by piece to the control
 * service, subscribes to challenge, driving, status, card and GPS notifications, then calls
 * connectionReady. Each notification is parsed into typed values, cached in the last* fields and
 * passed to the overridable on*Update hooks, and requestCurrentStatus replays that cache. Lock,
 * unlock and the graceful disconnect are built from the latest challenge and the session bytes, so
 * they can only be sent after a challenge notification has arrived. clear resets the cache and the
 * challenge between connections.
 */
package de.alrilor.devices.ble.cloudboxx;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Base64;

import de.alrilor.devices.ble.BasicGattCallback;
import de.alrilor.devices.ble.cloudboxx.states.Card;
import de.alrilor.devices.ble.cloudboxx.states.ClosedOpen;
import de.alrilor.devices.ble.cloudboxx.states.LockedUnlocked;
import de.alrilor.devices.ble.cloudboxx.states.OffOn;
import de.alrilor.devices.ble.cloudboxx.states.OutIn;
import de.alrilor.devices.ble.cloudboxx.states.Status;
import de.alrilor.devices.ble.cloudboxx.utils.Tools;
import de.alrilor.devices.ble.sequencer.Eventually;
import de.alrilor.devices.ble.sequencer.Notify;
import de.alrilor.devices.ble.sequencer.Write;
import de.alrilor.devices.common.ConnectionState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

import static de.alrilor.devices.ble.cloudboxx.Commands.CENTRAL_LOCK_CLOSE_AND_IMMOBILIZER_LOCK;
import static de.alrilor.devices.ble.cloudboxx.Commands.CENTRAL_LOCK_OPEN_AND_IMMOBILIZER_UNLOCK;
import static de.alrilor.devices.ble.cloudboxx.Commands.TRIGGER_DISCONNECT;
import static de.alrilor.devices.ble.cloudboxx.UUIDS.AUTHORIZE_PHONE;
import static de.alrilor.devices.ble.cloudboxx.UUIDS.CARD_MONITORING;
import static de.alrilor.devices.ble.cloudboxx.UUIDS.CAR_CONTROL_SERVICE;
import static de.alrilor.devices.ble.cloudboxx.UUIDS.CAR_INFORMATION_SERVICE;
import static de.alrilor.devices.ble.cloudboxx.UUIDS.COMMAND_CHALLENGE;
import static de.alrilor.devices.ble.cloudboxx.UUIDS.COMMAND_PHONE;
import static de.alrilor.devices.ble.cloudboxx.UUIDS.DRIVING_INFORMATION_1;
import static de.alrilor.devices.ble.cloudboxx.UUIDS.GPS_1;
import static de.alrilor.devices.ble.cloudboxx.UUIDS.STATUS_1;

/**
 * Subclasses override the empty on*Update hooks to receive parsed data; the hooks are called both
 * from notification handlers and from requestCurrentStatus.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class GattCallback extends BasicGattCallback {
	
	// Pieces of the decoded token; initialize queues one Write per element, in list order.
	private final List<byte[]> token;
	// Decoded session bytes, passed with the latest challenge into every command built by
	// writeCommand; never reset by clear.
	private final byte[] session;
	
	// Set once a graceful disconnect has started, so the next disconnect call, usually from
	// commandWritten, goes to the base class instead of sending another command.
	private boolean wantsToDisconnect;
	
	// Cached values stay null until the matching notification has been parsed, and clear sets them
	// back to null.
	private Integer lastSpeed;
	private Integer lastFuelLevel;
	private Float lastMileage;
	private Status lastStatus;
	private Float lastLng;
	private Float lastLat;
	private Card[] lastCards;
	
	// last received command challenge
	private byte[] lastChallenge;
	
	// Both arguments are Base64 strings decoded with the default flags; a malformed string makes
	// Base64.decode throw, so construction fails.
	public GattCallback(String token, String session) {
		super();
		this.token = Tools.divideArray(Base64.decode(token, Base64.DEFAULT));
		this.session = Base64.decode(session, Base64.DEFAULT);
	}
	
	// Empty here, so parsed data is only cached unless a subclass overrides this hook.
	public void onPositionUpdate(float lat, float lng) {
		// placeholder
	}
	
	public void onDriveUpdate(int currentFuelLevelHectoLitres, int currentSpeedMilesHour, double currentMileageKm) {
		// placeholder
	}
	
	public void onStatusUpdate(Status status) {
		// placeholder
	}
	
	public void onCardUpdate(Card... cards) {
		// placeholder
	}
	
	// Dropped with just a log line while no challenge has been received on this connection.
	public void lock() {
		writeCommand(CENTRAL_LOCK_CLOSE_AND_IMMOBILIZER_LOCK);
	}
	
	public void unlock() {
		writeCommand(CENTRAL_LOCK_OPEN_AND_IMMOBILIZER_UNLOCK);
	}
	
	@Override
	protected void requestCurrentStatus() {
		// Drive data is replayed only when all three values are cached;
		// interpretDrivingInformationUpdate sets them together, and mileage is already divided by
		// ten.
		if (lastFuelLevel != null && lastSpeed != null && lastMileage != null) {
			onDriveUpdate(lastFuelLevel, lastSpeed, lastMileage);
		}
		if (lastStatus != null) {
			onStatusUpdate(lastStatus);
		}
		if(lastCards != null) {
			onCardUpdate(lastCards);
		}
		if (lastLat != null && lastLng != null) {
			onPositionUpdate(lastLat, lastLng);
		}
	}
	
	@Override
	protected void initialize(BluetoothGatt gatt) {
		// Each token piece becomes its own queued write, annotated for example "(2/3)" for the
		// second of three, ahead of every subscription.
		for (int index = 0; index < token.size(); index++) {
			enqueue(gatt, new Write(
					CAR_CONTROL_SERVICE,
					AUTHORIZE_PHONE,
					token.get(index)
			).annotate("Write authentication byte (" + (index + 1) + "/" + token.size() + ")"));
		}
		// Only the newest challenge is kept; each notification overwrites lastChallenge, which
		// writeCommand reads.
		enqueue(gatt, new Notify(
				CAR_INFORMATION_SERVICE,
				COMMAND_CHALLENGE
		).with((bluetoothGatt, bytes) -> lastChallenge = bytes).annotate("Listen for command challenges"));
		enqueue(gatt, new Notify(
				CAR_INFORMATION_SERVICE,
				DRIVING_INFORMATION_1
		).with(this::interpretDrivingInformationUpdate).annotate("Listen for driving updates"));
		enqueue(gatt, new Notify(
				CAR_INFORMATION_SERVICE,
				STATUS_1
		).with(this::interpretStatusUpdate).annotate("Listen for status updates"));
		enqueue(gatt, new Notify(
				CAR_INFORMATION_SERVICE,
				CARD_MONITORING
		).with(this::interpretCardUpdate).annotate("Listen for card updates"));
		enqueue(gatt, new Notify(
				CAR_INFORMATION_SERVICE,
				GPS_1
		).with(this::interpretGpsUpdate).annotate("Listen for GPS updates"));
		// Queued after the authentication writes and all subscriptions above.
		enqueue(gatt, new Eventually().with((bluetoothGatt, value) -> connectionReady(bluetoothGatt)));
	}
	
	@Override
	protected void clear() {
		// lastChallenge is cleared too, so after a reconnect commands are refused until a fresh
		// challenge arrives.
		super.clear();
		// erases inner state
		lastSpeed = null;
		lastFuelLevel = null;
		lastMileage = null;
		lastStatus = null;
		lastCards = null;
		lastLat = null;
		lastLng = null;
		lastChallenge = null;
		wantsToDisconnect = false;
	}
	
	@Override
	public void disconnect() {
		// Example: a call while CONNECTED sends TRIGGER_DISCONNECT; when that write completes,
		// commandWritten calls disconnect again, and since wantsToDisconnect is now true the base
		// disconnect runs.
		if (state == ConnectionState.CONNECTED && !wantsToDisconnect) {
			// tries to gracefully disconnect (by writing a disconnect command, waiting for the write, then disconnecting)
			wantsToDisconnect = true;
			writeCommand(TRIGGER_DISCONNECT);
		} else {
			// disconnect regularly when a disconnect was already requested or the connection isn't ready
			super.disconnect();
		}
	}
	
	// Called after every command write, and directly when a disconnect command cannot be built; it
	// only acts while a graceful disconnect is pending.
	private void commandWritten() {
		if (wantsToDisconnect) {
			disconnect();
		}
	}
	
	private void writeCommand(int command) {
		// Without a challenge no signed command can be built, so the command is logged and
		// dropped; a disconnect then goes on without it.
		if (lastChallenge == null) {
			log("Challenge is empty, unable to write command " + command);
			if (command == TRIGGER_DISCONNECT) {
				commandWritten();
			}
			return;
		}
		// Packs the code into four little-endian bytes, e.g. 5 becomes 05 00 00 00 and 1024
		// becomes 00 04 00 00.
		final byte[] randomCommand = ByteBuffer
				.allocate(Integer.SIZE / Byte.SIZE)
				.order(ByteOrder.LITTLE_ENDIAN)
				.putInt(command)
				.array();
		// Built from the packed code, the latest challenge and the session; null means nothing is
		// written.
		final byte[] safeCommand = Tools.generateSafeCommand(randomCommand, lastChallenge, session);
		if (safeCommand != null) {
			enqueue(new Write(
					CAR_CONTROL_SERVICE,
					COMMAND_PHONE,
					safeCommand
			).with((bluetoothGatt, bytes) -> commandWritten()).annotate("Write command " + command));
		} else if (command == TRIGGER_DISCONNECT) {
			commandWritten();
		}
	}
	
	private void interpretDrivingInformationUpdate(BluetoothGatt gatt, byte[] value) {
		// Throwaway characteristic used only to read unsigned little-endian integers from the raw
		// value; getIntValue returns null when the requested bytes lie past its end.
		final BluetoothGattCharacteristic drivingInformation1 = new BluetoothGattCharacteristic(
				DRIVING_INFORMATION_1,
				0,
				0
		);
		drivingInformation1.setValue(value);
		// Layout: fuel at bytes 0-1, speed at bytes 2-5, mileage at bytes 6-9.
		final Integer fuelLevel = drivingInformation1.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0);
		final Integer speed = drivingInformation1.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 2);
		final Integer mileage = drivingInformation1.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 6);
		// A value shorter than ten bytes leaves at least mileage null, so nothing is reported and
		// the cache keeps its previous values.
		if (fuelLevel != null && speed != null && mileage != null) {
			// Mileage is cached and passed divided by ten, e.g. raw 123456 gives 12345.6.
			onDriveUpdate(
					lastFuelLevel = fuelLevel,
					lastSpeed = speed,
					lastMileage = mileage / 10F
			);
		}
	}
	
	private void interpretStatusUpdate(BluetoothGatt gatt, byte[] value) {
		// Bytes 0-7 and 10-12 are single state bytes read directly, so the value must hold at
		// least 13 bytes; bytes 8-9 and 13-14 are little-endian 16-bit numbers.
		final BluetoothGattCharacteristic status1 = new BluetoothGattCharacteristic(
				STATUS_1,
				0,
				0
		);
		status1.setValue(value);
		final Status status = new Status();
		status.ignition = OffOn.fromByte(value[0]);
		status.central_lock_last_command = LockedUnlocked.fromByte(value[1]);
		status.immobilizer = LockedUnlocked.fromByte(value[2]);
		status.doors = ClosedOpen.fromByte(value[3]);
		status.windows = ClosedOpen.fromByte(value[4]);
		status.lights = OffOn.fromByte(value[5]);
		status.handbrake = LockedUnlocked.fromByte(value[6]);
		status.central_lock_can = LockedUnlocked.fromByte(value[7]);
		// Voltage is divided by ten, e.g. raw 125 gives 12.5.
		final Integer board_voltage = status1.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 8);
		if (board_voltage != null) {
			status.boardVoltage = board_voltage / 10F;
		}
		status.charge = OffOn.fromByte(value[10]);
		status.quickCharge = OffOn.fromByte(value[11]);
		status.chargeAdapter = OutIn.fromByte(value[12]);
		// With a 13- or 14-byte value this read returns null and cruisingRange stays null.
		final Integer cruisingRange = status1.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 13);
		// 65535 means the cruising range is not available
		if (cruisingRange != null && cruisingRange != 65535) {
			status.cruisingRange = cruisingRange;
		}
		// The same Status object is cached and handed out, so a hook that changes it also changes
		// what requestCurrentStatus replays.
		onStatusUpdate(lastStatus = status);
	}
	
	private void interpretCardUpdate(BluetoothGatt gatt, byte[] value) {
		// Exactly the first three bytes are read, one card each; a shorter value throws and extra
		// bytes are ignored.
		onCardUpdate(lastCards = new Card[] {
				Card.fromByte(value[0]),
				Card.fromByte(value[1]),
				Card.fromByte(value[2]),
		});
	}
	
	private void interpretGpsUpdate(BluetoothGatt gatt, byte[] value) {
		// Bytes 0-3 hold latitude and 4-7 longitude as little-endian floats; copyOfRange fills
		// missing bytes with zeros when the value has four to seven bytes.
		final byte[] latBytes = Arrays.copyOfRange(value, 0, 4);
		final byte[] lngBytes = Arrays.copyOfRange(value, 4, 8);
		final float lat = ByteBuffer.wrap(latBytes).order(ByteOrder.LITTLE_ENDIAN).getFloat();
		final float lng = ByteBuffer.wrap(lngBytes).order(ByteOrder.LITTLE_ENDIAN).getFloat();
		// Infinite or NaN coordinates are logged and dropped, leaving the previous cached position
		// in place.
		if (Float.isInfinite(lat) || Float.isNaN(lat) || Float.isInfinite(lng) || Float.isNaN(lng)) {
			log("Ignored invalid lat/lng values");
		} else {
			onPositionUpdate(lastLat = lat, lastLng = lng);
		}
	}
	
}
