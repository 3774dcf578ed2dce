/*
 * Applies the visitor configuration to the audio call screen. It picks the UI language, or the
 * system language when none is set, and loads that language's call background image if one is
 * configured. It then starts video setup with a queue flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view


import android.net.Uri
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.LiveConnectImageLoader
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.util.LocaleUtil
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration

internal class AudioCallBackgroundSetup(
    private val config: LiveConnectVisitorConfiguration?,
    private val sessionCount: Int,
    private val proxy: AudioCallProxy,
) {
    fun run() {
        val language: LiveConnectLanguage =
            UIKitSettings.getLanguage() ?: LocaleUtil.getSystemLanguage()
        val appearance = config?.getAppearance(language)
        val uri: Uri? = appearance?.callBackground?.imageUri
        if (uri != null) {
            LiveConnectImageLoader.load(uri).into(proxy.mBinding.layoutCallMiddleViewBackground.lcBackgroundImage)
        }
        // Queuing is assumed only when exactly one session is counted, so zero or several sessions
        // pass false.
        val willQueue: Boolean = sessionCount == 1
        proxy.setupVideo(willQueue)
    }

}
