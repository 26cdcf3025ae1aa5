package com.mediatek.gemini.simui;

public final class R {

    public static final class animator {
        public static final int finish_anim = 2130968576;
        public static final int fragment_slide_exit = 2130968577;
        public static final int fragment_slide_left_enter = 2130968578;
        public static final int fragment_slide_right_enter = 2130968579;
    }

    public static final class array {
        public static final int screen_timeout_entries = 2131296256;
        public static final int screen_timeout_values = 2131296257;
    }

    public static final class attr {
        public static final int animationDuration = 2130771969;
        public static final int closedHandle = 2130771976;
        public static final int content = 2130771972;
        public static final int handle = 2130771971;
        public static final int imgPath = 2130771968;
        public static final int linearFlying = 2130771973;
        public static final int openedHandle = 2130771975;
        public static final int position = 2130771970;
        public static final int weight = 2130771974;
    }

    public static final class bool {
        public static final int config_enableLockScreenRotation = 2131165184;
        public static final int config_enableLockScreenTranslucentDecor = 2131165185;
    }

    public static final class color {
        public static final int app_color = 2131034115;
        public static final int black = 2131034116;
        public static final int call_log_bottom_bg = 2131034122;
        public static final int call_log_title_bg = 2131034119;
        public static final int clock_gray = 2131034114;
        public static final int clock_white = 2131034113;
        public static final int color_00ccff = 2131034134;
        public static final int color_333333 = 2131034126;
        public static final int color_616161 = 2131034136;
        public static final int color_656565 = 2131034130;
        public static final int color_666666 = 2131034127;
        public static final int color_848484 = 2131034132;
        public static final int color_999999 = 2131034128;
        public static final int color_9B30ff = 2131034131;
        public static final int color_b2b2b2 = 2131034135;
        public static final int color_cbcbcb = 2131034129;
        public static final int color_e0ce87 = 2131034133;
        public static final int main_bg = 2131034118;
        public static final int message_bottom_bg = 2131034123;
        public static final int message_title_bg = 2131034120;
        public static final int music_bottom_bg = 2131034124;
        public static final int music_title_bg = 2131034121;
        public static final int setting_title_bg = 2131034125;
        public static final int title_bg = 2131034117;
        public static final int transparent = 2131034112;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131427328;
        public static final int activity_vertical_margin = 2131427329;
        public static final int big_font_size = 2131427334;
        public static final int bottom_text_spacing_digital = 2131427333;
        public static final int circle_height = 2131427331;
        public static final int circle_width = 2131427330;
        public static final int widget_big_font_size = 2131427335;
        public static final int widget_label_font_size = 2131427332;
    }

