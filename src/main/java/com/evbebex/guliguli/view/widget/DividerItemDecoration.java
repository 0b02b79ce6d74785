/*
 * The divider's space is reserved in getItemOffsets, and the line is painted in onDraw on the same
 * edge, so it fills the gap the offset opens rather than covering an item. Builder-style setters
 * fill the shared paint colour, size and margin. Several setters are aliases that forward to
 * setDividerColor or setDividerSize. Both callbacks read these fields on every layout and draw
 * pass.
 */
package com.evbebex.guliguli.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A line of one colour after every item of a list: below each item in a vertical list, right of
 * it in a horizontal one. Colour, size and margin are given as resources; the margin insets the
 * line at both ends.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int orientation;
    /**
     * Until a colour is set, the paint keeps Android's default colour, black.
     */
    private final Paint paint = new Paint();
    /**
     * The size defaults to 1 pixel and the margin to 0 until their resources are set.
     */
    private int size = 1;
    private int margin;

    /**
     * orientation is LinearLayout.VERTICAL (1) or HORIZONTAL (0), the list's direction.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public DividerItemDecoration setDividerColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public DividerItemDecoration setDividerSize(int dimenRes) {
        size = context.getResources().getDimensionPixelSize(dimenRes);
        return this;
    }

    public DividerItemDecoration setDividerHeight(int dimenRes) {
        return setDividerSize(dimenRes);
    }

    public DividerItemDecoration dividerHeight(int dimenRes) {
        return setDividerSize(dimenRes);
    }

    public DividerItemDecoration dividerColor(int colorRes) {
        return setDividerColor(colorRes);
    }

    public DividerItemDecoration setSizeRes(int dimenRes) {
        return setDividerSize(dimenRes);
    }

    public DividerItemDecoration setColorRes(int colorRes) {
        return setDividerColor(colorRes);
    }

    public DividerItemDecoration setMarginRes(int dimenRes) {
        margin = context.getResources().getDimensionPixelSize(dimenRes);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is treated as horizontal, so the gap goes on the right.
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayout.VERTICAL) {
                // Adding the translation keeps the line attached to an item while it animates. For
                // example, bottom 200, bottomMargin 4 and translationY 0.4 give top 204 and a rect
                // from 204 to 205 at size 1.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight() - margin, top + size, paint);
            } else {
                // This mirrors the vertical case on the x axis. The margin insets the line at its
                // top and bottom instead of its left and right.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, parent.getPaddingTop() + margin,
                        left + size, parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}
