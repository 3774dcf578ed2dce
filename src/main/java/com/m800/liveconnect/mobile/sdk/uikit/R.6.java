package com.m800.liveconnect.mobile.sdk.uikit;

public final class R {

    public static final class string {
        public static int lc_call_log_status = 0x7f13150f;

        public static int lc_call_log_summary_header_title = 0x7f131510;

        public static int lc_call_log_title = 0x7f131511;

        public static int lc_call_log_totalDuration = 0x7f131512;

        public static int lc_call_log_visitor_title = 0x7f131513;

        public static int lc_call_not_reachable = 0x7f131514;

        public static int lc_call_noti_recordingSaved = 0x7f131515;

        public static int lc_call_noti_recordingStated = 0x7f131516;

        public static int lc_call_route_audio = 0x7f131517;

        public static int lc_call_route_bluetooth = 0x7f131518;

        public static int lc_call_route_headphone = 0x7f131519;

        public static int lc_call_route_speaker = 0x7f13151a;

        public static int lc_call_signal_no_network = 0x7f13151b;

        public static int lc_call_signal_poor_network = 0x7f13151c;

        public static int lc_call_simulation_dialog_msg = 0x7f13151d;

        public static int lc_call_simulation_dialog_title = 0x7f13151e;

        public static int lc_call_statusNoConnection = 0x7f13151f;

        public static int lc_call_switch_engagementMode = 0x7f131520;

        public static int lc_call_tester_description = 0x7f131521;

        public static int lc_call_text_statusAbandoned = 0x7f131522;

        public static int lc_call_text_statusCallCanceled = 0x7f131523;

        public static int lc_call_text_statusCallDeclined = 0x7f131524;

        public static int lc_call_text_statusCallEndedByUser = 0x7f131525;

        public static int lc_call_text_statusCallMissed = 0x7f131526;

        public static int lc_call_text_statusCalling = 0x7f131527;

        public static int lc_call_text_statusFailedToConnect = 0x7f131528;

        public static int lc_call_text_statusIncomingAudioCall = 0x7f131529;

        public static int lc_call_text_statusIncomingConfCall = 0x7f13152a;

        public static int lc_call_text_statusIncomingVideoCall = 0x7f13152b;

        public static int lc_call_text_statusNoAnswer = 0x7f13152c;

        public static int lc_call_text_status_forwarded = 0x7f13152d;

        public static int lc_call_text_tollFreeTitle = 0x7f13152e;

        public static int lc_call_title_callSetting = 0x7f13152f;

        public static int lc_call_title_dialpad = 0x7f131530;

        public static int lc_call_title_engagementNumber = 0x7f131531;

        public static int lc_call_to_conference_room_description = 0x7f131532;

        public static int lc_call_toast_recordingFail_storage_message = 0x7f131533;

        public static int lc_call_transfer_blind_title = 0x7f131534;

        public static int lc_call_transfer_failed = 0x7f131535;

        public static int lc_call_transfer_success = 0x7f131536;

        public static int lc_call_transfer_transferring = 0x7f131537;

        public static int lc_call_transfer_warm_title = 0x7f131538;

        public static int lc_call_transferring_title = 0x7f131539;

        public static int lc_call_unexpectedError = 0x7f13153a;

        public static int lc_call_unreachable_reason_404 = 0x7f13153b;

        public static int lc_call_unreachable_reason_480 = 0x7f13153c;

        public static int lc_call_unreachable_title_404 = 0x7f13153d;

        public static int lc_call_unreachable_title_480 = 0x7f13153e;

        public static int lc_call_warning_failedToCall = 0x7f13153f;

        public static int lc_callee_is_busy = 0x7f131540;

        public static int lc_callerId_text_autoSelect = 0x7f131541;

        public static int lc_caller_id_empty = 0x7f131542;

        public static int lc_callerid_other_number_header = 0x7f131543;

        public static int lc_callerid_suggested_number_header = 0x7f131544;

        public static int lc_callkit_functionality_changed = 0x7f131545;

        public static int lc_cellButton_title_delete_space = 0x7f131546;

        public static int lc_cellButton_title_leave_space = 0x7f131547;

        public static int lc_cellButton_title_transfer_ownership = 0x7f131548;

        public static int lc_cell_title_member = 0x7f131549;

        public static int lc_changePassword_dialog_failMessage = 0x7f13154a;

