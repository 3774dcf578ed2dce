/*
 * Loads the rooms related to an inquiry into relatedInquiryRoomList, paging by currentOffset, then
 * rebuilds the view data with prepareInquiryViewData. A fresh load resets the offset and clears
 * the list, while a loadMore call keeps both and extends them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import com.m800.sdk.core.util.deferize

internal suspend fun InquiryDetailViewModel.loadRelatedEnquiryCoroutine(
    loadMore: Boolean,
    context: Context,
    inquiryId: String
) {
    if (!loadMore) {
        currentOffset = 0
    }
    // A null structure returns early, so the list is left as it was and no view data is rebuilt.
    val mainInquiryDataStructure =
        deferize<LiveConnectConversationManager.LiveConnectRoomDataStructure?> {
            loadRoomDataStructure(inquiryId, this)
        }.await() ?: return
    val currentService: String = getCurrentServiceName(context)
    val newRelatedInquiryRoomList =
        mainInquiryDataStructure.result?.let {
            LiveConnectCore.defaultInstance?.roomManager?.generateRoomList(
                currentService,
                it
            )
        }

    if (!loadMore) {
        relatedInquiryRoomList.clear()
    }

    // The offset grows by the raw result count; for example, a fresh page of 20 results moves it
    // from 0 to 20.
    currentOffset += mainInquiryDataStructure.result?.count() ?: 0
    newRelatedInquiryRoomList?.let {
        for (indexedItem in it) {
            relatedInquiryRoomList.add(indexedItem)
        }
    }
    prepareInquiryViewData(context)
}
