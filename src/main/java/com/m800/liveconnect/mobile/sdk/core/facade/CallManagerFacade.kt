/*
 * Declares call management: connecting the call service, registering listeners with a priority and
 * listing sessions. It also places off-net, engagement, representative-number, on-net and
 * conference calls, transfers calls, starts recording and gives access to the audio controller.
 * Synchronous operations return a nullable Throwable, while transfers and recording report through
 * a callback that takes a result and an error.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface CallManagerFacade {
    fun connect(): Throwable?

    fun disconnect(): Throwable?

    fun isConnected(): Boolean

    /**
     * priority defaults to 0 when omitted; how it orders dispatch is decided by the
     * implementation.
     */
    fun addCallManagerListener(listener: FacadeCallManagerListener, priority: Int = 0): Throwable?

    fun removeCallManagerListener(listener: FacadeCallManagerListener): Throwable?

    fun getCallSessions(): List<CallSessionFacade>?

    fun getActiveCallSession(): CallSessionFacade?

    fun makeOffnetCall(
        toNumber: String,
        roomId: String,
        identifier: String,
        eid: String,
        autoRecord: Boolean?,
        customInfoKey: String? = null,
        isRedirect: Boolean = false
    ): Throwable?

    fun makeEngagementCall(
        toNumber: String,
        roomId: String,
        identifier: String,
        autoRecord: Boolean? = false,
        prepareCallResultData: Map<String, *>? = null,
        customInfoKey: String,
        isRedirect: Boolean = false
    ): Throwable?

    fun makeCallToRepresentativeNumber(
        number: String,
        roomId: String,
        toRealm: String? = null,
        autoRecord: Boolean?,
        isRedirect: Boolean = false
    ): Throwable?

    fun makeOnnetCall(toEid: String, roomId: String, autoRecord: Boolean?, includeVideo: Boolean = false, isRedirect: Boolean = false): Throwable?

    fun makeOnnetCall(
        toSipUri: String,
        cId: String,
        displayName: String,
        roomId: String? = null,
        autoRecord: Boolean?,
        includeVideo: Boolean = false,
        isRedirect: Boolean = false
    ): Throwable?

    fun makeConferenceCall(
        conferenceId: String,
        toSipUri: String,
        roomId: String? = null,
        autoRecord: Boolean?
    ): Throwable?

    fun sendCallAttendedTransfer(
        fromCallId: String,
        toCallId: String,
        toUserEid: String,
        toNumber: String,
        callback: (Unit?, Throwable?) -> Unit
    )

    /**
     * Unlike the attended transfer above, the blind variant takes no toCallId: only the source
     * call and the target eId and number.
     */
    fun sendCallBlindTransfer(
        fromCallId: String,
        toUserEid: String,
        toNumber: String,
        callback: (Unit?, Throwable?) -> Unit
    )

    /**
     * The callback delivers a String result on success or a Throwable on failure.
     */
    fun startRecording(callId: String, callback: (String?, Throwable?) -> Unit)

    /**
     * The return type is nullable, so callers must handle the case where no audio controller is
     * available.
     */
    fun getAudioController(): AudioControllerFacade?

    fun getTrunkOutDisplayNumbers(callback: (List<String>?, Throwable?) -> Unit)

    fun getSipAccount(): String?

    fun release()
}
