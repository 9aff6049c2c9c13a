/*
 * Sends a damage recorded on the device to the server for a booking, then queues the upload of its
 * first image. doWork parses the damage from JSON input, builds the create parameters from it and
 * calls the API synchronously. The success callback deletes the local copy stored for the car,
 * schedules a DamageImageUploadWorker with the server's damage id, and sets mSuccess. If that
 * callback never runs, the whole job is retried with the same input.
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

import de.torralix.fleetbutler.helper.DamageHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Damage;
import de.torralix.fleetbutler_sdk.models.Image;

import java.util.concurrent.TimeUnit;

public class DamageUploadWorker extends Worker {
    /** Arguments for the worker */
    public static final String ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID";
    public static final String ARGUMENT_CAR_ID = "ARGUMENT_CAR_ID";
    public static final String ARGUMENT_DAMAGE_JSON = "ARGUMENT_DAMAGE_JSON";

    /**
     * Kept as fields so the anonymous callback can reach the parsed damage and car id when it
     * deletes the local copy.
     */
    private Damage mLocalDamage;
    private String mCarId;
    private boolean mSuccess = false;

    public DamageUploadWorker(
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
        // An empty or absent JSON string becomes an empty object, so fromJSON always gets an
        // object to parse.
        if (TextUtils.isEmpty(damageJson)) {
            damageJson = "{}";
        }
        mLocalDamage = Damage.fromJSON(damageJson);

        // A missing booking id or car id, or a damage that fromJSON could not build, fails
        // permanently instead of retrying.
        if (bookingId == null || mCarId == null || mLocalDamage == null) {
            return Result.failure();
        }

        Callback<Damage> callback = new Callback<Damage>() {
            @Override
            public void success(Damage damage) {
                DamageHelper.deleteLocalDamage(getApplicationContext(), mCarId, mLocalDamage);
                scheduleImageUploadForDamage(damage);
                mSuccess = true;
            }
        };
        // Blocks until the request ends, so mSuccess is final when the return value is chosen.
        callback.setAsync(false);
        Api.getInstance()
                .createDamagesForBooking(getApplicationContext(), bookingId, buildCreateDamageParameters(mLocalDamage), callback);

        return mSuccess ? Result.success() : Result.retry();
    }

    private Api.ParamsForCreateDamagesForBookingBuilder buildCreateDamageParameters(Damage localDamage) {
        Api.ParamsForCreateDamagesForBookingBuilder params = new Api.ParamsForCreateDamagesForBookingBuilder()
                .setKind(localDamage.kind)
                .setDescription(localDamage.description)
                .setReportedAt(localDamage.reportedAt);
        // The location id is sent only when the local damage has a location record. Otherwise the
        // parameter stays unset.
        if(localDamage.locationRecord != null) {
            params.setLocationId(localDamage.locationRecord.id);
        }
        return params;
    }

    /**
     * Needs the server-assigned id, because the image is attached to the damage on the server.
     * With no id, or no local images, nothing is queued.
     */
    private void scheduleImageUploadForDamage(Damage damage) {
        if (damage.id == null ||
                mLocalDamage == null ||
                mLocalDamage.images == null ||
                mLocalDamage.images.size() == 0) {
            return;
        }

        // Only the first image is scheduled. Any further images in the list are not uploaded here.
        Image firstImage = mLocalDamage.images.get(0);
        Data.Builder inputDataBuilder = new Data.Builder();
        inputDataBuilder.putString(DamageImageUploadWorker.ARGUMENT_DAMAGE_ID, damage.id.toString());
        inputDataBuilder.putString(DamageImageUploadWorker.ARGUMENT_DAMAGE_IMAGE_URL, firstImage.url);
        Data inputData = inputDataBuilder.build();

        // The image job waits for a network connection and starts at least two seconds later. It
        // runs as a separate request, so a failed image upload retries only the image and not the
        // damage.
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
