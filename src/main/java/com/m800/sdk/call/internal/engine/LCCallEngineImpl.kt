/*
 * Builds outgoing WebRTC calls by creating one PeerConnectionFactory and its SDP media constraints
 * lazily, then handing both to each new LCCallWrapperImpl. setM800Context should come before
 * startCallEngine, getPeerConnectionFactory or makeCall, because WebRTC initialization reads the
 * Android context from it and makeCall dereferences it with !!. makeCall passes the factory field
 * as it stands, so the engine should be started first or the wrapper receives null.
 */
package com.m800.sdk.call.internal.engine

import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.call.internal.impl.createMediaConstraints
import com.m800.sdk.call.internal.impl.getWebRTCInjectLogger
import com.m800.sdk.call.internal.impl.isDeNoiseEnable
import com.m800.sdk.call.internal.impl.setDeNoiseEnable
import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.call.internal.wrapper.LCCallWrapperImpl
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.logger.M800Logger
import org.webrtc.AudioDecoderFactoryFactory
import org.webrtc.BuiltinAudioDecoderFactoryFactory
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory

internal class LCCallEngineImpl(
    private val logger: M800Logger,
    private val loadWebRTC: Boolean
) : CallEngine {

    private val TAG = "LCCallEngineImpl"
    /**
     * Null until initPeerConnectionFactory runs; after that the same factory is reused for every
     * call.
     */
    private var mPeerConnectionFactory: PeerConnectionFactory? = null
    /**
     * Empty placeholder until the factory is built, then replaced by createMediaConstraints().
     */
    private var sdpMediaConstraints: MediaConstraints = MediaConstraints()
    /**
     * Only one listener is held; registering again replaces the previous one.
     */
    private var engineListener: CallEngine.CallEngineListener? = null
    private var m800Context: M800Context? = null

    override fun setM800Context(context: M800Context) {
        this.m800Context = context
    }

    /**
     * Builds the factory on first use, so callers may obtain it before startCallEngine.
     */
    override fun getPeerConnectionFactory(): PeerConnectionFactory? {
        initPeerConnectionFactory()
        return mPeerConnectionFactory
    }

    override fun getSdpMediaConstraints(): MediaConstraints {
        return sdpMediaConstraints
    }

    override fun startCallEngine() {
        logger.i(TAG, "startCallEngine")
        initPeerConnectionFactory()
    }

    override fun registerEngineListener(listener: CallEngine.CallEngineListener) {
        this.engineListener = listener
    }

    override fun unregisterEngineListener() {
        this.engineListener = null
    }

    override fun makeCall(
        serviceId: String,
        callEntryService: CallEntryService?,
        cliNumber: String?,
        extraInfo: Map<String, String?>,
        callConfig: CallEntryData.CallConfig?
    ): CallWrapper {
        // Feeds the current isDeNoiseEnable() value to setDeNoiseEnable for this context before
        // the call is built.
        m800Context?.let {
            setDeNoiseEnable(it, isDeNoiseEnable())
        }
        // The CID may be absent; null is then passed on to the call log and to the wrapper.
        val currentCallCID: String? = extraInfo[EXTRA_KEY_CALL_CID]
        CallLogUtils.sendCallLog(
            logger,
            CallLogUtils.CALLLogType.INFO,
            currentCallCID,
            CallLogUtils.CallLogState.CALL_OUT_UI_CLICK,
            null
        )
        val callWrapper = LCCallWrapperImpl(
            serviceId,
            currentCallCID,
            CinnoxCallSession.Direction.OUTGOING,
            logger,
            callEntryService,
            m800Context!!,
            cliNumber,
            mPeerConnectionFactory,
            sdpMediaConstraints,
            null
        )
        // Entries with null values are dropped, so the wrapper only receives non-null extras.
        extraInfo.entries.forEach {
            it.value?.let { value -> callWrapper.addExtraInfo(it.key, value) }
        }
        // The listener gets the wrapper before dial runs, so it holds the call before dialing
        // begins.
        engineListener?.onCallCreated(callWrapper)
        callWrapper.dial(callConfig)
        return callWrapper
    }

    private fun initPeerConnectionFactory() {
        // Only the first call while the factory is null does the work; later calls do nothing.
        if (mPeerConnectionFactory == null) {
            val context: M800Context? = m800Context
            val builder = PeerConnectionFactory.InitializationOptions.builder(context?.context)
            builder.setEnableInternalTracer(true)
            if (loadWebRTC) {
                injectLogger(builder)
            }
            // WebRTC's global initialize must run before PeerConnectionFactory.builder() can
            // create a factory.
            PeerConnectionFactory.initialize(builder.createInitializationOptions())
            createDefaultPeerConnectionFactory()
        }
    }

    private fun createDefaultPeerConnectionFactory() {
        val audioDecoderFactoryFactory: AudioDecoderFactoryFactory = BuiltinAudioDecoderFactoryFactory()
        // Encoder and decoder are built on the same EGL context held by LCCallWrapperImpl.
        val encoderFactory: VideoEncoderFactory =
            M800CustomVideoEncoderFactory(LCCallWrapperImpl.eglBase.eglBaseContext, true, false)
        val decoderFactory: VideoDecoderFactory = DefaultVideoDecoderFactory(LCCallWrapperImpl.eglBase.eglBaseContext)
        val options = PeerConnectionFactory.Options()
        // Ignore loopback network adapters
        options.networkIgnoreMask = 16
        mPeerConnectionFactory = PeerConnectionFactory.builder()
            .setOptions(options)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
            .setAudioDecoderFactoryFactory(audioDecoderFactoryFactory)
            .createPeerConnectionFactory()
        // Constraints are set only after the factory exists, so getSdpMediaConstraints returns the
        // empty object until then.
        sdpMediaConstraints = createMediaConstraints()
    }

    private fun injectLogger(builder: PeerConnectionFactory.InitializationOptions.Builder) {
        // Routes WebRTC's native logs at INFO severity and above into the SDK logger; used only
        // when loadWebRTC is true.
        val injectLogger = getWebRTCInjectLogger(logger)
        builder.setInjectableLogger(injectLogger, Logging.Severity.LS_INFO)
    }
}
