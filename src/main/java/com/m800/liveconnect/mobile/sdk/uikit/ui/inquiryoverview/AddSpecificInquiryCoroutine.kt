/*
 * Adds one inquiry to the front of the overview list for its status, then posts that list. The
 * inquiry is turned into display data, the matching list is copied, and nothing is posted if no
 * list applies or the inquiry is already there.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.utils.inquiryHandlingStatusSet
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import kotlinx.coroutines.coroutineScope

private const val TAG = "LC#CoroutineScope"

internal suspend fun InquiryOverviewViewModel.addSpecificInquiry(inquiry: BaseInquiry) =
    coroutineScope {
        val status = inquiry.status
        logger.i(TAG, "addSpecificInquiry inquiry status = $status ")
        val inquiryData: InquiryData? = if (status !in inquiryHandlingStatusSet) prepareDataForInquiry(inquiry)
        else prepareDataForHandlingInquiry(inquiry)
        logger.i(TAG, "addSpecificInquiry inquiry data = ${inquiryData?.initStaffName}} ")
        // PENDING and TRANSFERRING share the open list; any other status, or a list whose value is
        // null, ends the call.
        val mutableList = when {
            status == LiveConnectInquiryStatus.PENDING || status == LiveConnectInquiryStatus.TRANSFERRING -> openInquiries.value?.toMutableList()
            status in inquiryHandlingStatusSet -> handlingInquiries.value?.toMutableList()
            status == LiveConnectInquiryStatus.MISSED -> missedInquiries.value?.toMutableList()
            status == LiveConnectInquiryStatus.CLOSED -> archivedInquiries.value?.toMutableList()
            else -> null
        } ?: return@coroutineScope
        // Matching by inquiry id means a second call for the same inquiry changes nothing.
        if (mutableList.any { it.inquiryId == inquiry.id }) return@coroutineScope
        // If preparation gave null, the unchanged copy is still posted.
        inquiryData?.let {
            mutableList.add(0, it)
        }
        postValue(mutableList, status)
    }
