/*
 * Declares the contract for an outgoing-call engine. An implementation receives the SDK context,
 * prepares WebRTC when started, and builds a CallWrapper for each outgoing call. It reports each
 * new call to a single registered listener.
 */
package com.m800.sdk.call.internal.engine

import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnectionFactory

internal interface CallEngine {
    interface CallEngineListener {
        fun onCallCreated(call: CallWrapper)
    }

    fun startCallEngine()

    fun makeCall(
        serviceId: String,
        callEntryService: CallEntryService?,
        cliNumber: String?,
        extraInfo: Map<String, String?>,
        callConfig: CallEntryData.CallConfig? = null
    ): CallWrapper

    fun setM800Context(context: M800Context)

    fun registerEngineListener(listener: CallEngineListener)

    fun unregisterEngineListener()

    /**
     * Nullable because the factory may not exist yet; LCCallEngineImpl creates it lazily when this
     * is called.
     */
    fun getPeerConnectionFactory(): PeerConnectionFactory?

    fun getSdpMediaConstraints(): MediaConstraints
}
