/*
 * Declares how conference video tracks are tied to users: build a starting map, drop a leaving
 * user, and bind track ids to user ids.
 */
package com.m800.sdk.call.internal.track

import com.m800.sdk.call.internal.api.M800CallSession

internal interface ConferenceTrackController : TrackController {

    data class UserInfo(
        val eId: String,
        val videoTrackType: M800CallSession.VideoTrackType,
        val enabled: Boolean)

    /**
     * The owner and the optional presenter are passed apart from the user list.
     */
    fun initialVideoTrackMapData(ownerEid: String, presenterEid: String?, userInfoList: List<UserInfo>) : Map<String, List<String>>

    fun notifyUserLeave(userEid: String): List<String>?

    fun bindTrackIdWithUserId(trackId: String?, userEId: String?): String?

}
