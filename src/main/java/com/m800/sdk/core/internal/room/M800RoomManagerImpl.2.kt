package com.m800.sdk.core.internal.room

/**
 * Time window in milliseconds, 1000 being one second, used to buffer notifications before they are
 * delivered.
 */
private const val NOTIFICATION_BUFFER_TIME: Long = 1000

/**
 * The "_v2" suffix is part of the stored key, so renaming it stops earlier saved cursor lists from
 * being found.
 */
private const val PREF_KEY_CURSOR_LIST_PREFIX = "pref_key_cursor_list_prefix_v2"
/**
 * Prefix for per-room cursor preference keys; changing it leaves existing stored cursors unread.
 */
private const val PREF_KEY_ROOM_CURSOR_PREFIX = "pref_key_room_cursor_prefix_v2"

/**
 * Every conference notification type below starts with this prefix, so a prefix test matches all
 * of them.
 */
private const val NOTIFICATION_TYPE_PREFIX_CONF = "conf_"
private const val NOTIFICATION_TYPE_ACTIVE_SPEAKER = "conf_asn"
private const val NOTIFICATION_TYPE_AUDIO_STATUS = "conf_mute"
private const val NOTIFICATION_TYPE_CONFERENCE_VIDEO = "conf_video"
private const val NOTIFICATION_TYPE_CONFERENCE_WEBLINK = "conf_weblink"
private const val NOTIFICATION_TYPE_SYSTEM = "h_in"
private const val NOTIFICATION_TYPE_ROOM_INVITE = "r_invite_ppl"
/**
 * Differs from the room invite type only by the "notify_" prefix, so matching must be exact rather
 * than by suffix.
 */
private const val NOTIFICATION_TYPE_ROOM_INVITE_NOTIFY = "notify_r_invite_ppl"
private const val NOTIFICATION_TYPE_ROOM_ADD = "r_add_ppl"
private const val NOTIFICATION_TYPE_ROOM_DEL = "r_del_ppl"
private const val NOTIFICATION_TYPE_ROOM_PROPERTY = "r_props"
private const val NOTIFICATION_TYPE_ROOM_ROLE = "r_ppl_role"
private const val NOTIFICATION_TYPE_ROOM_HIDE = "r_hide"
private const val NOTIFICATION_TYPE_ROOM_UNHIDE = "r_unhide"
private const val NOTIFICATION_TYPE_ROOM_PIN = "r_pin_room"
private const val NOTIFICATION_TYPE_ROOM_UNPIN = "r_unpin_room"
private const val NOTIFICATION_TYPE_ROOM_PREFERENCE = "n_room_preference_update"
private const val NOTIFICATION_TYPE_MESSAGE_DISPLAYED = "im_display"
private const val NOTIFICATION_TYPE_MESSAGE_TRANSLATED = "h_translated"
private const val NOTIFICATION_TYPE_MESSAGE_PINNED = "r_pin"
private const val NOTIFICATION_TYPE_MESSAGE_EDITED = "im_update"
private const val NOTIFICATION_TYPE_MESSAGE_DELETED = "im_delete"
private const val NOTIFICATION_TYPE_CONFERENCE_ROOM_DEL = "r_del_conf"
private const val NOTIFICATION_TYPE_IM_MISSED = "im_miss"
/**
 * Starts with the conference prefix, so a prefix test treats it as a conference notification.
 */
private const val NOTIFICATION_TYPE_CONFERENCE_SCHEDULE_UPDATE =
    "conf_schedule_update"

private const val REASON_TERMINATE = "terminate"

private const val NO_CURSOR_DATA_MESSAGE = "No cursor data in result"
private const val NO_ROOM_DATA_MESSAGE = "No room data in result"

/**
 * The same wire key as the conference room id key below; both read the one "roomId" field.
 */
private const val KEY_ROOM_ID = "roomId"
private const val KEY_ROOM_TYPE = "roomType"
private const val KEY_TYPE = "type"
/**
 * Equal to the room id key, so a conference payload and a room payload share this field name.
 */
private const val KEY_CONFERENCE_ROOM_ID = "roomId"
private const val KEY_UPDATE_BY = "updateBy"
private const val KEY_REMOVE_BY = "removeBy"
private const val KEY_SUBJECT = "subject"
private const val KEY_REASON = "reason"
private const val KEY_CONFERENCE_ID = "conferenceId"
private const val KEY_INVITE_BY = "inviteBy"
private const val KEY_ADD_BY = "addBy"
private const val KEY_SPEAKERS = "speakers"
private const val KEY_SCHEDULE_CONFERENCE_COUNT = "scheduleCount"
private const val KEY_SCHEDULE_CONFERENCE_STATUS = "status"
private const val KEY_EID = "eid"
private const val KEY_ROOM_ROLE = "roomRole"
private const val KEY_LINK = "link"
private const val KEY_MUTE_STATUS = "muteStatus"
private const val KEY_ENABLE = "enable"
private const val KEY_SMS_VERIFY_REQUIRED = "smsVerifyRequired"
private const val KEY_ORIGIN_ROOM_ID = "originRoomId"

private const val KEY_IM_ROOM = "room"
private const val KEY_IM_TO = "to"
private const val KEY_IM_EVENT = "events"
private const val KEY_IM_CONTEXT = "context"
private const val KEY_IM_MSG = "msg"
private const val KEY_IM_TEXT = "text"
private const val KEY_IM_FROM = "from"
private const val KEY_IM_TYPE = "type"
private const val KEY_IM_TS = "ts"
private const val KEY_IM_SEQ = "seq"

private const val KEY_PARTICIPANTS = "participants"
private const val KEY_PARTICIPANT_EIDS = "EIDs"
/**
 * Uses "roomID" with a capital D, unlike the "roomId" key above; the two are not interchangeable.
 */
private const val KEY_PARTICIPANT_ROOM_ID = "roomID"
private const val KEY_PARTICIPANT_ROOM_IDS = "roomIDs"
