package io.android.http.entity.response;

import com.google.gson.annotations.SerializedName;

import io.android.http.bean.HttpResponseCode;

/**
 * The envelope of every API answer: {"status": "success"|"error", "code": 200, "message": "...",
 * "data": ...}.
 *
 * @param <T> type of data
 */
public class HttpResponse<T> {

    @SerializedName("status")
    String status;

    @SerializedName("code")
    int code;

    @SerializedName("message")
    String message;

    @SerializedName("data")
    T data;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * The code decides; see {@link HttpResponseCode#RESPONSE_CODE_SUCCESS}.
     */
    public boolean isSuccess() {
        return code == HttpResponseCode.RESPONSE_CODE_SUCCESS;
    }
}
