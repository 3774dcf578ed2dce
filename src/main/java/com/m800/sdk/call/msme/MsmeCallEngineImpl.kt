/*
 * Adapts a native SIP client to the CallEngine interface: it turns CallEngineConfigs into the
 * client's configuration, starts and stops the client, places outgoing calls and receives the
 * client's delegate callbacks. The client is created once in the constructor with this object as
 * its delegate, so readiness, registration and incoming calls all arrive through the overridden
 * delegate methods. setConfiguration must come before startCallEngine, which moves the engine to
 * STARTING; READY follows only from onClientReady, and only then does registerToSip connect.
 * Results go to listeners keyed by service id, where a null id means every listener is told with
 * an empty id.
 */
package com.m800.sdk.call.msme

import android.content.Context
import android.os.Bundle

import com.m800.msme.api.M800Client
import com.m800.msme.api.M800ClientConfiguration
import com.m800.msme.api.M800ClientDelegate
import com.m800.msme.api.M800IncomingCall
import com.m800.msme.api.M800OutgoingCall
import com.m800.msme.impl.M800Factory
import com.m800.msme.jni.MSMEClientConfiguration
import com.m800.msme.jni.MSMEClientResource
import com.m800.msme.jni.MSMELogsDestination
import com.m800.msme.jni.StringMap
import com.m800.sdk.call.common.LogsDestination
import com.m800.sdk.call.common.M800TransportType
import com.m800.sdk.call.error.M800CallSdkError
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.call.internal.CallEngine
import com.m800.sdk.call.internal.CallEngineConfigs
import com.m800.sdk.call.internal.CallWrapper
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_TYPE
import com.m800.sdk.call.internal.EXTRA_KEY_FROM_EID
import com.m800.sdk.call.internal.EXTRA_KEY_IDENTITY
import com.m800.sdk.call.internal.EXTRA_KEY_LCC5_SIP_CALLID
import com.m800.sdk.call.internal.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.SipClientFactory
import com.m800.sdk.call.internal.callout.CallOutCallWrapper
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.logger.M800Logger

import java.util.concurrent.ConcurrentHashMap

import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory

/**
 * Construction fails with ENGINE_INIT_FAILED when the factory yields no client. Listeners are held
 * one per service id, so adding a second listener under the same id replaces the first.
 */
