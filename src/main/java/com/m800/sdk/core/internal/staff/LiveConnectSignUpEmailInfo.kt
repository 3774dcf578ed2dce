package com.m800.sdk.core.internal.staff

/**
 * Both flags are nullable, so null means the value was not provided rather than false.
 */
data class LiveConnectSignUpEmailInfo(
    /**
     * Flag indicating if user is subscribed to sign-up emails.
     */
    val isSubscribed: Boolean?,

    val isMcUser: Boolean?,
)
