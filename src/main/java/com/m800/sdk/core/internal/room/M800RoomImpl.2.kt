package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.logger.M800Logger

/**
 * Logger is taken once from the shared instance at file level, so all code in this file writes
 * through the same logger.
 */
private val logger = M800Logger.shareInstance()
private const val TAG = "M800RoomImpl"
