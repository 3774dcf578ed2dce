/*
 * Provides a getRoom callback that logs errors and completes a deferred with the room, and builds
 * the "LC#" log tags used by the room listeners.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class RoomListenerOnLeaveCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>,
) : Function2<LiveConnectRoom?, Throwable?, Unit> {

    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        if (e != null) {
            getLogger().errorException(logTag(CompletableDeferred::class.java), "onLeave, getRoom error", e)
        }
        // This completes whether or not an error arrived, so any awaiting caller resumes.
        deferred.complete(room)
    }
}

// "LC#" log tag from the class name; anonymous classes are cut to their outer name, companions use the enclosing class.
internal fun logTag(clazz: Class<*>): String {
    val simpleName = when {
        clazz.isAnonymousClass -> {
            val name = clazz.name
            // For "com.example.Screen$1", the text between the last '.' and the first '$' is
            // "Screen", so the tag is "LC#Screen".
            name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
        }
        clazz.kotlin.isCompanion -> clazz.enclosingClass?.simpleName
        else -> clazz.simpleName
    }
    return "LC#$simpleName"
}
