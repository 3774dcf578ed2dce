/*
 * Listener action that passes the eids list it holds to onDeleteContacts on the given listener.
 */
package com.m800.sdk.core.internal.contact

internal class M800ContactManagerImplNotificationHandleNewNotification8(private val eids: List<String>) : Function1<LiveConnectContactListener, Unit> {
    override fun invoke(it: LiveConnectContactListener) {
        it.onDeleteContacts(eids)
    }

}
