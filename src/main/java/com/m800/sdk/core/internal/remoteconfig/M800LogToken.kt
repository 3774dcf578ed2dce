package com.m800.sdk.core.internal.remoteconfig

/**
 * The credentials for uploading logs, from the "LogToken" remote config.
 */
data class M800LogToken(val username: String, val password: String)
