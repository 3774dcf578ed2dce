/*
 * Reopens the chat for a picked-up inquiry. It loads the room by roomId through RoomRepository and
 * awaits the callback result. It then refreshes the connection data from that room and hands the
 * data to the view model's handleRecentConnection with the pickup flag set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred

class HandlePickedUpInquiryCoroutine constructor(
    private val data: ConnectionData,
    private val viewModel: ConnectionViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Falls back to the given data when the room or its prepared data is unavailable
        var handlingData = data
        val room = deferize<LiveConnectRoom?> {
            RoomRepository.getRoom(
                viewModel.serviceName,
                data.roomId,
                true
            ) { room, error ->
                if (error != null) {
                    logger.errorException(
                        "LC#" + CompletableDeferred::class.simpleName,
                        "handlePickedUpInquiry, getRoom error",
                        error
                    )
                }
                // Completing here is what resumes the await below; after an error the room may be
                // null, which takes the early fallback path.
                this@deferize.complete(room)
            }
        }.await() ?: run {
            // Without a room there is nothing to prepare, so the chat opens with the unchanged
            // data passed to the constructor.
            viewModel.handleRecentConnection(handlingData, true)
            return
        }
        // A null result here keeps handlingData as the original data.
        ConnectionUtils.prepareDataForRecentConnectionParallel(
            viewModel.context,
            room,
            viewModel.serviceName
        )?.let {
            handlingData = it
        }
        viewModel.handleRecentConnection(handlingData, true)
    }
}
