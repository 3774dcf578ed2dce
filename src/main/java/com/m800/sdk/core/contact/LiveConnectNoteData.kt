/*
 * Pairs a contact id with note text, both mutable and nullable.
 */
package com.m800.sdk.core.contact

data class LiveConnectNoteData(var contactId: String? = null, var note: String? = null)
