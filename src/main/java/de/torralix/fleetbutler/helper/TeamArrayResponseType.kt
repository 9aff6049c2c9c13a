/*
 * Jackson type token keeping the full generic type for reading a GraphitiGenericArrayResponse of
 * GraphitiTeam.
 */
package de.torralix.fleetbutler.helper

import com.fasterxml.jackson.core.type.TypeReference

import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiTeam

class TeamArrayResponseType :
    TypeReference<GraphitiGenericArrayResponse<GraphitiTeam>>()
