/**
 * Stand-in for the ganguo banner: a pager of page views with a row of indicator dots over it.
 * Pages are given as views (setPages); with autoplay on, it moves to the next page every delay
 * while attached (from the last page back to the first), pausing while touched. The dot of the
 * current page is selected; dots use the given drawable (a state list with state_selected) or
 * white / half-white, sit at the bottom left, centre or right (LEFT, CENTER, RIGHT) inside the
 * indicator padding. A click listener, when set, hears which page was clicked.
 */
package com.ganguo.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<View> pages = new ArrayList<>();
    private final Runnable nextPage = this::showNextPage;
    private boolean autoPlay;
    private int delayTime = 2000;
    private int indicatorDrawable;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorSpace;
    private OnBannerClickListener onBannerClickListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorWidth = dot;
        indicatorHeight = dot;
        indicatorSpace = dot / 2;
        pager = new ViewPager(context);
        pager.setAdapter(new PagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setPadding(dot, dot, dot, dot);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setIndicatorLocation(CENTER);
    }

    public void setPages(List<View> views) {
        pages.clear();
        pages.addAll(views);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        buildDots();
        restart();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restart();
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        restart();
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorDrawable(@DrawableRes int drawableRes) {
        indicatorDrawable = drawableRes;
        buildDots();
    }

    public void setIndicatorSize(int widthPx, int heightPx) {
        indicatorWidth = widthPx;
        indicatorHeight = heightPx;
        buildDots();
    }

    public void setIndicatorSpace(int spacePx) {
        indicatorSpace = spacePx;
        buildDots();
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        indicator.setPadding(left, top, right, bottom);
    }

    public void setIndicatorLocation(int location) {
        int horizontal = location == LEFT ? Gravity.START : location == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        indicator.setGravity(horizontal | Gravity.CENTER_VERTICAL);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    public void start() {
        removeCallbacks(nextPage);
        if (autoPlay && pages.size() > 1 && isAttachedToWindow()) {
            postDelayed(nextPage, delayTime);
        }
    }

    public void stop() {
        removeCallbacks(nextPage);
    }

    private void restart() {
        stop();
        start();
    }

    private void showNextPage() {
        if (pages.size() > 1) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
        }
        start();
    }

    private void buildDots() {
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            if (indicatorDrawable != 0) {
                dot.setBackgroundResource(indicatorDrawable);
            } else {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.WHITE));
                states.addState(new int[0], new ColorDrawable(0x80FFFFFF));
                dot.setBackground(states);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            params.setMargins(indicatorSpace / 2, 0, indicatorSpace / 2, 0);
            indicator.addView(dot, params);
        }
        selectDot(pager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnBannerClickListener {

        void onBannerClick(int position);
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            if (onBannerClickListener != null) {
                page.setOnClickListener(v -> onBannerClickListener.onBannerClick(position));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            int index = pages.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
