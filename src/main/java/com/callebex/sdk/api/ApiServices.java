/*
 * Declares the Retrofit endpoint interface the SDK uses to reach its server, one method per HTTP
 * call, with each path relative to the base URL the Retrofit instance is built with. Request
 * bodies are the Sdk*Request DTOs, whose fields carry Gson names. Every reply except getTime is
 * wrapped in SdkCommonResponse, whose result field holds the typed payload for that call. Each
 * method returns an unexecuted Call, so the caller decides whether to run it synchronously or
 * enqueue it.
 */
package com.callebex.sdk.api;

import com.callebex.sdk.api.dto.request.SdkKeyRequest;
import com.callebex.sdk.api.dto.request.SdkLogRequest;
import com.callebex.sdk.api.dto.request.SdkSendSynthesisRequest;
import com.callebex.sdk.api.dto.request.SdkSessionRequest;
import com.callebex.sdk.api.dto.response.SdkAuthenticateResponse;
import com.callebex.sdk.api.dto.response.SdkCommonResponse;
import com.callebex.sdk.api.dto.response.SdkCreateKeyResponse;
import com.callebex.sdk.api.dto.response.SdkEnableKeyResponse;
import com.callebex.sdk.api.dto.response.SdkEndKeyResponse;
import com.callebex.sdk.api.dto.response.SdkGetKeyResponse;
import com.callebex.sdk.api.dto.response.SdkGetKeysResponse;
import com.callebex.sdk.api.dto.response.SdkGetTokensResponse;
import com.callebex.sdk.api.dto.response.SdkGetVehiclesResponse;
import com.callebex.sdk.api.dto.response.SdkLogResponse;
import com.callebex.sdk.api.dto.response.SdkRtcTimeResponse;
import com.callebex.sdk.api.dto.response.SdkSendSynthesisResponse;
import com.callebex.sdk.api.dto.response.SdkUpdateKeyResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Package-private, so only classes in this package can obtain and invoke these endpoints.
 */
interface ApiServices {

    @POST("key/create")
    Call<SdkCommonResponse<SdkCreateKeyResponse>> createKey(@Body SdkKeyRequest request);

    @POST("key/update")
    Call<SdkCommonResponse<SdkUpdateKeyResponse>> updateKey(@Body SdkKeyRequest request);

    @GET("keys")
    Call<SdkCommonResponse<SdkGetKeysResponse>> getKeys();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a key can be looked up by its
     * id alone, by its extId alone, or by both.
     */
    @GET("key")
    Call<SdkCommonResponse<SdkGetKeyResponse>> getKey(@Query("id") Long otaKeyId, @Query("extId") String otaKeyExtId);

    @POST("key/restitute")
    Call<SdkCommonResponse<SdkEndKeyResponse>> endKey(@Body SdkKeyRequest request);

    @POST("key/enable")
    Call<SdkCommonResponse<SdkEnableKeyResponse>> enableKey(@Body SdkKeyRequest request);

    @POST("key/generateToken")
    Call<SdkCommonResponse<SdkGetTokensResponse>> generateToken(@Body SdkKeyRequest request);

    @POST("report/log")
    Call<SdkCommonResponse<SdkLogResponse>> log(@Body SdkLogRequest request);

    /**
     * page and size are primitive ints, so both are always present in the query string.
     */
    @GET("vehicle/list")
    Call<SdkCommonResponse<SdkGetVehiclesResponse>> getVehicles(@Query("page") int page, @Query("size") int size);

    @GET("time")
    Call<SdkCommonResponse<SdkRtcTimeResponse>> getRtcTime(@Query("vehicleId") Long vehicleId, @Query("moduleRandom") String moduleRandomKey);

    /**
     * The user-type path segment is replaced by the userType argument, which Retrofit URL-encodes
     * by default.
     */
    @POST("authenticate/{user-type}")
    Call<SdkCommonResponse<SdkAuthenticateResponse>> authenticate(@Body SdkSessionRequest sdkSessionRequest, @Path("user-type") String userType);

    /**
     * Unlike the other calls, the reply is read as a bare Long rather than through the
     * SdkCommonResponse envelope.
     */
    @GET("authenticate/time")
    Call<Long> getTime();

    @POST("synthesis")
    Call<SdkCommonResponse<SdkSendSynthesisResponse>> sendSynthesis(@Body SdkSendSynthesisRequest request);

}
