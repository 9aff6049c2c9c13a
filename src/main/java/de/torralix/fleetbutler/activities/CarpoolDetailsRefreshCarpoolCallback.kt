/*
 * Handles a carpool refresh request: a successful response redraws the details activity through
 * updateUI with the returned carpool, and the global progress indicator is dismissed when the
 * callback finishes.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.models.Carpool

/**
 * Callback for requests for refreshing the current carpool.
 */
class CarpoolDetailsRefreshCarpoolCallback(private val mActivity: CarpoolDetailsActivity) : BasicCallback<Carpool>(mActivity) {

    override fun success(carpool: Carpool) {
        super.success(carpool)
        mActivity.updateUI(carpool)
    }

    override fun finished() {
        super.finished()
        mActivity.dismissGlobalProgress()
    }

}
