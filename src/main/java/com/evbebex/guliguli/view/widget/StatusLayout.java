/*
 * Switches between the content and a single status view. showStatus removes any earlier status
 * view, hides every child and then adds a fresh status view filling the layout. showContent
 * removes that view and makes the children visible again. The shown status string is kept
 * alongside statusView so the click handler can report which status was tapped.
 */
package com.evbebex.guliguli.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evbebex.guliguli.R;

/**
 * Shows either its content (the children from the layout) or a status in their place: a spinner
 * for "status_loading", a retry text for any other status such as "status_error". A tap on the
 * status view reports the status shown to the layout click listener.
 */
public class StatusLayout extends FrameLayout {

    public interface OnLayoutClickListener {
        void onLayoutClick(View view, String status);
    }

    private View statusView;
    private String status;
    private OnLayoutClickListener layoutClickListener;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is an alias of showStatus.
     */
    public void setStatus(String status) {
        showStatus(status);
    }

    /**
     * Hides the content and shows the view of this status.
     */
    public void showStatus(String status) {
        removeStatusView();
        this.status = status;
        // Children are hidden before the status view is added, so the loop never hides the new
        // status view.
        setContentVisibility(GONE);
        statusView = createStatusView(status);
        // The listener sits on the full-size wrapping frame, so a tap anywhere over the layout
        // counts, not only on the spinner or text.
        statusView.setOnClickListener(this::onStatusClick);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void showContent() {
        removeStatusView();
        status = null;
        // The status view was removed first, so only the content children are made visible here.
        setContentVisibility(VISIBLE);
    }

    public void setLayoutClickListener(OnLayoutClickListener listener) {
        layoutClickListener = listener;
    }

    private View createStatusView(String status) {
        // The comparison ignores case, so "STATUS_LOADING" also gets the spinner. A null status,
        // or any other string, falls through to the retry text.
        if ("status_loading".equalsIgnoreCase(status)) {
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            return wrapCentered(progressBar);
        }
        TextView retryText = new TextView(getContext());
        retryText.setText(R.string.str_again);
        retryText.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        retryText.setPadding(padding, padding, padding, padding);
        return wrapCentered(retryText);
    }

    private View wrapCentered(View view) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    private void onStatusClick(View view) {
        if (layoutClickListener != null) {
            // The status reported is the one current at the time of the tap. Without a listener,
            // the tap does nothing.
            layoutClickListener.onLayoutClick(view, status);
        }
    }

    private void removeStatusView() {
        if (statusView != null) {
            // The reference is cleared after removal, so a second call is harmless.
            removeView(statusView);
            statusView = null;
        }
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
