/*
 * Runs the dry-run check through DryRunResultCoroutine and awaits the Boolean it completes. The
 * result goes to the callback, or, if the await throws, the error goes with a null result.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.util.deferize

internal class CreateInstantConferenceWithDryRunCoroutine(
    private val callback: (Boolean?, Throwable?) -> Unit,
    private val manager: LiveConnectConversationManagerImpl
) {
    suspend operator fun invoke() {
        try {
            val result = deferize<Boolean> {
                DryRunResultCoroutine(manager).invoke(this)
            }.await()
            callback(result, null)
        } catch (e: Throwable) {
            callback(null, e)
        }
    }
}
