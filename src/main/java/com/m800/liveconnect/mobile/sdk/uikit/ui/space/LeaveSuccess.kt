/*
 * Leaves the room; the callback later completes the deferred with the outcome.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal fun leaveSuccess(space: LiveConnectRoom, deferred: CompletableDeferred<Boolean>) =
    space.leave(LeaveSuccessCallback(deferred))
