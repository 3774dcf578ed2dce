package com.m800.sdk.core.internal.network.data

/**
 * Protocol version string kept private to this file, so no other file can read it.
 */
private const val SDK_PROTOCOL_VERSION = "1.1"
