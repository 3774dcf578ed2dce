package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

/**
 * The members picked for a new space (the page replaces the list when members are edited), and the
 * eid of the opponent the space starts from, if any.
 */
class LiveConnectSpacePageArgs(
    var selectedDataList: List<SelectableData>,
    val opponentEid: String? = null
) : PageArgs()
