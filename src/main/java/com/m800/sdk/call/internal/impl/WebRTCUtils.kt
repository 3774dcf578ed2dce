/*
 * Rewrites SDP text for the call engine (Opus fmtp parameters, a video bandwidth line, direction
 * checks), forwards WebRTC log callbacks to the SDK logger and picks the ICE transport policy. The
 * noise-removal flag is file-level state: setDeNoiseEnable combines the caller's wish with a
 * remote-config feature, pushes the result to the native SIP path or to WebRTCBridge, and
 * isDeNoiseEnable reads it back.
 */
package com.m800.sdk.call.internal.impl

import com.m800.msme.WebRTCBridge
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.call.internal.service.M800IceTransportType
import com.m800.sdk.core.internal.logger.M800Logger
import org.webrtc.Loggable
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import com.m800.sdk.call.internal.engine.CallEngineFactory
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature

const val OPUS_CODEC_NAME = "opus"
const val OPUS_CODEC_FORMAT = "maxaveragebitrate=16000;" +
        "maxplaybackrate=16000;" +
        "minptime=20;" +
        "sprop-maxcapturerate=16000;" +
        "stereo=0;" +
        "usedtx=0;" +
        "useinbandfec=1"
const val VIDEO_SDP = "m=video "
const val VIDEO_BITRATE = "b=AS:2000\r\n"
const val ICE_CONNECTION_RENEW_PC_DELAY = 104

fun createMediaConstraints(): MediaConstraints {
    return MediaConstraints().apply {
        optional.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
    }
}

/**
 * Takes the payload type from the first "a=rtpmap:<pt> opus" line and replaces every "a=fmtp:<pt>
 * ...\r\n" line with OPUS_CODEC_FORMAT. For example, with "a=rtpmap:111 opus/48000/2" the line
 * "a=fmtp:111 minptime=10\r\n" is rewritten to the fixed list. With no Opus rtpmap, or no fmtp
 * line for that type, the SDP comes back unchanged.
 */
internal fun adjustOpusCodec(sdp: String): String {
    var result = sdp
    val matchCodecPT = Regex("a=rtpmap:(\\d+) $OPUS_CODEC_NAME").find(sdp)
    if (matchCodecPT != null) {
        matchCodecPT.groupValues[1].let { codecPT ->
            result = Regex("a=fmtp:$codecPT .*?\r\n").replace(sdp,
                OPUS_CODEC_FORMAT.let {
                    "a=fmtp:$codecPT $it\r\n"
                })
        }
    }
    return result
}

/**
 * Null or empty input gives "". A "b=AS:2000" line follows every "m=video " line. For example,
 * "v=0\r\nm=video 9 X\r\n" splits into three parts, the last empty, and returns as "v=0\r\nm=video
 * 9 X\r\nb=AS:2000\r\n", so a trailing CRLF is kept.
 */
internal fun addBitRate(sdp: String?): String {
    val result = StringBuilder()
    if (sdp?.isNotEmpty() == true) {
        var hasLine = false
        sdp.split("\r\n").forEach { line ->
            result.append(line).append("\r\n")
            if (line.startsWith(VIDEO_SDP)) {
                // Append bitrate after video SDP line
                result.append(VIDEO_BITRATE)
            }
            hasLine = true
        }
        if (hasLine) {
            // Trim the trailing "\r\n"
            return result.substring(0, result.length - 2)
        }
    }
    return result.toString()
}

fun isSpdRecvOnly(sdp: String?): Boolean {
    return sdp?.contains("a=recvonly") == true
}

/**
 * Errors and warnings use the fixed "M800CallPerformance" tag. Info messages are kept only when
 * the label contains "dtls" in any case. Other severities are dropped.
 */
internal fun getWebRTCInjectLogger(logger: M800Logger): Loggable? {
    return Loggable { msg, severity, label ->
        val tag = "WEBRTC-" + label
        when (severity) {
            Logging.Severity.LS_ERROR -> {
                logger.e("M800CallPerformance", msg)
            }
            Logging.Severity.LS_WARNING -> {
                logger.w("M800CallPerformance", msg)
            }
            Logging.Severity.LS_INFO -> {
                if (label.contains("dtls", ignoreCase = true)) {
                    logger.i(tag, msg)
                }
            }
            else -> {
            }
        }
    }
}

/**
 * Starts true, so isDeNoiseEnable reports true until setDeNoiseEnable has run once.
 */
private var deNoiseEnabled = true

fun isDeNoiseEnable(): Boolean {
    return deNoiseEnabled
}

fun setDeNoiseEnable(m800Context: M800Context, isEnable: Boolean) {
    // With no manager for the service id, returns without touching the flag or either engine.
    val instance = M800BaseManager.getInstance(m800Context.provision.serviceId) ?: return
    val isDeNoiseEnableFromRemoteConfig = (instance as? M800InternalCore)
        ?.remoteConfigManager
        ?.isFeatureEnable(M800WhiteListFeature.DE_NOISE)?.value == true

    // A missing core, config manager or feature value counts as off.
    deNoiseEnabled = isEnable && isDeNoiseEnableFromRemoteConfig

    // Only the engine for the current gateway mode receives the flag.
    if (CallEngineFactory.isUseSipGateway()) {
        nativeEnableNoiseRemoval(deNoiseEnabled)
    } else {
        WebRTCBridge.instance(m800Context.context).enableNoiseRemoval(deNoiseEnabled)
    }
}

fun isSdpSendRecv(msg: String?) : Boolean {
    return msg?.contains("a=sendrecv") == true
}

external fun nativeEnableNoiseRemoval(enable: Boolean)

internal fun getIceTransportsType(
        m800IceTransportType: M800IceTransportType?,
        m800Context: M800Context?
    ): PeerConnection.IceTransportsType {
    val isForceRelayFeatureEnable = m800Context?.let {
            (M800BaseManager.getInstance(it.provision.serviceId) as? M800InternalCore)
                ?.remoteConfigManager
                ?.isFeatureEnable(M800WhiteListFeature.FORCE_RELAY)?.value } == true


    // An explicit RELAY request or the remote force-relay feature limits ICE to relay candidates.
    // Everything else, including a null type or context, allows all.
    return if (m800IceTransportType == M800IceTransportType.RELAY || isForceRelayFeatureEnable) {
        PeerConnection.IceTransportsType.RELAY
    } else {
        PeerConnection.IceTransportsType.ALL
    }
}
