/*
 * Holds the request paths the app's HTTP calls use, as string constants only, with no behaviour or
 * state. The WeChat OAuth paths are relative to WECHAT_BASE_URL, while the api/ paths have no base
 * address in this class. Segments in braces are placeholders that the caller must replace before a
 * request is sent.
 */
package com.evbebex.guliguli.bean;

public class ApiConstants {
    /**
     * Ends with a slash and the paths after it start without one, so plain concatenation gives
     * exactly one separator, e.g. the base plus GET_WECHAT_USER_INFO ends in /sns/userinfo.
     */
    public static final String WECHAT_BASE_URL = "https://api.weixin.qq.com/";
    public static final String GET_WECHAT_ACCESS_TOKEN = "sns/oauth2/access_token";
    public static final String GET_WECHAT_USER_INFO = "sns/userinfo";


    /**
     * The placeholder name is the text inside the braces: for id 15 this path becomes
     * api/venues/15, and HANDLE_ORDER, REFUNDS_DETAIL and the other {id} paths are filled the same
     * way.
     */
    public static final String GET_VENUE_DETAIL = "api/venues/{id}";

    public static final String GET_BANNER = "api/banners";
    public final static String GET_CATEGORY = "api/categories";
    public final static String GET_CATEGORY_DETAIL = "api/categories/{id}";
    public final static String GET_PRODUCT_DETAIL = "api/products/{id}";

    public static final String GET_PRODUCT_LIST = "api/products";
    public static final String GET_TOPICS = "api/topics";
    /**
     * GET_COMMENTS and POST_COMMENT are the same string, so only the request method can tell the
     * two calls apart.
     */
    public static final String GET_COMMENTS = "api/comment";
    public static final String POST_COMMENT = "api/comment";
    public static final String GET_HOT_SEARCH = "api/search/keyword";
    public static final String POST_COLLECT_PRODUCT = "api/products/{id}/like";//收藏商品
    public static final String GET_DEPOTS = "api/depots";
    public static final String GET_PAY_ORDER_INFO = "api/pay/{order_id}";//获取订单信息
    public static final String GET_PAY_PARAMETERS = "api/pay";//获取支付参数

    public static final String GET_BRANDHALL_LIST = "api/brands";
    public static final String GET_BRANDHALL_DETAIL = "api/brands/{id}";
    public static final String GET_NATIONS = "api/nations";

    public static final String ORDERS = "api/orders";
    public static final String HANDLE_ORDER = "api/orders/{id}";
    /**
     * Uses the singular api/order prefix, so it is not a sub-path of ORDERS or HANDLE_ORDER.
     */
    public static final String PUT_CONFIRM_RECEIVE = "api/order/receive/{id}";//确认收货

    public static final String REFUNDS = "api/refunds";//售后
    public static final String REFUNDS_DETAIL = "api/refunds/{id}";//售后详情
    public static final String REFUNDS_SHIPPING = "api/refunds/shipping/{id}";
    public static final String GET_APPLY_CONTENT = "api/refunds/apply_content/{id}";

    public static final String GET_ADDRESS_LIST = "api/address_list";//获取地址列表
    public static final String GET_ADDRESS_BY_CODE = "api/supplier/zipcode";//通过邮政编码搜索地址
    public static final String GET_DAILY_SIGN = "api/my/daily_sign";
    public static final String GET_UPLOAD_TOKEN = "api/supplier/upload";//获取上传token

    public static final String GET_GROUP_ROOM = "api/group_rooms/{id}";//获取拼团房间详情
    public static final String GET_GIFTS = "api/gifts";//获取礼品列表

    public static final String GET_SUPPLIER_EXPRESS = "api/supplier/express";
    public static final String GET_SUPPLIER_KDINFO = "api/supplier/kdinfo";

    public static final String GET_REASON = "api/supplier/reasons";

    public static final String GET_SPIKE_PRODUCT = "api/activities";

    public static final String GET_PACKAGES = "api/packages";
    public static final String GET_STATUS_COUNT = "api/my/status_count";

    public static final String GET_TOPIC_MOUDLE = "api/custom-modules";
    /**
     * Its placeholder is named room_id, unlike the {id} in GET_GROUP_ROOM, so any substitution
     * keyed on the brace name must use room_id here.
     */
    public static final String GET_GROUP_ROOM_INFO = "api/activity/group-room/{room_id}";//获取拼团房间信息

}
