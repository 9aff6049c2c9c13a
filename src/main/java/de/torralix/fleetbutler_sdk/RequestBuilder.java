package de.torralix.fleetbutler_sdk;

import android.net.Uri;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builder class to construct API requests.
 */
final class RequestBuilder {
    /**
     * Binary parts of a multipart body are always sent with this generic media type, whatever the
     * file holds.
     */
    private static final MediaType MEDIA_TYPE_BINARY = MediaType.parse("application/octet-stream");

    private String mAuthorization = null;
    private String mTeam = null;
    private String mRole = null;
    private RequestBuilder.Method mMethod = RequestBuilder.Method.GET;
    private Uri mUri = null;
    private String mTag = null;
    private String mUserAgent = null;
    private String mDeviceFingerprint = null;
    private String mCalleBexDeviceToken = null;
    /**
     * Body parameters keep the order they were added in, and the same key can appear more than
     * once.
     */
    private final List<HTTPParams.StringParameter> mFormParams = new LinkedList<>();
    private final List<HTTPParams.FileParameter> mFileParams = new LinkedList<>();
    /**
     * The scheme, authority, path and query are built up in place here. The Uri is only produced
     * when getUri runs.
     */
    private final Uri.Builder mUriBuilder = new Uri.Builder();

    /** The methods which are supported. */
    public enum Method {
        GET,
        POST,
        PUT,
        DELETE,
        PATCH
    }

    /**
     * Initializes a new instance of this class.
     * @param scheme http or https.
     * @param authority The host name of the api.
     */
    public RequestBuilder(String scheme, String authority) {
        // The scheme is set before the authority because the builder methods write into the same
        // mUriBuilder in call order.
        this.setScheme(scheme).setAuthority(authority);
    }

    /**
     * Initializes a new instance of this class
     * @param scheme http or https.
     * @param authority The host name of the api.
     * @param method The method to use.
     * @param auth The authorization which contains the authentication token.
     * @param tag An optional tag (may be null).
     * @param userAgent An optional user agent (may be null).
     */
    public RequestBuilder(String scheme, String authority, RequestBuilder.Method method, Api.Authorization auth, String tag, String userAgent) {
        this(scheme, authority);

        // A null auth leaves the Authorization, X-Selected-Team and X-Selected-Role headers all
        // unset.
        this.setMethod(method)
                .setAuthorization(auth != null ? auth.token : null)
                .setTeam(auth != null ? auth.team: null)
                .setRole(auth != null ? auth.role: null)
                .setTag(tag)
                .setUserAgent(userAgent);
    }

    /**
     * Sets the authorization token used in the authorization header.
     * @param authorization The value of the auth header. May be null.
     */
    public RequestBuilder setAuthorization(String authorization) {
        mAuthorization = authorization;
        return this;
    }

    /**
     * Sets the team of the authorization.
     * @param team The team you are getting authorized.
     */
    public RequestBuilder setTeam(String team) {
        mTeam = team;
        return this;
    }

    /**
     * Sets the role of the authorization.
     * @param role The role you are getting authorized.
     */
    public RequestBuilder setRole(String role) {
        mRole = role;
        return this;
    }

    /**
     * Sets the method of the request (GET, POST, PUT, DELETE, PATCH).
     * @param method The method of this request.
     */
    public RequestBuilder setMethod(RequestBuilder.Method method) {
        mMethod = method;
        return this;
    }

    /**
     * Sets the tag of this request.
     * The tag may be used to identify the request after a success or failure.
     * @param tag The tag of the request. May be null.
     */
    public RequestBuilder setTag(String tag) {
        mTag = tag;
        return this;
    }

    /**
     * Sets the scheme used in the uri of the request.
     * @param scheme The scheme used for the uri, e.g. http or https.
     */
    public RequestBuilder setScheme(String scheme) {
        mUriBuilder.scheme(scheme);
        return this;
    }

    /**
     * Sets the authority (host) used in the uri of the request.
     * @param authority The host (encoded) used in the uri.
     */
    public RequestBuilder setAuthority(String authority) {
        // The authority is used as already encoded. A host with reserved characters must be
        // escaped by the caller.
        mUriBuilder.encodedAuthority(authority);
        return this;
    }

    /**
     * Adds a path to the uri.
     * @param path The new path section which must not begin or end with slashes.
     */
    public RequestBuilder addPath(String path) {
        // appendPath encodes the segment, so a slash inside path becomes part of one segment and
        // does not split it.
        mUriBuilder.appendPath(path);
        return this;
    }

    /**
     * Adds the params to the query section of the uri.
     * @param map The params which should be added to the uri.
     */
    public RequestBuilder addQueryParams(Map<String, Object> map) {
        return this.addQueryParams(map, null);
    }

