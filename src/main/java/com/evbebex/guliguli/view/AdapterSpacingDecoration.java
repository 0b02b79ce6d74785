/*
 * Adds a horizontal gap to product cells in a two-column grid, so that each cell is set apart from
 * the grid edge on one side. An item's adapter position decides whether the gap goes on its left
 * or its right. The adapter is given at construction and can be swapped through setAdapter. With
 * no adapter, no offsets are set.
 */
package com.evbebex.guliguli.view;

import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.product.viewmodel2.ProductViewModel;

import io.android.utils.common.ResHelper;
import io.android.utils.util.GridPositions;
import io.android.vmodel.adapter.ViewModelAdapter;

public class AdapterSpacingDecoration extends RecyclerView.ItemDecoration {
    private ViewModelAdapter adapter;
    private int spacing;

    public AdapterSpacingDecoration(ViewModelAdapter<ViewDataBinding> adapter) {
        // The gap is the dp_5 dimension, resolved to whole pixels once when the decoration is
        // built.
        this.spacing = ResHelper.getDimensionPixelOffsets(R.dimen.dp_5);
        setAdapter(adapter);
    }

    public void setAdapter(ViewModelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (adapter == null) return;
        int position = parent.getChildAdapterPosition(view);
        // Views without a position (-1), positions past adapter.size() and items that are not
        // products are left untouched.
        if (position >= 0 && position < adapter.size() && adapter.get(position) instanceof ProductViewModel) {
            // Cells that GridPositions reports as left get the gap on their left and none on the
            // right, and the others get it on their right. This leaves no added gap at the seam
            // between the two cells of a row.
            if (GridPositions.isLeft(position, 2)) {
                outRect.left = spacing;
                outRect.right = 0;
            } else {
                outRect.left = 0;
                outRect.right = spacing;
            }
        }
    }
}
