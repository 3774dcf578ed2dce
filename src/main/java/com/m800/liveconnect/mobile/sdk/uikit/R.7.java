package com.m800.liveconnect.mobile.sdk.uikit;

public final class R {

    public static final class string {
        private string() {}

        public static int text_visitor_no_network = 2131959673;

        public static int text_whispered_by = 2131959674;

        public static int text_you_are_listening = 2131959675;

        public static int text_you_are_whispering = 2131959676;

        public static int time_unit_day = 2131959677;

        public static int time_unit_hour = 2131959678;

        public static int time_unit_minute = 2131959679;

        public static int title_ai_suggested_labels = 2131959680;

        public static int title_blind_transfer_confirmation = 2131959681;

        public static int title_call_monitoring_ended = 2131959682;

        public static int title_call_summary = 2131959683;

        public static int title_canned_response = 2131959684;

        public static int title_case_id = 2131959685;

        public static int title_category_body = 2131959686;

        public static int title_category_buttons = 2131959687;

        public static int title_category_footer = 2131959688;

        public static int title_category_header = 2131959689;

        public static int title_chat_summary = 2131959690;

        public static int title_chat_translation = 2131959691;

        public static int title_class_type = 2131959692;

        public static int title_combine_error_wa_engagement = 2131959693;

        public static int title_compose_email_with_ai = 2131959694;

        public static int title_conference_call_summary = 2131959695;

        public static int title_conference_details = 2131959696;

        public static int title_conference_information = 2131959697;

        public static int title_contact_edit_social_media = 2131959698;

        public static int title_credit_card_detected_alert = 2131959699;

        public static int title_distribution_method = 2131959700;

        public static int title_edit_contact_label = 2131959701;

        public static int title_email_automatic_bcc = 2131959702;

        public static int title_engage_contact_failed = 2131959703;

        public static int title_enquiry_cannot_close = 2131959704;

        public static int title_failed_sign_in = 2131959705;

        public static int title_failed_to_listen_call = 2131959706;

        public static int title_feedback_form = 2131959707;

        public static int title_field_not_saved = 2131959708;

        public static int title_generated_call_summary = 2131959709;

        public static int title_generated_conference_call_summary = 2131959710;

        public static int title_invitation_schedule_conference = 2131959711;

        public static int title_listen_another_call = 2131959712;

        public static int title_monitoring = 2131959713;

        public static int title_new_schedule_conference = 2131959714;

        public static int title_no_360dialog_wa_channel = 2131959715;

        public static int title_off_masked_recording = 2131959716;

        public static int title_off_masked_recording_failed = 2131959717;

        public static int title_on_masked_recording = 2131959718;

        public static int title_queue_name_and_acd = 2131959719;

        public static int title_recent_call = 2131959720;

        public static int title_scheduled_conference = 2131959721;

        public static int title_select_sender = 2131959722;

        public static int title_send_wa_template_engage_contact = 2131959723;

        public static int title_smart_reply = 2131959724;

        public static int title_sms_failed = 2131959725;

        public static int title_status_changed = 2131959726;

        public static int title_system_notification = 2131959727;

        public static int title_type_call_to_action = 2131959728;

        public static int title_type_content = 2131959729;

        public static int title_type_doc = 2131959730;

        public static int title_type_image = 2131959731;

        public static int title_type_insert_link = 2131959732;

        public static int title_type_text = 2131959733;

        public static int title_type_var = 2131959734;

        public static int title_type_video = 2131959735;

        public static int title_unable_send_sms = 2131959736;

        public static int title_utm_info = 2131959737;

        public static int title_visitor_lang = 2131959738;

        public static int toast_display_name_browser_not_supported = 2131959739;

        public static int toast_message_360dialog_api_key_expired = 2131959740;

        public static int toast_message_add_to_scheduled_conference_failed = 2131959741;

        public static int toast_message_added_to_scheduled_conference = 2131959742;

        public static int toast_message_already_added_scheduled_conference = 2131959743;

