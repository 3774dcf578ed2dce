package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.staff.LiveConnectCopilot

/**
 * Keeps, per room, the inquiries still waiting for a response. Entries are added when an inquiry
 * or transfer becomes pending and are dropped on any outcome, so the map only holds open offers.
 */
class LiveConnectCallController : LifecycleObserver {

    // Cache inquiries
    internal val inquiryCacheMap = mutableMapOf<String, BaseInquiry>()
    /**
     * The add and remove calls are plain map operations with no lock. If callbacks arrive on more
     * than one thread, reads of inquiryCacheMap can race with them.
     */
    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onPendingInquiry(inquiry: BaseInquiry) {
            logger.i(TAG, "onPendingInquiry, roomId=${inquiry.roomId}")

            // Cache inquiry
            inquiryCacheMap[inquiry.roomId] = inquiry
        }

        // Removing a roomId that is not cached does nothing, so repeated or unmatched end
        // callbacks are harmless.
        override fun onPickedUpInquiry(inquiry: BaseInquiry) {
            logger.i(TAG, "onPickedUpInquiry, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onMissedInquiry(inquiry: BaseInquiry) {
            logger.i(TAG, "onMissedInquiry, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {
            logger.i(TAG, "onTerminatedInquiry, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        // A transfer counts as a new pending offer. Its entry replaces any earlier entry for the
        // same roomId, because the map keys by room and holds one inquiry per room.
        override fun onTransferInquiry(
            inquiry: BaseInquiry,
            isBlindTransfer: Boolean,
            trigger: String?
        ) {
            logger.i(TAG, "onTransferInquiry, roomId=${inquiry.roomId}, isBlindTransfer=$isBlindTransfer, trigger=$trigger")

            // Cache inquiry
            inquiryCacheMap[inquiry.roomId] = inquiry
        }

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {
            logger.i(TAG, "onTransferInquiryPickedUp, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {
            logger.i(TAG, "onTransferInquiryTerminate, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {
            logger.i(TAG, "onTransferInquiryMissed, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        override fun onRejectInquiry(inquiry: BaseInquiry) {
            logger.i(TAG, "onRejectInquiry, roomId=${inquiry.roomId}")

            // Clear cache
            inquiryCacheMap.remove(inquiry.roomId)
        }

        // These events do not change whether an inquiry is pending, so they leave the cache
        // untouched.
        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {}

        override fun onInquiryMessageNoBalance(inquiryId: String, roomId: String, userEid: String) {
        }

        override fun onReplyInquiry(inquiry: BaseInquiry) {}
        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {}
        override fun onStaffRemoved(inquiry: BaseInquiry) {}
        override fun onSuggestReplyFail(inquiryId: String, errorCode: Int, errorMsg: String) {}
        override fun onSuggestReplyProcessing(inquiryId: String) {}
        override fun onSuggestReplySuccess(inquiryId: String, suggestReplies: List<LiveConnectCopilot>) {}
        override fun onTakeOver(inquiry: BaseInquiry) {}
        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {}
        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {}
    }

}
