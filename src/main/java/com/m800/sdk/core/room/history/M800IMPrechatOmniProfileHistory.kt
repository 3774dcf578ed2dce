/*
 * Read-only view of an omni-channel prechat profile, with every field exposed as a non-null
 * string.
 */
package com.m800.sdk.core.room.history

interface M800IMPrechatOmniProfileHistory {
    val avatarUrl: String
    val firstName: String
    val gender: String
    val lastName: String
    val locale: String
    val name: String
    val phone: String
}
