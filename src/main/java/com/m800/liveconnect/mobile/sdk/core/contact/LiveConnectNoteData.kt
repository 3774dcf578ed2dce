/*
 * Mutable pair of a contact id and note text, both optional.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

internal data class LiveConnectNoteData (
    var contactId: String? = null,
    var note: String? = null
)
