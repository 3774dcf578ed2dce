/*
 * Exposes the visitor service configuration: appearance per language, feature settings,
 * call-to-action entries, language choices and the service status flags.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage

interface LiveConnectVisitorConfiguration {
    fun getAppearance(language: LiveConnectLanguage): LiveConnectVisitorAppearance
    val settings: LiveConnectVisitorSettings
    val callToActions: List<LiveConnectCallAction>
    val defaultLanguage: String
    val supportedLanguages: List<String>
    val isEnabled: Boolean
    val isSuspended: Boolean
}
