/*
 * Registers or unregisters this device's Firebase Cloud Messaging token with the backend, and only
 * while the API is authorized. Both methods fetch the token asynchronously and do nothing further
 * if the fetch fails.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.EmptyHash;
import de.torralix.fleetbutler_sdk.models.EnumOperatingSystem;

public class PushHelper {
    public static void registerDevice(Context context) {

        if(!Api.getInstance().isAuthorized())
            return;

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful())
                return;

            Api.ParamsForRegisterDeviceTokenBuilder paramsForRegisterDeviceTokenBuilder = new Api.ParamsForRegisterDeviceTokenBuilder()
                    .setDeviceToken(task.getResult())
                    .setOs(EnumOperatingSystem.ANDROID);

            // Sends the token tagged as Android with no callback, so the outcome is not reported.
            Api.getInstance().registerDeviceToken(context, paramsForRegisterDeviceTokenBuilder, null);
        });
    }

    /**
     * The listener runs only from the unregister request's finished hook; when unauthorized, or
     * when the token fetch fails, it is never called.
     */
    public static void unregisterDevice(Context context, AfterUnregisteredListener afterUnregisteredListener) {

        if(!Api.getInstance().isAuthorized())
            return;

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful())
                return;

            Api.getInstance().unregisterDeviceToken(context, task.getResult(), new Callback<EmptyHash>() {
                    @Override
                    public void finished() {
                        if(afterUnregisteredListener != null)
                            afterUnregisteredListener.afterUnregistered();
                    }
                }
            );
        });
    }

    /**
     * Notified after the unregister request finishes; unregisterDevice accepts null for it.
     */
    public interface AfterUnregisteredListener {
        void afterUnregistered();
    }
}
