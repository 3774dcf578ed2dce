/*
 * Joins the room carried by the connection data and, once the join succeeds, opens that room's
 * page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class JoinSpaceCoroutine(private val data: ConnectionData) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // When the room is null, nothing is joined and no navigation happens.
        val room = data.room
        room?.join { success, error ->
            error?.run {
                logger.errorException(
                    "LC#CoroutineScope",
                    "join space error ",
                    this
                )
                // Any error ends the callback here, so navigation is skipped even if success is
                // true.
                return@join
            }

            when (success) {
                // Navigation is launched on Dispatchers.Main, so it runs on the main thread
                // whichever thread delivers the join result.
                true -> CoroutineScope(Dispatchers.Main).launch {
                    GlobalSearchUtils.navigateToRoomPage(data)
                }
                else -> Unit
            }
        }
    }
}
