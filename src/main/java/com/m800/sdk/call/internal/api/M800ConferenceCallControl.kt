/*
 * Declares the asynchronous controls a conference room offers: participant audio, camera tiles,
 * deputy roles, web link settings, invitations, removal and ending the room. Every method returns
 * nothing and names the room by its ID. Each one reports its outcome through a callback that takes
 * a result and a Throwable.
 */
package com.m800.sdk.call.internal.api

import com.m800.sdk.core.internal.conversation.M800CameraTitleInfo
import com.m800.sdk.core.internal.conversation.M800ConferenceWebLinkInfo
import com.m800.sdk.core.internal.conversation.M800InviteRecipient
import com.m800.sdk.core.internal.conversation.M800SMSInviteRecipient
import com.m800.sdk.core.internal.network.data.InviteResult

interface M800ConferenceCallControl {
    /**
     * The participant to mute or unmute is identified by both eId and deviceId, not by eId alone.
     */
    fun setConferenceAudioStatus(
        conferenceRoomId: String,
        eId: String,
        deviceId: String,
        mute: Boolean,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Applies one mute flag to every participant of the room instead of to a single eId and
     * device.
     */
    fun setConferenceAllParticipantAudioStatus(
        conferenceRoomId: String,
        mute: Boolean,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun setCameraTiles(
        conferenceRoomId: String,
        cameraTitleInfoList: List<M800CameraTitleInfo>,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun assignConferenceDeputy(
        conferenceRoomId: String,
        eId: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun revokeConferenceDeputy(
        conferenceRoomId: String,
        eId: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * The three settings default to null, so a caller can pass only the ones it wants to send. The
     * callback gets the web link info rather than a Boolean.
     */
    fun setConferenceWebLinkInfo(
        conferenceRoomId: String,
        refreshLink: Boolean? = null,
        smsVerifyRequired: Boolean? = null,
        enable: Boolean? = null,
        callback: (M800ConferenceWebLinkInfo?, Throwable?) -> Unit
    )

    /**
     * callOut may be null, while cliNumber is always required; the outcome comes back as an
     * InviteResult.
     */
    fun inviteToConference(
        conferenceRoomId: String,
        callOut: Boolean?,
        cliNumber: String,
        targets: List<M800InviteRecipient>,
        callback: (InviteResult?, Throwable?) -> Unit
    )

    /**
     * Takes the source room as originalRoomId along with the message text and the SMS recipients.
     */
    fun sendConferenceSMSInvite(
        originalRoomId: String,
        smsText: String,
        recipientSMS: List<M800SMSInviteRecipient>,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun kickFromConference(
        conferenceRoomId: String,
        kickEid: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun terminateConference(
        conferenceRoomId: String,
        callback: (Boolean?, Throwable?) -> Unit
    )
}