        public static int toast_message_calendar_access_denied = 2131959744;

        public static int toast_message_calendar_access_denied_or_unavailable = 2131959745;

        public static int toast_message_chatroom_hidden = 2131959746;

        public static int toast_message_chatroom_unhidden = 2131959747;

        public static int toast_message_conference_cancelled = 2131959748;

        public static int toast_message_conference_created = 2131959749;

        public static int toast_message_conference_invitation_declined = 2131959750;

        public static int toast_message_conference_invitation_revoked = 2131959751;

        public static int toast_message_conference_not_alllowed_china_byon = 2131959752;

        public static int toast_message_conference_service_unwhitelisted = 2131959753;

        public static int toast_message_conference_started = 2131959754;

        public static int toast_message_conference_updated = 2131959755;

        public static int toast_message_enquiry_addedyou = 2131959756;

        public static int toast_message_enquiry_addstaff_exceedlimit = 2131959757;

        public static int toast_message_enquiry_info_updated = 2131959758;

        public static int toast_message_enquiry_staffjoined = 2131959759;

        public static int toast_message_enquiry_staffremoved = 2131959760;

        public static int toast_message_enquiry_youwereremoved = 2131959761;

        public static int toast_message_failed_add_label_contact_not_shared = 2131959762;

        public static int toast_message_failedtoaddstaff = 2131959763;

        public static int toast_message_failedtoaddstaffmultiple = 2131959764;

        public static int toast_message_failedtoaddstafftwo = 2131959765;

        public static int toast_message_failedtoleave = 2131959766;

        public static int toast_message_failedtoremovestaff = 2131959767;

        public static int toast_message_file_size_exceed = 2131959768;

        public static int toast_message_invitation_copied = 2131959769;

        public static int toast_message_joinenquiry_confirmed = 2131959770;

        public static int toast_message_no_available_calendar = 2131959771;

        public static int toast_message_no_available_calendar_email = 2131959772;

        public static int toast_message_no_email_app_device = 2131959773;

        public static int toast_message_ownershiptransferred = 2131959774;

        public static int toast_message_scheduled_conference_not_exist = 2131959775;

        public static int toast_message_stafftakenoverenquiry_confirmed = 2131959776;

        public static int toast_message_takenoverenquiry_confirmed = 2131959777;

        public static int toast_message_transfer_successfully = 2131959778;

        public static int toast_message_unsupported_doc_type = 2131959779;

        public static int toast_message_unsupported_image_type = 2131959780;

        public static int toast_message_unsupported_video_type = 2131959781;

        public static int toast_message_video_call_low_battery_mode = 2131959782;

        public static int toast_message_visitor_lang_changed = 2131959783;

        public static int toast_share_screen_ended = 2131959784;

        public static int toast_share_screen_rejected = 2131959785;

        public static int toast_share_screen_started = 2131959786;

        public static int toast_staff_is_listening = 2131959787;

        public static int toast_staff_is_whispering = 2131959788;

        public static int toast_visitor_browser_not_supported = 2131959789;

        public static int toast_visitor_microphone_no_permission = 2131959790;

        public static int toast_visitor_microphone_not_detected = 2131959791;

        public static int toast_visitor_name_no_microphone_detected_conference = 2131959792;

        public static int toast_visitor_name_no_microphone_permission_conference = 2131959793;

        public static int toast_you_are_whispering = 2131959794;

        public static int toggle_title_mainland_china_weblink = 2131959795;

        public static int tooltip_draft_email_with_ai = 2131959797;

        public static int tooltip_enquiry_remove_notallowed = 2131959798;

        public static int tooltip_icon_ai_assist = 2131959799;

        public static int tooltop_icon_chat_summary = 2131959801;

        public static int translated_mark_language_cs = 2131959802;

        public static int translated_mark_language_da = 2131959803;

        public static int translated_mark_language_de = 2131959804;

        public static int translated_mark_language_el = 2131959805;

