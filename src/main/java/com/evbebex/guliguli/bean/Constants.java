/*
 * Collects the app's shared string and integer constants: keys and flags, request parameter names,
 * order and refund status strings, validation regexes, date formats and request codes. Nothing
 * here holds state except TIME, which is computed once when the class is initialized. Several
 * constants share one string value, for example NORMAL, PRODUCT_NORMAL and COMMIT_NORMAL are all
 * normal, so code comparing with equals cannot tell which constant a value came from.
 */
package com.evbebex.guliguli.bean;

import com.evbebex.guliguli.helper.ServerTime;

public class Constants {

    public final static String SWITCH_PAGE = "switch_page";
    public final static String SWITCH_PAGE_HOME = "switch_page_home";
    public final static String SWITCH_PAGE_CATALOG = "switch_page_catalog";
    public final static String SWITCH_PAGE_CART = "switch_page_cart";

    public final static String ERROR = "error";
    public final static String SUCCESS = "success";
    public final static String SELECT = "select";
    public final static String UNSELECT = "unselect";

    /**
     * Order page indexes 1 to 4, with PAGE_ORDER_ALL below as 0, so the five values are distinct
     * and run 0 to 4.
     */
    public final static int PAGE_WAIT_PAY = 1;
    public final static int PAGE_WAIT_DELIVERED = 2;
    public final static int PAGE_WAIT_RECEIPT = 3;
    public final static int PAGE_WAIT_COMMENT = 4;


    /**
     * Used with String.matches the pattern must cover the whole input, so 123 passes and 12a
     * fails; because of the star an empty input also passes.
     */
    public final static String ALL_NUMBER_REGEX = "[0-9]*";
    public final static String EMAIL_REGEX = "(\\w{2})(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)";
    public final static String EMAIL_REPLACE = "$1****$3$4";
    /**
     * Accepts one or more characters from U+4E00 to U+9FA5, from U+0800 to U+4E00 (a range that
     * includes the Japanese kana blocks) or ASCII letters; digits, spaces and empty input fail, so
     * abc passes and abc1 does not.
     */
    public final static String NAME_REGEX = "^[\\u4e00-\\u9fa5\\u0800-\\u4e00A-Za-z]+$";
    /**
     * Same character set as NAME_REGEX plus ASCII digits, so abc1 passes here.
     */
    public static final String NICKNAME_REGEX = "^[\\u4e00-\\u9fa5\\u0800-\\u4e00A-Za-z0-9]+$";
    /**
     * Requires 6 to 20 ASCII letters or digits, and the two lookaheads reject input made only of
     * digits or only of letters: abc123 passes, 123456 and abcdef fail, abc12 is too short.
     */
    public static final String PASSWORD_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";

    public final static int PAGE_ORDER_ALL = 0;
    public final static String REFRESH_CART = "refresh_cart";
    public static final String ORDER_ID = "order_id";
    public static final String UPDATE_ORDER = "update_order";
    public static final String CONFIG_USER = "config_user";

    public static final String FLAG = "flag";

    /**
     * Request codes 100 to 104 are each taken once across REQUEST_CODE_CHOOSE_PICS,
     * REQUEST_CODE_SELECT_ADDRESS, REQUESET_CODE_PAY, CODE_IMG_PICK and REQUEST_CODE_AFTER_SALE; a
     * new code reusing one of them could not be told apart by value.
     */
    public static final int REQUESET_CODE_PAY = 102;
    public static final int REQUEST_CODE_SELECT_ADDRESS = 101;
    public static final int REQUEST_CODE_AFTER_SALE = 104;

    public static final String NONE = "none";

    //上传图片
    public static final String CHOOSE_PHOTO = "choose_photo";
    public static final int REQUEST_CODE_CHOOSE_PICS = 100;

    public static final String CHOOSE_PHOTO_BACK = "choose_photo_back";
    public static final String HEADIMGURL = "headimgurl";

