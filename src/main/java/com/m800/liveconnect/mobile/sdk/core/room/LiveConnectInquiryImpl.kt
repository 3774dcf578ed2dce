package com.m800.liveconnect.mobile.sdk.core.room

/**
 * Routing type markers, written in upper case with no separators.
 */
private const val ENGAGEMENT_ROUTING = "ENGAGEMENTROUTING"
private const val DIRECT_STAFF = "DIRECTSTAFF"
