package com.m800.sdk.core.conversation

import com.m800.sdk.core.internal.conversation.M800ConferenceWebLinkInfo

/**
 * The facade itself is nullable; each getter uses a safe call, so a null facade makes every
 * property null.
 */
internal class LiveConnectConferenceWebLinkInfoImpl(
    private val conferenceWebLinkInfoFacade: M800ConferenceWebLinkInfo?
) : LiveConnectConferenceWebLinkInfo {
    override val webLink: String?
        get() = conferenceWebLinkInfoFacade?.getWebLink()
    override val isEnable: Boolean?
        get() = conferenceWebLinkInfoFacade?.isEnable()
    override val isSMSVerifyRequired: Boolean?
        get() = conferenceWebLinkInfoFacade?.isSMSVerifyRequired()
}
