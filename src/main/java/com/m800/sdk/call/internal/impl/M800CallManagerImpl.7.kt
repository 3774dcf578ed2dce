/*
 * Acts as a single process-wide call manager. getInstance(context) creates it, and init must then
 * run to bind it to the default core's context, logger, notification and authentication managers,
 * network receiver, media request job and phone state listener; teardown, reached through destroy,
 * undoes these bindings. While call sessions exist, one coroutine held in callSessionUpdateJob
 * polls every CALL_UPDATE_INTERVAL_SEC seconds and refreshes each conference session's call info
 * through a processor chosen by the info's class. A new auth token re-registers the call update
 * service and restarts polling afterwards if it was running.
 */
package com.m800.sdk.call.internal.impl

import android.content.Context
import android.os.Bundle
import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.internal.api.M800CallInfo
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.CallSessionManager
import com.m800.sdk.call.internal.InternalCallSession
import com.m800.sdk.call.internal.impl.IceServerHelper
import com.m800.sdk.call.internal.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.call.internal.service.PrepareCallRequestPurpose
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.await
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.room.SwitchConferenceResult
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Implements the public manager and the event, notification, call engine, call flow,
 * authentication, phone state and network state listener interfaces, so this one object receives
 * all of those callbacks.
 */
class M800CallManagerImpl private constructor(private val context: Context) : M800CallManager, M800EventSubscriber,
    M800NotificationListener, CallEngine.CallEngineListener, CallSessionManager.CallFlowListener,
    M800AuthenticationListener, M800PhoneStateListener.PhoneStateChangeListener,
    NetworkStateListener {

    companion object {
        /**
         * Set by the first getInstance(context); later calls return it unchanged, so any context
         * passed after that is ignored.
         */
        private var INSTANCE:M800CallManagerImpl? = null

        /**
         * Seconds between poll rounds; it is multiplied by 1000 for delay, so the default 3 gives
         * 3000 ms.
         */
        private var CALL_UPDATE_INTERVAL_SEC: Long = 3

        /**
         * Returns null until getInstance(context) has run once.
         */
        fun getInstance():M800CallManagerImpl? = INSTANCE
        fun getInstance(context: Context):M800CallManagerImpl {
            return INSTANCE ?: M800CallManagerImpl(context).apply {
                println("M800CallManagerImpl getInstance $context")
                INSTANCE = this
            }
        }
        /**
         * Does nothing when no instance exists; teardown reads lateinit fields, so init must have
         * run first.
         */
        fun destroy() = getInstance()?.teardown()
    }

    private val TAG = M800CallManagerImpl::class.java.simpleName

    /**
     * Copy-on-write lists give iteration a stable snapshot even while listeners are added or
     * removed.
     */
    private val callListeners = CopyOnWriteArrayList<CinnoxCallManagerListener>()
    private val internalListeners = CopyOnWriteArrayList<M800CallManagerInternalListener>()

    private lateinit var m800Core: M800Base
    private lateinit var m800Context: M800Context
    private lateinit var callSessionManager:CallSessionManager
    private var fileLoggerListener: FileLoggerListener? = null
    private val reDialInfoMap = mutableMapOf<String, RedialCallInfo>()
    /**
     * The one polling or re-registration job; null when none is held.
     */
    private var callSessionUpdateJob : Job? = null

    private lateinit var logger:M800Logger
    private lateinit var phoneStateListener: M800PhoneStateListener

    fun init() {
        // Takes the default core (this instance's own m800Core is still unset here), so the core
        // must be created before init; without one this throws a NullPointerException.
        m800Core = M800BaseManager.getDefaultInstance()!!
        m800Context = m800Core.getContext()

        logger = m800Context.logger
        callSessionManager = CallSessionManager(m800Context)
        phoneStateListener = M800PhoneStateListener(m800Context, this)

        // Registers this object for notifications and a fresh NewAuthTokenListener for token
        // changes.
        m800Core.m800NotificationManager.addListener(this)
        m800Core.m800AuthenticationManager.addAuthenticationListener(NewAuthTokenListener())

        // The two action flags are combined with bitwise or, so a single receiver handles both
        // call entry key updates and network state.
        val args = Bundle().apply {
            putInt(
                M800NetworkReceiver.EXTRA_ACTION_TYPES,
                M800NetworkReceiver.ACTION_UPDATE_CALL_ENTRY_KEY or M800NetworkReceiver.ACTION_NETWORK_STATE
            )
        }
        m800Context.networkStateProvider.registerReceiver(this, M800NetworkReceiver::class.java, args)
        CheckMediaRequestJob.init(m800Context)
        // Started after every field above is set, so phone state callbacks into this object find
        // them initialized.
        phoneStateListener.start()
    }

    /**
     * Stops polling first, so the loop no longer reads sessions that are about to be cleaned up,
     * then clears state and unregisters from core services before destroying the context.
     */
    private fun teardown() {
        stopCallSessionUpdateTask()
        reDialInfoMap.clear()
        callListeners.clear()
        callSessionManager.cleanUp()
        m800Core.m800NotificationManager.removeListener(this)
        m800Context.provision.removeProvisionListener()
        CheckMediaRequestJob.cancelAll(m800Context)
        phoneStateListener.stop()
        m800Context.networkStateProvider.unregisterReceiver(this)
        m800Context.destroy()
        println("M800CallManagerImpl M800 CallManager teardown ")
    }

    private inner class NewAuthTokenListener(): AuthenticationListeners.NewAuthTokenListener {
        override fun newAuthToken(p0: M800AuthToken?) {
            // With no call sessions a token change needs no re-registration.
            if (callSessionManager.getCallSessions().isEmpty()) return

            // Skipped entirely when the context has no call update service.
            m800Context.callUpdateService?.let { listener ->
                val wasPolling = callSessionUpdateJob?.isActive == true
                callSessionUpdateJob?.cancel()
                // Cancels any running update job first, so only one job holds
                // callSessionUpdateJob; this job replaces it, clears the field itself when done
                // and restarts polling if it was running.
                callSessionUpdateJob = CoroutineScope(Dispatchers.IO).launch {
                    // Steps run strictly in order: dispose, add the listener with the user's lcc,
                    // then register; each await finishes before the next step starts.
                    await(m800Context.callUpdateService?.dispose(), m800Context)
                    listener.addListener(M800NetworkReceiver.NetworkUpdateList(), m800Context.provision.getUserLcc())
                    await(m800Context.callUpdateService?.register(), m800Context)
                    // Cleared before the restart because startCallSessionUpdateTask returns early
                    // while the field holds an active job, and this job is still active here.
                    callSessionUpdateJob = null
                    if (wasPolling) startCallSessionUpdateTask()
                }
            }
        }
    }

    /**
     * Any active job counts, including a running re-registration job, so in that case this call
     * only logs.
     */
    private fun startCallSessionUpdateTask() {
        if (callSessionUpdateJob?.isActive == true) {
            m800Context.logger.infoWithTag(TAG, "startCallSessionUpdateTask: job has started.")
            return
        }

        callSessionUpdateJob = CoroutineScope(Dispatchers.IO).launch {
            m800Context.logger.infoWithTag(TAG, "startCallSessionUpdateTask: start Interval job.")
            try {
                // Each round reads the current session list, so sessions added or removed between
                // rounds are picked up.
                while(isActive) {
                    for (session in callSessionManager.getCallSessions()) {
                        session.callSession?.let { callSession ->
                            val callInfo = callSession.getCallInfo()
                            val callType = callInfo.callType

                            // Only conference sessions are refreshed; one-to-one sessions are
                            // logged and skipped.
                            if (callSession.isConference) {
                                execWithIfNotNull(getCallEntryService(),
                                    { callEntryService ->
                                        processGroupCallInfoUpdate(callEntryService, callSession)
                                    }, {
                                        m800Context.logger.warnWithTag(TAG,
                                            "startCallSessionUpdateTask: no callEntryService")
                                    })
                            } else {
                                m800Context.logger.infoWithTag(TAG, "startCallSessionUpdateTask: 1 to 1 call, don't need to update.")
                            }
                        }
                    }
                    // delay is cancellable, so cancelling the job also ends the wait instead of
                    // letting it sleep out the interval.
                    delay(CALL_UPDATE_INTERVAL_SEC * 1000)
                }
            } finally {
                // Runs on both normal exit and cancellation, so the field is cleared whenever the
                // loop stops, unless it already holds a newer job.
                if (callSessionUpdateJob === coroutineContext[Job]) callSessionUpdateJob = null
                m800Context.logger.infoWithTag(TAG, "startCallSessionUpdateTask: stop call session update job.")
            }
        }
    }

    /**
     * Launches its own coroutine outside the polling job, so the poll loop does not wait for the
     * fetch, and cancelling polling does not cancel a fetch already running.
     */
    private fun processGroupCallInfoUpdate(service: CallEntryService, callSession: M800CallSession) {
        CoroutineScope(Dispatchers.IO).launch {
            // Any exception from the fetch or from processing is logged and dropped, so one failed
            // update leaves later rounds unaffected.
            try {
                val callInfo = service.getCallInfo(callSession.getCallInfo().callId, m800Context.provision.getUserLcc())

                // The processor is picked by the runtime class of the returned call info.
                val processor = RawMessageProcessorFactory.getInstance(m800Context)
                    .create(callInfo.javaClass)

                processor.process(callInfo)
            } catch (error: Exception) {
                m800Context.logger.errorException(TAG, "startCallSessionUpdateTask: update group call error: ", error)
            }
        }
    }

    /**
     * The field is cleared right away; the job's finally block then sees a different value and
     * leaves the field alone.
     */
    private fun stopCallSessionUpdateTask() {
        callSessionUpdateJob?.cancel()
        callSessionUpdateJob = null
    }

    /**
     * Has the same effect as stopCallSessionUpdateTask plus a log line;
     * resumeCallSessionUpdateTask is its counterpart.
     */
    private fun pauseCallSessionUpdateTask() {
        m800Context.logger.infoWithTag(TAG, "pauseCallSessionUpdateTask: ")

        callSessionUpdateJob?.cancel()
        callSessionUpdateJob = null
    }

    private fun resumeCallSessionUpdateTask() {
        m800Context.logger.infoWithTag(TAG, "resumeCallSessionUpdateTask: ")

        // A session counts as active when it is in progress or its call session can be held.
        val isHasActiveCallSession = callSessionManager.getCallSessions().any { session ->
            session.isInProgress || session.callSession?.canHold() == true
        }

        // Polling resumes only with an active session or a pending carrier session; otherwise it
        // stays off.
        if (isHasActiveCallSession || callSessionManager.hasPendingCarrierCallSession()) {
            startCallSessionUpdateTask()
        }
    }

    /**
     * False both when no token exists and when the token is invalid.
     */
    fun isUserLogin() = m800Core.m800AuthenticationManager.currentAuthToken?.isValid == true

    /**
     * Returns the first session whose user lcId matches; null if none matches, and a session with
     * a null user never matches.
     */
    private fun getCallSessionByLcc5(lcc5Id: String): M800CallSession? {
        for (session in callSessionManager.getCallSessions()) {
            if (session.callInfo.user?.lcId == lcc5Id) {
                return session
            }
        }

        return null
    }

    /**
     * Searches regular sessions before carrier sessions, so a regular session wins if both share
     * the same call id.
     */
    private fun getCallSessionByCallId(callId: String): M800CallSession? {
        callSessionManager.callSessions.firstOrNull { session ->
            callId == session.callInfo.callId
        }?.let { callSession ->
            return callSession
        }

        callSessionManager.carrierCallSessions.firstOrNull { session ->
            callId == session.callInfo.callId
        }?.let { callSession ->
            return callSession
        }
        return null
    }

}
