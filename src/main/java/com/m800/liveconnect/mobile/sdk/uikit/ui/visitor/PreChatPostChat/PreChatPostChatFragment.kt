package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

/**
 * Treats both "" and the literal text "null" as absent.
 */
fun String.setEmptyToNull(): String? {
  return if (isEmpty() || this == "null") null else this
}
