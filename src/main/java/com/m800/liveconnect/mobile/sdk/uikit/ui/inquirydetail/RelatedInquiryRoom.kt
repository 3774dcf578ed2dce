/*
 * Wraps a LiveConnectRoom in a mutable holder as a related inquiry room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.sdk.core.internal.room.LiveConnectRoom

internal data class RelatedInquiryRoom(
    var inquiryRoom: LiveConnectRoom
)
