/*
 * Holds the threshold for AndroidLogger.isNeedToLog, read from M800Logger.getLoggerLevel() when
 * this file's values are first initialized.
 */
package com.m800.sdk.core.internal.logger

internal val DEFAULT_LOG_LEVEL = M800Logger.getLoggerLevel()
