/*
 * Extends the default RecyclerView item animator so that an optional listener hears when item
 * animations have ended. Each add, change, move or remove completion passes this object to
 * isRunning, which calls onAnimationsFinished at once if nothing is animating, or later when the
 * running animations end.
 */
package io.android.viewmodel.common.base;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * 自定义ItemAnimator用于监听动画完成通知
 */
public class CompareItemAnimator extends DefaultItemAnimator implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

    /**
     * Optional, and may be null. While it is null, finish events are dropped.
     */
    private OnItemAnimatorListener mOnItemAnimatorListener;

    public interface OnItemAnimatorListener {
        /**
         * 当 ItemAnimator 执行完 RecyclerView 的 data 后调用
         */
        void onAnimationsFinished();
    }

    /**
     * 设置ItemAnimator监听
     */
    public void setOnItemAnimatorListener(OnItemAnimatorListener onItemAnimatorListener) {
        this.mOnItemAnimatorListener = onItemAnimatorListener;
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        // isRunning(listener) either notifies right away or queues this object until the running
        // animations end. Its boolean result is not used.
        isRunning(this);
    }

    @Override
    public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
        isRunning(this);
    }

    @Override
    public void onMoveFinished(RecyclerView.ViewHolder item) {
        isRunning(this);
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        isRunning(this);
    }

    @Override
    public void onAnimationsFinished() {
        // The listener is optional, so the callback is skipped when it was never set.
        if(mOnItemAnimatorListener != null) {
            mOnItemAnimatorListener.onAnimationsFinished();
        }
    }


}
