/*
 * Jumps to the newest messages by asking the remote source for one descending page, bounded by the
 * active inquiry's creation and closing times. JumpToBottomRemoteCallback records overflow and
 * completes the deferred. Without a message manager, the deferred completes empty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred

internal class JumpToBottomLatestFetch(
    private val param: LoadMessageInteractor.Param,
    private val interactor: LoadMessageInteractor,
    private val result: LoadMessageInteractor.Result
) {
    suspend operator fun invoke(deferred: CompletableDeferred<List<M800Message>>) {
        // With no active inquiry, both time bounds passed below are null.
        val inquiry = param.room.activeInquiry
        interactor.mMessageManager?.getRemoteMessages(
            param.room,
            M800SortType.DESCENDING,
            null,
            null,
            inquiry?.createdTime(),
            inquiry?.closedTime,
            interactor.mConfiguration.messagePageSize,
            UpgradeManager.chatHistoryMaxQueryDays.value!!,
            UpgradeManager.retainedBefore.value,
            JumpToBottomRemoteCallback(interactor, result, deferred)
        ) ?: deferred.complete(mutableListOf())
    }
}
