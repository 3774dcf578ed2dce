package com.m800.liveconnect.mobile.sdk.uikit;

public final class R {
  public static final class drawable {
    public static int ic_lc_profile_icon_fill=0x7f0802cf;
    
    public static int ic_lc_setting_icon_arrow_down=0x7f0802d0;
    
    public static int ic_lc_unread_panel_call=0x7f0802d1;
    
    public static int ic_linkedin=0x7f0802d2;
    
    public static int ic_loading_black_01=0x7f0802d3;
    
    public static int ic_loading_black_02=0x7f0802d4;
    
    public static int ic_loading_black_03=0x7f0802d5;
    
    public static int ic_loading_black_04=0x7f0802d6;
    
    public static int ic_loading_black_05=0x7f0802d7;
    
    public static int ic_loading_black_06=0x7f0802d8;
    
    public static int ic_loading_black_07=0x7f0802d9;
    
    public static int ic_loading_black_08=0x7f0802da;
    
    public static int ic_logout=0x7f0802dc;
    
    public static int ic_maaiiconnect_logo=0x7f0802e0;
    
    public static int ic_mandatory=0x7f0802e1;
    
    public static int ic_mc_title=0x7f0802e2;
    
    public static int ic_mc_toolbar_title=0x7f0802e3;
    
    public static int ic_media_place_holder_large_image=0x7f0802e4;
    
    public static int ic_media_place_holder_small_image=0x7f0802e5;
    
    public static int ic_message_forward=0x7f0802e6;
    
    public static int ic_mic=0x7f0802e7;
    
    public static int ic_more=0x7f0802e8;
    
    public static int ic_more_black=0x7f0802e9;
    
    public static int ic_mute_microphone=0x7f0802ee;
    
    public static int ic_mute_microphone_small=0x7f0802ef;
    
    public static int ic_myaccount_callforwarding=0x7f0802f0;
    
    public static int ic_numbering=0x7f0802f1;
    
    public static int ic_participant_default=0x7f0802f2;
    
    public static int ic_passcode_lock=0x7f0802f3;
    
    public static int ic_pause=0x7f0802f4;
    
    public static int ic_phone_number_action_off_net=0x7f0802f5;
    
    public static int ic_phone_number_action_sms=0x7f0802f6;
    
    public static int ic_pin_chatroom=0x7f0802f7;
    
    public static int ic_pin_chatroom_list=0x7f0802f8;
    
    public static int ic_play=0x7f0802f9;
    
    public static int ic_play_backward=0x7f0802fa;
    
    public static int ic_play_forward=0x7f0802fb;
    
    public static int ic_play_head=0x7f0802fc;
    
    public static int ic_profile=0x7f0802fe;
    
    public static int ic_pstn_default=0x7f0802ff;
    
    public static int ic_qrcode=0x7f080300;
    
    public static int ic_remain_day_1=0x7f080302;
    
    public static int ic_remain_day_3=0x7f080303;
    
    public static int ic_remain_day_expired_admin_agent=0x7f080304;
    
    public static int ic_remain_day_expired_service_owner=0x7f080305;
    
    public static int ic_salesforce=0x7f080306;
    
    public static int ic_save_contact_reach_limit_dialog=0x7f080307;
    
    public static int ic_screen_sharing=0x7f080308;
    
    public static int ic_screen_sharing_small=0x7f080309;
    
    public static int ic_send_sms=0x7f08030b;
    
    public static int ic_shape=0x7f08030c;
    
    public static int ic_shield_checked=0x7f08030d;
    
    public static int ic_shield_none=0x7f08030e;
    
    public static int ic_sms_inbox=0x7f08030f;
    
    public static int ic_speaker_black=0x7f080310;
    
    public static int ic_speaker_white=0x7f080311;
    
    public static int ic_strikethrough=0x7f080312;
    
    public static int ic_summary=0x7f080313;
    
    public static int ic_sync_native_contact=0x7f080314;
    
    public static int ic_sync_sf_contact=0x7f080315;
    
    public static int ic_system_cloud_off=0x7f080316;
    
