/*
 * Threshold for isNeedToLog, read once from M800Logger.
 */
package com.m800.sdk.core.logger

internal val DEFAULT_LOG_LEVEL: Int = M800Logger.getLoggerLevel()
