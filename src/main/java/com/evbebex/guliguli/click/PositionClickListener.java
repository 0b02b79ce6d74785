/*
 * Wraps a callback and a fixed position into an Android View.OnClickListener, so each click
 * forwards that position and the clicked view to the callback; both are set once in the
 * constructor.
 */
package com.evbebex.guliguli.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final PositionClickCallback callback;
    final int position;

    public interface PositionClickCallback {
        void onPositionClick(int position, View view);
    }

    public PositionClickListener(final PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onPositionClick(position, view);
    }

}
