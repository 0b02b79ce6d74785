/*
 * One loadData hook; RxStatus retry actions invoke it on implementers.
 */
package com.evbebex.guliguli.common;

/**
 * <p>基础的加载接口</p>
 */
public interface ILoad {
    void loadData();
}
