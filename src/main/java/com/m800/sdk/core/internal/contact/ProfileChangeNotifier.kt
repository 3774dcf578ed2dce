/*
 * A function object that, given a listener, calls its onProfileChange with the contact fixed at
 * construction.
 */
package com.m800.sdk.core.internal.contact

internal class ProfileChangeNotifier(private val contact: M800Contact) : (LiveConnectContactListener) -> Unit {
    override fun invoke(listener: LiveConnectContactListener) {
        listener.onProfileChange(contact)
    }
}