        public static int translated_mark_language_english = 2131959806;

        public static int translated_mark_language_es = 2131959807;

        public static int translated_mark_language_fi = 2131959808;

        public static int translated_mark_language_fr = 2131959809;

        public static int translated_mark_language_hi = 2131959810;

        public static int translated_mark_language_hu = 2131959811;

        public static int translated_mark_language_id = 2131959812;

        public static int translated_mark_language_it = 2131959813;

        public static int translated_mark_language_japanese = 2131959814;

        public static int translated_mark_language_ko = 2131959815;

        public static int translated_mark_language_nl = 2131959816;

        public static int translated_mark_language_no = 2131959817;

        public static int translated_mark_language_pl = 2131959818;

        public static int translated_mark_language_pt = 2131959819;

        public static int translated_mark_language_ro = 2131959820;

        public static int translated_mark_language_ru = 2131959821;

        public static int translated_mark_language_sk = 2131959822;

        public static int translated_mark_language_sv = 2131959823;

        public static int translated_mark_language_th = 2131959824;

        public static int translated_mark_language_tr = 2131959825;

        public static int translated_mark_language_zh_cn = 2131959826;

        public static int translated_mark_language_zh_tw = 2131959827;

        public static int uikit_7z = 2131959836;

        public static int uikit_block_contact = 2131959837;

        public static int uikit_bytes = 2131959838;

        public static int uikit_call_in_progress = 2131959839;

        public static int uikit_camera = 2131959840;

        public static int uikit_cancel = 2131959841;

        public static int uikit_continue = 2131959842;

        public static int uikit_copy = 2131959843;

        public static int uikit_doc = 2131959844;

        public static int uikit_docx = 2131959845;

        public static int uikit_download_media_permission_explanation = 2131959846;

        public static int uikit_dummy_text_full = 2131959847;

        public static int uikit_dummy_text_small = 2131959848;

        public static int uikit_dummy_user_name = 2131959849;

        public static int uikit_error = 2131959850;

        public static int uikit_error_cannot_start_recorder = 2131959851;

        public static int uikit_failed_to_load_chat_room = 2131959852;

        public static int uikit_failed_to_play_audio = 2131959853;

        public static int uikit_friday = 2131959854;

        public static int uikit_gzip = 2131959855;

        public static int uikit_hold_to_record = 2131959856;

        public static int uikit_hold_to_record_release_to_send = 2131959857;

        public static int uikit_kb = 2131959858;

        public static int uikit_maximum_audio_length_reached = 2131959859;

        public static int uikit_maximum_file_size = 2131959860;

        public static int uikit_maximum_file_size_reached = 2131959861;

        public static int uikit_maximum_image_file_size_reached = 2131959862;

        public static int uikit_maximum_video_file_size_reached = 2131959863;

        public static int uikit_mb = 2131959864;

        public static int uikit_message = 2131959865;

        public static int uikit_message_was_copied_successfully = 2131959866;

        public static int uikit_microphone = 2131959867;

        public static int uikit_monday = 2131959868;

        public static int uikit_no_handler_for_file = 2131959869;

        public static int uikit_no_pin_message = 2131959870;

        public static int uikit_param_is_typing = 2131959871;

        public static int uikit_param_would_like_to_access_param = 2131959872;

        public static int uikit_paste = 2131959873;

        public static int uikit_pdf = 2131959874;

        public static int uikit_permission_rejected_cannot_download_media = 2131959875;

        public static int uikit_permission_rejected_cannot_record_audio = 2131959876;

        public static int uikit_permission_rejected_cannot_record_video = 2131959877;

        public static int uikit_permission_rejected_cannot_select_file = 2131959878;

        public static int uikit_permission_rejected_cannot_take_image = 2131959879;

        public static int uikit_photo_or_video = 2131959880;

        public static int uikit_ppt = 2131959881;

        public static int uikit_pptx = 2131959882;

        public static int uikit_rar = 2131959883;

