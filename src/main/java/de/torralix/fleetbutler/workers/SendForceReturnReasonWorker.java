/*
 * Rebuilds the parameters of a forced booking end from the worker's input data and sends them in
 * one blocking call. A missing booking id or an out-of-range reason index ends the work as
 * failure, and optional parts that are empty or unreadable are left out. The synchronous callback
 * sets mSuccess before the call returns, so any failure reply leads to a retry.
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
import de.torralix.fleetbutler_sdk.models.EnumForceReturnReason;
import de.torralix.fleetbutler_sdk.models.MissingReturnRequirement;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the reason, description, photo and missing return requirements of a forced booking end,
 * retrying until accepted.
 */
public class SendForceReturnReasonWorker extends Worker {
    /** Arguments for the worker */
    public static final String ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID";
    public static final String ARGUMENT_FORCE_RETURN_REASON_INDEX = "ARGUMENT_FORCE_RETURN_REASON_INDEX";
    public static final String ARGUMENT_FORCE_RETURN_FILE = "ARGUMENT_FORCE_RETURN_FILE";
    public static final String ARGUMENT_FORCE_RETURN_DESCRIPTION = "ARGUMENT_FORCE_RETURN_DESCRIPTION";
    public static final String ARGUMENT_FORCE_RETURN_MISSING_RETURN_REQUIREMENTS = "ARGUMENT_FORCE_RETURN_MISSING_RETURN_REQUIREMENTS";

    /**
     * Written only by the callback's success handler and read once after the call.
     */
    private boolean mSuccess = false;

    public SendForceReturnReasonWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Data inputData = getInputData();
        int bookingId = inputData.getInt(ARGUMENT_BOOKING_ID, -1);
        int reasonIndex = inputData.getInt(ARGUMENT_FORCE_RETURN_REASON_INDEX, -1);
        // The index must lie within the enum: with five reasons, 0 to 4 pass, while 5 or -1 fail.
        if (bookingId == -1 || reasonIndex < 0 || reasonIndex >= EnumForceReturnReason.values().length) {
            return Result.failure();
        }
        Api.ParamsForSendForceReturnReasonBuilder params = new Api.ParamsForSendForceReturnReasonBuilder();
        // The index is the position of the reason in EnumForceReturnReason, as PrintHelper lists them.
        params.setReason(EnumForceReturnReason.values()[reasonIndex]);
        String description = inputData.getString(ARGUMENT_FORCE_RETURN_DESCRIPTION);
        // Null and empty strings are both left out, so no empty description is sent.
        if (!TextUtils.isEmpty(description)) {
            params.setDescription(description);
        }
        // The file argument holds the path of the photo taken on the force-end screen.
        String filePath = inputData.getString(ARGUMENT_FORCE_RETURN_FILE);
        // Null and empty paths skip the photo entirely.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                params.setFile(new File(filePath));
            } catch (FileNotFoundException e) {
                // A photo that is gone is left out; the reason is still sent.
            }
        }
        // Each entry is one requirement as JSON. Entries that parse to null are dropped, and an
        // empty array still sets an empty list, whereas a missing key sets nothing.
        String[] requirementsJson = inputData.getStringArray(ARGUMENT_FORCE_RETURN_MISSING_RETURN_REQUIREMENTS);
        if (requirementsJson != null) {
            List<MissingReturnRequirement> requirements = new ArrayList<>();
            for (String json : requirementsJson) {
                MissingReturnRequirement requirement = MissingReturnRequirement.fromJSON(json);
                if (requirement != null) requirements.add(requirement);
            }
            params.setMissingReturnRequirements(requirements);
        }

        Callback<EmptyHash> callback = new Callback<EmptyHash>() {
            @Override
            public void success(EmptyHash emptyHash) {
                mSuccess = true;
            }
        };
        // Needed before the call so the reply arrives on this thread before the return; with the
        // default async callback mSuccess would still be false and every run would retry.
        callback.setAsync(false);
        Api.getInstance().sendForceReturnReason(getApplicationContext(), bookingId, params, callback);
        return mSuccess ? Result.success() : Result.retry();
    }
}
