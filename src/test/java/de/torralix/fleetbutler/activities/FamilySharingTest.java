/*
 * Drives the family and referral screens against the signed-in fake backend. The first test opens
 * the invite screen from the family list and reads the shared text. It then has a member join on
 * the server side, reloads the list by resuming, and removes that member through the row's menu
 * and a confirmation dialog. The second test starts with no referral on the team, adds one,
 * reloads the selected team and checks the texts the referral screen shows and shares.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.CarpoolRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler_sdk.Api;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Inviting a family member with the family's link, removing a member who joined; inviting friends with the team's referral. */
@RunWith(RobolectricTestRunner.class)
public class FamilySharingTest extends SignedInTestBase {

    @Test
    public void theInvitationSharesTheFamilyLinkAndAJoinedMemberCanBeRemoved() throws Exception {
        // The family link embeds the current user's id, e.g. /family/42/join for id 42, and the
        // fake account files members under the same id.
        Integer me = Api.getInstance().getCurrentUser().id;
        ActivityController<FamilySharingActivity> controller = Robolectric.buildActivity(FamilySharingActivity.class).setup();
        FamilySharingActivity family = controller.get();
        // The main action is polled until shown, because it depends on data the screen loads after
        // setup.
        waitFor(() -> family.findViewById(R.id.main_action).isShown());
        family.findViewById(R.id.main_action).performClick();
        Intent inviteIntent = shadowOf(family).getNextStartedActivity();
        assertEquals(InviteFamilyMemberActivity.class.getName(), inviteIntent.getComponent().getClassName());

        InviteFamilyMemberActivity invite = Robolectric.buildActivity(InviteFamilyMemberActivity.class, inviteIntent).setup().get();
        invite.findViewById(R.id.main_action).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // A chooser wraps the real send intent in EXTRA_INTENT, so the shared text is read from
        // that inner intent.
        String text = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("/family/" + me + "/join"));

        // The member joins only in the fake backend; pausing and resuming the screen is what makes
        // it load the list again.
        account.joinFamily(backend, me, "Kim", "Driver");
        controller.pause().resume();
        RecyclerView rows = family.findViewById(R.id.recycler_view);
        // The member to remove is the adapter's second item, so the test waits until two items are
        // there.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Without an explicit measure and layout the RecyclerView creates no child views, and
        // getChildAt(1) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(1).findViewById(R.id.member_more_options).performClick();
        // Choosing delete in the row's popup opens a confirmation dialog, and its positive button
        // sends the removal.
        family.getPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<Map<String, Object>> members = account.families.get(me);
        // The list is the fake account's live list for this family, so it empties once the backend
        // handles the delete.
        waitFor(members::isEmpty);
    }

    @Test
    public void theReferralScreenSharesTheTeamsInvitationTextAndClosesWithoutAReferral() throws Exception {
        // With no referral on the selected team, the referral screen closes straight away.
        assertTrue(Robolectric.buildActivity(FriendsReferralActivity.class).setup().get().isFinishing());

        CarpoolRoutes.install(backend); // serves GET /teams/{id}
        // The referral is only written into the backend's team; the app sees it after the team is
        // reloaded below.
        backend.teams.values().iterator().next().put("referral", FakeBackend.map("code", "DANA10",
                "sharing_text", "Drive with me, code DANA10", "campaign_value", FakeBackend.map("cents", 1000, "formatted", "10,00 €")));
        boolean[] reloaded = {false};
        // The callback gets whether the reload succeeded, so the wait also fails if the reload
        // fails.
        TeamHelper.reloadSelectedTeam(context, ok -> reloaded[0] = ok);
        waitFor(() -> reloaded[0]);

        FriendsReferralActivity screen = Robolectric.buildActivity(FriendsReferralActivity.class).setup().get();
        String text = ((TextView) screen.findViewById(R.id.referral_text)).getText().toString();
        // The screen shows the campaign value's formatted string, here "10,00 €", rather than the
        // cents.
        assertTrue(text, text.contains("10,00 €"));
        screen.findViewById(R.id.invite).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Drive with me, code DANA10", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
