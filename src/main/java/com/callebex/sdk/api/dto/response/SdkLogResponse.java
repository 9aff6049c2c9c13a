/*
 * Empty payload for report/log, so the result of the reply maps to no fields.
 */
package com.callebex.sdk.api.dto.response;

import com.callebex.sdk.api.ApiConstant;

public class SdkLogResponse implements ApiConstant {

}
