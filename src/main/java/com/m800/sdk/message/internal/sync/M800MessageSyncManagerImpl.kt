package com.m800.sdk.message.internal.sync

/**
 * Field names read from incoming message payloads.
 */
private const val KEY_IM_HID = "hid"
private const val KEY_IM_TYPE = "type"
private const val KEY_IM_TS = "ts"
private const val KEY_IM_ROOM = "room"
private const val KEY_IM_ROOM_ID = "roomID"
/**
 * Both spellings of the room id key are kept, since incoming payloads may use either casing.
 */
private const val KEY_IM_ROOM_ID_2 = "roomId"
private const val KEY_IM_SEQ = "seq"
private const val KEY_IM_VISITOR_EID = "visitorEID"
private const val KEY_IM_VISITOR_LANGUAGE = "visitorLanguage"
private const val KEY_IM_PARTICIPANT_LANGUAGE_MAP = "participantLanguageMap"
private const val KEY_IM_TRANSLATION_SUCCESS = "translationSuccess"
private const val KEY_IM_IS_PINNED = "isPinned"
private const val KEY_IM_PINNED_AT = "pinnedAt"
