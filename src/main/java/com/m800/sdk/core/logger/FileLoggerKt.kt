/*
 * Constants for file and remote logging: format templates, command codes, a ten-minute upload
 * interval, a log file name pattern, and level names.
 */
package com.m800.sdk.core.logger

private const val FORMAT_TAG_MESSAGE = "%s: %s"
private const val FORMAT_LOG_FILENAME = "%s_%d.log"
private const val FORMAT_THROWABLE_MESSAGE = "%s. \n%s"

private const val CMD_SEND_LOG = 0x1234
private const val CMD_STOP = 0x1235

private const val REMOTE_LOG_UPLOAD_DURATION: Long = 60 * 10 * 1000

internal val CALLLOG_REGEX = """\d{8}-\d{6}.log""".toRegex()
/**
 * Indexed by the LOG_LEVEL_* values, so 3 gives "W".
 */
internal val SHORT_LOG_LEVEL_NAME = arrayListOf("V", "D", "I", "W", "E")
internal val REMOTE_LOG_LEVEL_NAME = arrayListOf("trace","debug","info","warn","error")

internal val LOG_LEVEL = M800Logger.getLoggerLevel()
