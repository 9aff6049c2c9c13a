package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a coupon code to the wallet from the coupons screen. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends SignedInTestBase {

    @Test
    public void aValidCodeGoesIntoTheWalletAWrongOneIsRefused() throws Exception {
        account.addRedeemableCode("WELCOME10", "Welcome 10 EUR");
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        coupons.findViewById(R.id.add_coupon).performClick();
        Intent addIntent = shadowOf(coupons).getNextStartedActivity();
        assertEquals(AddCouponActivity.class.getName(), addIntent.getComponent().getClassName());

        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class, addIntent).setup().get();
        EditText code = add.findViewById(R.id.coupon_code);
        code.setText("NOSUCHCODE");
        int before = backend.received.size();
        add.findViewById(R.id.done).performClick();
        waitFor(() -> backend.received.size() > before);
        settle();
        assertFalse(add.isFinishing());
        assertTrue(account.wallets.values().stream().allMatch(java.util.List::isEmpty));

        code.setText("WELCOME10");
        add.findViewById(R.id.done).performClick();
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Map<String, Object> inWallet = account.wallets.values().iterator().next().get(0);
        assertEquals("WELCOME10", inWallet.get("code"));

        shadowOf(coupons).receiveResult(addIntent, Activity.RESULT_OK, null);
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
