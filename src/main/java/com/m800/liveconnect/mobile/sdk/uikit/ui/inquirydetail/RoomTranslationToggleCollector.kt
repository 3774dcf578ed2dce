/*
 * Collects room translation toggle results from a flow. Each result is logged with the room type
 * and the scope's log tag, then stored as the view model's room toggle state.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.ApiResult
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslationSupportRoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getScopeLogTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RoomTranslationToggleCollector(
    private val scope: CoroutineScope,
    private val roomType: ChatTranslationSupportRoomType,
    private val model: ChatroomInfoViewModel,
) : FlowCollector<ApiResult<Boolean>> {
    override suspend fun emit(result: ApiResult<Boolean>) {
        getLogger().apply {
            val logTag = scope.getScopeLogTag()
            // Logged before the state is replaced with the new result
            val newRoomToggleState = model._roomTranslationToggleState.value
            // The value logged under the name roomTranslationToggleState trails the stored result
            // by one emission; on the first emission it is the initial state.
            i(logTag, "getRoomTranslationToggleState, room type = $roomType, roomTranslationToggleState = $newRoomToggleState")
        }
        // Each result overwrites the previous state; nothing is merged.
        model._roomTranslationToggleState.value = result
    }
}
