/*
 * Gson adapter that reads booleans leniently from several JSON token types and writes them as
 * plain JSON booleans. Gson calls read and write, and both forward to the public helpers, so other
 * adapters can reuse the same rules.
 */
package ru.belnorex.modules.network.parse;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader in) throws IOException {
        return readBoolean(in);
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        writeBoolean(out, value);
    }

    public void writeBoolean(JsonWriter jsonWriter, Boolean value) throws IOException {
        jsonWriter.value(value.booleanValue());
    }

    /**
     * The next token's type picks the rule: boolean as is, null becomes false, number is true when
     * non-zero, string goes through Boolean.parseBoolean. For example, 0 gives false, 2 gives
     * true, "TRUE" gives true and "1" gives false.
     */
    public Boolean readBoolean(JsonReader in) throws IOException {
        Boolean result;

        JsonToken peek = in.peek();
        switch (peek) {
            case BOOLEAN:
                result = in.nextBoolean();
                break;
            case NULL:
                // The null token must be consumed so the reader moves past it before false is
                // returned.
                in.nextNull();
                result = false;
                break;
            case NUMBER:
                // nextInt fails on a fractional number such as 1.5, so only whole numbers are
                // accepted here.
                result = in.nextInt() != 0;
                break;
            case STRING:
                result = Boolean.parseBoolean(in.nextString());
                break;
            default:
                // Arrays and objects are rejected, which stops the parse of the enclosing value.
                throw new IllegalStateException(String.format("Expected BOOLEAN but was %s", peek));
        }

        return result;
    }

}
