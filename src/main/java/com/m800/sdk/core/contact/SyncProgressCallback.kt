/*
 * Forwards the synced and total contact counts unchanged, in that order, to the wrapped progress
 * function.
 */
package com.m800.sdk.core.contact

class SyncProgressCallback(private val progressCallback: (Int, Int) -> Unit) :
    (Int, Int) -> Unit {
    override fun invoke(syncedContact: Int, totalContact: Int) {
        progressCallback(syncedContact, totalContact)
    }
}
