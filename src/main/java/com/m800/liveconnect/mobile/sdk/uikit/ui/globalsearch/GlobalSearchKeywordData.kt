/*
 * Pairs an icon resource id with a title, both defaulting empty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

internal data class GlobalSearchKeywordData(
    val iconResId: Int = 0,
    val title: String = ""
)
