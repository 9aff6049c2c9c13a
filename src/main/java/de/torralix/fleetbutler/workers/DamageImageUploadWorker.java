/*
 * Uploads one image file stored on the device to a damage that already exists on the server. The
 * damage id and the file path come from the input data. The file is attached to the request
 * builder, and a synchronous API call sets mSuccess from its success callback. That flag then
 * decides between success and retry.
 */
package de.torralix.fleetbutler.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Damage;

import java.io.File;
import java.io.FileNotFoundException;

public class DamageImageUploadWorker extends Worker {
    /** Arguments for the worker */
    static final String ARGUMENT_DAMAGE_ID = "ARGUMENT_DAMAGE_ID";
    static final String ARGUMENT_DAMAGE_IMAGE_URL = "ARGUMENT_DAMAGE_IMAGE_URL";

    /**
     * Read only after the blocking call returns. It stays false unless the success callback runs,
     * which sends the job into retry.
     */
    private boolean mSuccess = false;

    public DamageImageUploadWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Data inputData = getInputData();
        final String damageId = inputData.getString(ARGUMENT_DAMAGE_ID);
        String damageImageUrl = inputData.getString(ARGUMENT_DAMAGE_IMAGE_URL);
        // A missing damage id or path ends the job as a failure, with no retry.
        if (damageId == null || damageImageUrl == null) {
            return Result.failure();
        }

        final File file = new File(damageImageUrl);

        Api.ParamsForAddImageToDamageBuilder params = new Api.ParamsForAddImageToDamageBuilder();
        try {
            // setFile throws when the file cannot be found. That case also fails without retry,
            // since a later attempt would find the same path.
            params.setFile(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return Result.failure();
        }
        Callback<Damage> callback = new Callback<Damage>() {
            @Override
            public void success(Damage damage) {
                mSuccess = true;
            }
        };
        // Keeps addImageToDamage blocking, so mSuccess is settled before the return below reads
        // it.
        callback.setAsync(false);
        Api.getInstance().addImageToDamage(getApplicationContext(), damageId, params, callback);

        return mSuccess ? Result.success() : Result.retry();
    }
}
