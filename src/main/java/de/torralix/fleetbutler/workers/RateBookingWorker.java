/*
 * Submits a user's rating of a booking: a vehicle rating, a service rating and optional feedback
 * text. The values are read from the input data into fields, with -1 standing for an absent
 * rating. buildRateBookingParameters then adds only the values that are present, always together
 * with the booking id. The synchronous API call sets mSuccess in its success callback, and without
 * that callback the job is retried.
 */
package de.torralix.fleetbutler.workers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.EmptyHash;

public class RateBookingWorker extends Worker {
    /** Arguments for the worker */
    public static final String ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID";
    public static final String ARGUMENT_VEHICLE_RATING = "ARGUMENT_VEHICLE_RATING";
    public static final String ARGUMENT_SERVICE_RATING = "ARGUMENT_SERVICE_RATING";
    public static final String ARGUMENT_FEEDBACK_TEXT = "ARGUMENT_FEEDBACK_TEXT";
    
    private Integer mBookingId;
    private Integer mVehicleRating;
    private Integer mServiceRating;
    private String mFeedbackText;
    
    private boolean mSuccess = false;

    public RateBookingWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Data inputData = getInputData();
        // getInt falls back to -1 for every missing integer key, so the checks below treat -1 as
        // "not given".
        mBookingId = inputData.getInt(ARGUMENT_BOOKING_ID, -1);
        mVehicleRating = inputData.getInt(ARGUMENT_VEHICLE_RATING, -1);
        mServiceRating = inputData.getInt(ARGUMENT_SERVICE_RATING, -1);
        mFeedbackText = inputData.getString(ARGUMENT_FEEDBACK_TEXT);
        // Only the booking id is required. Without ratings, the request still goes out with the id
        // and any feedback.
        if (mBookingId == -1) {
            return Result.failure();
        }
        Callback<EmptyHash> callback = new Callback<EmptyHash>() {
            @Override
            public void success(EmptyHash emptyHash) {
                mSuccess = true;
            }
        };
        // Makes rateBooking block, so mSuccess is set before the result is chosen on the next
        // line.
        callback.setAsync(false);
        Api.getInstance().rateBooking(getApplicationContext(), buildRateBookingParameters(), callback);
        return mSuccess ? Result.success() : Result.retry();
    }

    private Api.ParamsForRateBookingBuilder buildRateBookingParameters() {
        Api.ParamsForRateBookingBuilder params = new Api.ParamsForRateBookingBuilder();
        // A rating of -1 is left out of the request. Any other value, including 0, is sent.
        if(mVehicleRating != null && mVehicleRating != -1) {
            params.setVehicleRating(mVehicleRating);
        }
        if(mServiceRating != null && mServiceRating != -1) {
            // The service rating is sent as the builder's usage rating.
            params.setUsageRating(mServiceRating);
        }
        // Empty or missing feedback is not sent.
        if(!TextUtils.isEmpty(mFeedbackText)) {
            params.setFeedback(mFeedbackText);
        }
        params.setId(mBookingId);
        return params;
    }
}
