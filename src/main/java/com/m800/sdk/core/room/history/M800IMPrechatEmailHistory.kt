/*
 * Read-only view of one prechat email address and whether it was verified.
 */
package com.m800.sdk.core.room.history

interface M800IMPrechatEmailHistory {
    val email: String
    val isVerified: Boolean
}
