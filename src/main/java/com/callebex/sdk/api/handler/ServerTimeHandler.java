/*
 * Retrofit callback for a bare Long server time, with no envelope, no authentication check and no
 * offset update. A non-null body on a 2xx answer goes to onGetServerTime. Every other outcome
 * reaches the abstract onFailure(HttpStatus, ApiCode), with a status taken from the response or
 * from the throwable's cause.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ServerTimeHandler implements Callback<Long> {

  @Override
  public void onResponse(Call<Long> call, Response<Long> response) {
    Long object = response.body();

    // An empty body is reported with ERROR_SDK_NULL_OBJECT, as HTTP_OK after a 2xx response and as
    // HTTP_UNDEFINED otherwise.
    if (object != null && response.isSuccessful()) {
      onGetServerTime(object);
    } else {
      onFailure(response.isSuccessful() ? HttpStatus.HTTP_OK : HttpStatus.HTTP_UNDEFINED, ApiCode.ERROR_SDK_NULL_OBJECT);
    }
  }

  @Override
  public void onFailure(Call<Long> call, Throwable t) {
    ApiCode apiCode = ApiCode.UNKNOWN_ERROR;
    // Unlike ApiHandler, the default here is HTTP_UNDEFINED and there is no InterruptedIOException
    // branch. A null t, or a cause matching none of the three types, is therefore reported as
    // undefined with UNKNOWN_ERROR.
    HttpStatus httpStatus = HttpStatus.HTTP_UNDEFINED;

    if (t != null) {
      if (t.getCause() instanceof SocketTimeoutException) {
        httpStatus = HttpStatus.HTTP_CLIENT_TIMEOUT;
      } else if (t.getCause() instanceof ConnectException) {
        httpStatus = HttpStatus.HTTP_CONNECTION_FAILED;
      } else if (t.getCause() instanceof UnknownHostException) {
        httpStatus = HttpStatus.HTTP_CONNECTION_FAILED;
      }
    }
    onFailure(httpStatus, apiCode);
  }

  public abstract void onGetServerTime(Long time);

  public abstract void onFailure(HttpStatus httpStatus, ApiCode apiCode);
}
