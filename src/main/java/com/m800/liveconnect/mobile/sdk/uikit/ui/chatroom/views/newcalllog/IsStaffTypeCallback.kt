/*
 * Completes a deferred with the user's type when used as a two-argument user lookup callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.sdk.core.auth.LiveConnectUserBase
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.functions.Function2

private class IsStaffTypeCallback(private val deferred: CompletableDeferred<Any?>) :
    Function2<LiveConnectUserBase<*>?, Throwable?, Unit> {
    override fun invoke(user: LiveConnectUserBase<*>?, error: Throwable?) {
        // The error is ignored; a null user completes with null.
        deferred.complete(user?.type)
    }
}
