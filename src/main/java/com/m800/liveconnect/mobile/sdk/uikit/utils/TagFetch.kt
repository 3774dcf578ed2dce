/*
 * Requests the inquiry's tag and routes the result into this deferred through TagCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.visitor.LiveConnectTag
import kotlinx.coroutines.CompletableDeferred

internal fun CompletableDeferred<LiveConnectTag?>.fetchTag(inquiry: BaseInquiry) {
    inquiry.getTag(TagCallback(this))
}
