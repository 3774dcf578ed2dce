/*
 * When invoked, tells a listener that the WhatsApp conversation of the stored inquiry was updated.
 */
package com.m800.sdk.core.internal.room

class WhatsappConversationUpdatedCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        listener.onWhatsappConversationUpdated(baseInquiry)
    }
}
