/*
 * Collects analytics event parameters into an Android Bundle through a chained Builder, and
 * supplies string enums and key constants for the values and keys that go in it. Callers fill a
 * Builder with put calls or setGroup, then call build, and read the result with toBundle. The
 * finished param keeps a reference to its Builder rather than a snapshot of it. Puts made on that
 * same Builder after build therefore still appear in later toBundle results. Each enum carries the
 * exact string written into the bundle, and only McSource can map values back to constants.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.analytics

import android.os.Bundle
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

/**
 * The constructor is private, so the only way to get an instance is Builder.build; the instance
 * holds the builder itself, and its bundle is read on every toBundle call.
 */
class M800AnalyticsParam private constructor(private val builder: Builder) {

  /**
   * Bundle.clone returns Object, hence the cast; the copy is shallow, so callers can add or remove
   * keys on the result without touching the builder's bundle, but mutable values stored inside are
   * shared.
   */
  fun toBundle(): Bundle {
    return builder.bundle.clone() as Bundle
  }

  /**
   * Each constant's value is the exact string sent, and case is kept as written: CTA_REPLY_BUTTON
   * sends "CTA_reply_button" and several WhatsApp entries use camelCase segments, so comparisons
   * must be case-sensitive.
   */
  enum class McSource(val value: String) {
    CHATROOM("chatroom"),
    CONTACT("contact"),
    MISSED_ENQUIRY("missed_enquiry"),
    CLOSED_ENQUIRY("closed_enquiry"),
    HANDLING_ENQUIRY("handling_enquiry"),
    CALL_LOG("call_log"),
    CONFERENCE_CALL_LOG("conference_call_log"),
    KEYPAD("keypad"),
    CALLS_ALL("calls_all"),
    CALLS_MISSED("calls_missed"),
    AUDIO_CONVERTED("audio_converted"),
    CONFERENCE_DIAL_OUT("conference_dial_out"),
    SPACE("space"),
    INSTANT("instant"),
    CALLKIT("callkit"),
    CALL_VIEW("call_view"),
    UNREAD_PANEL("unread_panel"),
    WORKSPACE("workspace"),
    NOTIFICATION("notification"),
    ENQUIRY_PANEL("enquiry_panel"),
    CONFERENCE("conference"),
    BOT_PROFILE("bot_profile"),
    ENQUIRY_OVERVIEW("enquiry_overview"),
    CHATROOM_INFORMATION("chatroom_information"),
    CUSTOMER_INFORMATION("customer_information"),
    ENQUIRY_INFORMATION("enquiry_information"),
    SWITCH_CHATROOM("switch_chatroom"),
    CTA_REPLY_BUTTON("CTA_reply_button"),
    CTA_REPLY_TEXT_BUTTON("CTA_reply_text_button"),
    OTHER_APPS("other_apps"),
    CREATE_CONTACT("create_contact"),
    EDIT_CONTACT("edit_contact"),
    SUGGESTION_CARD("suggestion_card"),
    CONTACT_PHONENUM_WHATSAPPENGAGE("contact_phoneNum_whatsappeEngage"),
    CONTACT_SOCIALMSG_WHATSAPPENGAGE("contact_socialMsg_whatsappEngage"),
    CUSTOMERINFO_PHONENUM_WHATSAPPENGAGE("customerInfo_phoneNum_whatsappEngage"),
    ENQOVERVIEW_PROFILENUM_WHATSAPPENGAGE("enqOverview_profileNum_whatsappEngage"),
    DIALPAD_WHATSAPPENGAGE("dialpad_whatsappEngage"),
    STAFF_NAME("staff_name"),
    TAG("tag"),
    NUMBER("number"),
    DIAL_PAD("dial_pad"),
    RECENT("recent");

