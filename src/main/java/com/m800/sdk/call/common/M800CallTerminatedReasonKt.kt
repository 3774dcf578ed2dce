package com.m800.sdk.call.common

/**
 * @hide
 */
internal const val CONFERENCE_NOT_PARTICIPANT = 9011706

/**
 * @hide
 */
internal const val CONFERENCE_NO_FOUND = 9011705

/**
 * @hide
 */
internal const val CONFERENCE_FULL = 9011708

/**
 * @hide
 */
internal const val CONFERENCE_BLOCKED = 9011710

/**
 * @hide
 */
internal const val CONFERENCE_HOST_CLOSED = 9011712

/**
 * @hide
 */
internal const val CONFERENCE_REPLACE = 9011714
