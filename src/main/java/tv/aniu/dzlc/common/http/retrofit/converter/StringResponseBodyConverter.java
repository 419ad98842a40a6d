/*
 * Reads a whole response body as a String and closes the body even when reading throws.
 */
package tv.aniu.dzlc.common.http.retrofit.converter;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public class StringResponseBodyConverter implements Converter<ResponseBody, String> {
  @Override
  public String convert(ResponseBody value) throws IOException {
    try {
      return value.string();
    } finally {
      value.close();
    }
  }
}
