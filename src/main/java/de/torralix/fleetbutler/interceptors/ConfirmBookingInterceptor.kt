/*
 * Defines an OfflineMockInterceptor configured by two mock file names and three flags set through
 * methods, while intercept itself just proceeds with the original request.
 */
package de.torralix.fleetbutler.interceptors

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ConfirmBookingInterceptor(
    context: Context,
    private var mPayInSourcesMockDataFileName: String,
    private var mCarPricingMockDataFileName: String
) : OfflineMockInterceptor(context) {

    /**
     * All three flags start false, and each setter below only ever sets its own flag to true;
     * nothing in this class resets them.
     */
    private var mSetPricingCouponAutoApplyToTrue = false
    private var mSetCouponLostValueToNull = false
    private var mSetCouponToNull = false

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    /**
     * Replaces the file name given to the constructor; if called several times, the last value
     * wins.
     */
    fun setPayInSourceFileName(payInSourcesMockDataFileName: String) {
        mPayInSourcesMockDataFileName = payInSourcesMockDataFileName
    }

    fun setPricingCouponAutoApplyToTrue() {
        mSetPricingCouponAutoApplyToTrue = true
    }

    fun setCouponLostValueToNull() {
        mSetCouponLostValueToNull = true
    }

    fun setCouponToNull() {
        mSetCouponToNull = true
    }
}
