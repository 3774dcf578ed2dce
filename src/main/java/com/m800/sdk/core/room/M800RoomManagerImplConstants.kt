/*
 * Named constants for the room manager: preference key prefixes for stored cursors, a notification
 * debounce interval, the notification type strings the server sends, error messages, and the map
 * keys read from room, conference and instant-message payloads. All are private, so only code in
 * this file can refer to them by name.
 */
package com.m800.sdk.core.room

private const val PREF_KEY_ROOM_CURSOR_PREFIX = "pref_key_room_cursor_prefix_v2"
private const val PREF_KEY_CURSOR_LIST_PREFIX = "pref_key_cursor_list_prefix_v2"

private const val NOTIFICATION_DEBOUNCE_TIME = 1000L // 1 second
/**
 * Type strings compared with the type passed to the notification listener.
 */
private const val NOTIFICATION_TYPE_SYSTEM = "h_in"
private const val NOTIFICATION_TYPE_IM_MISSED = "im_miss"
private const val NOTIFICATION_TYPE_MESSAGE_EDITED = "im_update"
private const val NOTIFICATION_TYPE_MESSAGE_DISPLAYED = "im_display"
private const val NOTIFICATION_TYPE_MESSAGE_DELETED = "im_delete"
private const val NOTIFICATION_TYPE_ROOM_PROPERTY = "r_props"
private const val NOTIFICATION_TYPE_ROOM_ADD = "r_add_ppl"
private const val NOTIFICATION_TYPE_ROOM_DEL = "r_del_ppl"
private const val NOTIFICATION_TYPE_ROOM_INVITE = "r_invite_ppl"
private const val NOTIFICATION_TYPE_ROOM_ROLE = "r_ppl_role"
private const val NOTIFICATION_TYPE_ROOM_INVITE_NOTIFY = "notify_r_invite_ppl"
private const val NOTIFICATION_TYPE_ROOM_PREFERENCE = "n_room_preference_update"

/**
 * Prefix shared by the four conference types below; the listener matches it ignoring case before
 * choosing among them.
 */
private const val NOTIFICATION_TYPE_PREFIX_CONF = "conf_"
private const val NOTIFICATION_TYPE_CONFERENCE_WEBLINK = "conf_weblink"
private const val NOTIFICATION_TYPE_ACTIVE_SPEAKER = "conf_asn"
private const val NOTIFICATION_TYPE_AUDIO_STATUS = "conf_mute"
private const val NOTIFICATION_TYPE_CONFERENCE_VIDEO = "conf_video"

private const val NO_ROOM_DATA_MESSAGE = "No room data in result"
private const val NO_CURSOR_DATA_MESSAGE = "No cursor data in result"

// Room Info Key
private const val KEY_ROOM_ID = "roomId"
private const val KEY_ROOM_ROLE = "roomRole"
private const val KEY_INVITE_BY = "inviteBy"
private const val KEY_ADD_BY = "addBy"
private const val KEY_UPDATE_BY = "updateBy"
private const val KEY_REMOVE_BY = "removeBy"

private const val KEY_ROOM_TYPE = "roomType"
private const val KEY_ORIGIN_ROOM_ID = "originRoomId"
private const val KEY_SMS_VERIFY_REQUIRED = "smsVerifyRequired"
private const val KEY_SUBJECT = "subject"

// Conference Info Key
private const val KEY_CONFERENCE_ROOM_ID = "roomId"
private const val KEY_CONFERENCE_ID = "conferenceId"
private const val KEY_REASON = "reason"
private const val KEY_PARTICIPANTS = "participants"
private const val KEY_SPEAKERS = "speakers"
private const val KEY_ENABLE = "enable"
private const val KEY_TYPE = "type"
private const val KEY_LINK = "link"
private const val KEY_MUTE_STATUS = "muteStatus"

private const val REASON_TERMINATE = "terminate"
/**
 * Differs from "roomId" only in letter case; map lookups are case sensitive, so the two keys never
 * match each other.
 */
private const val KEY_PARTICIPANT_ROOM_ID = "roomID"
private const val KEY_PARTICIPANT_EIDS = "EIDs"
private const val KEY_EID = "eid"

/**
 * Keys of instant-message payloads: "events" wraps "msg", "to" and "from" objects, and "to"
 * carries "room", "seq" and "ts".
 */
private const val KEY_IM_EVENT = "events"
private const val KEY_IM_MSG = "msg"
private const val KEY_IM_TO = "to"
private const val KEY_IM_FROM = "from"
private const val KEY_IM_TS = "ts"
private const val KEY_IM_ROOM = "room"
private const val KEY_IM_SEQ = "seq"
private const val KEY_IM_TEXT = "text"
private const val KEY_IM_CONTEXT = "context"
private const val KEY_IM_TYPE = "type"
