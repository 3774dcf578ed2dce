/*
 * Listener callback that hands a conference notification's type and payload, plus the listener, to
 * the room manager's handler.
 */
package com.m800.sdk.core.room

internal class ConferenceNotificationCallback(private val notiListener: NotiListener, private val type: String, private val map: Map<*, *>) : (M800ConferenceListener) -> Unit {
    override fun invoke(it: M800ConferenceListener) {
        notiListener.roomManager.handleConferenceNotification(type , map, it)
    }
}
