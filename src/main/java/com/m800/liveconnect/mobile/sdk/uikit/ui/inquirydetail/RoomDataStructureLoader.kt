/*
 * Requests one page of up to 50 conversations for an inquiry, starting at currentOffset, and
 * delivers the result through the given deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager.LiveConnectRoomDataStructure

import kotlinx.coroutines.CompletableDeferred

internal fun InquiryDetailViewModel.loadRoomDataStructure(
    inquiryId: String,
    deferred: CompletableDeferred<LiveConnectRoomDataStructure?>,
) {
    val cm = LiveConnectCore.defaultInstance?.converstationManager
    cm?.getConversationsByInquiryId(
        inquiryId,
        currentOffset,
        50,
        RoomDataStructureCallback(deferred)
    ) ?: deferred.complete(null)
}
