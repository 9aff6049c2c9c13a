/*
 * Jackson type token keeping the full generic type for reading a GraphitiGenericResponse that
 * wraps one Coupon.
 */
package de.torralix.fleetbutler.helper

import com.fasterxml.jackson.core.type.TypeReference

import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler_sdk.models.Coupon

class CouponResponseType :
    TypeReference<GraphitiGenericResponse<Coupon>>()
