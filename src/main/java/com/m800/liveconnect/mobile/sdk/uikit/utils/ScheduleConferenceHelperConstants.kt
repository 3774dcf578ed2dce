/*
 * Holds scheduling constants: an .ics attachment name, domain suffixes and result codes. Java
 * callers reach them as ScheduleConferenceHelperKt.
 */
@file:JvmName("ScheduleConferenceHelperKt")

package com.m800.liveconnect.mobile.sdk.uikit.utils

const val ICS_FILENAME = "CINNOX-Meeting.ics"
const val SUFFIX_INTERNAL = "cinnox.com"
const val SUFFIX_CN = "cinnox.cn"

const val CODE_SUCCESS = 0
const val CODE_STATE_CHANGE = 7780901
