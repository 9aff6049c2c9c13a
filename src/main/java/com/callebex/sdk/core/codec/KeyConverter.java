/*
 * Converts REST key payloads into database entities for keys, vehicles, vehicle syntheses and
 * virtual keys. toVirtualKeys builds a new list of virtual keys ordered by index, each linked to a
 * given parent key. mergeKey writes a REST key in place onto an existing Key, or onto a new one,
 * and merges the vehicle synthesis group by group so that the later capture date wins. Inside
 * mergeKey the vehicle step runs before the synthesis step, because the synthesis is attached to
 * whichever vehicle the key holds after that step.
 */
package com.callebex.sdk.core.codec;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.dto.rest.RestVehicle;
import com.callebex.sdk.api.dto.rest.RestVehicleSynthesis;
import com.callebex.sdk.api.dto.rest.RestVirtualKey;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.Vehicle;
import com.callebex.sdk.database.VirtualKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class KeyConverter {

    /**
     * Collections.sort reorders the caller's list in place, so the argument itself ends up sorted
     * by ascending index, and a null index fails in compareTo. Each REST entry becomes a new
     * VirtualKey; no stored entity is reused.
     */
    public static List<VirtualKey> toVirtualKeys(Key key, List<RestVirtualKey> virtualKeysList) {

        List<VirtualKey> virtualKeys = new ArrayList<>();

        // Sorting RestVirtualKeys by Index
        Collections.sort(virtualKeysList, new Comparator<RestVirtualKey>() {
            @Override
            public int compare(RestVirtualKey o1, RestVirtualKey o2) {
                return o1.getIndex().compareTo(o2.getIndex());
            }
        });

        for (RestVirtualKey restVirtualKey : virtualKeysList) {

            VirtualKey virtualKey = new VirtualKey();

            virtualKey.setTokenPart1(restVirtualKey.getTokenPart1());
            virtualKey.setTokenPart2(restVirtualKey.getTokenPart2());

            virtualKey.setBluetoothMacAddress(restVirtualKey.getBluetoothMacAddress());
            virtualKey.setBluetoothName(restVirtualKey.getBluetoothName());

            virtualKey.setRandom(restVirtualKey.getRandom());
            virtualKey.setT2(restVirtualKey.getT2());

            virtualKey.setKey(key); // parent relation
            virtualKeys.add(virtualKey);
        }

        return virtualKeys;
    }

    /**
     * Returns null for a null REST key, even when an existing key is passed; otherwise returns the
     * existing key itself, mutated, or a new one. enableKey sets only the used flag, and only when
     * a virtual key is attached or several are listed.
     */
    public static Key mergeKey(Key existingKey, RestKey restKey, boolean enableKey) {
        Key key = new Key();
        VirtualKey virtualKey = null;
        if (existingKey != null) {
            key = existingKey;
        }

        if (restKey == null) {
            return null;
        }

        // Both scheduled dates are dereferenced without a check, so a REST key missing either one
        // throws NullPointerException.
        key.setStartDateScheduled(restKey.getBeginDate().toDate());
        key.setEndDateScheduled(restKey.getEndDate().toDate());

        key.setOtaId(restKey.getOtaId());
        key.setExtId(restKey.getExtId());
        key.setKeyArgs(restKey.getKeyArgs());
        key.setKeySensitiveArgs(restKey.getKeySensitiveArgs());

        // save vehicle
        if (restKey.getVehicle() != null) {
            // The stored vehicle entity is updated rather than replaced, so its last synthesis
            // stays attached for the step below.
            Vehicle vehicle = key.getVehicle();
            RestVehicle rvehicle = restKey.getVehicle();

            if (vehicle == null) {
                vehicle = new Vehicle();
            }

            if (rvehicle == null) {
                vehicle = null;
            } else {
                vehicle.setVin(rvehicle.getVin());
                vehicle.setOtaId(rvehicle.getOtaId());
                vehicle.setOtaExtId(rvehicle.getOtaExtId());
                vehicle.setPlate(rvehicle.getPlate());
                vehicle.setModel(rvehicle.getModel());
                vehicle.setBrand(rvehicle.getBrand());
                vehicle.setIsEnabled(rvehicle.isEnabled());
            }


            key.setVehicle(vehicle);
        }

        // save vehicleSynthesis


        if (restKey.getVehicleSynthesis() != null) {
            LastVehicleSynthesis synthesis = null;
            // Read after the vehicle step, so a vehicle created just above receives the synthesis;
            // on a key without a vehicle, the merged synthesis is never attached.
            Vehicle vehicle = key.getVehicle();
            RestVehicleSynthesis rsynthesis = restKey.getVehicleSynthesis();

            if (rsynthesis == null) {
                synthesis = null;
            } else {
                synthesis = new LastVehicleSynthesis();
                if (vehicle != null && vehicle.getLastVehicleSynthesis() != null) {
                    synthesis = vehicle.getLastVehicleSynthesis();
                }

                // The main fields are replaced only when nothing is stored or the REST capture is
                // strictly later: a REST capture an hour after the stored one overwrites, while an
                // equal or earlier one keeps the stored values. The REST capture date is read in
                // both branches, so it must be present.
                if (synthesis.getLastCaptureDate() == null || synthesis.getLastCaptureDate().before(rsynthesis.getLastCaptureDate().toDate())) {
                    synthesis.setDoorsState(rsynthesis.getDoorsState());
                    synthesis.setActiveDtcNumber(rsynthesis.getActiveDtcNumber());
                    synthesis.setBatteryVoltage(rsynthesis.getBatteryVoltage());
                    synthesis.setConnectedToCharger(rsynthesis.isConnectedToCharger());
                    synthesis.setEnergyType(rsynthesis.getEnergyType());
                    synthesis.setEngineRunning(rsynthesis.isEngineRunning());
                    synthesis.setFuelUnit(rsynthesis.getFuelUnit());
                    synthesis.setOdometerUnit(rsynthesis.getOdometerUnit());
                    synthesis.setLastCaptureDate(rsynthesis.getLastCaptureDate().toDate());
                    synthesis.setMalfunctionIndicatorLamp(rsynthesis.isMalfunctionIndicatorLamp());
                }

                // Mileage carries its own capture date and is merged separately together with that
                // date, so it can be newer than the main fields.
                if (rsynthesis.getLastMileageCaptureDate() != null && (synthesis.getMileage() == null || synthesis.getLastMileageCaptureDate().before(rsynthesis.getLastMileageCaptureDate().toDate()))) {
                    synthesis.setMileage(rsynthesis.getMileage());
                    synthesis.setLastMileageCaptureDate(rsynthesis.getLastMileageCaptureDate().toDate());
                }

                // Energy level follows the same rule, with its own date.
                if (rsynthesis.getLastEnergyCaptureDate() != null && (synthesis.getEnergyLevel() == null || synthesis.getLastEnergyCaptureDate().before(rsynthesis.getLastEnergyCaptureDate().toDate()))) {
                    synthesis.setLastEnergyCaptureDate(rsynthesis.getLastEnergyCaptureDate().toDate());
                    synthesis.setEnergyLevel(rsynthesis.getEnergyLevel());
                }


                if (rsynthesis.getGpsCoordinates() != null &&  rsynthesis.getGpsCoordinates().getLastCaptureDate() != null) {
                    if (synthesis.getLastGpsCaptureDate() == null || synthesis.getLastGpsCaptureDate().before(rsynthesis.getGpsCoordinates().getLastCaptureDate().toDate())) {
                        synthesis.setLastGpsCaptureDate(rsynthesis.getGpsCoordinates().getLastCaptureDate().toDate());
                        synthesis.setGpsLatitude(rsynthesis.getGpsCoordinates().getLatitude());
                        synthesis.setGpsLongitude(rsynthesis.getGpsCoordinates().getLongitude());
                    }
                }

                // Phone-reported coordinates go to separate fields, narrowed to float along with
                // their accuracy, so a vehicle position and a phone position never overwrite each
                // other.
                if (rsynthesis.getSdkGpsCoordinates() != null && rsynthesis.getSdkGpsCoordinates().getLastCaptureDate() != null) {

                    if (synthesis.getPhoneGpsCaptureDate() == null || synthesis.getPhoneGpsCaptureDate().before(rsynthesis.getSdkGpsCoordinates().getLastCaptureDate().toDate())) {
                        synthesis.setPhoneGpsCaptureDate(rsynthesis.getSdkGpsCoordinates().getLastCaptureDate().toDate());
                        synthesis.setPhoneGpsLatitude(rsynthesis.getSdkGpsCoordinates().getLatitude().floatValue());
                        synthesis.setPhoneGpsLongitude(rsynthesis.getSdkGpsCoordinates().getLongitude().floatValue());
                        synthesis.setPhoneGpsAccuracy(rsynthesis.getSdkGpsCoordinates().getAccuracy().floatValue());
                    }
                }
            }

            if (vehicle != null) {
                vehicle.setLastVehicleSynthesis(synthesis);
            }
        }

        //add vk (only if one VK provided)
        if (restKey.getVirtualKey() != null && (restKey.getVirtualKeys() == null || restKey.getVirtualKeys().size() == 1)) {

            // This branch runs only when the single-key field is set and the list is absent or
            // holds exactly one entry. A stored virtual key entity is updated in place when there
            // is one. Example: a single key plus a list of two goes to the branch below instead.
            virtualKey = key.getVirtualKey();
            RestVirtualKey restVirtualKey = restKey.getVirtualKey();

            if (virtualKey == null) {
                virtualKey = new VirtualKey();
            }
            if (restVirtualKey == null) {
                virtualKey = null;
            } else {
                virtualKey.setTokenPart1(restVirtualKey.getTokenPart1());
                virtualKey.setTokenPart2(restVirtualKey.getTokenPart2());
                virtualKey.setBluetoothMacAddress(restVirtualKey.getBluetoothMacAddress());
                virtualKey.setBluetoothName(restVirtualKey.getBluetoothName());
                virtualKey.setRandom(restVirtualKey.getRandom());
                virtualKey.setT2(restVirtualKey.getT2());
            }

            // The key is enabled, and its used flag set to enableKey, together with attaching the
            // virtual key.
            if (virtualKey != null) {
                key.setVirtualKey(virtualKey);
                key.enable();
                key.setUsed(enableKey);
            }

        } else if (restKey.getVirtualKeys() != null && restKey.getVirtualKeys().size() > 1) {
            // With several virtual keys none is attached here; the key is only enabled and marked.
            // An empty list with no single key matches neither branch and leaves both flags
            // untouched.
            key.enable();
            key.setUsed(enableKey);
        }


        return key;
    }

}
