/*
 * Handles the response to a leave-carpool request: on success the details activity finishes with
 * its transition, and when the callback finishes the global progress indicator is dismissed.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.models.EmptyHash

class CarpoolDetailsLeaveCarpoolCallback(private val mActivity: CarpoolDetailsActivity) : BasicCallback<EmptyHash>(mActivity) {

    override fun success(t: EmptyHash) {
        super.success(t)
        mActivity.overridePendingTransitionAndFinish()
    }

    override fun finished() {
        super.finished()
        mActivity.dismissGlobalProgress()
    }
}
