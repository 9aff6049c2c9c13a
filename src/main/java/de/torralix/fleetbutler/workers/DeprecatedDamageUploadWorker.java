/*
 * Uploads a damage saved on the device to the server for a booking and then queues the upload of
 * its first image. It follows the same flow as DamageUploadWorker, but sends the damage's location
 * value directly and deletes the local copy through DeprecatedDamageHelper. The synchronous API
 * call sets mSuccess from its success callback. Without that callback the job is retried.
 */
package de.torralix.fleetbutler.workers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.torralix.fleetbutler.helper.DeprecatedDamageHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Damage;
import de.torralix.fleetbutler_sdk.models.Image;

import java.util.concurrent.TimeUnit;

public class DeprecatedDamageUploadWorker extends Worker {
    /** Arguments for the worker */
    public static final String ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID";
    public static final String ARGUMENT_CAR_ID = "ARGUMENT_CAR_ID";
    public static final String ARGUMENT_DAMAGE_JSON = "ARGUMENT_DAMAGE_JSON";

    /**
     * Fields so the success callback can delete the matching local damage for this car.
     */
    private Damage mLocalDamage;
    private String mCarId;
    private boolean mSuccess = false;

    public DeprecatedDamageUploadWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Data inputData = getInputData();
        String bookingId = inputData.getString(ARGUMENT_BOOKING_ID);
        mCarId = inputData.getString(ARGUMENT_CAR_ID);
        String damageJson = inputData.getString(ARGUMENT_DAMAGE_JSON);
        // Missing or empty JSON is turned into an empty object before parsing.
        if (TextUtils.isEmpty(damageJson)) {
            damageJson = "{}";
        }
        mLocalDamage = Damage.fromJSON(damageJson);

        // Missing ids, or a null result from fromJSON, end the job as a failure rather than a
        // retry.
        if (bookingId == null || mCarId == null || mLocalDamage == null) {
            return Result.failure();
        }

        Callback<Damage> callback = new Callback<Damage>() {
            @Override
            public void success(Damage damage) {
                DeprecatedDamageHelper.deleteLocalDamage(getApplicationContext(), mCarId, mLocalDamage);
                scheduleImageUploadForDamage(damage);
                mSuccess = true;
            }
        };
        // Keeps the call blocking, so the callback's side effects, including mSuccess, happen
        // before doWork returns.
        callback.setAsync(false);
        Api.getInstance()
                .createDamagesForBooking(getApplicationContext(), bookingId, buildCreateDamageParameters(mLocalDamage), callback);

        return mSuccess ? Result.success() : Result.retry();
    }

    private Api.ParamsForCreateDamagesForBookingBuilder buildCreateDamageParameters(Damage localDamage) {
        // Unlike the location-id variant, the location value is passed as it is, with no null
        // check.
        return new Api.ParamsForCreateDamagesForBookingBuilder()
                .setKind(localDamage.kind)
                .setLocation(localDamage.location)
                .setDescription(localDamage.description)
                .setReportedAt(localDamage.reportedAt);
    }

    /**
     * Without a server damage id or at least one local image, no image upload is scheduled.
     */
    private void scheduleImageUploadForDamage(Damage damage) {
        if (damage.id == null ||
                mLocalDamage == null ||
                mLocalDamage.images == null ||
                mLocalDamage.images.size() == 0) {
            return;
        }

        // Only the first image in the local list is sent to DamageImageUploadWorker.
        Image firstImage = mLocalDamage.images.get(0);
        Data.Builder inputDataBuilder = new Data.Builder();
        inputDataBuilder.putString(DamageImageUploadWorker.ARGUMENT_DAMAGE_ID, damage.id.toString());
        inputDataBuilder.putString(DamageImageUploadWorker.ARGUMENT_DAMAGE_IMAGE_URL, firstImage.url);
        Data inputData = inputDataBuilder.build();

        // The image upload needs connectivity and waits at least two seconds. It is enqueued as
        // its own work, independent of this job's result.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest damageImageWorkRequest = new OneTimeWorkRequest.Builder(DamageImageUploadWorker.class)
                .setInputData(inputData)
                .setConstraints(constraints)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(getApplicationContext()).enqueue(damageImageWorkRequest);
    }
}
