/*
 * Implements the SDK's server calls on top of AbstractApi. Each public method builds a call
 * through getCalleBexApi(), enqueues it with a handler made for that endpoint, and forwards the
 * handler's typed result or its failure to the caller's ResultCallback. The handlers turn the
 * SdkCommonResponse envelope into the typed value; this class only maps each handler's success
 * hook to callback.success and passes HttpStatus and ApiCode through unchanged. openSession is the
 * one call here that changes shared state, by storing the returned token with the security manager
 * that AbstractApi provides. Every call is asynchronous, and nothing here blocks, retries or
 * caches.
 */
package com.callebex.sdk.api;

import android.content.Context;
import android.util.Pair;

import com.callebex.sdk.api.dto.request.SdkKeyRequest;
import com.callebex.sdk.api.dto.request.SdkLogRequest;
import com.callebex.sdk.api.dto.request.SdkSendSynthesisRequest;
import com.callebex.sdk.api.dto.request.SdkSessionRequest;
import com.callebex.sdk.api.dto.request.SdkVehicleRequest;
import com.callebex.sdk.api.dto.response.SdkAuthenticateResponse;
import com.callebex.sdk.api.dto.response.SdkGetKeysResponse;
import com.callebex.sdk.api.dto.response.SdkGetKeyResponse;
import com.callebex.sdk.api.dto.response.SdkGetTokensResponse;
import com.callebex.sdk.api.dto.response.SdkEnableKeyResponse;
import com.callebex.sdk.api.dto.response.SdkEndKeyResponse;
import com.callebex.sdk.api.dto.response.SdkCreateKeyResponse;
import com.callebex.sdk.api.dto.response.SdkUpdateKeyResponse;
import com.callebex.sdk.api.dto.response.SdkLogResponse;
import com.callebex.sdk.api.dto.response.SdkSendSynthesisResponse;
import com.callebex.sdk.api.dto.response.SdkGetVehiclesResponse;
import com.callebex.sdk.api.dto.response.SdkRtcTimeResponse;
import com.callebex.sdk.api.dto.response.SdkCommonResponse;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.dto.rest.RestVehicle;
import com.callebex.sdk.api.handler.AuthenticateHandler;
import com.callebex.sdk.api.handler.CreateKeyHandler;
import com.callebex.sdk.api.handler.EnableKeyHandler;
import com.callebex.sdk.api.handler.EndKeyHandler;
import com.callebex.sdk.api.handler.GetKeyHandler;
import com.callebex.sdk.api.handler.GetKeysHandler;
import com.callebex.sdk.api.handler.GetTokensHandler;
import com.callebex.sdk.api.handler.GetVehiclesHandler;
import com.callebex.sdk.api.handler.LogHandler;
import com.callebex.sdk.api.handler.RtcTimeHandler;
import com.callebex.sdk.api.handler.SendSynthesisHandler;
import com.callebex.sdk.api.handler.UpdateKeyHandler;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.api.enumerator.Url;

import java.util.List;

/**
 * The SDK's server client: each call goes through ApiServices and its handler, and ends in the
 * ResultCallback on the main thread.
 */
public class Api extends AbstractApi {

    /**
     * Needs a Context and the server Url; both go straight to AbstractApi together with the two
     * default timeouts.
     */
    public Api(Context context, Url url) {
        // Default timeouts in seconds; the ones stored by configureNetworkTimeouts take over.
        super(context, url, 10L, 20L);
    }

