package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

/**
 * One page of the conversation query; isPinned, pinnedRoomSort and isHidden stay null unless set.
 */
internal data class ConversationQueryArgs(
    val offset: Int = 0,
    val limit: Int = 20,
    var type: String? = null
) {
    var isPinned: Boolean? = null
    var pinnedRoomSort: String? = null
    var isHidden: Boolean? = null
}
