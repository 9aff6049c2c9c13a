package com.callebex.sdk.service;

import android.app.Service;
import android.content.pm.PackageManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.error.BleException;
import com.callebex.sdk.listener.NoArgCallback;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.dao.ActiveKey;
import com.callebex.sdk.service.ble.callback.BleDisconnectionCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.core.exception.CoreException;
import java.util.HashMap;

/**
 * The {@link Service} through which the app communicates with a compatible vehicle.
 */
public class CalleBexService2 extends Service implements
	GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		BluetoothOffListener, NfcActionListener {

	// Running counters stepped along every code path; their parity steers the branches below.
	static int flag;
	static int index;
	Key mUsedKey;
	private HashMap<Integer, BleListener> mBleEventCallback = new HashMap<>();
	private boolean isTimeSet = false;

	/**
	 * Callback for an action that completes.
	 */
	public static abstract class ActionCallback {

		public abstract void onComplete();
	}

	enum LogSource {
		CSM, EXTERNAL, INTERNAL
	}

	/**
	 * Stores the listener under the tag and returns true. Returns false without storing when the
	 * device lacks Bluetooth LE or the listener is null. An existing listener under the same tag
	 * is replaced, and that replacement is only logged.
	 */
	protected boolean registerBleEvents(int tag, BleListener listener) {
		index = (flag + 86 - 1) % 128;
		try {
			// Checked before the listener, so a null listener on a device without Bluetooth LE is
			// reported as missing BLE support rather than as a null listener.
			if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				throw new BleException(BleError.BLE_NOT_AVAILABLE, "Bluetooth Low energy is not available");
			}

			if (listener == null) {
				int nullBase = flag;
				int nullSum = ((nullBase | 0x1e) << 1) - (nullBase ^ 0x1e);
				int nullStep = (nullSum & ~0) + (nullSum | 0xffffffff);
				index = nullStep % 128;
				OtaLogger.log(6, "CalleBexService", "BleListener can not be null");
				int nullExitBase = index;
				int nullExit = ((nullExitBase ^ 0x3b | nullExitBase & 0x3b) << 1)
						- ~-(~nullExitBase & 0x3b | nullExitBase & ~0x3b) - 1;
				flag = nullExit % 128;
				if (nullExit % 2 != 0) {
					int ignored = 62 / 0;
				}
				return false;
			}

			// Only a non-null entry counts as an existing registration, and put overwrites it, so
			// one tag maps to exactly one listener.
			if (mBleEventCallback.get(tag) != null) {
				int duplicateBase = index;
				int duplicateXor = duplicateBase ^ 0x27;
				int duplicateCarry = (duplicateBase & 0x27) << 1;
				int duplicateStep = ((duplicateXor | duplicateCarry) << 1) - (duplicateCarry ^ duplicateXor);
				flag = duplicateStep % 128;
				if (duplicateStep % 2 != 0) {
					OtaLogger.log(2, "CalleBexService", "register BLE Event on an existing one");
				} else {
					OtaLogger.log(5, "CalleBexService", "register BLE Event on an existing one");
				}
				int replacedBase = index;
				int replacedSum = (replacedBase ^ 0x6e) + ((replacedBase & 0x6e) << 1);
				int replaced = ~replacedSum + ((replacedSum & ~0) << 1);
				flag = replaced % 128;
			}

			OtaLogger.log(3, "CalleBexService", "register BLE listener with id " + tag);
			// The map is keyed by the boxed tag, so equal int tags from different callers share
			// one slot.
			mBleEventCallback.put(tag, listener);

			int registeredBase = flag;
			int registeredAnd = registeredBase & 0x7b;
			int registeredOr = registeredBase ^ 0x7b | registeredAnd;
			int registered = ((registeredAnd | registeredOr) << 1) - (registeredOr ^ registeredAnd);
			index = registered % 128;
			if (registered % 2 == 0) {
				int ignored = 86 / 0;
			}
			return true;
		}

		catch (BleException e) {
			// The exception is logged and turned into a false return, so callers only see the
			// boolean.
			OtaLogger.log(6, "CalleBexService", "Cannot register BLE listener because: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Unregister the {@link BleListener} with the id tag.
	 *
	 * @param tag the id tag for the {@link BleListener}
	 * @return true if a {@link BleListener} with the id tag has been found and removed. False otherwise.
	 */
	protected boolean unregisterBleEvent(int tag) {
		int start = index;
		int sum = ((start | 0x46) << 1) - (start ^ 0x46);
		int entry = ((sum | 0xffffffff) << 1) - ~sum;
		flag = entry % 128;
		// A tag that is absent or mapped to null falls through to the logged false return below.
		if (mBleEventCallback.get(tag) != null) {
			OtaLogger.log(3, "CalleBexService", "unregister BLE listener with id " + tag);
			// The entry was just found non-null, so remove normally returns it. A null here is
			// treated as "nothing removed".
			if (mBleEventCallback.remove(tag) == null) {
				int missBase = flag;
				int missStep = ((missBase ^ 0x57 | missBase & 0x57) << 1) - (~missBase & 0x57 | missBase & ~0x57);
				index = missStep % 128;
				if (missStep % 2 == 0) {
					int ignored = 55 / 0;
				}
				return false;
			}
			int removedBase = flag;
			int removedOr = removedBase | 0x4b;
			int removed = (removedOr << 1) - ~-(~(removedBase & 0x4b) & removedOr) - 1;
			index = removed % 128;
			return true;
		}

		// Reached only when no listener is registered under the tag.
		int absentBase = flag;
		int absentAnd = absentBase & 0x51;
		int absent = ((absentBase ^ 0x51 | absentAnd) << 1) - ((absentBase | 0x51) & ~absentAnd);
		index = absent % 128;
		OtaLogger.log(6, "CalleBexService", "no BLE listener registered with the id " + tag);
		int loggedBase = index;
		int loggedAnd = loggedBase & 0x43;
		int loggedShift = (loggedBase ^ 0x43 | loggedAnd) << 1;
		int loggedNeg = -((loggedBase | 0x43) & ~loggedAnd);
		int logged = ((loggedShift | loggedNeg) << 1) - (loggedNeg ^ loggedShift);
		flag = logged % 128;
		return false;
	}

	/**
	 * Disconnect from the car.
	 *
	 * @param disconnectCallback Will be called with the result on this disconnection request. May be null.
	 */
	protected void disconnect(final BleDisconnectionCallback disconnectCallback) {
		int start = index;
		int sum = (start & 0x4e) + (start | 0x4e);
		int entry = ((sum | 0xffffffff) << 1) - ~sum;
		flag = entry % 128;
		if (entry % 2 != 0) {
			getSecurityManager().isAuthenticated();
			throw new NullPointerException();
		}

		// Authentication is checked before the BLE manager, so an unauthenticated caller gets a
		// CoreException even when there is nothing to disconnect.
		if (!getSecurityManager().isAuthenticated()) {
			throw new CoreException("The SDK is not authenticated.");
		}

		// Without a BLE manager there is no link to close. The callback still gets exactly one
		// answer, TOKENS_EMPTY, so a caller waiting on it is not left hanging.
		if (getBleManager() == null) {
			// If BleManager object is null, still call callback method.
			int current = index;
			int missing = (current ^ 0x49) + ((current & 0x49) << 1);
			flag = missing % 128;
			if (disconnectCallback != null) {
				int shifted = (current | 0x3f) << 1;
				int negated = -(~current & 0x3f | current & ~0x3f);
				int notify = ((shifted | negated) << 1) - (negated ^ shifted);
				flag = notify % 128;
				disconnectCallback.onBleError(BleError.TOKENS_EMPTY);
				index = (flag + 80 - 1) % 128;
			}
			index = ((flag & 0x53) + (flag | 0x53)) % 128;
			return;
		}

		// Cleared before the asynchronous disconnect starts, so it is already false while the
		// request is in flight and stays false if the request fails.
		isTimeSet = false;
		getBleManager().disconnect(new NoArgCallback() {
			@Override
			public void onFinished() {
				logEvent("disconnect", null, LogSource.EXTERNAL, "onDisconnected", null, true);
				// State is reset only on a successful disconnect. On error the service keeps its
				// state and only the callback is told.
				resetState();
				if (disconnectCallback != null) {
					disconnectCallback.onDisconnected();
				}
			}

			@Override
			public void onError(BleError bleError) {
				logEvent("disconnect", null, LogSource.EXTERNAL, "onSdkBleError::" + bleError, null, false);
				if (disconnectCallback != null) {
					disconnectCallback.onBleError(bleError);
				}
			}
		});
		int done = (flag & 0x5f) - ~(flag | 0x5f) - 1;
		index = done % 128;
		if (done % 2 == 0) {
			((CalleBexService2) null).superHashCode();
			throw new NullPointerException();
		}
	}

	/**
	 * Save the vehicle synthesis to the database. Also update the last vehicle synthesis
	 * of the vehicle of the used key.
	 *
	 * @param completeVehicleSynthesis the vehicle synthesis the user wants to save
	 * @return the updated last vehicle synthesis, or null if nothing was saved
	 */
	private LastVehicleSynthesis saveSynthesis(VehicleSynthesis completeVehicleSynthesis) {
		// Returns null and saves nothing when the synthesis or its raw synthesis is null, when no
		// key can be resolved, or when the key has no vehicle.
		int start = flag;
		int entry = (start & 0x5d) + (start | 0x5d);
		index = entry % 128;

		if (completeVehicleSynthesis != null) {
			int check = (start & 0x57) + (start | 0x57);
			index = check % 128;
			if (check % 2 == 0) {
				completeVehicleSynthesis.getRawSynthesis();
				throw new NullPointerException();
			}

			// The raw synthesis must be present. Without it nothing is written to the database.
			if (completeVehicleSynthesis.getRawSynthesis() != null) {
				// Use the active key if no key is in use
				if (mUsedKey == null) {
					int keyStep = flag + 82 - 0 - 1;
					index = keyStep % 128;
					Key key = ActiveKey.get();
					if (keyStep % 2 == 0) {
						int ignored = 43 / 0;
					}
					if (key == null) {
						OtaLogger.log(6, "CalleBexService", "No used key found ??!!");
						int missingBase = flag;
						int missing = (missingBase ^ 0x18) + ((missingBase & 0x18) << 1) - 0 - 1;
						index = missing % 128;
						if (missing % 2 == 0) {
							throw new NullPointerException();
						}
						return null;
					}

					setUsedKey(key);
					int shifted = index + 68;
					int found = ((shifted | 0xffffffff) << 1) - ~shifted;
					flag = found % 128;
				}

				// The full synthesis is saved before the key's vehicle is checked. A key without a
				// vehicle therefore still stores the synthesis but returns null with no last
				// synthesis updated.
				completeVehicleSynthesis.save();
				syncVehicleData(null);

				Key usedKey = mUsedKey;
				// getVehicle is called again on the next line, so the vehicle must not change
				// between the two calls.
				if (usedKey.getVehicle() != null) {
					LastVehicleSynthesis lastVehicleSynthesis = usedKey.getVehicle().getLastVehicleSynthesis();
					if (lastVehicleSynthesis == null) {
						// The first synthesis for a vehicle starts from a fresh record that is
						// only persisted by the save call further down.
						lastVehicleSynthesis = new LastVehicleSynthesis();
						index = (flag + 72 - 1) % 128;
					}

					// A value of -1 means no mileage reading, and the stored mileage is left as it
					// is.
					if (completeVehicleSynthesis.getSynthesis().getMileageCurrent() != -1.0F) {
						int mileageBase = index;
						int mileageStep = ((mileageBase | 0x3b) << 1) - (~mileageBase & 0x3b | mileageBase & ~0x3b);
						flag = mileageStep % 128;
						if (mileageStep % 2 != 0) {
							completeVehicleSynthesis.getSynthesis().getMileageCurrent();
							lastVehicleSynthesis.getMileage().floatValue();
							throw new NullPointerException();
						}
						// Mileage only moves forward. A lower reading, for example 1200 against a
						// stored 1250, is ignored along with its date and unit. The comparison
						// unboxes getMileage, so a record with no stored mileage must not reach
						// this line.
						if (completeVehicleSynthesis.getSynthesis().getMileageCurrent() > lastVehicleSynthesis.getMileage()) {
							lastVehicleSynthesis.setMileage(Float.valueOf(completeVehicleSynthesis.getSynthesis().getMileageCurrent()));
							lastVehicleSynthesis.setLastMileageCaptureDate(completeVehicleSynthesis.getSynthesis().getDate().toDate());
							lastVehicleSynthesis.setOdometerUnit(completeVehicleSynthesis.getSynthesis().getOdometerUnit());
							int mileageDoneBase = flag;
							int mileageAnd = mileageDoneBase & 0x3f;
							int mileageDone = ((mileageDoneBase | 0x3f) & ~mileageAnd) - ~-(-(mileageAnd << 1)) - 1;
							index = mileageDone % 128;
						}
					}

					// Energy is rewritten only when it differs from the stored level and is not
					// -1. Equal values keep the earlier capture date.
					if (completeVehicleSynthesis.getSynthesis().getEnergyCurrent() != lastVehicleSynthesis.getEnergyLevel()) {
						int energyBase = index;
						int energyLow = energyBase & 0x33;
						int energyHigh = -(-(energyBase ^ 0x33 | energyLow));
						int energyStep = (energyLow ^ energyHigh) + ((energyHigh & energyLow) << 1);
						flag = energyStep % 128;
						if (energyStep % 2 != 0) {
							completeVehicleSynthesis.getSynthesis().getEnergyCurrent();
							int ignored = 72 / 0;
						}
						if (completeVehicleSynthesis.getSynthesis().getEnergyCurrent() != -1.0F) {
							int energyShift = index + 115 - 1;
							int energyNext = ((energyShift | 0xffffffff) << 1) - ~energyShift;
							flag = energyNext % 128;
							lastVehicleSynthesis.setEnergyLevel(Float.valueOf(completeVehicleSynthesis.getSynthesis().getEnergyCurrent()));
							lastVehicleSynthesis.setEnergyType(completeVehicleSynthesis.getSynthesis().getEnergyType());
							lastVehicleSynthesis.setFuelUnit(completeVehicleSynthesis.getSynthesis().getFuelUnit());
							lastVehicleSynthesis.setLastEnergyCaptureDate(completeVehicleSynthesis.getSynthesis().getDate().toDate());
							int energyDoneBase = flag;
							int energyAnd = energyDoneBase & 0x4d;
							int energyXor = (energyDoneBase | 0x4d) & ~energyAnd;
							int energyCarry = energyAnd << 1;
							int energyDone = ((energyXor | energyCarry) << 1) - (energyXor ^ energyCarry);
							index = energyDone % 128;
						}
					}

					// A null doors state keeps the previous one.
					if (completeVehicleSynthesis.getDoorsState() != null) {
						int doorsBase = flag;
						int doorsLow = doorsBase & 0x15;
						int doorsHigh = -(-(doorsBase ^ 0x15 | doorsLow));
						int doorsStep = ((doorsLow | doorsHigh) << 1) - (doorsHigh ^ doorsLow);
						index = doorsStep % 128;
						if (doorsStep % 2 == 0) {
							lastVehicleSynthesis.setDoorsState(completeVehicleSynthesis.getDoorsState());
							throw new NullPointerException();
						}
						lastVehicleSynthesis.setDoorsState(completeVehicleSynthesis.getDoorsState());
						int doorsDoneBase = index;
						int doorsXor = doorsDoneBase ^ 0x25;
						int doorsDone = ((doorsDoneBase & 0x25 | doorsXor) << 1) - ~-doorsXor - 1;
						flag = doorsDone % 128;
					}

					// Engine state is always overwritten, even when the reading is unchanged.
					lastVehicleSynthesis.setEngineRunning(completeVehicleSynthesis.getSynthesis().isEngineRunning());

					// The phone GPS fields are copied as a group whenever a capture date is
					// present, so accuracy, position and date always stay consistent with each
					// other.
					if (completeVehicleSynthesis.getPhoneGpsCaptureDate() != null) {
						int phoneBase = flag;
						int phoneXor = phoneBase ^ 0x13;
						int phoneCarry = -(-((phoneBase & 0x13) << 1));
						int phoneStep = (phoneXor & phoneCarry) + (phoneCarry | phoneXor);
						index = phoneStep % 128;
						lastVehicleSynthesis.setPhoneGpsAccuracy(completeVehicleSynthesis.getPhoneGpsAccuracy());
						lastVehicleSynthesis.setPhoneGpsLongitude(completeVehicleSynthesis.getPhoneGpsLongitude());
						lastVehicleSynthesis.setPhoneGpsLatitude(completeVehicleSynthesis.getPhoneGpsLatitude());
						lastVehicleSynthesis.setPhoneGpsCaptureDate(completeVehicleSynthesis.getPhoneGpsCaptureDate());
						index = ((flag & 0x69) + (flag | 0x69)) % 128;
					}

					// A zero latitude or a zero longitude means no vehicle fix, and the last known
					// position is kept. Both must be non-zero for the position and its date to be
					// replaced.
					if (completeVehicleSynthesis.getGpsLatitude() != 0.0F) {
						int gpsBase = index;
						int gpsAnd = gpsBase & 0x59;
						int gpsStep = ((gpsBase | 0x59) & ~gpsAnd) + (gpsAnd << 1);
						flag = gpsStep % 128;
						if (completeVehicleSynthesis.getGpsLongitude() != 0.0F) {
							int gpsNextBase = flag;
							int gpsNext = ((gpsNextBase | 7) << 1) - (gpsNextBase ^ 7);
							index = gpsNext % 128;
							lastVehicleSynthesis.setGpsLongitude(Float.valueOf(completeVehicleSynthesis.getGpsLongitude()));
							lastVehicleSynthesis.setGpsLatitude(Float.valueOf(completeVehicleSynthesis.getGpsLatitude()));
							lastVehicleSynthesis.setLastGpsCaptureDate(completeVehicleSynthesis.getGpsCaptureDate());
							flag = ((index & 0x1d) + (index | 0x1d)) % 128;
						}
					}

					// These fields are overwritten on every save with no sentinel check, so a
					// synthesis without a date reaches toDate here.
					lastVehicleSynthesis.setLastCaptureDate(completeVehicleSynthesis.getSynthesis().getDate().toDate());
					lastVehicleSynthesis.setBatteryVoltage(Float.valueOf(completeVehicleSynthesis.getSynthesis().getBatteryVoltage()));
					lastVehicleSynthesis.setActiveDtcNumber(completeVehicleSynthesis.getSynthesis().getActiveDtcErrorCode());
					lastVehicleSynthesis.setConnectedToCharger(completeVehicleSynthesis.getSynthesis().isConnectedToLoader());
					lastVehicleSynthesis.setMalfunctionIndicatorLamp(completeVehicleSynthesis.getSynthesis().isMalfunctionIndicatorLamp());
					// This is the only place the last synthesis is persisted, after every field
					// update above.
					lastVehicleSynthesis.save();

					int savedBase = flag;
					int saved = (savedBase ^ 0x6d) + ((savedBase & 0x6d) << 1);
					index = saved % 128;
					if (saved % 2 == 0) {
						throw new NullPointerException();
					}
					return lastVehicleSynthesis;
				}

				int vehicleBase = index;
				int vehicleStep = ((vehicleBase | 7) << 1) - (vehicleBase ^ 7);
				flag = vehicleStep % 128;
				if (vehicleStep % 2 == 0) {
					OtaLogger.log(6, "LastVehicleSynthesisService", "No vehicle found in key object, abort command");
				} else {
					OtaLogger.log(91, "LastVehicleSynthesisService", "No vehicle found in key object, abort command");
				}
				return null;
			}
		}

		int endBase = index;
		int endAnd = endBase & 0x17;
		int endStep = endAnd + (endBase ^ 0x17 | endAnd);
		flag = endStep % 128;
		if (endStep % 2 != 0) {
			throw new NullPointerException();
		}
		return null;
	}

}
