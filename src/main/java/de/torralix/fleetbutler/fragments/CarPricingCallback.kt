package de.torralix.fleetbutler.fragments

import androidx.fragment.app.FragmentActivity

import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.PricingResponse

import org.json.JSONObject

/**
 * Callback used to send a pricing action to the parent fragment
 */
class CarPricingCallback(
    activity: FragmentActivity,
    private val fragment: StationBasedConfirmBookingFragment
) : BasicCallback<PricingResponse>(activity) {

    /**
     * Pricing is applied before the coupon check, so the display updates even when the coupon
     * turns out invalid.
     */
    override fun success(pricingResponse: PricingResponse) {
        super.success(pricingResponse)

        // Integrate the new data in the UI
        fragment.configurePricing(pricingResponse.pricing)

        // Check if a coupon is given and set it as validated
        pricingResponse.apply {
            // A null pricing or coupon falls through to the invalid-coupon call below.
            pricing?.coupon?.apply {
                if (value != null) {
                    // Only a coupon carrying a value is stored as validated; the early return
                    // skips the invalid-coupon branch below.
                    fragment.mValidatedCoupon = pricingResponse.pricing?.coupon
                    fragment.updateCouponUsage(true)
                    // apply is inline, so this return leaves success itself, not only the lambda.
                    return
                }
            }
        }

        // A coupon code that returns no coupon value is interpreted as not valid
        fragment.updateCouponUsage(false)
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        // The base handling runs before the coupon is reset and the car's own pricing restored.
        super.failure(error, json)
        // A failed pricing request also marks the coupon as unused.
        fragment.updateCouponUsage(false)

        // Reconfigure the pricing with the old default car pricing
        fragment.configurePricing(fragment.mCar?.pricing)
    }

    override fun finished() {
        super.finished()
        // Progress is dismissed here rather than in success or failure, so it is hidden on either
        // outcome.
        fragment.dismissGlobalProgress()
    }
}
