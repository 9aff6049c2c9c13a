/*
 * Deserializes a list of RestKey values from either a JSON array, bound element by element through
 * the context, or a single JSON object returned as a one-element list.
 */
package com.callebex.sdk.api.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.callebex.sdk.api.dto.rest.RestKey;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RestKeySerializer implements JsonDeserializer<List<RestKey>> {

	@Override
	public List<RestKey> deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
		List<RestKey> restKeys = new ArrayList<>();

		if (json.isJsonArray()) {
			for (JsonElement e : json.getAsJsonArray()) {
				restKeys.add((RestKey) context.deserialize(e, RestKey.class));
			}
		} else if (json.isJsonObject()) {
			restKeys.add((RestKey) context.deserialize(json, RestKey.class));
		} else {
			// JSON null and primitives reach this branch. The message names the JsonElement
			// subclass, such as JsonPrimitive, not the JSON content.
			throw new RuntimeException("Unexpected JSON type: " + json.getClass());
		}

		return restKeys;
	}
}
