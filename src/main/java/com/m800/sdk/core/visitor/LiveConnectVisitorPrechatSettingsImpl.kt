/*
 * Holds prechat field lists keyed by a language's value string. For a requested language it wraps
 * that list as a setting, and a language with no entry gives null.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.network.data.ServiceData

class LiveConnectVisitorPrechatSettingsImpl constructor(
        internal val settings: Map<String, List<ServiceData.PrechatFieldResult>>
) : LiveConnectVisitorPrechatSettings {
    override fun getPrechatSetting(language: LiveConnectLanguage): LiveConnectVisitorPrechatSetting? {

        return settings[language.value]?.let {
            LiveConnectVisitorPrechatSettingImpl(it)
        }
    }
}
