/*
 * Implements CallEngine over a lazily built WebRTC PeerConnectionFactory, without real SIP
 * registration: register and unregister only report a state to listeners. Listeners are kept one
 * per serviceId and receive engine-state, registration and call-created events. setM800Context
 * should come before startCallEngine or getPeerConnectionFactory, since factory setup reads its
 * context. startCallEngine builds the factory, moves the state to STARTING then READY and loads
 * the native Denoise library. makeCall wraps the current factory and constraints in an outgoing
 * LCCallWrapperImpl, announces it, then dials.
 */
package com.m800.sdk.call.lccall

import com.m800.msme.M800CustomVideoEncoderFactory
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.internal.CallEngine
import com.m800.sdk.call.internal.CallEngineConfigs
import com.m800.sdk.call.internal.CallWrapper
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.impl.createMediaConstraints
import com.m800.sdk.call.internal.impl.getWebRTCInjectLogger
import com.m800.sdk.call.internal.impl.isDeNoiseEnable
import com.m800.sdk.call.internal.impl.setDeNoiseEnable
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.logger.M800Logger
import java.util.concurrent.ConcurrentHashMap
import org.webrtc.BuiltinAudioDecoderFactoryFactory
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory

/**
 * loadWebRTC only decides whether WebRTC logging is routed into logger.
 */
class LCCallEngineImpl(private val logger: M800Logger, private val loadWebRTC: Boolean) : CallEngine {
    private val TAG: String = LCCallEngineImpl::class.java.simpleName
    /**
     * Keyed by serviceId, so adding a second listener for the same id replaces the first.
     */
    private val engineListeners: ConcurrentHashMap<String, CallEngine.CallEngineListener> = ConcurrentHashMap()
    private var engineConfig: CallEngineConfigs? = null
    private var state: CallEngine.EngineState = CallEngine.EngineState.STOPPED
    private var isRegistered: Boolean = false

    /**
     * Stays an empty MediaConstraints until the factory is created, and makeCall passes whatever
     * value is current.
     */
    private var sdpMediaConstraints: MediaConstraints = MediaConstraints()
    private var mPeerConnectionFactory: PeerConnectionFactory? = null
    private var m800Context: M800Context? = null

    /**
     * Create PC Factory
     * Should not call without WebRTC initialized here.
     */
    private fun createDefaultPeerConnectionFactory() {
        // The encoder and decoder factories share the EGL context held by
        // LCCallWrapperImpl.eglBase.
        val defaultAudioDecoderFactoryFactory = BuiltinAudioDecoderFactoryFactory()
        val videoEncoderFactory = M800CustomVideoEncoderFactory(LCCallWrapperImpl.eglBase.getEglBaseContext(), true, false)
        val videoDecoderFactory = org.webrtc.DefaultVideoDecoderFactory(LCCallWrapperImpl.eglBase.getEglBaseContext())
        val options = PeerConnectionFactory.Options()
        options.networkIgnoreMask = 1 shl 4
        mPeerConnectionFactory = PeerConnectionFactory.builder().setOptions(options)
                .setVideoEncoderFactory(videoEncoderFactory)
                .setVideoDecoderFactory(videoDecoderFactory)
                .setAudioDecoderFactoryFactory(defaultAudioDecoderFactoryFactory)
                .createPeerConnectionFactory();

        // Create sdpMediaConstraints
        sdpMediaConstraints = createMediaConstraints();
    }

    private fun initPeerConnectionFactory() {
        // The null check makes global initialization and factory creation run once, after which
        // later calls only return.
        if (mPeerConnectionFactory == null) {
            val builder = PeerConnectionFactory.InitializationOptions.builder(m800Context?.context)
            builder.setEnableInternalTracer(true)
            if (loadWebRTC) {
                injectLogger(builder)
            }
            // WebRTC requires initialize before any PeerConnectionFactory is built, so this must
            // precede createDefaultPeerConnectionFactory.
            PeerConnectionFactory.initialize(builder.createInitializationOptions())
            createDefaultPeerConnectionFactory()
        }
    }

    /**
     * Inject WebRTC log
     */
    private fun injectLogger(builder: PeerConnectionFactory.InitializationOptions.Builder) {
        //inject the webrtc log
        builder.setInjectableLogger(getWebRTCInjectLogger(logger), Logging.Severity.LS_INFO)
    }

    /**
     * Notify listeners that a call was created
     */
    private fun notifyCallCreated(serviceId: String?, callWrapper: CallWrapper) {
        // A null serviceId broadcasts to every listener with an empty id; otherwise only the
        // listener under that exact key is told. return@forEach just ends the current entry, and
        // since keys are unique at most one listener matches.
        engineListeners.entries.forEach {
            if (serviceId == null) {
                it.value.onCallCreated(this, "" , callWrapper)
            } else if (it.key == serviceId) {
                it.value.onCallCreated(this, serviceId,callWrapper)
                return@forEach
            }
        }
    }

