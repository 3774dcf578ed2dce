package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

/**
 * The log tag of a class: "LC#" and its simple name, e.g. "LC#CoroutineScope".
 */
internal inline fun <reified T> logTag(): String = "LC#${T::class.java.simpleName}"
