package de.torralix.fleetbutler_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fasterxml.jackson.databind.JavaType;

import de.torralix.fleetbutler_sdk.models.SignInResponse;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OkHttp callback of one request: reads the response body with Jackson into T, maps a failed
 * status or a failed connection to a Callback.Error and reports to the Callback (on the main
 * thread, unless the callback is not async). A sign-in response starts the session (Api.onLogin)
 * before the callback hears of it.
 */
class CallbackWrapper<T> implements okhttp3.Callback {
    private static final String LOGGING_TAG = "FLEETBUTLER_API";

    private final Context mContext;
    private final Callback<T> mCallback;
    private final JavaType mType;

    CallbackWrapper(Context context, Callback<T> callback, Class<T> type) {
        // Turns the Class into a JavaType so generic result types can use the other constructor.
        this(context, callback, BaseModel.getObjectMapper().getTypeFactory().constructType(type));
    }

    CallbackWrapper(Context context, Callback<T> callback, JavaType type) {
        // Only the application context is kept, so a request that outlives an Activity does not
        // hold it.
        mContext = context != null ? context.getApplicationContext() : null;
        mCallback = callback;
        mType = type;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w(LOGGING_TAG, "Request failed: " + e);
        Callback.Error error;
        // Cancel is checked first, because a canceled call also reaches here with an IOException.
        if (call != null && call.isCanceled())
            error = Callback.Error.CANCELED;
        else if (e instanceof SSLException)
            error = Callback.Error.SECURITY_ISSUE;
        else
            error = Callback.Error.NO_CONNECTION;
        dispatchFailure(error, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body;
        // try-with-resources closes the body. string() reads it whole, so it can be used both for
        // parsing and for the error body.
        try (ResponseBody responseBody = response.body()) {
            body = responseBody != null ? responseBody.string() : "";
        } catch (IOException e) {
            // A body that cannot be read is reported like a failed connection, or as CANCELED if
            // the call was canceled.
            onFailure(call, e);
            return;
        }

        if (!response.isSuccessful()) {
            // Error bodies are passed only for non-2xx statuses, parsed as JSON when possible.
            dispatchFailure(errorForStatus(response.code()), parseErrorBody(body));
            return;
        }

        T result;
        try {
            // An empty body (e.g. 204) reads as the empty object.
            result = BaseModel.getObjectMapper().readValue(body.trim().isEmpty() ? "{}" : body, mType);
        } catch (IOException e) {
            Log.e(LOGGING_TAG, "Could not read the response as " + mType + ": " + e.getMessage());
            // The body is still handed on, so the callback can see what came back.
            dispatchFailure(Callback.Error.UNKNOWN, parseErrorBody(body));
            return;
        }
        if (result instanceof SignInResponse) {
            SignInResponse signIn = (SignInResponse) result;
            Api.Authorization current = Api.getInstance().getAuthorization();
            // The session starts before dispatchSuccess, so the callback already sees the new
            // authorization. The role is kept from the current authorization, or null if there is
            // none.
            Api.getInstance().onLogin(mContext, new Api.Authorization(signIn.jwt, null, current != null ? current.role : null),
                    signIn.currentUser, signIn.availableTeams);
        }
        dispatchSuccess(result);
    }

    /** Maps an HTTP status that is not 2xx to the error reported to the callback. */
    static Callback.Error errorForStatus(int code) {
        // Specific codes are checked before the ranges: 423 gives SERVER_MUTEX_LOCK, 422 gives
        // CLIENT_ERROR, 504 comes before the 5xx range, 503 gives SERVER_ERROR and 302 gives
        // UNKNOWN.
        if (code == 401 || code == 403) return Callback.Error.NOT_AUTHENTICATED;
        if (code == 404) return Callback.Error.NOT_FOUND;
        if (code == 423) return Callback.Error.SERVER_MUTEX_LOCK;
        if (code >= 400 && code < 500) return Callback.Error.CLIENT_ERROR;
        if (code == 504) return Callback.Error.SERVER_EXTERNAL_TIMEOUT;
        if (code >= 500 && code < 600) return Callback.Error.SERVER_ERROR;
        return Callback.Error.UNKNOWN;
    }

    private static JSONObject parseErrorBody(String body) {
        // An empty body gives null, not an empty JSONObject.
        if (body == null || body.trim().isEmpty()) return null;
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            // A body that is not a JSON object, such as an HTML error page, gives null.
            return null;
        }
    }

    void dispatchSuccess(final T result) {
        deliver(() -> {
            mCallback.success(result);
            // finished() always follows success(), in the same runnable.
            mCallback.finished();
        });
    }

    void dispatchFailure(final Callback.Error error, final JSONObject errorBody) {
        deliver(() -> {
            mCallback.failure(error, errorBody);
            // finished() always follows failure(), in the same runnable.
            mCallback.finished();
        });
    }

    private void deliver(Runnable runnable) {
        // Without a callback, the result is dropped.
        if (mCallback == null) return;
        // Posted even from the main thread, so an async callback never runs inside the Api call.
        if (mCallback.getAsync())
            new Handler(Looper.getMainLooper()).post(runnable);
        else
            runnable.run();
    }
}
