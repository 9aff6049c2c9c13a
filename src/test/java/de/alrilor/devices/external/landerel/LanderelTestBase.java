/*
 * Base for tests that use the box library. Before each test it builds fresh library singletons by
 * reflection, starts FakeBackend with a FakeCCom that knows the app key, points the library's
 * network at the backend and lets the service bind as Android would. After each test it clears the
 * backend URL and stops the backend. Subclasses use context, ccom and backend, and wait with
 * await, which keeps the main looper running while background threads answer.
 */
package de.alrilor.devices.external.landerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import ch.landerel.ccorebtlib.CAppLibService;
import ch.landerel.ccorebtlib.CLib;
import ch.landerel.ccorebtlib.FakeCCom;
import ch.landerel.ccorebtlib.bluetooth.BluetoothHandler;
import ch.landerel.ccorebtlib.networking.AccessTokenStorage;
import ch.landerel.ccorebtlib.networking.NetworkHandler;
import ch.landerel.ccorebtlib.storage.CAppLibDatabase;
import ch.landerel.ccorebtlib.utilities.SingletonHolder;
import ch.landerel.ccorebtlib.utils.Logger;

import de.torralix.fleetbutler.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function1;

/**
 * A fresh library per test (its singletons outlive a Robolectric application), the cloud stand-in on this machine
 * and the library's service bound as Android would bind it.
 */
public abstract class LanderelTestBase {
    /**
     * FakeCCom registers this key without the part up to the dash, against USER_ID.
     */
    protected static final String APP_KEY = "t-APPKEY123";
    protected static final String USER_ID = "00112233445566778899aabbccddeeff";

    protected FakeBackend backend;
    protected FakeCCom ccom;
    protected Application context;

    @Before
    public void startLibrary() throws Exception {
        context = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Each holder is emptied and gets a creator bound to this test's application, so the next
        // getInstance builds a new object instead of returning one from an earlier test.
        resetHolder(CLib.Companion, CLib.class);
        resetHolder(Logger.Companion, Logger.class);
        // The Bluetooth handler and the database keep plain static instances; nulling them makes
        // both be built again for this application.
        setStatic(BluetoothHandler.class, "instance", null);
        setStatic(CAppLibDatabase.class, "INSTANCE", null);
        // Empties the shared access-token store, so no token from an earlier test is left in it.
        AccessTokenStorage.Companion.getShared().getAccessTokens().clear();

        backend = new FakeBackend();
        backend.start(0);
        ccom = new FakeCCom(backend);
        ccom.addAppKey("APPKEY123", USER_ID);
        // Any "/api" in the backend's domain is removed, so the library is given the host alone
        // with an http scheme.
        NetworkHandler.Network.setBackendURL(new URL("http://" + backend.domain().replace("/api", "")));

        Intent intent = new Intent(context, CAppLibService.class);
        // The service is created by hand, and the shadow hands its binder to every bindService for
        // this intent, as Android would once the service runs.
        IBinder binder = Robolectric.buildService(CAppLibService.class, intent).create().get().onBind(intent);
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(context, CAppLibService.class), binder);
    }

    @After
    public void stopBackend() {
        // Clearing the URL first keeps nothing of this test pointed at a backend that is about to
        // stop.
        NetworkHandler.Network.setBackendURL(null);
        backend.stop();
    }

    /** Runs the main looper until the condition holds (background threads answer meanwhile), at most 10 s. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // It does not fail when the 10 s run out; callers assert the condition themselves
        // afterwards.
        long until = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets other threads post their results before the next idle runs
            // them.
            Thread.sleep(10);
        }
        // One last idle runs whatever was posted while the final check ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the holder a creator that calls the type's declared Context constructor, even a
     * private one, and clears its instance, so the next getInstance builds anew. A reflection
     * failure inside the creator comes out as IllegalStateException.
     */
    protected static void resetHolder(SingletonHolder<?, ?> holder, Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        Function1<Context, Object> creator = c -> {
            try {
                return constructor.newInstance(c);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        };
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(holder, null);
        Field creatorField = SingletonHolder.class.getDeclaredField("creator");
        creatorField.setAccessible(true);
        creatorField.set(holder, creator);
    }

    /**
     * Sets a static field of any visibility; passing null drops a kept singleton.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
