package com.m800.sdk.core.conversation

import com.m800.sdk.core.facade.ConferenceWebLinkInfoFacade

/**
 * The facade may be null; every field then reads as null instead of throwing.
 */
internal class LiveConnectConferenceWebLinkInfoImpl(
    private val conferenceWebLinkInfoFacade: ConferenceWebLinkInfoFacade?
) : LiveConnectConferenceWebLinkInfo {
    override val webLink: String?
        get() = conferenceWebLinkInfoFacade?.webLink
    override val isEnable: Boolean?
        get() = conferenceWebLinkInfoFacade?.isEnable
    override val isSMSVerifyRequired: Boolean?
        get() = conferenceWebLinkInfoFacade?.isSMSVerifyRequired
}
