package io.android.http.config.header;

import io.android.http.base.BaseInterceptor;

/**
 * header中用户信息相关参数拦截器
 */
public abstract class HeaderUserInfoInterceptor extends BaseInterceptor {

}