    public static final class drawable {
        public static final int back = 2130837504;
        public static final int back_icon = 2130837505;
        public static final int back_normal = 2130837506;
        public static final int back_press = 2130837507;
        public static final int call_in = 2130837508;
        public static final int call_log_backgroud = 2130837509;
        public static final int call_log_bar = 2130837510;
        public static final int call_miss = 2130837511;
        public static final int call_out = 2130837512;
        public static final int call_via_dialog_back = 2130837513;
        public static final int call_via_off = 2130837514;
        public static final int call_via_on = 2130837515;
        public static final int calling = 2130837516;
        public static final int callling_bg = 2130837517;
        public static final int callling_normal = 2130837518;
        public static final int callling_press = 2130837519;
        public static final int camera_back_bg = 2130837520;
        public static final int camera_normal = 2130837521;
        public static final int camera_press = 2130837522;
        public static final int circle_backgroud_icon = 2130837523;
        public static final int clock_backgroud_icon = 2130837524;
        public static final int close_gallery_image = 2130837525;
        public static final int forward_icon = 2130837526;
        public static final int ic_alarm_small = 2130837527;
        public static final int ic_contact_picture = 2130837590;
        public static final int ic_launcher = 2130837528;
        public static final int ic_launcher_call_log = 2130837529;
        public static final int ic_launcher_camera = 2130837530;
        public static final int ic_launcher_message = 2130837531;
        public static final int ic_launcher_music = 2130837532;
        public static final int ic_launcher_setting = 2130837533;
        public static final int ic_media_next = 2130837534;
        public static final int ic_media_next_press = 2130837535;
        public static final int ic_media_pause = 2130837536;
        public static final int ic_media_play = 2130837537;
        public static final int ic_media_previou_press = 2130837538;
        public static final int ic_media_previous = 2130837539;
        public static final int ic_media_previous_press = 2130837540;
        public static final int ic_media_stop = 2130837589;
        public static final int main_backgroud = 2130837541;
        public static final int main_circle_backgroud = 2130837542;
        public static final int main_circle_backgroud_black = 2130837543;
        public static final int main_circle_backgroud_blue = 2130837544;
        public static final int main_circle_backgroud_champagne = 2130837545;
        public static final int main_circle_backgroud_cover = 2130837546;
        public static final int main_circle_backgroud_white = 2130837547;
        public static final int media_next_bg = 2130837548;
        public static final int media_previous_bg = 2130837549;
        public static final int message_title_bar = 2130837550;
        public static final int mini_black_backgroud = 2130837551;
        public static final int mini_blue_backgroud = 2130837552;
        public static final int mini_champagne_backgroud = 2130837553;
        public static final int mini_white_backgroud = 2130837554;
        public static final int music_back_bg = 2130837555;
        public static final int music_backgroud = 2130837556;
        public static final int music_normal = 2130837557;
        public static final int music_press = 2130837558;
        public static final int music_title_bg = 2130837559;
        public static final int open_gallery_image = 2130837560;
        public static final int phone_incoming = 2130837561;
        public static final int scrubber_control_disabled_holo = 2130837562;
        public static final int scrubber_control_focused_holo = 2130837563;
        public static final int scrubber_control_normal_holo = 2130837564;
        public static final int scrubber_control_pressed_holo = 2130837565;
        public static final int scrubber_control_selector_holo = 2130837566;
        public static final int scrubber_primary_holo = 2130837567;
        public static final int scrubber_progress_horizontal_holo_light = 2130837568;
        public static final int scrubber_secondary_holo = 2130837569;
        public static final int scrubber_track_holo_light = 2130837570;
        public static final int setting_title_bg = 2130837571;
        public static final int sim1_light_blue = 2130837572;
        public static final int sim1_light_green = 2130837573;
        public static final int sim1_light_orange = 2130837574;
        public static final int sim1_light_purple = 2130837575;
        public static final int sim2_light_blue = 2130837576;
        public static final int sim2_light_green = 2130837577;
        public static final int sim2_light_orange = 2130837578;
        public static final int sim2_light_purple = 2130837579;
        public static final int sim_light_blue = 2130837580;
        public static final int sim_light_orange = 2130837581;
        public static final int sms_incoming = 2130837582;
        public static final int stat_sys_warning = 2130837588;
        public static final int time_backgroud = 2130837583;
        public static final int timeout_backgroud_icon = 2130837584;
        public static final int user_profile_icon = 2130837585;
        public static final int wangfei = 2130837586;
        public static final int white_shadow = 2130837587;
    }