        public static int lc_changePassword_dialog_successMessage = 0x7f13154b;

        public static int lc_changePassword_text_enterNewPassword = 0x7f13154c;

        public static int lc_changePassword_text_instruction = 0x7f13154d;

        public static int lc_changePassword_text_lowercaseRule = 0x7f13154e;

        public static int lc_changePassword_text_newPassword = 0x7f13154f;

        public static int lc_changePassword_text_oldPassword = 0x7f131550;

        public static int lc_changePassword_text_oneNumberRule = 0x7f131551;

        public static int lc_changePassword_text_passwordNotMatchError = 0x7f131552;

        public static int lc_changePassword_text_reenterPassword = 0x7f131553;

        public static int lc_changePassword_text_stringLimitRule = 0x7f131554;

        public static int lc_changePassword_text_successTitle = 0x7f131555;

        public static int lc_changePassword_text_title = 0x7f131556;

        public static int lc_changePassword_text_wrongPasswordError = 0x7f131557;

        public static int lc_change_email_address_description = 0x7f131558;

        public static int lc_change_email_address_title = 0x7f131559;

        public static int lc_change_email_title = 0x7f13155a;

        public static int lc_change_share_link_setting_text = 0x7f13155b;

        public static int lc_changelog_changeContactValue = 0x7f13155c;

        public static int lc_changelog_changedValue = 0x7f13155d;

        public static int lc_changelog_contactShareWith = 0x7f13155e;

        public static int lc_changelog_effectedContact = 0x7f13155f;

        public static int lc_changelog_linkSalesforce = 0x7f131560;

        public static int lc_changelog_linkSalesforce_share = 0x7f131561;

        public static int lc_changelog_linkedContact = 0x7f131562;

        public static int lc_changelog_newValue = 0x7f131563;

        public static int lc_changelog_profileChangeLog = 0x7f131564;

        public static int lc_changelog_sfContactLinked = 0x7f131565;

        public static int lc_changelog_shareContactWith = 0x7f131566;

        public static int lc_changelog_title_onlyLatest = 0x7f131567;

        public static int lc_changelog_transferOwnership = 0x7f131568;

        public static int lc_changelog_unlinkSalesforce = 0x7f131569;

        public static int lc_changelog_unlinkSalesforce_share = 0x7f13156a;

        public static int lc_changelog_unlinkedContact = 0x7f13156b;

        public static int lc_changelog_unshareContactWith = 0x7f13156c;

        public static int lc_chat_advanced_unavailable_bubble_content = 0x7f13156d;

        public static int lc_chat_advanced_unavailable_bubble_title = 0x7f13156e;

        public static int lc_chat_button_createSpace = 0x7f13156f;

        public static int lc_chat_button_makeCall = 0x7f131570;

        public static int lc_chat_button_terminateInquiry = 0x7f131571;

        public static int lc_chat_camera_indication = 0x7f131572;

        public static int lc_chat_camera_title = 0x7f131573;

        public static int lc_chat_conference_call_panel_text = 0x7f131574;

        public static int lc_chat_edit_error_content = 0x7f131575;

        public static int lc_chat_edit_error_title = 0x7f131576;

        public static int lc_chat_edit_timeout_hint = 0x7f131577;

        public static int lc_chat_mute_bottom_sheet_mute = 0x7f131578;

        public static int lc_chat_mute_bottom_sheet_title = 0x7f131579;

        public static int lc_chat_mute_bottom_sheet_unmute = 0x7f13157a;

        public static int lc_chat_pin_message_success = 0x7f13157b;

        public static int lc_chat_reply_last_email = 0x7f13157c;

        public static int lc_chat_reply_too_many_reply_dialog_confirm = 0x7f13157d;

        public static int lc_chat_reply_too_many_reply_dialog_content = 0x7f13157e;

        public static int lc_chat_reply_too_many_reply_dialog_title = 0x7f13157f;

        public static int lc_chat_room_minimize_room_btn_title = 0x7f131580;

        public static int lc_chat_room_setting = 0x7f131581;

        public static int lc_chat_sms_insert_numbers_header_personal_number = 0x7f131582;

        public static int lc_chat_sms_insert_numbers_header_service_number = 0x7f131583;

        public static int lc_chat_sms_insert_numbers_title = 0x7f131584;

        public static int lc_chat_sms_insert_weblinks_header_broadcast_tag_link = 0x7f131585;

