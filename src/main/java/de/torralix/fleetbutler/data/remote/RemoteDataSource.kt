/*
 * Suspend contract for server calls, implemented by RemoteData. Every call returns its result
 * wrapped in RemoteResource, so callers branch on Success or Failure.
 */
package de.torralix.fleetbutler.data.remote

import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.DamageProtocol

interface RemoteDataSource {
    /**
     * This call takes a whole Booking rather than an id; RemoteData reads the id from it and fails
     * when the id is missing.
     */
    suspend fun getBooking(booking: Booking): RemoteResource<Booking>
    suspend fun getCar(id: Int, params: Api.ParamsForGetCarBuilder): RemoteResource<Car>
    suspend fun updateBooking(
        id: Int,
        params: Api.ParamsForUpdateBookingBuilder
    ): RemoteResource<Booking>

    suspend fun cancelBooking(
        id: Int,
        params: Api.ParamsForCancelBookingBuilder
    ): RemoteResource<Booking>

    suspend fun getDamageProtocol(id: Int): RemoteResource<DamageProtocol>
    suspend fun startBooking(
        id: Int,
        params: Api.ParamsForOpenCarBuilder
    ): RemoteResource<Booking>

    /**
     * Returns the parkings whose ids are in stationsIds, together with their available cars.
     */
    suspend fun getSelectedStations(stationsIds: List<Int>):
            RemoteResource<GraphitiGenericArrayResponse<GraphitiParking>>

}
