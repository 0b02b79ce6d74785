/**
 * Stand-in for FlexboxLayout: lays its children out left to right in rows, starting a new row
 * when the next child does not fit (flexWrap "wrap"); children sit at the top of their row, and
 * each row is placed along the width per setJustifyContent (0 flex-start, 1 flex-end, 2 center,
 * 3 space-between, 4 space-around). It reads no XML attributes of its own.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Children always wrap onto new rows here, and no XML attributes are read. FlexboxLayout's default
 * flexWrap is nowrap, which keeps every child on one line, and it reads flexWrap, justifyContent
 * and its other settings from XML.
 */
public class FlexboxLayout extends ViewGroup {

    private int justifyContent;

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setJustifyContent(int justifyContent) {
        if (this.justifyContent != justifyContent) {
            this.justifyContent = justifyContent;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - paddingH;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int width = 0;
        int height = 0;
        for (List<View> line : lines(available)) {
            width = Math.max(width, lineWidth(line));
            height += lineHeight(line);
        }
        setMeasuredDimension(resolveSize(width + paddingH, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (List<View> line : lines(available)) {
            int free = Math.max(0, available - lineWidth(line));
            int count = line.size();
            float start = 0;
            float gap = 0;
            switch (justifyContent) {
                case 1:
                    start = free;
                    break;
                case 2:
                    start = free / 2f;
                    break;
                case 3:
                    gap = count > 1 ? free / (float) (count - 1) : 0;
                    break;
                case 4:
                    gap = free / (float) count;
                    start = gap / 2;
                    break;
                default:
                    break;
            }
            float left = getPaddingLeft() + start;
            for (View child : line) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = Math.round(left) + lp.leftMargin;
                // Children sit at the top of their row. FlexboxLayout's default alignItems is
                // stretch, which stretches them to the row height.
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += outerWidth(child) + gap;
            }
            top += lineHeight(line);
        }
    }

    private List<List<View>> lines(int available) {
        List<List<View>> lines = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = outerWidth(child);
            if (!line.isEmpty() && used + width > available) {
                lines.add(line);
                line = new ArrayList<>();
                used = 0;
            }
            line.add(child);
            used += width;
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines;
    }

    private static int outerWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int lineWidth(List<View> line) {
        int width = 0;
        for (View child : line) {
            width += outerWidth(child);
        }
        return width;
    }

    private static int lineHeight(List<View> line) {
        int height = 0;
        for (View child : line) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        return height;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Carries only margins. FlexboxLayout's own LayoutParams also hold per-child flex settings
     * such as flexGrow, flexShrink and order, and none of them exist in this stub.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
