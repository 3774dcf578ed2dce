/*
 * Implements M800CallManager with no behaviour. Only the context is kept. Queries return null or
 * empty lists, rate-call support reports false, and commands are ignored. Methods that take a
 * callback never invoke it, so callers that wait for a result get none.
 */
package com.m800.sdk.call.internal.impl.dummy

import android.content.Context
import com.m800.sdk.call.AudioController
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.CinnoxAudioController
import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallOptions
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.CinnoxMakeCallResult
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800CallOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallOptions
import com.m800.sdk.core.internal.room.SwitchConferenceResult

/**
 * No-op call manager: every call attempt returns a result with no session and no exception,
 * listeners are not stored, and callbacks are never invoked.
 */
class DummyM800CallManager(override val context: Context): M800CallManager {
    override fun query(name: String): Any? {
        return null
    }

    override fun deinit() {
    }

    override fun getActiveCallSession(): CinnoxCallSession? {
        return null
    }

    override val activeM800CallSession: M800CallSession?
        get() = null

    override val callSessions: List<M800CallSession>
        get() = emptyList()

    /**
     * The listener is not stored and will never be notified.
     */
    override fun registerCallManagerListener(listener: CinnoxCallManagerListener) {
    }

    override fun unregisterCallManagerListener(listener: CinnoxCallManagerListener) {
    }

    override fun isSupportRateCall(): Boolean {
        return false
    }

    /**
     * The callback is never invoked, so neither a success nor a Throwable reaches the caller.
     */
    override fun rateCall(
        callId: String,
        ratingScore: String,
        ratingItemIds: List<String>,
        comment: String?,
        callback: (Unit?, Throwable?) -> Unit
    ) {
    }

    override fun setDenoiseEnable(enabled: Boolean) {
    }

    /**
     * No call is placed and no session event fires, so callers must not wait for a session to
     * show up.
     */
    override suspend fun makeCall(callOptions: CinnoxCallOptions): CinnoxMakeCallResult {
        return CinnoxMakeCallResult()
    }

    /**
     * Same as the CinnoxCallOptions overload: the options are ignored and a default result is
     * returned at once.
     */
    override suspend fun makeCall(callOptions: M800CallOptions): CinnoxMakeCallResult {
        return CinnoxMakeCallResult()
    }

    /**
     * Each read builds a new DummyAudioController. Since it keeps no state, the instances behave
     * the same.
     */
    override val audioController: AudioController
        get() = DummyAudioController()

    /**
     * This property and getAudioController both read audioController, so each call also gets a
     * fresh instance.
     */
    override val m800AudioController: AudioController
        get() = audioController

    override fun getAudioController(): CinnoxAudioController = audioController

    override fun setAutoPlayRingtone(enabled: Boolean) {
    }

    /**
     * Neither transfer method invokes its callback, so a transfer flow never learns the outcome.
     */
    override fun warmTransferCall(
        warmTransferCallOptions: M800WarmTransferCallOptions,
        callback: (Unit?, Throwable?) -> Unit
    ) {
    }

    override fun blindTransferCall(
        blindTransferCallOptions: M800BlindTransferCallOptions,
        callback: (Unit?, Throwable?) -> Unit
    ) {
    }

    /**
     * The callback never fires, so a lookup by room id yields neither a session nor an error.
     */
    override fun getCallSessionByRoomId(
        roomId: String,
        callback: (callSession: M800CallSession?, exception: Throwable?) -> Unit
    ) {
    }

    /**
     * No conference switch happens and the callback is never called.
     */
    override fun switchDirectCallToConference(
        fromCallId: String,
        subject: String,
        cliNumber: String?,
        targets: List<SwitchConferenceTarget>?,
        callback: (SwitchConferenceResult?, Throwable?) -> Unit
    ) {
    }
}