    public static final String Picture = "picture";
    public static final int CODE_IMG_PICK = 103;

    //商品类型
    public static final String COMMIT_GIFT = "gift";
    /**
     * COMMIT_CART shares the value cart with CART and ACTION_CART, and COMMIT_GIFT shares gift
     * with TYPE_GIFT.
     */
    public static final String COMMIT_CART = "cart";
    public static final String COMMIT_SPIKE = "spike";
    public static final String COMMIT_JOIN_GROUP = "join";
    public static final String COMMIT_OPEN_GROUP = "open";
    public final static String COMMIT_NORMAL = "normal";

    public final static String ZERO = "0";
    /**
     * ZERO and GROUP_PUBLISH_FALSE are both the string 0, so they compare equal.
     */
    public final static String GROUP_PUBLISH_TRUE = "1";
    public final static String GROUP_PUBLISH_FALSE = "0";

    public static final String OPENID = "openid";
    public static final String ACCESS_TOKEN = "access_token";

    public static final String ADDRESS = "address";
    public static final String CITY_TREE = "tree";
    public static final String CART = "cart";
    public static final String AUTHORIZATION_CODE = "authorization_code";

    public final static String INTERVIEW_EVENT = "interview_event";
    public final static String LOADING = "loading";
    public final static String DATE = "DATE";
    public final static String TIME_FORMAT = "yyyy-MM-dd hh:mm:ss";
    public final static String TIME_FORMAT_DAY = "yyyy-MM-dd";
    /**
     * Set once, during class initialization, to ServerTime.getCurrentSeconds() plus 12000, and
     * unchanged for the rest of the process. It is not a compile-time constant, so reading it,
     * unlike the literal fields, which javac copies into callers, is what triggers that
     * initialization; e.g. if the call returns 1000, TIME is 13000 from then on.
     */
    public final static long TIME = (ServerTime.getCurrentSeconds() + 12000L);
    /**
     * 60 * 60 * 24 = 86400; the product is folded at compile time and fits an int.
     */
    public final static int TIME_ONE_DAY_SECOND = 60 * 60 * 24;

    public final static String URL = "url";
    public final static String TITLE = "title";

    public final static String CUSTOM_RULE_LINK = "https://shop.example/ssr/tariffH5";
    public static final String APP_ID = "appid";
    public static final String LINK_REGISTER = "link_register";
    public static final String LINK_RESETPWD = "link_resetpwd";
    public static final String GRANT_TYPE = "grant_type";
    public static final String SECRET = "secret";
    public static final int JUMP_TYPE_PRODUCT = 1;
    public static final int JUMP_TYPE_VENUE = 2;
    public static final int JUMP_TYPE_NOTHING = 3;
    public static final String ENGLISH = "english";
    public static final String JAPAN = "japan";
    public static final int HOME_DURATION = 3000;

    public static final String REGISTER_DIALOG = "register_dialog";
    public static final String REGISTER = "register";

    /**
     * PRODUCT_NORMAL and NORMAL equal COMMIT_NORMAL, PRODUCT_SPIKE equals SPIKE_BUY and
     * PRODUCT_GROUP equals GROUP_BUY, so values from these families are interchangeable under
     * equals.
     */
    public final static String PRODUCT_SPIKE = "spike_buy";
    public final static String PRODUCT_GROUP = "group_buy";
    public final static String PRODUCT_NORMAL = "normal";
    public final static String NORMAL = "normal";

    public final static String ID = "id";
    public final static String NAME = "name";
    public final static String CATEGORY = "category";
    public final static String ACTIVITY = "activity";
    public final static String STATUS = "status";
    public final static String TYPE = "type";
    public final static String BRAND = "brand";
    public final static String PAGE = "page";
    public final static String PAGE_SIZE = "per_page";
    public final static String KEYWORD = "keyword";
    public final static String FIELDS = "fields";
    public final static String IS_HEADER = "is_header";

