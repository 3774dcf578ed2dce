/*
 * Builds participant display data for a chat room and, on a first load, the signed-in user's
 * profile. A first load converts every room participant. Later loads convert only participants
 * whose userEId is absent from the caller's map, so the result holds just the additions and
 * merging is left to the caller. runBlocking makes the calling thread wait until the work ends.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantUtils
import com.m800.sdk.core.auth.LiveConnectUserProfile
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.room.LiveConnectParticipant
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import kotlinx.coroutines.runBlocking

class LoadParticipantDataInteractor(moduleManager: ChatModuleManager) :
    MessageTaskInteractor<
        LoadParticipantDataInteractor.Param,
        LoadParticipantDataInteractor.Result,
        >(moduleManager) {

    private val mParticipantUtils: ParticipantUtils = moduleManager.utilsModule.participantUtils

    override fun onExecute(param: Param): Result = runBlocking {
        // Both fields start empty. The profile stays null on later loads and when no core instance
        // or current user exists.
        Result(emptyMap(), null).apply {
            val liveRoom = param.args.roomInfo.room
            if (param.isFirstLoad) {
                newParticipantDataMap =
                    mParticipantUtils.getParticipantDataMap(liveRoom?.participants, needCheckNonContact = true)
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.also { currentUser ->
                    val userProfile: LiveConnectUserProfile? = if (currentUser.type == LiveConnectUserType.STAFF) {
                        // Assumes a STAFF-typed user is a LiveConnectStaff; any other class here
                        // throws ClassCastException.
                        val staff = currentUser as LiveConnectStaff
                        staff.getProfile(false)
                    } else {
                        // Non-staff users get the visitor profile of the page's inquiry, which is
                        // null if no inquiry or visitor is set.
                        val inquiry = param.args.inquiryInfo.inquiry
                        inquiry?.visitor?.profile as LiveConnectUserProfile?
                    }
                    currentUserProfile = userProfile
                }
            } else {
                val newParticipants = ArrayList<LiveConnectParticipant>().apply {
                    liveRoom?.participants?.forEach {
                        // Example: the caller's map holds A and B and the room lists A, B and C,
                        // so only C is converted.
                        if (!param.participantDataMap.containsKey(it.userEId)) {
                            // this is a new participant
                            add(it)
                        }
                    }
                }
                newParticipantDataMap = mParticipantUtils.getParticipantDataMap(
                    newParticipants,
                    needCheckNonContact = true,
                )
            }
        }
    }

    class Param(
        val isFirstLoad: Boolean,
        val args: LiveConnectChatRoomPageArgs,
        val participantDataMap: Map<String, ParticipantData>,
    )

    class Result(
        var newParticipantDataMap: Map<String, ParticipantData>,
        var currentUserProfile: LiveConnectUserProfile?,
    )
}
