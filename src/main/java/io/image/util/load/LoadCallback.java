package io.image.util.load;

import io.image.util.callback.Callback;

/**
 * 对外传递的回调函数
 */
public interface LoadCallback extends Callback<String, RuntimeException> {

    /**
     * 结束回调
     */
    void onComplete();

}
