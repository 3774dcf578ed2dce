/*
 * Groups per-call flags for recording, video and redirect, each defaulting to false.
 */
package com.m800.sdk.call.internal.api.makecalloptions

data class CinnoxCallConfig(
    val autoRecord: Boolean = false,
    val includeVideo: Boolean = false,
    val isRedirect: Boolean = false
)
