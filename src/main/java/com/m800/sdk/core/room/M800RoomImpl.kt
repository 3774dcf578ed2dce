package com.m800.sdk.core.room

import com.m800.sdk.core.logger.M800Logger

/**
 * Tag and logger shared at file level by the room implementation code in this file.
 */
private val TAG = M800RoomImpl::class.java.simpleName
private val logger = M800Logger.shareInstance()

private const val ROOM_PARCEL_VERSION = 2
