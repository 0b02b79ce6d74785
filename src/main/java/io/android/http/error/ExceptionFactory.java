/*
 * Builds the exceptions the HTTP layer raises for token failures, server errors and unknown
 * errors, plus a RuntimeException wrapper. Messages come from string resources through ResHelper,
 * except server errors that bring their own text. createServerException hands off to
 * createApiRuntimeException.
 */
package io.android.http.error;

import io.android.http.R;
import io.android.http.error.exception.APIErrorException;
import io.android.http.error.exception.AuthorizedFailureException;
import io.android.utils.common.ResHelper;
import io.android.utils.exception.BaseException;
import io.android.utils.util.Strings;

/**
 * Exception factory
 */

public class ExceptionFactory {

    /**
     * 创建token验证失败异常
     *
     * @return {@link BaseException}
     */
    public static BaseException createTokenRuntimeException() {
        // Token failures always use code 401, the HTTP Unauthorized status.
        return new AuthorizedFailureException(ResHelper.getString(R.string.str_http_token_failure),
                401);
    }

    /**
     * 创建服务器端异常
     *
     * @return BaseException
     */
    public static BaseException createServerException(int errorCode, String message) {
        // When message is empty, the unknown-error resource text is used instead, so
        // createServerException(500, message) with an empty message yields an APIErrorException
        // carrying that text and code 500.
        return createApiRuntimeException(Strings.isEmpty(message) ?
                ResHelper.getString(R.string.str_http_unknown_error) : message, errorCode);
    }

    /**
     * 创建 服务端错误异常
     *
     * @param message   message
     * @param errorCode errorCode
     * @return {@link BaseException}
     */
    public static BaseException createApiRuntimeException(String message, int errorCode) {
        return new APIErrorException(message, errorCode);
    }

    /**
     * 创建未知异常
     *
     * @return {@link BaseException}
     */
    public static BaseException createUnknownRuntimeException() {
        // Unknown errors always use the fixed code 50001.
        return new BaseException(ResHelper.getString(R.string.str_http_unknown_error),
                50001);
    }


    /**
     * The BaseException becomes the cause of a plain RuntimeException, so it can still be read
     * after unwrapping.
     */
    public static RuntimeException createRuntimeException(BaseException exception) {
        return new RuntimeException(exception);
    }
}
