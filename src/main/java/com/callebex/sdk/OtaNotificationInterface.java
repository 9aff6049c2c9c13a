package com.callebex.sdk;

import android.app.Notification;

/**
 * Implemented by the Application: the notification the service shows while it keeps itself alive.
 */
public interface OtaNotificationInterface {
    Notification getNotification();
}
