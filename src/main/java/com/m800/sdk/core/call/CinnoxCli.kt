package com.m800.sdk.core.call

/**
 * Caller ID information, along with the channels it supports.
 */
interface CinnoxCli {

    /**
     * The country code associated with the caller ID.
     */
    val countryCode: String?

    /**
     * The eid associated with the caller ID.
     */
    val eid: String?

    /**
     * The caller number.
     */
    val number: String

    /**
     * The label displayed for the caller ID.
     */
    val displayName: String?

    /**
     * Indicates whether calls are supported for the caller ID.
     */
    val isSupportCall: Boolean

    /**
     * Indicates whether engagement is supported for the caller ID.
     */
    val isSupportEngagement: Boolean

    /**
     * The unique identifier assigned to the caller ID.
     */
    val id: String?

    /**
     * Indicates whether SMS is supported for the caller ID.
     */
    val isSupportSms: Boolean

    /**
     * Indicates whether this caller ID is a personal (non-global) number.
     */
    val isPersonalNumber: Boolean

    /**
     * The caller ID's type as the server names it; null when its source carries none.
     */
    val type: String?
}
