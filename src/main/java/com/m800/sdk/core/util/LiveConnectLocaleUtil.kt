/*
 * Country codes that pick simplified or traditional Chinese.
 */
package com.m800.sdk.core.util

private const val SIMPLIFIED_CHINESE_COUNTRY = "CN"

internal val TRADITIONAL_CHINESE_COUNTRY = arrayOf("TW", "HK")
