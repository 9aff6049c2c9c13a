/*
 * Reports whether the device has an active network that is connected or still connecting, using
 * the platform ConnectivityManager.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {
	public static boolean isConnectedToInternet(Context context) {
		boolean connected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// A network that is still connecting counts as connected; no active network gives
			// false.
			connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
		}

		return connected;
	}
}