    public static int ic_tab_personal_duplicated_contact_alert=0x7f080317;
    
    public static int ic_to_conference_call=0x7f080318;
    
    public static int ic_toast_loading_grey=0x7f080319;
    
    public static int ic_translation=0x7f08031a;
    
    public static int ic_turn_off_speaker_black=0x7f08031b;
    
    public static int ic_twitter=0x7f08031c;
    
    public static int ic_underline=0x7f08031d;
    
    public static int ic_unpin_chatroom=0x7f08031e;
    
    public static int ic_vector=0x7f08031f;
    
    public static int ic_video_close=0x7f080320;
    
    public static int ic_video_close_small=0x7f080321;
    
    public static int ic_video_open_small=0x7f080322;
    
    public static int ic_virtual_number=0x7f080323;
    
    public static int ic_visitor_post_chat_dialog=0x7f080324;
    
    public static int ic_visitor_sms_verify=0x7f080325;
    
    public static int ic_warm_transfer=0x7f080326;
    
    public static int ic_warning=0x7f080327;
    
    public static int ic_weblink=0x7f080328;
    
    public static int ic_weblink_share=0x7f080329;
    
    public static int ic_weblink_transfer_for_call=0x7f08032a;
    
    public static int ic_weblink_transfer_for_chat=0x7f08032b;
    
    public static int ic_webview_lock=0x7f08032c;
    
    public static int icon_alert_fill=0x7f08032d;
    
    public static int icon_cancel=0x7f08032e;
    
    public static int icon_delete_item=0x7f08032f;
    
    public static int icon_general_label=0x7f080330;
    
    public static int icon_info_fill=0x7f080331;
    
    public static int icon_outer=0x7f080332;
    
    public static int icon_outer_tri=0x7f080333;
    
    public static int icon_re_invite=0x7f080334;
    
    public static int icon_selected_multi=0x7f080335;
    
    public static int icon_slide=0x7f080336;
    
    public static int icon_success=0x7f080337;
    
    public static int icon_toolbar_close=0x7f080338;
    
    public static int icon_warning_fill=0x7f080339;
    
    public static int incoming_call=0x7f08033a;
    
    public static int incoming_toll_free=0x7f08033b;
    
    public static int incoming_video=0x7f08033c;
    
    public static int info_fill=0x7f08033d;
    
    public static int info_outline=0x7f08033e;
    
    public static int inquiry_archived_status_border=0x7f08033f;
    
    public static int inquiry_broadcast_call=0x7f080340;
    
    public static int inquiry_broadcast_call_transfer=0x7f080341;
    
    public static int inquiry_broadcast_chat=0x7f080342;
    
    public static int inquiry_broadcast_chat_transfer=0x7f080343;
    
    public static int inquiry_category_email=0x7f080344;
    
    public static int inquiry_category_im=0x7f080345;
    
    public static int inquiry_category_inner_campaign=0x7f080346;
    
    public static int inquiry_category_inner_directory=0x7f080347;
    
    public static int inquiry_category_inner_virtual_number=0x7f080348;
    
    public static int inquiry_category_internal=0x7f080349;
    
    public static int inquiry_category_line=0x7f08034a;
    
    public static int inquiry_category_linkedin=0x7f08034b;
    
    public static int inquiry_category_messenger=0x7f08034c;
    
    public static int inquiry_category_salesforce=0x7f08034d;
    
    public static int inquiry_category_sms=0x7f08034e;
    
    public static int inquiry_category_third_party=0x7f08034f;
    
    public static int inquiry_category_twitter=0x7f080350;
    
    public static int inquiry_category_wechat=0x7f080351;
    
    public static int inquiry_category_whatsapp=0x7f080352;
    
    public static int inquiry_category_woztell=0x7f080353;
    
    public static int inquiry_circular_progress=0x7f080354;
    
    public static int inquiry_direct_call=0x7f080355;
    
    public static int inquiry_direct_call_transfer=0x7f080356;
    
    public static int inquiry_direct_chat=0x7f080357;
    
