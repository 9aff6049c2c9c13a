/*
 * Keeps a per-car cache of damage protocols as JSON in one private SharedPreferences file, keyed
 * by the car id as a decimal string. Remote protocols are fetched through the Api and written to
 * this cache. Locally reported damages are appended to the same cached protocol with a locally
 * chosen id, then handed to a WorkManager job that uploads them once a network is connected. Each
 * write through updateDamageProtocol also starts background tasks that pull every damage image
 * into Glide's cache for offline display.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.workers.DamageUploadWorker;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Damage;
import de.torralix.fleetbutler_sdk.models.DamageLocation;
import de.torralix.fleetbutler_sdk.models.DamageProtocol;
import de.torralix.fleetbutler_sdk.models.Image;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Helper for offline and local damage handling.
 * This works with key-value-storage (implemented here in SharedPreferences) for offline remote and local damages and can communicate with workManager and Glide.
 */


public class DamageHelper {
	/**
	 * Name of the SharedPreferences file; clearOfflineRemoteDamageProtocol wipes the entries for
	 * all cars at once.
	 */
	private static final String PREFERENCES_OFFLINE_DAMAGE_PROTOCOL = "PREFERENCES_OFFLINE_DAMAGE_PROTOCOL";

	/**
	 * Retrieves the damage protocol of the booking and fills the local key-value-storage with it.
	 */
	public static void setOfflineDamageProtocolFromRemote(Context context, Booking booking) {
		if (context == null || booking == null || booking.id == null) {
			return;
		}

		// The result is stored under the booking's car id, not the booking id used for the
		// request; if the booking has no car, the result is dropped.
		Api.getInstance().getDamageProtocol(context, booking.id, new BasicCallback<DamageProtocol>(context) {
			@Override
			public void success(DamageProtocol data) {
				// Offline damage: Cache damage protocol for offline use
				if (booking.car != null) {
					updateOfflineRemoteDamageProtocol(context, booking.car.id, data);
				}
			}
		});
	}

	public static void updateOfflineRemoteDamageProtocol(Context context, Integer carId, DamageProtocol damageProtocol) {
		if (carId == null) return;
		// A null car id is ignored. Otherwise the id becomes the same string key that
		// getOfflineRemoteDamageProtocol reads.
		updateDamageProtocol(context, Integer.toString(carId), damageProtocol, PREFERENCES_OFFLINE_DAMAGE_PROTOCOL);
	}

	/**
	 * Overwrites any earlier entry for the identifier; damageProtocol must be non-null. apply()
	 * writes to disk asynchronously, but the in-memory preferences hold the new value at once, so
	 * a read right after returns it.
	 */
	private static void updateDamageProtocol(Context context, String identifier, DamageProtocol damageProtocol, String preferences) {

		SharedPreferences prefs = context.getSharedPreferences(preferences, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(identifier, damageProtocol.toJSON());
		editor.apply();

		// Save damage images in cache for offline usage
		saveDamagesImagesOffline(context, damageProtocol.damages);
	}


	/**
	 * The id is the key the protocol was stored under, which callers in this file pass as the car
	 * id. Returns null when nothing is cached or when either argument is null.
	 */
	public static DamageProtocol getOfflineRemoteDamageProtocol(Context context, Integer remoteDamageProtocolId) {
		if (context == null || remoteDamageProtocolId == null) return null;

		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_OFFLINE_DAMAGE_PROTOCOL, Context.MODE_PRIVATE);
		String damageProtocolJson = prefs.getString(Integer.toString(remoteDamageProtocolId), null);

		if (damageProtocolJson != null) {
			return DamageProtocol.fromJSON(damageProtocolJson);
		}

		return null;
	}


	/**
	 * Removes the cached protocols of all cars, including local damages appended to them. Uploads
	 * that are already scheduled carry their own JSON copy of the damage.
	 */
	public static void clearOfflineRemoteDamageProtocol(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_OFFLINE_DAMAGE_PROTOCOL, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.apply();
	}

	/**
	 * Order matters. The id is chosen from the cached list before the damage is added, then the
	 * updated protocol is saved, which also caches images. Only after that is the upload
	 * scheduled, so the job's JSON carries the same id. booking must be non-null.
	 */
	public static void addLocalDamage(Context context, Api.ParamsForCreateDamagesForBookingBuilder builder, File file, Booking booking, DamageLocation damageLocation) {
		if (booking.car == null || booking.car.id == null) {
			return;
		}

		Damage damage = createLocalDamage(builder, file, damageLocation);

		// Load the stored damage protocol of the car
		DamageProtocol damageProtocol = getOfflineRemoteDamageProtocol(context, booking.car.id);

		// With no cached protocol, a fresh one starts with an empty list, so the first local
		// damage gets id 1.
		if (damageProtocol == null) {
			damageProtocol = new DamageProtocol();
			damageProtocol.damages = new ArrayList<>();
		}

		// Assign an ID based on the locally saved damages
		damage.id = getNewLocalDamageId(damageProtocol.damages);

		// Add just-created damage to the updated key-value-Pair
		if (damageProtocol.damages != null) {
			damageProtocol.damages.add(damage);
		}

		// Update key-value-pair adding the added damage
		updateOfflineRemoteDamageProtocol(context, booking.car.id, damageProtocol);

		// Schedule the upload once a network connection is available
		scheduleDamageUploadJob(context, damage, booking);
	}

