/*
 * Turns SDK M800Message objects into the chat room's ChatMessage subclasses, one per message.
 * createChatMessage chooses the subclass from the deleted flag, then the content type, and for
 * file and advanced messages from a further type value. Any case it cannot place becomes
 * UnsupportedChatMessage. createChatMessageList applies the same mapping to a list, and every
 * message built shares the one ChatModuleManager held by the mapper.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedButtonsChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedCarouselChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedQuickReplyChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedUnavailableChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AudioChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChannelInfoChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ContactChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.DeletedChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.PrechatChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SmsChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.TextChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.UnsupportedChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.message.M800Message

/**
 * The only state is the module manager, which is passed unchanged to every message this mapper
 * builds.
 */
class ChatMessageMapper(private val mModuleManager: ChatModuleManager) {

    companion object {
        /**
         * Log tag for every line this mapper writes, taken from the class's simple name.
         */
        private val TAG = ChatMessageMapper::class.java.simpleName
    }

    /**
     * Never returns null, because each branch ends in some ChatMessage. The typed branches below
     * use a plain return, which leaves the whole function at once; when none of them fires,
     * control drops to the UnsupportedChatMessage fallback after the inner when.
     */
    fun createChatMessage(chatMessage: M800Message): ChatMessage {
        //Override the message type to deleted type when message is deleted
        return if (chatMessage.isDeleted) {
            // This is checked before the content type, so a deleted file or advanced message still
            // becomes DeletedChatMessage.
            DeletedChatMessage(chatMessage, mModuleManager)
        } else {
            when (chatMessage.contentType) {
                M800Message.ContentType.TEXT, M800Message.ContentType.SUMMARY ->
                    TextChatMessage(chatMessage, mModuleManager)

                M800Message.ContentType.FILE -> {
                    val fileInfoList = chatMessage.fileInfoList

                    // A file message with a null or empty list cannot be typed, so it is logged
                    // and falls through to UnsupportedChatMessage below.
                    if (fileInfoList.isNullOrEmpty()) {
                        getLogger().i(TAG, "createChatMessage file message file info list is null or empty")
                    } else {
                        // Only the first entry decides the class. For example, a list holding an
                        // IMAGE entry and then an AUDIO entry gives MediaChatMessage.
                        val fileInfo = fileInfoList[0]
                        when (fileInfo.type) {
                            M800Message.FileInfo.FileType.VOICE_MAIL, M800Message.FileInfo.FileType.AUDIO ->
                                return AudioChatMessage(chatMessage, mModuleManager)

                            M800Message.FileInfo.FileType.IMAGE, M800Message.FileInfo.FileType.VIDEO ->
                                return MediaChatMessage(chatMessage, mModuleManager)

                            M800Message.FileInfo.FileType.OTHER ->
                                return FileChatMessage(3, chatMessage, mModuleManager)

                            else -> getLogger().i(TAG,  "file type default case")
                        }
                    }
                    // Reached only when the list was null or empty, or when the first entry's type
                    // matched none of the branches above.
                    UnsupportedChatMessage(chatMessage, mModuleManager)
                }

                M800Message.ContentType.UNSUPPORTED -> UnsupportedChatMessage(chatMessage, mModuleManager)
                M800Message.ContentType.CALL -> CallChatMessage(chatMessage, mModuleManager)
                M800Message.ContentType.SMS -> SmsChatMessage(chatMessage, mModuleManager)
                M800Message.ContentType.EMAIL -> EmailChatMessage(chatMessage, mModuleManager)
                M800Message.ContentType.SYSTEM -> SystemChatMessage(chatMessage, mModuleManager)
                M800Message.ContentType.PRECHAT -> PrechatChatMessage(chatMessage, mModuleManager)
                M800Message.ContentType.CHANNEL_INFO -> ChannelInfoChatMessage(chatMessage, mModuleManager)
                M800Message.ContentType.CONTACT -> ContactChatMessage(chatMessage, mModuleManager)

                M800Message.ContentType.ADVANCED -> {
                    // Advanced message type codes from getAdvancedMessageType
                    when (getAdvancedMessageType(chatMessage.advancedInfoList)) {
                        16 ->
                            return AdvancedCarouselChatMessage(
                                chatMessage,
                                mModuleManager
                            )

                        14 ->
                            return AdvancedQuickReplyChatMessage(
                                chatMessage,
                                mModuleManager
                            )

                        15 ->
                            return AdvancedButtonsChatMessage(
                                chatMessage,
                                mModuleManager
                            )

                        17 ->
                            return AdvancedUnavailableChatMessage(
                                chatMessage,
                                mModuleManager
                            )
       
                        else -> getLogger().d(TAG,  "advanced message type default case")
                    }
                    // Reached when the advanced type code is not 14, 15, 16 or 17. Unlike the file
                    // branch, this case logs at debug level.
                    UnsupportedChatMessage(chatMessage, mModuleManager)
                }

                else -> {
                    // Any content type not listed above still yields a message instead of being
                    // dropped.
                    getLogger().i(TAG,  "createChatMessage default case")
                    UnsupportedChatMessage(chatMessage, mModuleManager)
                }
            }
        }
    }

    /**
     * Keeps order and size: the output holds one message per input, in the same position, and an
     * empty list gives an empty list. Each input is logged at info level before it is mapped.
     */
    fun createChatMessageList(messages: List<M800Message>): List<ChatMessage> {
        return messages
            .map {
                getLogger().i(TAG,  "createChatMessageList message: %s", it)
                // The labelled return only yields this element's mapped value; it does not leave
                // createChatMessageList.
                return@map createChatMessage(it)
            }
    }
}
