/*
 * Base REST client for the SDK. It reads the host app's package, label, version name and version
 * code once at construction, then lazily builds one Retrofit ApiServices on the given base URL,
 * with Gson conversion and callbacks run on the main thread. Each request passes through three
 * interceptors in order: identifying headers are added, the request is signed with a hash over
 * secret, key, method, URL, body and a server-adjusted timestamp and retried on I/O failure, and
 * it is then handed to OkHttp's logging interceptor. Timeouts and the static serverTimeOffset are
 * the state other code can change. Subclasses implement the endpoint methods.
 */
package com.callebex.sdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.callebex.sdk.api.dto.request.SdkKeyRequest;
import com.callebex.sdk.api.dto.request.SdkLogRequest;
import com.callebex.sdk.api.dto.request.SdkSendSynthesisRequest;
import com.callebex.sdk.api.dto.request.SdkSessionRequest;
import com.callebex.sdk.api.dto.request.SdkVehicleRequest;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.dto.rest.RestVehicle;
import com.callebex.sdk.api.serializer.DateTimeSerializer;
import com.callebex.sdk.api.serializer.ItemTypeAdapterFactory;
import com.callebex.sdk.api.serializer.RestKeySerializer;
import com.callebex.sdk.api.serializer.RestVehicleSerializer;
import com.callebex.sdk.utility.OtaSecurityManager;
import com.callebex.sdk.core.tool.HashingTool;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.service.api.enumerator.Url;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

abstract class AbstractApi implements ApiConstant {

