/*
 * Carries the conference info plus a nullable web link into the share-by-SMS screen, using the
 * common conference argument base class.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo

class LiveConnectShareLinkBySMSArgs(conferenceInfo: LiveConnectConferenceInfo, val webLink: String?) :
    LiveConnectConferenceArgs(conferenceInfo)
