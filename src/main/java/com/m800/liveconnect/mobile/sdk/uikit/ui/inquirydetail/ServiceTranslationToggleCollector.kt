/*
 * Passes each translation-setting and room-type result from a flow to the chatroom info fragment,
 * success or failure, along with the inquiry fixed at construction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.ApiResult
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslationSupportRoomType
import com.m800.sdk.core.internal.plan.LiveConnectTranslationSetting
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.flow.FlowCollector

internal class ServiceTranslationToggleCollector(
    private val fragment: ChatroomInfoFragment,
    private val inquiry: LiveConnectInquiry
) : FlowCollector<ApiResult<Pair<LiveConnectTranslationSetting, ChatTranslationSupportRoomType>>> {

    override suspend fun emit(
        result: ApiResult<Pair<LiveConnectTranslationSetting, ChatTranslationSupportRoomType>>
    ) {
        // Every emission is forwarded unchanged, and all state decisions are left to the
        // fragment's handler.
        fragment.handleServiceTranslationToggleState(result, inquiry)
    }
}
