/*
 * Holds the package's shared string keys, integer request codes and notification IDs as top-level
 * compile-time constants; the public ones are visible outside the module, the internal ones only
 * within it.
 */
package com.m800.liveconnect.mobile.agent

internal const val VERSION_KEY_ID = "vid"

/**
 * This value is far above every fixed request code below, which stop at 813.
 */
internal const val NOTIFICATION_REQUEST_CODE_MAX = 1000000

internal const val INTENT_INQUIRY_CHANNEL_KEY = "inquiry_channel"
internal const val INTENT_REQUEST_KEY = "REQUEST_CODE"
internal const val INTENT_INCLUDE_VIDEO_KEY = "INCLUDE_VIDEO"

/**
 * The two foreground notification IDs, 1 and 2, are kept distinct from each other.
 */
internal const val FOREGROUND_NOTIFICATION_ID_CALL_SERVICE = 1
internal const val FOREGROUND_NOTIFICATION_ID_MAIN_SERVICE = 2

/**
 * The key string differs from the constant's name because it ends in INTENT_EXTRA rather than
 * EXTRA.
 */
internal const val KEY_INQUIRY_ID_EXTRA = "KEY_INQUIRY_ID_INTENT_EXTRA"
internal const val KEY_SERVICE_ID = "KEY_SERVICE_ID"
internal const val KEY_IM_ARGS_EXTRA = "KEY_IM_ARGS_INTENT_EXTRA"

internal const val KEY_CONFERENCE_CALL_DIAL_STRING = "KEY_CONFERENCE_CALL_DIAL_STRING"
internal const val KEY_CONFERENCE_CALL_CONFERENCE_ID = "KEY_CONFERENCE_CALL_CONFERENCE_ID"
internal const val KEY_CONFERENCE_CALL_CONFERENCE_ROOM_ID = "KEY_CONFERENCE_CALL_CONFERENCE_ROOM_ID"
internal const val KEY_CONFERENCE_CALL_ORIGINAL_ROOM_ID = "KEY_CONFERENCE_CALL_ORIGINAL_ROOM_ID"

internal const val KEY_SYSTEM_CACHE_INTENT_UNIQUE_ID = "KEY_SYSTEM_CACHE_INTENT_UNIQUE_ID"

internal const val KEY_MAIN_TAB_INDEX = "KEY_MAIN_TAB_INDEX"


//Internal request
public const val INTENT_REQUEST_DEFAULT = 0
/**
 * Together the non-default request codes take each value from 800 to 813 exactly once, so a new
 * code inside that range would collide with an existing one.
 */
internal const val INTENT_REQUEST_FOREGROUND_SERVICE = 800
internal const val INTENT_REQUEST_PENDING_INQUIRY = 801
public const val INTENT_REQUEST_MISSED_CALL = 804

public const val INTENT_REQUEST_INCOMING_MESSAGE = 805
public const val INTENT_REQUEST_CALL_HANDLE = 802
internal const val INTENT_REQUEST_TRANSFER_INQUIRY = 809
internal const val INTENT_REQUEST_CALL_PICKUP = 812
public const val INTENT_REQUEST_CONNECTION = 811

internal const val INTENT_REQUEST_IVR_PARKING_CALL_HANDLE = 813

//Intent request for messages
public const val INTENT_RESEND_FAILED = 806

/**
 * The message codes 806 and 807 fall inside that same 800–813 block.
 */
public const val INTENT_UNDELIVERED_MESSAGE = 807

//Intent request for inquiry
public const val INTENT_REQUEST_MISSED_INQUIRY = 803
internal const val INTENT_REQUEST_CLOSED_INQUIRY = 810

internal const val INTENT_REQUEST_CONFERENCE_INVITE = 808
