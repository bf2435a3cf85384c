/*
 * Gson adapter that reads integers leniently from number, null or string tokens and writes them as
 * JSON numbers. Gson's read and write forward to public helpers that other adapters can call
 * directly.
 */
package ru.belnorex.modules.network.parse;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.belnorex.util.FormatUtils;

public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        return readInteger(in);
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        writeInteger(out, value);
    }

    public void writeInteger(JsonWriter jsonWriter, Integer value) throws IOException {
        jsonWriter.value(value);
    }

    /**
     * Numbers are read with nextInt, null becomes 0, and strings go through
     * FormatUtils.parseIntOrZero. A number such as 2.5, or one outside the int range, fails inside
     * nextInt.
     */
    public Integer readInteger(JsonReader in) throws IOException {
        Integer result;

        JsonToken peek = in.peek();
        switch (peek) {
            case NUMBER:
                result = in.nextInt();
                break;
            case NULL:
                // The null token is consumed so the reader stays aligned before 0 is returned.
                in.nextNull();
                result = 0;
                break;
            case STRING:
                String n = in.nextString();
                try {
                    result = FormatUtils.parseIntOrZero(n);
                } catch (NumberFormatException e) {
                    // A parse failure is rethrown as IllegalStateException, keeping its message
                    // and cause, so that string input fails the same way as an unexpected token.
                    throw new IllegalStateException(e.getMessage(), e);
                }
                break;
            default:
                // Booleans, arrays and objects are rejected with the actual token type in the
                // message.
                throw new IllegalStateException(String.format("Expected Int but was %s", peek));
        }

        return result;
    }

}
