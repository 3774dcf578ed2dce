/*
 * Chooses the call engine and audio controller implementation from one companion-level client
 * type, set to SIPGATEWAY, so both create methods build the gateway-based classes.
 */
package com.m800.sdk.call.internal.engine

import com.m800.sdk.call.AudioController
import com.m800.sdk.call.internal.api.RingtoneController
import com.m800.sdk.call.internal.audiocontroller.M800AudioController
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.logger.M800Logger

class CallEngineFactory {
    enum class SipClientType {
        LINPHONE, SIPGATEWAY;
    }

    companion object {
        private const val TAG = "CallEngineFactory"
        /**
         * A private var shared by every factory instance; both create methods switch on it, so
         * they always agree on the client type.
         */
        private var SIP_CLIENT_TYPE = SipClientType.SIPGATEWAY

        /**
         * Can be queried without a factory instance; returns true under the SIPGATEWAY setting.
         */
        fun isUseSipGateway(): Boolean {
            return SIP_CLIENT_TYPE == SipClientType.SIPGATEWAY
        }
    }

    /**
     * Each call builds a new LCCallEngineImpl; loadWebRTC is passed through and decides whether
     * WebRTC logs are injected into logger.
     */
    internal fun createCallEngine(logger: M800Logger, loadWebRTC: Boolean): CallEngine = when (SIP_CLIENT_TYPE) {
        SipClientType.LINPHONE -> TODO("not implemented")
        SipClientType.SIPGATEWAY -> LCCallEngineImpl(logger, loadWebRTC)
    }

    fun createAudioController(
        m800Context: M800Context,
        logger: M800Logger,
        ringtoneController: RingtoneController?
    ): AudioController = when (SIP_CLIENT_TYPE) {
        SipClientType.LINPHONE -> TODO("not implemented")
        SipClientType.SIPGATEWAY -> M800AudioController(m800Context, logger, ringtoneController)
    }
}
