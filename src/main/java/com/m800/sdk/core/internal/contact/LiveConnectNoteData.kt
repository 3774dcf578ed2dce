/*
 * Mutable holder pairing a contact id with note text, both defaulting to null.
 */
package com.m800.sdk.core.internal.contact

data class LiveConnectNoteData(var contactId: String? = null, var note: String? = null)
