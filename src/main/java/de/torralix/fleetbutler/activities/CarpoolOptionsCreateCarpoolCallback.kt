package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.models.Carpool

/**
 * Callback that is executed when a new carpool has been created.
 */
class CarpoolOptionsCreateCarpoolCallback(private val mActivity: CarpoolOptionsActivity) : BasicCallback<Carpool>(mActivity) {

    /**
     * After creation the options screen closes with no result set, unlike deletion, which sets
     * result code 5.
     */
    override fun success(t: Carpool) {
        super.success(t)
        // finish comes first, so the exit transition override that follows applies to this
        // screen's closing animation.
        mActivity.finish()
        mActivity.overridePendingTransitionExit()
    }

    override fun finished() {
        super.finished()
        mActivity.dismissGlobalProgress()
    }

}
