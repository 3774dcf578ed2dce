/*
 * Wraps one M800Message and answers each MessageFacade query by reading the matching property of
 * that message on every call. Plain values such as IDs, text, dates and flags are returned as they
 * are. Nested records are wrapped in their own facade classes, and enum values are translated by
 * constant name into the facade's enum types. Nothing is cached, so each call for a nested part
 * builds a new wrapper that reflects what the message holds at that moment.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message
import java.util.Date

internal class M800MessageFacade(private val message: M800Message) : MessageFacade {
    override fun getAdvancedInfoList(): List<MessageFacade.AdvancedInfoFacade>? {
        // Maps every entry to a new wrapper in a new list on each call; a null list stays null,
        // and an empty list gives an empty list.
        return message.advancedInfoList?.map { M800AdvancedInfoFacade(it) }
    }

    override fun getCallInfo(): MessageFacade.CallInfoFacade? {
        return message.callInfo?.let { M800CallInfoFacade(it) }
    }

    override fun getChannelType(): MessageFacade.ChannelTypeFacade? {
        // Translation is by constant name: valueOf throws IllegalArgumentException when the facade
        // enum has no constant spelled like the source value, so the two enums must keep matching
        // names. A null channel type returns null without any lookup.
        return message.channelType?.let { MessageFacade.ChannelTypeFacade.valueOf(it.name) }
    }

    override fun getContentType(): MessageFacade.ContentTypeFacade {
        // Unlike the nullable enums in this class, content type and direction are looked up
        // unconditionally, so every message's value needs a matching facade constant.
        return MessageFacade.ContentTypeFacade.valueOf(message.contentType.name)
    }

    override fun getDate(): Date? {
        return message.date
    }

    override fun getDeletedDate(): Date? {
        return message.deletedDate
    }

    override fun getDirection(): MessageFacade.DirectionFacade {
        return MessageFacade.DirectionFacade.valueOf(message.direction.name)
    }

    override fun getDisplayInfo(): MessageFacade.DisplayInfoFacade? {
        return message.displayInfo?.let { M800DisplayInfoFacade(it) }
    }

    override fun getEditedDate(): Date? {
        return message.editedDate
    }

    override fun getError(): MessageFacade.ErrorTypeFacade? {
        return message.error?.let { MessageFacade.ErrorTypeFacade.valueOf(it.name) }
    }

    override fun getFileInfoList(): List<MessageFacade.FileInfoFacade>? {
        return message.fileInfoList?.map { M800FileInfoFacade(it) }
    }

    override fun getForwardInfo(): MessageFacade.ForwardInfoFacade? {
        return message.forwardInfo?.let { M800ForwardInfoFacade(it) }
    }

    override fun getLinkPreviewInfoList(): List<MessageFacade.LinkPreviewInfoFacade>? {
        return message.linkPreviewInfoList?.map { M800LinkPreviewInfoFacade(it) }
    }

    override fun getMessage(): M800Message {
        // Returns the wrapped message itself, not a wrapper, for callers that need the underlying
        // SDK type.
        return message
    }

    override fun getMessageID(): String {
        return message.messageID
    }

    override fun getOutgoingStatus(): MessageFacade.OutgoingStatusFacade? {
        return message.outgoingStatus?.let { MessageFacade.OutgoingStatusFacade.valueOf(it.name) }
    }

    override fun getPrechatInfo(): MessageFacade.PrechatInfoFacade? {
        return message.prechatInfo?.let { M800PrechatInfoFacade(it) }
    }

    override fun getReplyInfo(): MessageFacade.ReplyInfoFacade? {
        return message.replyInfo?.let { M800ReplyInfoFacade(it) }
    }

    override fun getRoomID(): String {
        return message.roomID
    }

    override fun getSenderEID(): String {
        return message.senderEID
    }

    override fun getSequence(): Long? {
        return message.sequence
    }

    override fun getSmsInfo(): MessageFacade.SmsInfoFacade? {
        return message.smsInfo?.let { M800SmsInfoFacade(it) }
    }

    override fun getSystemInfo(): MessageFacade.SystemInfoFacade? {
        return message.systemInfo?.let { M800SystemInfoFacade(it) }
    }

    override fun getText(): String {
        return message.text
    }

    override fun isDeleted(): Boolean {
        return message.isDeleted
    }

    override fun isEdited(): Boolean {
        return message.isEdited
    }

    override fun isLinkFetched(): Boolean {
        return message.isLinkFetched
    }

    override fun isMentioned(): Boolean {
        return message.isMentioned
    }

    override fun isReplied(): Boolean {
        return message.isReplied
    }
}
