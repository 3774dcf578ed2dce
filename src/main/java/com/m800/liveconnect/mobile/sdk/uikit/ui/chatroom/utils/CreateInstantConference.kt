/*
 * Starts an instant conference for the topic, suspends until the callback path completes the
 * deferred, then passes any recorded error to displayCreateConferenceFailedUI.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

internal suspend fun ToolbarHelper.createInstantConference(conferenceTopic: String) {
    val apiThrowable = Ref.ObjectRef<Throwable>()
    deferize { createInstantConferenceTask(conferenceTopic, apiThrowable) }.await()
    apiThrowable.element?.let { displayCreateConferenceFailedUI(it) }
}
