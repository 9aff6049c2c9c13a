package com.callebex.sdk.database.store;

/**
 * Store of the stored vehicles; the repositories hold one, their work goes through the static calls of
 * the models and queries.
 */
public class VehicleStore {
}