    public static int inquiry_direct_chat_transfer=0x7f080358;
    
    public static int inquiry_directory=0x7f080359;
    
    public static int inquiry_directory_transfer_for_call=0x7f08035a;
    
    public static int inquiry_directory_transfer_for_chat=0x7f08035b;
    
    public static int inquiry_email=0x7f08035c;
    
    public static int inquiry_email_transfer=0x7f08035d;
    
    public static int inquiry_filter_bg=0x7f08035e;
    
    public static int inquiry_idle_time=0x7f08035f;
    
    public static int inquiry_instagram=0x7f080360;
    
    public static int inquiry_instagram_transfer=0x7f080361;
    
    public static int inquiry_line=0x7f080362;
    
    public static int inquiry_line_transfer=0x7f080363;
    
    public static int inquiry_linkedin=0x7f080364;
    
    public static int inquiry_messenger=0x7f080365;
    
    public static int inquiry_messenger_transfer=0x7f080366;
    
    public static int inquiry_number_transfer=0x7f080367;
    
    public static int inquiry_ongoing_status_border=0x7f080368;
    
    public static int inquiry_private_message=0x7f080369;
    
    public static int inquiry_salesforce=0x7f08036a;
    
    public static int inquiry_third_party=0x7f08036b;
    
    public static int inquiry_third_party_transfer=0x7f08036c;
    
    public static int inquiry_twitter=0x7f08036d;
    
    public static int inquiry_we_chat=0x7f08036e;
    
    public static int inquiry_we_chat_transfer=0x7f08036f;
    
    public static int inquiry_whats_app=0x7f080370;
    
    public static int inquiry_whats_app_transfer=0x7f080371;
    
    public static int inquiry_woztell=0x7f080372;
    
    public static int inquiry_woztell_transfer=0x7f080373;
    
    public static int instant_chats=0x7f080374;
    
    public static int insufficient_balance=0x7f080375;
    
    public static int keepitemail=0x7f080376;
    
    public static int launching_page=0x7f080377;
    
    public static int lc_alert=0x7f080378;
    
    public static int lc_alert_red=0x7f080379;
    
    public static int lc_alert_warning=0x7f08037a;
    
    public static int lc_avatar_float_call_btn_frame=0x7f08037b;
    
    public static int lc_avatar_frame=0x7f08037c;
    
    public static int lc_avatar_outline=0x7f08037d;
    
    public static int lc_bg_hold=0x7f08037f;
    
    public static int lc_bg_keypad=0x7f080380;
    
    public static int lc_bg_mute=0x7f080381;
    
    public static int lc_bg_select=0x7f080382;
    
    public static int lc_button_color=0x7f080383;
    
    public static int lc_call_decline_button_selector=0x7f080384;
    
    public static int lc_category_cinnox_icon=0x7f080385;
    
    public static int lc_chat_button_close_inquiry_selector=0x7f080386;
    
    public static int lc_chat_button_make_call_selector=0x7f080387;
    
    public static int lc_chat_button_make_video_call_normal=0x7f080388;
    
    public static int lc_chat_button_make_video_call_selector=0x7f080389;
    
    public static int lc_chat_date_indicator_bg=0x7f08038a;
    
    public static int lc_chat_media_delete=0x7f08038b;
    
    public static int lc_chat_media_placeholder=0x7f08038c;
    
    public static int lc_chat_video_bubble_duration_bg=0x7f08038d;
    
    public static int lc_check_verify=0x7f08038e;
    
    public static int lc_cinnox_icon=0x7f08038f;
    
    public static int lc_circle_background=0x7f080390;
    
    public static int lc_circle_checked=0x7f080391;
    
    public static int lc_circle_uncheck=0x7f080392;
    
    public static int lc_circular_conference_call=0x7f080393;
    
    public static int lc_circular_external_space=0x7f080394;
    
    public static int lc_circular_inquiry=0x7f080395;
    
    public static int lc_circular_profile=0x7f080396;
    
    public static int lc_circular_pstn=0x7f080397;
    
    public static int lc_circular_space=0x7f080398;
    
