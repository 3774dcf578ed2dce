package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import kotlinx.coroutines.CompletableDeferred

internal fun CompletableDeferred<LiveConnectVisitorProfile?>.fetchVisitorProfile(inquiry: BaseInquiry) {
    // With no visitor, getProfile is never called and the deferred completes with null.
    inquiry.visitor?.getProfile(false, VisitorProfileCallback(this)) ?: complete(null)
}
