/*
 * Converts a response body to T: a reader over the body's characters is made through the Gson
 * instance so its reader settings apply, the type adapter reads one value, and anything left after
 * it is an error.
 */
package retrofit2.o.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

final class c<T> implements Converter<ResponseBody, T> {
    private final Gson a;
    private final TypeAdapter<T> b;

    c(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = a.newJsonReader(value.charStream());
        try {
            T result = b.read(jsonReader);
            // Rejects trailing content, e.g. {"a":1} followed by more data, instead of silently
            // dropping it.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Closed on every path, including the trailing-content error, so the body is released
            // even when parsing fails.
            value.close();
        }
    }
}