    public static int lc_close=0x7f080399;
    
    public static int lc_collapse=0x7f08039a;
    
    public static int lc_conference_call_notification_icon=0x7f08039b;
    
    public static int lc_conference_host_label=0x7f08039c;
    
    public static int lc_conference_invite=0x7f08039d;
    
    public static int lc_conference_state_label_bg=0x7f08039e;
    
    public static int lc_conference_waiting_toast_border=0x7f08039f;
    
    public static int lc_delete=0x7f0803a0;
    
    public static int lc_edit_text_background=0x7f0803a1;
    
    public static int lc_email_change_result=0x7f0803a2;
    
    public static int lc_expand=0x7f0803a3;
    
    public static int lc_floating_call_avatar_inquiry=0x7f0803a4;
    
    public static int lc_floating_call_avatar_profile=0x7f0803a5;
    
    public static int lc_ic_camera_control=0x7f0803a6;
    
    public static int lc_ic_locker=0x7f0803a7;
    
    public static int lc_ic_plus_add_full=0x7f0803a8;
    
    public static int lc_ic_pstn_callout=0x7f0803a9;
    
    public static int lc_ic_settings=0x7f0803aa;
    
    public static int lc_ic_space_new_member=0x7f0803ab;
    
    public static int lc_ic_space_setting_private=0x7f0803ac;
    
    public static int lc_ic_space_setting_public=0x7f0803ad;
    
    public static int lc_ic_stat_application=0x7f0803ae;
    
    public static int lc_ic_uncheck=0x7f0803af;
    
    public static int lc_icon_add=0x7f0803b0;
    
    public static int lc_icon_delete=0x7f0803b1;
    
    public static int lc_icon_msg=0x7f0803b2;
    
    public static int lc_icon_plus_add=0x7f0803b3;
    
    public static int lc_icon_selected=0x7f0803b4;
    
    public static int lc_icon_verified=0x7f0803b5;
    
    public static int lc_image_call=0x7f0803b6;
    
    public static int lc_image_omni=0x7f0803b7;
    
    public static int lc_inputbar_active_bg=0x7f0803b8;
    
    public static int lc_inquiry_category_inner_campaign=0x7f0803b9;
    
    public static int lc_inquiry_category_inner_virtual_number=0x7f0803ba;
    
    public static int lc_inquiry_category_inner_web_link=0x7f0803bb;
    
    public static int lc_inquiry_category_internal=0x7f0803bc;
    
    public static int lc_inquiry_tag_bg=0x7f0803bd;
    
    public static int lc_inquiry_transferring=0x7f0803be;
    
    public static int lc_introduction_pagination_active=0x7f0803bf;
    
    public static int lc_introduction_pagination_inactive=0x7f0803c0;
    
    public static int lc_journey_latest_activity_bg=0x7f0803c1;
    
    public static int lc_keypad_icon_back=0x7f0803c2;
    
    public static int lc_keypad_locker=0x7f0803c3;
    
    public static int lc_link=0x7f0803c4;
    
    public static int lc_login_button_text_color=0x7f0803c5;
    
    public static int lc_maaiiconnect_phonebook_filter=0x7f0803c6;
    
    public static int lc_no_visitor_journey=0x7f0803c7;
    
    public static int lc_privacy_close=0x7f0803c8;
    
    public static int lc_privacy_open=0x7f0803c9;
    
    public static int lc_private_space=0x7f0803ca;
    
    public static int lc_profile_im=0x7f0803cb;
    
    public static int lc_profile_onnet=0x7f0803cc;
    
    public static int lc_profile_video_call=0x7f0803cd;
    
    public static int lc_progress_call_loading=0x7f0803ce;
    
    public static int lc_rectangular_conference_call=0x7f0803cf;
    
    public static int lc_rectangular_external_space=0x7f0803d0;
    
    public static int lc_rectangular_sms=0x7f0803d1;
    
    public static int lc_rectangular_space=0x7f0803d2;
    
    public static int lc_share_conference_bg=0x7f0803d3;
    
