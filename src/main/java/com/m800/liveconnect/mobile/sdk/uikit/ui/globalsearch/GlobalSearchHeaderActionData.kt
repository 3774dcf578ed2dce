/*
 * Holds a section title and its action label for HeaderActionViewHolder.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

internal data class GlobalSearchHeaderActionData(
    val title: String = "",
    val actionTitle: String = ""
)
