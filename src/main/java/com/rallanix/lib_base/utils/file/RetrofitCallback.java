package com.rallanix.lib_base.utils.file;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of an upload: onSuccess for a 2xx answer, onFailure for an error or any other HTTP
 * status, onLoading with the bytes sent so far (through FileRequestBody).
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // onSuccess only ever gets a non-null body. A 2xx without a body also goes to onFailure,
        // for example as "HTTP 204".
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(call, response);
        } else {
            onFailure(call, new IOException("HTTP " + response.code()));
        }
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * 上传进度，在上传线程中回调
     */
    public void onLoading(long total, long progress) {
    }
}
