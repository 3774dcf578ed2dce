/*
 * Page arguments for a selection list: mode and dataList are required, and every other parameter
 * has a default, which is null except for sort, which is true.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectRoom

data class LiveConnectSelectPageArgs @JvmOverloads constructor(
    val mode: LiveConnectSelectListFragment.Mode,
    val dataList: List<SelectableData>,
    val toolbarTitle: String? = null,
    val toolbarAction: String? = null,
    val feature: LiveConnectSelectListFragment.Feature? = null,
    val customData: Map<String, Any>? = null,
    val maxSelectedCount: Int? = null,
    val listener: SelectListener? = null,
    val sort: Boolean = true,
    val room: LiveConnectRoom? = null,
    val inquiryId: String? = null
) : PageArgs()
