package de.torralix.fleetbutler_sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import de.torralix.fleetbutler.backend.FakeBackend;

import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Points the Api at a fresh backend stand-in, signed out, and waits for callbacks. */
public abstract class BackendTestBase {
    protected FakeBackend backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        backend = new FakeBackend();
        // Port 0 lets a free port be chosen; the domain is read back from the backend after it
        // starts.
        backend.start(0);
        context = RuntimeEnvironment.getApplication();
        Api api = Api.getInstance();
        api.setBackendScheme("http");
        api.setBackendDomain(backend.domain());
        // The Api is a singleton that outlives a test: drop the session it holds in memory.
        api.setSelectedTeam(null, null);
        api.setAuthorization(null, null, null);
        api.reInit(context, true, null, null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** What a request ended in. */
    protected static final class Result<T> extends Callback<T> {
        T value;
        Callback.Error error;
        JSONObject errorBody;
        /**
         * A counter rather than a flag, so await can tell a missing finished() (0) from a doubled
         * one (2).
         */
        int finished;

        @Override
        public void success(T t) {
            value = t;
        }

        @Override
        public void failure(Callback.Error error, JSONObject errorBody) {
            this.error = error;
            this.errorBody = errorBody;
        }

        @Override
        public void finished() {
            finished++;
        }
    }

    /** Starts the call with a (main-thread, async) callback and runs the main looper until it has finished. */
    protected static <T> Result<T> await(Consumer<Callback<T>> call) throws InterruptedException {
        Result<T> result = new Result<>();
        call.accept(result);
        long end = System.currentTimeMillis() + 10_000;
        // Each turn runs what is posted to the main looper, then sleeps so the network threads can
        // answer; the wait ends after 10 s.
        while (result.finished == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A second finished() that arrives in the same looper turn shows here as 2.
        assertEquals("finished() calls", 1, result.finished);
        return result;
    }
}
