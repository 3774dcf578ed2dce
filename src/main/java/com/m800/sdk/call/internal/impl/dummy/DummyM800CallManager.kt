package com.m800.sdk.call.internal.impl.dummy

import android.content.Context
import android.content.Intent
import com.m800.sdk.call.AudioController
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.M800CallManagerListener
import com.m800.sdk.call.M800CallSession
import com.m800.sdk.call.Priority
import com.m800.sdk.call.error.M800CallSdkError
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.core.internal.call.service.CallEntryData

/**
 * No-op call manager: every call attempt and listener change returns null (no exception), and
 * callbacks are never invoked, apart from getRealm.
 */
class DummyM800CallManager(override val context: Context): M800CallManager {
    override fun query(name: String): Any? {
        return null
    }

    override fun getRepresentativeNumber(): String? {
        return null
    }

    override fun isConnecting(): Boolean {
        return false
    }

    override fun isConnected(): Boolean {
        return false
    }

    override fun isRefreshing(): Boolean {
        return false
    }

    /**
     * Nothing is held, so releasing has nothing to free.
     */
    override fun release() {
    }

    override fun disconnect(): M800CallSdkException? {
        return null
    }

    override fun connect(): M800CallSdkException? {
        return null
    }

    override fun getActiveCallSession(): M800CallSession? {
        return null
    }

    override fun getCallSessions(): List<M800CallSession> {
        return emptyList()
    }

    /**
     * A null result means success here, even though the listener is not stored and will never be
     * notified.
     */
    override fun addCallManagerListener(listener: M800CallManagerListener): M800CallSdkException? {
        return null
    }

    override fun addCallManagerListener(
        listener: M800CallManagerListener,
        priority: Priority
    ): M800CallSdkException? {
        return null
    }

    override fun removeCallManagerListener(listener: M800CallManagerListener): M800CallSdkException? {
        return null
    }

    override fun isSupportRateCall(): Boolean {
        return false
    }

    /**
     * The callback is never invoked, so a caller waiting on the rating result will not get one.
     */
    override fun rateCall(
        callId: String,
        ratingScore: String,
        ratingItemIds: List<String>,
        comment: String?,
        callback: (Unit?, Throwable?) -> Unit
    ) {
    }

    override fun isSupportDenoise(): Boolean {
        return false
    }

    override fun setDenoiseEnable(enabled: Boolean) {
    }

    /**
     * Returns null without placing a call and without firing any session event, so callers must
     * not wait for a session to show up.
     */
    override suspend fun makeCallToRepresentativeNumber(
        number: String?,
        roomId: String?,
        toRealm: String?,
        autoRecord: Boolean?,
        isRedirect: Boolean
    ): M800CallSdkException? {
        return null
    }

    override suspend fun makeOnnetCall(
        toSipUri: String?,
        cid: String?,
        displayName: String?,
        roomId: String?,
        autoRecord: Boolean?,
        includeVideo: Boolean,
        isRedirect: Boolean
    ): M800CallSdkException? {
        return null
    }

    override suspend fun makeOnnetCall(
        toEId: String?,
        roomId: String?,
        autoRecord: Boolean?,
        includeVideo: Boolean,
        isRedirect: Boolean
    ): M800CallSdkException? {
        return null
    }

    override fun getSipAccount(): String? {
        return null
    }

    override suspend fun makeConferenceCall(
        conferenceId: String?,
        toSipUri: String?,
        roomId: String?,
        autoRecord: Boolean?,
        includeVideo: Boolean
    ): M800CallSdkException? {
        return null
    }

    override suspend fun makeOffnetCall(
        toNumber: String?,
        roomId: String?,
        identifier: String?,
        eid: String?,
        autoRecord: Boolean?,
        customInfoKey: String?,
        isRedirect: Boolean
    ): M800CallSdkException? {
        return null
    }

    /**
     * getRealm is the only method here that reports failure, and it does so through the callback
     * with SDK_API_ERROR.
     */
    override fun getRealm(callback: (CallEntryData.GetSipRealmResult?, Throwable?) -> Unit) {
        callback(
            null,
            M800CallSdkException(M800CallSdkError.SDK_API_ERROR, "not implemented")
        )
    }

    override suspend fun makeEngagementCall(
        toNumber: String?,
        roomId: String?,
        identifier: String?,
        autoRecord: Boolean?,
        prepareCallResultData: Map<String, Any>?,
        customInfoKey: String?,
        isRedirect: Boolean
    ): M800CallSdkException? {
        return null
    }

    /**
     * The callback is never invoked, so no recording id or error is ever delivered.
     */
    override fun startRecording(callId: String, callback: (String?, Throwable?) -> Unit) {

    }

    /**
     * A fresh instance is made on each access, so two reads never give the same object.
     */
    override val audioController: AudioController
        get() = DummyAudioController()

    override fun setAutoPlayRingtone(isEnabled: Boolean) {

    }

    override fun processScreenCapture(captureScreenPermissionIntentData: Intent?) {
    }

    /**
     * Transfer callbacks are never invoked in this manager.
     */
    override fun sendCallAttendedTransfer(
        fromCallId: String,
        toCallId: String,
        toUserEid: String?,
        toNumber: String?,
        callback: (Unit?, Throwable?) -> Unit
    ) {

    }

    override fun sendCallBlindTransfer(
        toCallId: String,
        toUserEid: String?,
        toNumber: String?,
        callback: (Unit?, Throwable?) -> Unit
    ) {
    }

    /**
     * Reports false because there is never a call to swap to.
     */
    override fun swapToCall(callId: String): Boolean {
        return false
    }

}
