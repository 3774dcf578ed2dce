/*
 * A suspend action that, when invoked, only forwards to the onnet call handler's onIsOnnetCall.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import kotlinx.coroutines.CoroutineScope

internal class OnnetCallAction(
    private val onnetCallHandler: ToolbarHelper.OnnetCallHandler
): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        onnetCallHandler.onIsOnnetCall()
    }
}
