/*
 * Empty payload for the synthesis call; Gson ignores any fields in the result.
 */
package com.callebex.sdk.api.dto.response;

public class SdkSendSynthesisResponse {
}