    companion object {
      /**
       * Scans every constant in declaration order and returns the first whose value equals the
       * argument exactly; null or an unmatched string gives null, e.g. "keypad" gives KEYPAD while
       * "KEYPAD" gives null because the match is case-sensitive.
       */
      @JvmStatic
      fun fromValue(value: String?): McSource? {
        return values().firstOrNull { it.value == value }
      }

      /**
       * Several pages fold onto one source: STAFF_PROFILE, CONTACT, VISITOR_CONTACT and
       * NATIVE_CONTACT_PROFILE all give CONTACT. Page.CALL gives CALL_VIEW and Page.CONNECTION
       * gives WORKSPACE. Any page not listed yields null, so callers must handle the missing case
       * before writing KEY_MC_SOURCE.
       */
      @JvmStatic
      fun fromPage(page: Page): McSource? {
        return when (page) {
          Page.STAFF_PROFILE, Page.CONTACT, Page.VISITOR_CONTACT, Page.NATIVE_CONTACT_PROFILE -> CONTACT
          Page.KEYPAD -> KEYPAD
          Page.SPACE -> SPACE
          Page.CALL -> CALL_VIEW
          Page.CONNECTION -> WORKSPACE
          Page.INQUIRY_DETAIL -> ENQUIRY_OVERVIEW
          Page.CHATROOM_INFO -> CHATROOM_INFORMATION
          else -> null
        }
      }
    }
  }

  enum class EndBy(val value: String) {
    HOST("host"),
    CO_HOST("co_host"),
    SYSTEM("system")
  }

  enum class Status(val value: String) {
    SUCCESS("success"),
    FAIL("fail"),
    ERROR("error"),
    FORWARD("forward")
  }

  /**
   * The constant names are ENABLE and DISABLE but the values sent are "enabled" and "disabled";
   * MergeHistory follows the same form, while FilterLabelsIncludeNoLabels sends "enable" and
   * "disable", so the enums are not interchangeable.
   */
  enum class Recording(val value: String) {
    ENABLE("enabled"),
    DISABLE("disabled")
  }

  enum class Transferred(val value: String) {
    YES("yes"),
    NO("no")
  }

  enum class CallType(val value: String) {
    PASSCODE("passcode"),
    SMS("sms"),
    NONE("none"),
    ENQUIRY_DIRECT("enquiry_direct"),
    ENQUIRY_BROADCAST("enquiry_broadcast"),
    INTERNAL("internal"),
    TRANSFER("transfer")
  }

  /**
   * Values here are not unique: EDIT_CONTACT and CONTACT_LABEL_EDIT_CONTACT both send
   * "edit_contact", so the receiving side cannot tell them apart by the action string alone. No
   * reverse lookup exists for this enum.
   */
  enum class Action(val value: String) {
    //conference
    SHARE_SCREEN("share_screen"),
    ASSIGN_CO_HOST("assign_co_host"),
    REVOKE_CO_HOST("revoke_co_host"),
    BLOCK("block"),
    INVITE_STAFF("invite_staff"),
    INVITE_SMS("invite_sms"),
    INVITE_COPY("invite_copy"),
    INVITE_CALL_OUT("invite_call_out"),
    DISPLAY("display"),

    ATTACH_FILE("attach_file"),
    ADD_NUMBER("add_number"),
    ADD_WEB_LINK("add_weblink"),
    AUDIO_NOTE("audio_note"),
    CAMERA("camera"),
    FORWARD_MESSAGE("forward_message"),
    TRANSCRIPT("transcript"),
    SKIP("skip"),
    GET_STARTED("get_started"),
    ENQUIRY_SIMU("enquiry_simu"),
    CALL_SIMU("call_simu"),
    VIDEO_SIMU("video_simu"),
    JUMP_RELATE_ENQUIRY("jump_relate_enquiry"),
    CALL_CLICK("call_click"),
    HANGUP_CLICK("hangup_click"),
    CLICK_PIN_CHAT_ROOM_RECENT_LIST("click_pin_chatroom_recentlist"),