        public static int lc_chat_sms_insert_weblinks_header_direct_personal_link = 0x7f131586;

        public static int lc_chat_sms_insert_weblinks_header_email_link = 0x7f131587;

        public static int lc_chat_sms_insert_weblinks_header_facebook_link = 0x7f131588;

        public static int lc_chat_sms_insert_weblinks_header_line_link = 0x7f131589;

        public static int lc_chat_sms_insert_weblinks_header_wechat_link = 0x7f13158a;

        public static int lc_chat_sms_insert_weblinks_header_whatsapp_link = 0x7f13158b;

        public static int lc_chat_sms_insert_weblinks_title = 0x7f13158c;

        public static int lc_chat_sms_invalid_mobile_number_text = 0x7f13158d;

        public static int lc_chat_sms_log_header_detail_information = 0x7f13158e;

        public static int lc_chat_sms_log_info_characters_sms = 0x7f13158f;

        public static int lc_chat_sms_log_info_delivery_time = 0x7f131590;

        public static int lc_chat_sms_log_title = 0x7f131591;

        public static int lc_chat_sms_receiver_not_mobile_number = 0x7f131592;

        public static int lc_chat_sms_select_receiver_number_title = 0x7f131593;

        public static int lc_chat_sms_select_sender_id_header_other_numbers = 0x7f131594;

        public static int lc_chat_sms_select_sender_id_header_suggested_number = 0x7f131595;

        public static int lc_chat_sms_select_sender_id_title = 0x7f131596;

        public static int lc_chat_sms_send_sms_confirm_chars_count = 0x7f131597;

        public static int lc_chat_sms_send_sms_confirm_content = 0x7f131598;

        public static int lc_chat_sms_send_sms_confirm_receiver_umber = 0x7f131599;

        public static int lc_chat_sms_send_sms_confirm_sender_id = 0x7f13159a;

        public static int lc_chat_sms_send_sms_confirm_title = 0x7f13159b;

        public static int lc_chat_sms_send_sms_error_insufficient_balance_admin_content = 0x7f13159c;

        public static int lc_chat_sms_send_sms_error_insufficient_balance_agent_content = 0x7f13159d;

        public static int lc_chat_sms_send_sms_error_insufficient_balance_title = 0x7f13159e;

        public static int lc_chat_sms_send_sms_error_no_receiver_number = 0x7f13159f;

        public static int lc_chat_sms_send_sms_error_no_sender_and_receiver_number = 0x7f1315a0;

        public static int lc_chat_sms_send_sms_error_no_sender_number = 0x7f1315a1;

        public static int lc_chat_sms_valid_us_number_warning_text = 0x7f1315a2;

        public static int lc_chat_thread_also_send_to_original_room = 0x7f1315a3;

        public static int lc_chat_thread_message_in_original_room = 0x7f1315a4;

        public static int lc_chat_thread_view_thread = 0x7f1315a5;

        public static int lc_chat_unpin_message_success = 0x7f1315a6;

        public static int lc_chat_unsupported_bubble_content = 0x7f1315a7;

        public static int lc_chat_unsupported_bubble_title = 0x7f1315a8;

        public static int lc_chat_unsupported_dialog_content_email_contain_valid = 0x7f1315a9;

        public static int lc_chat_unsupported_dialog_content_email_invalid = 0x7f1315aa;

        public static int lc_chat_unsupported_dialog_content_line_contain_valid = 0x7f1315ab;

        public static int lc_chat_unsupported_dialog_content_line_invalid = 0x7f1315ac;

        public static int lc_chat_unsupported_dialog_content_partial = 0x7f1315ad;

        public static int lc_chat_unsupported_dialog_content_wechat_contain_valid = 0x7f1315ae;

        public static int lc_chat_unsupported_dialog_content_wechat_invalid = 0x7f1315af;

        public static int lc_chat_unsupported_dialog_content_whatsapp_contain_valid = 0x7f1315b0;

        public static int lc_chat_unsupported_dialog_content_whatsapp_invalid = 0x7f1315b1;

        public static int lc_chat_unsupported_dialog_content_woztell_facebook_invalid = 0x7f1315b2;

        public static int lc_chat_unsupported_dialog_content_woztell_instagram_invalid = 0x7f1315b3;

        public static int lc_chat_unsupported_dialog_content_woztell_whatsapp_invalid = 0x7f1315b4;

