/*
 * Shows the selected team's referral campaign. onCreate reads the referral from the API's selected
 * team and fills two text views, one with the formatted campaign value and one with a fixed info
 * text. It then wires the invite button to a share sheet built from the referral's sharing text.
 * If the team or its referral is missing, the screen closes at once and nothing else runs. After
 * setup it records through TeamHelper that the screen was shown.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.SharingHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Referral

class FriendsReferralActivity : IndividualActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_friends_referral)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The safe call also yields null when no team is selected, so a missing team and a missing
        // referral both take the early exit below.
        val referralInformation: Referral? = Api.getInstance().getSelectedTeam()?.referral
        if (referralInformation == null) {
            // Without referral information of the selected team there is nothing to show
            overridePendingTransitionAndFinish()
            // Returning here skips filling the views and skips marking the screen as shown.
            return
        }

        findViewById<TextView>(R.id.referral_text).text = getString(
            R.string.friends_referral_discount_text,
            referralInformation.campaignValue?.formatted)

        findViewById<TextView>(R.id.referral_info_text).text = getString(
            R.string.friends_referral_info_discount_text)

        // The nullable lookup with a safe call means no listener is set if the layout has no
        // invite view. The lambda uses referralInformation, which is already known to be non-null
        // here.
        findViewById<View?>(R.id.invite)?.setOnClickListener {
            val shareSheetIntent: Intent? =
                SharingHelper.getShareSheetIntent(referralInformation.sharingText)
            // A null share intent is ignored, so the tap then does nothing.
            if (shareSheetIntent != null) {
                startActivity(shareSheetIntent)
            }
        }

        // Reached only when referral information exists, so the flag is recorded only after the
        // content was filled.
        TeamHelper.setFriendsReferralScreenShown(this)
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "friends_referral")
    }

    /**
     * Up closes the screen through the same finish path as the missing-referral case instead of
     * navigating to a parent activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        overridePendingTransitionAndFinish()
        return false
    }
}