    public static final class id {
        public static final int am_pm_view = 2131361867;
        public static final int artist_title = 2131361830;
        public static final int back_image = 2131361836;
        public static final int back_img = 2131361809;
        public static final int back_layout = 2131361799;
        public static final int battery_view = 2131361872;
        public static final int black_layout = 2131361803;
        public static final int black_text = 2131361804;
        public static final int blue_box = 2131361802;
        public static final int blue_layout = 2131361800;
        public static final int blue_text = 2131361801;
        public static final int bottom = 2131361793;
        public static final int btn_next = 2131361833;
        public static final int btn_play = 2131361832;
        public static final int btn_prev = 2131361831;
        public static final int callling_image = 2131361817;
        public static final int camera_layout = 2131361810;
        public static final int champagne_box = 2131361805;
        public static final int clock_view = 2131361873;
        public static final int contant_list = 2131361815;
        public static final int date = 2131361819;
        public static final int date_view = 2131361868;
        public static final int info_container = 2131361829;
        public static final int keyguard_status_view_face_palm = 2131361865;
        public static final int launcher_circle_layout = 2131361821;
        public static final int left = 2131361794;
        public static final int line_one = 2131361837;
        public static final int line_two = 2131361844;
        public static final int main_camera_image = 2131361824;
        public static final int main_music_image = 2131361825;
        public static final int main_phone_image = 2131361822;
        public static final int main_setting_image = 2131361826;
        public static final int main_sms_image = 2131361823;
        public static final int musice_layout = 2131361828;
        public static final int next = 2131361860;
        public static final int no_call_log_tip_text = 2131361814;
        public static final int panelContent = 2131361812;
        public static final int panelHandle = 2131361813;
        public static final int phone_layout = 2131361816;
        public static final int phone_name = 2131361818;
        public static final int phone_number = 2131361820;
        public static final int phone_view = 2131361870;
        public static final int pic_gallery = 2131361835;
        public static final int picturePanel = 2131361811;
        public static final int previous = 2131361858;
        public static final int quick_circle_fragment = 2131361796;
        public static final int right = 2131361795;
        public static final int rootLayout = 2131361834;
        public static final int screen_timeout_radiogroup = 2131361850;
        public static final int setting_image = 2131361851;
        public static final int setting_list = 2131361853;
        public static final int setting_name = 2131361852;
        public static final int sim1_displayName = 2131361842;
        public static final int sim1_info_layout = 2131361841;
        public static final int sim1_phoneNumber = 2131361843;
        public static final int sim2_displayName = 2131361848;
        public static final int sim2_info_layout = 2131361847;
        public static final int sim2_phoneNumber = 2131361849;
        public static final int sim_one_image = 2131361840;
        public static final int sim_one_layout = 2131361839;
        public static final int sim_one_linear = 2131361838;
        public static final int sim_two_image = 2131361846;
        public static final int sim_two_layout = 2131361845;
        public static final int sms_body = 2131361856;
        public static final int sms_count = 2131361863;
        public static final int sms_count_layout = 2131361857;
        public static final int sms_date = 2131361855;
        public static final int sms_gallery = 2131361859;
        public static final int sms_index = 2131361862;
        public static final int sms_name = 2131361864;
        public static final int sms_phone_name = 2131361854;
        public static final int sms_view = 2131361871;
        public static final int time_view = 2131361866;
        public static final int title = 2131361798;
        public static final int title_layout = 2131361797;
        public static final int top = 2131361792;
        public static final int transport_control = 2131361827;
        public static final int unread_message_tip_text = 2131361861;
        public static final int user_profile_general_box = 2131361876;
        public static final int user_profile_general_layout = 2131361874;
        public static final int user_profile_general_text = 2131361875;
        public static final int user_profile_meeting_box = 2131361882;
        public static final int user_profile_meeting_layout = 2131361880;
        public static final int user_profile_meeting_text = 2131361881;
        public static final int user_profile_outdoor_box = 2131361885;
        public static final int user_profile_outdoor_layout = 2131361883;
        public static final int user_profile_outdoor_text = 2131361884;
        public static final int user_profile_silent_box = 2131361879;
        public static final int user_profile_silent_layout = 2131361877;
        public static final int user_profile_silent_text = 2131361878;
        public static final int week_view = 2131361869;
        public static final int white_box = 2131361808;
        public static final int white_layout = 2131361806;
        public static final int white_text = 2131361807;
    }

    public static final class integer {
        public static final int config_activityDefaultDur = 2131230720;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int circle_backgroud_view = 2130903041;
        public static final int circle_camera = 2130903042;
        public static final int constant_list_view = 2130903043;
        public static final int contant_item = 2130903044;
        public static final int launcher_fragment = 2130903045;
        public static final int music_control_view = 2130903046;
        public static final int picture_view = 2130903047;
        public static final int quick_circle_sim_picker_item = 2130903048;
        public static final int screen_timeout_view = 2130903049;
        public static final int setting_item = 2130903050;
        public static final int setting_list_view = 2130903051;
        public static final int sms_check_view = 2130903052;
        public static final int sms_gallery_view = 2130903053;
        public static final int sms_item = 2130903054;
        public static final int time_fragment = 2130903055;
        public static final int time_status_area = 2130903056;
        public static final int user_profile_view = 2130903057;
    }

