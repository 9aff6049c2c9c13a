package de.torralix.fleetbutler_sdk;

import org.json.JSONObject;

/**
 * Receives the outcome of one API request: success with the parsed response, or failure with the
 * error kind and the JSON body the server sent (null when there is none), then finished() in
 * both cases.
 * An async callback (the default) is called on the main thread; a callback set to not async runs
 * its request on the calling thread and is called there before the Api method returns.
 */
public abstract class Callback<T> {

    /** The kinds of failure a request can end in. */
    public enum Error {
        /** No network, or the connection could not be made or broke off. */
        NO_CONNECTION,
        /** The request was canceled. */
        CANCELED,
        /** The server's certificate did not pass the pinning / TLS checks. */
        SECURITY_ISSUE,
        /** HTTP 401 / 403. */
        NOT_AUTHENTICATED,
        /** HTTP 404. */
        NOT_FOUND,
        /** HTTP 423: the server holds a lock on the resource. */
        SERVER_MUTEX_LOCK,
        /** Any other HTTP 4xx, e.g. 422 with a validation error. */
        CLIENT_ERROR,
        /** HTTP 504: a system behind the server did not answer in time. */
        SERVER_EXTERNAL_TIMEOUT,
        /** Any other HTTP 5xx. */
        SERVER_ERROR,
        /** Any other status, or a response that could not be read. */
        UNKNOWN
    }

    /**
     * Async by default: results are posted to the main thread.
     */
    private boolean mAsync = true;

    public Callback() {
    }

    public void success(T t) {
    }

    /**
     * errorBody is null when the body was empty or not a JSON object, and for connection failures.
     */
    public void failure(Error error, JSONObject errorBody) {
    }

    /**
     * Called after success or failure, so cleanup such as hiding progress belongs here.
     */
    public void finished() {
    }

    public boolean getAsync() {
        return mAsync;
    }

    /**
     * Read when the result is delivered. Workers set false so the callback has run before the Api
     * call returns.
     */
    public void setAsync(boolean async) {
        mAsync = async;
    }
}
