/*
 * Declares read-only display data for a participant, including staff and contact flags.
 */
package com.m800.sdk.core.internal.contact

internal interface LiveConnectDisplayInfo {

    val displayName: String?
    val icon: String?
    val isStaff: Boolean
    val isContact: Boolean
    val contact: M800Contact?
    val source: String
}
