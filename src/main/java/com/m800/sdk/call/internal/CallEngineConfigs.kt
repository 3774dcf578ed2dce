package com.m800.sdk.call.internal

import com.m800.sdk.call.common.LogsDestination
import com.m800.sdk.call.common.SipAccount
import com.m800.sdk.call.common.SipServerProxy
import java.io.File

/**
 * Data class for a set of call engine configurations
 */
data class CallEngineConfigs(
        var sipServerProxy: SipServerProxy? = null,
        var sipAccount: SipAccount? = null,
        var serviceId: String = "",
        var isRegistered: Boolean = false,
        var caCertFile: File? = null,
        var logsDestination: LogsDestination = LogsDestination.LOGS_STDOUT,
        var logPath: String? = null)
