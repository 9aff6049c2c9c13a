/*
 * Converts Joda DateTime values to and from JSON strings for Gson. Writing uses the DateTime's
 * toString form, and reading passes the element's string to the DateTime constructor.
 */
package com.callebex.sdk.api.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeSerializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

	@Override
	public JsonElement serialize(final DateTime src, final Type typeOfSrc, final JsonSerializationContext context) {
		// The output is the ISO-8601 text with offset, which is the form the string constructor in
		// deserialize parses back.
		return new JsonPrimitive(src.toString());
	}

	@Override
	public DateTime deserialize(final JsonElement jsonElement, final Type typeOfT, final JsonDeserializationContext ctx)
				throws JsonParseException {
		return new DateTime(jsonElement.getAsString());
	}
}
