package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * Arguments for the search result page of one search type. viewData, when given, is shown at once
 * as the first page with offset as its paging position; isDefault is cleared when the page's view
 * goes, so a restored page does not set itself up again.
 */
data class SearchResultPageArgs(
    var isDefault: Boolean = false,
    val searchType: SearchType,
    val keyword: String,
    val offset: Int,
    val queryTime: String,
    val viewData: List<GlobalSearchViewModel>?,
    val isInRoomSearch: Boolean = false,
    val inRoomSearchInfo: InRoomSearchInfo? = null
) : PageArgs()
