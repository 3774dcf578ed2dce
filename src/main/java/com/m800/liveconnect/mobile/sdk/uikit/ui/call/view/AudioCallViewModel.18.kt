package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.app.Activity
import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferAction
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getCrmInfoByEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.callNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToPersonalNumberSetting
import com.m800.liveconnect.mobile.sdk.uikit.utils.showCallerIdWarningDialog
import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import com.m800.sdk.core.room.LiveConnectParticipantImpl
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.CinnoxRecentTransferInfo
import com.m800.sdk.core.internal.staff.isSystemBot
import com.m800.sdk.core.internal.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.internal.util.deferize

class AudioCallViewModel : BaseCallViewModel() {

    private lateinit var mVideoControlViewModel: VideoControlViewModel
    private val context = appModules.get<Context>()

    /**
     * True only when the contact behind the current call's eId is a system bot. A missing call
     * entry, eId or contact gives false.
     */
    suspend fun isCallTesterBot(): Boolean {
        val roomId = currentCallInfo?.roomId
        val targetCallData = callDataMap[roomId]
        val currentServiceName = getCurrentServiceName(context)
        val contactEid = targetCallData?.callInfo?.value?.eId
        contactEid?.let {
            if (ContactUtils.getContact(currentServiceName, it)?.botType?.isSystemBot() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Holds my own eId and the current call peer's eId, so neither is offered for a conference
     * invite. Either is skipped when null.
     */
    fun genInviteToConferenceFilterList(): List<String> {
        val defaultInstance = LiveConnectCore.defaultInstance
        val membersEidFilter = mutableListOf<String>()
        defaultInstance?.authenticationManager?.currentUser?.eId?.let {
            membersEidFilter.add(it)
        }
        currentCallInfo?.eId?.let {
            membersEidFilter.add(it)
        }
        return membersEidFilter
    }

    suspend fun loadUserDataByCallInfo(
        context: Context?,
        callInfo: LiveConnectCallInfo?,
        getOtherParticipantContactFromRoom: Boolean? = true
    ) {
        // A null call info leaves the existing user data untouched.
        if (null == callInfo) {
            return
        }
        val defaultInstance = LiveConnectCore.defaultInstance
        val myEid = defaultInstance?.authenticationManager?.currentUser?.eId
        var roomTitle: String = callInfo.title ?: ""
        val avatarUrl = callInfo.avatarUrl
        val hasValidTitle = roomTitle.isNotEmpty()
        val roomType = getRoomType(callInfo.roomId)
        // A crmType on the call info wins. Otherwise it is looked up by eId, using an empty eId
        // when the call info has none.
        val crmType = callInfo.crmType ?: getCrmInfoByEid(
            getCurrentServiceName(context),
            callInfo.eId ?: ""
        ).crmType
        var conversationUserData = UserData(
            roomTitle,
            "",
            avatarUrl,
            if (callInfo.noNameToUseInAvatar) {
                AvatarDefaultType.ROOM
            } else {
                AvatarDefaultType.USER_NAME
            },
            roomType,
            callInfo.inquiry?.omniType,
            crmType
        )
        // Direct, visitor offnet, inquiry and omni inquiry rooms are one-to-one, so their display
        // data comes from the other participant; any other room type is treated as a conversation
        // room.
        val isConversationTypeRoom =
            !(
                roomType == M800RoomType.DIRECT ||
                    roomType == M800RoomType.VISITOR_OFFNET || roomType == M800RoomType.INQUIRY
                    || roomType == M800RoomType.OMNI_INQUIRY
                )
        // A titled room keeps its own data unless the other participant's contact is wanted
        if ((isConversationTypeRoom || getOtherParticipantContactFromRoom != true) && hasValidTitle) {
            updateUserData(
                mapOf(callInfo to conversationUserData)
            )
            return
        }

        val currentServiceName = getCurrentServiceName(context)
        // The room is fetched only when the other participant's contact is needed, not for titled
        // conversation rooms.
        val liveConnectRoom = deferize {
            LiveConnectCore.defaultInstance?.roomManager?.getRoom(currentServiceName, callInfo.roomId)
        }.await()
        val roomParticipants = liveConnectRoom?.participants

        // The first participant whose eId differs from mine is taken as the other side. A
        // participant that is not a LiveConnectParticipantImpl becomes null, so the room's own
        // data is used.
        val otherParticipant = roomParticipants?.firstOrNull {
            (it.userEId != myEid)
        } as? LiveConnectParticipantImpl

        val contactEid = otherParticipant?.userEId
        if (contactEid != null) {
            ContactUtils.getContact(
                currentServiceName,
                contactEid
            ) { contact ->
                if (contact != null) {
                    // Without a display name, the room title is kept, but the contact's avatar
                    // still replaces the room avatar.
                    roomTitle = contact.displayName ?: roomTitle
                    conversationUserData = UserData(
                        roomTitle,
                        "",
                        contact.avatarUrl,
                        AvatarDefaultType.USER_NAME,
                        roomType,
                        callInfo.inquiry?.omniType,
                        crmType
                    )
                }
                // This runs even when no contact is found, so the UI still receives the room-based
                // data built earlier.
                updateUserData(
                    mapOf(callInfo to conversationUserData)
                )
            }
        } else {
            updateUserData(
                mapOf(callInfo to conversationUserData)
            )
        }
    }

    suspend fun getInquiryRoomMemberList(): List<SwitchConferenceTarget> {
        // An empty list is returned when there is no current call or the room has no participant
        // list.
        val callInfo = currentCallInfo ?: return emptyList()
        val currentServiceName = getCurrentServiceName(context)
        val myEId = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId
        val liveConnectRoom = deferize {
            LiveConnectCore.defaultInstance?.roomManager?.getRoom(currentServiceName, callInfo.roomId)
        }.await()
        val roomParticipants = liveConnectRoom?.participants ?: return emptyList()

        // Only consultants other than the current user are offered as switch targets, each with a
        // null second argument.
        return roomParticipants
            .filter {
                (it.userEId != myEId) &&
                    (it.role == LiveConnectParticipantRole.CONSULTANT)
            }
            .map {
                SwitchConferenceTarget(it.userEId, null)
            }
    }

    fun makeTransferOffnetCall(
        activity: Activity,
        recent: CinnoxRecentTransferInfo,
        transferAction: TransferAction
    ) {
        val number = recent.number
        val pref = context.getPreferences()
        // Without a selected caller ID, an offnet transfer cannot be placed, so the user is sent
        // to set one up first.
        val callerId = pref.getString("pref_key_selected_caller_id", null)
        if (callerId.isNullOrEmpty()) {
            navigateToPersonalNumberSetting(activity)
            return
        }
        // Even with a caller ID, no transfer call is made unless client CLI is enabled; only a
        // warning is shown.
        if (UpgradeManager.isClientCliEnabled().value != true) {
            showCallerIdWarningDialog()
        } else {
            when (transferAction) {
                TransferAction.WarmTransfer -> makeWarnTransferOffnetCall(callerId, number)
                TransferAction.BlindTransfer -> makeBlindTransferOffnetCall(callerId, number)
                else -> {}
            }
        }
    }

    private fun makeWarnTransferOffnetCall(
        callerId: String,
        phoneNumber: String
    ) {
        // Nothing happens when no activity is in the foreground, because the call needs an
        // activity to start from.
        val currentActivity = LiveConnectActivityStateMonitor.currentActivity ?: return
        currentCallSession?.let {
            // The camera is turned off before the warm transfer dials out, so a video session does
            // not keep sending video while the new call is placed.
            if (it.isIncludeVideo) {
                mVideoControlViewModel.setCameraWithPermissionCheck(false)
            }
        }

        callNumber(
            currentActivity,
            phoneNumber,
            callerId,
            true,
            source = M800AnalyticsParam.McSource.CALL_VIEW
        )
    }

    private fun makeBlindTransferOffnetCall(
        callerId: String,
        phoneNumber: String
    ) {
        // Inquiry calls follow a separate blind-transfer path from ordinary calls.
        if (currentCallInfo?.isInquiryCall == true) {
            makeBlindTransferOffnetCallForInquiry(callerId, phoneNumber)
        } else {
            makeBlindTransferOffnetCallForNormal(callerId, phoneNumber)
        }
    }

}
