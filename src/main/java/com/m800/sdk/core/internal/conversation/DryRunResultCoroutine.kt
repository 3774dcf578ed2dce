/*
 * Hands the caller's deferred to the SDK's dry-run instant conference request through a
 * DryRunResultCallback, which completes it when the SDK reports back.
 */
package com.m800.sdk.core.internal.conversation

import kotlinx.coroutines.CompletableDeferred

internal class DryRunResultCoroutine(
    private val manager: LiveConnectConversationManagerImpl
) {
    suspend operator fun invoke(deferred: CompletableDeferred<Boolean>) {
        manager.m800Sdk.conversationManager.createInstantConferenceWithDryRun(
            DryRunResultCallback(deferred)::invoke
        )
    }
}