    /**
     * Adds the params to the query section of the uri.
     * @param map The params which should be added to the uri.
     * @param prefix A key prefix used for nested params.
     */
    public RequestBuilder addQueryParams(Map<String, Object> map, String prefix) {
        // Only string parameters can go into a query. File parameters are dropped here without any
        // notice.
        new HTTPParams(new HTTPParams.ParameterListener() {
            @Override
            public void onAddParameter(HTTPParams.StringParameter parameter) {
                mUriBuilder.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
            @Override
            public void onAddParameter(HTTPParams.FileParameter parameter) {}
        }).add(map, prefix);
        return this;
    }

    /**
     * Adds the params to the body of this request.
     * @param map The params which should be added to the body.
     */
    public RequestBuilder addParams(Map<String, Object> map) {
        return this.addParams(map, null);
    }

    /**
     * Adds the params to the body of this request.
     * @param map The params which should be added to the body.
     * @param prefix A key prefix for nested params.
     */
    public RequestBuilder addParams(Map<String, Object> map, String prefix) {
        // String and file parameters are collected separately. The presence of any file parameter
        // later switches the body to multipart.
        new HTTPParams(new HTTPParams.ParameterListener() {
            @Override
            public void onAddParameter(HTTPParams.StringParameter parameter) {
                mFormParams.add(parameter);
            }
            @Override
            public void onAddParameter(HTTPParams.FileParameter parameter) {
                mFileParams.add(parameter);
            }
        }).add(map, prefix);
        return this;
    }

    /**
     * Get the uri of this instance.
     */
    private Uri getUri() {
        // mUri is never assigned in this class, so the URL normally comes from mUriBuilder.
        if(mUri != null) return mUri;
        return mUriBuilder.build();
    }

    /** Get the url as string. */
    public String toUrl() {
        return getUri().toString();
    }

    /** Build the form body. */
    private RequestBody paramsAsFormEncoding() {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for(HTTPParams.StringParameter p : mFormParams) {
            String value = p.getValue();
            // A parameter with a null value is left out of the body entirely, rather than sent as
            // an empty field.
            if(value != null) bodyBuilder.add(p.getKey(), value);
        }
        return bodyBuilder.build();
    }

    /** Build the multipart body. */
    private RequestBody paramsAsFixedMultipart() {
        MultipartBody.Builder bodyBuilder =  new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        for(HTTPParams.StringParameter p : mFormParams) {
            String value = p.getValue();
            if(value == null) continue;
            bodyBuilder.addFormDataPart(p.getKey(), value);
        }
        for (HTTPParams.FileParameter p : mFileParams) {
            File file = p.getValue();
            // A missing file is skipped. A body can therefore be multipart and still contain no
            // file part.
            if(file == null || !file.exists()) continue;
            RequestBody body = RequestBody.create(MEDIA_TYPE_BINARY, file);
            bodyBuilder.addFormDataPart(p.getKey(), file.getName(), body);
        }
        return bodyBuilder.build();
    }

    private String getUserAgent() {
        if(mUserAgent != null) return mUserAgent;
        // This fallback is used whenever no user agent was set, including a null passed to the
        // constructor.
        return "fleetbutler Android SDK";
    }

    /** Sets the user agent used in the http header. */
    public RequestBuilder setUserAgent(String userAgent) {
        mUserAgent = userAgent;
        return this;
    }

    /** Sets the device fingerprint for the x-device-id header. */
    public RequestBuilder setDeviceFingerprint(String fingerprint) {
        mDeviceFingerprint = fingerprint;
        return this;
    }

    /** Sets the CalleBexDeviceToken for the X-OTA-KEYS-ACCESS-DEVICE header. */
    public RequestBuilder setCalleBexDeviceToken(String calleBexDeviceToken) {
        mCalleBexDeviceToken = calleBexDeviceToken;
        return this;
    }

    /** Create a okhttp3.Request with this builders settings. */
    Request build() {
        Request.Builder requestBuilder = new Request.Builder()
                .url(this.toUrl())
                .header("User-Agent", getUserAgent());

        if(mTag != null) requestBuilder.tag(mTag);
        if(mAuthorization != null) {
            requestBuilder.header("Authorization", mAuthorization);
        }
        if(mTeam != null)  requestBuilder.header("X-Selected-Team", mTeam);
        if(mRole != null)  requestBuilder.header("X-Selected-Role", mRole);
        // The language and country are joined with a hyphen, e.g. "de-DE". If the locale has no
        // country this gives "de-".
        requestBuilder.header("Accept-Language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        requestBuilder.header("X-Client-Timezone", TimeZone.getDefault().getID());

        if(mDeviceFingerprint != null) requestBuilder.header("X-Device-Id", mDeviceFingerprint);
        if(mCalleBexDeviceToken != null) requestBuilder.header("X-OTA-KEYS-ACCESS-DEVICE", mCalleBexDeviceToken);

        RequestBody body = null;
        if(mMethod == RequestBuilder.Method.POST || mMethod == RequestBuilder.Method.PUT || mMethod == RequestBuilder.Method.PATCH) {
            // POST, PUT and PATCH need a non-null body in OkHttp, so an empty body is used when
            // there are no parameters.
            if(mFormParams.isEmpty() && mFileParams.isEmpty()) {
                body = RequestBody.create(null, "");
            } else if(mFileParams.isEmpty()) {
                body = this.paramsAsFormEncoding();
            } else {
                body = this.paramsAsFixedMultipart();
            }
        }

        if(body != null) {
            if(mMethod == RequestBuilder.Method.POST) requestBuilder.post(body);
            else if(mMethod == RequestBuilder.Method.PUT) requestBuilder.put(body);
            else if(mMethod == RequestBuilder.Method.PATCH) requestBuilder.patch(body);
        }

        // DELETE is sent without a body, so any parameters added with addParams are not sent for
        // it.
        if(mMethod == RequestBuilder.Method.DELETE) requestBuilder.delete();

        // For GET, Request.Builder defaults to GET and the parameters are ignored. Query
        // parameters must be used instead.
        return requestBuilder.build();
    }
}
