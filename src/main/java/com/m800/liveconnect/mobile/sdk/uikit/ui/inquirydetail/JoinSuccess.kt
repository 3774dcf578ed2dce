/*
 * Asks the room to join and completes this deferred through JoinSuccessCallback with the outcome.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal fun CompletableDeferred<Boolean>.joinSuccess(room: LiveConnectRoom) {
    room.join(JoinSuccessCallback(this))
}
