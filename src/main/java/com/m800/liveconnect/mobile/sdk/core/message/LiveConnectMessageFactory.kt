/*
 * Builds LiveConnect message content by handing each request to M800MessageFactory and wrapping
 * the returned object in the matching LiveConnect type. Arguments that are already LiveConnect
 * wrappers are unwrapped first (getDisplayContent, getForwardRoomMapValue, the message's inner
 * message), so display content and forward-room values made here can be fed into the later calls.
 * Every method catches NoClassDefFoundError and returns null, so callers must handle a null result
 * when the M800 classes cannot be linked at runtime.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectDisplayContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectForwardContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectForwardRoomContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectForwardRoomMapValue
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectMessageContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectReplyPreviewContent
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.message.M800Message
import com.m800.sdk.message.M800MessageFactory
import java.io.File

class LiveConnectMessageFactory {
    companion object {
        /**
         * Passes roomType.value, not the enum itself, to the M800 factory; the result is meant to
         * be fed to createFileMessage, createTextMessage, createForwardRoomMapValue and
         * createForwardRoomContent.
         */
        fun createDisplayContent(
            roomType: LiveConnectRoomType,
            roomName: String,
            senderName: String,
            avatarUrl: String?,
            styledText: String?
        ): LiveConnectDisplayContent? {
            return try {
                LiveConnectDisplayContent(
                    M800MessageFactory.createDisplayContent(
                        roomType.value,
                        roomName,
                        senderName,
                        avatarUrl,
                        styledText
                    )
                )
            } catch (e: NoClassDefFoundError) {
                // Null only means the M800 classes could not be loaded; any other exception thrown
                // by M800MessageFactory is not caught and reaches the caller.
                null
            }
        }

        /**
         * The file list and caption go through unchanged; the caption may be left out because it
         * defaults to null.
         */
        fun createFileMessage(
            roomID: String,
            inquiryID: String?,
            displayContent: LiveConnectDisplayContent,
            fileList: List<File>,
            caption: String? = null
        ): LiveConnectMessageContent? {
            return try {
                LiveConnectMessageContent(
                    M800MessageFactory.createFileMessage(
                        roomID,
                        inquiryID,
                        displayContent.getDisplayContent(),
                        fileList,
                        caption
                    )
                )
            } catch (e: NoClassDefFoundError) {
                null
            }
        }

        fun createForwardContent(
            fileIds: List<String>?,
            message: LiveConnectMessage,
            invalidFileIds: List<String>?,
            styledText: String?
        ): LiveConnectForwardContent? {
            return try {
                // Needs message.message to be non-null: the !! throws NullPointerException, which
                // the NoClassDefFoundError handler does not catch.
                LiveConnectForwardContent(M800MessageFactory.createForwardContent(
                    fileIds, message.message!!.message, invalidFileIds, styledText))
            } catch (e: NoClassDefFoundError) {
                null
            }
        }

        /**
         * Both maps are rebuilt entry by entry with the same keys and unwrapped values. For
         * example, a room map with keys "a" and "b" yields an M800 map with keys "a" and "b", each
         * value replaced by its getForwardRoomMapValue().
         */
        fun createForwardRoomContent(roomIdMap: Map<String, LiveConnectForwardRoomMapValue>, eIdMap: Map<String, LiveConnectDisplayContent>): LiveConnectForwardRoomContent? {
            return try {
                LiveConnectForwardRoomContent(
                    M800MessageFactory.createForwardRoomContent(
                        roomIdMap.map { it.key to it.value.getForwardRoomMapValue() }.toMap(),
                        eIdMap.map {
                            it.key to it.value.getDisplayContent()
                        }.toMap()
                    )
                )
            } catch (e: NoClassDefFoundError) {
                null
            }
        }

        /**
         * The inquiry id may be null; the display content is unwrapped before delegation, as in
         * the other methods here.
         */
        fun createForwardRoomMapValue(inquiryId: String?, displayContent: LiveConnectDisplayContent): LiveConnectForwardRoomMapValue? {
            return try {
                LiveConnectForwardRoomMapValue(
                    M800MessageFactory.createForwardRoomMapValue(
                        inquiryId,
                        displayContent.getDisplayContent()
                    )
                )
            } catch (e: NoClassDefFoundError) {
                null
            }
        }

        fun createReplyPreviewContent(
            text: String?,
            fileType: LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType?,
            fileName: String?,
            fileMimeType: String?,
            fileSize: Long?,
            fileDuration: Long?,
            filePreviewUrl: String?,
            fileDownloadUrl: String?,
            fileCount: Int?
        ): LiveConnectReplyPreviewContent? {
            return try {
                LiveConnectReplyPreviewContent(
                    M800MessageFactory.createReplyPreviewContent(
                        text,
                        if (fileType != null) {
                            // Converts by constant name, so each LiveConnectFileType name must
                            // also exist in M800Message.FileInfo.FileType; an unmatched name
                            // throws IllegalArgumentException, which is not caught here.
                            M800Message.FileInfo.FileType.valueOf(fileType.name)
                        } else {
                            null
                        },
                        fileName,
                        fileMimeType,
                        fileSize,
                        fileDuration,
                        filePreviewUrl,
                        fileDownloadUrl,
                        fileCount
                    )
                )
            } catch (e: NoClassDefFoundError) {
                null
            }
        }

        /**
         * Unlike the file and text builders, this takes no display content; the sender and
         * recipient strings and the optional recipientEId are passed through unchanged.
         */
        fun createSmsMessage(
            roomID: String,
            inquiryID: String?,
            senderInfo: String,
            sender: String,
            recipientInfo: String,
            recipient: String,
            text: String,
            recipientEId: String?
        ): LiveConnectMessageContent? {
            return try {
                LiveConnectMessageContent(
                    M800MessageFactory.createSmsMessage(
                        roomID,
                        inquiryID,
                        senderInfo,
                        sender,
                        recipientInfo,
                        recipient,
                        text,
                        recipientEId
                    )
                )
            } catch (e: NoClassDefFoundError) {
                null
            }
        }

        fun createTextMessage(
            roomID: String,
            inquiryID: String?,
            displayContent: LiveConnectDisplayContent,
            text: String
        ): LiveConnectMessageContent? {
            return try {
                LiveConnectMessageContent(
                    M800MessageFactory.createTextMessage(
                        roomID,
                        inquiryID,
                        displayContent.getDisplayContent(),
                        text
                    )
                )
            } catch (e: NoClassDefFoundError) {
                null
            }
        }
    }
}
