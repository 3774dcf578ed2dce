package com.m800.sdk.call.common

/**
 * Describes where the logs are written.
 */
enum class LogsDestination {
    /**
     * Only LOGS_STDOUT_AND_FILE combines both outputs; LOGS_DISABLE writes nowhere.
     */
    LOGS_DISABLE,
    LOGS_STDOUT,
    LOGS_FILE,
    LOGS_STDOUT_AND_FILE
}
