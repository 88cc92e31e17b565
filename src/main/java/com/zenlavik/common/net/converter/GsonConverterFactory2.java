/*
 * Supplies Retrofit with converters that share one Gson instance. Responses go through
 * GsonResponseBodyConverter, which rejects envelopes whose code is non-zero. Request bodies are
 * handed to Retrofit's stock GsonConverterFactory using the same Gson. The private constructor
 * means the static create methods are the only way to build an instance.
 */
package com.zenlavik.common.net.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: Factory，返回GsonResponseBodyConverter
 */
public class GsonConverterFactory2 extends Converter.Factory {

    /**
     * Uses a Gson with default settings; call the overload with a configured Gson when custom
     * adapters or naming rules are needed.
     */
    public static GsonConverterFactory2 create() {
        return create(new Gson());
    }

    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    private final Gson gson;

    private GsonConverterFactory2(Gson gson) {
        // Fails at construction, so a null Gson surfaces here rather than inside a converter
        // during a network call.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Returns a converter for every type regardless of annotations, so this factory claims all
        // response bodies it is asked about.
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // Builds a stock factory on each call and delegates to it, so request serialization is
        // plain Gson with this instance's settings.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
