/*
 * Vertical index strip that draws 27 entries, a symbol then A to Z, in equal-height rows and
 * reports which entry a finger is over. onMeasure splits the height into rows and finds the
 * horizontal center, onDraw walks the rows with itemTop as a running cursor, and onTouchEvent maps
 * the touch y to a row index. Changes go to an optional BiConsumer listener, with the entry and a
 * shown flag, and to an optional hint TextView that displays the current entry.
 */
package com.evbebex.guliguli.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;

import io.android.utils.util.log.Logger;
import io.reactivex.functions.BiConsumer;

public class SideBar extends View {

    private Context context;
    /**
     * The row height and the touch index both depend on this array's length of 27.
     */
    private String[] letters = new String[]{"\u2605", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Reset to 0 at the start of each onDraw and advanced by itemHeight per row, so getCenterY
     * refers to the row being drawn.
     */
    private float itemTop;//当前item的y值
    private float centerX;//用于绘制文字X轴的中心
    private float itemHeight;//item高度
    /**
     * Computed once from the paint's font metrics; 0 means not computed yet.
     */
    private float textCenterOffset;//用于绘制文字Y轴的中心

    private boolean touched = false;//当前是否触摸

    /**
     * Entry under the finger, or null when no row is selected; compared on each move so repeat
     * notifications are skipped.
     */
    private String selectedLetter;

    private Paint paint;
    private int textSize;

    private BiConsumer<String, Boolean> selectionListener;
    private TextView hintView;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Text size in pixels from the font_12 dimension, read before the paint is created on
        // first use.
        textSize = getResources().getDimensionPixelOffset(R.dimen.font_12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Resources resources = getResources();
        // Dark translucent background while touched, transparent otherwise.
        canvas.drawColor(touched ? resources.getColor(R.color.color_80000000) : resources.getColor(R.color.transparent));
        itemTop = 0;
        for (String letter : letters) {
            // The baseline is the row center plus textCenterOffset, so glyphs sit centered in the
            // row.
            canvas.drawText(letter, centerX, getCenterY() + getTextCenterY(), getPaint());
            itemTop += itemHeight;
            // A divider line is drawn under every row with the same paint as the text.
            canvas.drawLine(0, itemTop, getWidth(), itemTop, getPaint());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = resolveSize(getMeasuredWidth(), widthMeasureSpec);
        int measuredHeight = resolveSize(getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);

        if (measuredHeight > 0) {
            // A 540-pixel height gives 540 / 27 = 20 pixels per row; a zero height leaves
            // itemHeight unchanged.
            itemHeight = measuredHeight / (float) letters.length;
        }
        if (measuredWidth > 0) {
            centerX = measuredWidth / 2.0f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN only marks the touch and clears the selection; no row lookup or listener
                // call happens until the first MOVE.
                touched = true;
                invalidate();
                selectedLetter = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging outside the view bounds ends the selection as if the finger lifted.
                if (eventX < 0 || eventX > getWidth() || eventY < 0 || eventY > getHeight()) {
                    reset();
                } else {
                    if (!touched) {
                        touched = true;
                        invalidate();
                    }
                    // With 20-pixel rows, y = 65 gives index 3, the entry "C".
                    int selectedIndex = (int) (eventY / itemHeight);
                    // y exactly equal to the height passes the bounds check but gives index 27, so
                    // the listener is told to hide and the selection clears.
                    if (selectedIndex >= letters.length || selectedIndex < 0) {
                        notifyListener(false);
                        updateHintView(false);
                        selectedLetter = null;
                        break;
                    }
                    String selectedLetterTemp = letters[selectedIndex];
                    // The listener and hint update only when the row changes, so moving within one
                    // row sends nothing more.
                    if (!selectedLetterTemp.equals(selectedLetter)) {
                        selectedLetter = selectedLetterTemp;
                        notifyListener(true);
                        updateHintView(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }

        // Every event is consumed so the view keeps receiving the whole gesture.
        return true;
    }

    /**
     * State is cleared before notifying, so the hint hides and the listener receives a null entry
     * with false.
     */
    private void reset() {
        touched = false;
        selectedLetter = null;
        invalidate();
        updateHintView(false);
        notifyListener(false);
    }

    private void notifyListener(boolean show) {
        if (selectionListener != null) {
            try {
                // Listener exceptions are logged here rather than propagated into touch handling.
                selectionListener.accept(selectedLetter, show);
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    private void updateHintView(boolean visible) {
        if (hintView != null) {
            hintView.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                // The hint text is set only when shown; hiding leaves the old text in place.
                hintView.setText(selectedLetter);
            }
        }
    }

    public void setSelectionListener(BiConsumer<String, Boolean> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    //当前条目的Y轴中心
    private float getCenterY() {
        return itemTop + (itemHeight / 2.0f);
    }

    //矫正Y轴的点
    private float getTextCenterY() {
        if (textCenterOffset == 0) {
            // Half the top-to-bottom span minus bottom; e.g. top -14 and bottom 4 give (14 + 4) /
            // 2 - 4 = 5, moving the baseline 5 pixels below the row center.
            textCenterOffset = ((Math.abs(getPaint().getFontMetrics().top) + getPaint().getFontMetrics().bottom) / 2.0f) - getPaint().getFontMetrics().bottom;
        }
        return textCenterOffset;
    }

    public Paint getPaint() {
        // Created on first use so text, dividers and the offset calculation share one paint with
        // color_252525 and textSize.
        if (paint == null) {
            paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            paint.setColor(context.getResources().getColor(R.color.color_252525));
            paint.setTextSize(textSize);
        }
        return paint;
    }
}
