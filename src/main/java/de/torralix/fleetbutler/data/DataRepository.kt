/*
 * Exposes bookings, cars, damage protocols, trips and stations as cold flows that run on the
 * injected ioDispatcher and emit at most one result each. Most methods only forward the remote
 * call. getBooking weighs the remote car state against the caller's booking by timestamp.
 * getDamageProtocol falls back to a per-car local copy when the remote call fails.
 */
package de.torralix.fleetbutler.data

import de.torralix.fleetbutler.data.local.LocalData
import de.torralix.fleetbutler.data.remote.RemoteData
import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Booking
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Main entry point for accessing Data.
 */
class DataRepository @Inject constructor(
    private val remoteRepository: RemoteData,
    private val localRepository: LocalData,
    private val ioDispatcher: CoroutineContext
): DataRepositorySource {

    //BOOKING
    override suspend fun getBooking(booking: Booking) = flow {

        val resource = remoteRepository.getBooking(booking)
        if (resource is RemoteResource.Success) {
            // a successful response without data emits nothing
            resource.data?.let { data ->
                if(BookingHelper.isFinished(data.state)) {
                    // This runs before the timestamp check, so the finishing state is cleared even
                    // when the caller's booking is emitted instead.
                    localRepository.removeIsFinishingBookingState(data.id)
                }
                // A missing timestamp becomes 0L. For example, remote 1000 and local 2000 keeps
                // the local booking.
                val latestDataTimestamp = data.carState?.updatedAt?.timeInMillis ?: 0L
                val offlineTimestamp = booking.carState?.updatedAt?.timeInMillis ?: 0L
                // If the local updatedAt is null, the remote data always wins. Equal timestamps
                // also take the remote data.
                if(booking.carState?.updatedAt != null && latestDataTimestamp < offlineTimestamp){
                    //Local data is newer than api data, we don't need to update the booking details
                    emit(RemoteResource.Success(booking))
                    // Ending here skips both the offline cache update and the remote emission.
                    return@flow
                } else{
                    localRepository.updateOfflineBooking(data)
                }
                emit(resource)
            }
        } else {
            // Failures pass through unchanged, with no local fallback for bookings.
            emit(resource)
        }
    }.flowOn(ioDispatcher)

    //CAR
    override suspend fun getCar(id: Int, params: Api.ParamsForGetCarBuilder) = flow {
        emit(remoteRepository.getCar(id, params))
    }.flowOn(ioDispatcher)

    //BOOKING
    override suspend fun updateBooking(
        id: Int,
        params: Api.ParamsForUpdateBookingBuilder
    ) = flow {
        emit(remoteRepository.updateBooking(id, params))
    }.flowOn(ioDispatcher)

    override suspend fun cancelBooking(
        id: Int,
        params: Api.ParamsForCancelBookingBuilder
    ) = flow {
        emit(remoteRepository.cancelBooking(id, params))
    }.flowOn(ioDispatcher)

    //DAMAGE_PROTOCOL
    override suspend fun getDamageProtocol(bookingId: Int, carId: Int) = flow {
        // The remote lookup uses bookingId, but the local cache is keyed by carId.
        var damageProtocol = remoteRepository.getDamageProtocol(bookingId)
        if (damageProtocol is RemoteResource.Failure) {
            //check for local stored damage protocol
            val dp = localRepository.getDamageProtocol(carId)
            // With no local copy, the original Failure is emitted.
            if (dp != null) damageProtocol = dp
        } else if (damageProtocol is RemoteResource.Success) {
            damageProtocol.data?.let { localRepository.updateOfflineDamageProtocol(carId, it)}
        }
        emit(damageProtocol)
    }.flowOn(ioDispatcher)

    //TRIP
    override suspend fun startBooking(id: Int, params: Api.ParamsForOpenCarBuilder) =
        flow {
            emit(remoteRepository.startBooking(id, params))
        }.flowOn(ioDispatcher)

    //STATION
    override suspend fun getSelectedStations(stationsIds: List<Int>) =
        flow {
            emit(remoteRepository.getSelectedStations(stationsIds))
        }.flowOn(ioDispatcher)
}
