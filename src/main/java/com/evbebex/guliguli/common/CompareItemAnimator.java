/*
 * Extends the default RecyclerView item animator to report, through one optional listener, the
 * moment all item animations have ended. Every add, change, move and remove completion hook calls
 * isRunning(this), and onAnimationsFinished forwards the result to the listener.
 */
package com.evbebex.guliguli.common;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

public class CompareItemAnimator extends DefaultItemAnimator
        implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

    public interface OnItemAnimatorListener {
        /**
         * This method will be called when the last item animation has finished.
         */
        void onAnimationsFinished();
    }

    private OnItemAnimatorListener mOnItemAnimatorListener;

    public void setOnItemAnimatorListener(OnItemAnimatorListener onItemAnimatorListener) {
        mOnItemAnimatorListener = onItemAnimatorListener;
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder viewHolder) {
        // isRunning(listener) calls onAnimationsFinished at once when nothing is animating, or
        // queues it until the last running animation ends.
        isRunning(this);
    }

    @Override
    public void onAnimationsFinished() {
        if (mOnItemAnimatorListener != null) {
            mOnItemAnimatorListener.onAnimationsFinished();
        }
    }

    @Override
    public void onChangeFinished(RecyclerView.ViewHolder viewHolder, boolean b) {
        isRunning(this);
    }

    @Override
    public void onMoveFinished(RecyclerView.ViewHolder viewHolder) {
        isRunning(this);
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder viewHolder) {
        isRunning(this);
    }
}
