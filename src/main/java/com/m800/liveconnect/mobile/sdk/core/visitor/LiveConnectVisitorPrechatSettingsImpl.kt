/*
 * Keeps pre-chat field lists keyed by each language's value string and wraps the matching list on
 * request.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData

internal class LiveConnectVisitorPrechatSettingsImpl(internal val settings: Map<String, List<ServiceData.PrechatFieldResult>>) : LiveConnectVisitorPrechatSettings {
  override fun getPrechatSetting(language: LiveConnectLanguage): LiveConnectVisitorPrechatSetting? {
    // When no entry exists for language.value the result is null; otherwise the wrapper shares the
    // map's list, so answers written through it persist in settings.
    val prechatFields = settings[language.value] ?: return null
    return LiveConnectVisitorPrechatSettingImpl(prechatFields)
  }
}