        public static int lc_chat_unsupported_dialog_title = 0x7f1315b5;

        public static int lc_chat_unsupported_size_dialog_content_line_invalid = 0x7f1315b6;

        public static int lc_chatbot_info_allLanguage = 0x7f1315b7;

        public static int lc_chatbot_info_allLocation = 0x7f1315b8;

        public static int lc_chatbot_type_dialogflow = 0x7f1315b9;

        public static int lc_chatbot_type_qnamaker = 0x7f1315ba;

        public static int lc_chatbot_type_sanuker = 0x7f1315bb;

        public static int lc_chatroomInfo_text_contactSetting = 0x7f1315bc;

        public static int lc_chatroomInfo_text_preChatInfo = 0x7f1315bd;

        public static int lc_chatroom_agent_left_conversation_text = 0x7f1315be;

        public static int lc_chatroom_callLog_videoRecording = 0x7f1315bf;

        public static int lc_chatroom_close_inquiry_close = 0x7f1315c0;

        public static int lc_chatroom_close_inquiry_youCan = 0x7f1315c1;

        public static int lc_chatroom_conference_invited_join = 0x7f1315c2;

        public static int lc_chatroom_conference_invited_join_with_topic = 0x7f1315c3;

        public static int lc_chatroom_conference_startedAt_info = 0x7f1315c4;

        public static int lc_chatroom_conference_system_members_infotext = 0x7f1315c5;

        public static int lc_chatroom_conference_system_members_infotext_invite = 0x7f1315c6;

        public static int lc_chatroom_conference_system_members_infotext_invites = 0x7f1315c7;

        public static int lc_chatroom_conference_system_members_infotext_join = 0x7f1315c8;

        public static int lc_chatroom_conference_system_members_infotext_joins = 0x7f1315c9;

        public static int lc_chatroom_followup_dialog_cancel_but_title = 0x7f1315ca;

        public static int lc_chatroom_followup_dialog_confirm_but_title = 0x7f1315cb;

        public static int lc_chatroom_followup_dialog_title = 0x7f1315cc;

        public static int lc_chatroom_info_notification_setting_customization_details_disclosure_right_detail_text_option_short_desc_title_notify_all = 0x7f1315cd;

        public static int lc_chatroom_info_sync_sf_title = 0x7f1315ce;

        public static int lc_chatroom_info_third_party_integration_header = 0x7f1315cf;

        public static int lc_chatroom_information_nav_title = 0x7f1315d0;

        public static int lc_chatroom_inquiry_transferring_dialog_message = 0x7f1315d1;

        public static int lc_chatroom_inquiry_transferring_dialog_title = 0x7f1315d2;

        public static int lc_chatroom_join_space = 0x7f1315d3;

        public static int lc_chatroom_join_space_msg = 0x7f1315d4;

        public static int lc_chatroom_message_select = 0x7f1315d5;

        public static int lc_chatroom_message_selected_document = 0x7f1315d6;

        public static int lc_chatroom_see_more = 0x7f1315d7;

        public static int lc_chatroom_select_weblinks_title = 0x7f1315d8;

        public static int lc_chatroom_text_channel = 0x7f1315d9;

        public static int lc_chatroom_toolbar_title_direct_inquiry_text = 0x7f1315da;

        public static int lc_chatroom_toolbar_title_engagement_inquiry_text = 0x7f1315db;

        public static int lc_chatroom_visitor_navigation_more_button_title = 0x7f1315dc;

        public static int lc_chinaSMS_learnmore_description = 0x7f1315dd;

        public static int lc_cli_button_addMyCLI = 0x7f1315de;

        public static int lc_cli_button_addPersonalCLI = 0x7f1315df;

        public static int lc_cli_button_addServiceCLI = 0x7f1315e0;

        public static int lc_cli_button_deleteNumber = 0x7f1315e1;

        public static int lc_cli_dialog_callerIdUnavailable_message = 0x7f1315e2;

        public static int lc_cli_dialog_callerIdUnavailable_title = 0x7f1315e3;

        public static int lc_cli_dialog_hint_no_callerId = 0x7f1315e4;

        public static int lc_cli_dialog_setCallerIdMessage = 0x7f1315e5;

        public static int lc_cli_dialog_setCallerIdTitle = 0x7f1315e6;

        public static int lc_cli_header_callerDisplayNumber = 0x7f1315e7;

