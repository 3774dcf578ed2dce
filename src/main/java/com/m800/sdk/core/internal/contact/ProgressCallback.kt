/*
 * Adapts a synced/total progress lambda to a plain two-int function, passing both counts on in the
 * same order.
 */
package com.m800.sdk.core.internal.contact

internal class ProgressCallback(private val progressCallback: (syncedContact: Int, totalContact: Int) -> Unit) :
    (Int, Int) -> Unit {

    override fun invoke(syncedContact: Int, totalContact: Int) {
        progressCallback(syncedContact, totalContact)
    }
}