    //conference 1to1 call
    CONF_DIAL_OUT_CONTACT("conf-dialoutContact"),
    CONF_DIAL_OUT_KEYPAD("conf-dialoutKeypad"),
    CONF_INVITE_STAFF("conf-inviteStaff"),
    DIAL_OUT_CONTACT("dialoutContact"),
    DIAL_OUT_CONTACT_PRE_CALL_TO_CONF("dialoutContact_pre1to1"),
    DIAL_OUT_CONTACT_CALL_TO_CONF("dialoutContact_1to1"),
    DIAL_OUT_KEYPAD("keypad_1to1"),
    INVITE_STAFF_CALL_TO_CONF("invite_staff_1to1"),
    INVITE_STAFF_PRE_CALL_TO_CONF("invite_staff_pre1to1"),

    // chat actions
    CHAT_AUDIO_CALL("audio_call"),
    CHAT_VIDEO_CALL("video_call"),
    CHAT_CONFERENCE_CALL("conference_call"),
    CHAT_ADD_STAFF("add_staff"),
    CHAT_TRANSFER_ENQUIRY("transfer_enquiry"),
    CHAT_CLOSE_ENQUIRY("close_enquiry"),
    CHAT_MUTE("mute"),

    // call actions
    CALL_HOLD("hold"),
    CALL_DENOISE("denoise"),
    CALL_DIALPAD("dialpad"),
    CALL_WARM_TRANSFER("warm_transfer"),
    CALL_BLIND_TRANSFER("blind_transfer"),

    JOIN_ENQUIRY_ROOM("join_enq_room"),
    TAKE_OVER_ENQUIRY_ROOM("take_over_enq_room"),
    GO_TO_ENQUIRY_ROOM("goto_enq_room"),

    EDIT_CONTACT("edit_contact"),

    TAKE_OVER("take_over"),
    REPLY_MAIL_ICON("reply_mail_icon"),
    REPLY_LAST_MAIL_TEXT("reply_last_mail_text"),
    SEND_IM("send_im"),
    SEND_SMS("send_sms"),
    SEND_EMAIL("send_email"),
    PIN_MESSAGE("pin_message"),
    UNPIN_MESSAGE("unpin_message"),
    LIST_VIEW_PIN_MESSAGE("list_view_pin_message"),
    LIST_UNPIN_MESSAGE("list_unpin_message"),

    CHATROOM_INFO_PIN_BUTTON("chatroom_info_pin_button"),
    PIN_CHATROOM_RECENTLIST("pin_chatroom_recentlist"),

    CANNED_RESPONSES_INPUTBAR("canned_responses_inputbar"),
    CANNED_RESPONSES_SELECT("canned_responses_select"),
    CANNED_RESPONSES_SHORTKEY("canned_responses_shortkey"),

    SCHEDULE_CONFERENCE_CREATE("schedule_conference_create"),
    SCHEDULE_CONFERENCE_DETAIL_DECLINE("conference_detail_decline"),
    SCHEDULE_CONFERENCE_DETAIL_REVOKE("conference_detail_revoke"),
    SCHEDULE_CONFERENCE_LIST_COPY_INVITATION("conference_list_copy_invitation"),
    SCHEDULE_CONFERENCE_DETAIL_COPY_LINK("conference_detail_copy_link"),
    SCHEDULE_CONFERENCE_DETAIL_COPY_INVITATION("conference_detail_copy_invitation"),
    SCHEDULE_CONFERENCE_STAFF_ADD_AS_PARTICIPANT("staff_add_as_participant"),
    SCHEDULE_CONFERENCE_SPACE_ADD_AS_PARTICIPANT("space_add_as_participant"),

    /**
     * The SCHEDULE_CONFERENCE_ constants from here on send short generic strings such as
     * "workspace", "contact" and "email" with no conference prefix, so the prefix exists only in
     * the Kotlin names.
     */
    SCHEDULE_CONFERENCE_WORKSPACE("workspace"),
    SCHEDULE_CONFERENCE_CONFERENCE_LIST("conference_list"),

