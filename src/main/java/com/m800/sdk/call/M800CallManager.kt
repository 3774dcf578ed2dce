/*
 * Defines the call manager contract on top of M800Protocol and CinnoxCallManager: session lookup,
 * making, transferring and rating calls, denoise, and switching a direct call to a conference. The
 * companion keeps one manager per service id in a map guarded by a single lock. createCallManager
 * builds the real implementation, or a dummy when construction throws M800CallSdkException, and
 * registers it; getInstance reads it back and removeInstance drops it. getInstance returns a
 * manager for a service only after createCallManager has run for it. A separate process-wide flag
 * toggles call-engine logging.
 */
package com.m800.sdk.call



import android.content.Context
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.call.internal.impl.M800CallManagerImpl
import com.m800.sdk.call.internal.impl.dummy.DummyM800CallManager
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.M800Protocol
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800CallOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallOptions
import com.m800.sdk.call.internal.engine.CallEngineFactory
import com.m800.sdk.call.internal.factory.CallSdkFactory
import com.m800.sdk.core.internal.room.SwitchConferenceResult

interface M800CallManager : M800Protocol, CinnoxCallManager {
    enum class CallManagerState {
        CREATED, REFRESHING, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, DESTROYED
    }

    enum class TrackType {
        VIDEO, AUDIO, UNKNOWN
    }

    val context: Context

    val audioController: AudioController

    val m800AudioController: AudioController

    val activeM800CallSession: M800CallSession?

    val callSessions: List<M800CallSession>

    suspend fun makeCall(callOptions: M800CallOptions): CinnoxMakeCallResult

    fun warmTransferCall(
        warmTransferCallOptions: M800WarmTransferCallOptions,
        callback: (Unit?, Throwable?) -> Unit
    )

    fun blindTransferCall(
        blindTransferCallOptions: M800BlindTransferCallOptions,
        callback: (Unit?, Throwable?) -> Unit
    )

    fun rateCall(
        callId: String,
        ratingScore: String,
        ratingItemIds: List<String>,
        comment: String?,
        callback: (Unit?, Throwable?) -> Unit
    )

    fun isSupportRateCall(): Boolean

    fun setDenoiseEnable(enabled: Boolean)

    fun getCallSessionByRoomId(
        roomId: String,
        callback: (callSession: M800CallSession?, exception: Throwable?) -> Unit
    )

    fun switchDirectCallToConference(
        fromCallId: String,
        subject: String,
        cliNumber: String?,
        targets: List<SwitchConferenceTarget>?,
        callback: (SwitchConferenceResult?, Throwable?) -> Unit
    )

    companion object {
        // Registry of managers keyed by service id; every access below holds lock, because the
        // underlying map is not thread-safe.
        private val sInstances = mutableMapOf<String, M800CallManager>()
        private val lock = ReentrantLock()
        // Returns null for a service id that has no registered manager, including one removed by
        // removeInstance.
        fun getInstance(serviceId: String): M800CallManager? {
            lock.withLock {
                return if (sInstances.containsKey(serviceId)) {
                    sInstances[serviceId]
                } else {
                    null
                }
            }
        }

        fun createCallManager(m800Context: M800Context): M800CallManager {
            lock.withLock {
                // Looks the core up by service name but registers under service id; the !! throws
                // NullPointerException when no base manager exists for that name, leaving the map
                // unchanged.
                val m800Instance = M800BaseManager.getInstance(m800Context.provision.serviceName)!!
                var callManager: M800CallManager

                // Only M800CallSdkException triggers the dummy fallback; any other exception
                // escapes, and withLock still releases the lock.
                try {
                    callManager = M800CallManagerImpl(
                        m800Core = m800Instance,
                        callSdkFactory = CallSdkFactory(),
                        callEngineFactory = CallEngineFactory()
                    )
                } catch (e: M800CallSdkException) {
                    val message =
                        "Can not createCallManager, create dummy for instead."
                    // Logging needs an M800InternalCore with a logger; without one the failure is
                    // dropped and the dummy is returned.
                    if (m800Instance is M800InternalCore) {
                        m800Instance.logger?.apply {
                            errorException("M800CallManager", message, e)
                        }
                    }
                    callManager = DummyM800CallManager(m800Instance.context)
                }

                // A second call for the same service id replaces the earlier manager; the cast
                // throws ClassCastException if the core is not an M800InternalCore, and then
                // nothing is registered.
                sInstances[(m800Instance as M800InternalCore).m800Context.provision.serviceId] = callManager
                return callManager
            }
        }

        // One flag shared by every service and read without the lock, since AtomicBoolean makes
        // each get and set atomic on its own.
        private val isCallEngineLogEnabled = AtomicBoolean(false)

        fun setCallEngineLogEnabled(enabled: Boolean) {
            isCallEngineLogEnabled.set(enabled)
        }

        fun isCallEngineLogEnabled(): Boolean = isCallEngineLogEnabled.get()

        internal fun removeInstance(serviceId: String) {
            lock.withLock {
                // Removing an unknown service id does nothing.
                if (sInstances.containsKey(serviceId)) {
                    sInstances.remove(serviceId)
                }
            }
        }
    }
}
