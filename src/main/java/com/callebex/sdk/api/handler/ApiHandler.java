/*
 * Retrofit callback base that unwraps an SdkCommonResponse envelope, keeps the shared
 * Api.serverTimeOffset in step with the server clock and turns server errors into ApiException.
 * The envelope's result is cast to K and handed to the subclass's onResponse(K). Any ApiException
 * raised on the way, including one thrown by that subclass method, ends in the abstract
 * onFailure(HttpStatus, ApiCode). Transport failures take the same exit after their cause is
 * mapped to an HttpStatus.
 */
package com.callebex.sdk.api.handler;

import android.util.Log;

import com.callebex.sdk.api.Api;
import com.callebex.sdk.api.dto.response.SdkCommonResponse;
import com.callebex.sdk.api.dto.rest.RestServerError;
import com.callebex.sdk.api.dto.rest.RestServerInformation;
import com.callebex.sdk.api.exception.ApiException;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

abstract class ApiHandler<K, E> implements Callback<E> {

  /**
   * When true, an answer whose server error says the caller is not authenticated is rejected; it
   * defaults to true, and of the shown subclasses only RtcTimeHandler chooses its value.
   */
  private boolean needAuthentication;

  protected ApiHandler() {
    this.needAuthentication = true;
  }

  protected ApiHandler(boolean needAuthentication) {
    this.needAuthentication = needAuthentication;
  }

  @Override
  public void onResponse(Call<E> call, Response<E> response) {
    try {
      SdkCommonResponse sdkCommonResponse = (SdkCommonResponse) response.body();
      if (sdkCommonResponse == null
          || sdkCommonResponse.getServerError() == null
          || sdkCommonResponse.getServerInformation() == null) {
        throw new ApiException("API did not return object", ApiCode.ERROR_SDK_NULL_OBJECT);
      }

      // Runs before the error check, so the clock offset is refreshed even from an answer that
      // then fails.
      changeServerTime(sdkCommonResponse.getServerInformation());

      checkServerError(sdkCommonResponse.getServerError());
      K returnObject = (K) sdkCommonResponse.getResult();

      onResponse(returnObject);
    } catch (ApiException e) {
      // Envelope and payload errors of a 2xx answer are reported as HTTP_OK together with the API
      // code; a non-2xx answer, which has no body, as HTTP_UNDEFINED.
      onFailure(response.isSuccessful() ? HttpStatus.HTTP_OK : HttpStatus.HTTP_UNDEFINED, e.getApiCode());
    }
  }

  @Override
  public void onFailure(Call<E> call, Throwable t) {
    ApiCode apiCode = ApiCode.UNKNOWN_ERROR;
    // Kept when t is null or its cause matches none of the branches; only the cause is inspected,
    // not t itself, and the API code stays UNKNOWN_ERROR.
    HttpStatus httpStatus = HttpStatus.HTTP_CONNECTION_FAILED;

    if (t != null) {
      OtaLogger.log(Log.ERROR, "ApiHandler", "Throwable error: " + t.getMessage());
      if (t.getCause() instanceof SocketTimeoutException) {
        httpStatus = HttpStatus.HTTP_CLIENT_TIMEOUT;
      } else if (t.getCause() instanceof ConnectException) {
        httpStatus = HttpStatus.HTTP_CONNECTION_FAILED;
      } else if (t.getCause() instanceof UnknownHostException) {
        httpStatus = HttpStatus.HTTP_CONNECTION_FAILED;
      } else if (t.getCause() instanceof InterruptedIOException) {
        httpStatus = HttpStatus.HTTP_CLIENT_TIMEOUT;
      }
    }
    onFailure(httpStatus, apiCode);
  }

  public abstract void onResponse(K response) throws ApiException;

  public abstract void onFailure(HttpStatus httpStatus, ApiCode apiCode);

  private void changeServerTime(RestServerInformation serverInformation) {
    // A server time of zero is treated as absent and leaves the previous offset in place.
    if ((serverInformation.getServerTime() == 0)) {
      return;
    }
    // Offset is server minus local milliseconds: server 1,000,500 and local 1,000,000 give 500.
    Api.serverTimeOffset = serverInformation.getServerTime() - Calendar.getInstance().getTimeInMillis();
  }

  private void checkServerError(RestServerError serverError) throws ApiException {
    // && binds tighter than ||, so a disconnect flag rejects even when authentication is not
    // needed; with needAuthentication false, an unauthenticated answer falls through to the
    // error-code check.
    if (!serverError.isAuthenticated() && needAuthentication
        || serverError.isDisconnectDevice()) {
      if (serverError.getErrorCode() != ApiCode.ACCESS_DENIED) {
        throw new ApiException(serverError.getMessage(), serverError.getErrorCode());
      } else {
        throw new ApiException("Access device denied", ApiCode.ACCESS_DENIED);
      }
    }

    if (serverError.getErrorCode() != ApiCode.NO_ERROR) {
      throw new ApiException("Error on API", serverError.getErrorCode());
    }
  }
}
