/*
 * Checked exception carrying an ApiCode beside its message; the code stays UNKNOWN_ERROR unless
 * the two-argument constructor sets it.
 */
package com.callebex.sdk.api.exception;

import com.callebex.sdk.service.api.enumerator.ApiCode;

public class ApiException extends Exception {

  ApiCode apiCode = ApiCode.UNKNOWN_ERROR;

  public ApiException(String message) {
    super(message);
  }

  public ApiException(String message, ApiCode apiCode) {
    super(message);
    this.apiCode = apiCode;
  }

  public ApiCode getApiCode() {
    return apiCode;
  }
}
