/*
 * Gson adapter that reads strings leniently and writes them as JSON strings. Gson's read and write
 * forward to public helpers that other adapters can reuse.
 */
package ru.belnorex.modules.network.parse;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader in) throws IOException {
        return readString(in);
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        writeString(out, value);
    }

    public void writeString(JsonWriter jsonWriter, String value) throws IOException {
        jsonWriter.value(value);
    }

    /**
     * String tokens are returned as is and number tokens as their int text, so 42 becomes "42".
     * Booleans, arrays and objects are rejected.
     */
    public String readString(JsonReader in) throws IOException {
        String result;

        JsonToken peek = in.peek();
        switch (peek) {
            case STRING:
                result = in.nextString();
                break;
            case NULL:
                // Unlike the boolean and integer adapters, JSON null stays null here instead of
                // becoming a default value. The token is still consumed.
                in.nextNull();
                result = null;
                break;
            case NUMBER:
                // A number with a fraction such as 3.5, or one beyond the int range, fails in
                // nextInt instead of becoming text.
                result = String.valueOf(in.nextInt());
                break;
            default:
                throw new IllegalStateException("Expected String but was " + peek);
        }

        return result;
    }

}
