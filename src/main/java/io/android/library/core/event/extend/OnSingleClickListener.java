/*
 * Forwards a click to onSingleClick only when at least 600 ms of wall-clock time have passed since
 * the previous click.
 */
package io.android.library.core.event.extend;

import android.util.Log;
import android.view.View;

/**
 * 距上一次点击不足 DOUBLE_PRESS_INTERVAL 时忽略本次点击
 */

public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long DOUBLE_PRESS_INTERVAL = 600L; //600毫秒间隔

    private long lastPressTime = 0L;

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        //防止双击, 或者多次点击时间间隔不能小于 DOUBLE_PRESS_INTERVAL
        if ((nowTime - lastPressTime) >= DOUBLE_PRESS_INTERVAL) {
            onSingleClick(v);
        } else {
            Log.d("onSingleClick", "double click");
        }
        // Updated on ignored clicks too, so taps every 500 ms pass only the first.
        lastPressTime = nowTime;
    }

    public abstract void onSingleClick(View v);
}
