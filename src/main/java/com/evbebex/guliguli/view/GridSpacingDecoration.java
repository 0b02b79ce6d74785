/*
 * Spaces the cells of a two-column grid. The first row gets top space, the last row gets bottom
 * space, and each cell gets a side gap on one side chosen by its column. All three sizes are
 * resolved from dimension resources once in the constructor. Every offset is assigned on each
 * call, so values left in a reused Rect are overwritten.
 */
package com.evbebex.guliguli.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.R;

import io.android.utils.common.ResHelper;
import io.android.utils.util.GridPositions;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int topSpacing;
    private int sideSpacing;
    private int bottomSpacing;

    public GridSpacingDecoration() {
        this.topSpacing = ResHelper.getDimensionPixelOffsets(R.dimen.dp_8);
        this.sideSpacing = ResHelper.getDimensionPixelOffsets(R.dimen.dp_4);
        this.bottomSpacing = ResHelper.getDimensionPixelOffsets(R.dimen.dp_10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (GridPositions.isFirstLine(position, 2)) {
            outRect.top = topSpacing;
        } else {
            outRect.top = 0;
        }
        if (GridPositions.isLeft(position, 2)) {
            // The side gap is the dp_4 dimension doubled, placed on the outer side of the cell.
            outRect.left = sideSpacing * 2;
            outRect.right = 0;
        } else {
            outRect.left = 0;
            outRect.right = sideSpacing * 2;
        }

        // The last-row check uses state.getItemCount(), the item count for the current layout
        // pass, with two columns.
        if (GridPositions.isLastLine(position, state.getItemCount(), 2)) {
            outRect.bottom = bottomSpacing;
        } else {
            outRect.bottom = 0;
        }
    }
}
