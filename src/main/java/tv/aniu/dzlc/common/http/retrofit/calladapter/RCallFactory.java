/*
 * Retrofit call-adapter factory that lets service methods declare an RCall<X> return type. get
 * declines by returning null for any other raw type or for a raw RCall without a type argument, so
 * Retrofit asks its next factory. Otherwise X becomes the type the converters must produce, and
 * adapt wraps each Call in an RCall without starting it.
 */
package tv.aniu.dzlc.common.http.retrofit.calladapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class RCallFactory extends CallAdapter.Factory {

    public static RCallFactory create() {
        return new RCallFactory();
    }

    @Override
    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Type type = getRawType(returnType);
        if (type != RCall.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        
        // Takes the first type argument's upper bound, so RCall<String> gives String and RCall<?
        // extends Foo> gives Foo.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, RCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public RCall<Object> adapt(Call<Object> call) {
                return new RCall<>(call);
            }
        };
    }
}