        public static int uikit_record_a_video = 2131959884;

        public static int uikit_record_audio_and_storage_permission_explanation = 2131959885;

        public static int uikit_record_video_and_storage_permission_explanation = 2131959886;

        public static int uikit_release_to_send_slide_down_to_cancel = 2131959887;

        public static int uikit_roominfo_pinned_messages = 2131959888;

        public static int uikit_saturday = 2131959889;

        public static int uikit_select_file = 2131959890;

        public static int uikit_select_file_permission_explanation = 2131959891;

        public static int uikit_select_media_permission_explanation = 2131959892;

        public static int uikit_share_file = 2131959893;

        public static int uikit_share_location = 2131959894;

        public static int uikit_slide_down_to_cancel = 2131959895;

        public static int uikit_sms_sent = 2131959896;

        public static int uikit_storage = 2131959897;

        public static int uikit_sunday = 2131959898;

        public static int uikit_take_a_photo = 2131959899;

        public static int uikit_take_photo_and_storage_permission_explanation = 2131959900;

        public static int uikit_thursday = 2131959901;

        public static int uikit_today = 2131959902;

        public static int uikit_tuesday = 2131959903;

        public static int uikit_txt = 2131959904;

        public static int uikit_unblock_contact = 2131959905;

        public static int uikit_unknown = 2131959906;

        public static int uikit_wednesday = 2131959907;

        public static int uikit_xls = 2131959908;

        public static int uikit_xlsx = 2131959909;

        public static int uikit_yesterday = 2131959910;

        public static int uikit_you_are_not_allowed_to_play_audio = 2131959911;

        public static int uikit_you_are_not_allowed_to_play_video = 2131959912;

        public static int uikit_you_are_not_allowed_to_record_audio = 2131959913;

        public static int uikit_you_are_not_allowed_to_record_video = 2131959914;

        public static int uikit_zip = 2131959915;

        public static int visitor_journey_call_blind_transferred = 2131959940;

        public static int visitor_journey_chat_blind_transferred = 2131959941;

        public static int visitor_journey_chat_loopback_transferred = 2131959942;

        public static int visitor_journey_chat_transferred = 2131959943;

        public static int visitor_journey_transfer_destination_no_response = 2131959944;

        public static int you_are_not_allowed_to_record_video = 2131959945;
    }

    public static final class style {
        private style() {}

        public static int AttachmentPanelIcon = 2132017162;

        public static int BottomSheetIcon = 2132017437;

        public static int CreateProfileBody2TitleStyle = 2132017441;

        public static int CreateProfileCaptionTitleStyle = 2132017442;

        public static int CreateProfileErrorStyle = 2132017443;

        public static int CreateProfileHeaderFullDisplayStyle = 2132017444;

        public static int CreateProfileHeaderStyle = 2132017445;

        public static int CreateProfileSelectorArrowStyle = 2132017446;

        public static int CreateProfileSelectorTitleStyle = 2132017447;

        public static int CreateProfileSelectorValueStyle = 2132017448;

        public static int CreateProfileValueStyle = 2132017449;

        public static int DetailRowFooterStyle = 2132017450;

        public static int DetailRowHeaderStyle = 2132017451;

        public static int EditContactTextInputFieldStyle = 2132017453;

        public static int EditTextInputFieldStyle = 2132017454;

        public static int InputBarIcon = 2132017498;

        public static int InquiryTransferTabWidget = 2132017499;

        public static int LiveConnectAlertDialogDeleteTheme = 2132017500;

        public static int LiveConnectAlertDialogSingleButtonDeleteTheme = 2132017501;

        public static int LiveConnectAlertDialogSingleButtonTheme = 2132017502;

        public static int LiveConnectAlertDialogTheme = 2132017503;

        public static int LiveConnectAlertDialogTitle = 2132017504;

        public static int LiveConnectButtonNegativeSingleStyle = 2132017505;

        public static int LiveConnectButtonNegativeStyle = 2132017506;

