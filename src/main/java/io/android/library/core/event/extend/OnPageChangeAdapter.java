/*
 * Although abstract, it declares no abstract methods, so an anonymous subclass may have an empty
 * body; any callback not overridden ignores its arguments.
 */
package io.android.library.core.event.extend;

import android.support.v4.view.ViewPager;

/**
 * {@link ViewPager.OnPageChangeListener} 的空实现，子类只需重写需要的方法
 */

public abstract class OnPageChangeAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
