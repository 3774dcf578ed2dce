/*
 * Constants for file and remote logging: file-name and message patterns, two command codes, a
 * ten-minute upload interval, a log-file-name pattern and level names.
 */
package com.m800.sdk.core.internal.logger

private const val FORMAT_LOG_FILENAME = "%s_%d.log"

private const val FORMAT_TAG_MESSAGE = "%s: %s"

private const val FORMAT_THROWABLE_MESSAGE = "%s. \n%s"

private const val CMD_SEND_LOG = 0x1234
private const val CMD_STOP     = 0x1235

private const val REMOTE_LOG_UPLOAD_DURATION = (1000 * 60 * 10).toLong()//10 minutes

internal val CALLLOG_REGEX = Regex("\\d{8}-\\d{6}.log")

/**
 * Indexed by level value, so index 1 is "D" for LOG_LEVEL_DEBUG and index 2 is "I" for
 * LOG_LEVEL_INFORMATION.
 */
internal val SHORT_LOG_LEVEL_NAME = arrayListOf("V", "D", "I", "W", "E")

internal val REMOTE_LOG_LEVEL_NAME = arrayListOf("trace", "debug", "info", "warn", "error")

internal val LOG_LEVEL = M800Logger.getLoggerLevel()
