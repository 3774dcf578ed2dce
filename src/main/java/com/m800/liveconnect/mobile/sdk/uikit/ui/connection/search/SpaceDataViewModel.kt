/*
 * Wraps one connection entry for the space search list, either as a letter header row or as a
 * space row, and reports whether the current user is in that space's room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection.search

import androidx.lifecycle.ViewModel

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData

class SpaceDataViewModel internal constructor
    (
    val modelType: ModeType,
    val header: String = "",
    private val connectionData: ConnectionData
) : ViewModel() {

    val space: ConnectionData
        get() = connectionData

    enum class ModeType {
        Header, Space
    }

    // Returns true once any participant's userEId equals the signed-in user's eId, and false when
    // the room or participant list is null.
    fun isJoined(): Boolean {
        val currentEID = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
        space.room?.participants?.forEach {
            if (it.userEId == currentEID) {
                return true
            }
        }
        return false
    }
}
