/*
 * Reads web-link settings from a detail that may itself be null; when it is null, every getter
 * returns null instead of failing.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.conversation.M800ConferenceWebLinkInfo
import com.m800.sdk.core.facade.ConferenceWebLinkInfoFacade

class M800ConferenceWebLinkInfoFacade(private val m800ConferenceWebLinkInfo: M800ConferenceWebLinkInfo?)
    : ConferenceWebLinkInfoFacade {

    override fun getWebLink(): String? {
        return m800ConferenceWebLinkInfo?.webLink
    }

    override fun isEnable(): Boolean? {
        return m800ConferenceWebLinkInfo?.isEnable
    }

    override fun isSMSVerifyRequired(): Boolean? {
        return m800ConferenceWebLinkInfo?.isSMSVerifyRequired
    }
}
