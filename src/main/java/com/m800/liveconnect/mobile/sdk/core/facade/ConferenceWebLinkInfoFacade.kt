/*
 * A conference web link with its enabled and SMS-verification flags, all nullable.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface ConferenceWebLinkInfoFacade {
    fun getWebLink(): String?
    fun isEnable(): Boolean?
    fun isSMSVerifyRequired(): Boolean?
}
