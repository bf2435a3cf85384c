/*
 * Gson factory that wraps the adapter for every type. For response types derived from
 * BaseResponse, it turns an error object in the body into an ApiServiceException. Reading buffers
 * the whole value as a JSON tree, then maps it through the next adapter in the chain. Writing goes
 * straight to that adapter, and nullSafe lets JSON null pass through as null without reaching
 * read.
 */
package ru.belnorex.modules.network.parse;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.belnorex.modules.network.error.ApiServiceException;
import ru.belnorex.modules.network.error.ConversionException;
import ru.belnorex.modules.network.response.ApiError;
import ru.belnorex.modules.network.response.BaseResponse;

public class ResponseTypeAdapterFactory implements TypeAdapterFactory {

    public ResponseTypeAdapterFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise use. Calling getAdapter here instead would return this wrapper again and
        // recurse.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, typeToken);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }
            @Override
            public T read(JsonReader in) throws IOException {
                // The whole value is parsed into a tree first so it can be put into the error
                // message if mapping fails.
                JsonElement jsonElement = elementAdapter.read(in);
                // Only BaseResponse types and their subclasses are checked for an error object;
                // every other type is mapped without a check.
                if (BaseResponse.class.isAssignableFrom(typeToken.getRawType())) {
                    try {
                        return convert(jsonElement, true);
                    } catch (JsonSyntaxException e) {
                        // A mapping failure on a response type becomes ConversionException, which
                        // carries the raw JSON text. An ApiServiceException from convert is not a
                        // JsonSyntaxException, so it passes through unchanged.
                        throw new ConversionException(String.format("Error when parse body: %s", jsonElement != null ? jsonElement.toString() : ""), e);
                    }
                }

                // For other types a JsonSyntaxException is not wrapped and reaches the caller as
                // is.
                return convert(jsonElement, false);
            }

            // Responses carrying an error object are turned into an ApiServiceException
            private T convert(JsonElement jsonElement, boolean check) {
                // For a body such as {"Error":{"Code":7,"Message":["Bad token"]}}, this yields an
                // ApiServiceException with code 7 and message "Bad token". A null or empty Message
                // list gives an empty message, and only the first entry is kept.
                T data = delegate.fromJsonTree(jsonElement);
                if (check) {
                    ApiError error = ((BaseResponse) data).getError();
                    if (error != null) {
                        throw new ApiServiceException(error.getCode(),
                                error.getMessage() != null && error.getMessage().size() > 0 ? error.getMessage().get(0) : "");
                    }
                }

                return data;
            }
        }.nullSafe();
    }

}