        public static int LiveConnectButtonNeutralSingleStyle = 2132017507;

        public static int LiveConnectButtonNeutralStyle = 2132017508;

        public static int LiveConnectButtonPositiveStyle = 2132017509;

        public static int LiveConnectButtonSingleStyle = 2132017510;

        public static int LiveConnectButtonStyle = 2132017511;

        public static int LiveConnectIntroductionButtonPositiveStyle = 2132017512;

        public static int LiveConnectOAuthButton = 2132017513;

        public static int LiveConnectTimezoneStyle = 2132017514;

        public static int LoadingProgressDialog = 2132017515;

        public static int Overline = 2132017539;

        public static int ProfileRowTitleStyle = 2132017587;

        public static int ProfileRowValueStyle = 2132017588;

        public static int SearchBarInputFieldStyle = 2132017606;

        public static int ShareTabLayoutStyle = 2132017666;

        public static int SubRowHeaderStyle = 2132017668;

        public static int SubTitle = 2132017669;

        public static int Theme_LiveConnectUIkitAndroid = 2132017824;

        public static int Theme_UiKit = 2132017899;

        public static int Theme_UiKit_PassCode = 2132017900;

        public static int TimezoneButtonBarStyle = 2132018012;

        public static int TransparentBottomSheetDialog = 2132018013;

        public static int TransparentBottomSheetStyleWrapper = 2132018014;

        public static int WarningDialogTheme = 2132018015;

        public static int body1 = 2132018393;

        public static int body2 = 2132018394;

        public static int bottom_list_item = 2132018395;

        public static int button = 2132018396;

        public static int call_keypad_item_layout = 2132018397;

        public static int call_keypad_text_primary = 2132018398;

        public static int call_keypad_text_secondary = 2132018399;

        public static int caption = 2132018400;

        public static int chat_bubble_file_size_text_shadow = 2132018401;

        public static int conference_control_button = 2132018402;

        public static int contact_merge_contact_name = 2132018403;

        public static int contact_merge_value = 2132018404;

        public static int display_name_input_field = 2132018405;

        public static int h1 = 2132018406;

        public static int h2 = 2132018407;

        public static int h3 = 2132018408;

        public static int h4 = 2132018409;

        public static int h5 = 2132018410;

        public static int h6 = 2132018411;

        public static int image_next = 2132018412;

        public static int input_field = 2132018413;

        public static int inquiry_activity_time = 2132018414;

        public static int inquiry_message_description = 2132018415;

        public static int keypad_item = 2132018416;

        public static int keypad_text_cancel = 2132018417;

        public static int keypad_text_primary = 2132018418;

        public static int keypad_text_secondary = 2132018419;

        public static int lc_auto_fill_input_field = 2132018420;

        public static int lc_button = 2132018421;

        public static int lc_call_button = 2132018422;

        public static int lc_call_button2 = 2132018423;

        public static int mc_switch = 2132018432;

        public static int message_dialog_popupMenu_incoming = 2132018433;

        public static int message_dialog_popupMenu_outgoing = 2132018434;

        public static int overline = 2132018435;

        public static int pass_code_keypad_text_primary = 2132018436;

        public static int phone_book_filter_crm_logo = 2132018437;

        public static int phone_book_filter_crm_mc_text = 2132018438;

        public static int phone_book_filter_maaiiConnect_linearlayout = 2132018439;

        public static int phone_book_filter_maaiiConnect_logo = 2132018440;

        public static int phone_book_filter_maaiiConnect_mc_text = 2132018441;

        public static int positive_button = 2132018442;

        public static int pre_chat_post_chat_confirm_button = 2132018443;

        public static int profile_item_content = 2132018445;

        public static int profile_item_title = 2132018446;

        public static int profile_settings_caption_text_style = 2132018447;

        public static int profile_settings_item = 2132018448;

        public static int progress_circle = 2132018449;

        public static int progress_circle_black = 2132018450;

