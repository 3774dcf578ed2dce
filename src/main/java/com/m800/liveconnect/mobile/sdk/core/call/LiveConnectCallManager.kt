package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiry

/** Use LiveConnectCallManager to make voice or video calls from your app. */
interface LiveConnectCallManager {

    /** Active Call Session. */
    val activeCallSession: LiveConnectCallSession?

    /** An audio related controller which might control audio routing and ringtone playing. */
    val audioController: LiveConnectAudioController

    /** Call Session List. */
    val callSessions: List<LiveConnectCallSession>

    /** Whether the connection is established. */
    val isConnected: Boolean

    /** Register a listener to listen the event from CallManager. */
    fun registerCallListener(listener:LiveConnectCallManagerListener)

    /** UnRegister a listener to listen the event from CallManager. */
    fun unregisterCallListener(listener:LiveConnectCallManagerListener)

    /** Connect to main environment. */
    fun connect(): Throwable?

    /** Disconnect from main environment. */
    fun disconnect(): Throwable?

    /**
     * Make an inquiry call to call-center.
     *
     * @param inquiry It is a kind of room that make inquiry call by eid and CID.
     * @param autoRecord This is for auto-recording. Defaults to NO
     * @return The error, or null.
     */
    fun makeInquiryCall(
        inquiry: LiveConnectInquiry,
        autoRecord: Boolean? = false
    ): Throwable?

    /**
     * Make an onnet call using online contacts.
     *
     * @param toSipUri Other user's sip uri.
     * @param cId Call Id for reconnect call.
     * @param displayName Callee's display name.
     * @param roomId Room ID.
     * @param autoRecord The feature for auto recording
     * @param includeVideo to include video
     * @param isRedirect Whether this call is a redirected call.
     */
    fun makeOnnetCall(
            toSipUri: String,
            cId: String,
            displayName: String,
            roomId: String? = null,
            autoRecord: Boolean? = false,
            includeVideo: Boolean = false,
            isRedirect: Boolean = false
    ): Throwable?

    /**
     * Make an onnet call.
     *
     * @param toEid Callee's EID(entity id).
     * @param roomId Room ID which we want to put this call into.
     * @param autoRecord The feature for auto recording
     * @param includeVideo to include video
     * @param isRedirect Whether this call is a redirected call.
     */
    fun makeOnnetCall(
            toEid: String,
            roomId: String? = null,
            autoRecord: Boolean? = false,
            includeVideo: Boolean = false,
            isRedirect: Boolean = false
    ): Throwable?

    /**
     * Make an offnet call using the display number in shared address book.
     *
     * @param toNumber Callee's phone number.
     * @param roomId Room ID. May be null for open room.
     * @param identifier The call record identifier.
     * @param eid Callee's entity ID.
     * @param autoRecord The feature for auto recording
     * @param customInfoKey Call screening key info.
     * @param isRedirect Whether this call is a redirected call.
     */
    fun makeOffnetCall(
        toNumber: String,
        roomId: String? = null,
        identifier: String? = null,
        eid: String? = null,
        autoRecord: Boolean? = false,
        customInfoKey: String? = null,
        isRedirect: Boolean = false
    ): Throwable?

    /**
     * Make a call to a representative number.
     *
     * @param number The number to call.
     * @param roomId Room ID.
     * @param toRealm The callee's realm.
     * @param autoRecord The feature for auto recording
     * @param isRedirect Whether this call is a redirected call.
     */
    fun makeCallToRepresentativeNumber(
            number: String,
            roomId: String? = null,
            toRealm: String? = null,
            autoRecord: Boolean? = false,
            isRedirect: Boolean = false
    ): Throwable?

    /**
     * Make an outgoing conference call.
     *
     * @param conferenceId Conference ID
     * @param toSipUri Callee's SIP URI
     * @param roomId Room ID
     * @param autoRecord The feature for auto recording
     * @return The error, or null.
     */
    fun makeConferenceCall(
            conferenceId: String,
            toSipUri: String,
            roomId: String? = null,
            autoRecord: Boolean? = false,
    ): Throwable?

    /**
     * Transfer a call directly to a Onnet user.
     *
     * @param fromCallId The call's id which will get transferred.
     * @param toUserEid The callee's EID.
     * @param toNumber The transferee number
     */
    fun sendCallBlindTransfer(
            fromCallId: String,
            toUserEid: String,
            toNumber: String,
            callback: (Unit?, Throwable?) -> Unit
    )

    /**
     * It is similar to blind transfer.
     * The difference between this and blind transfer is that this method will put transferee on a call
     * and will transfer the call after they established.
     *
     * @param fromCallId The current call id.
     * @param toCallId The call id of call session while the transferee is in the call.
     * @param toUserEid The callee's EID.
     * @param toNumber The callee's number
     */
    fun sendCallAttendedTransfer(
            fromCallId: String,
            toCallId: String,
            toUserEid: String,
            toNumber: String,
            callback: (Unit?, Throwable?) -> Unit
    )

    /**
     * Send otp and display number to dealer.
     *
     * @param number The phone number that dealer received the otp.
     */
    fun requestDisplayNumberOtpCode(number: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     *  Request available outgoing caller IDs, optionally for a given action type.
     */
    fun getTrunkOutDisplayNumbers(cliAction: CliAction? = null, callback: (List<LiveConnectCallerId>?, Throwable?) -> Unit)

    /** Start recording for specific callID */
    fun startRecording(callId: String, callback: (callId: String?, throwable: Throwable?) -> Unit)
}
