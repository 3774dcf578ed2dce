package com.m800.sdk.call.common

/**
 * @hide
 */
internal const val PROTOCOL_UDP = "udp"

/**
 * @hide
 */
internal const val PROTOCOL_TCP = "tcp"

/**
 * @hide
 */
internal const val PROTOCOL_TLS = "tls"

/**
 * @hide
 */
internal const val PROTOCOL_DTLS = "dtls"
