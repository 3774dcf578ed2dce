package com.m800.sdk.core.room

/**
 * The declaration order is part of the public enum, so reordering changes the ordinal values any
 * persisted or parcelled ordinal relies on.
 */
enum class LiveConnectInquiryStatus {
    /**
     * Inquiry is pending, and not assigned to any agent, so nobody is responding it.
     */
    PENDING,
    /**
     * Inquiry is in the process of being handled by agents.
     */
    ONGOING,
    /**
     * Inquiry is missed by last agent in routing and not assigned to anyone. Missed inquiry can still be responded if it is within responding time limit.
     */
    MISSED,
    /**
     * Inquiry has ended.
     */
    CLOSED,
    /**
     * Inquiry's visitor needs to respond to continue operations.
     */
    WAITVISITORREPLY,
    /**
     * Inquiry is in "not available" status.
     * If omni_type==MAIN, then we don't actually transfer it to next available staff, we will show this status.
     */
    NOTAVAILABLE,
    /**
     * Inquiry which waits for the agent who had already picked the visitor to accept the transfering at that
     * time. If an agent hasn't got the inquiry and this system event will be ignored
     */
    TRANSFERRING,
    /**
     * Inquiry has been grouped into another inquiry of the same visitor.
     */
    GROUPED;

    /**
     * The name of the status, as it is written to a Parcel.
     */
    val value: String
        get() = name

    companion object {
        fun fromValue(value: String?): LiveConnectInquiryStatus? = values().firstOrNull { it.value == value }
    }
}
