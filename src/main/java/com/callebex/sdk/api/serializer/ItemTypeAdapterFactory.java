/*
 * Gson adapter factory that, for any type it is asked about, unwraps a JSON object nested under
 * the "ota-api" member before binding. This lets wrapped and bare responses map to the same class.
 * Writing goes to the next adapter unchanged. The returned adapter is made nullSafe, so JSON null
 * reads as null and null values write as null.
 */
package com.callebex.sdk.api.serializer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.callebex.sdk.api.ApiConstant;

import java.io.IOException;

public class ItemTypeAdapterFactory implements TypeAdapterFactory, ApiConstant {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {

        // getDelegateAdapter skips this factory, so binding the unwrapped tree does not recurse
        // back into this read method.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            @Override
            public void write(final JsonWriter out, final T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(final JsonReader in) throws IOException {
                JsonElement tree = elementAdapter.read(in);
                if (tree.isJsonObject()) {
                    JsonObject asJsonObject = tree.getAsJsonObject();
                    if (asJsonObject.has("ota-api") && asJsonObject.get("ota-api").isJsonObject()) {
                        tree = asJsonObject.get("ota-api");
                    }
                }
                return delegate.fromJsonTree(tree);
            }
        }.nullSafe();
    }
}
