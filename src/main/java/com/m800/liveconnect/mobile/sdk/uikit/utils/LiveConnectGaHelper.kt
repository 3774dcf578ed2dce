/*
 * Builds analytics events for call outcomes, in-call actions, enquiry filters and user properties,
 * and hands each one to LiveConnectAnalytics. Call outcomes come in three families. Success paths
 * read recording, forwarding, transfer and talk time from an M800CallSession. Error and fail paths
 * take the call kind and reason as arguments. Each family branches on on-net audio, on-net video
 * or off-net, and sends nothing for any other call type. Lookups for call type, SMS verification
 * and participant count go through deferize and are awaited, so those paths must run in a
 * coroutine. Direct-call success paths clear the room's source entry in LiveConnectCallController
 * once the event is sent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.content.pm.PackageManager
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.CommonCallParameter
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.ConferenceCallParameter
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.Action
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.CallType
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.FilterLabelsIncludeNoLabels
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.McSource
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.Recording
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.Status
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam.Transferred
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.CinnoxCallSession.CallFromType
import com.m800.sdk.call.CinnoxCallSession.Direction as CallDirection
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelOp
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelName
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelType
import com.m800.sdk.core.internal.room.LiveConnectInquiryDestinationType
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.internal.visitor.M800InquiryHandleParty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.room.LiveConnectInquiryStatus

/**
 * Holds no fields of its own, so all shared state used here lives in LiveConnectCallController and
 * the analytics layer.
 */
object LiveConnectGaHelper {

    /**
     * Asks the controller whether the conference in this session's room was started as an instant
     * meeting; the answer picks INSTANT or SPACE as the event source.
     */
    private fun isConferenceCreateByInstant(session: M800CallSession): Boolean {
        return LiveConnectCallController.getInstance().isConferenceCreateByInstant(session, session.callInfo.roomId)
    }

