/*
 * Presents the member list page for the current space with the invite feature. The member list is
 * fetched on the caller's context before switching to the main thread. The view model's LiveData
 * values are read there, and the current user's own member entry is built. If either the members
 * or the current user is null, nothing is shown. Ownership decides whether delete controls appear.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Internal setup for space room
 */
internal suspend fun setupSpaceRoom(fragment: ChatroomInfoFragment) {
    // This is fetched before the switch, so the main-thread block only reads already-loaded
    // values.
    val members = fragment.mViewModel.getMemberList()
    withContext(Dispatchers.Main) {
        val currentUser = fragment.mViewModel.currentUser.value
        if (members != null && currentUser != null) {
            // The space may be null, and it is passed to the page as is.
            val room = fragment.mViewModel.currentSpace.value
            // A missing owner flag counts as not owner, so delete stays hidden.
            val amIOwner = fragment.mViewModel.isOwner.value ?: false
            val userDisplayName = fragment.mViewModel.userDisplayName.value ?: ""
            val userIcon = fragment.mViewModel.userIcon.value ?: ""
            // The display name and icon fall back to empty strings when unset. The second field is
            // always empty for this entry.
            val currentUserMemberData = MemberData(
                currentUser.eId,
                "",
                userDisplayName,
                userIcon,
                amIOwner,
            )
            // No listener, opponent eid or contact id is given, so the page works only from these
            // arguments.
            LiveConnectUIManager.navigator.presentPage(
                Page.MEMBER_LIST,
                LiveConnectMemberListPageArgs(
                    room = room,
                    dataList = members,
                    feature = LiveConnectMemberListFragment.Feature.INVITE_PEOPLE,
                    isShowDelete = amIOwner,
                    isShowToolbar = true,
                    isShowHeader = true,
                    currentUser = currentUserMemberData,
                    opponentEid = null,
                    contactId = null,
                    listener = null,
                )
            )
        }
    }
}