    public static int lc_share_preview_border=0x7f0803d4;
    
    public static int lc_share_selection_remove=0x7f0803d5;
    
    public static int lc_sms_send=0x7f0803d6;
    
    public static int lc_staff=0x7f0803d7;
    
    public static int lc_toast_delete=0x7f0803d8;
    
    public static int lc_upgrade_bar_close=0x7f0803d9;
    
    public static int lc_upgrade_bar_info=0x7f0803da;
    
    public static int lc_verify_email=0x7f0803db;
    
    public static int lc_visitor_call_icon_tag_directory_filled=0x7f0803dc;
    
    public static int lc_visitor_journey_indicator_circle=0x7f0803dd;
    
    public static int lc_visitor_journey_indicator_dash=0x7f0803de;
    
    public static int lc_widget_red_bg=0x7f0803df;
    
    public static int lc_widget_white_top=0x7f0803e0;
    
    public static int left=0x7f0803e1;
    
    public static int list_divider=0x7f0803e2;
    
    public static int loading=0x7f0803e3;
    
    public static int loading_1=0x7f0803e4;
    
    public static int loading_2=0x7f0803e5;
    
    public static int loading_3=0x7f0803e6;
    
    public static int loading_4=0x7f0803e7;
    
    public static int loading_5=0x7f0803e8;
    
    public static int loading_6=0x7f0803e9;
    
    public static int loading_7=0x7f0803ea;
    
    public static int loading_8=0x7f0803eb;
    
    public static int locker_lock=0x7f0803ec;
    
    public static int locker_unlock=0x7f0803ed;
    
    public static int login_negative_button_border=0x7f0803ef;
    
    public static int logo=0x7f0803f0;
    
    public static int logo_mono=0x7f0803f1;
    
    public static int make_a_call=0x7f0803fd;
    
    public static int media_cancel=0x7f080408;
    
    public static int media_circular_progress=0x7f080409;
    
    public static int media_delete=0x7f08040a;
    
    public static int media_download=0x7f08040b;
    
    public static int media_pause=0x7f08040c;
    
    public static int media_play=0x7f08040d;
    
    public static int media_preview_image_border=0x7f08040e;
    
    public static int media_transferring=0x7f08040f;
    
    public static int mention=0x7f080410;
    
    public static int menu_add_chat=0x7f080411;
    
    public static int menu_arrow_left_outline=0x7f080412;
    
    public static int menu_call=0x7f080413;
    
    public static int menu_close=0x7f080414;
    
    public static int menu_create_contact=0x7f080415;
    
    public static int menu_edit=0x7f080416;
    
    public static int menu_ic_add=0x7f080417;
    
    public static int menu_new=0x7f080418;
    
    public static int menu_schedule_conference_list=0x7f080419;
    
    public static int menu_search=0x7f08041a;
    
    public static int menu_video=0x7f08041b;
    
    public static int message=0x7f08041c;
    
    public static int message_dialog_border=0x7f08041d;
    
    public static int message_error=0x7f08041e;
    
    public static int message_read=0x7f08041f;
    
    public static int message_send=0x7f080420;
    
    public static int message_sent=0x7f080421;
    
    public static int message_unread=0x7f080422;
    
    public static int minimize_call=0x7f080423;
    
    public static int minimize_call_connected=0x7f080424;
    
    public static int minimize_call_connecting=0x7f080425;
    
    public static int minimize_conf=0x7f080426;
    
    public static int minus_outline=0x7f080427;
    
    public static int mobile=0x7f080428;
    
    public static int mute=0x7f08044e;
    
    public static int mute_camera=0x7f08044f;
    
    public static int mute_microphone=0x7f080450;
    
    public static int mute_participant=0x7f080451;
    
    public static int mute_participant_ban=0x7f080452;
    
    public static int mute_participant_main=0x7f080453;
    
    public static int not_supported_content_line=0x7f08045f;
    
    public static int not_supported_content_wechat=0x7f080460;
    
    public static int not_supported_content_whatsapp=0x7f080461;
    
    public static int not_supported_content_woztell=0x7f080462;
    
