/*
 * Maps a status to its constant name lowercased under Locale.ROOT, so the text does not vary with
 * the device locale; fetchInquiryCount joins these names for its status filter.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal object InquiryStatusName : (LiveConnectInquiryStatus) -> CharSequence {
    override fun invoke(it: LiveConnectInquiryStatus) = it.name.lowercase(java.util.Locale.ROOT)
}
