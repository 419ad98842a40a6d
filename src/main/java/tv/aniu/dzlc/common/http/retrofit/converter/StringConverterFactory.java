/*
 * Retrofit converter factory that hands back String converters for every request body and response
 * body, whatever type is asked for. Since it never returns null, converter factories added after
 * it are not consulted for bodies.
 */
package tv.aniu.dzlc.common.http.retrofit.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

@SuppressWarnings({"ALL"})
public class StringConverterFactory extends Converter.Factory {

  // Private, so instances come only from create().
  private StringConverterFactory() {
  }

  public static StringConverterFactory create() {
    return new StringConverterFactory();
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations,
      Retrofit retrofit) {
    // The type is not checked: any @Body parameter gets the String converter.
    return new StringRequestBodyConverter();
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations,
      Retrofit retrofit) {
    return new StringResponseBodyConverter();
  }
}