    public static int note_list_divider=0x7f080463;
    
    public static int notification=0x7f080464;
    
    public static int notification_dot=0x7f08046c;
    
    public static int number=0x7f080473;
    
    public static int number_other=0x7f080474;
    
    public static int oauth_setup=0x7f080475;
    
    public static int oauth_setup_result=0x7f080476;
    
    public static int odoo=0x7f080477;
    
    public static int off_net_call=0x7f080478;
    
    public static int outgoing_call=0x7f080479;
    
    public static int outgoing_toll_free=0x7f08047a;
    
    public static int outgoing_video=0x7f08047b;
    
    public static int oval_bg=0x7f08047c;
    
    public static int pass_code_hint_circle=0x7f08047d;
    
    public static int pass_code_pad_bg=0x7f08047e;
    
    public static int pending_inquiry_background=0x7f080480;
    
    public static int pending_inquiry_skeleton=0x7f080481;
    
    public static int permission=0x7f080482;
    
    public static int phone_book=0x7f080483;
    
    public static int phonebook_filter_upper_line=0x7f080484;
    
    public static int photo=0x7f080485;
    
    public static int pin=0x7f080486;
    
    public static int preview_message_divider=0x7f080488;
    
    public static int private_space_inner=0x7f080489;
    
    public static int profile_background_blocked=0x7f08048a;
    
    public static int profile_group_picture=0x7f08048b;
    
    public static int progress_loading=0x7f08048c;
    
    public static int progress_loading_black=0x7f08048d;
    
    public static int public_space=0x7f08048e;
    
    public static int recent_search=0x7f08048f;
    
    public static int record=0x7f080490;
    
    public static int record_action=0x7f080491;
    
    public static int record_silence=0x7f080492;
    
    public static int record_small_0=0x7f080493;
    
    public static int record_small_1=0x7f080494;
    
    public static int record_small_2=0x7f080495;
    
    public static int record_small_3=0x7f080496;
    
    public static int record_small_4=0x7f080497;
    
    public static int record_small_5=0x7f080498;
    
    public static int recording=0x7f080499;
    
    public static int red_radius=0x7f08049a;
    
    public static int reduce=0x7f08049b;
    
    public static int refresh=0x7f08049c;
    
    public static int reply=0x7f08049d;
    
    public static int right=0x7f08049e;
    
    public static int salesforce=0x7f08049f;
    
    public static int schedule_conference=0x7f0804a0;
    
    public static int screen_sharing=0x7f0804a1;
    
    public static int search=0x7f0804a2;
    
    public static int security_default=0x7f0804a3;
    
    public static int security_fill=0x7f0804a4;
    
    public static int security_outline=0x7f0804a5;
    
    public static int selectable_item_bg=0x7f0804a6;
    
    public static int selectable_round_item_bg=0x7f0804a7;
    
    public static int selected_pre=0x7f0804a8;
    
    public static int selected_single=0x7f0804a9;
    
    public static int selector_kp_background=0x7f0804aa;
    
    public static int send=0x7f0804ab;
    
    public static int send_email=0x7f0804ac;
    
    public static int send_email_file_bg=0x7f0804ad;
    
    public static int send_email_is_contact_oval=0x7f0804ae;
    
    public static int send_email_not_contact_oval=0x7f0804af;
    
    public static int set_up_2fa=0x7f0804b0;
    
    public static int settings=0x7f0804b1;
    
    public static int shake_to_report_a_problem=0x7f0804b2;
    
    public static int shape_rectangle_dkim=0x7f0804b3;
    
    public static int shape_rectangle_e8ebfd=0x7f0804b4;
    
    public static int share=0x7f0804b5;
    
    public static int share_screen=0x7f0804b6;
    
    public static int share_target_divider=0x7f0804b7;
    
    public static int sms=0x7f0804b8;
    
    public static int sms_contact_name_oval=0x7f0804b9;
    
    public static int sms_locker=0x7f0804ba;
    
    public static int sms_phonumber_oval=0x7f0804bb;
    
    public static int source_direct_staff=0x7f0804bc;
    
