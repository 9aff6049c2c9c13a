/*
 * Works out which return requirements of a vehicle are still unmet and turns each one into a
 * ReturnStep that holds a title, the current value and a drawable. getRequiredReturnSteps runs one
 * private create…Entry check per requirement in a fixed order. Each check returns null when the
 * requirement is absent, when the car's state is null or UNKNOWN, or when it is already met, so
 * the list holds only unmet requirements that could be checked. Server-reported missing
 * requirements are mapped into the same ReturnStep form by name through
 * EnumMissingReturnRequirementType. Small helpers read parking hints from the first return area
 * and translate bike lock states into car lock states.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler_sdk.models.Area;
import de.torralix.fleetbutler_sdk.models.CarState;
import de.torralix.fleetbutler_sdk.models.EnumFuelType;
import de.torralix.fleetbutler_sdk.models.EnumInOutState;
import de.torralix.fleetbutler_sdk.models.EnumLockState;
import de.torralix.fleetbutler_sdk.models.EnumOnOffState;
import de.torralix.fleetbutler_sdk.models.EnumOpenCloseState;
import de.torralix.fleetbutler_sdk.models.EnumRfidSlotKind;
import de.torralix.fleetbutler_sdk.models.MissingReturnRequirement;
import de.torralix.fleetbutler_sdk.models.ReturnRequirement;
import de.torralix.fleetbutler_sdk.models.RfidSlot;

import java.util.ArrayList;
import java.util.List;

public class ReturnRequirementsHelper {


    /**
     * The list follows the order of the checks: keyfob, ignition, fuel, charging, card 1, card 2,
     * doors, position, top box, seat box and, for vehicles that can only be locked manually,
     * central lock. carState and vehicleConnectionHelper are dereferenced without a null check, so
     * callers must pass non-null values.
     */
    public static ArrayList<ReturnStep> getRequiredReturnSteps(Context context, VehicleConnectionHelper vehicleConnectionHelper, ReturnRequirement returnRequirement, RfidSlot card1RfidSlot, RfidSlot card2RfidSlot, EnumFuelType fuelType, CarState carState) {

        ArrayList<ReturnStep> returnSteps = new ArrayList<>();

        // A missing requirement yields an empty list rather than null, so callers can iterate the
        // result directly.
        if (returnRequirement == null) {
            return returnSteps;
        }

        //Keyfob
        ReturnStep keyfobStep = ReturnRequirementsHelper.createKeyfobEntry(context, returnRequirement.keyfob, carState);
        if (keyfobStep != null) returnSteps.add(keyfobStep);

        //Ignition
        ReturnStep ignitionStep = ReturnRequirementsHelper.createIgnitionEntry(context, returnRequirement.ignition, carState);
        if (ignitionStep != null) returnSteps.add(ignitionStep);

        //Fuel level
        ReturnStep fuelLevelStep = ReturnRequirementsHelper.createFuelLevelEntry(context, returnRequirement, carState, vehicleConnectionHelper, fuelType);
        if (fuelLevelStep != null) returnSteps.add(fuelLevelStep);

        //Must be connected
        ReturnStep mustBeChargingStep = ReturnRequirementsHelper.createMustBeChargingEntry(context, returnRequirement.mustBeCharging, carState);
        if (mustBeChargingStep != null) returnSteps.add(mustBeChargingStep);

        //Card 1
        ReturnStep card1Step = ReturnRequirementsHelper.createCardEntry(context, returnRequirement.card1, carState.card1, card1RfidSlot, 1);
        if (card1Step != null) returnSteps.add(card1Step);

        //Card 2
        ReturnStep card2Step = ReturnRequirementsHelper.createCardEntry(context, returnRequirement.card2, carState.card2, card2RfidSlot, 2);
        if (card2Step != null) returnSteps.add(card2Step);

        //Doors
        ReturnStep doorStep = ReturnRequirementsHelper.createDoorsEntry(context, returnRequirement.doors, carState);
        if (doorStep != null) returnSteps.add(doorStep);

        //Position
        ReturnStep posStep = ReturnRequirementsHelper.createAreaEntry(context, returnRequirement.areas, carState);
        if (posStep != null) returnSteps.add(posStep);

        //Top box
        ReturnStep topBoxStep = ReturnRequirementsHelper.createTopBoxEntry(context, returnRequirement.topBox, carState);
        if (topBoxStep != null) returnSteps.add(topBoxStep);

        //Seat box
        ReturnStep seatBoxStep = ReturnRequirementsHelper.createSeatBoxEntry(context, returnRequirement.seatBox, carState);
        if (seatBoxStep != null) returnSteps.add(seatBoxStep);

        //Vehicles that can only be locked manually get a central lock step
        if (vehicleConnectionHelper.isOnlyManualLockable()) {
            //Central lock
            ReturnStep centralLockStep = ReturnRequirementsHelper.createCentralLockEntry(context, returnRequirement.centralLock, carState, vehicleConnectionHelper.isSupportingLockableState());
            if (centralLockStep != null) returnSteps.add(centralLockStep);
        }

        return returnSteps;
    }

    /**
     * Builds one step per server entry and keeps their order; missingReturnRequirements is
     * iterated directly, so it must not be null. Unlike getRequiredReturnSteps, no local car state
     * is checked here, so every entry becomes a step.
     */
    public static ArrayList<ReturnStep> getRequiredStepsFromMissingReturnRequirements(Context context, List<MissingReturnRequirement> missingReturnRequirements, EnumFuelType fuelType) {
        ArrayList<ReturnStep> returnSteps = new ArrayList<>();

        for (MissingReturnRequirement mrr : missingReturnRequirements) {
            // Names that are null, empty or unknown resolve to OTHER. The constructor may set a
            // default title, but the next line always replaces it with the server message, even
            // when that message is null.
            ReturnStep rs = new ReturnStep(context, EnumMissingReturnRequirementType.getEnumByValue(mrr.name));
            rs.title = mrr.message;
            rs.value = mrr.actualValue;
            // Overrides the constructor's drawable with the fuel-type-aware variant, so a
            // MIN_FUEL_LEVEL entry gets the matching fuel or battery image.
            rs.imageResource = PrintHelper.getMissingReturnRequirementDrawable(rs.type, fuelType);

            returnSteps.add(rs);
        }

        return returnSteps;
    }

    /**
     * Ignition, doors, top box, seat box and central lock follow the same pattern. A null
     * requirement means nothing is required. A null or UNKNOWN current state cannot be checked and
     * is skipped rather than reported. An equal state is met. Only a known, different state
     * produces a step whose value is that state's toString().
     */
    private static ReturnStep createKeyfobEntry(Context context, EnumInOutState requiredState, CarState carState) {
        //Return step for the required keyfob state
        if (requiredState == null) return null;

        if ((carState.keyfob == null) || (carState.keyfob == EnumInOutState.UNKNOWN)) {
            //No car state, can not be checked
            return null;
        }

        if (carState.keyfob == requiredState) {
            //State as required
            return null;
        }

        ReturnStep returnStep = new ReturnStep(context, EnumMissingReturnRequirementType.KEYFOB);
        // Repeats the title the constructor already sets for KEYFOB, so this step's title does not
        // depend on the constructor's switch.
        returnStep.title = context.getString(R.string.return_requirement_keyfob_label);
        returnStep.imageResource = PrintHelper.getMissingReturnRequirementDrawable(returnStep.type);
        returnStep.value = carState.keyfob.toString();
        return returnStep;
    }

    private static ReturnStep createIgnitionEntry(Context context, EnumOnOffState requiredState, CarState carState) {
        //Return step for the required ignition state
        if (requiredState == null) return null;

        if ((carState.ignition == null) || (carState.ignition == EnumOnOffState.UNKNOWN)) {
            //No car state, can not be checked
            return null;
        }

        if (carState.ignition == requiredState) {
            //state as required
            return null;
        }

        ReturnStep returnStep = new ReturnStep(context, EnumMissingReturnRequirementType.IGNITION);
        returnStep.title = context.getString(R.string.return_requirement_ignition_label);
        returnStep.imageResource = PrintHelper.getMissingReturnRequirementDrawable(returnStep.type);
        returnStep.value = carState.ignition.toString();
        return returnStep;
    }

    /**
     * Example: with minFuel 25 and curFuel 10, no active charging and mustBeCharging null or
     * false, a step with value "10" is returned. With curFuel 30, or with curFuel 10 while
     * charging is ON, null is returned.
     */
    private static ReturnStep createFuelLevelEntry(Context context, ReturnRequirement returnRequirement, CarState carState, VehicleConnectionHelper vehicleConnectionHelper, EnumFuelType fuelType) {
        //Return step to return the car with the minimum required fuel level
        Integer minFuel = returnRequirement.fuel;
        if (minFuel == null) return null;

        Integer curFuel = carState.fuel;

        // Only the concrete InversCarConnectionHelper type changes how a reading of 0 is treated
        // below.
        boolean isInversConnection = vehicleConnectionHelper instanceof InversCarConnectionHelper;
        boolean isChargingActive = carState.evCharging == EnumOnOffState.ON;

        //A level of 0 from an Invers connection is treated as unknown
        if ((curFuel == null) || (curFuel < 0) || (isInversConnection && curFuel == 0)) {
            return null;
        }

        // Meeting the minimum exactly counts as reached: 25 against a minimum of 25 yields no
        // step.
        if (curFuel >= minFuel) {
            //Level reached
            return null;
        }

        if (isChargingActive) {
            //Don't show warning because charging is active
            return null;
        }

        // When charging is required, the MUST_BE_CHARGING check decides whether a step appears, so
        // no fuel step is added here.
        if (returnRequirement.mustBeCharging != null && returnRequirement.mustBeCharging) {
            //The must be charging step will take care about this and show an own step in this case
            return null;
        }

        ReturnStep returnStep = new ReturnStep(context, EnumMissingReturnRequirementType.MIN_FUEL_LEVEL);
        // The label is filled with the fuel-type title from PrintHelper and the minimum level, so
        // one string resource serves all fuel types.
        returnStep.title = context.getString(R.string.return_requirement_fuel_level_label, PrintHelper.getFuelStatusTitle(context, fuelType), minFuel);
        returnStep.imageResource = PrintHelper.getMissingReturnRequirementDrawable(returnStep.type, fuelType);
        returnStep.value = curFuel.toString();
        return returnStep;
    }

    /**
     * A step appears only when charging is required, the charging state is known and not ON, and
     * the level is below 95. Example: with required charging, evCharging OFF and fuel 80, the
     * step's value is evCharging.toString().
     */
    private static ReturnStep createMustBeChargingEntry(Context context, Boolean mustBeCharging, CarState carState) {
        //Return step which indicates that the ev has to be connected to charge

        if (mustBeCharging == null || !mustBeCharging) {
            return null;
        }

        if ((carState.evCharging == null) || (carState.evCharging == EnumOnOffState.UNKNOWN)) {
            return null;
        }

        if (carState.evCharging == EnumOnOffState.ON) {
            return null;
        }

        Integer curFuel = carState.fuel;
        // A null level also suppresses the step, because without a level it cannot tell whether
        // the vehicle is already full. With fuel 96 no step is produced, with 94 one is.
        if ((curFuel == null) || (curFuel >= 95)) {
            //Charged up 95% gets accepted as full state, therefore in this case it would not be required to connect the ev
            return null;
        }

        ReturnStep returnStep = new ReturnStep(context, EnumMissingReturnRequirementType.MUST_BE_CHARGING);
        returnStep.title = context.getString(R.string.return_requirement_enforce_connected_label);
        returnStep.imageResource = PrintHelper.getMissingReturnRequirementDrawable(returnStep.type);
        returnStep.value = carState.evCharging.toString();
        return returnStep;
    }

    /**
     * The carState parameter here is the car's state for this one card slot, not the whole
     * CarState. Slots that are absent or of kind NO_CARD are skipped before the state is looked
     * at.
     */
    private static ReturnStep createCardEntry(Context context, EnumInOutState requiredState, EnumInOutState carState, RfidSlot rfidSlot, int card) {
        //Return step for a card (card1 or card2)
        if (requiredState == null) return null;

        if ((rfidSlot == null) || (rfidSlot.kind == EnumRfidSlotKind.NO_CARD)) {
            //No need to check this card, there is no RFID slot for this card inside the vehicle
            return null;
        }

        if ((carState == null) || (carState == EnumInOutState.UNKNOWN)) {
            //No car state, can not be checked
            return null;
        }

        if (carState == requiredState) {
            //State as required
            return null;
        }

        // Any card number other than 1 maps to CARD2.
        ReturnStep returnStep = new ReturnStep(context, (card == 1)? EnumMissingReturnRequirementType.CARD1 : EnumMissingReturnRequirementType.CARD2);
        // The label names the card through PrintHelper.cardName from the RFID slot, so card 1 and
        // card 2 get distinct titles from one resource.
        returnStep.title = context.getString(R.string.return_requirement_card_label, PrintHelper.cardName(context, rfidSlot));
        returnStep.imageResource = PrintHelper.getMissingReturnRequirementDrawable(returnStep.type);
        returnStep.value = carState.toString();
        return returnStep;
    }

    private static ReturnStep createDoorsEntry(Context context, EnumOpenCloseState requiredState, CarState carState) {
        //Return step for closing all doors
        if (requiredState == null) return null;

        if ((carState.doors == null) || (carState.doors == EnumOpenCloseState.UNKNOWN)) {
            //No car state, can not be checked
            return null;
        }

        if (carState.doors == requiredState) {
            //State as required
            return null;
        }

        ReturnStep returnStep = new ReturnStep(context, EnumMissingReturnRequirementType.DOORS);
        returnStep.title = context.getString(R.string.return_requirement_doors_label);
        returnStep.imageResource = PrintHelper.getMissingReturnRequirementDrawable(returnStep.type);
        returnStep.value = carState.doors.toString();
        return returnStep;
    }

    /**
     * The position counts as correct as soon as the car lies inside any one usable area. Only if
     * no area matches is a single POSITION step built that lists all area addresses.
     */
    private static ReturnStep createAreaEntry(Context context, List<Area> areas, CarState carState) {
        //Return step to return the car to the return area
        if (areas == null || areas.size() == 0) {
            return null;
        }

        // A coordinate of exactly 0 as a float is treated as having no fix, so positions on the
        // equator or the prime meridian are never checked.
        if ((carState.location == null) || (carState.location.lat == null) || (carState.location.lng == null) || (carState.location.lat.floatValue() == 0.0F) || (carState.location.lng.floatValue() == 0.0F)) {
            //No car state, can not be checked
            return null;
        }

        for (Area area : areas) {
            // This runs before the polygon branch, so an area without maxDistance or center is
            // skipped even when it has a polygon. If every area is skipped, the loop matches
            // nothing and the step is still produced.
            if (area.maxDistance == null || area.center == null || area.center.lat == null || area.center.lng == null) {
                //Incomplete area, can not be checked
                continue;
            }

            if (area.polygon != null && !area.polygon.isEmpty()) {
                List<LatLng> polyLatLngs = new ArrayList<>();
                for (de.torralix.fleetbutler_sdk.models.LatLng latLng : area.polygon) {
                    if (latLng.lat == null || latLng.lng == null) {
                        continue;
                    }

                    // Coordinates pass through floatValue before being widened to double for
                    // LatLng, so they keep only float precision. Points with a null coordinate are
                    // left out of the polygon.
                    polyLatLngs.add(new LatLng(latLng.lat.floatValue(), latLng.lng.floatValue()));
                }

                //Area polygon exists, check if position lies within the polygon
                LatLng currentPosition = new LatLng(carState.location.lat.floatValue(), carState.location.lng.floatValue());
                // The true flag makes the containment test follow geodesic edges instead of
                // straight lines in the projection.
                if (PolyUtil.containsLocation(currentPosition, polyLatLngs, true)) {
                    //State as required, since position is right
                    return null;
                }
            } else {
                //No area polygon to compare, compare with a circle around the area center
                LatLng currentPosition = new LatLng(carState.location.lat.floatValue(), carState.location.lng.floatValue());
                LatLng areaCenter = new LatLng(area.center.lat.floatValue(), area.center.lng.floatValue());

                // computeDistanceBetween returns metres, and the test is strictly less than.
                // Example: with maxDistance 100, a car 99.5 m from the center passes, while one
                // exactly 100.0 m away does not.
                if (SphericalUtil.computeDistanceBetween(currentPosition, areaCenter) < area.maxDistance.intValue()) {
                    //State as required, since position is still in the radius of the area
                    return null;
                }
            }
        }

        //Build area label text
        StringBuilder labelBuilder = new StringBuilder();
        // Only index 0 is wrapped in the labelled format, and later centres are appended bare;
        // areas without a center are left out of the label. Each address ends with a newline.
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            if (area.center != null) {
                String addressString = PrintHelper.getAddressString(area.center);
                if (i == 0) {
                    labelBuilder.append(context.getString(R.string.return_requirement_area_label, addressString));
                } else {
                    labelBuilder.append(addressString);
                }
                labelBuilder.append("\n");
            }
        }

        ReturnStep returnStep = new ReturnStep(context, EnumMissingReturnRequirementType.POSITION);
        // trim removes the newline after the last address.
        returnStep.title = labelBuilder.toString().trim();
        returnStep.imageResource = PrintHelper.getMissingReturnRequirementDrawable(returnStep.type);
        // The raw lat and lng objects are formatted, so the value keeps their full precision even
        // though the distance checks used floats.
        returnStep.value = String.format("%s, %s", carState.location.lat, carState.location.lng);
        return returnStep;
    }

    /**
     * Only called for vehicles that can only be locked manually. isLockable chooses between two
     * title resources, and the rest follows the shared state-comparison pattern.
     */
    private static ReturnStep createCentralLockEntry(Context context, EnumLockState requiredState, CarState carState, boolean isLockable) {
        //Return step to return the bike with central lock locked
        if (requiredState == null) return null;

        if ((carState.centralLock == null) || (carState.centralLock == EnumLockState.UNKNOWN)) {
            //No car state, can not be checked
            return null;
        }

        if (carState.centralLock == requiredState) {
            //State as required
            return null;
        }

        ReturnStep returnStep = new ReturnStep(context, EnumMissingReturnRequirementType.CENTRAL_LOCK);
        returnStep.title = isLockable ? context.getString(R.string.return_requirement_central_lock_lockable_label) : context.getString(R.string.return_requirement_central_lock_label);
        returnStep.imageResource = PrintHelper.getMissingReturnRequirementDrawable(returnStep.type);
        returnStep.value = carState.centralLock.toString();
        return returnStep;
    }

    private static ReturnStep createTopBoxEntry(Context context, EnumLockState requiredState, CarState carState) {
        //Return step to return the bike with all top boxes closed
        if (requiredState == null) return null;

        if ((carState.topBox == null) || (carState.topBox == EnumLockState.UNKNOWN)) {
            //No car state, can not be checked
            return null;
        }

        if (carState.topBox == requiredState) {
            //State as required
            return null;
        }

        ReturnStep returnStep = new ReturnStep(context, EnumMissingReturnRequirementType.TOP_BOX);
        returnStep.title = context.getString(R.string.return_requirement_top_box_label);
        returnStep.imageResource = PrintHelper.getMissingReturnRequirementDrawable(returnStep.type);
        returnStep.value = carState.topBox.toString();
        return returnStep;
    }

    private static ReturnStep createSeatBoxEntry(Context context, EnumLockState requiredState, CarState carState) {
        //Return step to return the bike with all seat boxes closed
        if (requiredState == null) return null;

        if ((carState.seatBox == null) || (carState.seatBox == EnumLockState.UNKNOWN)) {
            //No car state, can not be checked
            return null;
        }

        if (carState.seatBox == requiredState) {
            //State as required
            return null;
        }

        ReturnStep returnStep = new ReturnStep(context, EnumMissingReturnRequirementType.SEAT_BOX);
        returnStep.title = context.getString(R.string.return_requirement_seat_box_label);
        returnStep.imageResource = PrintHelper.getMissingReturnRequirementDrawable(returnStep.type);
        returnStep.value = carState.seatBox.toString();
        return returnStep;
    }

    /**
     * Helper method to figure out if the parking number has to be entered.
     *
     * @param returnRequirement The return requirement.
     * @return True if the parking number has to be entered, false if not.
     */
    public static boolean isEnteringParkingNumberRequired(final ReturnRequirement returnRequirement) {
        // Only the first area is consulted. An area with hintRequired null, or no area at all,
        // gives false.
        Area area = getFirstReturnArea(returnRequirement);

        if (area != null && area.hintRequired != null) {
            return area.hintRequired;
        }

        return false;
    }

    /**
     * Returns the first area's hintExamples, which may itself be null. Null is also returned when
     * there is no area.
     */
    public static String getEnterParkingNumberHintExample(final ReturnRequirement returnRequirement) {
        Area area = getFirstReturnArea(returnRequirement);

        if (area != null) {
            return area.hintExamples;
        }

        return null;
    }

    /**
     * Index 0 is taken as the return area that the parking-number helpers use.
     */
    private static Area getFirstReturnArea(final ReturnRequirement returnRequirement) {
        if (returnRequirement != null && returnRequirement.areas != null && !returnRequirement.areas.isEmpty()) {
            return returnRequirement.areas.get(0);
        }

        return null;
    }

    /**
     * Getting the car lock state which matches the given bike lock state
     * @param bikeLockState The bike lock state which indicates if the bike is locked or not etc.
     * @return The car lock state
     */
    public static EnumLockState getLockStateFromBikeLockState(VehicleConnectionHelper.BikeLockState bikeLockState) {
        // Switching on a null enum throws NullPointerException, so bikeLockState must not be null.
        // A canceled open attempt leaves the bike locked and a canceled close leaves it unlocked.
        // States not listed map to UNKNOWN.
        switch (bikeLockState) {
            case LOCKED:
            case CANCELED_OPEN_DUE_TO_BLOCKED_BOLT:
                return EnumLockState.LOCKED;
            case CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT:
            case UNLOCKED:
            case LOCKABLE:
            case CANCELED_CLOSE_DUE_TO_MOVEMENT:
                return EnumLockState.UNLOCKED;
            default:
                return EnumLockState.UNKNOWN;
        }
    }

    /**
     * One entry in a return checklist. value is the text of the current state that failed the
     * check, and type selects the default title and drawable.
     */
    public static class ReturnStep {
        public String title;
        public String value;
        /**
         * Stays true unless the three-argument constructor receives a non-null value.
         */
        public boolean isForceReturnable = true;
        public int imageResource;
        public EnumMissingReturnRequirementType type;

        /**
         * Passes null, so steps built this way keep isForceReturnable true.
         */
        public ReturnStep(Context context, EnumMissingReturnRequirementType type) {
            this(context, type, null);
        }

        public ReturnStep(Context context, EnumMissingReturnRequirementType type, Boolean isForceReturnable) {
            if (isForceReturnable != null) {
                this.isForceReturnable = isForceReturnable;
            }
            this.type = type;
            // Default drawable for the type. Fuel-aware callers replace it afterwards.
            this.imageResource = PrintHelper.getMissingReturnRequirementDrawable(type);

            // getEnumByValue never returns null, but a null type passed in directly would throw
            // NullPointerException here.
            switch (this.type) {
                case IGNITION:
                    title = context.getString(R.string.return_requirement_ignition_label);
                    break;
                case KEYFOB:
                    title = context.getString(R.string.return_requirement_keyfob_label);
                    break;
                case MUST_BE_CHARGING:
                    title = context.getString(R.string.return_requirement_enforce_connected_label);
                    break;
                case DOORS:
                    title = context.getString(R.string.return_requirement_doors_label);
                    break;
                case TOP_BOX:
                    title = context.getString(R.string.return_requirement_top_box_label);
                    break;
                case SEAT_BOX:
                    title = context.getString(R.string.return_requirement_seat_box_label);
                    break;
                // These types get no default title; it stays null until a caller sets it, as the
                // create…Entry methods and the server mapping do.
                case CENTRAL_LOCK: case CARD1: case CARD2: case IMMOBILIZER: case MIN_FUEL_LEVEL: case POSITION: case LOCK_FAILURE: case OTHER: default:
                    break;
            }
        }
    }

    /**
     * Each constant carries the name used in MissingReturnRequirement.name, which getEnumByValue
     * matches to pick the type.
     */
    public enum EnumMissingReturnRequirementType {
        MIN_FUEL_LEVEL("min_fuel_level"),
        IGNITION("ignition"),
        CENTRAL_LOCK("central_lock"),
        IMMOBILIZER("immobilizer"),
        KEYFOB("keyfob"),
        CARD1("card_1"),
        CARD2("card_2"),
        DOORS("doors"),
        POSITION("position"),
        MUST_BE_CHARGING("must_be_charging"),
        TOP_BOX("top_box"),
        SEAT_BOX("seat_box"),
        LOCK_FAILURE("lock_failure"),
        OTHER("other");

        private final String text;

        EnumMissingReturnRequirementType(String text) {
            this.text = text;
        }

        /**
         * getEnumByValue compares against this text, so changing toString would break the parsing
         * of server names.
         */
        @Override
        public String toString() {
            return this.text;
        }

        /**
         * The comparison is exact and case-sensitive. Example: "card_1" gives CARD1, while "CARD1"
         * matches no text and falls through to OTHER, as null and "" do.
         */
        public static EnumMissingReturnRequirementType getEnumByValue(String val) {
            if (val == null || val.isEmpty()) {
                return OTHER;
            }

            for (EnumMissingReturnRequirementType element : EnumMissingReturnRequirementType.values()) {
                if (val.equals(element.toString())) {
                    return element;
                }
            }

            return OTHER;
        }
    }
}
