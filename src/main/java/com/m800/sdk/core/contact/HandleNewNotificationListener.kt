package com.m800.sdk.core.contact

/**
 * This file contains internal implementations of [M800ContactManagerImpl]
 */

internal class HandleNewNotificationListener(private val eid: String, private val presence: M800ContactPresence) : (M800ContactListener) -> Unit {
    override fun invoke(listener: M800ContactListener) {
        listener.onPresenceChanged(eid, presence)
    }
}
