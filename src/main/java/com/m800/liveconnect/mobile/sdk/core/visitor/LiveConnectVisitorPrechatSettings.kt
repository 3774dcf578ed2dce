/*
 * Looks up the pre-chat form for a language, or null when none exists.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage

interface LiveConnectVisitorPrechatSettings {
  fun getPrechatSetting(language: LiveConnectLanguage): LiveConnectVisitorPrechatSetting?
}
