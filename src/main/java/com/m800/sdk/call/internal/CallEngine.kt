package com.m800.sdk.call.internal

import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.call.internal.service.CallEntryService
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory

/**
 * Abstraction over a SIP engine; the factory picks which implementation backs it.
 */
interface CallEngine {
    /**
     * Mutable, so implementations may read a changed configuration between calls.
     */
    var configuration: CallEngineConfigs

    val peerConnectionFactory: PeerConnectionFactory

    val sdpMediaConstraints: MediaConstraints

    /**
     * Set M800Context.
     */
    fun setM800Context(m800Context: M800Context)

    /**
     * Start sip client.
     */
    fun startCallEngine()

    /**
     * Stop sip client.
     */
    fun stopCallEngine()

    /**
     * Register specified service ID to sip server.
     */
    fun registerToSip(serviceId: String)

    /**
     * Unregister specified service ID from sip server.
     */
    fun unregisterToSip(serviceId: String)

    /**
     * Add listener to engine
     */
    fun addEngineListener(serviceId: String, callEngineListener: CallEngineListener): Boolean
    /**
     * Remove listener from engine
     */
    fun removeEngineListener(serviceId: String, callEngineListener: CallEngineListener): Boolean

    /**
     * Switch to active call
     */
    fun swapToCall(callID: String) : Boolean

    /**
     * Make a SIP call.
     */
    fun makeCall(serviceId: String, callEntryService: CallEntryService, toSipNum: String, realm: String,
                 displayName: String, extraInfo: Map<String, String>) : CallWrapper?

    /**
     * Whether this engine is ready to use
     */
    fun isReady(): Boolean

    /**
     * Whether user is registered
     */
    fun isRegistered(): Boolean

    /**
     * Last register time stamp
     */
    val lastRegTimeStamp: Long

    /**
     * Enumeration of engine states
     */
    enum class EngineState {
        /**
         * Engine is preparing
         */
        STARTING,
        /**
         * Engine is ready
         */
        READY,
        /**
         * Engine is stopped.
         */
        STOPPED
    }

    /**
     * Enumeration of register states
     */
    enum class RegisterState {
        /**
         * User is not registered to sip yet
         */
        UNREGISTERED,
        /**
         * User is registering to sip
         */
        PROGRESS,
        /**
         * User is already registered
         */
        REGISTERED,
        /**
         * Register failed
         */
        FAILED
    }

    /**
     * Interface class to receive the event from engine
     */
    interface CallEngineListener {
        /**
         * Engine-wide events carry no service ID, while register, error and call-created events
         * are scoped to one.
         */
        fun onEngineStateChanged(callEngine: CallEngine, engineState: EngineState)
        fun onEngineError(callEngine: CallEngine, serviceId: String, e: M800CallSdkException)
        fun onEngineReconnecting(callEngine: CallEngine)
        fun onRegisterStateChanged(callEngine: CallEngine, serviceId: String, event: RegisterState)
        /**
         * Call object callback
         * @param callEngine engine for making call
         * @param callWrapper call object
         **/
        fun onCallCreated(callEngine: CallEngine, serviceId: String, callWrapper: CallWrapper)
    }
}
