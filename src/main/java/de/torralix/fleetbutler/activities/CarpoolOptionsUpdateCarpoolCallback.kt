/*
 * Handles a carpool update response: on success the options activity closes with its exit
 * transition without setting a result, and the global progress indicator is dismissed when the
 * callback finishes.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.models.Carpool

/**
 * Callback that is executed when a carpool has been updated.
 */
class CarpoolOptionsUpdateCarpoolCallback(private val mActivity: CarpoolOptionsActivity) : BasicCallback<Carpool>(mActivity) {

    override fun success(carpool: Carpool) {
        super.success(carpool)
        mActivity.finish()
        mActivity.overridePendingTransitionExit()
    }

    override fun finished() {
        super.finished()
        mActivity.dismissGlobalProgress()
    }
}