    SCHEDULE_CONFERENCE_STAFF("staff"),
    SCHEDULE_CONFERENCE_SPACE("space"),
    SCHEDULE_CONFERENCE_ENQUIRY("enquiry"),
    SCHEDULE_CONFERENCE_CONTACT("contact"),
    SCHEDULE_CONFERENCE_LINE("line"),
    SCHEDULE_CONFERENCE_WECHAT("wechat"),
    SCHEDULE_CONFERENCE_MESSENGER("messenger"),
    SCHEDULE_CONFERENCE_WHATSAPP("whatsapp"),
    SCHEDULE_CONFERENCE_WOZTELL("woztell"),
    SCHEDULE_CONFERENCE_THIRD_PARTY("3rd_party"),
    SCHEDULE_CONFERENCE_EMAIL("email"),

    CHAT_TRANSLATION_SHOW_ORIGINAL_INBOUND("show_original_inbound"),
    CHAT_TRANSLATION_SHOW_ORIGINAL_OUTBOUND("show_original_outbound"),

    CHAT_TRANSLATION_SHOW_TRANSLATION_INBOUND("show_translation_inbound"),
    CHAT_TRANSLATION_SHOW_TRANSLATION_OUTBOUND("show_translation_outbound"),

    CHAT_TRANSLATION_VISITOR_LANGUAGE_CHATROOM("visitor_language_chatroom"),

    SWITCH_PRIVATE_MESSAGE("switch_private_message"),
    REENGAGE_WHATSAPP("reengage_whatsapp"),

    /**
     * CONTACT_LABEL_CREATE_CONTACT sends "create_contact", the same string as
     * McSource.CREATE_CONTACT; each lives in its own enum, so the key it is written under is what
     * distinguishes them.
     */
    CONTACT_LABEL_CREATE_CONTACT("create_contact"),
    CONTACT_LABEL_EDIT_CONTACT("edit_contact"),
    CONTACT_LABEL_CONTACT_PROFILE_CARD("contact_profile_card"),

    ADD_TO_ENQUIRY("add_to_enquiry"),
    ADD_TO_CONTACT("add_to_contact"),
  }

  enum class EnquiryType(val value: String) {
    BROADCAST_CALL("broadcast_call"),
    BROADCAST_CHAT("broadcast_chat"),
    DIRECT_CALL("direct_call"),
    DIRECT_CHAT("direct_chat"),
    TRANSFER_CALL("transfer_call"),
    TRANSFER_CHAT("transfer_chat"),
  }

  /**
   * Values are upper case and mostly match the constant names, but WHATS_APP sends "WHATSAPP" and
   * WE_CHAT sends "WECHAT" without the underscore.
   */
  enum class ChannelType(val value: String) {
    //IM
    CINNOX("CINNOX"),
    FACEBOOK("FACEBOOK"),
    WHATS_APP("WHATSAPP"),
    WE_CHAT("WECHAT"),
    LINE("LINE"),
    //Bot Platform
    WOZTELL("WOZTELL"),
    //Google
    GOOGLE("GOOGLE"),
    //Virtual Phone Number
    VIRTUAL_NUMBER("VIRTUAL_NUMBER"),
    EMAIL("EMAIL"),
  }

  enum class ChatType(val value: String) {
    ENQUIRY("enquiry"),
    STAFF("staff"),
    SPACE("space"),
    CONFERENCE("conference"),
    CONTACT("contact"),
    UNKNOWN("")
  }

  enum class MergeHistory(val value: String) {
    ENABLE("enabled"),
    DISABLE("disabled")
  }

  enum class FilterLabelsIncludeNoLabels(val value: String) {
    ENABLE("enable"),
    DISABLE("disable")
  }

