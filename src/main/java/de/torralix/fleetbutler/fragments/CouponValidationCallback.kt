/*
 * Handles the result of a coupon validation request for a purchase confirmation fragment. On
 * success it stores the returned coupon on the fragment and marks coupon usage as valid. On
 * failure it marks it invalid. When the request finishes it dismisses the fragment's progress
 * indicator, and each handler first runs the base callback's handling.
 */
package de.torralix.fleetbutler.fragments

import androidx.fragment.app.FragmentActivity

import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Coupon

import org.json.JSONObject

class CouponValidationCallback(activity: FragmentActivity,
                            private val fragment: ConfirmPurchaseFragment): GraphitiBasicCallback<GraphitiGenericResponse<Coupon>>(activity) {
    override fun success(couponResponse: GraphitiGenericResponse<Coupon>) {
        super.success(couponResponse)
        fragment.mValidatedCoupon = couponResponse.data
        fragment.updateCouponUsage(true)
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        super.failure(error, json)
        fragment.updateCouponUsage(false)
    }

    override fun finished() {
        super.finished()
        fragment.dismissGlobalProgress()
    }

}
