/*
 * Asks the notification manager to revoke the push token, with a callback that completes the
 * deferred when the attempt finishes, whether it succeeded or not.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.noti.M800NotificationManager
import kotlinx.coroutines.CompletableDeferred

internal suspend fun revokePushTokenAndComplete(notiMgr: M800NotificationManager,
                                                impl: M800AuthenticationManagerImpl,
                                                deferred: CompletableDeferred<Unit>) {
    notiMgr.revokePushToken(RevokePushTokenCallback(deferred = deferred, impl = impl))
}
