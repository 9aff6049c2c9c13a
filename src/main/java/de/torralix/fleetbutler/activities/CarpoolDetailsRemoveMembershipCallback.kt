package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.models.CarpoolUser

/**
 * Callback for the request to remove the membership of a carpool member.
 */
class CarpoolDetailsRemoveMembershipCallback(private val mActivity: CarpoolDetailsActivity) : BasicCallback<CarpoolUser>(mActivity) {

    /**
     * After a member is removed the carpool is reloaded, so the screen shows the new member list.
     */
    override fun success(t: CarpoolUser) {
        super.success(t)
        mActivity.refreshCurrentCarpool()
    }

    /**
     * The indicator is dismissed in finished, so it also closes when the removal fails and no
     * reload is started.
     */
    override fun finished() {
        super.finished()
        mActivity.dismissGlobalProgress()
    }
}
