@file:JvmName("DateUtilKt")

package com.m800.sdk.core.util

/**
 * @suppress
 */
internal const val FORMAT_STRING_WITH_TIMEZONE = ""

/**
 * @suppress
 */
internal const val FORMAT_STRING_WITHOUT_TIMEZONE = ""
