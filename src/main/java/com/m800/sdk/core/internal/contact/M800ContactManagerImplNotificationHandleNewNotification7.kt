/*
 * Singleton listener action that calls onNewContact on the listener it is given.
 */
package com.m800.sdk.core.internal.contact

internal object M800ContactManagerImplNotificationHandleNewNotification7 : Function1<LiveConnectContactListener, Unit> {
    override fun invoke(it: LiveConnectContactListener) {
        it.onNewContact()
    }

}
