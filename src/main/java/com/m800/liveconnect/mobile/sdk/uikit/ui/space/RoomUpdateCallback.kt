/*
 * Handles a room update result: logs any error, then, for a public room, caches it under the view
 * model's current service name and posts join or leave success for whichever the view model has
 * marked.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom

internal class RoomUpdateCallback(
    private val viewModel: LiveConnectSpaceProfileCardViewModel,
    private val listener: RoomListener
) :
    (LiveConnectRoom?, Throwable?) -> Unit {

    override fun invoke(room: LiveConnectRoom?, exception: Throwable?) {
        if (exception != null) {
            getLogger().errorException(
                "LC#${LiveConnectSpaceProfileCardViewModel::class.java.simpleName}",
                "updateRoom error",
                exception
            )
        }
        // A null or non-public room skips caching and both posts, so no success is signalled for
        // it.
        if (room?.isPublic == true) {
            val value = viewModel.serviceName.value
            if (value != null) {
                SpaceCacheManager.getInstance().putSpaces(value, listOf(room))
            }
            if (viewModel.hasJoin) {
                viewModel.joinCurrentSpaceSuccessful.postValue(true)
            }
            if (viewModel.hasLeaved) {
                viewModel.leaveCurrentSpaceSuccessful.postValue(true)
            }
        }
    }
}
