/*
 * Fetches the visitor configuration, logs any error from that fetch, loads the call background
 * image for the current language on the main thread, then calls setupVideo with whether
 * sessionCount is exactly 1.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.LiveConnectImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.util.LocaleUtil
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the configured call background image, then sets up the video.
 *
 * @param sessionCount The current session count; setupVideo is told whether it is exactly 1.
 */
internal suspend fun LiveConnectCallFragment.setupBackground(sdk: LiveConnectCore, t: Throwable?, sessionCount: Int) {
    var triggerError = t
    // The callback stores its error before completing, so the error is in place by the time await
    // returns.
    val visitorConfiguration = deferize {
        sdk.visitorManager.getConfiguration(false) { config, e ->
            triggerError = e
            complete(config)
        }
    }.await()

    triggerError?.let {
        // log tag is "LC#" followed by the scope class's simple name
        val scopeClass = CoroutineScope::class.java
        // For CoroutineScope neither branch matches, since it is neither anonymous nor a
        // companion, so the tag comes out as "LC#CoroutineScope".
        val tag = "LC#" + when {
            scopeClass.isAnonymousClass -> scopeClass.name.let { name ->
                name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
            }
            CoroutineScope::class.isCompanion -> scopeClass.enclosingClass?.simpleName
            else -> scopeClass.simpleName
        }
        logger.errorException(tag, "get visitor configuration fail.", it)
    }

    // A language set in UIKitSettings wins over the system language when picking the appearance.
    val language = UIKitSettings.language ?: LocaleUtil.getSystemLanguage()
    val appearance = visitorConfiguration?.getAppearance(language)
    // If the configuration, appearance, background or URI is null, no image loads but setupVideo
    // still runs.
    appearance?.callBackground?.imageUri?.let {uri ->
        val imageView = mBinding.lcBackgroundImage
        withContext(Dispatchers.Main){
            LiveConnectImageLoader.load(uri).into(imageView)
        }
    }
    setupVideo(sessionCount == 1)
}
