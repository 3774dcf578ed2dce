package com.m800.liveconnect.mobile.sdk.uikit;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Holds two nested lookup tables used by the data binding mapper: one maps layout resource
 * keys to layout ids, the other maps binding variable ids to their names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static class InnerLayoutIdLookup {
    /**
     * Keys are "layout/<name>_0" strings and values are layout resource ids, so a lookup by a
     * layout's tag string yields the id to inflate; a missing key yields null from get, not an
     * exception.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(527);
    
    /**
     * This method is only ever a populator: no static initializer in this class calls it, so sKeys
     * stays empty until something invokes it, and calling it twice only overwrites the same
     * entries.
     */
    private static void internalPopulateLayoutIdLookup1() {
      // Each put must pair a key with the layout of the same name; a mismatched pair would bind a
      // layout under another layout's tag without any error.
      InnerLayoutIdLookup.sKeys.put("layout/qr_scanner_result_bottom_dialog_0", R.layout.qr_scanner_result_bottom_dialog);
      InnerLayoutIdLookup.sKeys.put("layout/rating_item_select_0", R.layout.rating_item_select);
      InnerLayoutIdLookup.sKeys.put("layout/reminder_bar_0", R.layout.reminder_bar);
      InnerLayoutIdLookup.sKeys.put("layout/sales_force_disconnect_bar_0", R.layout.sales_force_disconnect_bar);
      InnerLayoutIdLookup.sKeys.put("layout/send_email_file_list_item_0", R.layout.send_email_file_list_item);
      InnerLayoutIdLookup.sKeys.put("layout/service_suspended_fragment_0", R.layout.service_suspended_fragment);
      InnerLayoutIdLookup.sKeys.put("layout/share_link_settings_item_0", R.layout.share_link_settings_item);
      InnerLayoutIdLookup.sKeys.put("layout/share_target_0", R.layout.share_target);
      InnerLayoutIdLookup.sKeys.put("layout/staff_list_item_0", R.layout.staff_list_item);
      InnerLayoutIdLookup.sKeys.put("layout/staff_profile_main_content_0", R.layout.staff_profile_main_content);
      InnerLayoutIdLookup.sKeys.put("layout/survey_type_phone_0", R.layout.survey_type_phone);
      InnerLayoutIdLookup.sKeys.put("layout/survey_type_text_0", R.layout.survey_type_text);
      InnerLayoutIdLookup.sKeys.put("layout/tag_list_item_0", R.layout.tag_list_item);
      InnerLayoutIdLookup.sKeys.put("layout/toolbar_0", R.layout.toolbar);
      InnerLayoutIdLookup.sKeys.put("layout/toolbar_chat_0", R.layout.toolbar_chat);
      InnerLayoutIdLookup.sKeys.put("layout/toolbar_media_pager_0", R.layout.toolbar_media_pager);
      InnerLayoutIdLookup.sKeys.put("layout/toolbar_search_0", R.layout.toolbar_search);
      InnerLayoutIdLookup.sKeys.put("layout/upgrade_bar_0", R.layout.upgrade_bar);
      InnerLayoutIdLookup.sKeys.put("layout/upgrade_bar_call_0", R.layout.upgrade_bar_call);
      InnerLayoutIdLookup.sKeys.put("layout/upgrade_bar_layout_0", R.layout.upgrade_bar_layout);
      InnerLayoutIdLookup.sKeys.put("layout/verify_email_fragment_0", R.layout.verify_email_fragment);
      InnerLayoutIdLookup.sKeys.put("layout/video_player_0", R.layout.video_player);
      InnerLayoutIdLookup.sKeys.put("layout/view_m800_alert_0", R.layout.view_m800_alert);
      InnerLayoutIdLookup.sKeys.put("layout/workspace_filter_button_item_0", R.layout.workspace_filter_button_item);
      InnerLayoutIdLookup.sKeys.put("layout/workspace_item_inquiry_0", R.layout.workspace_item_inquiry);
      InnerLayoutIdLookup.sKeys.put("layout/workspace_item_search_0", R.layout.workspace_item_search);
      InnerLayoutIdLookup.sKeys.put("layout/workspace_public_space_button_item_0", R.layout.workspace_public_space_button_item);
    }
  }

  private static class InnerBrLookup {
    /**
     * Indices run densely from 0 to 72, so the capacity of 73 holds every entry without the array
     * growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(73);
    static {
      // Index 0 holds "_all", kept apart from every real variable name so that id 0 is never
      // mistaken for a single variable.
      InnerBrLookup.sKeys.put(0, "_all");
      // Puts go in ascending key order, which lets SparseArray append each entry at the end
      // instead of shifting earlier ones.
      InnerBrLookup.sKeys.put(1, "avatarStatus");
      InnerBrLookup.sKeys.put(2, "avatarUrl");
      InnerBrLookup.sKeys.put(3, "backgroundColor");
      InnerBrLookup.sKeys.put(4, "baseFragment");
      InnerBrLookup.sKeys.put(5, "callController");
      InnerBrLookup.sKeys.put(6, "callInfo1");
      InnerBrLookup.sKeys.put(7, "callInfo2");
      InnerBrLookup.sKeys.put(8, "callSignal1");
      InnerBrLookup.sKeys.put(9, "callSignal2");
      InnerBrLookup.sKeys.put(10, "callerId");
      InnerBrLookup.sKeys.put(11, "canSetting");
      InnerBrLookup.sKeys.put(12, "checked");
      InnerBrLookup.sKeys.put(13, "conferenceSettingsInfo");
      InnerBrLookup.sKeys.put(14, "content");
      InnerBrLookup.sKeys.put(15, "count");
      InnerBrLookup.sKeys.put(16, "currentRole");
      InnerBrLookup.sKeys.put(17, "data");
      InnerBrLookup.sKeys.put(18, "description");
      InnerBrLookup.sKeys.put(19, "displayName");
      InnerBrLookup.sKeys.put(20, "enable");
      InnerBrLookup.sKeys.put(21, "enableCount");
      InnerBrLookup.sKeys.put(22, "enableTitleAndMessage");
      // "error_msg" and "errorMsg" are distinct entries with separate ids; neither replaces the
      // other, since the table is keyed by number, not by name.
      InnerBrLookup.sKeys.put(23, "errorMsg");
      InnerBrLookup.sKeys.put(24, "errorText");
      InnerBrLookup.sKeys.put(25, "error_msg");
      InnerBrLookup.sKeys.put(26, "hideDivider");
      InnerBrLookup.sKeys.put(27, "hint");
      InnerBrLookup.sKeys.put(28, "iconUrl");
      InnerBrLookup.sKeys.put(29, "input");
      InnerBrLookup.sKeys.put(30, "isConflict");
      InnerBrLookup.sKeys.put(31, "isDarkMode");
      InnerBrLookup.sKeys.put(32, "isDetail");
      InnerBrLookup.sKeys.put(33, "isDisable");
      InnerBrLookup.sKeys.put(34, "isEngagement");
      InnerBrLookup.sKeys.put(35, "isError");
      InnerBrLookup.sKeys.put(36, "isMasterSelected");
      InnerBrLookup.sKeys.put(37, "isNeedSeparateLine");
      InnerBrLookup.sKeys.put(38, "isParticipant");
      InnerBrLookup.sKeys.put(39, "isPrivate");
      InnerBrLookup.sKeys.put(40, "isRequired");
      InnerBrLookup.sKeys.put(41, "isSelected");
      InnerBrLookup.sKeys.put(42, "isSlaveSelected");
      InnerBrLookup.sKeys.put(43, "is_switch_on");
      InnerBrLookup.sKeys.put(44, "item_invalid");
      InnerBrLookup.sKeys.put(45, "item_visible");
      InnerBrLookup.sKeys.put(46, "language");
      InnerBrLookup.sKeys.put(47, "maxLength");
      InnerBrLookup.sKeys.put(48, "max_count");
      InnerBrLookup.sKeys.put(49, "name");
      InnerBrLookup.sKeys.put(50, "needRefresh");
      InnerBrLookup.sKeys.put(51, "participantData");
      InnerBrLookup.sKeys.put(52, "participantJoinStatus");
      InnerBrLookup.sKeys.put(53, "phoneNumber");
      InnerBrLookup.sKeys.put(54, "postfix");
      InnerBrLookup.sKeys.put(55, "resId");
      InnerBrLookup.sKeys.put(56, "select");
      InnerBrLookup.sKeys.put(57, "showArrow");
      InnerBrLookup.sKeys.put(58, "showDivider");
      InnerBrLookup.sKeys.put(59, "showSwitch");
      InnerBrLookup.sKeys.put(60, "show_delete");
      InnerBrLookup.sKeys.put(61, "show_error");
      InnerBrLookup.sKeys.put(62, "singleLine");
      InnerBrLookup.sKeys.put(63, "smsEnable");
      InnerBrLookup.sKeys.put(64, "staffName");
      InnerBrLookup.sKeys.put(65, "status1");
      InnerBrLookup.sKeys.put(66, "status2");
      InnerBrLookup.sKeys.put(67, "switchClickable");
      InnerBrLookup.sKeys.put(68, "text_value");
      InnerBrLookup.sKeys.put(69, "title");
      InnerBrLookup.sKeys.put(70, "total");
      InnerBrLookup.sKeys.put(71, "type");
      // Adding a variable means giving it the next free index; reusing an index would silently
      // replace the name already stored there.
      InnerBrLookup.sKeys.put(72, "viewModel");
    }
  }
}