	/**
	 * Copies description, kind and report time from the builder. The image url is the absolute
	 * local file path rather than a remote address.
	 */
	private static Damage createLocalDamage(Api.ParamsForCreateDamagesForBookingBuilder builder, File file, DamageLocation damageLocation) {
		Damage damage = new Damage();
		damage.description = builder.getDescription();
		damage.kind = builder.getKind();
		damage.locationRecord = damageLocation;
		damage.reportedAt = builder.getReportedAt();

		// Reference the local image file, if there is one
		if (file != null) {
			Image image = new Image();
			image.url = file.getAbsolutePath();
			damage.images = new ArrayList<>();
			damage.images.add(image);
		}
		return damage;
	}

	/**
	 * The id comes from the last damage only. A null or empty list gives 1, a last id of 41 gives
	 * 42, and a last damage without an id gives 1000. List order, not the largest id, decides the
	 * result.
	 */
	private static int getNewLocalDamageId(List<Damage> damages) {
		if ((damages == null) || (damages.size() == 0)) return 1;
		Damage d = damages.get(damages.size() - 1);
		int id = 1000;
		if (d.id != null) {
			id = d.id + 1;
		}
		return id;
	}

	/**
	 * carId must be a numeric string, because Integer.parseInt throws otherwise. Only the first
	 * damage with an equal id is removed, and returning right after the removal stops the for-each
	 * loop from continuing over the changed list. Nothing happens when there is no cached protocol
	 * or no match.
	 */
	public static void deleteLocalDamage(Context context, String carId, Damage damageToDelete) {
		DamageProtocol damageProtocol = getOfflineRemoteDamageProtocol(context, Integer.parseInt(carId));
		if(damageProtocol != null && damageProtocol.damages != null) {
			for (Damage d : damageProtocol.damages) {
				if(d.id != null && d.id.equals(damageToDelete.id)) {
					damageProtocol.damages.remove(d);
					updateOfflineRemoteDamageProtocol(context, Integer.parseInt(carId), damageProtocol);
					return;
				}
			}
		}
	}

	private static void scheduleDamageUploadJob(Context context, Damage damage, Booking booking) {
		// The worker reads these three string keys. The damage goes in as JSON, so later edits to
		// the cached protocol do not change what is uploaded.
		if (context == null || booking.id == null || booking.car == null || booking.car.id == null) return;

		Data.Builder builder = new Data.Builder();
		builder.putString("ARGUMENT_BOOKING_ID", Integer.toString(booking.id));
		builder.putString("ARGUMENT_CAR_ID", Integer.toString(booking.car.id));
		builder.putString("ARGUMENT_DAMAGE_JSON", damage.toJSON());

		// The job waits for a connected network and for at least two seconds before it runs;
		// WorkManager keeps the request across app restarts.
		Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

		OneTimeWorkRequest workRequest =
				new OneTimeWorkRequest.Builder(DamageUploadWorker.class)
						.setInputData(builder.build())
						.setConstraints(constraints)
						.setInitialDelay(2, TimeUnit.SECONDS)
						.build();

		WorkManager
				.getInstance(context)
				.enqueue(workRequest);
	}

	/**
	 * One task is started per image, including images whose url is a local file path; a null url
	 * is skipped inside the task.
	 */
	private static void saveDamagesImagesOffline(Context context, List<Damage> damages) {
		if (context == null || damages == null) return;

		for (Damage damage : damages) {
			if (damage.images == null) {
				continue;
			}

			for (Image image : damage.images) {
				new CacheImageTask(context).execute(image.url);
			}
		}
	}

	// Caches a file in glides cache for later offline use
	private static class CacheImageTask extends AsyncTask<String, Void, Void> {
		// Must be a weak reference to a context
		private final WeakReference<Context> mContext;

		/**
		 * Only the application context is kept, and only weakly, so a pending task does not stop
		 * it from being collected.
		 */
		private CacheImageTask(Context context) {
			mContext = new WeakReference<>(context.getApplicationContext());
		}

		@Override
		protected Void doInBackground(String... strings) {
			// Only the first argument is used, so each execute call caches one image.
			final String url = strings[0];
			final Context context = mContext.get();
			if (url == null || context == null) {
				return null;
			}

			try {
				// downloadOnly stores the file in Glide's disk cache. The target callbacks are
				// empty because only the caching side effect is wanted, and any failure is
				// ignored.
				Glide.with(context).downloadOnly().load(url).into(new CustomTarget<File>() {
					@Override
					public void onLoadCleared(Drawable placeholder) {
					}

					@Override
					public void onResourceReady(File resource, Transition<? super File> transition) {
					}
				});
			} catch (Exception e) {
			}
			return null;
		}
	}
}
