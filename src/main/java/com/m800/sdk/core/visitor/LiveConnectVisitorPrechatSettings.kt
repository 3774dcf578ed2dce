/*
 * Looks up the prechat setting for one language, or gives null if that language has none.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.LiveConnectLanguage

interface LiveConnectVisitorPrechatSettings {
    fun getPrechatSetting(language: LiveConnectLanguage): LiveConnectVisitorPrechatSetting?
}
