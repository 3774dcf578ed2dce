/*
 * Builds the display data for one recent connection from a room and turns any exception into a
 * null result, so one failing room can be dropped instead of failing the whole batch.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CoroutineScope

internal class PrepareRecentConnectionData(private val model: ConnectionViewModel, private val room: LiveConnectRoom) {
    /**
     * Declared as an extension on CoroutineScope, so it can only be invoked with a scope as
     * receiver, for example inside with(scope) or a launch or async block.
     */
    suspend operator fun CoroutineScope.invoke(): ConnectionData? {
        return try {
            ConnectionUtils.prepareDataForRecentConnectionParallel(model.context, room, model.serviceName)
        } catch (e: Exception) {
            // The room id is logged so that a failing room can be identified later.
            getLogger().errorException("LC#${CoroutineScope::class.simpleName}",
                    "prepareDataForRecentConnectionParallel has error, roomId=${room.id}", e)
            null
        }
    }
}
