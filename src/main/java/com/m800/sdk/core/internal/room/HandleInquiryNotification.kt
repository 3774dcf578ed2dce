/*
 * Turns one inquiry notification into listener calls. The payload JSON is parsed with the MSON
 * converter, a BaseInquiryImpl is built from its view model, and the callback for the event type
 * is chosen. That callback is then passed to the manager's notifyInquiryListener.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.noti.M800Notification

import org.json.JSONObject

/**
 * Builds the inquiry from the view model carried in the notification and tells the inquiry
 * listeners of the event its type names. A payload without an inquiry view model, or a type
 * without a listener event, is dropped.
 */
internal fun handleInquiryNotification(
    data: M800Notification,
    manager: LiveConnectInquiryManagerImpl,
    type: String,
    inquiryId: String
) {
    // A missing converter also drops the notification; malformed JSON makes JSONObject throw, and
    // this function does not catch it.
    val payload = MSON.getConverter(InquiryData.GetInquiryPayloadResult::class.java)
        ?.fromJsonValue(JSONObject(data.data)) ?: return
    val inquiryData = payload.inquiryViewModel ?: return
    // The room id falls back from the payload to the view model's room, then to an empty string; a
    // null payload room id with a room id of "r9" gives "r9".
    val baseInquiry = BaseInquiryImpl(
        inquiryData,
        payload.roomId ?: inquiryData.room?.id ?: "",
        inquiryId,
        manager.m800Context.provision.serviceName,
        payload.channel,
        triggerId = payload.trigger,
        transferChannelType = payload.transferType
    )
    // Types are matched exactly and case-sensitively. The terminate, transfer offer and staff
    // added events also receive the raw notification.
    val callback: (LiveConnectInquiryListener) -> Unit = when (type) {
        "inquiry.offer" -> PendingInquiryCallback(baseInquiry)
        "inquiry.picked.up" -> PickedUpInquiryCallback(baseInquiry)
        "inquiry.missed" -> MissedInquiryCallback(baseInquiry)
        "inquiry.terminate" -> TerminatedInquiryCallback(data, baseInquiry)
        "inquiry.reject" -> RejectInquiryCallback(baseInquiry)
        "inquiry.transfer.offer" -> TransferInquiryCallback(data, baseInquiry)
        "inquiry.transfer.missed" -> TransferInquiryMissedCallback(baseInquiry)
        "inquiry.transfer.picked.up" -> TransferInquiryPickedUpCallback(baseInquiry)
        "inquiry.transfer.cancel" -> TransferInquiryTerminateCallback(baseInquiry)
        "inquiry.reply" -> ReplyInquiryCallback(baseInquiry)
        "inquiry.staff.added" -> StaffAddedCallback(data, baseInquiry)
        "inquiry.staff.removed" -> StaffRemovedCallback(baseInquiry)
        "inquiry.takeover" -> TakeOverCallback(baseInquiry)
        "inquiry.whatsapp.conversation.updated" -> WhatsappConversationUpdatedCallback(baseInquiry)
        "inquiry.visitor.first.replied" -> VisitorFirstRepliedCallback(baseInquiry)
        else -> return
    }
    // One callback, holding one inquiry object, is built here and shared by every listener.
    manager.notifyInquiryListener(callback)
}