internal class MsmeCallEngineImpl(
    private val context: Context,
    private val logger: M800Logger,
    sipClientFactory: SipClientFactory<M800Client>
) : CallEngine, M800ClientDelegate {
    private val TAG = MsmeCallEngineImpl::class.java.simpleName

    /**
     * Keyed by service id. A ConcurrentHashMap's iterators do not throw on concurrent change, so
     * listeners may be added or removed while a notify loop is running.
     */
    private val engineListeners = ConcurrentHashMap<String, CallEngine.CallEngineListener>()

    private val core: M800Client
    private var engineConfig: CallEngineConfigs? = null
    /**
     * Built in startCallEngine and kept so that onClientInitialized can start the client again
     * with the same configuration.
     */
    private var m800ClientConfiguration: M800ClientConfiguration? = null

    /**
     * Wall-clock milliseconds of the last registration response; until one arrives it holds the
     * engine's construction time.
     */
    private var lastRegTimeStamp: Long
    /**
     * True from onClientReady until the next stop or not-ready event; onClientInitialized reads it
     * to decide whether to start the client again.
     */
    private var isInitial: Boolean
    private var currentState = CallEngine.EngineState.STOPPED

    init {
        lastRegTimeStamp = System.currentTimeMillis()
        isInitial = false

        // A null client from the factory aborts construction before any delegate is added.
        core = sipClientFactory.createSipClient(context, logger)
            ?: throw M800CallSdkException(M800CallSdkError.ENGINE_INIT_FAILED, "Failed to create M800Client")
        // From here on every lifecycle event of the client calls back into the delegate overrides
        // below.
        core.addClientDelegate(this)
    }

    /** Initial MSMEClientConfiguration that will be used to create M800ClientConfiguration */
    @Throws(M800CallSdkException::class)
    private fun initMsmeClientConfig(callEngineConfigs: CallEngineConfigs): MSMEClientConfiguration {
        // Both the SIP account and the proxy are required; a missing one throws
        // ENGINE_CONFIGURATION_ERROR, which loadM800ClientConfiguration catches and turns into a
        // null result.
        val sipAccount = callEngineConfigs.sipAccount
            ?: throw M800CallSdkException(M800CallSdkError.ENGINE_CONFIGURATION_ERROR, "Sip account does not exist")
        val sipServerProxy = callEngineConfigs.sipServerProxy
            ?: throw M800CallSdkException(M800CallSdkError.ENGINE_CONFIGURATION_ERROR, "Sip server proxy does not exist")
        val configs = MSMEClientConfiguration.createConfiguration()
        configs.setUsername(sipAccount.sipNumber)
        configs.setPassword(sipAccount.password)
        configs.setCarrier(sipAccount.realm)
        configs.setAuthtoken(sipAccount.authToken)
        configs.setSipUserWithoutCarrier(true)
        configs.setSipUserWithAuth(true)
        configs.setSupportSSOToken(false)
        configs.setUserAgent("")
        // Load CA cert
        val caCertFile = callEngineConfigs.caCertFile
        // The CA path is passed only for an existing regular file; a missing file or a directory
        // is skipped with no error.
        if (caCertFile != null && caCertFile.exists() && caCertFile.isFile) {
            configs.setCaCertPath(caCertFile.absolutePath)
        }
        // Map logs output destination
        val logsDestination = when (callEngineConfigs.logsDestination) {
            // The when covers every LogsDestination value, and each maps one to one onto the
            // native enum.
            LogsDestination.LOGS_DISABLE -> MSMELogsDestination.MSME_LOGS_DISABLED
            LogsDestination.LOGS_STDOUT -> MSMELogsDestination.MSME_LOGS_STDOUT
            LogsDestination.LOGS_FILE -> MSMELogsDestination.MSME_LOGS_FILE
            LogsDestination.LOGS_STDOUT_AND_FILE -> MSMELogsDestination.MSME_LOGS_STDOUT_AND_FILE
        }
        configs.setLogsDestination(logsDestination)
        // A null log path only logs a warning, and no path is set on the configuration.
        if (callEngineConfigs.logPath != null) {
            configs.setLogPath(callEngineConfigs.logPath)
        } else {
            logger.w(TAG, "initMsmeClientConfig : Log path is null!")
        }
        // Set default to 15
        configs.setLogsRotateFileCount(15)
        // The path and destination are read back from the configuration object, so the log shows
        // what the client will get.
        logger.i(TAG, "initMsmeClientConfig : Log path=${configs.logPath()}, destination=${configs.logsDestination()}")

        // Msme configuration
        configs.setSupportCallReconciliation(false)
        configs.setSupportSendDTMFWithSIPInfo(true)
        // One reconnection attempt with a 10-second timeout is allowed. Call failover stays
        // disabled here, and its timeout is still set to 10000 ms.
        configs.setSupportCallReconnection(true)
        configs.setCallReconnectionMaxRetries(1)
        configs.setCallReconnectionTimeoutInSec(10)
        configs.setTargetServerToMSS(false)
        configs.setSupportCallingWithoutRegistration(false)
        configs.setSupportSessionTimer(false)
        configs.setCallHeartbeatPeriod(0)
        configs.setPacketLossThreshold(30)
        configs.setSupportCallFailover(false)
        configs.setCallFailoverTimeoutInMs(10000)
        configs.setNetworkQualityReportLevel(5)
        // Media stream resources
        // Main sbc - normal call
        var resourcesConfig = MSMEClientResource.createResource(StringMap())
        // Four resources are registered, all with the same proxy host, port and protocol. They
        // differ only by type (normal or ".push") and by MAIN or FALLBACK priority. Each block
        // creates a fresh resource before setResource.
        resourcesConfig.setHost(sipServerProxy.host)
        resourcesConfig.setPort(sipServerProxy.port)
        resourcesConfig.setType("com.maaii.resource.sbc")
        // Example: a proxy with transport TLS gives the protocol "sips" for all four resources.
        resourcesConfig.setProtocol(getMsmeTransportProtocol(sipServerProxy.transportType))
        resourcesConfig.setPriority("MAIN")
        configs.setResource(resourcesConfig)
        // Fall back sbc - normal call
        resourcesConfig = MSMEClientResource.createResource(StringMap())
        resourcesConfig.setHost(sipServerProxy.host)
        resourcesConfig.setPort(sipServerProxy.port)
        resourcesConfig.setType("com.maaii.resource.sbc")
        resourcesConfig.setProtocol(getMsmeTransportProtocol(sipServerProxy.transportType))
        resourcesConfig.setPriority("FALLBACK")
        configs.setResource(resourcesConfig)
        // Main sbc - call via push
        resourcesConfig = MSMEClientResource.createResource(StringMap())
        resourcesConfig.setHost(sipServerProxy.host)
        resourcesConfig.setPort(sipServerProxy.port)
        resourcesConfig.setType("com.maaii.resource.sbc.push")
        resourcesConfig.setProtocol(getMsmeTransportProtocol(sipServerProxy.transportType))
        resourcesConfig.setPriority("MAIN")
        configs.setResource(resourcesConfig)
        // Fall back sbc - call via push
        resourcesConfig = MSMEClientResource.createResource(StringMap())
        resourcesConfig.setHost(sipServerProxy.host)
        resourcesConfig.setPort(sipServerProxy.port)
        resourcesConfig.setType("com.maaii.resource.sbc.push")
        resourcesConfig.setProtocol(getMsmeTransportProtocol(sipServerProxy.transportType))
        resourcesConfig.setPriority("FALLBACK")
        configs.setResource(resourcesConfig)

        // Maximum allowed call sessions
        configs.setMaxCallSessions(3)
        // The session limit of 3 is the last setting applied before the configuration is returned.
        return configs
    }

    /**
     * With a null serviceId every listener gets the call with an empty id; otherwise only the
     * listener stored under serviceId is called. return@forEach ends only that lambda call, and
     * because map keys are unique at most one entry matches anyway.
     */
    private fun notifyCallCreated(serviceId: String?, callWrapper: CallWrapper) {
        engineListeners.entries.iterator().forEach {
            if (serviceId == null) {
                it.value.onCallCreated(this, "", callWrapper)
            } else if (it.key == serviceId) {
                it.value.onCallCreated(this, serviceId, callWrapper)
                return@forEach
            }
        }
    }

    /**
     * Same dispatch rule as notifyCallCreated: a null id reaches all listeners with an empty id,
     * otherwise only the matching one.
     */
    fun notifyEngineError(serviceId: String?, exception: M800CallSdkException) {
        engineListeners.entries.iterator().forEach {
            if (serviceId == null) {
                it.value.onEngineError(this, "", exception)
            } else if (it.key == serviceId) {
                it.value.onEngineError(this, serviceId, exception)
                return@forEach
            }
        }
    }

    /**
     * Same dispatch rule as notifyCallCreated; the delegate callbacks below always pass null, so
     * registration changes reach every listener.
     */
    fun notifyRegistrationStateChanged(serviceId: String?, state: CallEngine.RegisterState) {
        engineListeners.entries.iterator().forEach {
            if (serviceId == null) {
                it.value.onRegisterStateChanged(this, "", state)
            } else if (it.key == serviceId) {
                it.value.onRegisterStateChanged(this, serviceId, state)
                return@forEach
            }
        }
    }

    /**
     * Engine state changes are always broadcast to every listener, with no service id.
     */
    private fun notifyEngineStateChanged(state: CallEngine.EngineState) {
        engineListeners.entries.iterator().forEach {
            it.value.onEngineStateChanged(this, state)
        }
    }

    private fun notifyReconnecting() {
        engineListeners.entries.iterator().forEach {
            it.value.onEngineReconnecting(this)
        }
    }

    /**
     * The log line is written on every call, but listeners hear only real transitions: setting
     * READY while already READY sends nothing.
     */
    private fun setState(state: CallEngine.EngineState) {
        logger.i(TAG, "setState : state=$currentState new state=$state")
        if (currentState != state) {
            synchronized(currentState) {
                currentState = state
            }
            // Listeners are notified with the value just written.
            notifyEngineStateChanged(currentState)
        }
    }

    /**
     * Convert M800TransportType to its M800 lib transport string name
     */
    fun getMsmeTransportProtocol(transportType: M800TransportType): String {
        // TCP maps to "sip", while TLS and DTLS both map to "sips".
        return when(transportType) {
            M800TransportType.UDP -> "udp"
            M800TransportType.TCP -> "sip"
            M800TransportType.TLS, M800TransportType.DTLS -> "sips"
        }
    }

    /** Convert MSME client configuration to M800 client configuration */
    fun loadM800ClientConfiguration(engineConfigs: CallEngineConfigs): M800ClientConfiguration? {
        // Any exception while building either configuration is logged and swallowed, so null is
        // the only failure signal; startCallEngine turns that null into ENGINE_START_FAILED.
        var configuration: M800ClientConfiguration? = null
        try {
            val msmeConfig = initMsmeClientConfig(engineConfigs)
            configuration = M800Factory.createConfiguration(msmeConfig)
        } catch (e: Exception) {
            logger.e(TAG, "loadM800ClientConfiguration : failed to create Configuration", e)
        }
        return configuration
    }

    override fun addEngineListener(serviceId: String, listener: CallEngine.CallEngineListener): Boolean {
        // put replaces any listener already stored under this id; the read that follows compares
        // the stored value with the listener just put.
        engineListeners[serviceId] = listener
        return engineListeners[serviceId] == listener
    }

    override fun getConfiguration(): CallEngineConfigs? {
        return engineConfig
    }

    override fun getLastRegTimeStamp(): Long {
        return lastRegTimeStamp
    }

    /**
     * This engine supplies no peer connection factory; callers get null.
     */
    override fun getPeerConnectionFactory(): PeerConnectionFactory? {
        return null
    }

    /**
     * A new, empty constraints object is returned on each call.
     */
    override fun getSdpMediaConstraints(): MediaConstraints {
        return MediaConstraints()
    }

    fun getState(): CallEngine.EngineState {
        synchronized(currentState) {
            return currentState
        }
    }

    override fun isReady(): Boolean {
        // READY is set only through onClientReady. Being ready does not imply registration, which
        // isRegistered reads from the native client state.
        return currentState == CallEngine.EngineState.READY
    }

    override fun isRegistered(): Boolean {
        return core.state == M800Client.M800ClientState.Registered
    }

    override fun makeCall(
        serviceId: String,
        callEntryService: CallEntryService?,
        toSipNum: String,
        realm: String,
        displayName: String?,
        extraInfo: Map<String, String>?
    ): CallWrapper? {
        var callWrapper: CallWrapper? = null
        // A null result means the client could not create the call; then nothing is dialed or
        // notified and makeCall returns null.
        val call = core.createCall(toSipNum, displayName, realm, extraInfo, "")

        if (call != null) {
            logger.i(TAG, "makeCall : createCall successfully")
            // The wrapper is given the result of createMsmeCallWrapperHandler, which is null.
            callWrapper = MsmeCallWrapperImpl(call, logger, createMsmeCallWrapperHandler())
            // Extras are copied onto the wrapper before dial, and the listener for serviceId hears
            // of the call only after dial has been called.
            extraInfo?.forEach {
                callWrapper.addExtraInfo(it.key, it.value)
            }
            callWrapper.dial()
            notifyCallCreated(serviceId, callWrapper)
        } else {
            logger.e(TAG, "makeCall : Failed to create call")
        }

        return callWrapper
    }

    override fun registerToSip(serviceId: String) {
        logger.d(TAG, "registerToSip : serviceId=$serviceId")
        // Connects only when the engine is READY and the client is not already Registered;
        // otherwise only a warning is logged, so a call before onClientReady has no effect.
        if (isReady() && !isRegistered()) {
            core.connect()
        } else {
            logger.w(TAG, "registerToSip : error, isReady=${isReady()}, isRegistered=${isRegistered()}")
        }
    }

    override fun removeEngineListener(serviceId: String, listener: CallEngine.CallEngineListener): Boolean {
        // Removes the entry only if the stored listener equals the given one; a different listener
        // under the same id stays, and false is returned.
        return engineListeners.remove(serviceId, listener)
    }

    override fun setConfiguration(callEngineConfigs: CallEngineConfigs?) {
        // Stored as given, null included; it is read at the next startCallEngine.
        engineConfig = callEngineConfigs
    }

    override fun setM800Context(context: M800Context) {
    }

    override fun startCallEngine() {
        logger.d(TAG, ">>> startCallEngine")
        // Example: configs with no SIP account make initMsmeClientConfig throw,
        // loadM800ClientConfiguration return null, the state go to STOPPED and ENGINE_START_FAILED
        // be thrown. With no configs at all, ENGINE_CONFIGS_NOT_FOUND is thrown instead.
        engineConfig?.let {
            m800ClientConfiguration = loadM800ClientConfiguration(it)
            if (m800ClientConfiguration != null) {
                // STARTING is set before the client starts; READY comes later from onClientReady.
                setState(CallEngine.EngineState.STARTING)
                core.start(m800ClientConfiguration)
            } else {
                logger.e(TAG, "startCallEngine : ENGINE_START_FAILED")
                setState(CallEngine.EngineState.STOPPED)
                throw M800CallSdkException(M800CallSdkError.ENGINE_START_FAILED, "Unable to load M800ClientConfiguration")
            }
        } ?: run {
            logger.e(TAG, "startCallEngine : ENGINE_CONFIGS_NOT_FOUND")
            setState(CallEngine.EngineState.STOPPED)
            throw M800CallSdkException(M800CallSdkError.ENGINE_CONFIGS_NOT_FOUND, "No call engine configs found")
        }
    }

    override fun stopCallEngine() {
        logger.d(TAG, ">>> stopCallEngine")
        // isInitial is cleared and STOPPED set before the client is told to stop, so a later
        // onClientInitialized starts the client again.
        isInitial = false
        setState(CallEngine.EngineState.STOPPED)
        core.stop(true)
    }

    override fun swapToCall(callId: String): Boolean {
        // The swap is done by the native client, and its boolean result is returned as is.
        return core.swapToSingleCall(callId)
    }

    override fun unregisterToSip(serviceId: String) {
        logger.d(TAG, "unregisterToSip : serviceId=$serviceId")
    }

    // Override M800ClientDelegate
    override fun onCallReconcile(client: M800Client?, inc: M800IncomingCall?, out: M800OutgoingCall?, isWin: Boolean, callerInfo: StringMap?) {
        logger.d(TAG, "onCallReconcile")
    }

    override fun onClientInitialized(client: M800Client?, info: Bundle?) {
        logger.i(TAG, "onClientInitialized: MSME client state = ${core.state}")
        // Restarts the client with the stored configuration whenever no onClientReady has been
        // seen since the last stop or not-ready event.
        if (!isInitial) {
            // Start the client with the loaded configuration if it is not ready yet
            core.start(m800ClientConfiguration)
        }
    }

    override fun onClientNotReady(client: M800Client?, reason: Int, info: Bundle?) {
        logger.i(TAG, "onClientNotReady: MSME client state = ${core.state}")
        // Clears the ready flag and the registered flag, moves to STOPPED, then reports
        // ENGINE_START_FAILED to every listener.
        isInitial = false
        engineConfig?.registered = false
        setState(CallEngine.EngineState.STOPPED)
        notifyEngineError(null, M800CallSdkException(M800CallSdkError.ENGINE_START_FAILED, "Sip client is not ready"))
    }

    override fun onClientReady(client: M800Client?, info: Bundle?) {
        logger.i(TAG, "onClientReady: MSME client state = ${core.state}")
        // isInitial is set before READY, so a later onClientInitialized does not start the client
        // again.
        isInitial = true
        setState(CallEngine.EngineState.READY)
    }

    override fun onClientReconnecting(client: M800Client?) {
        logger.i(TAG, "onClientReconnecting")
        notifyReconnecting()
    }

    override fun onClientRegResponse(client: M800Client?, timeStamp: Long) {
        // The stored time comes from this device's clock at the moment of the callback.
        lastRegTimeStamp = System.currentTimeMillis()
        logger.i(TAG, "onClientRegResponse : lastTime=$lastRegTimeStamp")
    }

    override fun onClientRegistered(client: M800Client?, info: Bundle?) {
        logger.i(TAG, "onClientRegistered : MSME client state = ${core.state}")
        // The registered flag lives on the shared configs object, so getConfiguration callers see
        // it; then all listeners get REGISTERED.
        engineConfig?.registered = true
        notifyRegistrationStateChanged(null, CallEngine.RegisterState.REGISTERED)
    }

    override fun onClientRegistrationFailed(client: M800Client?, info: Bundle?) {
        logger.i(TAG, "onClientRegistrationFailed : MSME client state = ${core.state}")
        // A failed registration also clears the flag, and every listener is told FAILED.
        engineConfig?.registered = false
        notifyRegistrationStateChanged(null, CallEngine.RegisterState.FAILED)
    }

    override fun onClientUnregistered(client: M800Client?, info: Bundle?) {
        logger.i(TAG, "onClientUnregistered : MSME client state = ${core.state}")
        engineConfig?.registered = false
        notifyRegistrationStateChanged(null, CallEngine.RegisterState.UNREGISTERED)
    }

    override fun onIncomingCall(client: M800Client?, incomingCall: M800IncomingCall?, callerInfo: StringMap?) {
        logger.i(TAG, "onIncomingCall: ${incomingCall?.callID()}")
        // Each of the six known caller keys is copied only if it is present; a key that is present
        // with a null value is stored as an empty string.
        incomingCall?.let {
            val callWrapper = MsmeCallWrapperImpl(incomingCall, logger, createMsmeCallWrapperHandler())
            // Extra info
            if (callerInfo?.containsKey(EXTRA_KEY_FROM_EID) == true) {
                val fromEid = callerInfo[EXTRA_KEY_FROM_EID] ?: ""
                callWrapper.addExtraInfo(EXTRA_KEY_FROM_EID, fromEid)
                logger.i(TAG, "onIncomingCall : FromEid=$fromEid")
            }
            if (callerInfo?.containsKey(EXTRA_KEY_ROOM_ID) == true) {
                val roomId = callerInfo[EXTRA_KEY_ROOM_ID] ?: ""
                callWrapper.addExtraInfo(EXTRA_KEY_ROOM_ID, roomId)
                logger.i(TAG, "onIncomingCall : RoomId=$roomId")
            }
            if (callerInfo?.containsKey(EXTRA_KEY_CALL_TYPE) == true) {
                val callType = callerInfo[EXTRA_KEY_CALL_TYPE] ?: ""
                callWrapper.addExtraInfo(EXTRA_KEY_CALL_TYPE, callType)
                logger.i(TAG, "onIncomingCall : CallType=$callType")
            }
            if (callerInfo?.containsKey(EXTRA_KEY_CALL_CID) == true) {
                val callCid = callerInfo[EXTRA_KEY_CALL_CID] ?: ""
                callWrapper.addExtraInfo(EXTRA_KEY_CALL_CID, callCid)
                logger.i(TAG, "onIncomingCall : CallCid=$callCid")
            }
            if (callerInfo?.containsKey(EXTRA_KEY_IDENTITY) == true) {
                val cli = callerInfo[EXTRA_KEY_IDENTITY] ?: ""
                callWrapper.addExtraInfo(EXTRA_KEY_IDENTITY, cli)
                logger.i(TAG, "onIncomingCall : CLI or RN=$cli")
            }
            if (callerInfo?.containsKey(EXTRA_KEY_LCC5_SIP_CALLID) == true) {
                val sipCallId = callerInfo[EXTRA_KEY_LCC5_SIP_CALLID] ?: ""
                callWrapper.addExtraInfo(EXTRA_KEY_LCC5_SIP_CALLID, sipCallId)
                logger.i(TAG, "onIncomingCall : SIP CallID=$sipCallId")
            }

            // The wrapper is moved on before listeners are told, so they get it after this
            // transition.
            callWrapper.transitToEstablished()
            // Incoming calls are broadcast to every listener with an empty service id.
            notifyCallCreated(null, callWrapper)
        } ?: kotlin.run {
            // A null incoming call creates no wrapper and is reported to every listener as
            // ENGINE_INCOMING_CALL_NULL.
            notifyEngineError(null, M800CallSdkException(M800CallSdkError.ENGINE_INCOMING_CALL_NULL, "Receive null incoming call"))
        }
    }

    override fun onOodResponse(client: M800Client?, opaque: Long, responseTime: Long, responseCode: Short, isTimeout: Boolean) {
        logger.d(TAG, "onOodResponse")
    }

    /**
     * Both makeCall and onIncomingCall pass this result, which is null, to each new wrapper.
     */
    fun createMsmeCallWrapperHandler(): CallOutCallWrapper.CallWrapperHandler? {
        return null
    }
}
