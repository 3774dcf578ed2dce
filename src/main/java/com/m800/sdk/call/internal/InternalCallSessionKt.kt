/*
 * Defines the string keys used in a call's extra-info map and the string values used with LCC5
 * headers. Keys taken from SipExtensionField come from its toString(), so they are plain vals set
 * when the file class loads rather than compile-time constants. The rest are const string
 * literals. The JvmName annotation makes Java code see all of them as static members of
 * InternalCallSessionKt.
 */
@file:JvmName("InternalCallSessionKt")

package com.m800.sdk.call.internal

import com.m800.sdk.call.common.SipExtensionField

/**
 * These keys depend on SipExtensionField.toString(), so changing that enum's text changes the keys
 * stored and looked up here.
 */
internal val EXTRA_KEY_FROM_EID = SipExtensionField.X_LCC5_FROM_EID.toString()
internal val EXTRA_KEY_ROOM_ID = SipExtensionField.X_LCC5_ROOM_ID.toString()
internal val EXTRA_KEY_CALL_TYPE = SipExtensionField.X_LCC5_TYPE.toString()
internal val EXTRA_KEY_CALL_CID = SipExtensionField.X_LCC5_CID.toString()
internal val EXTRA_KEY_LCC5_MEDIA_TYPE = SipExtensionField.X_LCC5_MEDIA_TYPE.toString()
internal val EXTRA_KEY_LCC5_REMOTE_TRACK_NUM = SipExtensionField.X_LCC5_TRACK_NUM.toString()
internal val EXTRA_KEY_LCC5_REDIRECT = SipExtensionField.X_LCC5_REDIRECT.toString()
internal val EXTRA_KEY_LCC5_SIP_CALLID = SipExtensionField.X_LCC5_SIP_CALL_ID.toString()
internal val EXTRA_KEY_IDENTITY = SipExtensionField.P_ASSERTED_IDENTITY.toString()
/**
 * Literal keys like this one are fixed strings that do not depend on SipExtensionField.
 */
internal const val EXTRA_KEY_FROM_CALL_TYPE = "from_call_type"
internal const val EXTRA_KEY_TO_EID = "to_eId"
internal val EXTRA_KEY_CONF_TYPE = SipExtensionField.X_LCC5_CONF_TYPE.toString()
internal const val EXTRA_KEY_IS_CONFERENCE = "call_is_conf"
internal const val EXTRA_KEY_ORIGINAL_ROOM_ID = "original_room_id"
internal const val EXTRA_KEY_REMOTE_DISPLAY_NAME = "remote_display_name"
internal const val EXTRA_KEY_CUSTOM_INFO_KEY = "custom_info_key"
internal const val EXTRA_KEY_FORWARD_TYPE = "call_forward_type"
internal const val EXTRA_KEY_FORWARD_TARGET = "call_forward_target"
internal const val EXTRA_KEY_AUTO_RECORD = "auto_record"
internal const val EXTRA_KEY_FORWARD_ROOM_ID = "call_forward_room_id"
internal const val EXTRA_KEY_CALL_OUT_FAKE_ID = "call_out_fake_id"
internal const val EXTRA_KEY_CONFERENCE_PUSH_CALL_ID = "call_conf_push_call_id"
internal const val EXTRA_KEY_TRANSMISSION_MODE = "transmission_mode"
internal const val EXTRA_KEY_ICE_SERVER = "ice_server"
internal const val EXTRA_CONFERENCE_ID = "conference_id"
internal const val EXTRA_HAS_REAL_CALL_ID = "has_real_call_id"
internal const val EXTRA_KEY_REMOTE_BUSY = "remote_busy"
internal const val EXTRA_KEY_PURPOSE = "purpose"
internal const val EXTRA_ICE_TRANSPORTS_TYPE = "iceTransportsType"
internal const val EXTRA_REPRESENTATIVE_NUMBER = "rnNumber"
internal const val EXTRA_KEY_SIP_NUMBER = "sipNumber"
internal const val EXTRA_KEY_MEDIA_TYPE = "media_type"
internal const val EXTRA_REALM = "toRealm"
/**
 * Media type values, written as plain strings.
 */
internal const val LCC5_MEDIA_TYPE_AUDIO = "audio"
internal const val LCC5_MEDIA_TYPE_VIDEO = "video"
/**
 * Boolean values are kept as the strings "false" and "true", not as Kotlin Booleans.
 */
internal const val LCC5_HEADER_COMMON_FALSE = "false"
internal const val LCC5_HEADER_COMMON_TRUE = "true"
/**
 * Conference type values, written as plain strings.
 */
internal const val LCC5_CONF_TYPE_CALL_OUT = "callOut"
internal const val LCC5_CONF_TYPE_CALL_IN = "callIn"
