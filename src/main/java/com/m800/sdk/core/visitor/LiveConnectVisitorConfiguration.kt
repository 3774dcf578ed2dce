/*
 * Read-only contract for the visitor-side service configuration; the implementation builds it from
 * a server result or its stored JSON string.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.LiveConnectLanguage

interface LiveConnectVisitorConfiguration {
    fun getAppearance(language: LiveConnectLanguage): LiveConnectVisitorAppearance?
    fun getCallToActions(): List<LiveConnectCallAction>
    fun getDefaultLanguage(): String
    fun getSupportedLanguages(): List<String>
    fun getSettings(): LiveConnectVisitorSettings
    fun isSuspended(): Boolean
    fun isEnabled(): Boolean
}
