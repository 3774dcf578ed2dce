/*
 * Sorts advanced message payloads into numeric chat message types and builds reply previews for
 * advanced messages that already have a type. getAdvancedMessageType checks how many top-level
 * entries there are, then passes each entry to a validator for its kind: bubble, carousel or quick
 * reply. Every validator reduces to the same leaf checks for text, image, video and button items.
 * genReplyPreviewContent works the other way: for a typed ChatMessage of type 14 or 15, it hands
 * the message's text and media parts to M800MessageFactory.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedButtonsChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedQuickReplyChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.message.M800Message.AdvancedInfo
import com.m800.sdk.core.internal.message.M800Message.FileInfo.FileType
import com.m800.sdk.message.M800MessageFactory
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent

// Message types: 14 quick reply buttons, 15 buttons, 16 carousel, 17 plain advanced
internal fun getAdvancedMessageType(advancedInfoList: List<AdvancedInfo>?): Int {
    // Only lists of one or two entries can get a specialised type. A null list, an empty list or
    // one with three or more entries gets 17, and so does any entry that fails validation. For
    // example, a single valid CAROUSEL entry gives 16.
    return when {
        advancedInfoList.isNullOrEmpty() -> 17
        advancedInfoList.size == 1 -> when {
            // 1 bubble
            isBubbleItem(advancedInfoList[0]) -> 15
            // 1 carousel
            isCarouselItem(advancedInfoList[0]) -> 16
            else -> 17
        }
        // Order does not matter here: [quickReply, bubble] gives 14 just as [bubble, quickReply]
        // does. One entry cannot have both the BUBBLE and the QUICK_REPLY type, so the two entries
        // must be one of each.
        advancedInfoList.size == 2 -> when {
            // one bubble & one quickReply
            (isQuickReplyBubbleItem(advancedInfoList[0]) || isQuickReplyBubbleItem(advancedInfoList[1])) &&
                    (isQuickReplyItem(advancedInfoList[0]) || isQuickReplyItem(advancedInfoList[1])) ->
                14

            else -> 17
        }
        else -> 17
    }
}

private fun isBubbleItem(advancedInfo: AdvancedInfo): Boolean {
    // BUBBLE and LIST types are both accepted, and the children are checked only by count, not by
    // order.
    return (advancedInfo.type == AdvancedInfo.AdvancedType.BUBBLE || advancedInfo.type == AdvancedInfo.AdvancedType.LIST) &&
            !advancedInfo.advancedList.isNullOrEmpty() &&
            isValidBubbleSubItemCount(advancedInfo.advancedList!!)
}

private fun isValidBubbleSubItemCount(advancedInfoList: List<AdvancedInfo>): Boolean {

    val textItems = advancedInfoList.filter {
        isTextItem(it)
    }
    val mediaItems = advancedInfoList.filter {
        isImageItem(it) || isVideoItem(it)
    }
    // A bubble may have at most one text child and at most one image or video child, and it needs
    // at least one of them. Other children, such as buttons, are ignored, so [text, button]
    // passes, [text, text] fails and [button] alone fails.
    return when {
        textItems.size > 1 -> false
        mediaItems.size > 1 -> false
        else -> textItems.isNotEmpty() || mediaItems.isNotEmpty()
    }
}

private fun isValidBubbleOrder(
    firstButtonItemIndex: Int,
    advancedInfoList: List<AdvancedInfo>
): Boolean {
    // Only the items before the first button form the header; the button at that index and any
    // after it are left to isValidButtonsOrder.
    val itemsBeforeButtons = advancedInfoList.filterIndexed { index, _ ->
        index < firstButtonItemIndex
    }

    return when {
        itemsBeforeButtons.isEmpty() -> false
        itemsBeforeButtons.size == 1 -> {
            isTextItem(itemsBeforeButtons[0]) ||
                    isImageItem(itemsBeforeButtons[0]) ||
                    isVideoItem(itemsBeforeButtons[0])
        }
        // A two-item header must be either a text with no title followed by media, or media
        // followed by a text that has a non-empty title.
        itemsBeforeButtons.size == 2 -> {
            (isTextItem(itemsBeforeButtons[0]) &&
                    itemsBeforeButtons[0].title.isNullOrEmpty() &&
                    (isImageItem(itemsBeforeButtons[1]) || isVideoItem(itemsBeforeButtons[1]))) ||
                    ((isImageItem(itemsBeforeButtons[0]) || isVideoItem(itemsBeforeButtons[0])) &&
                            isTextItem(itemsBeforeButtons[1]) &&
                            itemsBeforeButtons[1].title?.isEmpty() == false)
        }
        else -> false
    }
}

private fun isValidButtonsOrder(
    firstButtonItemIndex: Int,
    advancedInfoList: List<AdvancedInfo>
): Boolean {
    // This is true when every item after firstButtonItemIndex is a button. The item at that index
    // is not checked here.
    return advancedInfoList.filterIndexed { index, _ ->
        index > firstButtonItemIndex
    }.find { !isButtonItem(it) } == null
}

private fun isCarouselItem(advancedInfo: AdvancedInfo): Boolean {
    // A carousel needs every child to be a valid bubble, and all children must have the same
    // number of buttons.
    return advancedInfo.type == AdvancedInfo.AdvancedType.CAROUSEL &&
            !advancedInfo.advancedList.isNullOrEmpty() &&
            isValidCarouselButtonItemCount(advancedInfo.advancedList!!) &&
            advancedInfo.advancedList!!.find { !isBubbleItem(it) } == null
}

private fun isValidCarouselButtonItemCount(advancedInfoList: List<AdvancedInfo>): Boolean {
    var buttonItemCount = 0
    for ((index, advancedInfo) in advancedInfoList.withIndex()) {
        // If any child has no sub-items, the whole carousel is rejected.
        if (advancedInfo.advancedList.isNullOrEmpty()) {
            return false
        }

        val newButtonItemCount = advancedInfo.advancedList!!.filter {
            isButtonItem(it)
        }.size

        // The first child's button count is the reference for the rest. Counts 2, 2, 3 fail at the
        // third child, while 0, 0 pass.
        if (index == 0) {
            buttonItemCount = newButtonItemCount
        } else {
            if (buttonItemCount != newButtonItemCount) {
                return false
            }
        }
    }
    return true
}

private fun isQuickReplyBubbleItem(advancedInfo: AdvancedInfo): Boolean {
    // Unlike isBubbleItem, this accepts only the BUBBLE type. A LIST entry cannot form the bubble
    // half of a quick reply message.
    return advancedInfo.type == AdvancedInfo.AdvancedType.BUBBLE &&
            !advancedInfo.advancedList.isNullOrEmpty() &&
            isValidQuickReplyBubbleSubItemCount(advancedInfo.advancedList!!)
}

private fun isValidQuickReplyBubbleSubItemCount(advancedInfoList: List<AdvancedInfo>): Boolean {
    val textItems = advancedInfoList.filter {
        isTextItem(it)
    }
    val mediaItems = advancedInfoList.filter {
        isImageItem(it) || isVideoItem(it)
    }
    // These are the same count rules as for bubbles: one text and one media child at most, and at
    // least one of the two.
    return when {
        textItems.size > 1 -> false
        mediaItems.size > 1 -> false
        else -> textItems.isNotEmpty() || mediaItems.isNotEmpty()
    }
}

private fun isValidQuickReplyBubbleOrder(advancedInfoList: List<AdvancedInfo>?): Boolean {
    return when {
        advancedInfoList.isNullOrEmpty() -> false
        advancedInfoList.size == 1 -> {
            isTextItem(advancedInfoList[0]) ||
                    isImageItem(advancedInfoList[0]) ||
                    isVideoItem(advancedInfoList[0])
        }
        // This applies the bubble header rule to the whole list: an untitled text followed by
        // media, or media followed by a titled text.
        advancedInfoList.size == 2 -> {
            (isTextItem(advancedInfoList[0]) &&
                    advancedInfoList[0].title.isNullOrEmpty() &&
                    (isImageItem(advancedInfoList[1]) || isVideoItem(advancedInfoList[1]))) ||
                    ((isImageItem(advancedInfoList[0]) || isVideoItem(advancedInfoList[0])) &&
                            isTextItem(advancedInfoList[1]) &&
                            advancedInfoList[1].title?.isEmpty() == false)
        }
        else -> false
    }
}

private fun isQuickReplyItem(advancedInfo: AdvancedInfo): Boolean {
    // at most 13 quick reply buttons
    return advancedInfo.type == AdvancedInfo.AdvancedType.QUICK_REPLY &&
            !advancedInfo.advancedList.isNullOrEmpty() &&
            advancedInfo.advancedList!!.size <= 13 &&
            advancedInfo.advancedList!!.find { !isButtonItem(it) } == null
}

private fun isTextItem(advancedInfo: AdvancedInfo): Boolean {
    // A non-empty title or a non-empty text is enough; the item does not need both.
    return advancedInfo.type == AdvancedInfo.AdvancedType.TEXT &&
            (advancedInfo.title?.isNotEmpty() == true || advancedInfo.text?.isNotEmpty() == true)
}

private fun isImageItem(advancedInfo: AdvancedInfo): Boolean {
    return advancedInfo.type == AdvancedInfo.AdvancedType.IMAGE &&
            advancedInfo.fileUrl?.isNotEmpty() == true
}

private fun isVideoItem(advancedInfo: AdvancedInfo): Boolean {
    return advancedInfo.type == AdvancedInfo.AdvancedType.VIDEO &&
            advancedInfo.fileUrl?.isNotEmpty() == true
}

private fun isButtonItem(advancedInfo: AdvancedInfo): Boolean {
    // A button must have a non-null action and a non-empty label text.
    return advancedInfo.type == AdvancedInfo.AdvancedType.BUTTON &&
            advancedInfo.action != null &&
            advancedInfo.text?.isNotEmpty() == true
}

internal fun genPinTextItemPreviewString(textItem: AdvancedInfo): String? {
    return textItem.text
}

internal fun genTextItemPreviewString(textItem: AdvancedInfo): String? {
    // For example, title "Menu" with text "Pick one" gives "Menu / Pick one". If the title is
    // present but the text is null, the string template gives "Menu / null".
    return if (textItem.title.isNullOrEmpty()) {
        textItem.text
    } else {
        "${textItem.title} / ${textItem.text}"
    }
}

internal fun genReplyPreviewContent(
    chatMessage: ChatMessage
): M800ReplyPreviewContent? {
    // The casts rely on the type field matching the subclass: if a type-15 message is not an
    // AdvancedButtonsChatMessage, a ClassCastException is thrown. Every other type gets no
    // preview.
    return when (chatMessage.type) {
        15 -> {
            val advancedButtonsChatMessage = chatMessage as AdvancedButtonsChatMessage
            genAdvancedReplyPreviewContent(
                advancedButtonsChatMessage.textAdvancedInfo,
                advancedButtonsChatMessage.mediaAdvancedInfo
            )
        }
        14 -> {
            val advancedButtonsChatMessage = chatMessage as AdvancedQuickReplyChatMessage
            genAdvancedReplyPreviewContent(
                advancedButtonsChatMessage.textAdvancedInfo,
                advancedButtonsChatMessage.mediaAdvancedInfo
            )
        }
        else -> {
            null
        }
    }
}

private fun genAdvancedReplyPreviewContent(
    textAdvancedInfo: AdvancedInfo?,
    mediaAdvancedInfo: AdvancedInfo?
): M800ReplyPreviewContent? {
    val textString: String? = if (textAdvancedInfo != null) {
        genTextItemPreviewString(textAdvancedInfo)
    } else null
    // Any media type other than IMAGE is sent as VIDEO. FileType is the same enum as
    // M800Message.FileInfo.FileType, so valueOf(name) returns the same constant. The file URL and
    // the final argument 1 are passed only in this branch; without media, every argument except
    // the text is null.
    return if (mediaAdvancedInfo != null) {
        val mediaAdvancedInfoType =
            if (mediaAdvancedInfo.type == AdvancedInfo.AdvancedType.IMAGE) {
                M800Message.FileInfo.FileType.IMAGE
            } else {
                M800Message.FileInfo.FileType.VIDEO
            }
        M800MessageFactory.createReplyPreviewContent(
            textString, FileType.valueOf(mediaAdvancedInfoType.name),
            null, null, null, null, mediaAdvancedInfo.fileUrl, null, 1
        )
    } else {
        M800MessageFactory.createReplyPreviewContent(
            textString, null, null, null, null, null, null, null, null
        )
    }
}
