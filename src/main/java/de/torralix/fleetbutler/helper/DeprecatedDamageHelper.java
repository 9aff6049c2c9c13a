/*
 * Caches each car's damages as JSON in two SharedPreferences files keyed by car id: one for
 * damages fetched from the server, so they are available without internet, and one for damages
 * created on the device. Adding a local damage gives it an id, appends it to the car's stored
 * list, and enqueues a WorkManager upload job that waits for a network connection. Every store
 * also starts background Glide downloads of each damage's image urls so the images are cached too.
 * getAllDamages merges both lists for display. Reads return null when nothing is stored for a car.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.workers.DeprecatedDamageUploadWorker;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Damage;
import de.torralix.fleetbutler_sdk.models.DamagesResponse;
import de.torralix.fleetbutler_sdk.models.Image;
import de.torralix.fleetbutler_sdk.models.Pagination;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DeprecatedDamageHelper {
    /**
     * Name of the preferences file for server damages; the same car id key exists independently in
     * both files.
     */
    private static final String PREFERENCES_OFFLINE_REMOTE_DAMAGES = "PREFERENCES_OFFLINE_REMOTE_DAMAGES";
    private static final String PREFERENCES_LOCAL_DAMAGES = "PREFERENCES_LOCAL_DAMAGES";

    // region Offline Remote Damages

    // Here we put Damages FROM THE SERVER in cache in order to have the damages available even
    // when the user has no internet connection.

    public static void setOfflineDamagesFromRemote(final Context context, final Booking booking) {
        // A booking id is needed to build the request; the car id is only checked once the
        // response arrives.
        if (booking == null || booking.id == null) {
            return;
        }
        Api.getInstance().getDamagesForBooking(context, Integer.toString(booking.id), new BasicCallback<DamagesResponse>(context) {
            @Override
            public void success(DamagesResponse data) {
                // Only success is overridden here, so the cached entry is replaced only from a
                // successful response and otherwise stays as it was.
                updateOfflineRemoteDamages(context, booking, data);
            }
        });
    }

    public static void updateOfflineRemoteDamages(Context context, Booking booking, DamagesResponse damagesResponse) {
        // The cache is keyed by car, not booking, so every booking of the same car reads the same
        // entry.
        if (booking.car == null || booking.car.id == null) {
            return;
        }
        updateDamages(context, Integer.toString(booking.car.id), damagesResponse, PREFERENCES_OFFLINE_REMOTE_DAMAGES);
    }

    private static DamagesResponse getOfflineRemoteDamages(Context context, Booking booking) {
        if (booking.car == null || booking.car.id == null) {
            return null;
        }
        return getDamages(context, Integer.toString(booking.car.id), PREFERENCES_OFFLINE_REMOTE_DAMAGES);
    }

    /**
     * Clears the entries for every car, not just one.
     */
    public static void clearOfflineRemoteDamages(Context context) {
        clearDamages(context, PREFERENCES_OFFLINE_REMOTE_DAMAGES);
    }


    // endregion

    // region Local Damages

    public static void addLocalDamage(Context context, Api.ParamsForCreateDamagesForBookingBuilder params, File imageFile, Booking booking) {
        // Without a car id there is no key, so the damage is neither stored nor scheduled for
        // upload.
        if (booking.car == null || booking.car.id == null) {
            return;
        }

        Damage newDamage = createLocalDamage(params, imageFile);

        DamagesResponse response = getLocalDamages(context, Integer.toString(booking.car.id));
        // With nothing stored yet, an empty first page is created, so the first damage gets id 1.
        if (response == null) {
            response = new DamagesResponse();
            response.damages = new ArrayList<>();
            response.pagination = new Pagination();
            response.pagination.currentPage = 1;
        }
        // The id is computed before the append, from the current last element: with stored ids 1
        // and 2 the new damage gets 3.
        newDamage.id = getNewLocalDamageId(response);
        // A stored response whose JSON had no list is left unchanged, but the upload below is
        // still scheduled.
        if (response.damages != null) {
            response.damages.add(newDamage);
        }
        updateLocalDamages(context, Integer.toString(booking.car.id), response);

        // The job receives the damage with the local id just assigned.
        scheduleDamageUploadJob(context, newDamage, booking);
    }

    private static Damage createLocalDamage(Api.ParamsForCreateDamagesForBookingBuilder params, File imageFile) {
        Damage newDamage = new Damage();
        newDamage.description = params.getDescription();
        newDamage.kind = params.getKind();
        newDamage.location = params.getLocation();
        newDamage.reportedAt = params.getReportedAt();

        if (imageFile != null) {
            Image image = new Image();
            // The image url holds a local file path, which the image caching later passes to Glide
            // like any remote url.
            image.url = imageFile.getAbsolutePath();

            newDamage.images = new ArrayList<>();
            newDamage.images.add(image);
        }
        return newDamage;
    }

    /**
     * Only the last element is examined: last id 5 gives 6, a last damage without id gives 1000,
     * an empty or missing list gives 1.
     */
    private static int getNewLocalDamageId(DamagesResponse response) {
        if (response.damages == null || response.damages.size() == 0) {
            return 1;
        }
        Damage lastDamage = response.damages.get(response.damages.size() - 1);
        if (lastDamage.id != null) {
            return lastDamage.id + 1;
        }
        // If no id is set, we can issue a free id starting from 1000
        return 1000;
    }

    public static void deleteLocalDamage(Context context, String carId, Damage localDamage) {
        DamagesResponse response = getLocalDamages(context, carId);
        if (response == null || response.damages == null) {
            return;
        }
        for (Damage damage : response.damages) {
            // Matching by id is needed because the caller's object is not the stored instance.
            if (damage.id != null && damage.id.equals(localDamage.id)) {
                // !!!! Damage is not localDamage.
                // localDamage is just a 'partial' clone of damage where the ids should be equal.
                // That's why we need to remove 'damage'
                response.damages.remove(damage);
                updateLocalDamages(context, carId, response);
                // Returning right after the removal ends the for-each loop, which would otherwise
                // throw ConcurrentModificationException on its next step; only the first damage
                // with that id is removed.
                return;
            }
        }
    }

    private static void updateLocalDamages(Context context, String carId, DamagesResponse damages) {
        updateDamages(context, carId, damages, PREFERENCES_LOCAL_DAMAGES);
    }

    public static DamagesResponse getLocalDamages(Context context, String carId) {
        return getDamages(context, carId, PREFERENCES_LOCAL_DAMAGES);
    }

    public static void clearLocalDamages(Context context) {
        clearDamages(context, PREFERENCES_LOCAL_DAMAGES);
    }

    // endregion

    /**
     * Combines local damages with offline remote damages to display them as a whole.
     */
    public static DamagesResponse getAllDamages(Context context, Booking booking) {
        // Without a car id there is nothing to look up, so null is returned.
        if (booking.car == null || booking.car.id == null) {
            return null;
        }
        DamagesResponse offlineRemoteDamages = getOfflineRemoteDamages(context, booking);
        DamagesResponse localDamages = getLocalDamages(context, Integer.toString(booking.car.id));

        // Combine the two
        if (localDamages != null && localDamages.damages != null) {
            if (offlineRemoteDamages != null && offlineRemoteDamages.damages != null) {
                // Local damages are appended after the remote ones in the parsed remote list;
                // nothing is written back, so the stored entries stay unchanged.
                offlineRemoteDamages.damages.addAll(localDamages.damages);
            } else {
                // With no remote list, the local response is returned as it is, including its
                // pagination.
                offlineRemoteDamages = localDamages;
            }
        }
        return offlineRemoteDamages;
    }

    private static void updateDamages(Context context, String carId, DamagesResponse damages, String preferencesFileName) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The whole response replaces the previous value for that car; apply writes to disk
        // asynchronously.
        editor.putString(carId, damages.toJSON());
        editor.apply();

        // Cache damage images
        saveDamagesImagesOffline(context, damages);
    }

    private static DamagesResponse getDamages(Context context, String carId, String preferencesFileName) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        // A missing key yields null, which callers treat as nothing stored.
        String dataJSON = preferences.getString(carId, null);
        if (dataJSON != null) {
            return DamagesResponse.fromJSON(dataJSON);
        }
        return null;
    }

    private static void clearDamages(Context context, String preferencesFileName) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes the entries for all cars in this file.
        editor.clear();
        editor.apply();
    }

    private static void scheduleDamageUploadJob(Context context, Damage damage, Booking booking) {
        // Without these values no job is enqueued, yet the damage stays in the local store.
        if (context == null || booking.id == null || booking.car == null || booking.car.id == null) {
            return;
        }

        Data.Builder builder = new Data.Builder();
        builder.putString("ARGUMENT_BOOKING_ID", Integer.toString(booking.id));
        builder.putString("ARGUMENT_CAR_ID", Integer.toString(booking.car.id));
        // The worker receives the booking id, the car id and the full damage as JSON under these
        // keys.
        builder.putString("ARGUMENT_DAMAGE_JSON", damage.toJSON());

        // The work runs only once any network connection is available and no sooner than 2 seconds
        // after enqueueing.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        OneTimeWorkRequest uploadWork = new OneTimeWorkRequest.Builder(DeprecatedDamageUploadWorker.class)
                .setInputData(builder.build())
                .setConstraints(constraints)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build();

        WorkManager.getInstance(context).enqueue(uploadWork);
    }


    private static void saveDamagesImagesOffline(Context context, DamagesResponse damages) {
        if (damages.damages == null) {
            return;
        }
        for (Damage damage : damages.damages) {
            if (damage.images == null) {
                continue;
            }
            for (Image image : damage.images) {
                // One task is started per image url; urls of damages without images are skipped
                // above.
                new CacheImageTask(context).execute(image.url);
            }
        }
    }

    private static class CacheImageTask extends AsyncTask<String, Void, Void> {
        private final WeakReference<Context> mContext;

        /**
         * Holding the application context weakly keeps the task from retaining an Activity while
         * it waits to run.
         */
        private CacheImageTask(Context context) {
            // Only keep a weak reference to the application context
            mContext = new WeakReference<>(context.getApplicationContext());
        }

        /**
         * Loads the image to the cache.
         * This runs on a background thread
         */
        @Override
        protected Void doInBackground(final String... params) {
            // Only the first argument is read, matching the single url passed by
            // saveDamagesImagesOffline.
            String objectKey = params[0];
            Context context = mContext.get();
            if (objectKey != null && context != null) {
                try {
                    // downloadOnly with a CustomTarget whose callbacks do nothing fetches the file
                    // into Glide's cache and ignores the result; any exception is swallowed so a
                    // single failed image does not crash the app.
                    Glide.with(context)
                            .downloadOnly()
                            .load(objectKey)
                            .into(new CustomTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                } catch (Exception e) {
                    // Do not crash the app
                }
            }
            return null;
        }
    }
}
