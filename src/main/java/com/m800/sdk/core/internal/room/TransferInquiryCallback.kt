/*
 * Tells a listener that an inquiry was transferred. It passes an optional trigger and a
 * blind-transfer flag, both read from the notification data.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.noti.M800Notification

class TransferInquiryCallback(
    private val notification: M800Notification,
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        val trigger = notification.data["trigger"] as? String
        // A missing or non-Boolean value counts as false. For example, the string "true" yields
        // false.
        val isChatBlindTransfer = notification.data["isChatBlindTransfer"] as? Boolean ?: false
        listener.onTransferInquiry(baseInquiry, isChatBlindTransfer, trigger)
    }
}
