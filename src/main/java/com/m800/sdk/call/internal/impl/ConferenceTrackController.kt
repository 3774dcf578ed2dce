/*
 * Declares what a conference track controller adds to TrackController: tying track ids to user
 * eIds, building an initial video track map from owner, presenter and per-user track info, and
 * handling users joining or leaving.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.internal.TrackController

interface ConferenceTrackController : TrackController {

    data class UserInfo(
        val eId: String,
        val videoTrackType: M800CallControl.VideoTrackType,
        val enabled: Boolean
    )

    fun bindTrackIdWithUserId(trackId: String, userEId: String): String

    fun initialVideoTrackMapData(
        ownerEid: String,
        presenterEid: String,
        userInfoList: List<UserInfo>
    ): Map<String, List<String>>

    fun notifyUserLeave(userEid: String): List<String>

    fun notifyUserJoin(userEid: String)
}
