/*
 * Chooses which SIP client backs calls and builds the matching call engine and audio controller.
 * createCallEngine first reads a remote white-list flag and a local preference. It stores the
 * resulting client type in companion state shared by all factory instances, then builds the engine
 * for that type. isUseSipGateway and createAudioController read that stored choice afterwards.
 */
package com.m800.sdk.call.internal

import android.content.Context
import com.m800.sdk.call.AudioController
import com.m800.sdk.call.lccall.LCCallEngineImpl
import com.m800.sdk.call.internal.audiocontroller.M800AudioController
import com.m800.sdk.call.msme.MsmeCallEngineImpl
import com.m800.sdk.call.msme.MsmeSipClientFactory
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.remoteconfig.M800WhiteListingFeature

class CallEngineFactory {
    companion object {
        private const val TAG = "CallEngineFactory"
        /**
         * Stays SIPGATEWAY until createCallEngine runs checkEnableMSME.
         */
        private var SIP_CLIENT_TYPE = SipClientType.SIPGATEWAY

        fun isUseSipGateway(): Boolean {
            return SIP_CLIENT_TYPE == SipClientType.SIPGATEWAY
        }
    }

    enum class SipClientType {
        MSME, LINPHONE, SIPGATEWAY
    }

    private fun checkEnableMSME(m800Context: M800Context, logger: M800Logger) {
        val m800Base = M800BaseManager.getInstance(m800Context.provision.serviceId)
        // If the manager for this service ID is not an M800InternalCore, no remote config is read
        // and the remote flag stays null.
        val m800InternalCore = if (m800Base is M800InternalCore) m800Base else null
        var enableSipGatewayByRemote: Boolean? = null
        m800InternalCore?.remoteConfigManager?.apply {
            enableSipGatewayByRemote = isFeatureEnable(M800WhiteListingFeature.WhiteListFeature.SIP_GATEWAY)
        }
        val enableMSME =
            m800Context.context.getSharedPreferences("enable_msme", Context.MODE_PRIVATE).getBoolean(
                "enable_msme",
                false
            )
        logger.i(
            TAG, "checkEnableMSME enableSipGatewayByRemote = $enableSipGatewayByRemote," +
                    " enableMSME = $enableMSME"
        )
        // A remote flag of null or true, with the preference false, gives SIPGATEWAY; a remote
        // false or a preference true gives MSME. For example, remote null and preference true go
        // to MSME.
        SIP_CLIENT_TYPE = if (enableSipGatewayByRemote != false && !enableMSME) {
            SipClientType.SIPGATEWAY
        } else {
            SipClientType.MSME
        }
    }


    fun createAudioController(m800Context: M800Context, logger: M800Logger, ringtoneController: RingtoneController?): AudioController {
        return when (SIP_CLIENT_TYPE) {
            SipClientType.MSME,
            SipClientType.SIPGATEWAY -> {
                // MSME and the SIP gateway share the same audio controller, so this result does
                // not depend on whether createCallEngine ran first.
                M800AudioController(m800Context, logger, ringtoneController)
            }
            SipClientType.LINPHONE -> {
                TODO("not implemented")
            }
        }
    }

    fun createCallEngine(m800Context: M800Context, logger: M800Logger, loadWebRTC: Boolean): CallEngine {
        checkEnableMSME(m800Context, logger)
        return when (SIP_CLIENT_TYPE) {
            SipClientType.MSME -> {
                MsmeCallEngineImpl(m800Context.context, logger, MsmeSipClientFactory())
            }
            SipClientType.LINPHONE -> {
                TODO("not implemented")
            }
            SipClientType.SIPGATEWAY -> {
                // loadWebRTC reaches only this gateway engine; the MSME engine is built without
                // it.
                LCCallEngineImpl(logger, loadWebRTC)
            }
        }
    }
}
