/*
 * Reads a response body as text and parses it once into the common envelope to check its code.
 * Only when the code is 0 does it parse the same text again into the type Retrofit asked for. A
 * non-zero code becomes a DetailedRuntimeException carrying the code, the message and the data
 * part re-serialized to JSON.
 */
package com.zenlavik.common.net.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.renbeto.core.exception.DetailedRuntimeException;
import com.renbeto.core.util.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * @Description Gson 响应转换，code 不为 0 时抛出异常
 */
class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body stream can be read only once, and the text is parsed twice below, so it is
        // captured as a string first.
        String response = value.string();
        try {
            Log.d("Network", "response>>" + response);
            BaseCallBeanTrgf baseBean = gson.fromJson(response, BaseCallBeanTrgf.class);
            // A body whose code is 401, for example, throws here, and the typed parse on the next
            // lines never runs.
            if (baseBean.code != 0) {
                throw new DetailedRuntimeException(baseBean.code, baseBean.msg, GsonUtils.toJson(baseBean.data));
            }
            return gson.fromJson(response, type);
        } finally {
            // Closing in finally releases the body whether parsing returns or throws.
            value.close();
        }
    }
}
