/*
 * Passes each room translation toggle result from a flow straight to the chatroom info fragment's
 * handler, without filtering.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class TranslationToggleCollector(private val fragment: ChatroomInfoFragment) :
    FlowCollector<ApiResult<Boolean>> {

    override suspend fun emit(result: ApiResult<Boolean>) {
        fragment.handleRoomTranslationToggleState(result)
    }
}
