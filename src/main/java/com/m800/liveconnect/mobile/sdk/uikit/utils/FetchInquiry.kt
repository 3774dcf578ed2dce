/*
 * Starts an active-inquiry lookup on a room, and InquiryFromRoomCallback completes the given
 * deferred with the result, or with null on error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal fun fetchInquiry(deferred: CompletableDeferred<LiveConnectInquiry?>, room: LiveConnectRoom, forceRefresh: Boolean) {
    room.getActiveInquiry(forceRefresh, InquiryFromRoomCallback(deferred))
}
