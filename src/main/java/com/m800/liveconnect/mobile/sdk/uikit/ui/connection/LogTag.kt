package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLoggerTag

/**
 * The log tag of a class: "LC#" and its simple name, e.g. "LC#CoroutineScope".
 */
internal inline fun <reified T : Any> logTag(): String = getLoggerTag<T>()