    /**
     * Notify engine state changed to listener
     */
    private fun notifyEngineStateChanged(state: CallEngine.EngineState) {
        engineListeners.entries.forEach {
            it.value.onEngineStateChanged(this, state)
        }
    }

    /**
     * Set engine state
     *
     * Change state and inform listener
     */
    private fun setState(state: CallEngine.EngineState) {
        logger.i(TAG, "setState : state=${this.state} new state=$state")
        // Skipping an unchanged state avoids duplicate notifications; startCallEngine on a STOPPED
        // engine yields two, STARTING then READY.
        if (this.state == state) return
        synchronized(this.state) {
            this.state = state
        }
        notifyEngineStateChanged(this.state)
    }

    /**
     * The check reads back the map, so it reports false only if another thread replaced the entry
     * in between.
     */
    override fun addEngineListener(serviceId: String, listener: CallEngine.CallEngineListener): Boolean {
        engineListeners[serviceId] = listener
        //-- 'true' when success
        return engineListeners[serviceId] == listener
    }

    override fun getConfiguration(): CallEngineConfigs? {
        return engineConfig
    }

    override fun getLastRegTimeStamp(): Long {
        // No registration time is tracked, so this is always 0.
        return 0;
    }

    override fun getPeerConnectionFactory() : PeerConnectionFactory? {
        // Asking for the factory triggers the one-time WebRTC setup if it has not run yet.
        initPeerConnectionFactory()
        return mPeerConnectionFactory
    }

    override fun getSdpMediaConstraints() : MediaConstraints {
        return sdpMediaConstraints
    }

    override fun isReady(): Boolean {
        return this.state == CallEngine.EngineState.READY
    }

    override fun isRegistered(): Boolean {
        return isRegistered
    }

    override fun makeCall(
            serviceId: String,
            callEntryService: CallEntryService?,
            toSipNum: String,
            realm: String,
            displayName: String?,
            extraInfo: MutableMap<String, String>?): CallWrapper {

        if (m800Context != null) {
            // Writes the current de-noise setting back into the context before each outgoing call.
            setDeNoiseEnable(m800Context!!, isDeNoiseEnable())
        }

        var cid = extraInfo?.get(EXTRA_KEY_CALL_CID)

        // Built with mPeerConnectionFactory as it is now; makeCall does not initialize it, so
        // before startCallEngine or getPeerConnectionFactory the wrapper receives null.
        val wrapper = LCCallWrapperImpl(
                serviceId,
                cid,
                M800CallControl.Direction.OUTGOING,
                logger,
                callEntryService,
                m800Context,
                displayName,
                mPeerConnectionFactory,
                sdpMediaConstraints,
                null)

        // Every entry is copied, including the one read as cid.
        extraInfo?.forEach {
            wrapper.addExtraInfo(it.key, it.value)
        }

        // Listeners hear about the wrapper before dial(), so they can attach to it before
        // signalling starts.
        notifyCallCreated(serviceId, wrapper)

        wrapper.dial()

        return wrapper
    }

    /**
     * Same routing as notifyCallCreated: null broadcasts with an empty id, otherwise only the
     * matching serviceId is told.
     */
    fun notifyRegistrationStateChanged(serviceId: String?, state: CallEngine.RegisterState) {
        engineListeners.entries.forEach {
            if (serviceId == null) {
                it.value.onRegisterStateChanged(this, "",state)
            } else if (it.key == serviceId) {
                it.value.onRegisterStateChanged(this, serviceId,state)
                return@forEach
            }
        }
    }
    /**
     * serviceId is ignored; every listener gets REGISTERED with an empty id and isRegistered is
     * left unchanged.
     */
    override fun registerToSip(serviceId: String) {
        //-- Skip register to SIP.
        notifyRegistrationStateChanged(null, CallEngine.RegisterState.REGISTERED)
    }

    override fun removeEngineListener(serviceId: String, listener: CallEngine.CallEngineListener): Boolean {
        //-- true when success
        return engineListeners.remove(serviceId, listener)
    }

    override fun setConfiguration(callEngineConfigs: CallEngineConfigs?) {
        engineConfig = callEngineConfigs
    }

    override fun setM800Context(context: M800Context) {
        m800Context = context
    }

    override fun startCallEngine() {
        initPeerConnectionFactory()
        setState(CallEngine.EngineState.STARTING)
        setState(CallEngine.EngineState.READY)
        // The library is loaded after READY has been announced, so a load failure throws after
        // listeners already saw the engine as ready.
        System.loadLibrary("Denoise")
    }

    override fun stopCallEngine() {
        // Only the state changes; the factory and listeners stay in place for a later start.
        setState(CallEngine.EngineState.STOPPED)
    }

    override fun swapToCall(callId: String): Boolean {
        // Switching between calls is not done here; this always returns false.
        return false
    }

    override fun unregisterToSip(serviceId: String) {
        //-- Skip unregister to SIP.
        notifyRegistrationStateChanged(null, CallEngine.RegisterState.UNREGISTERED)
    }
}
