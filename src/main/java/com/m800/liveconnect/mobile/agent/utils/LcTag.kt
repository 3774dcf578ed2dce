package com.m800.liveconnect.mobile.agent.utils

import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG

/**
 * Log tag taken from the static type of the receiver, e.g. "LogoutHelper".
 */
internal inline fun <reified T : Any> T.lcTag(): String? = TAG().removePrefix("LC#")
