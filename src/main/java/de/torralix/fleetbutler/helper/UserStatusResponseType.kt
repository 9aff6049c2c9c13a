/*
 * Jackson type token keeping the full generic type for reading a GraphitiGenericResponse that
 * wraps one UserStatus.
 */
package de.torralix.fleetbutler.helper

import com.fasterxml.jackson.core.type.TypeReference

import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler.models.UserStatus

class UserStatusResponseType :
    TypeReference<GraphitiGenericResponse<UserStatus>>()
