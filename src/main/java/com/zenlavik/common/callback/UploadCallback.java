/*
 * Maps Retrofit results whose body is used as-is onto onCallSuccess and onCallFail: any non-null
 * body counts as success, and onFailure turns each failure into a code and message. There is no
 * status handling, timestamp tracking, toast or login redirect.
 */
package com.zenlavik.common.callback;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.renbeto.core.exception.CodeException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class UploadCallback<E> implements Callback<E> {

    /**
     * Used for every failure except a CodeException; it is the same value as
     * ApiCallback.ERROR_CODE_NO_NET.
     */
    private static final int ERROR_CODE_DEFAULT = -10002;

    /**网络请求错误，包含回传code等错误*/
    protected abstract void onCallFail(int code, String message);

    protected abstract void onCallSuccess(E data);

    @Override
    public void onResponse(Call<E> call, Response<E> response) {

        // Retrofit leaves body() null for non-2xx statuses, so a 500, for example, ends in
        // onCallFail(-1, ...) through the CodeException branch below.
        E data = response.body();
        if (data != null) {
            onCallSuccess(data);
        } else {
            onFailure(call, new CodeException(-1, "服务器没有响应"));
        }

    }

    @Override
    public void onFailure(Call<E> call, Throwable t) {
        if (t instanceof SocketTimeoutException)
            onCallFail(ERROR_CODE_DEFAULT, "服务器请求超时");
        else if (t instanceof JsonParseException) {
            onCallFail(ERROR_CODE_DEFAULT, "数据解析异常"
                    );
        } else if (t instanceof ConnectException) {
            onCallFail(ERROR_CODE_DEFAULT, "网络连接异常");
        } else if (t instanceof JsonSyntaxException) {
            onCallFail(ERROR_CODE_DEFAULT, "数据格式异常");
        } else if (t instanceof CodeException) {
            onCallFail(((CodeException) t).getCode(), t.getLocalizedMessage());
        } else {
            onCallFail(ERROR_CODE_DEFAULT, "哎呀，网络走丢了,请检查手机网络或稍后重试");
        }
    }
}
