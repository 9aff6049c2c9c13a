/*
 * Opens the onboard card screens for a car: a selection view for two RFID slots, or a single
 * card's detail, where park cards appear in a dialog instead. Both screens get the same extras
 * from getOpenOnboardCardsIntent, describing the mileage context, the car's return requirements
 * and fuel features, and whether a booking is being started.
 */
package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.content.Intent;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.OnboardCardActivity;
import de.torralix.fleetbutler.activities.OnboardCardsSelectionActivity;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.EnumRfidSlotKind;
import de.torralix.fleetbutler_sdk.models.RfidSlot;

import java.util.List;

public class OnBoardCardsHelper {

    /**
     * Exactly one mileage-related extra is added: the formatted mileage as current mileage when it
     * belongs to the running booking, otherwise the booking id if known, otherwise the formatted
     * mileage as latest known mileage. car must be non-null because its fields are read
     * unconditionally.
     */
    private static Intent getOpenOnboardCardsIntent(Activity activity, Class<?> activityToOpen, Integer bookingId, Car car, Float finalMileage, boolean isMileageForActualBooking, boolean isOpenedDuringStartBookingMode) {
        Intent intent = new Intent(activity, activityToOpen);
        if(isMileageForActualBooking) // Mileage
            intent.putExtra("ARGUMENT_CURRENT_MILEAGE", PrintHelper.mileage(activity, finalMileage));
        else if(bookingId != null)
            intent.putExtra("ARGUMENT_BOOKING_ID", bookingId);
        else
            intent.putExtra("ARGUMENT_LATEST_KNOWN_MILEAGE", PrintHelper.mileage(activity, finalMileage));

        // Optional: Fuel Return Requirements
        if(car.returnRequirements != null && car.returnRequirements.fuel != null)
            intent.putExtra("ARGUMENT_FUEL_RETURN_REQUIREMENT", car.returnRequirements.fuel);

        // Optional: Must be charging return requirement
        if(car.returnRequirements != null && car.returnRequirements.mustBeCharging != null)
            intent.putExtra("ARGUMENT_MUST_BE_CHARGING_RETURN_REQUIREMENT", car.returnRequirements.mustBeCharging);

        // Optional: FuelType
        if(car.fuelType != null)
            intent.putExtra("ARGUMENT_FUEL_TYPE", car.fuelType);

        // Optional: RangeExtender-Feature
        if(car.featureHasRangeExtender != null && car.featureHasRangeExtender)
            intent.putExtra("ARGUMENT_RANGE_EXTENDER_FEATURE", true);

        // Optional: Station Finder hidden for scooters
        if(CarHelper.isScooter(car.vehicleType))
            intent.putExtra("ARGUMENT_STATION_FINDER_VISIBLE", false);


        // The car id and the start-mode flag are always set, while the station-finder extra is put
        // only for scooters, as false, so otherwise the receiving screen's default applies.
        intent.putExtra("ARGUMENT_CAR_ID", car.id);
        intent.putExtra("ARGUMENT_BOOKING_STARTED_MODE", isOpenedDuringStartBookingMode);

        return intent;
    }

    public static void showOnboardCardsSelectionView(Activity activity, List<RfidSlot> rfidSlots, Integer bookingId, Car car, Float finalMileage, boolean isMileageForActualBooking, boolean isOpenedDuringStartBookingMode) {
        if(activity == null) return;

        Intent intent = getOpenOnboardCardsIntent(activity, OnboardCardsSelectionActivity.class, bookingId, car, finalMileage, isMileageForActualBooking, isOpenedDuringStartBookingMode);
        // rfidSlots must hold at least two entries; indexes 0 and 1 fill the two slot extras, and
        // a shorter list throws IndexOutOfBoundsException.
        intent.putExtra("ARGUMENT_RFID_SLOT1", rfidSlots.get(0));
        intent.putExtra("ARGUMENT_RFID_SLOT2", rfidSlots.get(1));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }

    public static void showCardInformation(Activity activity, RfidSlot rfidSlot, Integer bookingId, Car car, Float finalMileage, boolean isMileageForActualBooking, boolean isOpenedDuringStartBookingMode) {
        if(activity == null) return;

        // Only a non-null park-card slot goes to the dialog; a null slot or any other kind opens
        // the fuel card screen, where the slot extra may then be null.
        if(rfidSlot != null && rfidSlot.kind == EnumRfidSlotKind.PARK_CARD)
            CarHelper.showParkCardInfoDialog(activity, rfidSlot);
        else
            showFuelCardInfo(activity, rfidSlot, bookingId, car, finalMileage, isMileageForActualBooking, isOpenedDuringStartBookingMode);
    }

    private static void showFuelCardInfo(Activity activity, RfidSlot rfidSlot, Integer bookingId, Car car, Float finalMileage, boolean isMileageForActualBooking, boolean isOpenedDuringStartBookingMode) {
        if(activity == null) return;

        Intent intent = getOpenOnboardCardsIntent(activity, OnboardCardActivity.class, bookingId, car, finalMileage, isMileageForActualBooking, isOpenedDuringStartBookingMode);
        intent.putExtra("ARGUMENT_RFID_SLOT", rfidSlot);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }
}
