package com.m800.liveconnect.mobile.agent.utils

/**
 * Log tag taken from the static type of the receiver, e.g. "LogoutHelper".
 */
internal inline fun <reified T : Any> T.lcTag(): String? = T::class.java.simpleName