        public static int lc_cli_header_callerMyNumber = 0x7f1315e8;

        public static int lc_cli_header_callerServiceNumber = 0x7f1315e9;

        public static int lc_cli_header_personalCallerDisplayNumber = 0x7f1315ea;

        public static int lc_cli_message_deleteNumber = 0x7f1315eb;

        public static int lc_cli_setup_caller_id_text = 0x7f1315ec;

        public static int lc_cli_title_CLIInfo = 0x7f1315ed;

        public static int lc_cli_title_myNumberInfo = 0x7f1315ee;

        public static int lc_cli_title_serviceNumberInfo = 0x7f1315ef;

        public static int lc_click_to_create_engagement_room_title = 0x7f1315f0;

        public static int lc_close_auth_additionally = 0x7f1315f1;

        public static int lc_close_inquiry_fail_alert_description = 0x7f1315f2;

        public static int lc_close_inquiry_fail_alert_title = 0x7f1315f3;

        public static int lc_commen_text_note = 0x7f1315f4;

        public static int lc_common_back_to_settings = 0x7f1315f5;

        public static int lc_common_background_service = 0x7f1315f6;

        public static int lc_common_call_ended = 0x7f1315f7;

        public static int lc_common_call_failed = 0x7f1315f8;

        public static int lc_common_call_in = 0x7f1315f9;

        public static int lc_common_call_missed = 0x7f1315fa;

        public static int lc_common_call_out = 0x7f1315fb;

        public static int lc_common_chatroom = 0x7f1315fc;

        public static int lc_common_close_room = 0x7f1315fd;

        public static int lc_common_contact_syncing = 0x7f1315fe;

        public static int lc_common_direction = 0x7f1315ff;

        public static int lc_common_disable = 0x7f131600;

        public static int lc_common_enable = 0x7f131601;

        public static int lc_common_join = 0x7f131602;

        public static int lc_common_joined = 0x7f131603;

        public static int lc_common_learn_more = 0x7f131604;

        public static int lc_common_login_fail = 0x7f131605;

        public static int lc_common_moreOptions = 0x7f131606;

        public static int lc_common_next_time = 0x7f131607;

        public static int lc_common_no_connection = 0x7f131608;

        public static int lc_common_notice = 0x7f131609;

        public static int lc_common_pricing = 0x7f13160a;

        public static int lc_common_security_title = 0x7f13160b;

        public static int lc_common_see_more = 0x7f13160c;

        public static int lc_common_see_more_detail = 0x7f13160d;

        public static int lc_common_setupLater = 0x7f13160e;

        public static int lc_common_text_Conference_Call = 0x7f13160f;

        public static int lc_common_text_Days = 0x7f131610;

        public static int lc_common_text_NoNetwork = 0x7f131611;

        public static int lc_common_text_OK = 0x7f131612;

        public static int lc_common_text_PoorNetwork = 0x7f131613;

        public static int lc_common_text_Reconnecting = 0x7f131614;

        public static int lc_common_text_access_rule_change = 0x7f131615;

        public static int lc_common_text_action_failed = 0x7f131616;

        public static int lc_common_text_activated = 0x7f131617;

        public static int lc_common_text_activity = 0x7f131618;

        public static int lc_common_text_add = 0x7f131619;

        public static int lc_common_text_address = 0x7f13161a;

        public static int lc_common_text_all = 0x7f13161b;

        public static int lc_common_text_all_omnichannel = 0x7f13161c;

        public static int lc_common_text_always = 0x7f13161d;

        public static int lc_common_text_anniversary = 0x7f13161e;

        public static int lc_common_text_ask = 0x7f13161f;

        public static int lc_common_text_at = 0x7f131620;

        public static int lc_common_text_audio_note = 0x7f131621;

        public static int lc_common_text_avatar = 0x7f131622;

        public static int lc_common_text_birthday = 0x7f131623;

        public static int lc_common_text_bot = 0x7f131624;

        public static int lc_common_text_browser = 0x7f131625;

        public static int lc_common_text_busy = 0x7f131626;

        public static int lc_common_text_by = 0x7f131627;

        public static int lc_common_text_callee = 0x7f131628;

        public static int lc_common_text_camera = 0x7f131629;

        public static int lc_common_text_cancel = 0x7f13162a;

        public static int lc_common_text_cancel_call = 0x7f13162b;

