/*
 * Internal hooks to flag a room as dummy and set its unread count.
 */
package com.m800.sdk.core.internal.room

interface M800InternalRoom {
    fun setIsDummy(isDummy: Boolean)
    fun setUnreadCount(count: Int)
}
