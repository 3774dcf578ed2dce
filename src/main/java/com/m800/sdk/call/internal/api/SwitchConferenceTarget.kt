/*
 * Holds a conference switch target as an eid and a phone number, both nullable.
 */
package com.m800.sdk.call.internal.api

data class SwitchConferenceTarget(
    val eid: String?,
    val phoneNumber: String?
)
