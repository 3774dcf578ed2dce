package com.m800.liveconnect.mobile.agent.ui

/**
 * Preference key under which the routine refresh timestamp is stored.
 */
private const val PREF_ROUTINE_REFRESH_TIMESTAMP = "pref_routine_refresh_ts"