        public static int settings_switch = 2132018451;

        public static int staff_availability_switch = 2132018452;

        public static int subtitle1 = 2132018453;

        public static int subtitle2 = 2132018454;

        public static int toolbar_action_menu_text = 2132018455;

        public static int toolbar_no_navigation = 2132018456;

        public static int toolbar_no_navigation_dark = 2132018457;

        public static int toolbar_with_navigation = 2132018459;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] BadgeCountView = { 2130968939, 2130969170 };

        public static int BadgeCountView_count = 0;

        public static int BadgeCountView_hide_number = 1;

        public static int[] LiveConnectAvatar = { 2130969148, 2130969720, 2130969721 };

        public static int LiveConnectAvatar_force_circle = 0;

        public static int LiveConnectAvatar_status_height = 1;

        public static int LiveConnectAvatar_status_width = 2;

        public static int[] LiveConnectEditTextView = { 2130968948, 2130969033, 2130969034, 2130969093, 2130969426,
                2130969677, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850 };

        public static int LiveConnectEditTextView_current_text_count = 0;

        public static int LiveConnectEditTextView_enable_count = 1;

        public static int LiveConnectEditTextView_enable_title_and_error_message = 2;

        public static int LiveConnectEditTextView_field_required = 3;

        public static int LiveConnectEditTextView_max_text_length = 4;

        public static int LiveConnectEditTextView_single_line = 5;

        public static int LiveConnectEditTextView_text_error_message = 6;

        public static int LiveConnectEditTextView_text_hint = 7;

        public static int LiveConnectEditTextView_text_input_type = 8;

        public static int LiveConnectEditTextView_text_title = 9;

        public static int LiveConnectEditTextView_text_value = 10;

        public static int[] LiveConnectEmailField = { 2130969678 };

        public static int LiveConnectEmailField_single_select = 0;

        public static int[] LiveConnectFloatingButton = { 2130969362, 2130969589 };

        public static int LiveConnectFloatingButton_loadingLayout = 0;

        public static int LiveConnectFloatingButton_readyLayout = 1;

        public static int[] M800Button = { 2130968732, 2130968745 };

        public static int M800Button_buttonColor = 0;

        public static int M800Button_buttonType = 1;

        public static int[] M800Dropdown = { 16843087, 16843088, 2130969016, 2130969017, 2130969018 };

        public static int M800Dropdown_android_hint = 1;

        public static int M800Dropdown_android_text = 0;

        public static int M800Dropdown_dropdown_error = 2;

        public static int M800Dropdown_dropdown_title = 3;

        public static int M800Dropdown_dropdown_type = 4;

        public static int[] M800EditText = { 16843087, 16843088, 16843101, 2130968940, 2130968941, 2130969025,
                2130969056, 2130969343, 2130969597, 2130969881 };

        public static int M800EditText_android_hint = 1;

        public static int M800EditText_android_singleLine = 2;

        public static int M800EditText_android_text = 0;

        public static int M800EditText_counterEnabled = 3;

        public static int M800EditText_counterMaxLength = 4;

        public static int M800EditText_editType = 5;

        public static int M800EditText_errorMessage = 6;

        public static int M800EditText_limitMaxDateToday = 7;

        public static int M800EditText_requiredField = 8;

        public static int M800EditText_title = 9;

        public static int[] SwipeRevealLayout = { 2130968997, 2130969099, 2130969433, 2130969445 };

        public static int SwipeRevealLayout_dragEdge = 0;

        public static int SwipeRevealLayout_flingVelocity = 1;

        public static int SwipeRevealLayout_minDistRequestDisallowParent = 2;

        public static int SwipeRevealLayout_mode = 3;
    }

    public static final class xml {
        private xml() {}

        public static int debug_preference = 2132148224;

        public static int label = 2132148227;

        public static int maaiiconnect_uikit_file_paths = 2132148228;

        public static int mc_unread_panel_settings_preferences = 2132148229;
    }
}
