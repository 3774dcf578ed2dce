@file:JvmName("ServerRegionFacadeKt")

package com.m800.sdk.core.facade

/**
 * Type of LiveConnect server.
 */
const val EDGE_SERVER = "edge" // MServer
/**
 * Values are the keys passed to ServerRegionFacade.getServer.
 */
const val CALL_SERVER = "sip" // SIP Server
const val IM_SERVER = "message" // Open fire Server
const val PRESENCE_SERVER = "presence" // Presence channel server
