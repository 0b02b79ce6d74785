package com.evbebex.guliguli.common;

/**
 * <p>
 * ViewPager 延迟加载的接口
 * </p>
 */
public interface ILazyload {
    /**
     * 加载数据
     */
    void loadData();

    /**
     * MainFragment calls this with true each time this page becomes the selected pager page.
     */
    void load(boolean userNetDataInCache);
}
