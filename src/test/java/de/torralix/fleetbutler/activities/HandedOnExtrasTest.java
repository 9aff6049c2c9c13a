/*
 * Checks that the booking form passes its cost-center and customer-reference flags on to the
 * purchase confirmation. It does this by reading them back under the confirmation's own extra
 * names, so a mismatch between the two screens' keys fails here.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler_sdk.models.Car;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Values a screen is given for the next one reach it under the names that one reads. */
@RunWith(RobolectricTestRunner.class)
public class HandedOnExtrasTest extends SignedInTestBase {

    @Test
    public void bookingFormHandsCostCenterAndCustomerReferenceOnToTheConfirmation() throws Exception {
        // Only id and label are set; this is just enough of a car for the form to build around.
        Car car = new Car();
        car.id = 1;
        car.label = "Demo car";
        // The window runs from one day ahead for two hours, e.g. tomorrow 10:00 until 12:00, so it
        // is a future booking.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, 1);
        Calendar until = (Calendar) from.clone();
        until.add(Calendar.HOUR_OF_DAY, 2);
        Intent intent = new Intent(context, CreateBookingActivity.class)
                .putExtra(CreateBookingActivity.ARGUMENT_CAR, car)
                .putExtra(CreateBookingActivity.ARGUMENT_FROM, from)
                .putExtra(CreateBookingActivity.ARGUMENT_UNTIL, until)
                .putExtra(CreateBookingActivity.ARGUMENT_WITH_COST_CENTER, true)
                .putExtra(CreateBookingActivity.ARGUMENT_WITH_CUSTOMER_REFERENCE, true);
        CreateBookingActivity screen = Robolectric.buildActivity(CreateBookingActivity.class, intent).setup().get();
        // The form may load data after setup, so pending work is let to finish before the button
        // is pressed.
        settle();

        screen.findViewById(R.id.positive).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmPurchaseActivity.class.getName(), next.getComponent().getClassName());
        // The default false in getBooleanExtra means a missing or renamed key fails the assertion,
        // instead of passing by accident.
        assertTrue(next.getBooleanExtra(ConfirmPurchaseActivity.ARGUMENT_WITH_COST_CENTER, false));
        assertTrue(next.getBooleanExtra(ConfirmPurchaseActivity.ARGUMENT_WITH_CUSTOMER_REFERENCE, false));
    }
}
