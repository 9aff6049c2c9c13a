/*
 * Declares the contract for fetching and changing remote fleet data: cars, parking stations,
 * damage protocols and bookings. Every call is a suspend function that returns a Flow of
 * RemoteResource around the resulting model, so callers collect the flow to get the outcome. Query
 * options are passed as the Api builder objects of the SDK.
 */
package de.torralix.fleetbutler.data

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.DamageProtocol
import kotlinx.coroutines.flow.Flow

interface DataRepositorySource {
    suspend fun getCar(
        id: Int,
        params: Api.ParamsForGetCarBuilder
    ): Flow<RemoteResource<Car>>

    /**
     * The whole list of station ids goes into one request, and the result is a single generic
     * array response of parkings.
     */
    suspend fun getSelectedStations(
        stationsIds: List<Int>
    ): Flow<RemoteResource<GraphitiGenericArrayResponse<GraphitiParking>>>

    suspend fun getDamageProtocol(
        bookingId: Int,
        carId: Int,
    ): Flow<RemoteResource<DamageProtocol>>

    /**
     * Takes a whole Booking rather than an id, unlike the start, cancel and update calls below.
     */
    suspend fun getBooking(
        booking: Booking
    ): Flow<RemoteResource<Booking>>

    suspend fun startBooking(
        id: Int,
        params: Api.ParamsForOpenCarBuilder
    ): Flow<RemoteResource<Booking>>

    suspend fun cancelBooking(
        id: Int,
        params: Api.ParamsForCancelBookingBuilder
    ): Flow<RemoteResource<Booking>>

    suspend fun updateBooking(
        id: Int,
        params: Api.ParamsForUpdateBookingBuilder
    ): Flow<RemoteResource<Booking>>
}