    public static int source_omnichannel=0x7f0804bd;
    
    public static int source_tag=0x7f0804be;
    
    public static int source_virtual_number=0x7f0804bf;
    
    public static int staff_list=0x7f0804c1;
    
    public static int status_active_icon=0x7f0804c2;
    
    public static int status_icon_white_bg=0x7f0804c3;
    
    public static int status_inactive_icon=0x7f0804c4;
    
    public static int tag_bg=0x7f0804c6;
    
    public static int tag_bg_fifty_black=0x7f0804c7;
    
    public static int tag_list_divider=0x7f0804c8;
    
    public static int text_cursor=0x7f0804ca;
    
    public static int textview_fadeout_bg=0x7f0804cb;
    
    public static int ticket=0x7f0804cc;
    
    public static int toast_background_dark=0x7f0804cd;
    
    public static int toast_background_inset=0x7f0804ce;
    
    public static int transfer=0x7f0804d1;
    
    public static int transfer_arrow=0x7f0804d2;
    
    public static int transfer_user=0x7f0804d3;
    
    public static int unfold_more=0x7f0804e7;
    
    public static int unmute=0x7f0804e8;
    
    public static int unread_indicator_bg=0x7f0804e9;
    
    public static int unread_indicator_consecutive_bg=0x7f0804ea;
    
    public static int unread_mention_indicator_bg=0x7f0804eb;
    
    public static int upgrade=0x7f0804ec;
    
    public static int upload=0x7f0804ed;
    
    public static int upload_media_inner=0x7f0804ee;
    
    public static int user_01=0x7f0804f3;
    
    public static int verification_failed=0x7f0804f4;
    
    public static int verification_success=0x7f0804f5;
    
    public static int video=0x7f0804f6;
    
    public static int video_with_alert=0x7f0804f7;
    
    public static int view_top_shadow=0x7f0804f8;
    
    public static int visitor_journey=0x7f0804f9;
    
    public static int voicemail=0x7f0804fa;
    
    public static int warm_transfer=0x7f0804fb;
    
    public static int warning_fill=0x7f0804fc;
    
    public static int welcome=0x7f0804fd;
    
    public static int widget_red_dot=0x7f0804fe;
    
    public static int widget_red_dot_background=0x7f0804ff;
    
    public static int work=0x7f080500;
    
    public static int workspace_filter_button_background=0x7f080501;
    
    public static int workspace_filter_button_focus_background=0x7f080502;
    
    private drawable() {}
  }
  public static final class id {
    public static int accentuate_dark=0x7f0a0010;
    
    public static int action=0x7f0a0032;
    
    public static int action_align_center=0x7f0a0037;
    
    public static int action_align_left=0x7f0a0038;
    
    public static int action_align_right=0x7f0a0039;
    
    public static int action_bar_container=0x7f0a003c;
    
    public static int action_bold=0x7f0a0041;
    
    public static int action_container=0x7f0a0042;
    
    public static int action_im=0x7f0a0045;
    
    public static int action_insert_bullets=0x7f0a0047;
    
    public static int action_insert_link=0x7f0a0048;
    
    public static int action_insert_numbers=0x7f0a0049;
    
    public static int action_italic=0x7f0a004a;
    
    public static int action_onnet=0x7f0a0050;
    
    public static int action_set_font=0x7f0a0051;
    
    public static int action_strikethrough=0x7f0a0052;
    
    public static int action_underline=0x7f0a0054;
    
    public static int action_video_call=0x7f0a0055;
    
    public static int add=0x7f0a0059;
    
    public static int addButton=0x7f0a005a;
    
    public static int add_display_name_layout=0x7f0a005b;
    
    public static int add_email=0x7f0a005c;
    
    public static int add_personal_number_btn=0x7f0a005d;
    
    public static int add_phone=0x7f0a005e;
    
    public static int add_social_media=0x7f0a005f;
    
    public static int address_group=0x7f0a0060;
    
    public static int alert=0x7f0a0063;
    
    public static int always=0x7f0a0069;
  }
}