  /**
   * Some strings repeat across enums, e.g. "chatroom", "keypad" and "calls_all" also appear in
   * McSource, so the same text can mean different things under KEY_PAGE_NAME and KEY_MC_SOURCE.
   */
  enum class PageName(val value: String) {
    SELECT_SERVICE("select_service"),
    LOGIN("login"),
    FORGET_PASSWORD("forget_password"),
    TWO_FA_AUTHENTICATION("2fa_authentication"),
    RECENT_LIST("recent_list"),
    CHATROOM("chatroom"),
    CHATROOM_INFORMATION("chatroom_information"),
    CONTACT("contact"),
    PROFILE("profile"),
    CALLS_ALL("calls_all"),
    CALLS_MISSED("calls_missed"),
    KEYPAD("keypad"),
    CALL_SETTINGS("call_settings"),
    ENQUIRY_OVERVIEW("enquiry_overview"),
    MISSED_ENQUIRY_DETAIL("missed_enquiry_detail"),
    CLOSED_ENQUIRY_DETAIL("closed_enquiry_detail"),
    HANDLING_ENQUIRY_DETAIL("handling_enquiry_detail"),
    OPEN_ENQUIRY_DETAIL("open_enquiry_detail"),
    MY_ACCOUNT("my_account"),
    MY_PROFILE("my_profile"),
    SETTINGS("settings"),
    SETTINGS_LANGUAGE("settings_language"),
    SETTINGS_TIMEZONE("settings_timezone"),
    SETTINGS_DEVICE_MANAGE("settings_device_manage"),
    SETTINGS_PASSCODE("settings_passcode"),
    SETTINGS_AUTHENTICATION("settings_authentication"),
    SETTINGS_CALL_FORWARDING("settings_call_forwarding"),
    SETTINGS_PERSONAL_NUMBER("settings_personal_number"),
    SETTINGS_UNREAD_PANEL("settings_unread_panel"),
    SETTINGS_MENTION_PREFERENCE("settings_mention_preference"),
    SETTINGS_SERVICE_NUMBER("settings_service_number"),
    MY_WEBLINK("my_weblink"),
    ABOUT_US("about_us"),
    ENGINEERING_MODE("engineering_mode"),
    SEARCH("search")
  }

  /**
   * The sent value can be shorter than the name: NETWORK_CHANGED_AND_RECONNECTING sends
   * "network_changed_n_reconnecting", so match on the value, not the name, when reading these
   * back.
   */
  enum class ErrorType(val value: String) {
    SIP_FAIL("sip_fail"),
    PREPARE_CALL_FAIL("prepare_call_fail"),
    NO_MEDIA("no_media"),
    ICE_CONNECT_FAIL("ice_connect_fail"),
    API_FAIL("api_fail"),
    SIP_ENGINE_NOT_READY("sip_engine_not_ready"),
    UNKNOWN("unknown"),

    LOCAL_NO_NETWORK("local_no_network"),
    P2P_NO_PACKAGE("p2p_no_package"),
    P2P_RELAY_NO_PACKAGE("p2p_relay_no_package"),
    OFFNET_NO_PACKAGE("offnet_no_package"),

    HANDLE_BY_OTHERS("handle_by_others"),
    USER_END_WHILE_RECONNECTING("user_end_while_reconnecting"),
    NETWORK_CHANGED_AND_RECONNECTING("network_changed_n_reconnecting")
  }

  /**
   * Unlike most enums in this class, these values are upper case and identical to the constant
   * names.
   */
  enum class FailType(val value: String) {
    NO_ANSWER("NO_ANSWER"),
    ORIGINATOR_CANCEL("ORIGINATOR_CANCEL"),
    CALL_REJECTED("CALL_REJECTED")
  }

  enum class ChatTranslationState(val value: String) {
    ENABLED("enabled"),
    DISABLED("disabled")
  }

  /**
   * Every method except build returns the same Builder for chaining. Writing a key that already
   * exists replaces its earlier value, even one of a different type, because Bundle keeps one
   * entry per key.
   */
  class Builder {
    /**
     * Internal so the enclosing class can read it for toBundle; outside the module the contents
     * are reachable only through the clone toBundle returns.
     */
    internal val bundle = Bundle()

    /**
     * The value parameter is a non-null String, so Kotlin callers cannot store a null through this
     * method.
     */
    fun putString(key: String, value: String): Builder {
      bundle.putString(key, value)
      return this
    }

    fun putInt(key: String, value: Int): Builder {
      bundle.putInt(key, value)
      return this
    }

    fun putLong(key: String, value: Long): Builder {
      bundle.putLong(key, value)
      return this
    }

