/*
 * Emits through a flow whether chat translation is on for the current room. It emits Loading
 * first, then reads the service-wide toggle settings from the view model and picks the flag for
 * the room type. Only when that flag is true does it ask the view model for the room's own toggle;
 * otherwise the result is false. An exception from either call becomes an Error result instead of
 * ending the flow.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.ApiResult
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslationSupportRoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the translation toggle state
 * for the current room
 */
internal suspend fun FlowCollector<ApiResult<Boolean>>.emitRoomTranslationToggleState(
        viewModel: ChatroomInfoViewModel,
        type: ChatTranslationSupportRoomType
) {

    emit(ApiResult.Loading)

    try {

        val toggleState =
                viewModel.getServiceTranslationToggleState(type)

        logger.i(
                "LC#FlowCollector",
                "getRoomTranslationToggleState, serviceToggleState = $toggleState"
        )

        val roomTypeToggleState =
                when (type) {
                    ChatTranslationSupportRoomType.DIRECT -> toggleState?.internalRoomEnable
                    ChatTranslationSupportRoomType.SPACE,
                    ChatTranslationSupportRoomType.CONFERENCE -> {
                        toggleState?.spaceConferenceRoomEnable
                    }
                    ChatTranslationSupportRoomType.INQUIRY -> {
                        toggleState?.inquiryExternalRoomEnable
                    }
                }

        // For example, INQUIRY with inquiryExternalRoomEnable false, or null settings, emits
        // Success(false) without fetching the room toggle.
        val finalState = if (roomTypeToggleState == true) {
            viewModel.fetchRoomTranslationToggle()
        } else {
            false
        }

        emit(ApiResult.Success(finalState))

    } catch (e: Exception) {
        emit(
                ApiResult.Error(
                        "get room translation toggle state error：${e.message}"
                )
        )
    }
}
