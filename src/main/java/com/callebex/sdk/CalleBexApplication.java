package com.callebex.sdk;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.service.Api;
import com.callebex.sdk.service.Ble;
import com.callebex.sdk.service.Core;
import com.callebex.sdk.service.Nfc;
import com.callebex.sdk.service.CalleBexService;
import com.callebex.sdk.service.core.callback.ServiceStateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the CalleBex service.
 * This is an object derived from the Application android object which will be
 * instantiate by the Android system as soon as it is declared in your application.
 * It is also allow to contain the variable common to all the different activities
 * you can derived from your context.
 * Must be declared in the property of your application in the AndroidManifest.xml follows:
 * <p><code>
 * <application
 *      android:name="com.callebex.sdk.CalleBexApplication"
 *      ....
 * >
 * ....
 * </application>
 *
 * </code></p>
 *
 * <ul>
 * <li>Class {@link CalleBexService}</li>
 * </ul>
 */
public class CalleBexApplication extends KeycoreApplication implements ICalleBexApplication, OtaNotificationInterface
{
	/**
	 * Tag that permit to found the log of this class inside a logger.
	 */
	private static final String TAG           = "CalleBexApplication";
	/**
	 * Callbacks are posted to the main looper, so onServiceReady always runs on the UI thread,
	 * whichever thread triggers the dispatch.
	 */
	private final        Handler handler      = new Handler(Looper.getMainLooper());
	private              boolean isBounded    = false;
	private              ServiceConnection        mConnection;
	private              CalleBexService           mCalleBexService;
	// Listener list of the services
	private              ArrayList<ServiceStateCallback> serviceStateListeners = new ArrayList<>();

	/**
	 * Override of the default service connection object to handle receiving
	 * object and reconnection.
	 */
	public CalleBexApplication()
	{
		// The connection is built once in the constructor, so every rebind, including the one
		// after a disconnect, reuses the same object.
		mConnection = new ServiceConnection()
		{
            /**
             * Method called when the service is bound by the Android OS
             */
			@Override
			public final void onServiceConnected(ComponentName name, IBinder iBinder)
			{
                try
                {
	                // A binder from another service fails this cast; the catch below logs it and
	                // leaves isBounded false.
	                final CalleBexService.SekorBinder binder = (CalleBexService.SekorBinder) iBinder;
	                if(binder != null)
	                {
						OtaLogger.log(Log.INFO, TAG, "onServiceConnected()");
		                mCalleBexService = binder.getService();
		                isBounded = true;
		                dispatchServiceState();
	                }
	                else
	                {
		                OtaLogger.log(Log.ERROR, TAG, "onServiceConnected() but could not get service instance from IBinder.class");
	                }
                }
                catch (Exception e)
                {
                	OtaLogger.log(Log.ERROR, TAG, "onServiceConnected() Binding another service ?");
                }
			}

            /**
             * Method called if we lost the connection with the service
             */
			@Override
			public final void onServiceDisconnected(ComponentName name)
			{
				OtaLogger.log(Log.INFO, TAG, "Service has been disconnected, try to reconnect now...");

				// The flag is cleared before rebinding so that listeners added meanwhile are
				// queued rather than dispatched against a lost service.
				isBounded = false;

				boundService(); // Reconnecting ...
			}
		};
	}

    /**
     * Once called, dispatch the call back when the service will be ready to be used
     * @param serviceStateCallback callback called when the service will be ready
     */
	@Override
	public void setOnListenService(final ServiceStateCallback serviceStateCallback)
	{
		// Null callbacks are ignored, so the listener list never holds null from this path.
		if (serviceStateCallback == null)
			return;

		serviceStateListeners.add(serviceStateCallback);
		// If the service is already bound, the new listener is served at once. Otherwise it waits
		// for onServiceConnected.
		if (isBounded)
			dispatchServiceState();
	}