    public final static String DEFAULT = "default";
    public final static String PRICE = "price";
    /**
     * Parameter names in bracketed form, e.g. sort_order[price]; ASC and DESC follow as the two
     * direction values.
     */
    public final static String SORT_PIRCE = "sort_order[price]";
    public final static String SORT_SALE = "sort_order[sales_volume]";
    public final static String ASC = "asc";
    public final static String DESC = "desc";


    public final static String AFTER_SALE = "in_after_sale";
    public final static String HAVE_SHIPPING = "have_shipping";
    public final static String NEED_SHIPPING = "need_shipping";
    public final static String CAN_CANCEL = "can_cancel";
    public final static String CAN_COMMENT = "can_comment";
    public final static String CAN_PAY = "can_pay";
    public final static String CAN_DELETE = "can_delete";
    public final static String CAN_LOGISTICS = "can_get_logistics";
    public final static String CAN_CONFIRM_RECEIVE = "can_confirm_receive";

    public final static String SUBMIT = "submit";

    public final static String PRODUCT_ID = "productId";

    public final static String TYPE_GROUP = "group";

    public static final String EMPTY = "empty";

    public static final String TAX_REMIND_ = "tax_remind_";
    public static final String PAY_CHANNEL = "shopify";//支付类型

    //订单状态
    public final static String ORDER_WAIT_PAYMENT = "wait_pay";
    /**
     * ORDER_WAIT_PAYMENT and ORDER_WAIT_DELIVERED carry the same strings as WAITING_PAY and
     * WAITING_SEND below, and ORDER_AFTER_SALE equals REFUND_ING and STATUS_REFUNDING.
     */
    public final static String ORDER_PENDING_RECEIPT = "wait_receive";
    public final static String ORDER_WAIT_DELIVERED = "wait_send";
    public final static String ORDER_PENDING_COMMENT = "wait_comment";
    public final static String ORDER_AFTER_SALE = "refunding";
    public final static String ORDER_SUCCESS = "success";
    public final static String ORDER_CLOSE = "close";
    public final static String ORDER_ALL = "all";


    //订单状态
    public static final String WAITING_PAY = "wait_pay";
    public static final String WAITING_RECEIVE = "wait_recive";
    public static final String WAITING_SEND = "wait_send";
    public static final String WAITING_COMMENT = "success";
    public static final String PROCESSING = "processing";
    public static final String REFUND = "only_money";
    /**
     * REFUND_FAIL and REFUND_SUCCESS equal STATUS_REJECTED and STATUS_RECEIVED, so one status
     * string matches both names.
     */
    public static final String REFUND_FAIL = "rejected";
    public static final String REFUND_ING = "refunding";
    public static final String REFUND_SUCCESS = "received";
    public static final String RETURN_REFUND_GOODS = "product_money";
    public static final String REPLACE_GOODS = "exchange";

    public static final String STATUS_LOAING = "status_loading";
    public static final String STATUS_ERROR = "status_error";

    //跳转关键字
    public static final String ORDER_EVENT = "order_event";
    public static final String ORDER_MESSAGE = "order_message";
    public static final String SYSTEM_MESSAGE = "system_message";
    public static final String SPIKE_NOW = "spike_now";
    public static final String BUY_NOW = "buy_now";
    public static final String CREATE = "create";
    public static final String JOIN_GROUP = "join_group";
    public static final String OPEN_GROUP = "open_group";
    public static final String CART_DATA = "cart_data";
    public static final String ORDER_ITEM = "order_item";
    public static final String ACTION_DEFAULT = "default";
    public static final String SPIKE_BUY_INDEX = "spike_buy_index";
    public static final String GROUP_BUY = "group_buy";

    public static final String NICKNAME = "nickname";
    public static final String DATA = "data";

    public static final String ACTION_SUBMIT = "submit";
    public static final String ACTION_CART = "cart";
    public static final String ACTION_PRODUCT_TO_CART = "product_to_cart";
    /**
     * Same value as ACTION_PRODUCT_TO_CART, and ACTION_SUBMIT likewise equals SUBMIT, so either
     * name of each pair gives the same comparison result.
     */
    public static final String ADD_TO_CART = "product_to_cart";

