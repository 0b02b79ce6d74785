/*
 * Receives one LINE login outcome: the result on success, nothing on cancel, or the error as text.
 */
package io.line;

import com.linecorp.linesdk.auth.LineLoginResult;

/**
 * <pre>
 *     desc   : LINE登录结果监听
 * </pre>
 */
public interface LineLoginListener {
    void onSuccess(LineLoginResult loginResult);

    void onCancel();

    void onError(String result);
}