    /**
     * Not suspend: it returns at once and reports the conference success from a new IO coroutine.
     * The source is decided on the calling thread before launch. SMS verification and participant
     * count are awaited inside the coroutine, so the event goes out only after both lookups
     * finish. Unlike the direct-call success paths, it clears neither the room's source data nor
     * the ongoing conference id.
     */
    fun sendConferenceCallSuccessEventLog(
        context: Context,
        session: M800CallSession,
        callId: String?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        conferenceId: String?,
        callInfo: LiveConnectCallInfo?,
    ) {
        val mcSource = if (isConferenceCreateByInstant(session)) McSource.INSTANT else McSource.SPACE

        // The scope is created for this call and not kept, so nothing held here can cancel the
        // job, and the caller is not told when or whether it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            // Awaited first, then the participant count; the two lookups run one after the other,
            // not in parallel.
            val isSmsVerify = checkIsSMSVerify(session, context)
            val participantSize = getParticipantSize(context, session)
            // When candiInfo is null, all four candidate fields become null and the event is still
            // sent with them empty.
            val localCandidateProtocol = candiInfo?.localCandidateProtocol
            val localCandidateType = candiInfo?.localCandidateType
            val remoteCandidateProtocol = candiInfo?.remoteCandidateProtocol
            val remoteCandidateType = candiInfo?.remoteCandidateType

            LiveConnectAnalytics.sendConferenceCall(
                context,
                ConferenceCallParameter(
                    mcSource,
                    Status.SUCCESS,
                    callId = callId,
                    type = if (isSmsVerify) CallType.SMS else CallType.NONE,
                    amount = participantSize,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    conferenceId = conferenceId,
                )
            )
        }
    }

    /**
     * Dispatches a successful direct call to the audio, video or off-net sender on a new IO
     * coroutine. The call type and video flag are read inside the coroutine, so they reflect the
     * session when the job runs, not when this method was called. For example, ONNET without video
     * goes to the audio sender and ONNET with video to the video sender. Any type other than ONNET
     * or OFFNET sends nothing and leaves the room's source data in place.
     */
    fun sendOutboundCallSuccessEventLog(
        context: Context,
        mcSource: McSource?,
        callSession: M800CallSession,
        callId: String?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        callInfo: LiveConnectCallInfo?,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val callType = callSession.callInfo.callType
            if (callType == CinnoxCallSession.CallType.ONNET && !callSession.isIncludeVideo) {
                sendOutboundAudioCallEventLog(context, callSession, mcSource, callId, candiInfo, callInfo)
            } else if (callType == CinnoxCallSession.CallType.ONNET && callSession.isIncludeVideo) {
                sendOutboundVideoCallEventLog(context, callSession, mcSource, callId, candiInfo, callInfo)
            } else if (callType == CinnoxCallSession.CallType.OFFNET) {
                // Off-net calls are sent whatever the video flag says.
                sendOutboundOffnetCallEventLog(context, callSession, mcSource, callId, candiInfo, callInfo)
            }
        }
    }

    /**
     * Inbound counterpart of the outbound dispatcher. Here the call type and video flag are
     * captured before launch, so a later change to the session does not change which sender runs.
     * The audio sender takes callInfo before mcSource, unlike the other two senders.
     */
    fun sendInboundCallSuccessEventLog(
        context: Context,
        mcSource: McSource?,
        callSession: M800CallSession,
        callInfo: LiveConnectCallInfo?,
        callId: String?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
    ) {
        val callType = callSession.callInfo.callType
        val supportVideo = callSession.isIncludeVideo

        // As in the outbound dispatcher, a call type that is neither ONNET nor OFFNET falls
        // through every branch and nothing is reported.
        CoroutineScope(Dispatchers.IO).launch {
            if (callType == CinnoxCallSession.CallType.ONNET && !supportVideo) {
                sendInboundAudioCallEventLog(context, callSession, callInfo, mcSource, callId, candiInfo)
            } else if (callType == CinnoxCallSession.CallType.ONNET && supportVideo) {
                sendInboundVideoCallEventLog(context, callSession, mcSource, callId, candiInfo, callInfo)
            } else if (callType == CinnoxCallSession.CallType.OFFNET) {
                sendInboundOffnetCallEventLog(context, callSession, mcSource, callId, candiInfo, callInfo)
            }
        }
    }

    /**
     * Reports a finished inbound off-net call, then drops the room's source entry. No transferred
     * flag is passed, unlike the outbound senders.
     */
    suspend fun sendInboundOffnetCallEventLog(
        context: Context,
        session: M800CallSession,
        mcSource: McSource?,
        callId: String?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        callInfo: LiveConnectCallInfo?,
    ) {
        // The session's recording state at send time becomes ENABLE or DISABLE.
        val isRecording =
            if (session.isRecording) Recording.ENABLE else Recording.DISABLE
        val seconds = (session.getTalkingTime() / 1000).toDouble()
        // A forwarded call is reported with status FORWARD; every other call reaching this sender
        // is reported as SUCCESS.
        val status = if (session.isCallForwarded) Status.FORWARD else Status.SUCCESS
        val callSessionGAInfoNonnull = candiInfo
        val localCandidateProtocol =
            callSessionGAInfoNonnull?.localCandidateProtocol
        val localCandidateType = callSessionGAInfoNonnull?.localCandidateType
        val remoteCandidateProtocol =
            callSessionGAInfoNonnull?.remoteCandidateProtocol
        val remoteCandidateType = callSessionGAInfoNonnull?.remoteCandidateType
        // Suspends on an awaited lookup. It yields null when callInfo is null, and then the event
        // is sent with an empty call type.
        val callType = getCallType(context, callInfo)

        LiveConnectAnalytics.sendInboundOffnetCall(
            context,
            CommonCallParameter(
                mcSource,
                isRecording,
                seconds,
                callId,
                status,
                localCandidateType = localCandidateType,
                localCandidateProtocol = localCandidateProtocol,
                remoteCandidateType = remoteCandidateType,
                remoteCandidateProtocol = remoteCandidateProtocol,
                callType = callType
            )
        )
        // Clears the controller's source entry for this room only after the send call returns; the
        // error and fail paths below never clear it.
        LiveConnectCallController.getInstance().removeMcSourceData(session.callInfo.roomId)
    }

    /**
     * Outbound on-net audio success. It builds the same fields as the inbound senders and adds a
     * transferred flag as the third argument.
     */
    internal suspend fun sendOutboundAudioCallEventLog(
        context: Context,
        callSession: M800CallSession,
        mcSource: McSource?,
        callId: String?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        callInfo: LiveConnectCallInfo?,
    ) {
        val isRecording =
            if (callSession.isRecording) Recording.ENABLE else Recording.DISABLE
        val status = if (callSession.isCallForwarded) Status.FORWARD else Status.SUCCESS
        // Transferred.YES only when the session reports a transferred call, otherwise NO.
        val transferred =
            if (callSession.isTransferredCall) Transferred.YES else Transferred.NO
        // Same truncation as the inbound senders: with an integer talking time, 61500 ms is
        // reported as 61.0 seconds.
        val talkTimeSec = (callSession.getTalkingTime() / 1000).toDouble()
        val callSessionGAInfoNonnull = candiInfo
        val localCandidateProtocol = callSessionGAInfoNonnull?.localCandidateProtocol
        val localCandidateType = callSessionGAInfoNonnull?.localCandidateType
        val remoteCandidateProtocol = callSessionGAInfoNonnull?.remoteCandidateProtocol
        val remoteCandidateType = callSessionGAInfoNonnull?.remoteCandidateType
        // A null result still sends the event; only the inbound audio sender treats a missing call
        // type as a reason to stop.
        val callType = getCallType(context, callInfo)

        LiveConnectAnalytics.sendOutboundAudioCall(
            context,
            CommonCallParameter(
                mcSource,
                isRecording,
                talkTimeSec,
                callId,
                status,
                localCandidateType = localCandidateType,
                localCandidateProtocol = localCandidateProtocol,
                remoteCandidateType = remoteCandidateType,
                remoteCandidateProtocol = remoteCandidateProtocol,
                callType = callType
            ),
            transferred
        )
        // Runs after the event is handed over, so the send above still has the room's context when
        // it is built.
        LiveConnectCallController.getInstance().removeMcSourceData(callSession.callInfo.roomId)
    }

    /**
     * Off-net twin of the outbound audio sender. It computes the same fields, including the
     * transferred flag, and differs only in the analytics method it calls.
     */
    internal suspend fun sendOutboundOffnetCallEventLog(
        context: Context,
        callSession: M800CallSession,
        mcSource: McSource?,
        callId: String?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        callInfo: LiveConnectCallInfo?,

    ) {
        val isRecording =
            if (callSession.isRecording) Recording.ENABLE else Recording.DISABLE
        val status = if (callSession.isCallForwarded) Status.FORWARD else Status.SUCCESS
        val transferred =
            if (callSession.isTransferredCall) Transferred.YES else Transferred.NO
        val talkTimeSec = (callSession.getTalkingTime() / 1000).toDouble()
        val callSessionGAInfoNonnull = candiInfo
        val localCandidateProtocol = callSessionGAInfoNonnull?.localCandidateProtocol
        val localCandidateType = callSessionGAInfoNonnull?.localCandidateType
        val remoteCandidateProtocol = callSessionGAInfoNonnull?.remoteCandidateProtocol
        val remoteCandidateType = callSessionGAInfoNonnull?.remoteCandidateType
        val callType = getCallType(context, callInfo)

        LiveConnectAnalytics.sendOutboundOffnetCall(
            context,
            CommonCallParameter(
                mcSource,
                isRecording,
                talkTimeSec,
                callId,
                status,
                localCandidateType = localCandidateType,
                localCandidateProtocol = localCandidateProtocol,
                remoteCandidateType = remoteCandidateType,
                remoteCandidateProtocol = remoteCandidateProtocol,
                callType = callType
            ),
            transferred
        )
        LiveConnectCallController.getInstance().removeMcSourceData(callSession.callInfo.roomId)
    }

    /**
     * Video twin of the outbound audio sender. Its fields and clean-up are the same; only the
     * analytics method differs.
     */
    internal suspend fun sendOutboundVideoCallEventLog(
        context: Context,
        callSession: M800CallSession,
        mcSource: McSource?,
        callId: String?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        callInfo: LiveConnectCallInfo?,
    ) {
        val isRecording =
            if (callSession.isRecording) Recording.ENABLE else Recording.DISABLE
        val status = if (callSession.isCallForwarded) Status.FORWARD else Status.SUCCESS
        val transferred =
            if (callSession.isTransferredCall) Transferred.YES else Transferred.NO
        val talkTimeSec = (callSession.getTalkingTime() / 1000).toDouble()
        val callSessionGAInfoNonnull = candiInfo
        val localCandidateProtocol = callSessionGAInfoNonnull?.localCandidateProtocol
        val localCandidateType = callSessionGAInfoNonnull?.localCandidateType
        val remoteCandidateProtocol = callSessionGAInfoNonnull?.remoteCandidateProtocol
        val remoteCandidateType = callSessionGAInfoNonnull?.remoteCandidateType
        val callType = getCallType(context, callInfo)

        LiveConnectAnalytics.sendOutboundVideoCall(
            context,
            CommonCallParameter(
                mcSource,
                isRecording,
                talkTimeSec,
                callId,
                status,
                localCandidateType = localCandidateType,
                localCandidateProtocol = localCandidateProtocol,
                remoteCandidateType = remoteCandidateType,
                remoteCandidateProtocol = remoteCandidateProtocol,
                callType = callType
            ),
            transferred
        )
        LiveConnectCallController.getInstance().removeMcSourceData(callSession.callInfo.roomId)
    }

    /**
     * Inbound audio success. Unlike the other success senders, it also passes the resolved call
     * type as a separate argument, and it stops before sending when that type is null.
     */
    internal suspend fun sendInboundAudioCallEventLog(
        context: Context,
        callSession: M800CallSession,
        callInfo: LiveConnectCallInfo?,
        mcSource: McSource?,
        callId: String?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
    ) {
        val isRecording =
            if (callSession.isRecording) Recording.ENABLE else Recording.DISABLE
        val seconds = (callSession.getTalkingTime() / 1000).toDouble()
        val status = if (callSession.isCallForwarded) Status.FORWARD else Status.SUCCESS
        val callSessionGAInfoNonnull = candiInfo
        val localCandidateProtocol = callSessionGAInfoNonnull?.localCandidateProtocol
        val localCandidateType = callSessionGAInfoNonnull?.localCandidateType
        val remoteCandidateProtocol = callSessionGAInfoNonnull?.remoteCandidateProtocol
        val remoteCandidateType = callSessionGAInfoNonnull?.remoteCandidateType
        val callType = getCallType(context, callInfo)
        // If getCallType yields null, for example when callInfo is null, the method returns here.
        // No event is sent, removeMcSourceData is skipped, and the room's source entry stays.
        val networkType = callType ?: return

        LiveConnectAnalytics.sendInboundAudioCall(
            context,
            CommonCallParameter(
                mcSource,
                isRecording,
                seconds,
                callId,
                status,
                localCandidateType = localCandidateType,
                localCandidateProtocol = localCandidateProtocol,
                remoteCandidateType = remoteCandidateType,
                remoteCandidateProtocol = remoteCandidateProtocol,
                callType = getCallType(context, callInfo)
            ),
            networkType
        )
        LiveConnectCallController.getInstance().removeMcSourceData(callSession.callInfo.roomId)
    }

    /**
     * Inbound video success. It passes no transferred flag and no separate call-type argument, and
     * a null call type still sends the event with that field empty.
     */
    internal suspend fun sendInboundVideoCallEventLog(
        context: Context,
        callSession: M800CallSession,
        mcSource: McSource?,
        callId: String?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        callInfo: LiveConnectCallInfo?,
    ) {
        val isRecording =
            if (callSession.isRecording) Recording.ENABLE else Recording.DISABLE
        val seconds = (callSession.getTalkingTime() / 1000).toDouble()
        val status = if (callSession.isCallForwarded) Status.FORWARD else Status.SUCCESS
        val callSessionGAInfoNonnull = candiInfo
        val localCandidateProtocol = callSessionGAInfoNonnull?.localCandidateProtocol
        val localCandidateType = callSessionGAInfoNonnull?.localCandidateType
        val remoteCandidateProtocol = callSessionGAInfoNonnull?.remoteCandidateProtocol
        val remoteCandidateType = callSessionGAInfoNonnull?.remoteCandidateType

        LiveConnectAnalytics.sendInboundVideoCall(
            context,
            CommonCallParameter(
                mcSource,
                isRecording,
                seconds,
                callId,
                status,
                localCandidateType = localCandidateType,
                localCandidateProtocol = localCandidateProtocol,
                remoteCandidateType = remoteCandidateType,
                remoteCandidateProtocol = remoteCandidateProtocol,
                callType = getCallType(context, callInfo)
            )
        )
        LiveConnectCallController.getInstance().removeMcSourceData(callSession.callInfo.roomId)
    }

    /**
     * Reports a failed conference with status ERROR. It is neither suspend nor launching, so it
     * sends on the caller's thread, and it sets no SMS type or participant count. After sending,
     * it sets the controller's ongoing conference id to null.
     */
    fun sendOutboundConferenceCallErrorEventLog(
        context: Context,
        callId: String?,
        errorType: String,
        errorReason: String?,
        mcSource: McSource?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        conferenceId: String?,
    ) {
        val status = Status.ERROR
        // Null candiInfo leaves all four candidate fields null; the event is still sent.
        val candiInfoNonnull = candiInfo
        val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
        val localCandidateType = candiInfoNonnull?.localCandidateType
        val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
        val remoteCandidateType = candiInfoNonnull?.remoteCandidateType

        LiveConnectAnalytics.sendConferenceCall(
            context,
            ConferenceCallParameter(
                mcSource,
                status,
                callId = callId,
                errorType = errorType,
                errorReason = errorReason,
                localCandidateType = localCandidateType,
                localCandidateProtocol = localCandidateProtocol,
                remoteCandidateType = remoteCandidateType,
                remoteCandidateProtocol = remoteCandidateProtocol,
                conferenceId = conferenceId,
            )
        )
        LiveConnectCallController.getInstance().setOngoingConferenceId(null)
    }

    /**
     * Reports an outbound call that ended in an error. There is no session here, so it branches on
     * the given CallFromType and includeVideo; a null or unlisted type sends nothing. Each branch
     * passes null where the success paths pass the transfer flag, and none of them clears the
     * room's source data.
     */
    suspend fun sendOutboundCallErrorEventLog(
        context: Context,
        callType: CallFromType?,
        includeVideo: Boolean,
        callId: String?,
        errorType: String?,
        errorReason: String?,
        mcSource: McSource?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        callInfo: LiveConnectCallInfo?,
    ) {
        // Example: ONNET without video goes to the audio event, ONNET with video to the video
        // event, and OFFNET to the off-net event whatever includeVideo is.
        if (callType == CallFromType.ONNET && !includeVideo) {
            val candiInfoNonnull = candiInfo
            val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
            val localCandidateType = candiInfoNonnull?.localCandidateType
            val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
            val remoteCandidateType = candiInfoNonnull?.remoteCandidateType
            // Resolved inside the branch, so the awaited lookup runs only when a branch matches.
            val type = getCallType(context, callInfo)

            LiveConnectAnalytics.sendOutboundAudioCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.ERROR,
                    errorType = errorType,
                    errorReason = errorReason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                ),
                null
            )
        } else if (callType == CallFromType.ONNET && includeVideo) {
            val candiInfoNonnull = candiInfo
            val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
            val localCandidateType = candiInfoNonnull?.localCandidateType
            val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
            val remoteCandidateType = candiInfoNonnull?.remoteCandidateType
            val type = getCallType(context, callInfo)

            LiveConnectAnalytics.sendOutboundVideoCall(
                context, CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.ERROR,
                    errorType = errorType,
                    errorReason = errorReason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                ),
                null
            )
        } else if (callType == CallFromType.OFFNET) {
            val candiInfoNonnull = candiInfo
            val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
            val localCandidateType = candiInfoNonnull?.localCandidateType
            val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
            val remoteCandidateType = candiInfoNonnull?.remoteCandidateType
            val type = getCallType(context, callInfo)

            LiveConnectAnalytics.sendOutboundOffnetCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.ERROR,
                    errorType = errorType,
                    errorReason = errorReason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                ),
                null
            )
        }
    }

    /**
     * Inbound mirror of the outbound error reporter. The audio sender receives null for its extra
     * argument, while the video and off-net senders take none. A null or unlisted callType sends
     * nothing, and no source data is cleared.
     */
    suspend fun sendInboundCallErrorEventLog(
        context: Context,
        callType: CallFromType?,
        includeVideo: Boolean,
        callId: String?,
        errorType: String?,
        errorReason: String?,
        mcSource: McSource?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        callInfo: LiveConnectCallInfo?,
    ) {
        // Branch order matters only between the two ONNET cases, which the video flag separates;
        // OFFNET ignores includeVideo.
        if (callType == CallFromType.ONNET && !includeVideo) {
            val candiInfoNonnull = candiInfo
            val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
            val localCandidateType = candiInfoNonnull?.localCandidateType
            val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
            val remoteCandidateType = candiInfoNonnull?.remoteCandidateType
            val type = getCallType(context, callInfo)

            LiveConnectAnalytics.sendInboundAudioCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.ERROR,
                    errorType = errorType,
                    errorReason = errorReason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                ),
                null
            )
        } else if (callType == CallFromType.ONNET && includeVideo) {
            val candiInfoNonnull = candiInfo
            val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
            val localCandidateType = candiInfoNonnull?.localCandidateType
            val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
            val remoteCandidateType = candiInfoNonnull?.remoteCandidateType
            val type = getCallType(context, callInfo)

            LiveConnectAnalytics.sendInboundVideoCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.ERROR,
                    errorType = errorType,
                    errorReason = errorReason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                )
            )
        } else if (callType == CallFromType.OFFNET) {
            val candiInfoNonnull = candiInfo
            val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
            val localCandidateType = candiInfoNonnull?.localCandidateType
            val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
            val remoteCandidateType = candiInfoNonnull?.remoteCandidateType
            val type = getCallType(context, callInfo)

            LiveConnectAnalytics.sendInboundOffnetCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.ERROR,
                    errorType = errorType,
                    errorReason = errorReason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                )
            )
        }
    }

    /**
     * Reports an outbound call that failed, with status FAIL. The reason goes into errorReason and
     * no errorType is set. Unlike the error reporter, the call type is resolved once before
     * branching, so that awaited lookup runs even when callType matches no branch and nothing is
     * sent.
     */
    suspend fun sendOutboundCallFailEventLog(
        context: Context,
        callType: CallFromType?,
        includeVideo: Boolean,
        callId: String?,
        reason: String?,
        mcSource: McSource?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        callInfo: LiveConnectCallInfo?,
    ) {
        // A null callInfo gives a null type here without any lookup.
        val type = getCallType(context, callInfo)
        val candiInfoNonnull = candiInfo
        val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
        val localCandidateType = candiInfoNonnull?.localCandidateType
        val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
        val remoteCandidateType = candiInfoNonnull?.remoteCandidateType
        // Same routing as the error reporter: ONNET is split by includeVideo, and OFFNET is taken
        // alone.
        if (callType == CallFromType.ONNET && !includeVideo) {
            LiveConnectAnalytics.sendOutboundAudioCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.FAIL,
                    errorReason = reason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                ),
                null
            )
        } else if (callType == CallFromType.ONNET && includeVideo) {
            LiveConnectAnalytics.sendOutboundVideoCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.FAIL,
                    errorReason = reason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                ),
                null
            )
        } else if (callType == CallFromType.OFFNET) {
            LiveConnectAnalytics.sendOutboundOffnetCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.FAIL,
                    errorReason = reason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                ),
                null
            )
        }
    }

    /**
     * Inbound mirror of the outbound fail reporter, except that the call type is resolved inside
     * each branch. The audio sender gets null for its extra argument, and a null or unlisted
     * callType sends nothing.
     */
    suspend fun sendInboundCallFailEventLog(
        context: Context,
        callType: CallFromType?,
        includeVideo: Boolean,
        callId: String?,
        reason: String?,
        mcSource: McSource?,
        candiInfo: CallSessionGAInfo.CandidateInfo?,
        callInfo: LiveConnectCallInfo?,
    ) {
        if (callType == CallFromType.ONNET && !includeVideo) {
            val candiInfoNonnull = candiInfo
            val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
            val localCandidateType = candiInfoNonnull?.localCandidateType
            val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
            val remoteCandidateType = candiInfoNonnull?.remoteCandidateType
            val type = getCallType(context, callInfo)

            LiveConnectAnalytics.sendInboundAudioCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.FAIL,
                    errorReason = reason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                ),
                null
            )
        } else if (callType == CallFromType.ONNET && includeVideo) {
            val candiInfoNonnull = candiInfo
            val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
            val localCandidateType = candiInfoNonnull?.localCandidateType
            val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
            val remoteCandidateType = candiInfoNonnull?.remoteCandidateType
            val type = getCallType(context, callInfo)

            LiveConnectAnalytics.sendInboundVideoCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.FAIL,
                    errorReason = reason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                )
            )
        } else if (callType == CallFromType.OFFNET) {
            val candiInfoNonnull = candiInfo
            val localCandidateProtocol = candiInfoNonnull?.localCandidateProtocol
            val localCandidateType = candiInfoNonnull?.localCandidateType
            val remoteCandidateProtocol = candiInfoNonnull?.remoteCandidateProtocol
            val remoteCandidateType = candiInfoNonnull?.remoteCandidateType
            val type = getCallType(context, callInfo)

            LiveConnectAnalytics.sendInboundOffnetCall(
                context,
                CommonCallParameter(
                    mcSource,
                    callId = callId,
                    status = Status.FAIL,
                    errorReason = reason,
                    localCandidateType = localCandidateType,
                    localCandidateProtocol = localCandidateProtocol,
                    remoteCandidateType = remoteCandidateType,
                    remoteCandidateProtocol = remoteCandidateProtocol,
                    callType = type
                )
            )
        }
    }

    /**
     * Maps SDK error kinds to analytics error types one to one, except that CallRejectFail,
     * CallAnswerFail and ApiFail all become API_FAIL and cannot be told apart in the event. A null
     * argument, or any kind not listed, returns null, so callers get a nullable error type.
     */
    fun getErrorType(type: CallSessionGAInfo.ErrorType?): M800AnalyticsParam.ErrorType? {
        return when (type) {
            CallSessionGAInfo.ErrorType.PrepareCallFail -> M800AnalyticsParam.ErrorType.PREPARE_CALL_FAIL
            CallSessionGAInfo.ErrorType.NoMedia -> M800AnalyticsParam.ErrorType.NO_MEDIA
            CallSessionGAInfo.ErrorType.SipFail -> M800AnalyticsParam.ErrorType.SIP_FAIL
            CallSessionGAInfo.ErrorType.SipEngineNotReady -> M800AnalyticsParam.ErrorType.SIP_ENGINE_NOT_READY
            CallSessionGAInfo.ErrorType.CallRejectFail,
            CallSessionGAInfo.ErrorType.CallAnswerFail,
            CallSessionGAInfo.ErrorType.ApiFail -> M800AnalyticsParam.ErrorType.API_FAIL
            CallSessionGAInfo.ErrorType.UnknownFail -> M800AnalyticsParam.ErrorType.UNKNOWN
            CallSessionGAInfo.ErrorType.LocalNoNetwork -> M800AnalyticsParam.ErrorType.LOCAL_NO_NETWORK
            CallSessionGAInfo.ErrorType.P2pNoPackage -> M800AnalyticsParam.ErrorType.P2P_NO_PACKAGE
            CallSessionGAInfo.ErrorType.P2pRelayNoPackage -> M800AnalyticsParam.ErrorType.P2P_RELAY_NO_PACKAGE
            CallSessionGAInfo.ErrorType.HandleByOthers -> M800AnalyticsParam.ErrorType.HANDLE_BY_OTHERS
            CallSessionGAInfo.ErrorType.OffnetNoPackage -> M800AnalyticsParam.ErrorType.OFFNET_NO_PACKAGE
            CallSessionGAInfo.ErrorType.UserEndCallWhileReconnecting ->
                M800AnalyticsParam.ErrorType.USER_END_WHILE_RECONNECTING
            CallSessionGAInfo.ErrorType.NetworkChangedAndReconnecting ->
                M800AnalyticsParam.ErrorType.NETWORK_CHANGED_AND_RECONNECTING
            else -> null
        }
    }

    /**
     * Runs checkIsSmsVerify on the receiver that deferize supplies and suspends until its Boolean
     * result is ready; the conference success path uses it to choose SMS or NONE.
     */
    internal suspend fun checkIsSMSVerify(session: M800CallSession, context: Context): Boolean {
        return deferize<Boolean> {
            it.checkIsSmsVerify(context, session)
        }.await()
    }

    /**
     * Same deferred pattern for the participant count, which the conference success event sends as
     * its amount.
     */
    internal suspend fun getParticipantSize(context: Context, callSession: M800CallSession): Int {
        return deferize<Int> {
            it.getParticipantSize(callSession, context)
        }.await()
    }

    /**
     * Flattens the enquiry filter choices into strings for one overview event. Destination types
     * and handle parties use each element's toString, labels use their ids, and the label operator
     * uses its value. All lists are joined with a bare comma, so labels with ids a and b give
     * "a,b". Empty collections give empty strings. Element order follows the collections' own
     * iteration order.
     */
    fun sendEnquiryOverviewEventLog(
        context: Context,
        channels: Map<LiveConnectInquiryChannelType, List<LiveConnectInquiryChannelName>>,
        destinationTypes: Set<LiveConnectInquiryDestinationType>,
        handleParties: List<M800InquiryHandleParty>,
        labelOp: M800LabelOp,
        labels: List<M800Label>,
        includeNoLabel: Boolean
    ) {
        val channelTypeGAString = getChannelTypeGAString(channels)
        val filterDestinationType = { destinationType: LiveConnectInquiryDestinationType ->
            destinationType.toString()
        }
        val destinationTypesString = destinationTypes.joinToString(",", transform = filterDestinationType)
        val filterHandleParty = { handleParty: M800InquiryHandleParty ->
            handleParty.toString()
        }
        val handlePartiesString = handleParties.joinToString(",", transform = filterHandleParty)
        val labelOperatorString = labelOp.value
        val filterLabel = { label: M800Label ->
            label.id
        }
        val filterLabelsString = labels.joinToString(",", transform = filterLabel)
        // Only the boolean is sent for the no-label option, as ENABLE or DISABLE; it does not add
        // anything to the label list.
        val filterLabelsIncludeNoLabelsParam =
            if (includeNoLabel) FilterLabelsIncludeNoLabels.ENABLE else FilterLabelsIncludeNoLabels.DISABLE

        LiveConnectAnalytics.sendEnquiryOverview(
            context = context,
            filterChannelType = channelTypeGAString,
            filterDestinationType = destinationTypesString,
            filterHandleParty = handlePartiesString,
            filterLabelMatches = labelOperatorString,
            filterLabel = filterLabelsString,
            filterLabelsIncludeNoLabels = filterLabelsIncludeNoLabelsParam
        )
    }

    /**
     * Each entry becomes key:names, with entries separated by comma-space and names by a bare
     * comma. Example: {A=[x, y], B=[z]} becomes "A:x,y, B:z". Keys and names go through toString,
     * and an empty map gives "".
     */
    private fun getChannelTypeGAString(
        channels: Map<LiveConnectInquiryChannelType, List<LiveConnectInquiryChannelName>>
    ): String {
        return channels.entries.joinToString(", ") {
            "${it.key}:${it.value.joinToString(",")}"
        }
    }

    /**
     * Picks the source for AI label events. A null page gives CHATROOM. INQUIRY_DETAIL with a
     * CLOSED status gives CLOSED_ENQUIRY, and INQUIRY_DETAIL with any other status gives
     * HANDLING_ENQUIRY. Any other page gives CHATROOM. inquiryStatus is ignored unless the page is
     * INQUIRY_DETAIL.
     */
    fun getAiLabelMcSource(
        fromPage: Page?,
        inquiryStatus: LiveConnectInquiryStatus
    ): McSource {
        return when (fromPage) {
            null -> McSource.CHATROOM
            Page.INQUIRY_DETAIL -> when (inquiryStatus) {
                LiveConnectInquiryStatus.CLOSED -> McSource.CLOSED_ENQUIRY
                else -> McSource.HANDLING_ENQUIRY
            }

            else -> McSource.CHATROOM
        }
    }

    /**
     * Sets the "language" user property to a display name read from app resources. A locale key
     * that DisplayLanguages does not recognise falls back to the English entry. When
     * UIKitSettings.language is null, only a warning is logged and the property is left unchanged.
     */
    fun setUserPropertyLanguage(context: Context) {
        UIKitSettings.language?.let {
            val languageDisplayName =
                DisplayLanguages.fromLocaleKey(it)?.displayName ?: DisplayLanguages.ENGLISH.displayName
            // displayName is used as a string resource id, so the text comes from the resources of
            // the given context's current configuration.
            val language = context.resources.getString(languageDisplayName)
            LiveConnectAnalytics.setUserProperty(context, "language", language)
        } ?: run {
            logger.w(
                "LC#" + LiveConnectGaHelper::class.getLogTag(),
                "setUserPropertyLanguage, UIKitSettings.language is null"
            )
        }
    }

    /**
     * Sets the "appVersion" user property from this app's own package info, read with flags 0. A
     * missing package and a null or empty version name both end in the catch below, which logs
     * through logger.c with ga_info set to user_property and sets nothing.
     */
    fun setUserPropertyVersionName(context: Context) {
        try {
            val versionName = context.packageManager.getPackageInfo(
                context.packageName, 0
            ).versionName.also {
                // Throwing here sends a null or empty version name into the same catch as a
                // missing package, so only a non-empty name reaches setUserProperty.
                if (it.isNullOrEmpty()) throw PackageManager.NameNotFoundException()
            }

            LiveConnectAnalytics.setUserProperty(context, "appVersion", versionName)

        } catch (e: PackageManager.NameNotFoundException) {
            val extra = mutableMapOf<String, String>()
            extra["ga_info"] = "user_property"
            logger.c(
                "LC#" + LiveConnectGaHelper::class.getLogTag(),
                extra,
                "App version name not found"
            )
        }
    }

    /**
     * Sets the "serviceName" user property only for a non-empty name. A null or empty name is
     * logged with the same ga_info extra as the version path, and the property is left untouched.
     */
    fun setUserPropertyServiceName(context: Context, serviceName: String?) {
        if (!serviceName.isNullOrEmpty()) {
            LiveConnectAnalytics.setUserProperty(
                context,
                "serviceName",
                serviceName
            )
        } else {
            val extra = mutableMapOf<String, String>()
            extra["ga_info"] = "user_property"
            logger.c(
                "LC#" + LiveConnectGaHelper::class.getLogTag(),
                extra,
                "setUserProperty serviceName is empty"
            )
        }
    }

    /**
     * Returns null without a lookup when callInfo is null; otherwise the call type is awaited.
     */
    suspend fun getCallType(context: Context, callInfo: LiveConnectCallInfo?): CallType? {
        callInfo ?: return null
        // The lookup itself may return null. Most senders then send the call type empty, while the
        // inbound audio success sender stops without sending.
        return deferize<CallType?> {
            it.getCallType(callInfo, context)
        }.await()
    }

    /**
     * Only the event name depends on direction: INCOMING gives the inbound video name, and every
     * other direction gives the outbound one. The action is passed through unchanged.
     */
    fun sendVideoCallAction(
        context: Context,
        direction: CallDirection,
        action: Action
    ) {
        val isIncoming = direction == CallDirection.INCOMING
        val eventName = if (isIncoming) "inboundVideoCall" else
            "outboundVideoCall"
        LiveConnectAnalytics.sendActionEventLogWithEventName(
            context,
            eventName,
            action
        )
    }

    /**
     * Conference actions always use the fixed "conferenceCall" event name, whatever the direction
     * or media.
     */
    fun sendConferenceCallAction(
        context: Context,
        action: Action
    ) {
        LiveConnectAnalytics.sendActionEventLogWithEventName(
            context,
            "conferenceCall",
            action
        )
    }

    /**
     * Derives the event name from call kind, direction and video flag, then sends the action under
     * it. Example: ONNET, INCOMING, no video gives "inboundAudioCall", and OFFNET outgoing gives
     * "outboundOffnetCall". A null or unlisted callType gives an empty name, and the action is
     * still logged and sent with "".
     */
    fun sendDirectCallAction(
        context: Context,
        callType: CallFromType?,
        direction: CallDirection,
        includeVideo: Boolean,
        action: Action
    ) {
        val eventName = when (callType) {
            CallFromType.ONNET -> getDirectCallEventNameWithDirection(
                direction == CallDirection.INCOMING,
                includeVideo
            )

            CallFromType.OFFNET -> getOffnetCallEventNameWithDirection(direction == CallDirection.INCOMING)
            else -> ""
        }
        // Logged before sending, so the chosen name and action value appear even when the name is
        // empty.
        logger.i(
            "LC#" + LiveConnectGaHelper::class.getLogTag(),
            "sendCallToConferenceCallDirectionAction eventName = $eventName, action = ${action.value} "
        )
        LiveConnectAnalytics.sendActionEventLogWithEventName(
            context,
            eventName,
            action
        )
    }

    /**
     * Incoming with video is checked first. After that, direction alone picks inbound audio, and
     * for outgoing calls the video flag picks video or audio.
     */
    private fun getDirectCallEventNameWithDirection(
        isIncoming: Boolean,
        includeVideo: Boolean
    ): String {
        return when {
            isIncoming && includeVideo -> "inboundVideoCall"
            isIncoming -> "inboundAudioCall"
            includeVideo -> "outboundVideoCall"
            else -> "outboundAudioCall"
        }
    }

    /**
     * Off-net names depend only on direction; the video flag is not consulted.
     */
    private fun getOffnetCallEventNameWithDirection(
        isIncoming: Boolean,
    ) = if (isIncoming) "inboundOffnetCall" else "outboundOffnetCall"
}
