/*
 * Holds a conference's share link, SMS-verification flag and enabled flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

class ConferenceShareSettingsInfo(
    val link: String?,
    val isSMSVerifyRequired: Boolean?,
    val isEnable: Boolean?
)
