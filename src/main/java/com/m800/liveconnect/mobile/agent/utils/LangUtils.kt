/*
 * Switches the app to a new language: it stores the value in the UI kit settings, applies it
 * through AppLanguageUtils, runs the optional callback, and only then asks the core notification
 * manager to record the language.
 */
package com.m800.liveconnect.mobile.agent.utils

import androidx.fragment.app.FragmentActivity
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.AppLanguageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.LiveConnectLanguage

object LangUtils {

    fun applyLang(
        activity: FragmentActivity,
        newLang: LiveConnectLanguage,
        callback: (() -> Unit)? = null
    ) {
        UIKitSettings.language = newLang

        AppLanguageUtils.changeGlobalLanguage(activity, newLang)

        callback?.invoke()

        // The callback has already run, so it does not wait for this request; with no default core
        // instance the update is skipped, and a failure is only logged while the local language
        // stays changed.
        LiveConnectCore.getDefaultInstance()
            ?.notificationManager
            ?.updateAppLanguage(newLang.value) { _, e ->
                e?.let {
                    logger.errorException("LC#${lcTag()}", "updateAppLanguage failed ", e)
                }
            }
    }
}