        public static int lc_common_text_cancelled = 0x7f13162c;

        public static int lc_common_text_chat = 0x7f13162d;

        public static int lc_common_text_cli = 0x7f13162e;

        public static int lc_common_text_close = 0x7f13162f;

        public static int lc_common_text_comingSoon = 0x7f131630;

        public static int lc_common_text_conference_call = 0x7f131631;

        public static int lc_common_text_confirm = 0x7f131632;

        public static int lc_common_text_connect = 0x7f131633;

        public static int lc_common_text_connect_later = 0x7f131634;

        public static int lc_common_text_connected = 0x7f131635;

        public static int lc_common_text_connecting = 0x7f131636;

        public static int lc_common_text_contact = 0x7f131637;

        public static int lc_common_text_country = 0x7f131638;

        public static int lc_common_text_create = 0x7f131639;

        public static int lc_common_text_create_space = 0x7f13163a;

        public static int lc_common_text_customer = 0x7f13163b;

        public static int lc_common_text_customerLevel = 0x7f13163c;

        public static int lc_common_text_days = 0x7f13163d;

        public static int lc_common_text_delete = 0x7f13163e;

        public static int lc_common_text_deleted = 0x7f13163f;

        public static int lc_common_text_deny = 0x7f131640;

        public static int lc_common_text_detail = 0x7f131641;

        public static int lc_common_text_device = 0x7f131642;

        public static int lc_common_text_discard = 0x7f131643;

        public static int lc_common_text_disconnected = 0x7f131644;

        public static int lc_common_text_document = 0x7f131645;

        public static int lc_common_text_done = 0x7f131646;

        public static int lc_common_text_download = 0x7f131647;

        public static int lc_common_text_dynamics = 0x7f131648;

        public static int lc_common_text_edit = 0x7f131649;

        public static int lc_common_text_edited = 0x7f13164a;

        public static int lc_common_text_email = 0x7f13164b;

        public static int lc_common_text_email_not_verified = 0x7f13164c;

        public static int lc_common_text_email_title = 0x7f13164d;

        public static int lc_common_text_engagement = 0x7f13164e;

        public static int lc_common_text_error = 0x7f13164f;

        public static int lc_common_text_errorMessage = 0x7f131650;

        public static int lc_common_text_facebook = 0x7f131651;

        public static int lc_common_text_failed = 0x7f131652;

        public static int lc_common_text_fileNotFound = 0x7f131653;

        public static int lc_common_text_files = 0x7f131654;

        public static int lc_common_text_forward_from = 0x7f131655;

        public static int lc_common_text_from = 0x7f131656;

        public static int lc_common_text_grayTermsAndPrivacy = 0x7f131657;

        public static int lc_common_text_host = 0x7f131658;

        public static int lc_common_text_hubspot = 0x7f131659;

        public static int lc_common_text_inDays = 0x7f13165a;

        public static int lc_common_text_inquiry = 0x7f13165b;

        public static int lc_common_text_invite_later = 0x7f13165c;

        public static int lc_common_text_journey = 0x7f13165d;

        public static int lc_common_text_keep = 0x7f13165e;

        public static int lc_common_text_label = 0x7f13165f;

        public static int lc_common_text_leave = 0x7f131660;

        public static int lc_common_text_line = 0x7f131661;

        public static int lc_common_text_linkedin = 0x7f131662;

        public static int lc_common_text_logout = 0x7f131663;

        public static int lc_common_text_message = 0x7f131664;

        public static int lc_common_text_mfa_logout = 0x7f131665;

        public static int lc_common_text_minute = 0x7f131666;

        public static int lc_common_text_missedInquiry = 0x7f131667;

        public static int lc_common_text_mobile = 0x7f131668;

        public static int lc_common_text_more = 0x7f131669;

        public static int lc_common_text_moreDetail = 0x7f13166a;

        public static int lc_common_text_name = 0x7f13166b;

        public static int lc_common_text_never = 0x7f13166c;

        public static int lc_common_text_new_space = 0x7f13166d;

        public static int lc_common_text_next = 0x7f13166e;

        public static int lc_common_text_no = 0x7f13166f;

        public static int lc_common_text_noResult = 0x7f131670;

        public static int lc_common_text_no_activity = 0x7f131671;

        public static int lc_common_text_no_network_retry = 0x7f131672;
    }
}
