/*
 * Represents one email participant: a required address and an optional display name.
 */
package com.m800.sdk.core.room.history

interface M800IMEmailUserInfoHistory {
    val address: String
    val name: String?
}
