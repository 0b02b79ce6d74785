/*
 * Holds named int constants in the nested StringRes2 class. WeChatHelper passes one of them,
 * str_wechat_version_hint, to ResHelper.getString for its not-installed message. No code here
 * checks the values against any resource table; each value is simply fixed in this class.
 */
package io.wechat;

public final class Resources2 {
    /**
     * Every value in this class is distinct and increases in declaration order, including the four
     * assigned in the static block. Two fields sharing a value would look up the same entry.
     */
    public static final class StringRes2{

        /**
         * These four are blank finals, so they are not compile-time constants. Other classes read
         * their values at run time rather than having them copied into their bytecode. They cannot
         * serve as switch case labels or annotation values.
         */
        public static final int str_wechat_auth_failed;
        public static final int str_wechat_share_failed;
        public static final int str_wechat_share_success;
        public static final int str_wechat_version_hint;

        /**
         * This field and every other one initialized in its declaration are compile-time
         * constants. The compiler copies their values into each class that uses them, so changing
         * one needs those classes recompiled to take effect.
         */
        public static final int abc_action_bar_home_description = 2131689472;

        public static final int abc_action_bar_up_description = 2131689473;

        public static final int abc_action_menu_overflow_description = 2131689474;

        public static final int abc_action_mode_done = 2131689475;

        public static final int abc_activity_chooser_view_see_all = 2131689476;

        public static final int abc_activitychooserview_choose_application = 2131689477;

        public static final int abc_capital_off = 2131689478;

        public static final int abc_capital_on = 2131689479;

        public static final int abc_font_family_body_1_material = 2131689480;

        public static final int abc_font_family_body_2_material = 2131689481;

        public static final int abc_font_family_button_material = 2131689482;

        public static final int abc_font_family_caption_material = 2131689483;

        public static final int abc_font_family_display_1_material = 2131689484;

        public static final int abc_font_family_display_2_material = 2131689485;

        public static final int abc_font_family_display_3_material = 2131689486;

        public static final int abc_font_family_display_4_material = 2131689487;

        public static final int abc_font_family_headline_material = 2131689488;

        public static final int abc_font_family_menu_material = 2131689489;

        public static final int abc_font_family_subhead_material = 2131689490;

        public static final int abc_font_family_title_material = 2131689491;

        public static final int abc_menu_alt_shortcut_label = 2131689492;

        public static final int abc_menu_ctrl_shortcut_label = 2131689493;

        public static final int abc_menu_delete_shortcut_label = 2131689494;

        public static final int abc_menu_enter_shortcut_label = 2131689495;

        public static final int abc_menu_function_shortcut_label = 2131689496;

        public static final int abc_menu_meta_shortcut_label = 2131689497;

        public static final int abc_menu_shift_shortcut_label = 2131689498;

        public static final int abc_menu_space_shortcut_label = 2131689499;

        public static final int abc_menu_sym_shortcut_label = 2131689500;

        public static final int abc_prepend_shortcut_label = 2131689501;

        public static final int abc_search_hint = 2131689502;

        public static final int abc_searchview_description_clear = 2131689503;

        public static final int abc_searchview_description_query = 2131689504;

        public static final int abc_searchview_description_search = 2131689505;

        public static final int abc_searchview_description_submit = 2131689506;

        public static final int abc_searchview_description_voice = 2131689507;

        public static final int abc_shareactionprovider_share_with = 2131689508;

        public static final int abc_shareactionprovider_share_with_application = 2131689509;

        public static final int abc_toolbar_collapse_description = 2131689510;

        public static final int app_name = 2131689514;

        public static final int appbar_scrolling_view_behavior = 2131689516;

        public static final int bottom_sheet_behavior = 2131689517;

        public static final int character_counter_content_description = 2131689526;

        public static final int character_counter_pattern = 2131689527;

        public static final int dialog_cancel = 2131689599;

        public static final int dialog_hint = 2131689600;

        public static final int dialog_sure = 2131689601;

        public static final int ex_network_convert = 2131689612;

        public static final int ex_network_default = 2131689613;

        public static final int ex_network_disconnected = 2131689614;

        public static final int ex_network_socket = 2131689615;

        public static final int ex_network_timeout = 2131689616;

        public static final int ex_network_unknown_host = 2131689617;

        public static final int ex_server_error = 2131689618;

        public static final int ex_server_error_with_code = 2131689619;

        public static final int exit_alert = 2131689620;

        public static final int exit_cancel = 2131689621;

        public static final int exit_message = 2131689622;

        public static final int exit_press_message = 2131689623;

        public static final int exit_sure = 2131689624;

        public static final int fab_transformation_scrim_behavior = 2131689625;

        public static final int fab_transformation_sheet_behavior = 2131689626;

        public static final int gg_app_name = 2131689630;

        public static final int gg_test_R_reflections = 2131689631;

        public static final int gg_test_json = 2131689632;

        public static final int hide_bottom_view_on_scroll_behavior = 2131689637;

        public static final int loading = 2131689647;

        public static final int md_back_label = 2131689648;

        public static final int md_cancel_label = 2131689649;

        public static final int md_choose_label = 2131689650;

        public static final int md_custom_label = 2131689651;

        public static final int md_done_label = 2131689652;

        public static final int md_error_label = 2131689653;

        public static final int md_presets_label = 2131689654;

        public static final int md_storage_perm_error = 2131689655;

        public static final int mtrl_chip_close_icon_content_description = 2131689656;

        public static final int new_folder = 2131689657;

        public static final int password_toggle_content_description = 2131689658;

        public static final int path_password_eye = 2131689659;

        public static final int path_password_eye_mask_strike_through = 2131689660;

        public static final int path_password_eye_mask_visible = 2131689661;

        public static final int path_password_strike_through = 2131689662;

        public static final int permission_name_calendar = 2131689663;

        public static final int permission_name_camera = 2131689664;

        public static final int permission_name_contacts = 2131689665;

        public static final int permission_name_location = 2131689666;

        public static final int permission_name_microphone = 2131689667;

        public static final int permission_name_phone = 2131689668;

        public static final int permission_name_sensors = 2131689669;

        public static final int permission_name_sms = 2131689670;

        public static final int permission_name_storage = 2131689671;

        public static final int rationale_dialog_msg = 2131689683;

        public static final int rationale_dialog_negative = 2131689684;

        public static final int rationale_dialog_positive = 2131689685;

        public static final int rationale_dialog_rx_picker_msg = 2131689686;

        public static final int screenSize = 2131689687;

        public static final int search_menu_title = 2131689688;

        public static final int status_bar_notification_info_overflow = 2131689691;

        /**
         * Unlike the four WeChat messages, this one is initialized in its declaration, so it
         * follows the compile-time constant rule.
         */
        public static final int str_line_version_hint = 2131689862;

        public static final int str_not_found_file = 2131689892;

        public static final int tag_image_loader_uri = 2131690109;

        public static final int tag_view_holder = 2131690110;

        public static final int tag_view_visible = 2131690111;

        static {
            str_wechat_auth_failed = 2131690105;
            str_wechat_share_failed = 2131690106;
            str_wechat_share_success = 2131690107;
            str_wechat_version_hint = 2131690108;
        }
    }
}
