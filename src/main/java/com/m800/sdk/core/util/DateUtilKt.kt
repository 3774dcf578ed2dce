@file:JvmName("DateUtilKt")

package com.m800.sdk.core.util

/**
 * @suppress
 */
internal const val FORMAT_STRING_WITH_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

/**
 * @suppress
 */
internal const val FORMAT_STRING_WITHOUT_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
