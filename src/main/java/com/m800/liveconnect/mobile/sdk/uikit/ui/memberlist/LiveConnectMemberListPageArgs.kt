/*
 * Bundles what a member list page opens with: the room, members, feature mode, visibility
 * switches, listener and optional inquiry context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * dataList is a var and can be reassigned after creation. The last five fields default to enabled,
 * null or false.
 */
internal data class LiveConnectMemberListPageArgs(
    val room: LiveConnectRoom?,
    var dataList: List<MemberData>,
    val feature: LiveConnectMemberListFragment.Feature,
    val isShowDelete: Boolean,
    val isShowToolbar: Boolean,
    val isShowHeader: Boolean,
    val currentUser: MemberData?,
    val opponentEid: String?,
    val contactId: String?,
    val listener: MemberListListener?,
    val isEnableDelete: Boolean = true,
    val isEnableHeader: Boolean = true,
    val inquiryId: String? = null,
    val fromScheduleConference: Boolean = false,
    val rejectList: List<String>? = null
) : PageArgs()
