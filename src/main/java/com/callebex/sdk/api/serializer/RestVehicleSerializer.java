/*
 * Deserializes a list of RestVehicle values. It accepts either a JSON array, bound element by
 * element through the context, or a single object wrapped into a one-element list.
 */
package com.callebex.sdk.api.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.callebex.sdk.api.dto.rest.RestVehicle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RestVehicleSerializer implements JsonDeserializer<List<RestVehicle>> {

	@Override
	public List<RestVehicle> deserialize(final JsonElement json, final Type typeOfT,
				final JsonDeserializationContext context) {
		List<RestVehicle> vehicles = new ArrayList<>();

		if (json.isJsonArray()) {
			for (JsonElement e : json.getAsJsonArray()) {
				vehicles.add((RestVehicle) context.deserialize(e, RestVehicle.class));
			}
		} else if (json.isJsonObject()) {
			vehicles.add((RestVehicle) context.deserialize(json, RestVehicle.class));
		} else {
			// Primitives and JSON null are rejected here. The message gives the element's class,
			// for example JsonNull, rather than its value.
			throw new RuntimeException("Unexpected JSON type: " + json.getClass());
		}

		return vehicles;
	}
}
