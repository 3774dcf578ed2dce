package com.m800.liveconnect.mobile.sdk.core.conversation

/**
 * All fields are nullable; null means the value was not supplied, not false.
 */
interface LiveConnectConferenceWebLinkInfo {
    /** web link */
    val webLink: String?
        /** indicate whether the web link is enabled */
    val isEnable: Boolean?
        /** indicate whether SMS verification is required */
    val isSMSVerifyRequired: Boolean?
}
