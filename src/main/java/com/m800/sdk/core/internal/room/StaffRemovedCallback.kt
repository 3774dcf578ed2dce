package com.m800.sdk.core.internal.room

/**
 * Flags the inquiry as staff-removed, then notifies the listener.
 */
class StaffRemovedCallback(
    private val baseInquiry: BaseInquiryImpl,
) : (LiveConnectInquiryListener) -> Unit {

    override fun invoke(listener: LiveConnectInquiryListener) {
        // Mark the inquiry as having had its staff removed before notifying
        baseInquiry.hasOnStaffRemove = true
        listener.onStaffRemoved(baseInquiry)
    }
}
