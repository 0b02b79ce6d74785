package com.evbebex.guliguli.common;

/**
 * <p/>
 * page 相关记录接口
 */
public interface IPage {
    /**
     * @return 页码
     */
    int getPage();

    /**
     * 设置页码
     *
     * @param page
     */
    void setPage(int page);

    /**
     * @return 是否第一页
     */
    boolean isFirstPage();

    /**
     * @return 是否最后一页
     */
    boolean isLastPage();

    /**
     * 判断是否第一页
     *
     * @param firstPage
     */
    void setIsFirstPage(boolean firstPage);

    /**
     * 判断是否最后一页
     *
     * @param lastPage
     */
    void setIsLastPage(boolean lastPage);

    /**
     * 重置页信息
     */
    void pageReset();
}
