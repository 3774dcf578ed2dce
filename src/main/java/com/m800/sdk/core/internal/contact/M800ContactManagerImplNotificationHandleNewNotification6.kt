/*
 * Deferred step that asks the contact manager to load contacts for the given providers and eids,
 * then report a profile change of the given type.
 */
package com.m800.sdk.core.internal.contact

internal class M800ContactManagerImplNotificationHandleNewNotification6(private val impl: M800ContactManagerImpl,
                                                                        private val providers: String,
                                                                        private val eids: List<String>,
                                                                        private val type: String) {
    fun execute() {
        // Empty eids are dropped first, so if every eid is empty an empty list is passed on.
        impl.getContactAndNotifyProfileChange(providers, eids.filter { it.isNotEmpty() }, type)
    }
}