    public static final class string {
        public static final int abbrev_wday_month_day_no_year = 2131099654;
        public static final int action_settings = 2131099716;
        public static final int afternoon = 2131099671;
        public static final int app_name = 2131099650;
        public static final int april = 2131099689;
        public static final int august = 2131099693;
        public static final int blue_backgroud = 2131099710;
        public static final int call_log = 2131099674;
        public static final int call_via = 2131099714;
        public static final int champagne_backgroud = 2131099711;
        public static final int charging = 2131099713;
        public static final int clock_12hr_format = 2131099655;
        public static final int clock_24hr_format = 2131099656;
        public static final int clock_style = 2131099703;
        public static final int day_of_month = 2131099700;
        public static final int december = 2131099697;
        public static final int facebook = 2131099717;
        public static final int february = 2131099687;
        public static final int friday = 2131099684;
        public static final int google = 2131099719;
        public static final int hello_world = 2131099651;
        public static final int january = 2131099686;
        public static final int july = 2131099692;
        public static final int june = 2131099691;
        public static final int keyguard_accessibility_transport_heart_description = 2131099664;
        public static final int keyguard_accessibility_transport_next_description = 2131099658;
        public static final int keyguard_accessibility_transport_pause_description = 2131099659;
        public static final int keyguard_accessibility_transport_play_description = 2131099660;
        public static final int keyguard_accessibility_transport_prev_description = 2131099657;
        public static final int keyguard_accessibility_transport_stop_description = 2131099661;
        public static final int keyguard_accessibility_transport_thumbs_down_description = 2131099663;
        public static final int keyguard_accessibility_transport_thumbs_up_description = 2131099662;
        public static final int keyguard_transport_next_description = 2131099666;
        public static final int keyguard_transport_pause_description = 2131099667;
        public static final int keyguard_transport_play_description = 2131099668;
        public static final int keyguard_transport_prev_description = 2131099665;
        public static final int keyguard_transport_stop_description = 2131099669;
        public static final int keyguard_widget_12_hours_format = 2131099652;
        public static final int keyguard_widget_24_hours_format = 2131099653;
        public static final int linkedin = 2131099720;
        public static final int march = 2131099688;
        public static final int may = 2131099690;
        public static final int monday = 2131099680;
        public static final int month = 2131099699;
        public static final int morning = 2131099670;
        public static final int music = 2131099675;
        public static final int myspace = 2131099722;
        public static final int no_call_log_tip = 2131099677;
        public static final int no_unread_message = 2131099678;
        public static final int november = 2131099696;
        public static final int october = 2131099695;
        public static final int ok = 2131099648;
        public static final int saturday = 2131099685;
        public static final int screen_timeout = 2131099704;
        public static final int seleted_backgroud = 2131099709;
        public static final int september = 2131099694;
        public static final int setting = 2131099676;
        public static final int sim_name_unkwon = 2131099715;
        public static final int sms = 2131099673;
        public static final int start_app = 2131099723;
        public static final int sunday = 2131099679;
        public static final int system_ui_date_pattern = 2131099649;
        public static final int thursday = 2131099683;
        public static final int tuesday = 2131099681;
        public static final int twitter = 2131099718;
        public static final int unknown = 2131099701;
        public static final int user_profile = 2131099702;
        public static final int user_profile_general = 2131099705;
        public static final int user_profile_meeting = 2131099707;
        public static final int user_profile_outdoor = 2131099708;
        public static final int user_profile_silent = 2131099706;
        public static final int wednesday = 2131099682;
        public static final int white_backgroud = 2131099712;
        public static final int wordpress = 2131099721;
        public static final int year = 2131099698;
        public static final int yesterday = 2131099672;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492864;
        public static final int AppTheme = 2131492866;
        public static final int Widget_TransportControl_SeekBar = 2131492869;
        public static final int big_thin = 2131492867;
        public static final int widget_big_thin = 2131492868;
        public static final int widget_label = 2131492865;
    }

    public static final class styleable {
        public static final int[] LauncherCircleImageView = {R.attr.imgPath};
        public static final int LauncherCircleImageView_imgPath = 0;
        public static final int[] Panel = {R.attr.animationDuration, R.attr.position, R.attr.handle, R.attr.content, R.attr.linearFlying, R.attr.weight, R.attr.openedHandle, R.attr.closedHandle};
        public static final int Panel_animationDuration = 0;
        public static final int Panel_closedHandle = 7;
        public static final int Panel_content = 3;
        public static final int Panel_handle = 2;
        public static final int Panel_linearFlying = 4;
        public static final int Panel_openedHandle = 6;
        public static final int Panel_position = 1;
        public static final int Panel_weight = 5;
    }
}
