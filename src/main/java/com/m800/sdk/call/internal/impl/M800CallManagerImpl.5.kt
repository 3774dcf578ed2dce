package com.m800.sdk.call.internal.impl

import android.content.Context
import com.m800.sdk.call.CinnoxAudioController
import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.AudioController
import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxCallConfig
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferInquiryCallOptions
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.engine.LCWebRTCTransmission
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.session.EXTRA_KEY_CALL_TYPE
import com.m800.sdk.call.internal.session.EXTRA_KEY_LCC5_REDIRECT
import com.m800.sdk.call.internal.session.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.util.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.call.internal.service.PrepareCallRequestMediaType
import com.m800.sdk.call.internal.service.PrepareCallRequestPurpose
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.M800RoomOptions
import com.m800.sdk.core.util.deferize
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class M800CallManagerImpl : M800CallManager, CallEngine.CallEngineListener,
    M800NotificationListener, CallSessionManager.CallFlowListener,
    M800PhoneStateListener.PhoneStateChangeListener, M800AuthenticationListener,
    NetworkStateListener, M800EventSubscriber {

    companion object

    private lateinit var m800Core: M800Base
    private lateinit var TAG: String
    private lateinit var context: Context

    private lateinit var m800Context: M800Context

    private lateinit var callListeners: CopyOnWriteArrayList<CinnoxCallManagerListener>

    private lateinit var logger: M800Logger

    private lateinit var callSessionManager: CallSessionManager
    private lateinit var audioController: AudioController

    // Whether the ringtone plays automatically
    private lateinit var autoPlayRingtone: AtomicBoolean

    private suspend fun queryOrCreateStaffRoom(toEid: String): M800Room =
        deferize<M800Room> {
            m800Core.liveconnectRoomManager.queryOrCreateRoom(
                M800RoomOptions.initDirect(toEid),
                { room, error ->
                    if (room != null) {
                        it.complete(room)
                    } else {
                        // A null room with a null error still fails the deferred, so the await
                        // never returns a null room.
                        it.completeExceptionally(error ?: IllegalStateException())
                    }
                }
            )
        }.await()

    private suspend fun queryOrCreateOffnetRoom(toNumber: String): M800Room =
        deferize<M800Room> {
            m800Core.liveconnectRoomManager.queryOrCreateRoom(
                M800RoomOptions.initOffnet(toNumber),
                { room, error ->
                    if (room != null) {
                        it.complete(room)
                    } else {
                        // A null room with a null error still fails the deferred, so the await
                        // never returns a null room.
                        it.completeExceptionally(error ?: IllegalStateException())
                    }
                }
            )
        }.await()

    private fun genCallExtraInfo(
        fakeCallSession: M800CallSession?,
        callType: CinnoxCallSession.CallType,
        roomId: String,
        config: CinnoxCallConfig
    ): Map<String, String> {
        val extraInfo = mutableMapOf<String, String>()
        // Without a placeholder session none of the call id keys are set; when it is present its
        // call id fills both EXTRA_KEY_CALL_CID and "call_out_fake_id".
        fakeCallSession?.let { session ->
            if (session.isAutoRecording) {
                // An auto-recording session forces the relay transmission mode; otherwise no
                // transmission mode key is added at all.
                extraInfo["transmission_mode"] = LCWebRTCTransmission.RELAY.value
            }
            extraInfo[EXTRA_KEY_CALL_CID] = session.callInfo.callId
            extraInfo["call_out_fake_id"] = session.callInfo.callId
        }
        // The call type is sent as its enum ordinal, so reordering CinnoxCallSession.CallType
        // constants changes the value put on the wire.
        extraInfo[EXTRA_KEY_CALL_TYPE] = callType.ordinal.toString()
        extraInfo["from_call_type"] =
            if (callType == CinnoxCallSession.CallType.OFFNET) CinnoxCallSession.CallFromType.OFFNET.type else CinnoxCallSession.CallFromType.ONNET.type
        extraInfo[EXTRA_KEY_ROOM_ID] = roomId
        extraInfo["original_room_id"] = roomId
        extraInfo["media_type"] =
            if (config.includeVideo) PrepareCallRequestMediaType.VIDEO.value else PrepareCallRequestMediaType.AUDIO.value
        // The redirect flag is added only when true, never as "false", so readers must treat a
        // missing key as not redirected.
        if (config.isRedirect) {
            extraInfo[EXTRA_KEY_LCC5_REDIRECT] = "true"
        }
        // A redirect is prepared with the attended-transfer purpose; every other call uses the
        // normal purpose.
        extraInfo["purpose"] = if (config.isRedirect) {
            PrepareCallRequestPurpose.ATTEND_TRANSFER.value
        } else {
            PrepareCallRequestPurpose.NORMAL.value
        }
        return extraInfo
    }

    override fun registerCallManagerListener(listener: CinnoxCallManagerListener) {
        // The contains check keeps a listener from being registered twice, so each one is notified
        // once per event.
        if (!callListeners.contains(listener)) {
            callListeners.add(listener)
        }
    }

    override fun unregisterCallManagerListener(listener: CinnoxCallManagerListener) {
        if (callListeners.contains(listener)) {
            callListeners.remove(listener)
        }
    }

    override val m800AudioController: AudioController
        get() = audioController

    /**
     * This cast assumes the audio controller also implements CinnoxAudioController and throws
     * ClassCastException otherwise.
     */
    override fun getAudioController(): CinnoxAudioController =
        m800AudioController as CinnoxAudioController

    override val activeM800CallSession: M800CallSession?
        get() = callSessionManager.activeCallSession

    /**
     * The cast keeps a null active session as null; a non-null session that is not a
     * CinnoxCallSession throws.
     */
    override val activeCallSession: CinnoxCallSession?
        get() = activeM800CallSession as CinnoxCallSession?

    override val callSessions: List<M800CallSession>
        get() = callSessionManager.callSessions

    override fun setAutoPlayRingtone(enabled: Boolean) {
        // compareAndSet only succeeds when the stored flag actually flips, so the preference is
        // written only on a real change, while the session manager is told the value on every
        // call.
        val isSet = autoPlayRingtone.compareAndSet(!enabled, enabled)
        callSessionManager.setAutoPlayRingtone(enabled)
        if (isSet) {
            (m800Core as M800InternalCore).m800Context.preference.putInt(
                "autoplay_ringtone",
                if (enabled) 1 else 0
            )
        }
        logger.i(TAG, "setAutoPlayRingtone : enabled=$enabled, isSet=$isSet")
    }

    override fun warmTransferCall(
        warmTransferCallOptions: M800WarmTransferCallOptions,
        callback: (Unit?, Throwable?) -> Unit
    ) {
        logger.i(TAG, "warmTransferCall warmTransferCallOptions: $warmTransferCallOptions")
        // The work runs on the IO dispatcher, so the callback is invoked off the caller's thread,
        // both on early failures and from the API result.
        CoroutineScope(Dispatchers.IO).launch {
            // Login is checked before anything else, so an unauthenticated caller gets
            // MANAGER_USER_NOT_LOGIN even for inquiry options.
            if (!isUserLogin()) {
                callback.invoke(
                    null,
                    CinnoxCallSdkException(
                        CinnoxCallSdkError.MANAGER_USER_NOT_LOGIN,
                        "No login user to continue operation",
                    )
                )
                return@launch
            }
            // Only the inquiry variant needs a staff user; a null current user also fails this
            // check.
            if (warmTransferCallOptions is M800WarmTransferInquiryCallOptions) {
                val currentUser = m800Core.liveconnectAuthenticationManager.currentUser
                if (currentUser?.type != LiveConnectUserType.STAFF) {
                    callback.invoke(
                        null,
                        CinnoxCallSdkException(
                            CinnoxCallSdkError.MANAGER_INVALID_GRANT_TYPE,
                            "need to be a staff",
                        )
                    )
                    return@launch
                }
            }

            // A session that is missing or not an InternalCallSession ends in the "no call
            // session" error below.
            val callSession = getCallSessionByCallId(warmTransferCallOptions.fromCallId)
            // get current session callEntryService
            if (callSession is InternalCallSession) {
                val callEntryService = callSession.callEntryService
                if (callEntryService == null) {
                    logger.e(TAG, "warmTransferCall callEntryService is null")
                    callback.invoke(
                        null,
                        CinnoxCallSdkException(
                            CinnoxCallSdkError.SDK_API_ERROR,
                            "Cannot get CallEntryService...",
                        )
                    )
                    return@launch
                }
                // Reports the API result back to the caller's callback
                val apiCallback = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                    override fun onSuccess(result: ApiResponse<Unit>) {
                        callback.invoke(Unit, null)
                    }

                    override fun onFailure(error: Throwable) {
                        callback.invoke(null, error)
                    }
                }

                // The inquiry subtype has to be tested first, since it is routed to its own
                // request.
                if (warmTransferCallOptions is M800WarmTransferInquiryCallOptions) {
                    warmTransferInquiryCall(
                        warmTransferCallOptions,
                        callEntryService,
                        apiCallback
                    )
                } else {
                    warmTransferCall(
                        warmTransferCallOptions,
                        callEntryService,
                        apiCallback
                    )
                }
            } else {
                logger.w(TAG, "warmTransferCall no callSession is internal callSession")
                callback.invoke(
                    null,
                    CinnoxCallSdkException(
                        CinnoxCallSdkError.SDK_API_ERROR,
                        "no call session"
                    )
                )
            }
        }
    }
}
