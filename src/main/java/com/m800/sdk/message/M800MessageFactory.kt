/*
 * Builds the content objects that LiveConnectMessageManager consumes in sendMessage,
 * forwardMessage, replyMessage and the methods taking M800DisplayContent. Each builder is a single
 * call that passes its arguments positionally to a content constructor, with no validation,
 * copying or defaulting beyond the Kotlin default parameters. Message builders take roomID and a
 * nullable inquiryID first. Next comes a privacy flag as the third constructor argument. Only
 * createTextMessage lets the caller set that flag; every other message builder hard-codes false.
 */
package com.m800.sdk.message

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.content.M800AdvancedContent
import com.m800.sdk.message.internal.content.M800ContactContent
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800EmailContent
import com.m800.sdk.message.internal.content.M800EmailUserInfoContent
import com.m800.sdk.message.internal.content.M800FileContent
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.content.M800ForwardRoomMapValue
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent
import com.m800.sdk.message.internal.content.M800SmsContent
import com.m800.sdk.message.internal.content.M800TextContent
import java.io.File
import java.util.Date

/**
 * Holds no state; all builders sit in the companion object, so callers use them without creating
 * an instance.
 */
class M800MessageFactory {
    companion object {
        fun createTextMessage(roomID: String,
                              inquiryID: String?,
                              displayContent: M800DisplayContent,
                              text: String,
                              isPrivate: Boolean = false): M800TextContent {
            // isPrivate lands in the third constructor slot, which the file, SMS, email, contact
            // and advanced builders fix to false; omitting it gives a public text message.
            return M800TextContent(roomID, inquiryID, isPrivate, displayContent, text)
        }

        fun createFileMessage(roomID: String,
                              inquiryID: String?,
                              displayContent: M800DisplayContent,
                              fileList: List<File>,
                              isAudioNote: Boolean,
                              caption: String? = null,
                              templatePayload: String? = null): M800FileContent {
            // fileList is passed through as given, so an empty list or a list naming absent files
            // is not rejected here. caption and templatePayload stay null unless supplied.
            return M800FileContent(roomID, inquiryID, false, displayContent, fileList, isAudioNote, caption, templatePayload)
        }

        /**
         * Unlike most builders here, this takes no M800DisplayContent. recipientEId may be null.
         */
        fun createSmsMessage(roomID: String,
                             inquiryID: String?,
                             senderInfo: String,
                             sender: String,
                             recipientInfo: String,
                             recipient: String,
                             text: String,
                             recipientEId: String?): M800SmsContent {
            // senderInfo, sender, recipientInfo and recipient are all plain Strings in positional
            // order, so swapping an info value with its address still compiles.
            return M800SmsContent(roomID, inquiryID, false, senderInfo, sender, recipientInfo, recipient, text, recipientEId)
        }

        /**
         * Only roomID, inquiryID, recipientEID, displayContent, subject, from and to must be
         * given. cc, bcc, threading fields, both bodies, attachments and replyToSeq/replyToDate
         * default to null for a fresh mail.
         */
        fun createEmailMessage(roomID: String,
                               inquiryID: String?,
                               recipientEID: String?,
                               displayContent: M800DisplayContent,
                               subject: String,
                               from: M800EmailUserInfoContent,
                               to: List<M800EmailUserInfoContent>,
                               cc: List<M800EmailUserInfoContent>? = null,
                               bcc: List<M800EmailUserInfoContent>? = null,
                               inReplyTo: String? = null,
                               references: List<String>? = null,
                               plainBody: String? = null,
                               htmlBody: String? = null,
                               fileList: List<File>? = null,
                               replyToSeq: Long? = null,
                               replyToDate: Date? = null): M800EmailContent {
            // Seventeen positional arguments; the order must match the M800EmailContent
            // constructor exactly, and several neighbours share a type, for example the cc and bcc
            // lists.
            return M800EmailContent(roomID, inquiryID, false, recipientEID, displayContent, subject, from, to, cc, bcc, inReplyTo, references, plainBody, htmlBody, fileList, replyToSeq, replyToDate)
        }

        /**
         * name defaults to null, so an address alone makes a valid participant for from, to, cc or
         * bcc.
         */
        fun createEmailUserInfoContent(name: String? = null, address: String): M800EmailUserInfoContent {
            return M800EmailUserInfoContent(name, address)
        }

        fun createContactMessage(roomID: String,
                                 inquiryID: String?,
                                 displayContent: M800DisplayContent,
                                 eid: String,
                                 url: String): M800ContactContent {
            // The contact is identified only by eid and url, both required and passed through
            // unchecked.
            return M800ContactContent(roomID, inquiryID, false, displayContent, eid, url)
        }

        /**
         * Wraps an already retrieved message for the forwardContents list of forwardMessage.
         * fileIds, invalidFileIds and styledText may each be null.
         */
        fun createForwardContent(fileIds: List<String>?,
                                 message: M800Message,
                                 invalidFileIds: List<String>?,
                                 styledText: String?): M800ForwardContent {
            return M800ForwardContent(fileIds, message, invalidFileIds, styledText)
        }

        /**
         * Pairs two lookups used as forwardMessage's roomContent: room ids to per-room values, and
         * eids to the display details for those targets.
         */
        fun createForwardRoomContent(roomIdMap: Map<String, M800ForwardRoomMapValue>, eIdMap: Map<String, M800DisplayContent>): M800ForwardRoomContent {
            return M800ForwardRoomContent(roomIdMap, eIdMap)
        }

        /**
         * The per-room entry in the roomIdMap of createForwardRoomContent. inquiryId is null when
         * the target room has no inquiry.
         */
        fun createForwardRoomMapValue(inquiryId: String?, displayContent: M800DisplayContent): M800ForwardRoomMapValue {
            return M800ForwardRoomMapValue(inquiryId, displayContent)
        }

        /**
         * Every field is nullable, so a text-only reply can leave all file fields null. The result
         * is the optional replyPreviewContent of replyMessage.
         */
        fun createReplyPreviewContent(text: String?,
                                      fileType: M800Message.FileInfo.FileType?,
                                      fileName: String?,
                                      fileMimeType: String?,
                                      fileSize: Long?,
                                      fileDuration: Long?,
                                      filePreviewUrl: String?,
                                      fileDownloadUrl: String?,
                                      fileCount: Int?): M800ReplyPreviewContent {
            return M800ReplyPreviewContent(text, fileType, fileName, fileMimeType, fileSize, fileDuration, filePreviewUrl, fileDownloadUrl, fileCount)
        }

        /**
         * roomType is a raw Int passed unchanged; no range is checked here.
         */
        fun createDisplayContent(roomType: Int, roomName: String, senderName: String, avatarUrl: String?, styledText: String?): M800DisplayContent {
            return M800DisplayContent(roomType, roomName, senderName, avatarUrl, styledText)
        }

        fun createAdvancedMessage(roomID: String,
                                  inquiryID: String?,
                                  advancedInfoList: List<M800Message.AdvancedInfo>,
                                  text: String,
                                  templatePayload: String?) : M800AdvancedContent {
            // Carries no M800DisplayContent and is never private; advancedInfoList is passed as
            // given, even when empty.
            return M800AdvancedContent(roomID, inquiryID, false, advancedInfoList, text, templatePayload)
        }
    }
}
