/*
 * Gives internal components one place to reach the logger, file manager and context, and to
 * trigger log sending.
 */
package com.m800.sdk.core.internal

import com.m800.sdk.core.internal.file.M800FileManager
import com.m800.sdk.core.internal.logger.LiveConnectLogger

internal interface LiveConnectInternalCore {
    fun sendLogs()

    val logger: LiveConnectLogger

    val fileManager: M800FileManager

    val liveConnectContext: LiveConnectContext
}
