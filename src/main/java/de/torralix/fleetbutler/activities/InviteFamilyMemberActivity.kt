/*
 * Opens a modal for inviting a family member. The family passed as a parcelable extra is handed to
 * an InviteFamilyMemberFragment, which onCreate places into container_frame.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.InviteFamilyMemberFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler_sdk.models.Family

class InviteFamilyMemberActivity : RoundEdgeModalActivity() {
    companion object {
        const val ARGUMENT_FAMILY = "ARGUMENT_FAMILY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives null, which reaches the fragment unchanged.
        val family = getIntent().getParcelableExtra<Family?>(
            ARGUMENT_FAMILY)
        val inviteFamilyMemberFragment =
            InviteFamilyMemberFragment.newInstance(family)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_frame, inviteFamilyMemberFragment)
            .commit()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "invite_family_member")
    }
}
