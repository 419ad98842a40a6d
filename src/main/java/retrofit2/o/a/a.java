/*
 * Supplies Retrofit with Gson-backed converters: for each requested body type it looks up a Gson
 * TypeAdapter and hands it, together with the same Gson, to b for request bodies or to c for
 * response bodies.
 */
package retrofit2.o.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson for JSON.
 * <p>
 * This converter assumes that it can handle all types.
 */
public final class a extends Converter.Factory {

    private final Gson a;

    /**
     * Private, so every instance comes through b(Gson), which a() also uses, and so passes its
     * null check first.
     */
    private a(Gson gson) {
        this.a = gson;
    }

    public static a a() {
        return b(new Gson());
    }

    /**
     * Throws NullPointerException with the message "gson == null" before any instance exists, so
     * the field a is never null.
     */
    public static a b(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        return new a(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit asks for a converter, and then reused for
        // every value; this method never returns null, so it claims every type it is asked about.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new b<>(a, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // The same lookup as for requests, applied to the declared response type.
        TypeAdapter<?> adapter = a.getAdapter(TypeToken.get(type));
        return new c<>(a, adapter);
    }

}
