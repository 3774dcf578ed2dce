/*
 * Declares the call-manager surface: connecting the SIP account, listing call sessions and the
 * active one, placing several kinds of outgoing call, and later actions such as recording,
 * transfer and rating. Synchronous methods return a Throwable rather than throwing. Call placement
 * uses suspend functions that also return a Throwable. Other operations pass a (result, error)
 * pair to a callback. Events reach callers through FacadeCallManagerListener instances registered
 * here.
 */
package com.m800.sdk.call.facade

import com.m800.sdk.core.facade.AudioControllerFacade

interface CallManagerFacade {

    val sipAccount: String

    /**
     * The return type is a nullable Throwable, so callers must check the returned value to detect
     * a failed connect; disconnect uses the same contract.
     */
    fun connect(): Throwable?

    fun disconnect(): Throwable?

    fun release()

    val isConnected:Boolean

    val callSessions: List<CallSessionFacade>

    val activeCallSession: CallSessionFacade?

    val audioController: AudioControllerFacade

    /**
     * Add a callManager listener
     */
    fun addCallManagerListener(listener: FacadeCallManagerListener, priority:Int = 0): Throwable?


    /**
     * Remove a callManager listener
     */
    fun removeCallManagerListener(listener: FacadeCallManagerListener):Throwable?

    suspend fun makeOffnetCall(
        toNumber: String,
        roomId: String,
        identifier: String,
        eid: String,
        autoRecord: Boolean?,
        customInfoKey: String? = null,
        isRedirect: Boolean = false
    ): Throwable?

    suspend fun makeOnnetCall(
        toEid: String, roomId: String, autoRecord: Boolean?,
        includeVideo: Boolean = false, isRedirect: Boolean = false
    ): Throwable

    /**
     * This overload addresses the callee by SIP URI, cId and display name, with roomId optional.
     * The overload above takes an eid with a required roomId and declares a non-null Throwable
     * return, as makeConferenceCall does.
     */
    suspend fun makeOnnetCall(
        toSipUri: String,
        cId: String,
        displayName: String,
        roomId: String? = null,
        autoRecord: Boolean?,
        includeVideo: Boolean = false,
        isRedirect: Boolean = false
    ): Throwable?

    suspend fun makeConferenceCall(
        conferenceId: String,
        toSipUri: String,
        roomId: String? = null,
        autoRecord: Boolean?
    ): Throwable


    suspend fun makeCallToRepresentativeNumber(
        number: String,
        roomId: String,
        toRealm: String? = null,
        autoRecord: Boolean?,
        isRedirect: Boolean = false
    ): Throwable?

    suspend fun makeEngagementCall(
        toNumber: String, roomId: String, identifier: String,
        autoRecord: Boolean? = false, prepareCallResultData: Map<String, Any>? = null,
        customInfoKey: String, isRedirect: Boolean = false
    ): Throwable?


    fun startRecording(callId: String, callback: (String?, Throwable?) -> Unit)

    /**
     * Attended transfer names both the source call and the call to the target, while blind
     * transfer takes only the source call.
     */
    fun sendCallAttendedTransfer(
        fromCallId: String,
        toCallId: String,
        toUserEid: String,
        toNumber: String,
        callback: (Unit?, Throwable?) -> Unit
    )

    fun sendCallBlindTransfer(
        fromCallId: String,
        toUserEid: String,
        toNumber: String,
        callback: (Unit?, Throwable?) -> Unit
    )

    fun rateCall(
        callId: String,
        ratingScore: String,
        ratingItemIds: MutableList<String>,
        comment: String,
        callback: (Unit?, Throwable?) -> Unit
    )

    /**
     * 获取中继外呼显示的电话号码列表
     *
     * @param callback 回调 [List] 号码列表 [Throwable] 错误
     */
    fun getTrunkOutDisplayNumbers(callback: (List<String>?, Throwable?) -> Unit)

    fun setDenoiseEnable(enabled: Boolean)

    fun isSupportDenoise():Boolean

    fun isSupportRateCall():Boolean
}