    /**
     * The token is stored before success is called, so anything the caller starts from success
     * already finds the new session in the security manager; on failure setSession is never
     * reached and the earlier session stays.
     */
    @Override
    public void openSession(SdkSessionRequest request, final ResultCallback<Void> callback) {
        getCalleBexApi().authenticate(request, "accessDevice").enqueue(new AuthenticateHandler<SdkCommonResponse<SdkAuthenticateResponse>>() {
            @Override
            public void onAuthenticate(String token) {
                getOtaSecurityManager().setSession(token);
                // Void result, so success always receives null.
                callback.success(null);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * Takes no request; the list reaches the callback exactly as the handler hands it over, with
     * no filtering here.
     */
    @Override
    public void getKeys(final ResultCallback<List<RestKey>> callback) {
        getCalleBexApi().getKeys().enqueue(new GetKeysHandler<SdkCommonResponse<SdkGetKeysResponse>>() {
            @Override
            public void onGetKeys(List<RestKey> keys) {
                callback.success(keys);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * Only the two ids of the request are sent, as separate arguments; its other fields play no
     * part in this call.
     */
    @Override
    public void getKey(SdkKeyRequest request, final ResultCallback<RestKey> callback) {
        getCalleBexApi().getKey(request.getOtaId(), request.getOtaExtId()).enqueue(new GetKeyHandler<SdkCommonResponse<SdkGetKeyResponse>>() {
            @Override
            public void onGetKey(RestKey key) {
                callback.success(key);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * The whole request is sent; the handler builds a RestKey from the token response, so the
     * caller gets the same type as from the other key calls.
     */
    @Override
    public void generateTokens(SdkKeyRequest request, final ResultCallback<RestKey> callback) {
        getCalleBexApi().generateToken(request).enqueue(new GetTokensHandler<SdkCommonResponse<SdkGetTokensResponse>>() {
            @Override
            public void onGetTokens(RestKey key) {
                callback.success(key);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * enableKey, endKey, createKey and updateKey share one pattern: the full request goes out and
     * the handler's RestKey comes back unchanged.
     */
    @Override
    public void enableKey(SdkKeyRequest request, final ResultCallback<RestKey> callback) {
        getCalleBexApi().enableKey(request).enqueue(new EnableKeyHandler<SdkCommonResponse<SdkEnableKeyResponse>>() {
            @Override
            public void onKeyEnabled(RestKey key) {
                callback.success(key);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * Same pattern as enableKey, with the end-key endpoint and its handler.
     */
    @Override
    public void endKey(SdkKeyRequest request, final ResultCallback<RestKey> callback) {
        getCalleBexApi().endKey(request).enqueue(new EndKeyHandler<SdkCommonResponse<SdkEndKeyResponse>>() {
            @Override
            public void onKeyEnded(RestKey key) {
                callback.success(key);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * Same pattern as enableKey, with the create-key endpoint and its handler.
     */
    @Override
    public void createKey(SdkKeyRequest request, final ResultCallback<RestKey> callback) {
        getCalleBexApi().createKey(request).enqueue(new CreateKeyHandler<SdkCommonResponse<SdkCreateKeyResponse>>() {
            @Override
            public void onKeyCreated(RestKey key) {
                callback.success(key);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * Same pattern as enableKey, with the update-key endpoint and its handler.
     */
    @Override
    public void updateKey(SdkKeyRequest request, final ResultCallback<RestKey> callback) {
        getCalleBexApi().updateKey(request).enqueue(new UpdateKeyHandler<SdkCommonResponse<SdkUpdateKeyResponse>>() {
            @Override
            public void onKeyUpdated(RestKey key) {
                callback.success(key);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * The stored log actions travel in the request; success carries no data, only that the server
     * accepted them.
     */
    @Override
    public void sendLogActions(SdkLogRequest request, final ResultCallback<Void> callback) {
        getCalleBexApi().log(request).enqueue(new LogHandler<SdkCommonResponse<SdkLogResponse>>() {
            @Override
            public void onLogSent() {
                callback.success(null);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * Like sendLogActions: the synthesis goes in the request and success carries null.
     */
    @Override
    public void sendSynthesis(SdkSendSynthesisRequest request, final ResultCallback<Void> callback) {
        getCalleBexApi().sendSynthesis(request).enqueue(new SendSynthesisHandler<SdkCommonResponse<SdkSendSynthesisResponse>>() {
            @Override
            public void onSynthesisSent() {
                callback.success(null);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * Page and size are sent as separate values; the two lists the handler delivers come back
     * together in one Pair.
     */
    @Override
    public void getVehicles(SdkVehicleRequest request, final ResultCallback<Pair<List<RestVehicle>, List<Long>>> callback) {
        getCalleBexApi().getVehicles(request.getPage(), request.getSize()).enqueue(new GetVehiclesHandler<SdkCommonResponse<SdkGetVehiclesResponse>>() {
            @Override
            public void onGetVehicles(List<RestVehicle> vehicles, List<Long> usedVehicles) {
                // first holds the vehicles, second the Long list that the handler passes as
                // usedVehicles.
                callback.success(new Pair<>(vehicles, usedVehicles));
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }

    /**
     * deviceId and udfType are passed on as given; success hands back the time string from the
     * server unchanged.
     */
    @Override
    public void getSecuredRtcTime(Long deviceId, String udfType, final ResultCallback<String> callback) {
        // This handler is built with true, unlike every other handler in this class, which takes
        // no argument.
        getCalleBexApi().getRtcTime(deviceId, udfType).enqueue(new RtcTimeHandler<SdkCommonResponse<SdkRtcTimeResponse>>(true) {
            @Override
            public void onRtcTime(String rtcTime) {
                callback.success(rtcTime);
            }

            @Override
            public void onFailure(HttpStatus httpStatus, ApiCode apiCode) {
                callback.failure(httpStatus, apiCode);
            }
        });
    }
}
