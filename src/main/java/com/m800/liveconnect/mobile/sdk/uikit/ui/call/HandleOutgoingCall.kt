/*
 * Sets up an outgoing call for a room and then either passes a LiveConnectCallInfo to handleCall
 * or hangs the session up. Nothing else runs when hangupAllCall() returns true. Otherwise the code
 * branches on the session's call type. OFFNET builds the info from the fetched room, its
 * participants and its active inquiry. ONNET uses the forward target for forwarded calls and
 * prepareCallInfoForOnnetCall with the controller's isVisitor and inquiryCacheMap otherwise. Any
 * other type is logged and hung up.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getNameForEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.prepareCallInfoForOnnetCall
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.util.NetworkQuality
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectOmniType

// Log tag derived from the coroutine scope type
private const val OUTGOING_CALL_TAG = "LC#CoroutineScope"

internal suspend fun LiveConnectCallController.handleOutgoingCall(
    session: M800CallSession,
    roomId: String
) {
    if (hangupAllCall()) return

    NetworkQuality.changeMeasureInterval(1, 5)
    when (val callType = session.callInfo.callType) {
        CinnoxCallSession.CallType.OFFNET -> {

            val context = LiveConnectCore.getDefaultInstance()?.context
            val currentServiceName = getCurrentServiceName(context)
            // fetchRoom runs inside deferize and is awaited, so the function suspends here until
            // the room lookup ends. A null room makes every later room-based value fall back to
            // null, false or the session's data.
            val currentRoom = deferize {
                fetchRoom(
                    serviceName = currentServiceName,
                    roomId = roomId
                )
            }.await()

            currentRoom?.participants?.forEach {
                getLogger().i(
                    OUTGOING_CALL_TAG,
                    "handleOutgoingCall participant eid = ${it.userEId} "
                )
            }

            val ownEid = LiveConnectCore.getDefaultInstance()
                ?.authenticationManager?.currentUser?.eId

            // First participant that is not the current user
            val remoteParticipant = currentRoom?.participants?.find {
                // When ownEid is null, this matches the first participant with a non-null eid.
                // When every participant is the current user, the remote eid in the call info is
                // null.
                it.userEId != ownEid
            }

            // The visitor's name is used only for a dummy room in an engagement call. A dummy room
            // in a non-engagement call still takes the room-title path. A missing eid or name
            // gives an empty title.
            val roomTitle = if (currentRoom?.isDummy == true && isEngagementCall(session)) {
                getEngagementCallVisitorEid(session)?.getNameForEid() ?: ""
            } else {
                // The session's remote display name is used when context is null or getRoomTitle
                // returns null.
                context?.getRoomTitle(currentRoom) ?: session.remoteDisplayName
            }

            val visitorProfile =
                getVisitorProfileFromInquiry(currentRoom?.activeInquiry)

            // The checks run in order and any match gives SALESFORCE. No visitor profile, or no
            // match, leaves crm null.
            val crm = visitorProfile?.let { prof ->
                when {
                    prof.crmContact != null -> MaaiiConnectCRMType.SALESFORCE
                    prof.contact?.provider == LiveConnectContactProviderType.SALES_FORCE -> MaaiiConnectCRMType.SALESFORCE
                    // Comparing with true makes a null linkage count as not linked.
                    prof.contact?.salesforceLinkage?.isNotEmpty() == true -> MaaiiConnectCRMType.SALESFORCE
                    else -> null
                }
            }

            val callInfo = LiveConnectCallInfo(
                roomId,
                roomTitle,
                "",
                null,
                null,
                true,
                false,
                true,
                currentRoom?.activeInquiry?.omniType == LiveConnectOmniType.WHATSAPP,
                false,
                false,
                false,
                false,
                false,
                remoteParticipant?.userEId,
                isWarmTransferCall = session.isWarmTransferCall,
                crmType = crm,
                inquiry = currentRoom?.activeInquiry
            )

            handleCall(roomId, callInfo)
        }

        CinnoxCallSession.CallType.ONNET -> {
            // A forwarded call skips room lookup and uses the forward target, possibly null, as
            // the title.
            if (session.isCallForwarded) {
                getLogger().i(OUTGOING_CALL_TAG, "handleOutgoingCall, isCallForwarded")

                handleCall(
                    roomId, LiveConnectCallInfo(
                        roomId,
                        session.callForwardInfo?.target,
                        null,
                        null,
                        null,
                        true,
                        false,
                        true,
                        false,
                        true,
                        false,
                        false,
                        false,
                        false,
                        null,
                        isWarmTransferCall = session.isWarmTransferCall
                    )
                )
            } else {
                prepareCallInfoForOnnetCall(
                    roomId,
                    session,
                    false,
                    isVisitor,
                    inquiryCacheMap
                )?.let {
                    handleCall(roomId, it)
                } ?: run {
                    getLogger().w(OUTGOING_CALL_TAG, "handleOutgoingCall, can't prepare callInfo!!")
                    session.hangup(false)
                }
            }
        }

        else -> {
            getLogger().w(OUTGOING_CALL_TAG, "handleOutgoingCall, unsupported call type $callType")
            session.hangup(false)
        }
    }
}
