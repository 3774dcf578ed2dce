package com.m800.sdk.core.room

/**
 * Interface for accessing internal functions of M800Room.
 */
internal interface M800InternalRoom {
    /**
     * Lets the SDK change state that M800Room exposes as read-only.
     */
    fun setIsDummy(isDummy: Boolean)
    fun setUnreadCount(count: Int)
}