    /**
     * Milliseconds added to the device clock when stamping and signing requests. It is static, so
     * every instance uses one value. For example, a clock of 1,000,000 with an offset of -2,000
     * gives 998,000 in both auth-timestamp and the signature.
     */
    public static long serverTimeOffset = 0L;
    protected final Context context;
    private static final String TAG = "AbstractApi";
    private final String applicationPackage;
    private final String applicationName;
    private final String applicationCode;
    private final String applicationVersion;
    private long readTimeout;
    private long connectTimeout;
    private Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            .registerTypeAdapter(DateTime.class, new DateTimeSerializer())
            .registerTypeAdapter(new TypeToken<List<RestKey>>() {
            }.getType(), new RestKeySerializer())
            .registerTypeAdapter(new TypeToken<List<RestVehicle>>() {
            }.getType(), new RestVehicleSerializer())
            .registerTypeAdapterFactory(new ItemTypeAdapterFactory())
            .create();
    private Url mUrl;
    /**
     * Cached Retrofit service. It stays null until the first getCalleBexApi call and is cleared
     * again by configureNetworkTimeouts.
     */
    private ApiServices mApiServices;
    private HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            OtaLogger.isInDebugMode();
        }
    });
    private OtaSecurityManager mOtaSecurityManager;


    /**
     * Timeouts are in seconds and are only applied when getCalleBexApi builds the client.
     */
    AbstractApi(Context context, Url url, long connectTimeout, long readTimeout) {
        // The metadata read here is reused by HeaderInterceptor for every request, so it reflects
        // the app as installed when this object was built.
        this.mUrl = url;
        this.context = context;
        this.applicationPackage = context.getPackageName();
        this.applicationName = getAppLabel(context);
        this.applicationCode = getAppCode(context);
        this.applicationVersion = getAppVersion(context);
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
    }

    /**
     * Falls back to "0.0" when the package manager does not know the package.
     */
    private String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "0.0";
    }

    /**
     * Sends the integer versionCode as a decimal string, or "0" when the package lookup fails.
     */
    private String getAppCode(Context context) {
        try {
            return Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "0";
    }


    /**
     * Looks up the label by the package name from getApplicationInfo, or returns "Unknown" when
     * that lookup throws.
     */
    private String getAppLabel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
    }


    /**
     * @return the class instance handling secured data
     */
    protected OtaSecurityManager getOtaSecurityManager() {
        // Created on first use and reused after that, so all interceptors read keys and secrets
        // from one instance.
        if (mOtaSecurityManager == null) {
            mOtaSecurityManager = new OtaSecurityManager();
        }
        return mOtaSecurityManager;
    }

    /**
     * Lazily builds the client used for the API requests.
     *
     * @return the API services
     */
    protected synchronized ApiServices getCalleBexApi() {
        // The first call builds the client and later calls return the cached one. Timeouts are
        // passed through the security manager and read in seconds.
        if (mApiServices == null) {
            OtaLogger.log(Log.DEBUG, TAG, "init OTA keys Private API on URL: " + mUrl.getUrl());

            // OkHttp runs application interceptors in the order they were added. The headers are
            // therefore already present when LoggingInterceptor signs the request, and the logging
            // interceptor sees the signed request.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(getOtaSecurityManager().secureConnectTimeout(connectTimeout), TimeUnit.SECONDS)
                    .readTimeout(getOtaSecurityManager().secureReadTimeout(readTimeout), TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new LoggingInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .build();

            // MainThreadExecutor makes Retrofit deliver asynchronous callbacks on the Android main
            // thread, not on OkHttp's worker threads.
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(mUrl.getUrl())
                    .client(client)
                    .callbackExecutor(new MainThreadExecutor())
                    .build();

            mApiServices = retrofit.create(ApiServices.class);
        }
        return mApiServices;
    }

    /**
     * Synchronized with getCalleBexApi, so no caller can get a client built with stale timeouts
     * while the fields change.
     */
    public synchronized void configureNetworkTimeouts(int connectTimeout, int readTimeout) {
        // Clears the cache first so that the getCalleBexApi call below builds a new client with
        // the new values. Both methods lock this instance, and the nested call re-enters that
        // lock.
        mApiServices = null;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        getCalleBexApi();
    }

    public abstract void getKeys(ResultCallback<List<RestKey>> callback);

    public abstract void getKey(SdkKeyRequest request, ResultCallback<RestKey> callback);

    public abstract void generateTokens(SdkKeyRequest request, ResultCallback<RestKey> callback);

    public abstract void enableKey(SdkKeyRequest request, ResultCallback<RestKey> callback);

    public abstract void endKey(SdkKeyRequest request, ResultCallback<RestKey> callback);

    public abstract void createKey(SdkKeyRequest request, ResultCallback<RestKey> callback);

    public abstract void updateKey(SdkKeyRequest request, ResultCallback<RestKey> callback);

    public abstract void openSession(SdkSessionRequest request, ResultCallback<Void> callback);

    public abstract void sendLogActions(SdkLogRequest request, ResultCallback<Void> callback);

    public abstract void sendSynthesis(SdkSendSynthesisRequest request, ResultCallback<Void> callback);

    public abstract void getVehicles(SdkVehicleRequest request, ResultCallback<Pair<List<RestVehicle>, List<Long>>> callback);

    public abstract void getSecuredRtcTime(Long deviceId, String udfType, ResultCallback<String> callback);

    /**
     * Replaces every character outside printable ASCII with '?'.
     *
     * @param input string to remap
     * @return re-mapped string
     */
    public static String toHumanReadableAscii(String input) {
        // Scans code points and returns the input unchanged while every code point lies in
        // 0x20..0x7E. At the first one outside that range, the prefix is copied and each remaining
        // code point is either kept or replaced. For example, "Café" becomes "Caf?" and a tab
        // becomes "?".
        final int length = input.length();
        for (int i = 0; i < length; ) {
            final int c = input.codePointAt(i);
            if (c > 0x1F && c < 0x7F) {
                i += Character.charCount(c);
                continue;
            }
            // A buffer is allocated only when a replacement is needed. Everything before index i
            // is already known to be printable, so it is copied as is.
            final Buffer result = new Buffer();
            result.writeUtf8(input, 0, i);
            for (int j = i; j < length; ) {
                final int cc = input.codePointAt(j);
                result.writeUtf8CodePoint(
                        cc > 0x1F && cc < 0x7F ? cc : '?');
                // Moves past both chars of a surrogate pair, so one emoji yields a single '?'.
                j += Character.charCount(cc);
            }
            return result.readUtf8();
        }
        // Reached only when nothing needed replacing.
        return input;
    }

    interface TimeoutListener {
        void onTimeoutReached();
    }

    private class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls
         * execute.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }

    private class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Manufacturer and model are cut to their first 30 characters, so a 35-character model
            // sends only 30. User-Agent is label/version/code with the label reduced to printable
            // ASCII, for example "Caf?/2.1/42".
            Request request = chain.request().newBuilder()
                    .addHeader("auth-appId", getOtaSecurityManager().getAppId())
                    .addHeader("sdk-version", "3.12.2")
                    .addHeader("mobile-os", "Android " + Build.VERSION.SDK_INT)
                    .addHeader("mobile-manufacturer", Build.MANUFACTURER.substring(0, Math.min(30, Build.MANUFACTURER.length())))
                    .addHeader("mobile-model", Build.MODEL.substring(0, Math.min(30, Build.MODEL.length())))
                    .addHeader("app-identifier", applicationPackage)
                    .addHeader("User-Agent", String.format("%s/%s/%s", toHumanReadableAscii(applicationName), applicationVersion, applicationCode))
                    .build();

            return chain.proceed(request);
        }
    }

    private class LoggingInterceptor implements Interceptor {
        /**
         * Total number of attempts, not extra retries: failures at retry 0, 1 and 2 end the loop
         * after three tries.
         */
        private static final int MAX_RETRY = 3;
        /**
         * A per-interceptor counter, set back to 0 after each request.
         */
        private int retry = 0;

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Reads the body, computes the timestamp, adds auth-signature and auth-timestamp
            // headers, then runs the chain with retries. The signature uses the authentication key
            // when the URL contains "authenticate" and the session key otherwise.
            Request request = chain.request();

            // get request body
            String body = "";
            // The body is serialized into a buffer so it can be hashed. Requests without a body
            // sign an empty string.
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                body = buffer.buffer().readUtf8();
                buffer.close();
            }

            // adapt with server time offset
            long timestamp = Calendar.getInstance().getTimeInMillis() + serverTimeOffset;

            // generate signature
            request = request.newBuilder().addHeader("auth-signature", generateApiSignature(getOtaSecurityManager().getSharedSecret(),
                    request.url().toString().contains("authenticate") ? getOtaSecurityManager().getAuthenticationKey() : getOtaSecurityManager().getSessionKey(),
                    request.method(),
                    request.url().toString(),
                    body,
                    timestamp)).addHeader("auth-timestamp", Long.toString(timestamp)).build();

            // Only IOExceptions trigger another attempt. Any Response, including an HTTP error
            // status, ends the loop and is returned.
            Response response = null;
            IOException ioException = null;

            // manage retry before exception
            do {
                try {
                    // proceed HTTP request
                    response = chain.proceed(request);
                } catch (IOException e) {
                    ioException = e;
                    OtaLogger.log(Log.ERROR, TAG, "Exception : " + e.getMessage() + " (retry=" + retry + ")");
                    retry++;
                }
            } while (response == null && retry < MAX_RETRY);

            // reset global retry counter
            retry = 0;

            // throw exception if there is a response fault
            if (response == null) {
                // After all attempts fail, the exception from the last attempt is rethrown.
                throw ioException;
            }

            return response;
        }

        /**
         * Generate the signature hash sent with the request
         *
         * @param sharedSecret shared secret
         * @param sessionKey   authentication key for authenticate requests, session key otherwise
         * @param method       http request method
         * @param path         http request path
         * @param httpBody     http request body
         * @param timestamp    auth timestamp
         * @return the hash generated
         */
        private String generateApiSignature(String sharedSecret, String sessionKey, String method, String path, String httpBody, long timestamp) {
            // Joins the six parts with '+' in this fixed order, ending with the timestamp in
            // milliseconds, and hashes the result with HashingTool.toSha512.
            String hash = sharedSecret + "+" + sessionKey + "+" + method + "+" + path + "+" + httpBody + "+" + timestamp;
            return HashingTool.toSha512(hash);
        }
    }
}
