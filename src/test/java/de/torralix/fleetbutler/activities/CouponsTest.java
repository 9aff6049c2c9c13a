/*
 * Drives the coupon screens as a signed-in user through SignedInTestBase, whose backend, account
 * data and waitFor and settle helpers the tests use. One test redeems codes on the add screen,
 * another buys a coupon on sale through the purchase confirmation, and a third opens a coupon's
 * legal documents from that confirmation. Screens are built one by one, so each test hands a
 * finished screen's result back to the one that started it with receiveResult. chooseCouponForSale
 * must run before a test builds the confirmation, because it stores the intent in confirmIntent.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.FakeBackend;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a coupon code to the wallet from the coupons screen, and buying a coupon there. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends SignedInTestBase {

    @Test
    public void aValidCodeGoesIntoTheWalletAWrongOneIsRefused() throws Exception {
        // Only this code is redeemable, so "NOSUCHCODE" below must be refused.
        account.addRedeemableCode("WELCOME10", "Welcome 10 EUR");
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        coupons.findViewById(R.id.add_coupon).performClick();
        Intent addIntent = shadowOf(coupons).getNextStartedActivity();
        assertEquals(AddCouponActivity.class.getName(), addIntent.getComponent().getClassName());

        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class, addIntent).setup().get();
        EditText code = add.findViewById(R.id.coupon_code);
        code.setText("NOSUCHCODE");
        // Counting before the click and waiting for any new request, then settling, makes sure the
        // refusal has been handled before checking that the screen stays open.
        int before = backend.received.size();
        add.findViewById(R.id.done).performClick();
        waitFor(() -> backend.received.size() > before);
        settle();
        assertFalse(add.isFinishing());
        // Every user's wallet list must still be empty after the wrong code.
        assertTrue(account.wallets.values().stream().allMatch(java.util.List::isEmpty));

        code.setText("WELCOME10");
        add.findViewById(R.id.done).performClick();
        waitFor(add::isFinishing);
        // A redeemed code finishes the add screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Map<String, Object> inWallet = account.wallets.values().iterator().next().get(0);
        assertEquals("WELCOME10", inWallet.get("code"));

        // The result is passed back by hand so the coupons screen reloads and shows the new
        // coupon.
        shadowOf(coupons).receiveResult(addIntent, Activity.RESULT_OK, null);
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /**
     * Set by chooseCouponForSale; the confirmation screens are built from it afterwards.
     */
    private Intent confirmIntent;

    /** Lays the list out until a row holding this view is shown (not just the loading row), and returns that view. */
    private static View rowView(RecyclerView rows, int id) throws InterruptedException {
        waitFor(() -> {
            // Exact measure specs give the rows a real size; measuring and laying out on every
            // poll binds rows as the data arrives.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1000, 2000);
            return rows.findViewById(id) != null;
        });
        return rows.findViewById(id);
    }

    /** Opens the add screen and picks the first coupon for sale there; the confirmation's intent is kept. */
    private AddCouponActivity chooseCouponForSale() throws Exception {
        AddCouponActivity add = Robolectric.buildActivity(AddCouponActivity.class).setup().get();
        RecyclerView offers = add.findViewById(R.id.recycler_view);
        rowView(offers, R.id.layout_purchasable_coupon_item).performClick();
        confirmIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(ConfirmPurchaseActivity.class.getName(), confirmIntent.getComponent().getClassName());
        return add;
    }

    @Test
    public void aCouponIsBoughtWithTheDefaultPayInSourceOnceTheTermsAreAccepted() throws Exception {
        Map<String, Object> user = backend.users.values().iterator().next();
        // A coupon labelled "City pass" with price 2000 is the only one on sale, so the first
        // offer row is this coupon.
        account.addBuyableCoupon(backend, "City pass", 2000);
        AddCouponActivity add = chooseCouponForSale();

        // Without a pay-in source to charge, accepting the terms does not allow buying.
        ConfirmPurchaseActivity unpaid = Robolectric.buildActivity(ConfirmPurchaseActivity.class, confirmIntent).setup().get();
        TextView source = unpaid.findViewById(R.id.payin_source_title);
        // Non-empty title text shows the pay-in source lookup has finished before the switch and
        // button are checked.
        waitFor(() -> source.getText().length() > 0);
        ((SwitchCompat) unpaid.findViewById(R.id.terms_and_conditions)).setChecked(true);
        assertFalse(unpaid.findViewById(R.id.confirm_purchase).isEnabled());

        // A second confirmation is built after adding the source, because the first one has
        // already loaded its sources.
        account.addPayinSource(backend, user, "DE89 **** 3000");
        ConfirmPurchaseActivity confirm = Robolectric.buildActivity(ConfirmPurchaseActivity.class, confirmIntent).setup().get();
        Button buy = confirm.findViewById(R.id.confirm_purchase);
        TextView title = confirm.findViewById(R.id.payin_source_title);
        waitFor(() -> title.getText().toString().contains("3000"));
        // Even with a pay-in source, buying stays disabled until the terms switch is checked.
        assertFalse(buy.isEnabled());
        ((SwitchCompat) confirm.findViewById(R.id.terms_and_conditions)).setChecked(true);
        buy.performClick();
        waitFor(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // Wallets are keyed by user id; the bought coupon's label must be in this user's first
        // entry.
        assertEquals("City pass", account.wallets.get((Integer) user.get("id")).get(0).get("label"));
        // Receiving the confirmation's OK makes the add screen finish too.
        shadowOf(add).receiveResult(confirmIntent, Activity.RESULT_OK, null);
        assertTrue(add.isFinishing());
    }

    @Test
    public void theTermsOfACouponForSaleOpenFromTheConfirmation() throws Exception {
        // A document url on the backend's own domain, compared verbatim with the url the documents
        // screen opens.
        String terms = "http://" + backend.domain() + "/documents/coupon_terms.pdf";
        account.addBuyableCoupon(backend, "City pass", 2000).put("legal_documents",
                List.of(FakeBackend.map("kind", "general_business_terms", "title", "Coupon terms", "url", terms)));
        chooseCouponForSale();
        ConfirmPurchaseActivity confirm = Robolectric.buildActivity(ConfirmPurchaseActivity.class, confirmIntent).setup().get();
        confirm.findViewById(R.id.legal_docs_layout).performClick();
        Intent documentsIntent = shadowOf(confirm).getNextStartedActivity();

        LegalDocumentsActivity documents = Robolectric.buildActivity(LegalDocumentsActivity.class, documentsIntent).setup().get();
        RecyclerView rows = documents.findViewById(R.id.recycler_view);
        rowView(rows, R.id.layout_legal_document).performClick();
        Intent opened = shadowOf(documents).getNextStartedActivity();
        // Tapping the document row opens its url through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(terms, opened.getDataString());
    }
}
