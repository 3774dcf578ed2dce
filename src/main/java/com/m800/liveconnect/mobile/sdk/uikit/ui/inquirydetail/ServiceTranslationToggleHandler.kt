/*
 * Turns a service configuration callback into translation toggle state. In a coroutine on the view
 * model's scope, it checks whether translation settings should be shown. It then emits either a
 * success pair of the translation setting and room type, or an error. Finally it completes the
 * deferred, so a waiting caller gets the setting, null or the exception.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.utils.ApiResult
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslationSupportRoomType
import com.m800.sdk.core.internal.plan.LiveConnectConfig
import com.m800.sdk.core.internal.plan.LiveConnectTranslationSetting
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

internal class ServiceTranslationToggleHandler(
    private val model: ChatroomInfoViewModel,
    private val deferred: CompletableDeferred<LiveConnectTranslationSetting?>,
    private val roomType: ChatTranslationSupportRoomType,
) : (LiveConnectConfig?, Throwable?) -> Unit {
    override fun invoke(config: LiveConnectConfig?, e: Throwable?) {
        // The callback itself is not suspending, so the emits run in a launched coroutine, and the
        // deferred completes only after the emit returns.
        model.viewModelScope.launch {
            if (e == null) {
                // A null config with no error emits nothing and completes the deferred with null.
                config?.run {
                    // Both enable flags are passed as null when featureSetting is null.
                    val isTranslationFeatureEnable = ChatTranslateHelper.shouldShowSettings(
                        openaiSetting = openaiSetting,
                        openaiEnable = config.featureSetting?.openaiEnable,
                        translationEnable = config.featureSetting?.translationEnable,
                    )

                    if (isTranslationFeatureEnable) {
                        model._serviceTranslationToggleState.emit(ApiResult.Success(Pair(translationSetting, roomType)))
                    } else {
                        model._serviceTranslationToggleState.emit(ApiResult.Error("translation engine disabled"))
                    }
                    // The deferred receives the translation setting even when the feature is
                    // disabled and an error state was emitted.
                    deferred.complete(translationSetting)
                } ?: deferred.complete(null)
            } else {
                // A null message becomes the text "null" through toString().
                model._serviceTranslationToggleState.emit(ApiResult.Error(e.message.toString()))
                // Completing exceptionally makes await on the deferred rethrow e.
                deferred.completeExceptionally(e)
            }
        }
    }
}
