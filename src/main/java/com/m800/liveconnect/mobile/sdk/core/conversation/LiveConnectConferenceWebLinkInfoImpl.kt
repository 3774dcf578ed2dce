/*
 * Wraps a nullable ConferenceWebLinkInfoFacade. If the facade is null, every property reads as
 * null instead of throwing.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.facade.ConferenceWebLinkInfoFacade

class LiveConnectConferenceWebLinkInfoImpl(private val conferenceWebLinkInfoFacade: ConferenceWebLinkInfoFacade?) : LiveConnectConferenceWebLinkInfo {
    override val webLink: String?
        get() = conferenceWebLinkInfoFacade?.webLink
    override val isEnable: Boolean?
        get() = conferenceWebLinkInfoFacade?.isEnable
    override val isSMSVerifyRequired: Boolean?
        get() = conferenceWebLinkInfoFacade?.isSMSVerifyRequired
}
