/*
 * Jackson type token keeping the full generic type for reading a GraphitiGenericArrayResponse of
 * GraphitiBooking.
 */
package de.torralix.fleetbutler.helper

import com.fasterxml.jackson.core.type.TypeReference

import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse

class BookingArrayResponseType :
    TypeReference<GraphitiGenericArrayResponse<GraphitiBooking>>()
