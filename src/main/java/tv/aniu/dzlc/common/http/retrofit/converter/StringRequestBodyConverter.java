/*
 * Encodes a String request body as UTF-8 bytes in an Okio Buffer and sends them labelled
 * application/json; charset=UTF-8.
 */
package tv.aniu.dzlc.common.http.retrofit.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import retrofit2.Converter;

class StringRequestBodyConverter implements Converter<String, RequestBody> {
  private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  @Override
  public RequestBody convert(String value) throws IOException {
    Buffer buffer = new Buffer();
    Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    writer.write(value);
    // Closing the writer flushes its encoder into the buffer; reading before this could miss the
    // last characters.
    writer.close();
    // readByteString takes every buffered byte, so the body holds exactly the encoded string.
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
