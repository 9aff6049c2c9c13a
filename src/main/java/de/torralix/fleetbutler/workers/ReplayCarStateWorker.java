/*
 * Turns the worker's input data into replay parameters and sends the car state to the backend in
 * one blocking call. The callback is made synchronous, so its success handler sets mSuccess before
 * replayCarState returns; the result is success when that happened, retry on any failure kind, and
 * failure only when no car id was given.
 */
package de.torralix.fleetbutler.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.CarState;
import de.torralix.fleetbutler_sdk.models.EnumReplayReason;
import de.torralix.fleetbutler_sdk.models.ReplayStateResponse;

import java.util.Calendar;

/**
 * Replays the car state captured by a connection helper to the backend, retrying until accepted.
 */
public class ReplayCarStateWorker extends Worker {
    /** Arguments for the worker */
    public static final String ARGUMENT_CAR_ID_INTEGER = "ARGUMENT_CAR_ID_INTEGER";
    public static final String ARGUMENT_BOOKING_ID_INTEGER = "ARGUMENT_BOOKING_ID_INTEGER";
    public static final String ARGUMENT_TIMESTAMP = "ARGUMENT_TIMESTAMP";
    public static final String ARGUMENT_REPLAY_REASON_STRING = "ARGUMENT_REPLAY_REASON_STRING";
    public static final String ARGUMENT_REPLAY_SECRET = "ARGUMENT_REPLAY_SECRET";
    public static final String ARGUMENT_CAR_STATE_JSON = "ARGUMENT_CAR_STATE_JSON";

    /**
     * Set only by the callback's success handler and read right after the blocking call in doWork.
     */
    private boolean mSuccess = false;

    public ReplayCarStateWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Data inputData = getInputData();
        // -1 marks a missing key, which ends the work as a failure instead of a retry.
        int carId = inputData.getInt(ARGUMENT_CAR_ID_INTEGER, -1);
        if (carId == -1) {
            return Result.failure();
        }
        Api.ParamsForReplayCarStateBuilder params = new Api.ParamsForReplayCarStateBuilder();
        // The booking id is optional; the helpers leave its key out when there is none.
        if (inputData.hasKeyWithValueOfType(ARGUMENT_BOOKING_ID_INTEGER, Integer.class)) {
            params.setBookingId(inputData.getInt(ARGUMENT_BOOKING_ID_INTEGER, -1));
        }
        // Epoch milliseconds; when the key is missing no timestamp is set at all, rather than the
        // current time.
        long timestamp = inputData.getLong(ARGUMENT_TIMESTAMP, -1);
        if (timestamp != -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);
            params.setTimestamp(calendar);
        }
        String reason = inputData.getString(ARGUMENT_REPLAY_REASON_STRING);
        // Matches the string against each value's toString; when nothing matches, including a null
        // reason, no reason is set.
        for (EnumReplayReason value : EnumReplayReason.values()) {
            if (value.toString().equals(reason)) {
                params.setReason(value);
            }
        }
        params.setReplaySecret(inputData.getString(ARGUMENT_REPLAY_SECRET));
        params.setState(CarState.fromJSON(inputData.getString(ARGUMENT_CAR_STATE_JSON)));

        Callback<ReplayStateResponse> callback = new Callback<ReplayStateResponse>() {
            @Override
            public void success(ReplayStateResponse response) {
                mSuccess = true;
            }
        };
        // Must come before the call: an async callback would only be posted to the main thread, so
        // mSuccess would still be false at the return and the work would retry every time.
        callback.setAsync(false);
        Api.getInstance().replayCarState(getApplicationContext(), carId, params, callback);
        return mSuccess ? Result.success() : Result.retry();
    }
}
