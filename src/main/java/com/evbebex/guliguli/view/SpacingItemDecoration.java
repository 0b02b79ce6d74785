/*
 * Spaces the items of a list. Neighbours share the spacing by each taking half above and half
 * below. The first item's top and the last item's bottom use their own values, which start at the
 * full spacing and can be changed with the chainable setTop and setBottom.
 */
package com.evbebex.guliguli.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int top, bottom, right, left;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
        this.top = spacing;
        this.bottom = spacing;
    }

    public SpacingItemDecoration setTop(int top) {
        this.top = top;
        return this;
    }

    public SpacingItemDecoration setBottom(int bottom) {
        this.bottom = bottom;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildLayoutPosition(view);
        int count = parent.getAdapter().getItemCount();
        // With spacing 10 and three items, position 0 gets a top of 10 and positions 1 and 2 get
        // 5. Integer division drops the remainder, so a spacing of 7 gives 3.
        outRect.top = position == 0 ? top : spacing / 2;
        // The pre-decrement turns count into the last index, so with 3 items only position 2 gets
        // the bottom value.
        outRect.bottom = position == --count ? bottom : spacing / 2;
        outRect.left = left;
        outRect.right = right;
    }
}
