package com.m800.sdk.core.conversation

/**
 * Represents the conference web link information
 */
public interface LiveConnectConferenceWebLinkInfo {
    /**
     * All fields are nullable because the web link info itself may be absent.
     */
    public val webLink: String?
    public val isEnable: Boolean?
    public val isSMSVerifyRequired: Boolean?
}
