/*
 * Completes a deferred with the inquiry file messages fetched before the selected message. Any
 * failure is logged under the view model's TAG.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred

internal class GetMessagesBeforeSelectedMessageInquiryCallback(
    private val deferred: CompletableDeferred<List<M800Message>?>,
    private val model: PreviewGalleryViewModel
): ((List<M800Message>?, Throwable?) -> Unit) {

    override fun invoke(messages: List<M800Message>?, throwable: Throwable?) {
        if (throwable != null) {
            logger.errorException(
                model.TAG,
                "getMessagesBeforeSelectedMessage getInquiryFileMessages error ",
                throwable
            )
        }
        // The deferred completes even on error, so await() returns the list, or null, and never
        // throws this failure.
        deferred.complete(messages)
    }
}
