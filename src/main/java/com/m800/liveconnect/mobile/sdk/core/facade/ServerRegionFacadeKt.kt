/*
 * String constants naming the message, call, presence and edge server kinds. Java callers reach
 * them through ServerRegionFacadeKt.
 */
@file:JvmName("ServerRegionFacadeKt")

package com.m800.liveconnect.mobile.sdk.core.facade

const val IM_SERVER = "message"

const val CALL_SERVER = "sip"

const val PRESENCE_SERVER = "presence"

const val EDGE_SERVER = "edge"
