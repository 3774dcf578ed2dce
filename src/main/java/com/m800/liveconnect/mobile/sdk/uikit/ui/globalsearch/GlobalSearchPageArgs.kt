/*
 * Carries the global search page's navigation arguments. inRoomSearchInfo is fixed at
 * construction, while the other fields stay mutable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class GlobalSearchPageArgs(
    var isDefault: Boolean = false,
    var keyword: String = "",
    var isNewKey: Boolean = false,
    var isInRoomSearch: Boolean = false,
    val inRoomSearchInfo: InRoomSearchInfo? = null
) : PageArgs()