	/**
	 * Implementation details to dispatch the service state when its ready
	 */
	private void dispatchServiceState()
	{
		// Iterates a copy because the loop removes entries from the live list.
		final ArrayList<ServiceStateCallback> temp = (ArrayList<ServiceStateCallback>) serviceStateListeners.clone();
		for (final ServiceStateCallback callback : temp)
		{
			if (callback == null)
				return;
			// The service reference is read when the runnable runs, not when it is posted.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					callback.onServiceReady(mCalleBexService);
				}
			});
			// Each listener is removed after being posted, so it fires at most once per
			// registration.
			serviceStateListeners.remove(callback);
		}
	}

    /**
     * Checks whether the current process is the main process of the application.
     * @return true if the current process name matches the package name, or if no process list is available
     */
	private boolean isApplicationMainProcess()
	{
		String mainProcessName = getApplicationContext().getPackageName();
		int myPid = Process.myPid();
		String processName = "";
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
		// With no process list, the current process is treated as the main one, so binding still
		// happens.
		if (processInfos == null || processInfos.isEmpty())
			return true;

		for (ActivityManager.RunningAppProcessInfo processInfo : processInfos)
		{
			if (processInfo.pid == myPid)
			{
				processName = processInfo.processName;
				break;
			}
		}
		// An unmatched pid leaves the name empty, which never equals the package name, so the
		// result is false.
		return mainProcessName.equalsIgnoreCase(processName);
	}

    /**
     * Called when the application is started -> bind auto the service.
     */
	@Override
	public void onCreate()
	{
		super.onCreate();

		// Application.onCreate runs in every process of the app. Binding only in the main process
		// avoids one bind per extra process.
		if (!isApplicationMainProcess())
		{
			OtaLogger.log(Log.WARN, TAG, "CalleBexApplication detected non regular thread start, not binding again to service");
			return;
		}

		// This logging listener is added before binding, so there is at least one entry when the
		// first connection dispatches.
		serviceStateListeners.add(new ServiceStateCallback()
		{
			@Override
			public void onServiceReady(CalleBexService mCalleBexService)
			{
				OtaLogger.log(Log.WARN, TAG, "onServiceReady()");
			}
		});
		// On a first start isBounded is false, so this binds. The dispatch branch covers a
		// connection that is already established.
		if (!isBounded)
			boundService();
		else
			dispatchServiceState();
	}

    /**
     * Called for bind the service to the context
     */
	private void boundService()
	{
		bindService(new Intent(this, CalleBexService.class), mConnection, BIND_AUTO_CREATE);
	}

    /**
     * @see ICalleBexApplication#getApi()
     */
	@Override
	public Api getApi()
	{
		return getCalleBexService();
	}

    /**
     * @return Interface deriving the NFC manager
     */
	@Override
	public Nfc getNfc()
	{
		return getCalleBexService();
	}

    /**
     * @see ICalleBexApplication#getBle()
     */
	@Override
	public Ble getBle()
	{
		return getCalleBexService();
	}

    /**
     * @see ICalleBexApplication#getCore()
     */
	@Override
	public Core getCore()
	{
		return getCalleBexService();
	}

    /**
     * @see ICalleBexApplication#getApi(ServiceStateCallback serviceStateCallback)
     */
	@Override
	public void getApi(final ServiceStateCallback serviceStateCallback)
	{
		setOnListenService(serviceStateCallback);
	}

    /**
     * @see ICalleBexApplication#getNfc(ServiceStateCallback serviceStateCallback)
     */
	@Override
	public void getNfc(final ServiceStateCallback serviceStateCallback)
	{
		setOnListenService(serviceStateCallback);
	}

    /**
     * @see ICalleBexApplication#getBle(ServiceStateCallback serviceStateCallback)
     */
	@Override
	public void getBle(final ServiceStateCallback serviceStateCallback)
	{
		setOnListenService(serviceStateCallback);
	}

    /**
     * @see ICalleBexApplication#getCore(ServiceStateCallback serviceStateCallback)
     */
	@Override
	public void getCore(final ServiceStateCallback serviceStateCallback)
	{
		setOnListenService(serviceStateCallback);
	}

	/**
	 * This returns null until onServiceConnected has set the service, so the synchronous getters
	 * can return null early. The callback variants avoid this.
	 */
	private CalleBexService getCalleBexService()
	{
		if (mCalleBexService == null)
		{
			OtaLogger.log(Log.ERROR, TAG, "CalleBexService not yet ready...");
			return null;
		}

		return mCalleBexService;
	}

    /**
     *
     * @return Android notification
     */
	@Override
	public Notification getNotification()
	{
		return super.getNotification();
	}

	@Override
	public void setNotification(Notification notification)
	{
		super.setNotification(notification);
	}
}
