/*
 * Callback that, when the error is null, releases the core's push manager if one exists.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.push.M800PushManager

internal class HandleNewNotificationCallback2(manager: LiveConnectAuthenticationManagerImpl) : (Boolean?, Throwable?) -> Unit {

    private val manager = manager

    override fun invoke(p1: Boolean?, p2: Throwable?) {
        // The success flag plays no part; a non-null error skips the release.
        p2 ?: let {
            manager.let {
                val push: M800PushManager? = it.m800Core.pushManager
                push?.let {
                    push.release()
                }
            }
        }

    }
}
