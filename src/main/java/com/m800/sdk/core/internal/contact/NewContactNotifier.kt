/*
 * Shared stateless action that tells whichever listener it is invoked on that a new contact
 * exists.
 */
package com.m800.sdk.core.internal.contact

internal object NewContactNotifier : (LiveConnectContactListener) -> Unit {
    override fun invoke(listener: LiveConnectContactListener) {
        listener.onNewContact()
    }
}
