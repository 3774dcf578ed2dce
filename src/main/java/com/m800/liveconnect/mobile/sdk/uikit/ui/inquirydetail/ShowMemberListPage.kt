/*
 * Builds the member-list page arguments from the chatroom fragment's view-model state and presents
 * that page. Nothing happens when the member list is null. The current user is sent as the self
 * entry. Owner-only permissions for transferring ownership, adding staff and starting calls are
 * derived from ownership, call state and inquiry status.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal fun ChatroomInfoFragment.showMemberListPage(
    memberList: List<MemberData>?,
    pickedUpStaffEid: String?
) {
    if (memberList != null) {
        with(this) {
            val selfEid = pickedUpStaffEid ?: ""
            val currentSpace = mViewModel.currentSpace.value
            val owner = mViewModel.isOwner.value
            val userDisplayName = mViewModel.userDisplayName.value ?: ""
            val userIcon = mViewModel.userIcon.value ?: ""
            // A null ownership counts as not owner, both in the self entry and in every owner ==
            // true check below.
            val selfData =
                    MemberData(selfEid, "", userDisplayName, userIcon, owner ?: false)
            // With no current space, no conference call is assumed.
            val isInCall = if (currentSpace != null) ConnectionUtils.isInConferenceCall(
                    currentSpace
            ) else {
                false
            }
            val roomId = mViewModel.currentSpace.value?.id ?: ""
            val isInquiryClosed = mInquiryData?.inquiry?.status == LiveConnectInquiryStatus.CLOSED
            val feature = LiveConnectMemberListFragment.Feature.ADD_STAFF
            val allowTransferOwnership = owner == true && isAddStaffBtnShowing()
            // Calls can only be started by the owner when no call is running and the inquiry is open
            val allowStartVideoCall = owner == true && !isInCall && !hasCall(roomId) && !isInquiryClosed
            // For the inquiry id argument, the inquiry data's inquiryId is used, falling back to
            // the inquiry's own id when that is null.
            LiveConnectUIManager.navigator.presentPage(
                    Page.MEMBER_LIST, LiveConnectMemberListPageArgs(
                    currentSpace, memberList, feature,
                    allowTransferOwnership,
                    true, owner == true && isAddStaffBtnShowing(),
                    selfData, null, null, null, allowStartVideoCall,
                    owner == true && !isInCall && !hasCall(
                    roomId
            ) && !isInquiryClosed, mInquiryData?.inquiryId
                    ?: mInquiryData?.inquiry?.id
            )
            )
        }
    }
}
