package com.m800.sdk.call

import com.m800.sdk.core.call.LiveConnectCallerId
import com.m800.sdk.core.room.LiveConnectInquiry

/**
 * Supply call management functions and allow to release or hold call
 *
 */
interface LiveConnectCallManager {

    /**
     *  Active call session
     *
     * Will return null if there is no call
     */
    val activeCallSession: LiveConnectCallSession?

    /**
     * Session of all calls
     */
    val callSessions: List<LiveConnectCallSession>?

    /**
     * Audio controller for holding, releasing call and mute,
     * unMute, switch speaker, switch phone, etc.
     */
    val audioController: LiveConnectAudioController?

    /**
     * Support real time denoise through WebRtc process
     */
    val isSupportDenoise: Boolean

    /**
     * This function enable denoise through WebRtc process
     * before using your own denoise.
     *
     * @param enabled true is enable, false is disable.
     */
    fun setDenoiseEnable(enabled: Boolean)

    /**
     * Whether this device supports rate call or not
     */
    val isSupportRateCall: Boolean

    /**
     * Register listener to delegate all call related functions,
     * ex: incoming call, outgoing call, missed call, etc.
     *
     * or delegate call errors
     *
     * @param listener Pass null to stop receiving result
     */
    fun registerCallListener(listener: LiveConnectCallManagerListener?)

    /**
     * Remove listener
     *
     * @param listener [LiveConnectCallManagerListener]
     */
    fun unregisterCallListener(listener: LiveConnectCallManagerListener?)

    /**
     *  Make a call
     *
     * @param toNumber Number to call
     * @param identifier Outbound caller ID (Could get by function getTrunkOutDisplayNumbers())
     * @param autoRecord Whether auto_record feature is activated
     */
    suspend fun makeOffnetCall(
        toNumber: String?,
        roomId: String? = null,
        identifier: String? = null,
        eid: String? = null,
        autoRecord: Boolean? = false,
        customInfoKey: String? = null,
        isRedirect: Boolean = false,
    ): Throwable?

    /**
     * Make a call by SIP
     *
     * @param toEid Eid
     * @param autoRecord Whether auto_record feature is activated
     * @param includeVideo Whether start video
     */
    suspend fun makeOnnetCall(
        toEid: String,
        roomId: String? = null,
        autoRecord: Boolean? = false,
        includeVideo: Boolean = false,
        isRedirect: Boolean = false,
    ): Throwable?

    /**
     * Make a call by SIP
     *
     * @param toSipUri Target Sip URI for gateway external call.
     * @param cId On-Net call caller id.
     * @param displayName On-Net call caller display name.
     * @param autoRecord Whether auto_record feature is activated
     * @param includeVideo Whether start video
     */
    suspend fun makeOnnetCall(
        toSipUri: String,
        cId: String,
        displayName: String,
        roomId: String? = null,
        autoRecord: Boolean? = false,
        includeVideo: Boolean = false,
        isRedirect: Boolean = false,
    ): Throwable?

    suspend fun makeInquiryCall(inquiry: LiveConnectInquiry?, autoRecord: Boolean? = false): Throwable?

    fun getTrunkOutDisplayNumbers(cliAction: CliAction? = null, callback: (List<LiveConnectCallerId>?, Throwable?) -> Unit)

    /**
     * Asks for a one-time code for the given display number. The callback gets a Boolean result,
     * or a Throwable on failure.
     */
    fun requestDisplayNumberOtpCode(
        number: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Starts recording on the call with this id. The callback gets a String result, or a Throwable
     * on failure.
     */
    fun startRecording(callId: String, callback: (String?, Throwable?) -> Unit)

    /**
     * Make a conference call
     *
     * @param toSipUri Target sip gateway external call.
     */
    suspend fun makeConferenceCall(
        conferenceId: String?,
        toSipUri: String,
        roomId: String? = null,
        autoRecord: Boolean? = false
    ): Throwable?

    /**
     * Make a call to representative number
     */
    suspend fun makeCallToRepresentativeNumber(
        number: String,
        roomId: String? = null,
        toRealm: String? = null,
        autoRecord: Boolean? = false,
        isRedirect: Boolean = false
    ): Throwable?

    /**
     * Connect to SIP server, will return [LiveConnectCallManagerExistingCallException]
     * if there is current ongoing call
     *
     * @return null if success
     */
    fun connect(): Throwable?

    /**
     * Disconnect to SIP server
     * @return null if success
     */
    fun disconnect(): Throwable?

    /**
     * Send 3PCC call attended transfer.
     *
     * @param fromCallId The callId of call session which need to be transferred.
     * @param toCallId The callId of target call session for the transferring.
     * @param callback Return null if succeeded
     */
    fun sendCallAttendedTransfer(
        fromCallId: String,
        toCallId: String,
        toUserEid: String,
        toNumber: String,
        callback: (Unit?, Throwable?) -> Unit
    )

    /**
     * @param toNumber Number of target send for blind transfer
     */
    fun sendCallBlindTransfer(
        fromCallId: String,
        toUserEid: String,
        toNumber: String,
        callback: (Unit?, Throwable?) -> Unit
    )

    /**
     * Whether [LiveConnectCallManager] is connected
     */
    val isConnected: Boolean


    /**
     * To rate call
     *
     */
    fun rateCall(
        callId: String,
        ratingScore: String,
        ratingItemIds: List<String>?,
        comment: String?,
        callback: (Unit?, Throwable?) -> Unit
    )

}
