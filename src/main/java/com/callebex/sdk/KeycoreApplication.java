/*
 * Base Application that builds a default notification when the process starts and offers static
 * pass-throughs to OtaLogger for debug mode and Timber trees. onCreate creates the notification,
 * registering a channel first on Android 8.0 and above. getNotification returns it and
 * setNotification swaps in another one. Before onCreate runs, getNotification returns null.
 */
package com.callebex.sdk;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.callebex.sdk.core.tool.OtaLogger;

import timber.log.Timber;

public class KeycoreApplication extends Application
{
	private       Notification notification                                             = null;
	public static final  int          NOTIFICATION_ID                          = 0x4F5441;
	private static final String       NOTIFICATION_CHANNEL_ID = "CALLEBEX_SDK_NOTIFICATION_CHANNEL_ID";
	private static final String       NOTIFICATION_CHANNEL_NAME = "CALLEBEX_SDK_NOTIFICATION_CHANNEL_NAME";

	public static boolean isInDebugMode()
	{
		return OtaLogger.isInDebugMode();
	}

	public static void setDebugMode(boolean state)
	{
		OtaLogger.setDebugMode(state);
	}

	public static void addTree(Timber.Tree tree)
	{
		OtaLogger.addTree(tree);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// Compatibilité avec les API < jellybean
		if (Build.VERSION.SDK_INT > 16)
		{
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// NotificationChannel exists only from API 26, where a notification without a valid
			// channel is not shown, so the channel is registered and the builder is tied to it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				NotificationChannel chan1 = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
				notificationManager.createNotificationChannel(chan1);

				builder.setChannelId(NOTIFICATION_CHANNEL_ID);
			}

			notification = builder.build();
		}
		else
			notification = new Notification();
	}

	/**
	 * Used to retrieve the notification created at application start
	 *
	 * @return Notification object
	 */
	public Notification getNotification()
	{
		return notification;
	}

	/**
	 * Used to replace the notification
	 *
	 * @param notification Android Notification object, must not be null
	 */
	public void setNotification(Notification notification)
	{
		// Rejecting null keeps getNotification non-null once onCreate has run.
		if (notification == null)
			throw new NullPointerException("Notification object cannot be null");
		this.notification = notification;
	}
}
