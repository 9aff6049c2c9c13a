package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.Stripe;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.FakeBackend;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pay-in sources: adding an IBAN (refused while the payment provider answers unpaid), setting the default, deleting. */
@RunWith(RobolectricTestRunner.class)
public class PayInSourcesTest extends SignedInTestBase {

    @After
    public void unpaidAgain() {
        Stripe.setAcceptingSources(false);
    }

    /** Opens the add screen from the list and saves an IBAN there (accepted: the payment provider takes it); returns the screen. */
    private AddNewPayInSourceActivity saveIban(PayInSourcesActivity list, String iban, boolean accepted) throws Exception {
        list.findViewById(R.id.add_pay_in_source).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        AddNewPayInSourceActivity add = Robolectric.buildActivity(AddNewPayInSourceActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.iban_input)).setText(iban);
        // The request count before saving; the wait below ends once the screen sent at least one
        // more.
        int before = backend.received.size();
        add.findViewById(R.id.save_button).performClick();
        waitFor(() -> backend.received.size() > before);
        settle();
        // The wait above ends at GET /account; an accepted IBAN is stored by a later request, POST /payin_sources, on whose answer the screen closes.
        if (accepted) waitFor(add::isFinishing);
        // Robolectric does not hand results back by itself; passing the add screen's result lets
        // the list react as in the app.
        if (add.isFinishing()) shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        return add;
    }

    private void chooseFromMenu(PayInSourcesActivity list, RecyclerView rows, int row, int itemId) throws Exception {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        // The list may show its loading row too: count the pay-in source rows only.
        for (int i = 0, n = 0; i < rows.getChildCount(); i++) {
            View options = rows.getChildAt(i).findViewById(R.id.more_options);
            // n counts only rows that have options, and is compared before the increment, so row 0
            // is the first pay-in source row.
            if (options != null && n++ == row) {
                options.performClick();
                break;
            }
        }
        list.getPopupMenu().getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void anIbanIsAddedOnceThePaymentProviderAcceptsThenMadeDefaultAndDeleted() throws Exception {
        Map<String, Object> user = backend.users.values().iterator().next();
        // The customer's name and address are set on the backend's user before the screens load
        // it.
        user.put("customer", FakeBackend.map("first_name", "Dana", "last_name", "Driver", "street", "Hauptstr. 1", "town", "10115 Berlin"));
        PayInSourcesActivity list = Robolectric.buildActivity(PayInSourcesActivity.class).setup().get();
        // computeIfAbsent gives the same list the backend fills, even before any source exists.
        List<Map<String, Object>> sources = account.payinSources.computeIfAbsent((Integer) user.get("id"), k -> new java.util.ArrayList<>());

        // While the provider refuses, the screen stays open and nothing is stored.
        assertFalse(saveIban(list, "DE89370400440532013000", false).isFinishing());
        assertTrue(sources.isEmpty());

        Stripe.setAcceptingSources(true);
        assertEquals(Activity.RESULT_OK, shadowOf(saveIban(list, "DE89370400440532013000", true)).getResultCode());
        saveIban(list, "DE02120300000000202051", true);
        assertEquals(2, sources.size());
        // The first source saved becomes the primary one.
        assertEquals(true, sources.get(0).get("primary"));

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        chooseFromMenu(list, rows, 1, R.id.set_default);
        // Setting the default moves primary to the second source and clears it on the first.
        waitFor(() -> Boolean.TRUE.equals(sources.get(1).get("primary")));
        assertEquals(false, sources.get(0).get("primary"));

        chooseFromMenu(list, rows, 0, R.id.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> sources.size() == 1);
        // The backend drops the source first, then the list shows one row.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }
}
