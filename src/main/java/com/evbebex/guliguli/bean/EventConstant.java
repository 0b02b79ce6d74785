/*
 * Event name strings, held as constants with no state or behaviour.
 */
package com.evbebex.guliguli.bean;

public class EventConstant {
    public static final String TOKEN_EXPIRED = "TOKEN_EXPIRED";
    /**
     * REFRESH_ORDER has the same value as Constants.UPDATE_ORDER, and CHOOSE_PICS equals
     * Constants.CHOOSE_PHOTO, so each pair is indistinguishable by value.
     */
    public static final String REFRESH_ORDER = "update_order";
    public static final String UPDATE_BIND_ACCOUNT_INFO = "update_bind_account_info";
    public static final String UPDATE_USER_INFO = "update_user_info";
    public static final String UPDATE_LOGIN_SUCCESS = "update_login_success";
    public static final String SWITCH_LOGIN_STATUS = "switch_login_status";
    public static final String UPDATE_MINE_CENTER_ORDER_INFO = "update_mine_center_order_info";
    public static final String RX_EVENT_LOGOUT_ACCOUNT = "rx_event_logout_account";
    public static final String CHOOSE_PICS = "choose_photo";
    public static final String DELETE_ADDRESS = "delete_address";
    public static final String UPDATE_ADDRESS_INFO = "update_address_info";
    public static final String UPDATE_GIFT = "update_gift";

}
