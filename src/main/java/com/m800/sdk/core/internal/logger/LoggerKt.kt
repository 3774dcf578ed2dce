/*
 * Numeric levels, where a lower value is more verbose; custom shares the information value 2.
 */
package com.m800.sdk.core.internal.logger

const val LOG_LEVEL_VERBOSE = 0

const val LOG_LEVEL_INFORMATION = 2

const val LOG_LEVEL_DEBUG = 1

const val LOG_LEVEL_WARNING = 3

const val LOG_LEVEL_ERROR = 4

const val LOG_LEVEL_CUSTOM = 2
