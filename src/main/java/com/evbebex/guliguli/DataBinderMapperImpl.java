/*
 * Maps layout resources to their data-binding classes for the Android data binding runtime.
 * getDataBinder turns an R.layout id into a dense code from 1 to 146 through layoutCodes and
 * requires the root view to carry a tag. It then uses (code - 1) / 50 to pick one of three binder
 * methods, and that method compares the tag with the expected "layout/<name>_0" string before
 * constructing the binding. getLayoutId runs the reverse path, from tag string to R.layout id,
 * through InnerLayoutIdLookup, and convertBrIdToString names variable ids through InnerBrLookup.
 * These tables and the switch cases share one layout list and must be edited together.
 */
package com.evbebex.guliguli;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evbebex.guliguli.binding.FragmentSpellGroupBinding;
import com.evbebex.guliguli.binding.IncludeHeaderOnlyBinding;
import com.evbebex.guliguli.binding.SpellPayBinding;
import com.evbebex.guliguli.binding.LoginBinding;
import com.evbebex.guliguli.binding.ViewPagerTabBinding;
import com.evbebex.guliguli.binding.HeaderEditBindingImpl;
import com.evbebex.guliguli.binding.PagerBindingImpl;
import com.evbebex.guliguli.binding.TabPageBindingImpl;
import com.evbebex.guliguli.binding.ConstraintLayoutBinding;
import com.evbebex.guliguli.binding.FlyHeaderBinding;
import com.evbebex.guliguli.binding.EditHeaderBindingImpl;
import com.evbebex.guliguli.binding.SwipeRecyclerPageBinding;
import com.evbebex.guliguli.binding.HeaderEditBinding;
import com.evbebex.guliguli.binding.LoginFormBindingImpl;
import com.evbebex.guliguli.binding.BackgroundTextBindingImpl;
import com.evbebex.guliguli.binding.PasswordFormBindingImpl;
import com.evbebex.guliguli.binding.ActivityResetSettingPasswordBinding;
import com.evbebex.guliguli.binding.ActivityReturnGoodsLogisticsBindingImpl;
import com.evbebex.guliguli.binding.FeedbackPanelBinding;
import com.evbebex.guliguli.binding.ActionListBinding;
import com.evbebex.guliguli.binding.ActivitySettingFeedbackBinding;
import com.evbebex.guliguli.binding.ActivitySpecialBinding;
import com.evbebex.guliguli.binding.DialogGiftBinding;
import com.evbebex.guliguli.binding.DialogSignBindingImpl;
import com.evbebex.guliguli.binding.DialogUnbindAccountBinding;
import com.evbebex.guliguli.binding.IncludeCartNologinBinding;
import com.evbebex.guliguli.binding.IncludeChoosePhotoBinding;
import com.evbebex.guliguli.binding.IncludeClassifySearchBindingImpl;
import com.evbebex.guliguli.binding.IncludeCommitOrderActionBindingImpl;
import com.evbebex.guliguli.binding.IncludeCommonRectBinding;
import com.evbebex.guliguli.binding.CountdownItemBinding;
import com.evbebex.guliguli.binding.CoverItemBinding;
import com.evbebex.guliguli.binding.BannerLinksBinding;
import com.evbebex.guliguli.binding.ClickableItemBinding;
import com.evbebex.guliguli.binding.IncludeIconBinding;
import com.evbebex.guliguli.binding.IncludeIndicatorBinding;
import com.evbebex.guliguli.binding.IncludeNetworkErrorBinding;
import com.evbebex.guliguli.binding.IncludeOpenTodayBinding;
import com.evbebex.guliguli.binding.IncludeOrderActionBinding;
import com.evbebex.guliguli.binding.ClassifyRecyclerBinding;
import com.evbebex.guliguli.binding.ConstraintViewBinding;
import com.evbebex.guliguli.binding.HomePagerBinding;
import com.evbebex.guliguli.binding.SimpleConstraintBinding;
import com.evbebex.guliguli.binding.ConstraintLayoutBinding2;
import com.evbebex.guliguli.binding.ConstraintLayoutSecondaryBinding;
import com.evbebex.guliguli.binding.PhotoPreviewHintBinding;
import com.evbebex.guliguli.binding.PhotoViewBinding;
import com.evbebex.guliguli.binding.IncludeProductDetailActionBinding;
import com.evbebex.guliguli.binding.IncludeProductDetailWebviewBinding;
import com.evbebex.guliguli.binding.IncludeProductListFootBinding;
import com.evbebex.guliguli.binding.IncludeRuleBinding;
import com.evbebex.guliguli.binding.IncludeSortBinding;
import com.evbebex.guliguli.binding.IncludeTextBinding;
import com.evbebex.guliguli.binding.IncludeWebviewBinding;
import com.evbebex.guliguli.binding.ItemAfterSaleApplyContentBindingImpl;
import com.evbebex.guliguli.binding.ItemAfterSaleCheckSuccessBindingImpl;
import com.evbebex.guliguli.binding.ItemAfterSaleCommonBindingImpl;
import com.evbebex.guliguli.binding.NewTagItemBinding;
import com.evbebex.guliguli.binding.SpellingItemBinding;
import com.evbebex.guliguli.binding.HomeHeaderBinding;
import com.evbebex.guliguli.binding.CountryItemBinding;
import com.evbebex.guliguli.binding.ProductItemBindingImpl;
import com.evbebex.guliguli.binding.PriceControlBindingImpl;
import com.evbebex.guliguli.binding.CartItemBindingImpl;
import com.evbebex.guliguli.binding.VisibleItemBindingImpl;
import com.evbebex.guliguli.binding.ActivityBindEmailBinding;
import com.evbebex.guliguli.binding.ItemCatalogBinding;
import com.evbebex.guliguli.binding.ItemCatalogContentBinding;
import com.evbebex.guliguli.binding.ItemChoosePhotoAddBinding;
import com.evbebex.guliguli.binding.ItemChoosePhotoBinding;
import com.evbebex.guliguli.binding.ItemClassifyTitleBinding;
import com.evbebex.guliguli.binding.ItemCommitOrderAddressBindingImpl;
import com.evbebex.guliguli.binding.ItemCommitOrderBindingImpl;
import com.evbebex.guliguli.binding.ItemCommitOrderPayBindingImpl;
import com.evbebex.guliguli.binding.ItemCommitOrderTipBindingImpl;
import com.evbebex.guliguli.binding.ItemExchangeBinding;
import com.evbebex.guliguli.binding.ItemGiftExchangeBinding;
import com.evbebex.guliguli.binding.ItemGiftHeaderBinding;
import com.evbebex.guliguli.binding.ItemHomePageBinding;
import com.evbebex.guliguli.binding.ItemHomeTitleBinding;
import com.evbebex.guliguli.binding.ItemImageviewBinding;
import com.evbebex.guliguli.binding.ItemLogisticsDetailBindingImpl;
import com.evbebex.guliguli.binding.ItemMainTabBinding;
import com.evbebex.guliguli.binding.ItemMemberLevelHeaderBinding;
import com.evbebex.guliguli.binding.ImageCardBinding;
import com.evbebex.guliguli.binding.InfoCardBinding;
import com.evbebex.guliguli.binding.ImageTextRowBinding;
import com.evbebex.guliguli.binding.ItemMineCenterHeaderBinding;
import com.evbebex.guliguli.binding.ItemMineCollectBinding;
import com.evbebex.guliguli.binding.ItemMineGiftBinding;
import com.evbebex.guliguli.binding.MineSpellItemBindingImpl;
import com.evbebex.guliguli.binding.SpellCountDownBindingImpl;
import com.evbebex.guliguli.binding.ActivityBindPhoneBinding;
import com.evbebex.guliguli.binding.ItemMultipleLogisticsBinding;
import com.evbebex.guliguli.binding.ItemOrderActionCountDownBinding;
import com.evbebex.guliguli.binding.ItemOrderBinding;
import com.evbebex.guliguli.binding.ItemOrderCommentBinding;
import com.evbebex.guliguli.binding.ItemOrderDetailBillBinding;
import com.evbebex.guliguli.binding.ItemOrderDetailContentBindingImpl;
import com.evbebex.guliguli.binding.ItemGoodsBindingImpl;
import com.evbebex.guliguli.binding.ItemSimpleBindingImpl;
import com.evbebex.guliguli.binding.ItemDetailBindingImpl;
import com.evbebex.guliguli.binding.ReceiveDealLineBinding;
import com.evbebex.guliguli.binding.ActionItemBinding;
import com.evbebex.guliguli.binding.CommentSectionBinding;
import com.evbebex.guliguli.binding.PriceBinding;
import com.evbebex.guliguli.binding.TagsBinding;
import com.evbebex.guliguli.binding.ImageItemBinding;
import com.evbebex.guliguli.binding.ItemSellBinding;
import com.evbebex.guliguli.binding.ItemDetailBinding2;
import com.evbebex.guliguli.binding.GoodsDetailBindingImpl;
import com.evbebex.guliguli.binding.ShopItemBindingImpl;
import com.evbebex.guliguli.binding.SellOutItemBinding;
import com.evbebex.guliguli.binding.SellPriceItemBinding;
import com.evbebex.guliguli.binding.SellCardBinding;
import com.evbebex.guliguli.binding.ActionPanelBinding;
import com.evbebex.guliguli.binding.SwipeItemBinding;
import com.evbebex.guliguli.binding.VideoItemBinding;
import com.evbebex.guliguli.binding.SearchBarBindingImpl;
import com.evbebex.guliguli.binding.EditPriceBinding;
import com.evbebex.guliguli.binding.ItemReturnOtherMethodBinding;
import com.evbebex.guliguli.binding.ItemReturnReasonBinding;
import com.evbebex.guliguli.binding.ItemReturnStateBinding;
import com.evbebex.guliguli.binding.ItemReturnUploadPhotoBinding;
import com.evbebex.guliguli.binding.ItemSearchEditBindingImpl;
import com.evbebex.guliguli.binding.ItemSearchHistoryBindingImpl;
import com.evbebex.guliguli.binding.ItemSearchTagBindingImpl;
import com.evbebex.guliguli.binding.ItemSignHeaderBinding;
import com.evbebex.guliguli.binding.ItemSpellBinding;
import com.evbebex.guliguli.binding.ItemSpellDetailImageBinding;
import com.evbebex.guliguli.binding.GroupOrderItemBinding;
import com.evbebex.guliguli.binding.SpikeItemBinding;
import com.evbebex.guliguli.binding.SpikeItemBinding2;
import com.evbebex.guliguli.binding.ItemTextBinding;
import com.evbebex.guliguli.binding.TagBinding;
import com.evbebex.guliguli.binding.SideBarLayoutBinding;
import com.evbebex.guliguli.binding.CaptchaLayoutBinding;
import com.evbebex.guliguli.binding.InputFormBinding;
import com.evbebex.guliguli.binding.ActivityEditEmailBinding;
import com.evbebex.guliguli.binding.ActivityEditPasswordBinding;
import com.evbebex.guliguli.binding.ActivityEditPhoneBinding;
import com.evbebex.guliguli.binding.ActivityEditSettingPasswordBinding;
import com.evbebex.guliguli.binding.AddressEditBindingImpl;
import com.evbebex.guliguli.binding.ActivityBindAccountBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every lookup reads only the static tables below, each filled when its
 * owning class is first initialized, so separate instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Handles codes 1 to 50. layoutId here is the dense code from layoutCodes, not an R.layout id,
     * so a raw resource id would miss every case and return null. component and view go unchanged
     * to the chosen binding's constructor.
     */
    private final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Every case follows one pattern: it accepts only the exact tag string, and otherwise
        // throws with a message naming the layout and echoing the received tag. A view whose tag
        // belongs to another layout therefore fails loudly instead of getting an unrelated binding
        // class.
        switch (layoutId) {
            // Code 1 is R.layout.activity_add_edit_address in layoutCodes; (1 - 1) / 50 = 0 routes
            // it here.
            case 1: {
                if ("layout/activity_add_edit_address_0".equals(tag)) {
                    return new AddressEditBindingImpl(component, view);
                }
                // The message concatenates the received tag, so a view tagged
                // "layout/activity_bind_account_0" reaching this case shows that exact string in
                // the exception.
                throw new IllegalArgumentException("The tag for activity_add_edit_address is invalid. Received: " + tag);
            }
            // Code 2 comes from R.layout.activity_bind_account; (2 - 1) / 50 = 0 sends it to this
            // method.
            case 2: {
                if ("layout/activity_bind_account_0".equals(tag)) {
                    return new ActivityBindAccountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
            }
            // Code 3 is R.layout.activity_bind_email; the tag tested below is the key
            // InnerLayoutIdLookup stores for that layout.
            case 3: {
                if ("layout/activity_bind_email_0".equals(tag)) {
                    return new ActivityBindEmailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_email is invalid. Received: " + tag);
            }
            // Code 4 is R.layout.activity_bind_phone; (4 - 1) / 50 = 0 keeps it in this first
            // chunk.
            case 4: {
                if ("layout/activity_bind_phone_0".equals(tag)) {
                    return new ActivityBindPhoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
            }
            // Code 5 is R.layout.activity_brand_hall; the binding class is named by its full
            // package path because it is not among the imports.
            case 5: {
                if ("layout/activity_brand_hall_0".equals(tag)) {
                    return new com.evbebex.guliguli.binding.ActivityBrandHallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_brand_hall is invalid. Received: " + tag);
            }
            // Code 6 is R.layout.activity_brand_hall_detail; like code 5, it uses a fully
            // qualified binding class.
            case 6: {
                if ("layout/activity_brand_hall_detail_0".equals(tag)) {
                    return new com.evbebex.guliguli.binding.ActivityBrandHallDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_brand_hall_detail is invalid. Received: " + tag);
            }
            // Code 7 is R.layout.activity_brand_hall_list; a view of that layout with any other
            // non-null tag throws below.
            case 7: {
                if ("layout/activity_brand_hall_list_0".equals(tag)) {
                    return new SideBarLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_brand_hall_list is invalid. Received: " + tag);
            }
            // Code 8 comes from R.layout.activity_captcha; (8 - 1) / 50 = 0 routes it here.
            case 8: {
                if ("layout/activity_captcha_0".equals(tag)) {
                    return new CaptchaLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_captcha is invalid. Received: " + tag);
            }
            // Code 9 is R.layout.activity_credit_pay; renumbering it in layoutCodes without moving
            // this case makes its views hit another case and throw.
            case 9: {
                if ("layout/activity_credit_pay_0".equals(tag)) {
                    return new InputFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_credit_pay is invalid. Received: " + tag);
            }
            // Code 10 is R.layout.activity_edit_email; (10 - 1) / 50 = 0.
            case 10: {
                if ("layout/activity_edit_email_0".equals(tag)) {
                    return new ActivityEditEmailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_email is invalid. Received: " + tag);
            }
            // Code 11 is R.layout.activity_edit_password; the expected tag must match
            // InnerLayoutIdLookup's key for it.
            case 11: {
                if ("layout/activity_edit_password_0".equals(tag)) {
                    return new ActivityEditPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_password is invalid. Received: " + tag);
            }
            // Code 12 is R.layout.activity_edit_phone; (12 - 1) / 50 = 0 routes it here.
            case 12: {
                if ("layout/activity_edit_phone_0".equals(tag)) {
                    return new ActivityEditPhoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_phone is invalid. Received: " + tag);
            }
            // Code 13 is R.layout.activity_edit_setting_password; a different non-null tag throws
            // IllegalArgumentException below.
            case 13: {
                if ("layout/activity_edit_setting_password_0".equals(tag)) {
                    return new ActivityEditSettingPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_setting_password is invalid. Received: " + tag);
            }
            // Code 14 comes from R.layout.activity_group_success; (14 - 1) / 50 = 0.
            case 14: {
                if ("layout/activity_group_success_0".equals(tag)) {
                    return new FragmentSpellGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_success is invalid. Received: " + tag);
            }
            // Code 15 is R.layout.activity_home; its tag key is "layout/activity_home_0" in
            // InnerLayoutIdLookup too.
            case 15: {
                if ("layout/activity_home_0".equals(tag)) {
                    return new IncludeHeaderOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            // Code 16 is R.layout.activity_join_group; (16 - 1) / 50 = 0 sends it to this method.
            case 16: {
                if ("layout/activity_join_group_0".equals(tag)) {
                    return new SpellPayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_join_group is invalid. Received: " + tag);
            }
            // Code 17 is R.layout.activity_login; views of that layout must carry the exact tag
            // below to be bound.
            case 17: {
                if ("layout/activity_login_0".equals(tag)) {
                    return new LoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            // Code 18 is R.layout.activity_main; (18 - 1) / 50 = 0.
            case 18: {
                if ("layout/activity_main_0".equals(tag)) {
                    return new ViewPagerTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            // Code 19 is R.layout.activity_mine_edit_info; a mismatched tag is reported with the
            // layout name in the message.
            case 19: {
                if ("layout/activity_mine_edit_info_0".equals(tag)) {
                    return new HeaderEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_mine_edit_info is invalid. Received: " + tag);
            }
            // Code 20 comes from R.layout.activity_mine_spell; (20 - 1) / 50 = 0 routes it here.
            case 20: {
                if ("layout/activity_mine_spell_0".equals(tag)) {
                    return new PagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_mine_spell is invalid. Received: " + tag);
            }
            // Code 21 is R.layout.activity_order; the case number must equal the value layoutCodes
            // stores for it.
            case 21: {
                if ("layout/activity_order_0".equals(tag)) {
                    return new TabPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
            }
            // Code 22 is R.layout.activity_order_comment; (22 - 1) / 50 = 0.
            case 22: {
                if ("layout/activity_order_comment_0".equals(tag)) {
                    return new ConstraintLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_comment is invalid. Received: " + tag);
            }
            // Code 23 is R.layout.activity_pay_result; its expected tag is the InnerLayoutIdLookup
            // key for that layout.
            case 23: {
                if ("layout/activity_pay_result_0".equals(tag)) {
                    return new FlyHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
            }
            // Code 24 is R.layout.activity_perfect_information; (24 - 1) / 50 = 0 keeps it in this
            // chunk.
            case 24: {
                if ("layout/activity_perfect_information_0".equals(tag)) {
                    return new EditHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_perfect_information is invalid. Received: " + tag);
            }
            // Code 25 is R.layout.activity_product_detail; any other non-null tag throws below.
            case 25: {
                if ("layout/activity_product_detail_0".equals(tag)) {
                    return new SwipeRecyclerPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
            }
            // Code 26 comes from R.layout.activity_register; (26 - 1) / 50 = 0.
            case 26: {
                if ("layout/activity_register_0".equals(tag)) {
                    return new HeaderEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            }
            // Code 27 is R.layout.activity_register_setting_password; the tag must be that
            // layout's "_0" key exactly, since equals is case-sensitive.
            case 27: {
                if ("layout/activity_register_setting_password_0".equals(tag)) {
                    return new LoginFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_register_setting_password is invalid. Received: " + tag);
            }
            // Code 28 is R.layout.activity_register_success; (28 - 1) / 50 = 0 routes it here.
            case 28: {
                if ("layout/activity_register_success_0".equals(tag)) {
                    return new BackgroundTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_register_success is invalid. Received: " + tag);
            }
            // Code 29 is R.layout.activity_reset_password; it and code 30 expect different tags
            // even though their names overlap.
            case 29: {
                if ("layout/activity_reset_password_0".equals(tag)) {
                    return new PasswordFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
            }
            // Code 30 is R.layout.activity_reset_setting_password; (30 - 1) / 50 = 0.
            case 30: {
                if ("layout/activity_reset_setting_password_0".equals(tag)) {
                    return new ActivityResetSettingPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reset_setting_password is invalid. Received: " + tag);
            }
            // Code 31 comes from R.layout.activity_return_goods_logistics; a wrong tag throws
            // naming that layout.
            case 31: {
                if ("layout/activity_return_goods_logistics_0".equals(tag)) {
                    return new ActivityReturnGoodsLogisticsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_return_goods_logistics is invalid. Received: " + tag);
            }
            // Code 32 is R.layout.activity_setting; (32 - 1) / 50 = 0 sends it to this method.
            case 32: {
                if ("layout/activity_setting_0".equals(tag)) {
                    return new ActionListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            // Code 33 is R.layout.activity_setting_bind_account; the tag key must agree with
            // InnerLayoutIdLookup's entry.
            case 33: {
                if ("layout/activity_setting_bind_account_0".equals(tag)) {
                    return new FeedbackPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting_bind_account is invalid. Received: " + tag);
            }
            // Code 34 is R.layout.activity_setting_feedback; (34 - 1) / 50 = 0.
            case 34: {
                if ("layout/activity_setting_feedback_0".equals(tag)) {
                    return new ActivitySettingFeedbackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting_feedback is invalid. Received: " + tag);
            }
            // Code 35 is R.layout.activity_special; any non-matching tag throws below.
            case 35: {
                if ("layout/activity_special_0".equals(tag)) {
                    return new ActivitySpecialBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_special is invalid. Received: " + tag);
            }
            // Code 36 is R.layout.dialog_gift, the first dialog layout in the list; (36 - 1) / 50
            // = 0.
            case 36: {
                if ("layout/dialog_gift_0".equals(tag)) {
                    return new DialogGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gift is invalid. Received: " + tag);
            }
            // Code 37 comes from R.layout.dialog_sign; its tag is "layout/dialog_sign_0" in both
            // tables.
            case 37: {
                if ("layout/dialog_sign_0".equals(tag)) {
                    return new DialogSignBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_sign is invalid. Received: " + tag);
            }
            // Code 38 is R.layout.dialog_unbind_account; (38 - 1) / 50 = 0 routes it here.
            case 38: {
                if ("layout/dialog_unbind_account_0".equals(tag)) {
                    return new DialogUnbindAccountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_unbind_account is invalid. Received: " + tag);
            }
            // Code 39 is R.layout.include_cart_nologin, the first include layout; a wrong tag
            // throws below.
            case 39: {
                if ("layout/include_cart_nologin_0".equals(tag)) {
                    return new IncludeCartNologinBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_cart_nologin is invalid. Received: " + tag);
            }
            // Code 40 is R.layout.include_choose_photo; (40 - 1) / 50 = 0.
            case 40: {
                if ("layout/include_choose_photo_0".equals(tag)) {
                    return new IncludeChoosePhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_choose_photo is invalid. Received: " + tag);
            }
            // Code 41 is R.layout.include_classify_search; the case number must match its
            // layoutCodes value.
            case 41: {
                if ("layout/include_classify_search_0".equals(tag)) {
                    return new IncludeClassifySearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_classify_search is invalid. Received: " + tag);
            }
            // Code 42 comes from R.layout.include_commit_order_action; (42 - 1) / 50 = 0.
            case 42: {
                if ("layout/include_commit_order_action_0".equals(tag)) {
                    return new IncludeCommitOrderActionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_commit_order_action is invalid. Received: " + tag);
            }
            // Code 43 is R.layout.include_common_rect; the expected tag is its InnerLayoutIdLookup
            // key.
            case 43: {
                if ("layout/include_common_rect_0".equals(tag)) {
                    return new IncludeCommonRectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_common_rect is invalid. Received: " + tag);
            }
            // Code 44 is R.layout.include_count_down; (44 - 1) / 50 = 0 sends it to this method.
            case 44: {
                if ("layout/include_count_down_0".equals(tag)) {
                    return new CountdownItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_count_down is invalid. Received: " + tag);
            }
            // Code 45 is R.layout.include_empty_layout; a view with any other non-null tag throws
            // below.
            case 45: {
                if ("layout/include_empty_layout_0".equals(tag)) {
                    return new CoverItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_empty_layout is invalid. Received: " + tag);
            }
            // Code 46 is R.layout.include_home_banner; (46 - 1) / 50 = 0.
            case 46: {
                if ("layout/include_home_banner_0".equals(tag)) {
                    return new BannerLinksBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_home_banner is invalid. Received: " + tag);
            }
            // Code 47 comes from R.layout.include_home_search; its tag key appears unchanged in
            // InnerLayoutIdLookup.
            case 47: {
                if ("layout/include_home_search_0".equals(tag)) {
                    return new ClickableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_home_search is invalid. Received: " + tag);
            }
            // Code 48 is R.layout.include_icon; (48 - 1) / 50 = 0 routes it here.
            case 48: {
                if ("layout/include_icon_0".equals(tag)) {
                    return new IncludeIconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_icon is invalid. Received: " + tag);
            }
            // Code 49 is R.layout.include_indicator; a mismatched tag is echoed in the exception
            // message.
            case 49: {
                if ("layout/include_indicator_0".equals(tag)) {
                    return new IncludeIndicatorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_indicator is invalid. Received: " + tag);
            }
            // Code 50 is R.layout.include_network_error, the last code here: (50 - 1) / 50 = 0,
            // while code 51 gives 50 / 50 = 1 and moves to the next method.
            case 50: {
                if ("layout/include_network_error_0".equals(tag)) {
                    return new IncludeNetworkErrorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_network_error is invalid. Received: " + tag);
            }
        }
        // Reached only for a code outside 1 to 50, which getDataBinder's chunk index 0 excludes,
        // so null here means layoutCodes and these cases have drifted apart.
        return null;
    }

    /**
     * Handles codes 51 to 100, chunk index 1. Same contract as the first binder method: a matching
     * tag yields a new binding, a wrong tag throws, and an unlisted code returns null.
     */
    private final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Cases start at 51 because (51 - 1) / 50 = 1 is the smallest code given chunk index 1.
        switch (layoutId) {
            // Code 51 is R.layout.include_open_today in layoutCodes; (51 - 1) / 50 = 1 routes it
            // here.
            case 51: {
                if ("layout/include_open_today_0".equals(tag)) {
                    return new IncludeOpenTodayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_open_today is invalid. Received: " + tag);
            }
            // Code 52 comes from R.layout.include_order_action; (52 - 1) / 50 = 1.
            case 52: {
                if ("layout/include_order_action_0".equals(tag)) {
                    return new IncludeOrderActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_order_action is invalid. Received: " + tag);
            }
            // Code 53 is R.layout.include_page_catalog; the tag tested is the InnerLayoutIdLookup
            // key for it.
            case 53: {
                if ("layout/include_page_catalog_0".equals(tag)) {
                    return new ClassifyRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_page_catalog is invalid. Received: " + tag);
            }
            // Code 54 is R.layout.include_page_global_selection; (54 - 1) / 50 = 1.
            case 54: {
                if ("layout/include_page_global_selection_0".equals(tag)) {
                    return new ConstraintViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_page_global_selection is invalid. Received: " + tag);
            }
            // Code 55 is R.layout.include_page_home; any other non-null tag throws below.
            case 55: {
                if ("layout/include_page_home_0".equals(tag)) {
                    return new HomePagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_page_home is invalid. Received: " + tag);
            }
            // Code 56 is R.layout.include_page_life; (56 - 1) / 50 = 1 sends it to this method.
            case 56: {
                if ("layout/include_page_life_0".equals(tag)) {
                    return new SimpleConstraintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_page_life is invalid. Received: " + tag);
            }
            // Code 57 comes from R.layout.include_page_makeup; the case number must equal its
            // layoutCodes value.
            case 57: {
                if ("layout/include_page_makeup_0".equals(tag)) {
                    return new ConstraintLayoutBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for include_page_makeup is invalid. Received: " + tag);
            }
            // Code 58 is R.layout.include_page_mother_baby; (58 - 1) / 50 = 1.
            case 58: {
                if ("layout/include_page_mother_baby_0".equals(tag)) {
                    return new ConstraintLayoutSecondaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_page_mother_baby is invalid. Received: " + tag);
            }
            // Code 59 is R.layout.include_photo_preview; its tag key is shared with
            // InnerLayoutIdLookup.
            case 59: {
                if ("layout/include_photo_preview_0".equals(tag)) {
                    return new PhotoPreviewHintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_photo_preview is invalid. Received: " + tag);
            }
            // Code 60 is R.layout.include_photo_view; (60 - 1) / 50 = 1 routes it here.
            case 60: {
                if ("layout/include_photo_view_0".equals(tag)) {
                    return new PhotoViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_photo_view is invalid. Received: " + tag);
            }
            // Code 61 is R.layout.include_product_detail_action; a wrong tag throws naming that
            // layout.
            case 61: {
                if ("layout/include_product_detail_action_0".equals(tag)) {
                    return new IncludeProductDetailActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_product_detail_action is invalid. Received: " + tag);
            }
            // Code 62 comes from R.layout.include_product_detail_webview; (62 - 1) / 50 = 1.
            case 62: {
                if ("layout/include_product_detail_webview_0".equals(tag)) {
                    return new IncludeProductDetailWebviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_product_detail_webview is invalid. Received: " + tag);
            }
            // Code 63 is R.layout.include_product_list_foot; the expected tag must match exactly,
            // including the "_0" suffix.
            case 63: {
                if ("layout/include_product_list_foot_0".equals(tag)) {
                    return new IncludeProductListFootBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_product_list_foot is invalid. Received: " + tag);
            }
            // Code 64 is R.layout.include_rule; (64 - 1) / 50 = 1.
            case 64: {
                if ("layout/include_rule_0".equals(tag)) {
                    return new IncludeRuleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_rule is invalid. Received: " + tag);
            }
            // Code 65 is R.layout.include_sort; any non-matching tag throws below.
            case 65: {
                if ("layout/include_sort_0".equals(tag)) {
                    return new IncludeSortBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_sort is invalid. Received: " + tag);
            }
            // Code 66 is R.layout.include_text; (66 - 1) / 50 = 1 keeps it in this chunk.
            case 66: {
                if ("layout/include_text_0".equals(tag)) {
                    return new IncludeTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_text is invalid. Received: " + tag);
            }
            // Code 67 comes from R.layout.include_webview, the last include layout; its tag key
            // matches InnerLayoutIdLookup.
            case 67: {
                if ("layout/include_webview_0".equals(tag)) {
                    return new IncludeWebviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for include_webview is invalid. Received: " + tag);
            }
            // Code 68 is R.layout.item_after_sale_apply_content, the first item layout; (68 - 1) /
            // 50 = 1.
            case 68: {
                if ("layout/item_after_sale_apply_content_0".equals(tag)) {
                    return new ItemAfterSaleApplyContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_after_sale_apply_content is invalid. Received: " + tag);
            }
            // Code 69 is R.layout.item_after_sale_check_success; a mismatched tag is echoed in the
            // message.
            case 69: {
                if ("layout/item_after_sale_check_success_0".equals(tag)) {
                    return new ItemAfterSaleCheckSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_after_sale_check_success is invalid. Received: " + tag);
            }
            // Code 70 is R.layout.item_after_sale_common; (70 - 1) / 50 = 1 routes it here.
            case 70: {
                if ("layout/item_after_sale_common_0".equals(tag)) {
                    return new ItemAfterSaleCommonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_after_sale_common is invalid. Received: " + tag);
            }
            // Code 71 is R.layout.item_after_sale_progress_apply; the case number must match
            // layoutCodes.
            case 71: {
                if ("layout/item_after_sale_progress_apply_0".equals(tag)) {
                    return new NewTagItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_after_sale_progress_apply is invalid. Received: " + tag);
            }
            // Code 72 comes from R.layout.item_all_spell; (72 - 1) / 50 = 1.
            case 72: {
                if ("layout/item_all_spell_0".equals(tag)) {
                    return new SpellingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_all_spell is invalid. Received: " + tag);
            }
            // Code 73 is R.layout.item_banner_brand; the expected tag is its InnerLayoutIdLookup
            // key.
            case 73: {
                if ("layout/item_banner_brand_0".equals(tag)) {
                    return new HomeHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_banner_brand is invalid. Received: " + tag);
            }
            // Code 74 is R.layout.item_brand_hall_list; (74 - 1) / 50 = 1, unlike code 7
            // (activity_brand_hall_list), which lands in chunk 0.
            case 74: {
                if ("layout/item_brand_hall_list_0".equals(tag)) {
                    return new CountryItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_brand_hall_list is invalid. Received: " + tag);
            }
            // Code 75 is R.layout.item_brandhall_detail_company; any other non-null tag throws
            // below.
            case 75: {
                if ("layout/item_brandhall_detail_company_0".equals(tag)) {
                    return new ProductItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_brandhall_detail_company is invalid. Received: " + tag);
            }
            // Code 76 is R.layout.item_cart; (76 - 1) / 50 = 1 sends it to this method.
            case 76: {
                if ("layout/item_cart_0".equals(tag)) {
                    return new CartItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
            }
            // Code 77 comes from R.layout.item_cart_action; its tag key appears unchanged in
            // InnerLayoutIdLookup.
            case 77: {
                if ("layout/item_cart_action_0".equals(tag)) {
                    return new PriceControlBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cart_action is invalid. Received: " + tag);
            }
            // Code 78 is R.layout.item_cart_catalog; (78 - 1) / 50 = 1.
            case 78: {
                if ("layout/item_cart_catalog_0".equals(tag)) {
                    return new VisibleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cart_catalog is invalid. Received: " + tag);
            }
            // Code 79 is R.layout.item_catalog; a wrong tag throws naming that layout.
            case 79: {
                if ("layout/item_catalog_0".equals(tag)) {
                    return new ItemCatalogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_catalog is invalid. Received: " + tag);
            }
            // Code 80 is R.layout.item_catalog_content; (80 - 1) / 50 = 1 routes it here.
            case 80: {
                if ("layout/item_catalog_content_0".equals(tag)) {
                    return new ItemCatalogContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_catalog_content is invalid. Received: " + tag);
            }
            // Code 81 comes from R.layout.item_choose_photo; it and code 82 expect distinct tags.
            case 81: {
                if ("layout/item_choose_photo_0".equals(tag)) {
                    return new ItemChoosePhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_photo is invalid. Received: " + tag);
            }
            // Code 82 is R.layout.item_choose_photo_add; (82 - 1) / 50 = 1.
            case 82: {
                if ("layout/item_choose_photo_add_0".equals(tag)) {
                    return new ItemChoosePhotoAddBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_photo_add is invalid. Received: " + tag);
            }
            // Code 83 is R.layout.item_classify_title; the case number must equal its layoutCodes
            // value.
            case 83: {
                if ("layout/item_classify_title_0".equals(tag)) {
                    return new ItemClassifyTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_classify_title is invalid. Received: " + tag);
            }
            // Code 84 is R.layout.item_commit_order; (84 - 1) / 50 = 1.
            case 84: {
                if ("layout/item_commit_order_0".equals(tag)) {
                    return new ItemCommitOrderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_commit_order is invalid. Received: " + tag);
            }
            // Code 85 is R.layout.item_commit_order_address; any non-matching tag throws below.
            case 85: {
                if ("layout/item_commit_order_address_0".equals(tag)) {
                    return new ItemCommitOrderAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_commit_order_address is invalid. Received: " + tag);
            }
            // Code 86 comes from R.layout.item_commit_order_pay; (86 - 1) / 50 = 1 routes it here.
            case 86: {
                if ("layout/item_commit_order_pay_0".equals(tag)) {
                    return new ItemCommitOrderPayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_commit_order_pay is invalid. Received: " + tag);
            }
            // Code 87 is R.layout.item_commit_order_tip; its tag key matches InnerLayoutIdLookup.
            case 87: {
                if ("layout/item_commit_order_tip_0".equals(tag)) {
                    return new ItemCommitOrderTipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_commit_order_tip is invalid. Received: " + tag);
            }
            // Code 88 is R.layout.item_exchange; (88 - 1) / 50 = 1.
            case 88: {
                if ("layout/item_exchange_0".equals(tag)) {
                    return new ItemExchangeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exchange is invalid. Received: " + tag);
            }
            // Code 89 is R.layout.item_gift_exchange; a mismatched tag is echoed in the exception.
            case 89: {
                if ("layout/item_gift_exchange_0".equals(tag)) {
                    return new ItemGiftExchangeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gift_exchange is invalid. Received: " + tag);
            }
            // Code 90 is R.layout.item_gift_header; (90 - 1) / 50 = 1 sends it to this method.
            case 90: {
                if ("layout/item_gift_header_0".equals(tag)) {
                    return new ItemGiftHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gift_header is invalid. Received: " + tag);
            }
            // Code 91 comes from R.layout.item_home_page; the expected tag is its
            // InnerLayoutIdLookup key.
            case 91: {
                if ("layout/item_home_page_0".equals(tag)) {
                    return new ItemHomePageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_page is invalid. Received: " + tag);
            }
            // Code 92 is R.layout.item_home_title; (92 - 1) / 50 = 1.
            case 92: {
                if ("layout/item_home_title_0".equals(tag)) {
                    return new ItemHomeTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_title is invalid. Received: " + tag);
            }
            // Code 93 is R.layout.item_imageview; any other non-null tag throws below.
            case 93: {
                if ("layout/item_imageview_0".equals(tag)) {
                    return new ItemImageviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_imageview is invalid. Received: " + tag);
            }
            // Code 94 is R.layout.item_logistics_detail; (94 - 1) / 50 = 1 routes it here.
            case 94: {
                if ("layout/item_logistics_detail_0".equals(tag)) {
                    return new ItemLogisticsDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_logistics_detail is invalid. Received: " + tag);
            }
            // Code 95 is R.layout.item_main_tab; the case number must match layoutCodes.
            case 95: {
                if ("layout/item_main_tab_0".equals(tag)) {
                    return new ItemMainTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_main_tab is invalid. Received: " + tag);
            }
            // Code 96 comes from R.layout.item_member_level_header; (96 - 1) / 50 = 1.
            case 96: {
                if ("layout/item_member_level_header_0".equals(tag)) {
                    return new ItemMemberLevelHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_member_level_header is invalid. Received: " + tag);
            }
            // Code 97 is R.layout.item_message_activity_info; a wrong tag throws naming that
            // layout.
            case 97: {
                if ("layout/item_message_activity_info_0".equals(tag)) {
                    return new ImageCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_message_activity_info is invalid. Received: " + tag);
            }
            // Code 98 is R.layout.item_message_order_info; (98 - 1) / 50 = 1.
            case 98: {
                if ("layout/item_message_order_info_0".equals(tag)) {
                    return new InfoCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_message_order_info is invalid. Received: " + tag);
            }
            // Code 99 is R.layout.item_mine_center; its tag key is shared with
            // InnerLayoutIdLookup.
            case 99: {
                if ("layout/item_mine_center_0".equals(tag)) {
                    return new ImageTextRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_center is invalid. Received: " + tag);
            }
            // Code 100 is R.layout.item_mine_center_header, the last code here: (100 - 1) / 50 =
            // 1, while 101 gives 100 / 50 = 2.
            case 100: {
                if ("layout/item_mine_center_header_0".equals(tag)) {
                    return new ItemMineCenterHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_center_header is invalid. Received: " + tag);
            }
        }
        // Reached only for a code outside 51 to 100, which chunk index 1 excludes, so null here
        // signals a table and case mismatch.
        return null;
    }

    /**
     * Handles codes 101 to 146, chunk index 2. Because chunk 2 covers 101 to 150, codes 147 to 150
     * would also arrive here and return null unless cases are added.
     */
    private final ViewDataBinding bindLayouts101To146(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Same tag-check pattern as the other binder methods: a matching tag yields a new binding,
        // a wrong non-null tag throws IllegalArgumentException.
        switch (layoutId) {
            // Code 101 is R.layout.item_mine_collect in layoutCodes; (101 - 1) / 50 = 2 routes it
            // here.
            case 101: {
                if ("layout/item_mine_collect_0".equals(tag)) {
                    return new ItemMineCollectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_collect is invalid. Received: " + tag);
            }
            // Code 102 comes from R.layout.item_mine_gift; (102 - 1) / 50 = 2.
            case 102: {
                if ("layout/item_mine_gift_0".equals(tag)) {
                    return new ItemMineGiftBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_gift is invalid. Received: " + tag);
            }
            // Code 103 is R.layout.item_mine_spell; the tag tested is its InnerLayoutIdLookup key.
            case 103: {
                if ("layout/item_mine_spell_0".equals(tag)) {
                    return new MineSpellItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_spell is invalid. Received: " + tag);
            }
            // Code 104 is R.layout.item_mine_spell_count_down; (104 - 1) / 50 = 2.
            case 104: {
                if ("layout/item_mine_spell_count_down_0".equals(tag)) {
                    return new SpellCountDownBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_spell_count_down is invalid. Received: " + tag);
            }
            // Code 105 is R.layout.item_multiple_logistics; any other non-null tag throws below.
            case 105: {
                if ("layout/item_multiple_logistics_0".equals(tag)) {
                    return new ItemMultipleLogisticsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_multiple_logistics is invalid. Received: " + tag);
            }
            // Code 106 is R.layout.item_order; (106 - 1) / 50 = 2 sends it to this method.
            case 106: {
                if ("layout/item_order_0".equals(tag)) {
                    return new ItemOrderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
            }
            // Code 107 comes from R.layout.item_order_action_count_down; the case number must
            // equal its layoutCodes value.
            case 107: {
                if ("layout/item_order_action_count_down_0".equals(tag)) {
                    return new ItemOrderActionCountDownBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_action_count_down is invalid. Received: " + tag);
            }
            // Code 108 is R.layout.item_order_comment; (108 - 1) / 50 = 2.
            case 108: {
                if ("layout/item_order_comment_0".equals(tag)) {
                    return new ItemOrderCommentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_comment is invalid. Received: " + tag);
            }
            // Code 109 is R.layout.item_order_detail_bill; its tag key matches
            // InnerLayoutIdLookup.
            case 109: {
                if ("layout/item_order_detail_bill_0".equals(tag)) {
                    return new ItemOrderDetailBillBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_bill is invalid. Received: " + tag);
            }
            // Code 110 is R.layout.item_order_detail_content; (110 - 1) / 50 = 2 routes it here.
            case 110: {
                if ("layout/item_order_detail_content_0".equals(tag)) {
                    return new ItemOrderDetailContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_content is invalid. Received: " + tag);
            }
            // Code 111 is R.layout.item_order_detail_product; a wrong tag throws naming that
            // layout.
            case 111: {
                if ("layout/item_order_detail_product_0".equals(tag)) {
                    return new ItemGoodsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_product is invalid. Received: " + tag);
            }
            // Code 112 comes from R.layout.item_order_detail_tag; (112 - 1) / 50 = 2.
            case 112: {
                if ("layout/item_order_detail_tag_0".equals(tag)) {
                    return new ItemSimpleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_tag is invalid. Received: " + tag);
            }
            // Code 113 is R.layout.item_order_product; it expects a different tag from code 111
            // despite the similar names.
            case 113: {
                if ("layout/item_order_product_0".equals(tag)) {
                    return new ItemDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_product is invalid. Received: " + tag);
            }
            // Code 114 is R.layout.item_order_receive_count_down; (114 - 1) / 50 = 2.
            case 114: {
                if ("layout/item_order_receive_count_down_0".equals(tag)) {
                    return new ReceiveDealLineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_receive_count_down is invalid. Received: " + tag);
            }
            // Code 115 is R.layout.item_page_brand_hall; any non-matching tag throws below.
            case 115: {
                if ("layout/item_page_brand_hall_0".equals(tag)) {
                    return new ActionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_page_brand_hall is invalid. Received: " + tag);
            }
            // Code 116 comes from R.layout.item_prodcut_detail_comment; the tag must be spelled
            // exactly as that layout name is, or this case throws.
            case 116: {
                if ("layout/item_prodcut_detail_comment_0".equals(tag)) {
                    return new CommentSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_prodcut_detail_comment is invalid. Received: " + tag);
            }
            // Code 117 is R.layout.item_product; (117 - 1) / 50 = 2 routes it here.
            case 117: {
                if ("layout/item_product_0".equals(tag)) {
                    return new ItemSellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
            }
            // Code 118 is R.layout.item_product_attribute_content; its tag key is shared with
            // InnerLayoutIdLookup.
            case 118: {
                if ("layout/item_product_attribute_content_0".equals(tag)) {
                    return new PriceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_attribute_content is invalid. Received: " + tag);
            }
            // Code 119 is R.layout.item_product_attribute_detail; (119 - 1) / 50 = 2.
            case 119: {
                if ("layout/item_product_attribute_detail_0".equals(tag)) {
                    return new TagsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_attribute_detail is invalid. Received: " + tag);
            }
            // Code 120 is R.layout.item_product_attribute_header; the case number must match
            // layoutCodes.
            case 120: {
                if ("layout/item_product_attribute_header_0".equals(tag)) {
                    return new ImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_attribute_header is invalid. Received: " + tag);
            }
            // Code 121 comes from R.layout.item_product_comment; (121 - 1) / 50 = 2.
            case 121: {
                if ("layout/item_product_comment_0".equals(tag)) {
                    return new ItemDetailBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_comment is invalid. Received: " + tag);
            }
            // Code 122 is R.layout.item_product_detail_title; a mismatched tag is echoed in the
            // message.
            case 122: {
                if ("layout/item_product_detail_title_0".equals(tag)) {
                    return new GoodsDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_detail_title is invalid. Received: " + tag);
            }
            // Code 123 is R.layout.item_product_exchange; (123 - 1) / 50 = 2 sends it to this
            // method.
            case 123: {
                if ("layout/item_product_exchange_0".equals(tag)) {
                    return new ShopItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_exchange is invalid. Received: " + tag);
            }
            // Code 124 is R.layout.item_product_hot_sell; any other non-null tag throws below.
            case 124: {
                if ("layout/item_product_hot_sell_0".equals(tag)) {
                    return new SellOutItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_hot_sell is invalid. Received: " + tag);
            }
            // Code 125 comes from R.layout.item_product_open_today; (125 - 1) / 50 = 2.
            case 125: {
                if ("layout/item_product_open_today_0".equals(tag)) {
                    return new SellPriceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_open_today is invalid. Received: " + tag);
            }
            // Code 126 is R.layout.item_product_recommend; the expected tag is its
            // InnerLayoutIdLookup key.
            case 126: {
                if ("layout/item_product_recommend_0".equals(tag)) {
                    return new SellCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_recommend is invalid. Received: " + tag);
            }
            // Code 127 is R.layout.item_product_sum; (127 - 1) / 50 = 2.
            case 127: {
                if ("layout/item_product_sum_0".equals(tag)) {
                    return new ActionPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_product_sum is invalid. Received: " + tag);
            }
            // Code 128 is R.layout.item_receive_address; a wrong tag throws naming that layout.
            case 128: {
                if ("layout/item_receive_address_0".equals(tag)) {
                    return new SwipeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_receive_address is invalid. Received: " + tag);
            }
            // Code 129 comes from R.layout.item_replace_goods_success; (129 - 1) / 50 = 2 routes
            // it here.
            case 129: {
                if ("layout/item_replace_goods_success_0".equals(tag)) {
                    return new VideoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_replace_goods_success is invalid. Received: " + tag);
            }
            // Code 130 is R.layout.item_result_search_edit; it expects a different tag from code
            // 136.
            case 130: {
                if ("layout/item_result_search_edit_0".equals(tag)) {
                    return new SearchBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_result_search_edit is invalid. Received: " + tag);
            }
            // Code 131 is R.layout.item_return_money; (131 - 1) / 50 = 2.
            case 131: {
                if ("layout/item_return_money_0".equals(tag)) {
                    return new EditPriceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_return_money is invalid. Received: " + tag);
            }
            // Code 132 is R.layout.item_return_other_method; the case number must equal its
            // layoutCodes value.
            case 132: {
                if ("layout/item_return_other_method_0".equals(tag)) {
                    return new ItemReturnOtherMethodBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_return_other_method is invalid. Received: " + tag);
            }
            // Code 133 comes from R.layout.item_return_reason; (133 - 1) / 50 = 2.
            case 133: {
                if ("layout/item_return_reason_0".equals(tag)) {
                    return new ItemReturnReasonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_return_reason is invalid. Received: " + tag);
            }
            // Code 134 is R.layout.item_return_state; any non-matching tag throws below.
            case 134: {
                if ("layout/item_return_state_0".equals(tag)) {
                    return new ItemReturnStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_return_state is invalid. Received: " + tag);
            }
            // Code 135 is R.layout.item_return_upload_photo; (135 - 1) / 50 = 2 sends it to this
            // method.
            case 135: {
                if ("layout/item_return_upload_photo_0".equals(tag)) {
                    return new ItemReturnUploadPhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_return_upload_photo is invalid. Received: " + tag);
            }
            // Code 136 is R.layout.item_search_edit; its tag key matches InnerLayoutIdLookup.
            case 136: {
                if ("layout/item_search_edit_0".equals(tag)) {
                    return new ItemSearchEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_edit is invalid. Received: " + tag);
            }
            // Code 137 comes from R.layout.item_search_history; (137 - 1) / 50 = 2.
            case 137: {
                if ("layout/item_search_history_0".equals(tag)) {
                    return new ItemSearchHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
            }
            // Code 138 is R.layout.item_search_tag; a mismatched tag is echoed in the exception.
            case 138: {
                if ("layout/item_search_tag_0".equals(tag)) {
                    return new ItemSearchTagBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_tag is invalid. Received: " + tag);
            }
            // Code 139 is R.layout.item_sign_header; (139 - 1) / 50 = 2 routes it here.
            case 139: {
                if ("layout/item_sign_header_0".equals(tag)) {
                    return new ItemSignHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_sign_header is invalid. Received: " + tag);
            }
            // Code 140 is R.layout.item_spell; the expected tag is its InnerLayoutIdLookup key.
            case 140: {
                if ("layout/item_spell_0".equals(tag)) {
                    return new ItemSpellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_spell is invalid. Received: " + tag);
            }
            // Code 141 comes from R.layout.item_spell_detail_image; (141 - 1) / 50 = 2.
            case 141: {
                if ("layout/item_spell_detail_image_0".equals(tag)) {
                    return new ItemSpellDetailImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_spell_detail_image is invalid. Received: " + tag);
            }
            // Code 142 is R.layout.item_spell_detail_title; any other non-null tag throws below.
            case 142: {
                if ("layout/item_spell_detail_title_0".equals(tag)) {
                    return new GroupOrderItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_spell_detail_title is invalid. Received: " + tag);
            }
            // Code 143 is R.layout.item_spike; (143 - 1) / 50 = 2.
            case 143: {
                if ("layout/item_spike_0".equals(tag)) {
                    return new SpikeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_spike is invalid. Received: " + tag);
            }
            // Code 144 is R.layout.item_spike_title; the case number must match layoutCodes.
            case 144: {
                if ("layout/item_spike_title_0".equals(tag)) {
                    return new SpikeItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_spike_title is invalid. Received: " + tag);
            }
            // Code 145 comes from R.layout.item_tab; (145 - 1) / 50 = 2 sends it to this method.
            case 145: {
                if ("layout/item_tab_0".equals(tag)) {
                    return new ItemTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
            }
            // Code 146 is R.layout.item_tag, the highest code: (146 - 1) / 50 = 2.
            case 146: {
                if ("layout/item_tag_0".equals(tag)) {
                    return new TagBinding(component, view);
                }
                // Last tag check; as in every case, the tag is only compared, never parsed, so any
                // deviation at all throws.
                throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
            }
        }
        // Reached for codes 147 to 150, which chunk index 2 still routes here, and for any code a
        // caller passes outside 101 to 146.
        return null;
    }

    /**
     * Maps each R.layout id to its dense code. The capacity 146 equals the number of puts below,
     * so the backing arrays need not grow during setup. SparseIntArray.get returns 0 for an absent
     * key, and getDataBinder treats 0 as unknown, which is why codes start at 1.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(146);

    static {
        // Codes are assigned in listed order from 1 to 146, and each must equal the case number
        // that builds that layout's binding.
        layoutCodes.put(R.layout.activity_add_edit_address, 1);
        layoutCodes.put(R.layout.activity_bind_account, 2);
        layoutCodes.put(R.layout.activity_bind_email, 3);
        layoutCodes.put(R.layout.activity_bind_phone, 4);
        layoutCodes.put(R.layout.activity_brand_hall, 5);
        layoutCodes.put(R.layout.activity_brand_hall_detail, 6);
        layoutCodes.put(R.layout.activity_brand_hall_list, 7);
        layoutCodes.put(R.layout.activity_captcha, 8);
        layoutCodes.put(R.layout.activity_credit_pay, 9);
        layoutCodes.put(R.layout.activity_edit_email, 10);
        layoutCodes.put(R.layout.activity_edit_password, 11);
        layoutCodes.put(R.layout.activity_edit_phone, 12);
        layoutCodes.put(R.layout.activity_edit_setting_password, 13);
        layoutCodes.put(R.layout.activity_group_success, 14);
        layoutCodes.put(R.layout.activity_home, 15);
        layoutCodes.put(R.layout.activity_join_group, 16);
        layoutCodes.put(R.layout.activity_login, 17);
        layoutCodes.put(R.layout.activity_main, 18);
        layoutCodes.put(R.layout.activity_mine_edit_info, 19);
        layoutCodes.put(R.layout.activity_mine_spell, 20);
        layoutCodes.put(R.layout.activity_order, 21);
        layoutCodes.put(R.layout.activity_order_comment, 22);
        layoutCodes.put(R.layout.activity_pay_result, 23);
        layoutCodes.put(R.layout.activity_perfect_information, 24);
        layoutCodes.put(R.layout.activity_product_detail, 25);
        layoutCodes.put(R.layout.activity_register, 26);
        layoutCodes.put(R.layout.activity_register_setting_password, 27);
        layoutCodes.put(R.layout.activity_register_success, 28);
        layoutCodes.put(R.layout.activity_reset_password, 29);
        layoutCodes.put(R.layout.activity_reset_setting_password, 30);
        layoutCodes.put(R.layout.activity_return_goods_logistics, 31);
        layoutCodes.put(R.layout.activity_setting, 32);
        layoutCodes.put(R.layout.activity_setting_bind_account, 33);
        layoutCodes.put(R.layout.activity_setting_feedback, 34);
        layoutCodes.put(R.layout.activity_special, 35);
        layoutCodes.put(R.layout.dialog_gift, 36);
        layoutCodes.put(R.layout.dialog_sign, 37);
        layoutCodes.put(R.layout.dialog_unbind_account, 38);
        layoutCodes.put(R.layout.include_cart_nologin, 39);
        layoutCodes.put(R.layout.include_choose_photo, 40);
        layoutCodes.put(R.layout.include_classify_search, 41);
        layoutCodes.put(R.layout.include_commit_order_action, 42);
        layoutCodes.put(R.layout.include_common_rect, 43);
        layoutCodes.put(R.layout.include_count_down, 44);
        layoutCodes.put(R.layout.include_empty_layout, 45);
        layoutCodes.put(R.layout.include_home_banner, 46);
        layoutCodes.put(R.layout.include_home_search, 47);
        layoutCodes.put(R.layout.include_icon, 48);
        layoutCodes.put(R.layout.include_indicator, 49);
        // Code 50 closes chunk 0, the first binder method.
        layoutCodes.put(R.layout.include_network_error, 50);
        // Code 51 opens chunk 1: (51 - 1) / 50 = 1.
        layoutCodes.put(R.layout.include_open_today, 51);
        layoutCodes.put(R.layout.include_order_action, 52);
        layoutCodes.put(R.layout.include_page_catalog, 53);
        layoutCodes.put(R.layout.include_page_global_selection, 54);
        layoutCodes.put(R.layout.include_page_home, 55);
        layoutCodes.put(R.layout.include_page_life, 56);
        layoutCodes.put(R.layout.include_page_makeup, 57);
        layoutCodes.put(R.layout.include_page_mother_baby, 58);
        layoutCodes.put(R.layout.include_photo_preview, 59);
        layoutCodes.put(R.layout.include_photo_view, 60);
        layoutCodes.put(R.layout.include_product_detail_action, 61);
        layoutCodes.put(R.layout.include_product_detail_webview, 62);
        layoutCodes.put(R.layout.include_product_list_foot, 63);
        layoutCodes.put(R.layout.include_rule, 64);
        layoutCodes.put(R.layout.include_sort, 65);
        layoutCodes.put(R.layout.include_text, 66);
        layoutCodes.put(R.layout.include_webview, 67);
        layoutCodes.put(R.layout.item_after_sale_apply_content, 68);
        layoutCodes.put(R.layout.item_after_sale_check_success, 69);
        layoutCodes.put(R.layout.item_after_sale_common, 70);
        layoutCodes.put(R.layout.item_after_sale_progress_apply, 71);
        layoutCodes.put(R.layout.item_all_spell, 72);
        layoutCodes.put(R.layout.item_banner_brand, 73);
        layoutCodes.put(R.layout.item_brand_hall_list, 74);
        layoutCodes.put(R.layout.item_brandhall_detail_company, 75);
        layoutCodes.put(R.layout.item_cart, 76);
        layoutCodes.put(R.layout.item_cart_action, 77);
        layoutCodes.put(R.layout.item_cart_catalog, 78);
        layoutCodes.put(R.layout.item_catalog, 79);
        layoutCodes.put(R.layout.item_catalog_content, 80);
        layoutCodes.put(R.layout.item_choose_photo, 81);
        layoutCodes.put(R.layout.item_choose_photo_add, 82);
        layoutCodes.put(R.layout.item_classify_title, 83);
        layoutCodes.put(R.layout.item_commit_order, 84);
        layoutCodes.put(R.layout.item_commit_order_address, 85);
        layoutCodes.put(R.layout.item_commit_order_pay, 86);
        layoutCodes.put(R.layout.item_commit_order_tip, 87);
        layoutCodes.put(R.layout.item_exchange, 88);
        layoutCodes.put(R.layout.item_gift_exchange, 89);
        layoutCodes.put(R.layout.item_gift_header, 90);
        layoutCodes.put(R.layout.item_home_page, 91);
        layoutCodes.put(R.layout.item_home_title, 92);
        layoutCodes.put(R.layout.item_imageview, 93);
        layoutCodes.put(R.layout.item_logistics_detail, 94);
        layoutCodes.put(R.layout.item_main_tab, 95);
        layoutCodes.put(R.layout.item_member_level_header, 96);
        layoutCodes.put(R.layout.item_message_activity_info, 97);
        layoutCodes.put(R.layout.item_message_order_info, 98);
        layoutCodes.put(R.layout.item_mine_center, 99);
        // Code 100 closes chunk 1, the second binder method.
        layoutCodes.put(R.layout.item_mine_center_header, 100);
        // Code 101 opens chunk 2: (101 - 1) / 50 = 2.
        layoutCodes.put(R.layout.item_mine_collect, 101);
        layoutCodes.put(R.layout.item_mine_gift, 102);
        layoutCodes.put(R.layout.item_mine_spell, 103);
        layoutCodes.put(R.layout.item_mine_spell_count_down, 104);
        layoutCodes.put(R.layout.item_multiple_logistics, 105);
        layoutCodes.put(R.layout.item_order, 106);
        layoutCodes.put(R.layout.item_order_action_count_down, 107);
        layoutCodes.put(R.layout.item_order_comment, 108);
        layoutCodes.put(R.layout.item_order_detail_bill, 109);
        layoutCodes.put(R.layout.item_order_detail_content, 110);
        layoutCodes.put(R.layout.item_order_detail_product, 111);
        layoutCodes.put(R.layout.item_order_detail_tag, 112);
        layoutCodes.put(R.layout.item_order_product, 113);
        layoutCodes.put(R.layout.item_order_receive_count_down, 114);
        layoutCodes.put(R.layout.item_page_brand_hall, 115);
        layoutCodes.put(R.layout.item_prodcut_detail_comment, 116);
        layoutCodes.put(R.layout.item_product, 117);
        layoutCodes.put(R.layout.item_product_attribute_content, 118);
        layoutCodes.put(R.layout.item_product_attribute_detail, 119);
        layoutCodes.put(R.layout.item_product_attribute_header, 120);
        layoutCodes.put(R.layout.item_product_comment, 121);
        layoutCodes.put(R.layout.item_product_detail_title, 122);
        layoutCodes.put(R.layout.item_product_exchange, 123);
        layoutCodes.put(R.layout.item_product_hot_sell, 124);
        layoutCodes.put(R.layout.item_product_open_today, 125);
        layoutCodes.put(R.layout.item_product_recommend, 126);
        layoutCodes.put(R.layout.item_product_sum, 127);
        layoutCodes.put(R.layout.item_receive_address, 128);
        layoutCodes.put(R.layout.item_replace_goods_success, 129);
        layoutCodes.put(R.layout.item_result_search_edit, 130);
        layoutCodes.put(R.layout.item_return_money, 131);
        layoutCodes.put(R.layout.item_return_other_method, 132);
        layoutCodes.put(R.layout.item_return_reason, 133);
        layoutCodes.put(R.layout.item_return_state, 134);
        layoutCodes.put(R.layout.item_return_upload_photo, 135);
        layoutCodes.put(R.layout.item_search_edit, 136);
        layoutCodes.put(R.layout.item_search_history, 137);
        layoutCodes.put(R.layout.item_search_tag, 138);
        layoutCodes.put(R.layout.item_sign_header, 139);
        layoutCodes.put(R.layout.item_spell, 140);
        layoutCodes.put(R.layout.item_spell_detail_image, 141);
        layoutCodes.put(R.layout.item_spell_detail_title, 142);
        layoutCodes.put(R.layout.item_spike, 143);
        layoutCodes.put(R.layout.item_spike_title, 144);
        layoutCodes.put(R.layout.item_tab, 145);
        // A new code 147 would route to chunk 2 by (147 - 1) / 50 = 2 and needs a case there.
        // Codes from 151 on give chunk 3, which getDataBinder's switch has no case for.
        layoutCodes.put(R.layout.item_tag, 146);
    }

    /**
     * Binds a single root view. Unknown layouts return null without touching the view, a known
     * layout with no tag throws RuntimeException, and a known layout with a wrong tag throws
     * IllegalArgumentException from the binder method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Gives 0 for any id absent from layoutCodes, such as a layout from another module's
        // mapper, and the 0 falls through to the final return null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag is what the binder methods compare against the expected
            // "layout/<name>_0" string.
            final Object tag = view.getTag();
            // A missing tag fails here with a plain RuntimeException, before any binder method
            // runs, which separates it from the wrong-tag case.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are split into chunks of 50, one binder method per chunk
            switch ((localizedLayoutId - 1) / 50) {
                // Codes 1 to 50; for example, code 50 gives (50 - 1) / 50 = 0.
                case 0: {
                    return bindLayouts1To50(component, view, localizedLayoutId, tag);
                }
                // Codes 51 to 100; code 51 gives 50 / 50 = 1 and code 100 gives 99 / 50 = 1.
                case 1: {
                    return bindLayouts51To100(component, view, localizedLayoutId, tag);
                }
                // Codes 101 to 146; code 101 gives 100 / 50 = 2 and code 146 gives 145 / 50 = 2.
                case 2: {
                    return bindLayouts101To146(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for unmapped ids and for any code whose chunk index is not 0, 1 or 2.
        return null;
    }

    /**
     * Takes an array of root views. Null or empty input returns null, and a known layout whose
     * first view has no tag throws. Every other path also returns null, since no binder method is
     * called from this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read, so an empty array cannot raise
        // ArrayIndexOutOfBoundsException.
        if (views == null || views.length == 0) {
            return null;
        }
        // Applies the same 0-means-unknown rule as the single-view overload.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is inspected; later elements are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from tag string to R.layout id. It returns 0 for a null tag and for any
     * string not stored, for example "layout/item_tag_1", because only the "_0" forms are keys.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early keeps a null query from initializing InnerLayoutIdLookup, whose table is
        // built on first access.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys runs InnerLayoutIdLookup's static initializer, filling all 146
        // entries.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test must come before unboxing, because unboxing the null from a missing key
        // would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name for a binding variable id, or null for an id not in InnerBrLookup;
     * for example, 3 yields "data" and 5 yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key, and no default is substituted, so
        // callers must handle null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list on each call, holding one new instance of each of five other mappers in
     * the order added; nothing is cached, so repeated calls return distinct objects.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the five adds, so the list does not grow here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        // The first entry is the mapper from the data binding library's baseAdapters package; the
        // other four come from the io.android packages.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new io.android.library.DataBinderMapperImpl());
        result.add(new io.android.rxjava.DataBinderMapperImpl());
        result.add(new io.android.viewmodel.DataBinderMapperImpl());
        result.add(new io.android.vmodel.DataBinderMapperImpl());
        return result;
    }

    /**
     * Backs convertBrIdToString. As a nested static class, its table is built on first use of
     * sKeys rather than when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * 6 is only the initial capacity; five ids, 0 to 4, are stored below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            // Id 0 is "_all" and ids 1 to 4 are named variables; lookups outside 0 to 4 return
            // null.
            sKeys.put(0, "_all");
            sKeys.put(1, "vh");
            sKeys.put(2, "adapter");
            sKeys.put(3, "data");
            sKeys.put(4, "listener");
        }
    }

    /**
     * Backs getLayoutId, mapping each expected tag string back to its R.layout id; it is
     * initialized on first access to sKeys.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds 146 up to a 256-bucket table whose 0.75 load threshold is 192, so the 146
         * entries load without a rehash.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(146);

        static {
            // Each key is the exact tag its binder case expects, and each value is the R.layout id
            // that layoutCodes gives the same code; for example,
            // "layout/activity_add_edit_address_0" leads to R.layout.activity_add_edit_address and
            // then to code 1.
            sKeys.put("layout/activity_add_edit_address_0", R.layout.activity_add_edit_address);
            sKeys.put("layout/activity_bind_account_0", R.layout.activity_bind_account);
            sKeys.put("layout/activity_bind_email_0", R.layout.activity_bind_email);
            sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
            sKeys.put("layout/activity_brand_hall_0", R.layout.activity_brand_hall);
            sKeys.put("layout/activity_brand_hall_detail_0", R.layout.activity_brand_hall_detail);
            sKeys.put("layout/activity_brand_hall_list_0", R.layout.activity_brand_hall_list);
            sKeys.put("layout/activity_captcha_0", R.layout.activity_captcha);
            sKeys.put("layout/activity_credit_pay_0", R.layout.activity_credit_pay);
            sKeys.put("layout/activity_edit_email_0", R.layout.activity_edit_email);
            sKeys.put("layout/activity_edit_password_0", R.layout.activity_edit_password);
            sKeys.put("layout/activity_edit_phone_0", R.layout.activity_edit_phone);
            sKeys.put("layout/activity_edit_setting_password_0", R.layout.activity_edit_setting_password);
            sKeys.put("layout/activity_group_success_0", R.layout.activity_group_success);
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_join_group_0", R.layout.activity_join_group);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_mine_edit_info_0", R.layout.activity_mine_edit_info);
            sKeys.put("layout/activity_mine_spell_0", R.layout.activity_mine_spell);
            sKeys.put("layout/activity_order_0", R.layout.activity_order);
            sKeys.put("layout/activity_order_comment_0", R.layout.activity_order_comment);
            sKeys.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
            sKeys.put("layout/activity_perfect_information_0", R.layout.activity_perfect_information);
            sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
            sKeys.put("layout/activity_register_0", R.layout.activity_register);
            sKeys.put("layout/activity_register_setting_password_0", R.layout.activity_register_setting_password);
            sKeys.put("layout/activity_register_success_0", R.layout.activity_register_success);
            sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
            sKeys.put("layout/activity_reset_setting_password_0", R.layout.activity_reset_setting_password);
            sKeys.put("layout/activity_return_goods_logistics_0", R.layout.activity_return_goods_logistics);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_setting_bind_account_0", R.layout.activity_setting_bind_account);
            sKeys.put("layout/activity_setting_feedback_0", R.layout.activity_setting_feedback);
            sKeys.put("layout/activity_special_0", R.layout.activity_special);
            sKeys.put("layout/dialog_gift_0", R.layout.dialog_gift);
            sKeys.put("layout/dialog_sign_0", R.layout.dialog_sign);
            sKeys.put("layout/dialog_unbind_account_0", R.layout.dialog_unbind_account);
            sKeys.put("layout/include_cart_nologin_0", R.layout.include_cart_nologin);
            sKeys.put("layout/include_choose_photo_0", R.layout.include_choose_photo);
            sKeys.put("layout/include_classify_search_0", R.layout.include_classify_search);
            sKeys.put("layout/include_commit_order_action_0", R.layout.include_commit_order_action);
            sKeys.put("layout/include_common_rect_0", R.layout.include_common_rect);
            sKeys.put("layout/include_count_down_0", R.layout.include_count_down);
            sKeys.put("layout/include_empty_layout_0", R.layout.include_empty_layout);
            sKeys.put("layout/include_home_banner_0", R.layout.include_home_banner);
            sKeys.put("layout/include_home_search_0", R.layout.include_home_search);
            sKeys.put("layout/include_icon_0", R.layout.include_icon);
            sKeys.put("layout/include_indicator_0", R.layout.include_indicator);
            sKeys.put("layout/include_network_error_0", R.layout.include_network_error);
            sKeys.put("layout/include_open_today_0", R.layout.include_open_today);
            sKeys.put("layout/include_order_action_0", R.layout.include_order_action);
            sKeys.put("layout/include_page_catalog_0", R.layout.include_page_catalog);
            sKeys.put("layout/include_page_global_selection_0", R.layout.include_page_global_selection);
            sKeys.put("layout/include_page_home_0", R.layout.include_page_home);
            sKeys.put("layout/include_page_life_0", R.layout.include_page_life);
            sKeys.put("layout/include_page_makeup_0", R.layout.include_page_makeup);
            sKeys.put("layout/include_page_mother_baby_0", R.layout.include_page_mother_baby);
            sKeys.put("layout/include_photo_preview_0", R.layout.include_photo_preview);
            sKeys.put("layout/include_photo_view_0", R.layout.include_photo_view);
            sKeys.put("layout/include_product_detail_action_0", R.layout.include_product_detail_action);
            sKeys.put("layout/include_product_detail_webview_0", R.layout.include_product_detail_webview);
            sKeys.put("layout/include_product_list_foot_0", R.layout.include_product_list_foot);
            sKeys.put("layout/include_rule_0", R.layout.include_rule);
            sKeys.put("layout/include_sort_0", R.layout.include_sort);
            sKeys.put("layout/include_text_0", R.layout.include_text);
            sKeys.put("layout/include_webview_0", R.layout.include_webview);
            sKeys.put("layout/item_after_sale_apply_content_0", R.layout.item_after_sale_apply_content);
            sKeys.put("layout/item_after_sale_check_success_0", R.layout.item_after_sale_check_success);
            sKeys.put("layout/item_after_sale_common_0", R.layout.item_after_sale_common);
            sKeys.put("layout/item_after_sale_progress_apply_0", R.layout.item_after_sale_progress_apply);
            sKeys.put("layout/item_all_spell_0", R.layout.item_all_spell);
            sKeys.put("layout/item_banner_brand_0", R.layout.item_banner_brand);
            sKeys.put("layout/item_brand_hall_list_0", R.layout.item_brand_hall_list);
            sKeys.put("layout/item_brandhall_detail_company_0", R.layout.item_brandhall_detail_company);
            sKeys.put("layout/item_cart_0", R.layout.item_cart);
            sKeys.put("layout/item_cart_action_0", R.layout.item_cart_action);
            sKeys.put("layout/item_cart_catalog_0", R.layout.item_cart_catalog);
            sKeys.put("layout/item_catalog_0", R.layout.item_catalog);
            sKeys.put("layout/item_catalog_content_0", R.layout.item_catalog_content);
            sKeys.put("layout/item_choose_photo_0", R.layout.item_choose_photo);
            sKeys.put("layout/item_choose_photo_add_0", R.layout.item_choose_photo_add);
            sKeys.put("layout/item_classify_title_0", R.layout.item_classify_title);
            sKeys.put("layout/item_commit_order_0", R.layout.item_commit_order);
            sKeys.put("layout/item_commit_order_address_0", R.layout.item_commit_order_address);
            sKeys.put("layout/item_commit_order_pay_0", R.layout.item_commit_order_pay);
            sKeys.put("layout/item_commit_order_tip_0", R.layout.item_commit_order_tip);
            sKeys.put("layout/item_exchange_0", R.layout.item_exchange);
            sKeys.put("layout/item_gift_exchange_0", R.layout.item_gift_exchange);
            sKeys.put("layout/item_gift_header_0", R.layout.item_gift_header);
            sKeys.put("layout/item_home_page_0", R.layout.item_home_page);
            sKeys.put("layout/item_home_title_0", R.layout.item_home_title);
            sKeys.put("layout/item_imageview_0", R.layout.item_imageview);
            sKeys.put("layout/item_logistics_detail_0", R.layout.item_logistics_detail);
            sKeys.put("layout/item_main_tab_0", R.layout.item_main_tab);
            sKeys.put("layout/item_member_level_header_0", R.layout.item_member_level_header);
            sKeys.put("layout/item_message_activity_info_0", R.layout.item_message_activity_info);
            sKeys.put("layout/item_message_order_info_0", R.layout.item_message_order_info);
            sKeys.put("layout/item_mine_center_0", R.layout.item_mine_center);
            sKeys.put("layout/item_mine_center_header_0", R.layout.item_mine_center_header);
            sKeys.put("layout/item_mine_collect_0", R.layout.item_mine_collect);
            sKeys.put("layout/item_mine_gift_0", R.layout.item_mine_gift);
            sKeys.put("layout/item_mine_spell_0", R.layout.item_mine_spell);
            sKeys.put("layout/item_mine_spell_count_down_0", R.layout.item_mine_spell_count_down);
            sKeys.put("layout/item_multiple_logistics_0", R.layout.item_multiple_logistics);
            sKeys.put("layout/item_order_0", R.layout.item_order);
            sKeys.put("layout/item_order_action_count_down_0", R.layout.item_order_action_count_down);
            sKeys.put("layout/item_order_comment_0", R.layout.item_order_comment);
            sKeys.put("layout/item_order_detail_bill_0", R.layout.item_order_detail_bill);
            sKeys.put("layout/item_order_detail_content_0", R.layout.item_order_detail_content);
            sKeys.put("layout/item_order_detail_product_0", R.layout.item_order_detail_product);
            sKeys.put("layout/item_order_detail_tag_0", R.layout.item_order_detail_tag);
            sKeys.put("layout/item_order_product_0", R.layout.item_order_product);
            sKeys.put("layout/item_order_receive_count_down_0", R.layout.item_order_receive_count_down);
            sKeys.put("layout/item_page_brand_hall_0", R.layout.item_page_brand_hall);
            sKeys.put("layout/item_prodcut_detail_comment_0", R.layout.item_prodcut_detail_comment);
            sKeys.put("layout/item_product_0", R.layout.item_product);
            sKeys.put("layout/item_product_attribute_content_0", R.layout.item_product_attribute_content);
            sKeys.put("layout/item_product_attribute_detail_0", R.layout.item_product_attribute_detail);
            sKeys.put("layout/item_product_attribute_header_0", R.layout.item_product_attribute_header);
            sKeys.put("layout/item_product_comment_0", R.layout.item_product_comment);
            sKeys.put("layout/item_product_detail_title_0", R.layout.item_product_detail_title);
            sKeys.put("layout/item_product_exchange_0", R.layout.item_product_exchange);
            sKeys.put("layout/item_product_hot_sell_0", R.layout.item_product_hot_sell);
            sKeys.put("layout/item_product_open_today_0", R.layout.item_product_open_today);
            sKeys.put("layout/item_product_recommend_0", R.layout.item_product_recommend);
            sKeys.put("layout/item_product_sum_0", R.layout.item_product_sum);
            sKeys.put("layout/item_receive_address_0", R.layout.item_receive_address);
            sKeys.put("layout/item_replace_goods_success_0", R.layout.item_replace_goods_success);
            sKeys.put("layout/item_result_search_edit_0", R.layout.item_result_search_edit);
            sKeys.put("layout/item_return_money_0", R.layout.item_return_money);
            sKeys.put("layout/item_return_other_method_0", R.layout.item_return_other_method);
            sKeys.put("layout/item_return_reason_0", R.layout.item_return_reason);
            sKeys.put("layout/item_return_state_0", R.layout.item_return_state);
            sKeys.put("layout/item_return_upload_photo_0", R.layout.item_return_upload_photo);
            sKeys.put("layout/item_search_edit_0", R.layout.item_search_edit);
            sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
            sKeys.put("layout/item_search_tag_0", R.layout.item_search_tag);
            sKeys.put("layout/item_sign_header_0", R.layout.item_sign_header);
            sKeys.put("layout/item_spell_0", R.layout.item_spell);
            sKeys.put("layout/item_spell_detail_image_0", R.layout.item_spell_detail_image);
            sKeys.put("layout/item_spell_detail_title_0", R.layout.item_spell_detail_title);
            sKeys.put("layout/item_spike_0", R.layout.item_spike);
            sKeys.put("layout/item_spike_title_0", R.layout.item_spike_title);
            sKeys.put("layout/item_tab_0", R.layout.item_tab);
            // The last of 146 entries. A layout added to layoutCodes and to a binder case also
            // needs its tag key here, or getLayoutId returns 0 for it.
            sKeys.put("layout/item_tag_0", R.layout.item_tag);
        }
    }
}
