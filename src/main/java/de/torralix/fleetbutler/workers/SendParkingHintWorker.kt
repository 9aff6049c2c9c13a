/*
 * Sends a parking hint for a booking to the server as background work. doWork reads the booking
 * id, hint text and report time from the input data, and stores the last two in fields that
 * buildSendParkingHintParameters reads to fill the request. The API callback only sets a success
 * flag, and doWork picks its result from that flag after the call, so the result depends on the
 * callback having run by then.
 */
package de.torralix.fleetbutler.workers

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.EmptyHash
import java.util.Calendar

class SendParkingHintWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams)
{
    // Set to true by the callback when the request succeeds.
    private var mSuccess = false

    // Read from the input data in doWork().
    private var mParkingHint: String? = null
    private var mParkingHintReportedAt: Long? = null

    companion object
    {
        const val ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID"
        const val ARGUMENT_PARKING_HINT_TEXT = "ARGUMENT_PARKING_HINT_TEXT"
        const val ARGUMENT_REPORTED_AT = "ARGUMENT_REPORTED_AT"
    }

    ////////////////////
    // Override Worker//
    ////////////////////

    override fun doWork(): Result
    {
        val data = inputData
        // A missing booking id yields -1, and the work then fails for good instead of being
        // retried.
        val bookingId = data.getInt(ARGUMENT_BOOKING_ID, -1)
        mParkingHint = data.getString(ARGUMENT_PARKING_HINT_TEXT)
        // A missing timestamp becomes -1, which buildSendParkingHintParameters treats as unset.
        mParkingHintReportedAt = data.getLong(ARGUMENT_REPORTED_AT, -1)

        if (bookingId == -1)
        {
            return Result.failure()
        }

        val callback = object : Callback<EmptyHash>()
        {
            override fun success(emptyHash: EmptyHash)
            {
                mSuccess = true
            }
        }
        // The result check below relies on the callback having run before sendParkingHint returns.
        callback.setAsync(false)

        Api.getInstance().sendParkingHint(applicationContext, bookingId, buildSendParkingHintParameters(), callback)

        return if (mSuccess)
        {
            Result.success()
        }
        else
        {
            // Without a success callback the work is retried, never failed.
            Result.retry()
        }
    }

    private fun buildSendParkingHintParameters(): Api.ParamsForSendParkingHintBuilder
    {
        val params = Api.ParamsForSendParkingHintBuilder()
        // A null or empty hint leaves the parameter unset.
        if (!TextUtils.isEmpty(mParkingHint))
        {
            params.setParkingHint(mParkingHint)
        }

        mParkingHintReportedAt?.takeIf {
            it != -1L
        }?.let {
            // The stored epoch milliseconds become a Calendar for the request.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            params.setParkingHintReportedAt(calendar)
        }
        return params
    }
}
