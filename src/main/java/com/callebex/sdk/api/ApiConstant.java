package com.callebex.sdk.api;

/**
 * Marker of the classes that make up the SDK's server API (the client and its wire objects).
 */
public interface ApiConstant {
}
