/*
 * Converts between stored records, REST transfer objects and the Ota response objects exposed by
 * the SDK. It maps synthesis records to vehicle data, keys with their vehicle to OtaKey, REST
 * vehicles to OtaVehicle, and stored last-known state to OtaLastVehicleData. Most methods return
 * null for null input. The list methods keep input order and add one output per element, including
 * null results. The REST vehicle conversion copies each block of synthesis values only when the
 * target has no capture date for it or an older one.
 */
package com.callebex.sdk.core.codec;

import com.callebex.sdk.api.dto.rest.RestVehicle;
import com.callebex.sdk.api.dto.rest.RestVehicleSynthesis;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaLastVehicleData;
import com.callebex.sdk.service.object.response.OtaVehicle;
import com.callebex.sdk.service.object.response.OtaVehicleData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class VehicleMapper {

	/**
	 * Returns null, not an empty list, for null or empty input. Records that toOtaVehicleData
	 * rejects stay in the list as null entries.
	 */
	public static List<OtaVehicleData> toOtaVehicleDataList(final List<VehicleSynthesis> vehicleSynthesisList) {
		if (vehicleSynthesisList == null || vehicleSynthesisList.isEmpty()) {
			return null;
		}

		List<OtaVehicleData> otaVehicleDataArrayList = new ArrayList<>();
		for (VehicleSynthesis vehicleSynthesis : vehicleSynthesisList) {
			otaVehicleDataArrayList.add(toOtaVehicleData(vehicleSynthesis));
		}

		return otaVehicleDataArrayList;
	}

	/**
	 * Returns null when the record or its raw synthesis is missing. Most values are read from the
	 * object returned by getSynthesis(). GPS, doors state and operation fields come from the
	 * record itself.
	 */
	public static OtaVehicleData toOtaVehicleData(final VehicleSynthesis vehicleSynthesis) {
		if (vehicleSynthesis == null || vehicleSynthesis.getRawSynthesis() == null) {
			return null;
		}

		OtaVehicleData otaVehicleData = new OtaVehicleData(vehicleSynthesis.getId());

		otaVehicleData.setIsBleCaptured(vehicleSynthesis.isBleCaptured());
		// getSynthesis() must be non-null from here on. Only the raw synthesis is checked above,
		// and this object is dereferenced for each of the following fields.
		otaVehicleData.setDate(vehicleSynthesis.getSynthesis().getDate());
		otaVehicleData.setConnectedToCharger(vehicleSynthesis.getSynthesis().isConnectedToLoader());
		otaVehicleData.setDoorsState(vehicleSynthesis.getDoorsState());
		otaVehicleData.setEnergyCurrent(vehicleSynthesis.getSynthesis().getEnergyCurrent());
		otaVehicleData.setFuelUnit(vehicleSynthesis.getSynthesis().getFuelUnit());
		otaVehicleData.setEnergyStart(vehicleSynthesis.getSynthesis().getEnergyStart());
		otaVehicleData.setEngineRunning(vehicleSynthesis.getSynthesis().isEngineRunning());
		otaVehicleData.setGpsAccuracy(vehicleSynthesis.getGpsAccuracy());
		// Without a GPS capture date the current time is used, so the resulting capture date is
		// never null.
		otaVehicleData.setGpsCaptureDate(vehicleSynthesis.getGpsCaptureDate() == null
							? new DateTime() : new DateTime(vehicleSynthesis.getGpsCaptureDate().getTime()));
		otaVehicleData.setGpsLatitude(vehicleSynthesis.getGpsLatitude());
		otaVehicleData.setGpsLongitude(vehicleSynthesis.getGpsLongitude());
		otaVehicleData.setMalfunctionIndicatorLamp(vehicleSynthesis.getSynthesis().isMalfunctionIndicatorLamp());
		otaVehicleData.setMileageCurrent(vehicleSynthesis.getSynthesis().getMileageCurrent());
		otaVehicleData.setMileageStart(vehicleSynthesis.getSynthesis().getMileageStart());
		otaVehicleData.setActiveDtcErrorCode(vehicleSynthesis.getSynthesis().getActiveDtcErrorCode());
		otaVehicleData.setOdometerUnit(vehicleSynthesis.getSynthesis().getOdometerUnit());
		otaVehicleData.setOperationState(vehicleSynthesis.getOperationState());
		otaVehicleData.setOperationCode(vehicleSynthesis.getOperationCode());
		otaVehicleData.setBatteryVoltage(vehicleSynthesis.getSynthesis().getBatteryVoltage());
		otaVehicleData.setDistanceType(vehicleSynthesis.getSynthesis().getDistanceType());
		otaVehicleData.setDoorsLocked(vehicleSynthesis.getSynthesis().isDoorsLocked());
		otaVehicleData.setEnergyType(vehicleSynthesis.getSynthesis().getEnergyType());

		return otaVehicleData;
	}

	/**
	 * Copies the key's dates, identifiers and arguments. When the key has a vehicle, it also
	 * builds an OtaVehicle with that vehicle's last known data.
	 */
	public static OtaKey toOtaKey(final Key key) {
		OtaKey out = new OtaKey();

		if (key == null) {
			return null;
		}

		// Joda reads a null instant object as the current time, so a key without a scheduled begin
		// or end date gets the current time here.
		out.setBeginDate(new DateTime(key.getStartDateScheduled()));
		out.setEndDate(new DateTime(key.getEndDateScheduled()));
		out.setExtId(key.getExtId());
		out.setOtaId(key.getOtaId());
		out.setEnabled(key.isEnabled());
		out.setIsUsed(key.isUsed());
		out.setKeyArgs(key.getKeyArgs());
		out.setKeySensitiveArgs(key.getKeySensitiveArgs());

		if (key.getVehicle() != null) {
			OtaVehicle otaVehicle = new OtaVehicle();

			otaVehicle.setVin(key.getVehicle().getVin());
			otaVehicle.setOtaExtId(key.getVehicle().getOtaExtId());
			otaVehicle.setOtaId(key.getVehicle().getOtaId());
			otaVehicle.setPlate(key.getVehicle().getPlate());
			otaVehicle.setModel(key.getVehicle().getModel());
			otaVehicle.setBrand(key.getVehicle().getBrand());
			otaVehicle.setEnabled(key.getVehicle().isEnabled());

			// Last vehicle data is attached only when the stored vehicle has a last synthesis.
			// Otherwise it keeps OtaVehicle's default.
			if (key.getVehicle().getLastVehicleSynthesis() != null) {
				otaVehicle.setLastVehicleData(toOtaLastVehicleData(key.getVehicle().getLastVehicleSynthesis()));
			}

			out.setVehicle(otaVehicle);
		}

		return out;
	}

	/**
	 * The list must not be null, since iterating it would throw NullPointerException. An empty
	 * list gives an empty list, and null keys become null entries.
	 */
	public static List<OtaKey> toOtaKeyList(final List<Key> keys) {
		List<OtaKey> calleBex = new ArrayList<>();

		for (Key k : keys) {
			calleBex.add(toOtaKey(k));
		}

		return calleBex;
	}

	/**
	 * Builds one OtaVehicle per REST vehicle, or null for a null vehicle. It copies the identity
	 * fields and merges the vehicle's synthesis into a new OtaLastVehicleData.
	 */
	public static List<OtaVehicle> toOtaVehicleList(final List<RestVehicle> restVehicles) {
		List<OtaVehicle> otaVehicleList = new ArrayList<>();

		for (RestVehicle vehicle : restVehicles) {
			OtaVehicle otaVehicle = vehicle != null ? new OtaVehicle() : null;

			if (otaVehicle != null) {
				otaVehicle.setOtaExtId(vehicle.getOtaExtId());
				otaVehicle.setOtaId(vehicle.getOtaId());
				otaVehicle.setVin(vehicle.getVin());
				otaVehicle.setBrand(vehicle.getBrand());
				otaVehicle.setModel(vehicle.getModel());
				otaVehicle.setPlate(vehicle.getPlate());
				otaVehicle.setEnabled(vehicle.isEnabled());

				RestVehicleSynthesis vehicleSynthesis = vehicle.getVehicleSynthesis();
				// Each block below compares the target's capture date with the synthesis's date.
				// It copies that block's values only when the target has no date or an earlier
				// one.
				OtaLastVehicleData otaLastVehicleData = vehicleSynthesis == null ? null : new OtaLastVehicleData();

				if (otaLastVehicleData != null) {
					// When this block runs, the synthesis's last capture date must be non-null,
					// because it is converted with toDate() without a check when stored.
					if (otaLastVehicleData.getLastCaptureDate() == null
								|| otaLastVehicleData.getLastCaptureDate().before(vehicleSynthesis.getLastCaptureDate().toDate())) {
						otaLastVehicleData.setDoorsState(vehicleSynthesis.getDoorsState());
						otaLastVehicleData.setActiveDtcNumber(vehicleSynthesis.getActiveDtcNumber());
						otaLastVehicleData.setBatteryVoltage(vehicleSynthesis.getBatteryVoltage());
						otaLastVehicleData.setConnectedToCharger(vehicleSynthesis.isConnectedToCharger());
						otaLastVehicleData.setEnergyType(vehicleSynthesis.getEnergyType());
						otaLastVehicleData.setEngineRunning(vehicleSynthesis.isEngineRunning());
						otaLastVehicleData.setFuelUnit(vehicleSynthesis.getFuelUnit());
						otaLastVehicleData.setOdometerUnit(vehicleSynthesis.getOdometerUnit());
						otaLastVehicleData.setLastCaptureDate(vehicleSynthesis.getLastCaptureDate().toDate());
						otaLastVehicleData.setMalfunctionIndicatorLamp(vehicleSynthesis.isMalfunctionIndicatorLamp());
					}

					// This block is keyed on the mileage value rather than its date. Only when the
					// target has no mileage may the synthesis's mileage date be null, and it is
					// then stored as null.
					if (otaLastVehicleData.getMileage() == null
								|| otaLastVehicleData.getLastMileageCaptureDate().before(vehicleSynthesis.getLastMileageCaptureDate()
								.toDate())) {
						otaLastVehicleData.setMileage(vehicleSynthesis.getMileage());
						otaLastVehicleData.setLastMileageCaptureDate(vehicleSynthesis.getLastMileageCaptureDate() == null
									? null : vehicleSynthesis.getLastMileageCaptureDate().toDate());
					}

					// Energy follows the same rule: an absent energy level lets the synthesis
					// values through even when their capture date is null.
					if (otaLastVehicleData.getEnergyLevel() == null
								|| otaLastVehicleData.getLastEnergyCaptureDate().before(vehicleSynthesis.getLastEnergyCaptureDate()
								.toDate())) {
						otaLastVehicleData.setLastEnergyCaptureDate(vehicleSynthesis.getLastEnergyCaptureDate() == null
									? null : vehicleSynthesis.getLastEnergyCaptureDate().toDate());
						otaLastVehicleData.setEnergyLevel(vehicleSynthesis.getEnergyLevel());
					}

					// Each GPS block is skipped when the coordinates object or its capture date is
					// missing, leaving any earlier GPS values unchanged.
					if (vehicleSynthesis.getGpsCoordinates() != null && vehicleSynthesis.getGpsCoordinates().getLastCaptureDate() != null) {
						if (otaLastVehicleData.getLastGpsCaptureDate() == null
									|| otaLastVehicleData.getLastGpsCaptureDate().before(vehicleSynthesis.getGpsCoordinates()
									.getLastCaptureDate().toDate())) {
							otaLastVehicleData.setLastGpsCaptureDate(vehicleSynthesis.getGpsCoordinates().getLastCaptureDate().toDate());
							otaLastVehicleData.setGpsLatitude(vehicleSynthesis.getGpsCoordinates().getLatitude());
							otaLastVehicleData.setGpsLongitude(vehicleSynthesis.getGpsCoordinates().getLongitude());
						}
					}

					if (vehicleSynthesis.getSdkGpsCoordinates() != null && vehicleSynthesis.getSdkGpsCoordinates().getLastCaptureDate() != null) {
						if (otaLastVehicleData.getSdkGpsCaptureDate() == null
									|| otaLastVehicleData.getSdkGpsCaptureDate().before(vehicleSynthesis.getSdkGpsCoordinates()
									.getLastCaptureDate().toDate())) {
							otaLastVehicleData.setSdkGpsCaptureDate(vehicleSynthesis.getSdkGpsCoordinates().getLastCaptureDate().toDate());
							// The SDK coordinates are narrowed with floatValue(), so accuracy,
							// longitude and latitude must all be non-null here.
							otaLastVehicleData.setSdkGpsAccuracy(vehicleSynthesis.getSdkGpsCoordinates().getAccuracy().floatValue());
							otaLastVehicleData.setSdkGpsLongitude(vehicleSynthesis.getSdkGpsCoordinates().getLongitude().floatValue());
							otaLastVehicleData.setSdkGpsLatitude(vehicleSynthesis.getSdkGpsCoordinates().getLatitude().floatValue());
						}
					}
				}

				// A vehicle without a synthesis gets null last vehicle data.
				otaVehicle.setLastVehicleData(otaLastVehicleData);
			}

			otaVehicleList.add(otaVehicle);
		}

		return otaVehicleList;
	}

	/**
	 * Copies fields one to one from the stored last synthesis. The phone GPS values become the SDK
	 * GPS fields of the result.
	 */
	public static OtaLastVehicleData toOtaLastVehicleData(final LastVehicleSynthesis lastVehicleSynthesis) {
		if (lastVehicleSynthesis == null) {
			return null;
		}
		OtaLastVehicleData outVehicleData = new OtaLastVehicleData();

		outVehicleData.setConnectedToCharger(lastVehicleSynthesis.isConnectedToCharger());
		outVehicleData.setEnergyType(lastVehicleSynthesis.getEnergyType());
		outVehicleData.setActiveDtcNumber(lastVehicleSynthesis.getActiveDtcNumber());
		outVehicleData.setBatteryVoltage(lastVehicleSynthesis.getBatteryVoltage());
		outVehicleData.setDoorsState(lastVehicleSynthesis.getDoorsState());
		outVehicleData.setEnergyLevel(lastVehicleSynthesis.getEnergyLevel());
		outVehicleData.setOdometerUnit(lastVehicleSynthesis.getOdometerUnit());
		outVehicleData.setMileage(lastVehicleSynthesis.getMileage());
		outVehicleData.setMalfunctionIndicatorLamp(lastVehicleSynthesis.isMalfunctionIndicatorLamp());
		outVehicleData.setLastMileageCaptureDate(lastVehicleSynthesis.getLastMileageCaptureDate());
		outVehicleData.setLastGpsCaptureDate(lastVehicleSynthesis.getLastGpsCaptureDate());
		outVehicleData.setLastEnergyCaptureDate(lastVehicleSynthesis.getLastEnergyCaptureDate());
		outVehicleData.setGpsLongitude(lastVehicleSynthesis.getGpsLongitude());
		outVehicleData.setGpsLatitude(lastVehicleSynthesis.getGpsLatitude());
		outVehicleData.setFuelUnit(lastVehicleSynthesis.getFuelUnit());
		outVehicleData.setLastCaptureDate(lastVehicleSynthesis.getLastCaptureDate());
		outVehicleData.setEngineRunning(lastVehicleSynthesis.isEngineRunning());
		outVehicleData.setSdkGpsAccuracy(lastVehicleSynthesis.getPhoneGpsAccuracy());
		outVehicleData.setSdkGpsCaptureDate(lastVehicleSynthesis.getPhoneGpsCaptureDate());
		outVehicleData.setSdkGpsLatitude(lastVehicleSynthesis.getPhoneGpsLatitude());
		outVehicleData.setSdkGpsLongitude(lastVehicleSynthesis.getPhoneGpsLongitude());

		return outVehicleData;
	}

}
