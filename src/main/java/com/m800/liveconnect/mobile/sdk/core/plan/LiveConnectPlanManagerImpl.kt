package com.m800.liveconnect.mobile.sdk.core.plan

/**
 * Bundle key under which a room id is stored.
 */
private const val KEY_ROOM_ID = "roomId"