    /**
     * Numbers go in with their own Bundle types, so a value stored with putDouble must be read
     * back as a double, not through getInt or getLong.
     */
    fun putDouble(key: String, value: Double): Builder {
      bundle.putDouble(key, value)
      return this
    }

    /**
     * Writes two entries at once under the private keys "table_name" and "table_version", so the
     * group name and its version always arrive together when set this way; calling it again
     * replaces both.
     */
    fun setGroup(group: String, version: Int): Builder {
      bundle.putString(KEY_GROUP, group)
      bundle.putInt(KEY_GROUP_VERSION, version)
      return this
    }

    /**
     * No keys are checked or required, so a builder with nothing put still builds and yields an
     * empty bundle.
     */
    fun build() = M800AnalyticsParam(this)
  }

  companion object {
    const val LOG_EXTRA_DATA_KEY_GA_INFO = "ga_info"
    const val LOG_EXTRA_DATA_VALUE_GA_USER_PROPERTY = "user_property"

    /**
     * Private, so outside code sets these two keys through setGroup rather than by name.
     */
    private const val KEY_GROUP = "table_name"
    private const val KEY_GROUP_VERSION = "table_version"

    /**
     * Public key names for the put methods, e.g. putString(KEY_STATUS, Status.SUCCESS.value)
     * stores "success" under "status".
     */
    const val KEY_TYPE = "type"
    const val KEY_CALLER_LOCATION = "caller_location"
    const val KEY_CALLEE_LOCATION = "callee_location"
    const val KEY_STATUS = "status"
    const val KEY_DURATION = "duration"
    const val KEY_RECORDING = "recording"
    const val KEY_TRANSFER = "transfer"
    const val KEY_REMOTE_CANDIDATE_TYPE = "remote_candidate_type"
    const val KEY_REMOTE_CANDIDATE_PROTOCOL = "remote_candidate_protocol"
    const val KEY_LOCAL_CANDIDATE_TYPE = "local_candidate_type"
    const val KEY_LOCAL_CANDIDATE_PROTOCOL = "local_candidate_protocol"
    const val KEY_ACTION = "action"
    const val KEY_BUILD_FLAVOR = "build_flavor"

    const val KEY_ENQUIRY_ID = "enquiry_id"

    const val KEY_CHANNEL_TYPE = "channel_type"
    const val KEY_CALL_ID = "call_id"
    const val KEY_AMOUNT = "amount"

    const val KEY_END_BY = "end_by"
    const val KEY_MC_SOURCE = "mc_source"
    const val KEY_RESULT = "result"

    const val KEY_COUNTRY = "country"
    const val KEY_ENQUIRY_TYPE = "enquiry_type"
    const val KEY_CONFERENCE_ID = "conference_id"
    const val KEY_ROOM_ID = "room_id"

    const val KEY_DISPLAY_CARD = "display_card"
    const val KEY_TOTAL_CARD = "total_card"

    // visitor info
    const val KEY_VISITOR_LANGUAGE = "visitor_language"
    const val KEY_EVENT_LANGUAGE = "language"
    const val KEY_EVENT_TIME = "event_time"

    const val KEY_CHAT_TRANSLATION = "chat_translation"
    /**
     * The key string is "ui_event_id", not "event_id", so readers must use this constant rather
     * than a guessed name.
     */
    const val KEY_EVENT_ID = "ui_event_id"

    const val KEY_MERGE_HISTORY = "merge_history"

    const val KEY_ERROR_TYPE = "error_type"
    const val KEY_ERROR_REASON = "error_reason"
    const val KEY_PAGE_NAME = "page_name"

    // contact filter
    const val KEY_FILTER_CHANNEL_TYPE = "filter_channel_type"
    const val KEY_FILTER_DESTINATION_TYPE = "filter_destination_type"
    const val KEY_FILTER_HANDLE_PARTY = "filter_handle_party"
    const val KEY_FILTER_LABELS_INCLUDE_NO_LABELS = "filter_labels_include_no_labels"
    const val KEY_FILTER_LABEL_MATCHES = "filter_label_matches"
    const val KEY_FILTER_LABEL = "filter_label"
  }
}
