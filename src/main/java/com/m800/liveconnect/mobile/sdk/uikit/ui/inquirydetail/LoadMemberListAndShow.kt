/*
 * Fetches the member list through the view model, then shows it on the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatroomInfoFragment.loadMemberListAndShow(pickedUpStaffEid: String?) {
    val list = mViewModel.getMemberList(pickedUpStaffEid)
    withContext(Dispatchers.Main) { showMemberListPage(list, pickedUpStaffEid) }
}
