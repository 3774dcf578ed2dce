/*
 * Describes how a participant is shown: name, icon and staff flag.
 */
package com.m800.sdk.core.contact

interface LiveConnectDisplayInfo {
    val displayName: String?

    val icon: String?

    val isStaff: Boolean
}
