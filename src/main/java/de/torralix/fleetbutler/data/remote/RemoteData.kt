/*
 * Turns the callback-based SDK Api into suspend functions. Each method starts one request through
 * Api.getInstance() or a GraphitiApi and passes the injected Context. It then suspends in
 * suspendCoroutine until a ContinuationAdapter resumes it with a RemoteResource. Nothing is cached
 * or retried here.
 */
package de.torralix.fleetbutler.data.remote

import android.content.Context
import de.torralix.fleetbutler.data.ContinuationAdapter
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler.models.RemoteErrorWrapper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.DamageProtocol
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

class RemoteData @Inject constructor(val context: Context) : RemoteDataSource {

    override suspend fun getBooking(booking: Booking): RemoteResource<Booking> {
        // If the booking has no id, this returns a Failure with an empty RemoteErrorWrapper and
        // sends no request.
        val id = booking.id?.toInt() ?: return RemoteResource.Failure(
            null, RemoteErrorWrapper(null, null)
        )

        // suspendCoroutine lets the adapter resume the caller only once; a second resume throws,
        // and a missing resume leaves the coroutine suspended. Unlike the other calls, the
        // original booking is also handed to the adapter.
        return suspendCoroutine {
            Api.getInstance()
                .getBooking(context, id, ContinuationAdapter(it, booking))
        }
    }

    override suspend fun getCar(id: Int, params: Api.ParamsForGetCarBuilder): RemoteResource<Car> =
        suspendCoroutine {
            Api.getInstance()
                .getCar(context, id, params, ContinuationAdapter(it))
        }

    override suspend fun updateBooking(
        id: Int,
        params: Api.ParamsForUpdateBookingBuilder
    ): RemoteResource<Booking> = suspendCoroutine {
        Api.getInstance()
            .updateBooking(context, id, params, ContinuationAdapter(it))
    }

    override suspend fun cancelBooking(
        id: Int,
        params: Api.ParamsForCancelBookingBuilder
    ): RemoteResource<Booking> = suspendCoroutine {
        Api.getInstance()
            .cancelBooking(context, id, params, ContinuationAdapter(it))
    }

    override suspend fun getDamageProtocol(id: Int): RemoteResource<DamageProtocol> =
        suspendCoroutine {
            Api.getInstance()
                .getDamageProtocol(context, id, ContinuationAdapter(it))
        }

    /**
     * Starting a booking goes through the SDK's openCar call.
     */
    override suspend fun startBooking(
        id: Int,
        params: Api.ParamsForOpenCarBuilder
    ): RemoteResource<Booking> = suspendCoroutine {
        Api.getInstance()
            .openCar(context, id, params, ContinuationAdapter(it))
    }

    override suspend fun getSelectedStations(stationsIds: List<Int>): RemoteResource<GraphitiGenericArrayResponse<GraphitiParking>> =
        suspendCoroutine {
            // The query asks only for the listed parking fields and includes current_cars reduced
            // to their id. For stationsIds [3, 7], only parkings 3 and 7 are requested, and the
            // cars filter keeps only available ones.
            val params =
                ParamsForGraphitiCallBuilder().also { params ->
                    params.setFields(
                        "parkings",
                        listOf(
                            "id",
                            "name",
                            "town",
                            "zipcode",
                            "street",
                            "street_number",
                            "radius",
                            "polygon",
                            "navigational_position",
                            "center",
                            "area_kind",
                            "pickup_description",
                            "return_description",
                            "capacity_max",
                            "capacity_currently_free",
                            "image"
                        )
                    )
                    params.setInclude(listOf("current_cars"))
                    params.setFields("cars", listOf("id"))
                    params.setFilter("id", null, stationsIds)
                    params.setFilter("cars.available", null, true)
                    // Only one page of up to 1000 parkings is requested, so results beyond it are
                    // not fetched by this call.
                    params.setPage("size", "1000")
                }

            // The classType built from GraphitiParking gives the generic call the response type it
            // parses into, and "parkings" names the resource queried.
            Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiParking>>()
                .getGraphitiCallResults(
                    context,
                    GraphitiGenericArrayResponse(GraphitiParking::class.java).classType,
                    listOf("parkings"),
                    params.export(),
                    ContinuationAdapter(it)
                )
        }
}