    public static final String CONFIRM_ATTRS = "confir_attrs";
    public static final String BUY_ALONE = "buy_alone";
    public static final String ACTION_SUBMIT_CART = "submit.cart";

    public static final String SPIKE_BUY = "spike_buy";
    public static final String PHONE = "phone";
    public static final String TYPE_SPIKE = "spike";
    public static final String TYPE_PAID = "paid";
    public static final String OBTAINED = "obtained";
    public static final String AMOUNT = "amount";
    public static final String POPULAR = "popular";
    public static final String TYPE_IS_GET_REGISTER_GIFT = "register_gift_record";
    public static final String RECOMMEND = "recommend";
    public static final String TYPE_GIFT = "gift";
    public static final String TYPE_GIFT_RECORD = "gift_records";
    public static final String TYPE_DAILY_SIGN = "daily_sign";//签到
    public static final String FAILED = "failed";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_REFUND = "refund";
    public static final String PAY_TYPE = "order";
    public static final String WECHAT = "wechat";
    public static final String FACEBOOK = "facebook";
    public static final String WECHAT_APP = "wechat_app";
    public static final String VENUE = "venue";
    public static final String QINIU = "qiniu";
    public static final String PRODUCT = "product";
    public static final String DELETE_ORDER = "delete_order";
    public static final String CODE = "code";
    public static final String STATUS_RECEIVED = "received";
    public static final String STATUS_REFUNDING = "refunding";
    public static final String STATUS_REJECTED = "rejected";
    public static final String STATUS_AGREED = "agreed";
    public static final String STATUS_BUSINESS_RECEIVED = "business_received";
    public static final String STATUS_BUSINESS_SENDING = "business_sending";
    public static final String TYPE_NORMAL = "";
    public static final String LOGISTICS_ = "logistics_";
    public static final String LOGISTICS = "logistics";
    public static final String TEST_IMG = "https://gss2.bdstatic.com/-fo3dSag_xI4khGkpoWK1HF6hhy/baike/c0%3Dbaike116%2C5%2C5%2C116%2C38/sign=35067ce93312b31bd361c57be7715d1f/03087bf40ad162d9b45882b21bdfa9ec8b13cdee.jpg";
    public static final String TEST_IMG_2 = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1310152819,753701158&fm=26&gp=0.jpg";
    /**
     * Gender codes run 1 to 3, like the JUMP_TYPE_ codes above; they are plain ints, so nothing
     * here checks that a stored value lies in that range.
     */
    public static final int GENDER_MAN = 1;
    public static final int GENDER_WOMAN = 2;
    public static final int GENDER_UNSETTING = 3;
    public static final String FILE_PROVIDER_PATH = "com.evbebex.guliguli.fileprovider";
    public static final String PNG = ".png";
    public static final String BRAND_BG_IMG = "background_image";
    public static final String BRAND_IMG = "brand_image";
    public static final String COVER = "cover_image";
    public static final String PRODUCT_IMG = "product_images";
    /**
     * String.format reads %1s as a string conversion of the first argument with a minimum width of
     * 1, so an id of 42 fills it as 42 and the link ends in id=42.
     */
    public static final String SHARE_LINK = "https://shop.example/ssr/share?id=%1s";
    public static final String JOIN_SUCCESS = "join_success";
    public static final String OPEN_SUCCESS = "open_success";
    public static final String SPELL_SUCCESS = "spell_success";
    public static final String PAY_SUCCESS = "pay_success";
    public static final String PAY_FAILED = "pay_failed";
    public static final String SELL = "sell";
    public static final String SELL_OUT = "sell_out";
    public static final String OSS = "oss";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String LINE = "line";
    public static final String DELETE = "delete";
    public static final String LAST_LOGIN_TIME = "last_login_time";

}
