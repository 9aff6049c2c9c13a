package com.callebex.sdk.api.dto.rest;

/**
 * The device the server opened the session for; the SDK reads nothing from it.
 */
public class RestAccessDevice {
}
