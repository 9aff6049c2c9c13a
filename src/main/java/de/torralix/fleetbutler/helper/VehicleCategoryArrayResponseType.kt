/*
 * Jackson type token keeping the full generic type for reading a GraphitiGenericArrayResponse of
 * GraphitiVehicleCategory items.
 */
package de.torralix.fleetbutler.helper

import com.fasterxml.jackson.core.type.TypeReference

import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiVehicleCategory

class VehicleCategoryArrayResponseType :
    TypeReference<GraphitiGenericArrayResponse<GraphitiVehicleCategory>>()
