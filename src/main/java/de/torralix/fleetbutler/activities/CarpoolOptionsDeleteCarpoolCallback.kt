/*
 * Handles a carpool delete response: on success the options activity sets result code 5 for its
 * caller and finishes with its transition, and the global progress indicator is dismissed when the
 * callback finishes.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.models.Carpool

/**
 * Callback that is executed when a carpool has been deleted.
 */
class CarpoolOptionsDeleteCarpoolCallback(private val mActivity: CarpoolOptionsActivity) : BasicCallback<Carpool>(mActivity) {

    override fun success(t: Carpool) {
        super.success(t)
        // The result must be set before finishing, or the caller would not receive it.
        mActivity.setResult(5)
        mActivity.overridePendingTransitionAndFinish()
    }

    override fun finished() {
        super.finished()
        mActivity.dismissGlobalProgress()
    }

}
