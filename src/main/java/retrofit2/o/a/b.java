/*
 * Turns one value into a JSON request body: the Gson adapter writes it through Gson's JsonWriter,
 * as UTF-8 text, into an in-memory okio Buffer, whose bytes become a body labelled
 * application/json; charset=UTF-8.
 */
package retrofit2.o.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

final class b<T> implements Converter<T, RequestBody> {
    private static final MediaType c = MediaType.get("application/json; charset=UTF-8");
    private static final Charset d = Charset.forName("UTF-8");

    private final Gson a;
    private final TypeAdapter<T> b;

    b(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), d);
        JsonWriter jsonWriter = a.newJsonWriter(writer);
        b.write(jsonWriter, value);
        // Closing the JsonWriter also closes the OutputStreamWriter, which flushes it; without
        // this, characters the writer still holds would be missing from the bytes read on the next
        // line.
        jsonWriter.close();
        return RequestBody.create(c, buffer.readByteString());
    }
}
