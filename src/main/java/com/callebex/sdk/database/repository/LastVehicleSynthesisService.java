package com.callebex.sdk.database.repository;

/**
 * Repository of the last synthesis of each vehicle; the service saves it through
 * saveSynthesis and the models.
 */
public class LastVehicleSynthesisService {
}
