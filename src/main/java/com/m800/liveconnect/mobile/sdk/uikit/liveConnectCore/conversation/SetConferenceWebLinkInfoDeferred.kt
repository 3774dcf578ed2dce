/*
 * Turns the SDK's callback-based setConferenceWebLinkInfo call into a suspending invoke that
 * returns the wrapped web link info, or null. Inside the SDK callback, the throwable goes to
 * setApiThrowable before complete is called. This lets a caller read the recorded error as soon as
 * await resumes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.conversation.LiveConnectConferenceWebLinkInfoImpl
import com.m800.sdk.core.conversation.M800ConferenceWebLinkInfo
import com.m800.sdk.core.facade.impl.M800ConferenceWebLinkInfoFacade
import com.m800.sdk.core.util.deferize

internal class SetConferenceWebLinkInfoDeferred(
    private val manager: LiveConnectConversationManagerImpl,
    private val originalRoomId: String,
    private val refreshLink: Boolean?,
    private val smsVerifyRequired: Boolean?,
    private val enable: Boolean?,
    private val setApiThrowable: (Throwable?) -> Unit,
) {
    suspend operator fun invoke(): LiveConnectConferenceWebLinkInfoImpl? {
        val deferred = deferize<LiveConnectConferenceWebLinkInfoImpl?> {
            manager.m800Sdk.conversationManager.setConferenceWebLinkInfo(
                originalRoomId,
                refreshLink,
                smsVerifyRequired,
                enable,
            ) { webLinkInfo: M800ConferenceWebLinkInfo?, throwable: Throwable? ->

                setApiThrowable(throwable)

                // The result is non-null only when no throwable was reported and the info is
                // non-null. For example, info that arrives together with a throwable still yields
                // null.
                val liveConnectWebLinkInfo = if (throwable == null && webLinkInfo != null) {
                    LiveConnectConferenceWebLinkInfoImpl(
                        M800ConferenceWebLinkInfoFacade(webLinkInfo)
                    )
                } else {
                    null
                }
                // Whatever is passed here is the value that await returns below.
                complete(liveConnectWebLinkInfo)
            }
        }

        return deferred.await()
    }
}
