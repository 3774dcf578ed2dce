/*
 * Declares the internal contract for message operations: setting an expiry date, editing,
 * cancelling, deleting, forwarding, pinning and unpinning, reading pinned messages and their
 * count, and translation. Eight of the eleven operations report back only through a callback
 * pairing a result or success flag with a nullable Throwable, so callers must handle both. Expiry,
 * cancel and delete return nothing.
 */
package com.m800.sdk.message.internal.controller

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData
import java.util.Date

/**
 * @suppress
 */
internal interface M800MessageController {

    fun setMessageExpiryDate(expiryTime: Date)

    fun editMessage(editedText: String,
                    message: M800Message,
                    displayContent: M800DisplayContent,
                    callback: (Boolean, Throwable?) -> Unit)

    fun cancelMessage(message: M800Message)

    fun deleteMessage(message: M800Message, displayContent: M800DisplayContent)

    /**
     * Takes a list of contents and one room content, so one call reports a single success flag for
     * the whole batch.
     */
    fun forwardMessage(
        forwardContents: List<M800ForwardContent>,
        roomContent: M800ForwardRoomContent,
        callback: (Boolean, Throwable?) -> Unit)

    /**
     * Both the list and the Throwable are nullable, so callers cannot assume either one is
     * present.
     */
    fun getPinnedMessages(room: M800Room, fetchRemote: Boolean, callback: (List<M800Message>?, Throwable?) -> Unit)

    fun getPinnedMessagesCount(room: M800Room, callback: (Int?, Throwable?) -> Unit)

    fun pinMessage(message: M800Message, callback: (Boolean, Throwable?) -> Unit)

    fun unpinMessage(message: M800Message, callback: (Boolean, Throwable?) -> Unit)

    /**
     * createTime is nullable, so callers may pass only the room and the sequence number.
     */
    fun fetchTranslatedMessage(room: M800Room, seq: Int, createTime: Date?, callback: (Boolean, Throwable?) -> Unit)

    fun translateTemplateToIm(
        omniType: String, sourceId: String, request: TranslateTemplateToImData.TranslateTemplateToImRequest,
        callback: (TranslateTemplateToImData.TranslateTemplateToImResult?, Throwable?) -> Unit)

}
