package com.m800.sdk.message.internal.controller

import com.im.v1.Event
import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.mention.FormattedMessageRetriver
import com.m800.sdk.message.internal.service.MessageData
import com.m800.sdk.message.internal.util.StringUtil
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Builds the wire-level MessageRequest objects for each kind of outgoing message event (forward,
 * delete, reply, edit, email, generic), mapping SDK enums onto the protobuf enum numbers from
 * com.im.v1.
 */
internal class RequestGeneratorImpl(mDIContainer: M800DIContainer) : RequestGenerator {
    private val TAG = "RequestGeneratorImpl"

    private val mFormattedMessageRetriver: FormattedMessageRetriver =
        mDIContainer.getFormattedMessageRetriver()
    private val mCore = mDIContainer.getM800Core()
    private val mLogger = mDIContainer.getLogger()

    /**
     * Returns null when neither target map has an entry, so a forward with no destination rooms
     * and no destination users never produces a request.
     */
    override fun genForwardMessageRequest(
        message: M800Message,
        roomInfoMap: Map<String, MessageData.MessageIdRequest>,
        eIdInfoMap: Map<String, MessageData.MessageIdRequest>
    ): MessageData.MessageRequest? {
        mLogger.i(TAG, "genForwardMessageRequest message: ${message}, roomInfoMap: ${roomInfoMap}, eIdInfoMap: ${eIdInfoMap}")

        if (roomInfoMap.isEmpty() && eIdInfoMap.isEmpty()) {
            return null
        }

        val request = MessageData.MessageRequest()
        // The mention block is computed from the original message text, so mentions in a forwarded
        // message are re-sent to the new targets.
        request.notification = genMessageMentionRequest(message.text, message)
        // File IDs are reused rather than regenerated, so the forwarded payload points at the
        // already-uploaded files.
        request.msg = genMessagePayloadRequest(message, genFileId = false).apply {
            // This overwrites any forward block that genMessagePayloadRequest copied from
            // message.forwardInfo, so the forward source is always this message's own sender and
            // room.
            forward = MessageData.MessageForwardRequest().apply {
                // Falls back to the current user when the message has no sender
                fromEid = if (message.senderEID == null) { mCore.m800AuthenticationManager.currentUser?.eId } else { message.senderEID }
                fromRoom = message.roomID
            }
        }

        request.bulkRoomInfo = roomInfoMap
        request.bulkEidInfo = eIdInfoMap

        return request
    }

    /**
     * A delete targets an existing message by its sequence, timestamp and inquiry, and carries no
     * payload.
     */
    override fun genDeleteMessageRequest(message: M800Message): MessageData.MessageRequest {
        mLogger.i(TAG, "genDeleteMessageRequest message: ${message}")

        val request = MessageData.MessageRequest()

        request.type = Event.Type.TYPE_DELETE.number
        request.to = MessageData.MessageToRequest().apply {
            seq = message.sequence
            // The server timestamp is in nanoseconds, so the millisecond Date is scaled by
            // 1,000,000; for example 1,500 ms becomes 1,500,000,000 ns.
            ts = TimeUnit.MILLISECONDS.toNanos(message.date.time)
            inquiry = message.inquiryID
        }
        request.displayInfo = genMessageDisplayInfoRequest(message)

        return request
    }

    /**
     * The reply target goes in request.to, and a summary of the replied message goes in
     * msg.replied.
     */
    override fun genReplyMessageRequest(message: M800Message): MessageData.MessageRequest {
        mLogger.i(TAG, "genReplyMessageRequest message: ${message}")

        val request = MessageData.MessageRequest()

        request.id = message.messageID
        // The cast throws ClassCastException for any M800Message that is not an M800MessageImpl.
        if ((message as M800MessageImpl).isResend) {
            // A resend is marked with the current wall-clock time in nanoseconds, while request.id
            // keeps the original message ID.
            val retryTime = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
            mLogger.i(TAG, "genReplyMessageRequest retry: ${retryTime}")
            request.retry = retryTime
        }

        request.type = Event.Type.TYPE_REPLY.number
        request.to = MessageData.MessageToRequest().apply {
            // Without replyInfo, request.to is still set but is left empty.
            message.replyInfo?.let {
                seq = it.sequence
                ts = TimeUnit.MILLISECONDS.toNanos(it.date.time)
                inquiry = message.inquiryID
            }
        }

        request.displayInfo = genMessageDisplayInfoRequest(message)
        request.notification = genMessageMentionRequest(message.text, message)

        request.msg = genMessagePayloadRequest(message, genFileId = false)
        message.replyInfo?.let {
            // msg was assigned just above by genMessagePayloadRequest, which never returns null,
            // so the non-null assertion holds.
            request.msg!!.replied = genReplyInfoRequest(it)
        }

        return request
    }

    override fun genEditMessageRequest(editedText: String, message: M800Message): MessageData.MessageRequest {
        // The edited text is only logged when sensitive data logging is allowed.
        if (M800Logger.isSensitiveDataLoggable()) {
            mLogger.i(TAG, "genEditMessageRequest editedText: ${editedText}, message: ${message}")
        } else {
            mLogger.i(TAG, "genEditMessageRequest message: ${message}")
        }

        val request = MessageData.MessageRequest()

        // An edit targets the original message by sequence, timestamp and inquiry.
        request.type = Event.Type.TYPE_UPDATE.number
        request.to = MessageData.MessageToRequest().apply {
            seq = message.sequence
            ts = TimeUnit.MILLISECONDS.toNanos(message.date.time)
            inquiry = message.inquiryID
        }
        request.displayInfo = genMessageDisplayInfoRequest(message)
        // Mentions come from the edited text, not from the old message.text.
        request.notification = genMessageMentionRequest(editedText, message)
        request.msg = genMessagePayloadRequest(message, genFileId = false)
        // This replaces the old text copied into the payload; all other payload fields stay as
        // they were in the original message.
        request.msg!!.text = editedText

        return request
    }

    override fun genEmailMessageRequest(message: M800Message): MessageData.MessageRequest {
        mLogger.i(TAG, "genEmailMessageRequest message: ${message}")

        val request = MessageData.MessageRequest()

        request.id = message.messageID
        // The cast throws ClassCastException for any message that is not an M800MessageImpl.
        if ((message as M800MessageImpl).isResend) {
            val retryTime = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
            mLogger.i(TAG, "genEmailMessageRequest retry: ${retryTime}")
            request.retry = retryTime
        }
        // An email goes out as an ordinary message event with an email payload, addressed by
        // recipient EID and room.
        request.type = Event.Type.TYPE_MESSAGE.number
        request.to = MessageData.MessageToRequest().apply {
            inquiry = message.inquiryID
            eid = message.recipientEID
            // ts is only set when replying to a dated email; otherwise it keeps its default.
            message.emailInfo?.replyToDate?.let {
                ts = TimeUnit.MILLISECONDS.toNanos(it.time)
            }
            seq = message.emailInfo?.replyToSeq
            roomId = message.roomID
        }
        // Email requests carry no mention notification.
        request.displayInfo = genMessageDisplayInfoRequest(message)
        request.msg = genMessagePayloadRequest(message, genFileId = false)

        return request
    }

    override fun genGenericMessageRequest(message: M800Message): MessageData.MessageRequest {
        mLogger.i(TAG, "genGenericMessageRequest message: ${message}")

        val request = MessageData.MessageRequest()

        request.id = message.messageID
        // The cast throws ClassCastException for any message that is not an M800MessageImpl.
        if ((message as M800MessageImpl).isResend) {
            val retryTime = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
            mLogger.i(TAG, "genGenericMessageRequest retry: ${retryTime}")
            request.retry = retryTime
        }

        request.type = Event.Type.TYPE_MESSAGE.number
        request.to = MessageData.MessageToRequest().apply {
            roomId = message.roomID
            inquiry = message.inquiryID
        }

        request.displayInfo = genMessageDisplayInfoRequest(message)
        request.notification = genMessageMentionRequest(message.text, message)
        request.msg = genMessagePayloadRequest(message, genFileId = false)

        return request
    }

    /**
     * Returns null when the message has no display info, so the field is omitted.
     */
    private fun genMessageDisplayInfoRequest(message: M800Message): MessageData.MessageDisplayInfoRequest? {
        return message.displayInfo?.let { displayInfo ->
            MessageData.MessageDisplayInfoRequest().apply {
                roomType = displayInfo.roomType
                roomName = displayInfo.roomName
                senderName = displayInfo.senderName
                avatarUrl = displayInfo.avatarUrl
                styledText = displayInfo.styledText
            }
        }
    }

    /**
     * Returns null for null or empty text, and also when the text mentions neither the group nor
     * any user.
     */
    private fun genMessageMentionRequest(text: String?, message: M800Message): MessageData.MessageMentionRequest? {
        if (text.isNullOrEmpty()) {
            return null
        }

        val hasMentionedGroup = mFormattedMessageRetriver.isMentionedActiveUsers(text)
        val formattedEIDs = mFormattedMessageRetriver.retriveMentionedUsers(text)

        // room is set only for a group mention; eid can still be an empty list when only the group
        // is mentioned.
        return if (hasMentionedGroup || formattedEIDs.isNotEmpty()) {
            MessageData.MessageMentionRequest().apply {
                if (hasMentionedGroup) {
                    room = message.roomID
                }
                eid = formattedEIDs
            }
        } else {
            null
        }
    }

    /**
     * When genFileId is true, each file gets a new ID from StringUtil.genFileId instead of its
     * existing one. Every caller in this class passes false.
     */
    private fun genMessagePayloadRequest(message: M800Message, genFileId: Boolean): MessageData.MessagePayloadRequest {
        return MessageData.MessagePayloadRequest().apply {
            type = genMessageType(message.contentType)
            text = message.text

            // Optional sections are left unset when the source is null, so the server receives
            // them as absent rather than empty.
            message.fileInfoList?.let { fileInfoList ->
                file = fileInfoList.mapTo(ArrayList(10)) { genFileRequest(it, genFileId) }
            }
            // Only the first link preview is sent; any others are dropped.
            message.linkPreviewInfoList?.let { linkPreviewInfoList ->
                linkPreviewInfoList.firstOrNull()?.let { linkPreviewInfo ->
                    ogp = genLinkPreviewRequest(linkPreviewInfo)
                }
            }
            message.advancedInfoList?.let { advancedInfoList ->
                advanced = advancedInfoList.mapTo(ArrayList(10)) { genAdvancedInfoRequest(it) }
            }
            message.prechatInfo?.let { prechatInfo ->
                this.prechatInfo = genPrechatInfoRequest(prechatInfo)
            }
            message.emailInfo?.let { emailInfo ->
                this.email = genEmailInfoRequest(emailInfo)
            }
            message.contactInfo?.let { contactInfo ->
                this.contact = genContactInfoRequest(contactInfo)
            }
            message.forwardInfo?.let { forwardInfo ->
                this.forward = MessageData.MessageForwardRequest().apply {
                    fromEid = forwardInfo.forwardEid
                    fromRoom = forwardInfo.forwardRoomId
                }
            }
            message.extraInfo?.let { extraInfo ->
                extraInfo.templatePayload?.let { json ->
                    payload = json
                }
            }

            isPrivate = message.isPrivate
        }
    }

    /**
     * Content types with no matching case map to TYPE_INVALID instead of failing.
     */
    private fun genMessageType(contentType: M800Message.ContentType): Int {
        return when (contentType) {
            M800Message.ContentType.TEXT -> Message.Type.TYPE_TEXT.number
            M800Message.ContentType.FILE -> Message.Type.TYPE_FILE.number
            M800Message.ContentType.ADVANCED -> Message.Type.TYPE_ADVANCED.number
            M800Message.ContentType.PRECHAT -> Message.Type.TYPE_PRECHAT.number
            M800Message.ContentType.EMAIL -> Message.Type.TYPE_EMAIL.number
            M800Message.ContentType.CHANNEL_INFO -> Message.Type.TYPE_CHANNEL_INFO.number
            M800Message.ContentType.CONTACT -> Message.Type.TYPE_CONTACT.number
            else -> Message.Type.TYPE_INVALID.number
        }
    }

    /**
     * The null arguments leave the corresponding link preview fields unset.
     */
    private fun genLinkPreviewRequest(linkPreviewInfo: M800Message.LinkPreviewInfo): MessageData.MessageLinkPreviewInfoRequest {
        return MessageData.MessageLinkPreviewInfoRequest(
            linkPreviewInfo.url,
            linkPreviewInfo.title,
            null,
            null,
            linkPreviewInfo.description,
            linkPreviewInfo.imageList,
            null,
            null
        )
    }

    private fun genFileRequest(fileInfo: M800Message.FileInfo, genFileId: Boolean): MessageData.MessageFileRequest {
        return MessageData.MessageFileRequest(
            getFileType(fileInfo.type),
            if (genFileId) StringUtil.genFileId() else fileInfo.fileID,
            fileInfo.name,
            fileInfo.mimeType,
            fileInfo.size,
            fileInfo.previewUrl,
            fileInfo.previewHeaders,
            fileInfo.previewExpiredAt?.time,
            fileInfo.downloadUrl,
            fileInfo.downloadHeaders,
            fileInfo.downloadExpiredAt?.time,
            fileInfo.duration
        )
    }

    /**
     * This when has no else branch, so it must cover every FileType constant to compile.
     */
    private fun getFileType(fileType: M800Message.FileInfo.FileType): Int {
        return when (fileType) {
            M800Message.FileInfo.FileType.IMAGE -> Message.File.Type.TYPE_IMAGE.number
            M800Message.FileInfo.FileType.VIDEO -> Message.File.Type.TYPE_VIDEO.number
            M800Message.FileInfo.FileType.AUDIO -> Message.File.Type.TYPE_AUDIO.number
            M800Message.FileInfo.FileType.VOICE_MAIL -> Message.File.Type.TYPE_VOICEMAIL.number
            M800Message.FileInfo.FileType.OTHER -> Message.File.Type.TYPE_OTHER.number
            M800Message.FileInfo.FileType.INVALID -> Message.File.Type.TYPE_INVALID.number
        }
    }

    /**
     * Recurses through advancedList so nested items, such as carousel bubbles, keep their tree
     * shape. items is an empty list, never null, for a leaf.
     */
    private fun genAdvancedInfoRequest(advancedInfo: M800Message.AdvancedInfo): MessageData.MessageAdvancedInfoRequest {
        return MessageData.MessageAdvancedInfoRequest().apply {
            items = ArrayList<MessageData.MessageAdvancedInfoRequest>().apply {
                advancedInfo.advancedList?.let { list ->
                    for (advancedInfo in list) {
                        add(genAdvancedInfoRequest(advancedInfo))
                    }
                }
            }
            type = when (advancedInfo.type) {
                M800Message.AdvancedInfo.AdvancedType.BUBBLE -> Message.Advanced.Type.TYPE_BUBBLE.number
                M800Message.AdvancedInfo.AdvancedType.CAROUSEL -> Message.Advanced.Type.TYPE_CAROUSEL.number
                M800Message.AdvancedInfo.AdvancedType.QUICK_REPLY -> Message.Advanced.Type.TYPE_QUICK_REPLY.number
                M800Message.AdvancedInfo.AdvancedType.LIST -> Message.Advanced.Type.TYPE_LIST.number
                M800Message.AdvancedInfo.AdvancedType.TEXT -> Message.Advanced.Type.TYPE_TEXT.number
                M800Message.AdvancedInfo.AdvancedType.IMAGE -> Message.Advanced.Type.TYPE_IMAGE.number
                M800Message.AdvancedInfo.AdvancedType.VIDEO -> Message.Advanced.Type.TYPE_VIDEO.number
                M800Message.AdvancedInfo.AdvancedType.BUTTON -> Message.Advanced.Type.TYPE_BUTTON.number
                M800Message.AdvancedInfo.AdvancedType.AUDIO -> Message.Advanced.Type.TYPE_AUDIO.number
                else -> Message.Advanced.Type.TYPE_INVALID.number
            }
            action = advancedInfo.action?.let { action ->
                MessageData.MessageAdvancedActionRequest().apply {
                    type = when (action.type) {
                        M800Message.AdvancedAction.ActionType.POSTBACK -> Message.Advanced.Action.Type.TYPE_POSTBACK.number
                        M800Message.AdvancedAction.ActionType.OPEN_URL -> Message.Advanced.Action.Type.TYPE_OPEN_URL.number
                        M800Message.AdvancedAction.ActionType.CALL_PSTN -> Message.Advanced.Action.Type.TYPE_CALL_PSTN.number
                        M800Message.AdvancedAction.ActionType.CALL_MC -> Message.Advanced.Action.Type.TYPE_CALL_MC.number
                        M800Message.AdvancedAction.ActionType.TRANSFER_INQUIRY -> Message.Advanced.Action.Type.TYPE_TRANSFER_INQUIRY.number
                        M800Message.AdvancedAction.ActionType.CLOSE_INQUIRY -> Message.Advanced.Action.Type.TYPE_CLOSE_INQUIRY.number
                        M800Message.AdvancedAction.ActionType.ICS_GENERATE -> Message.Advanced.Action.Type.TYPE_ICS_GENERATE.number
                        M800Message.AdvancedAction.ActionType.ADD_SCHEDULE_CONF -> Message.Advanced.Action.Type.TYPE_ADD_SCHEDULE_CONF.number
                        else -> Message.Advanced.Action.Type.TYPE_INVALID.number
                    }
                    text = action.text
                    url = action.url
                    phone = action.phone
                    // Both ICS info and schedule-conference info go through overloads of
                    // genRawMessageData that are selected by parameter type.
                    icsInfo = action.icsInfo?.let { genRawMessageData(it) }
                    scheduleConfInfo = action.scheduleConfInfo?.let { genRawMessageData(it) }
                }
            }
            title = advancedInfo.title
            text = advancedInfo.text
            fileUrl = advancedInfo.fileUrl
            acl = advancedInfo.aclInfo?.let {
                MessageData.MessageAclRequest().apply {
                    blockVisitor = it.isBlockVisitor
                    blockStaff = it.isBlockStaff
                }
            }
            footer = advancedInfo.footer
        }
    }

    /**
     * endTime and startTime are sent as epoch milliseconds and are null when unset.
     */
    private fun genRawMessageData(scheduleConfIcsInfo: M800Message.ScheduleConfIcsInfo): MessageData.MessageScheduleConfIcsInfoRequest {
        return MessageData.MessageScheduleConfIcsInfoRequest().apply {
            alertTime = scheduleConfIcsInfo.alertTime
            confLink = scheduleConfIcsInfo.confLink
            description = scheduleConfIcsInfo.description
            endTime = scheduleConfIcsInfo.endTime?.time
            participants = scheduleConfIcsInfo.participant
                ?.mapTo(ArrayList(10)) { participant ->
                    MessageData.MessageScheduleConfParticipantRequest().apply {
                        eid = participant.eid
                        email = participant.email
                        host = participant.isHost
                    }
                }
            startTime = scheduleConfIcsInfo.startTime?.time
            subject = scheduleConfIcsInfo.subject
        }
    }

    private fun genRawMessageData(scheduleConfInfo: M800Message.ScheduleConfInfo): MessageData.MessageScheduleConfInfoRequest {
        return MessageData.MessageScheduleConfInfoRequest().apply {
            roomId = scheduleConfInfo.roomId
            scheduleId = scheduleConfInfo.scheduleId
        }
    }

    private fun genPrechatInfoRequest(prechatInfo: M800Message.PrechatInfo): MessageData.MessagePrechatInfoRequest {
        return MessageData.MessagePrechatInfoRequest().apply {
            prechatInfo.profile?.let { profile ->
                prechat = MessageData.MessagePrechatProfileRequest().apply {
                    eid = profile.eid
                    lastName = profile.lastName
                    companyName = profile.companyName
                    department = profile.departmentName
                    firstName = profile.firstName
                    jobTitle = profile.jobTitle
                    subject = profile.subject
                    message = profile.message
                    icon = profile.icon
                    // phones and emails are mapped without a null check.
                    phones = profile.phones?.mapTo(ArrayList(10)) {
                        MessageData.MessagePrechatPhoneRequest().apply {
                            phone = it.phone
                            verified = it.isVerified
                        }
                    }
                    emails = profile.emails?.mapTo(ArrayList(10)) {
                        MessageData.MessagePrechatEmailRequest().apply {
                            email = it.email
                            verified = it.isVerified
                        }
                    }
                    subdomain = profile.subdomain
                }
            }
            prechatInfo.source?.let { source ->
                this.source = MessageData.MessagePrechatSourceRequest().apply {
                    type = when (source.sourceType) {
                        M800Message.PrechatSourceType.CAMPAIGN -> Message.PrechatInfo.Source.Type.TYPE_CAMPAIGN.number
                        M800Message.PrechatSourceType.TAG -> Message.PrechatInfo.Source.Type.TYPE_TAG.number
                        M800Message.PrechatSourceType.DIRECT -> Message.PrechatInfo.Source.Type.TYPE_DIRECT.number
                        M800Message.PrechatSourceType.TOLLFREE -> Message.PrechatInfo.Source.Type.TYPE_TOLLFREE.number
                        M800Message.PrechatSourceType.WEBLINK -> Message.PrechatInfo.Source.Type.TYPE_WEBLINK.number
                        M800Message.PrechatSourceType.OMNI -> Message.PrechatInfo.Source.Type.TYPE_OMNI.number
                        M800Message.PrechatSourceType.JOURNEY -> Message.PrechatInfo.Source.Type.TYPE_JOURNEY.number
                        else -> Message.PrechatInfo.Source.Type.TYPE_INVALID.number
                    }
                    source.weblink?.let { weblink ->
                        this.weblink = MessageData.MessagePrechatSourceWeblinkRequest().apply {
                            weblinkUrl = weblink.weblinkUrl
                        }
                    }
                    source.campaign?.let { campaign ->
                        this.campaign = MessageData.MessagePrechatSourceCampaignRequest().apply {
                            name = campaign.name
                            date = campaign.date
                            staffEid = campaign.staffEid
                        }
                    }
                    source.tag?.let { tag ->
                        this.tag = MessageData.MessagePrechatSourceTagRequest().apply {
                            name = tag.name
                        }
                    }
                    source.tollFree?.let { tollFree ->
                        this.tollfree = MessageData.MessagePrechatSourceTollFreeRequest().apply {
                            virtualNumber = tollFree.virtualNumber
                        }
                    }
                    source.omni?.let { omni ->
                        this.omni = MessageData.MessagePrechatSourceOmniRequest().apply {
                            // Unknown channel types map to CHANNEL_INVALID.
                            type = when (omni.channelType) {
                                M800Message.ChannelType.MAAIICONNECT -> Message.Channel.CHANNEL_M800.number
                                M800Message.ChannelType.FACEBOOK -> Message.Channel.CHANNEL_FACEBOOK.number
                                M800Message.ChannelType.WHATSAPP -> Message.Channel.CHANNEL_WHATSAPP.number
                                M800Message.ChannelType.WECHAT -> Message.Channel.CHANNEL_WECHAT.number
                                M800Message.ChannelType.LINE -> Message.Channel.CHANNEL_LINE.number
                                M800Message.ChannelType.GOOGLEBIZ -> Message.Channel.CHANNEL_GOOGLEBIZ.number
                                M800Message.ChannelType.THIRDPARTY -> Message.Channel.CHANNEL_THIRDPARTY.number
                                M800Message.ChannelType.EMAIL -> Message.Channel.CHANNEL_EMAIL.number
                                M800Message.ChannelType.WOZTELL -> Message.Channel.CHANNEL_WOZTELL.number
                                else -> Message.Channel.CHANNEL_INVALID.number
                            }
                            channelName = omni.channelName
                            platformName = omni.platformName
                        }
                    }
                    source.journeys?.let { journeys ->
                        this.journey = journeys.mapTo(ArrayList(10)) {
                            MessageData.MessagePrechatSourceJourneyRequest().apply {
                                content = MessageData.MessagePrechatSourceJourneyContentRequest().apply {
                                    transferTo = it.transferTo
                                    menuName = it.menuName
                                    keypress = it.keypress
                                    displayCaseNumber = it.displayCaseNumber
                                    callerNumber = it.callerNumber
                                    accessNumberName = it.accessNumberName
                                    accessNumber = it.accessNumber
                                }
                                type = it.journeyType
                                // The journey start is converted from milliseconds to nanoseconds;
                                // a missing startTime becomes 0.
                                start = TimeUnit.NANOSECONDS.convert(it.startTime?.time ?: 0L, TimeUnit.MILLISECONDS)
                            }
                        }
                    }
                }
            }
            prechatInfo.omniProfile?.let { omniProfile ->
                this.omniProfile = MessageData.MessagePrechatOmniProfileRequest().apply {
                    name = omniProfile.name
                    lastName = omniProfile.lastName
                    firstName = omniProfile.firstName
                    phone = omniProfile.phone
                    avatarUrl = omniProfile.avatarUrl
                    locale = omniProfile.locale
                    gender = omniProfile.gender
                }
            }
        }
    }

    private fun genEmailInfoRequest(emailInfo: M800Message.EmailInfo): MessageData.MessageEmailInfoRequest {
        return MessageData.MessageEmailInfoRequest().apply {
            subject = emailInfo.subject
            from = emailInfo.from?.let { genEmailUserInfoRequest(it) }
            // to is always a list, possibly empty, whereas cc and bcc stay null when absent.
            to = ArrayList<MessageData.MessageEmailUserInfoRequest>(10).apply {
                for (user in emailInfo.to) {
                    add(genEmailUserInfoRequest(user))
                }
            }
            cc = emailInfo.cc?.let {
                ArrayList<MessageData.MessageEmailUserInfoRequest>(10).apply {
                    for (user in it) {
                        add(genEmailUserInfoRequest(user))
                    }
                }
            }
            bcc = emailInfo.bcc?.let {
                ArrayList<MessageData.MessageEmailUserInfoRequest>(10).apply {
                    for (user in it) {
                        add(genEmailUserInfoRequest(user))
                    }
                }
            }
            messageId = emailInfo.messageId
            inReplyTo = emailInfo.inReplyTo
            references = emailInfo.references
            plainBody = emailInfo.plainBody
            htmlBody = emailInfo.htmlBody
        }
    }

    private fun genEmailUserInfoRequest(emailUserInfo: M800Message.EmailUserInfo): MessageData.MessageEmailUserInfoRequest {
        return MessageData.MessageEmailUserInfoRequest().apply {
            name = emailUserInfo.name
            address = emailUserInfo.address
        }
    }

    private fun genContactInfoRequest(contactInfo: M800Message.ContactInfo): MessageData.MessageContactInfoRequest {
        return MessageData.MessageContactInfoRequest().apply {
            eid = contactInfo.eid
            url = contactInfo.url
        }
    }

    /**
     * This builds a summary of the replied-to message and describes at most one file.
     */
    private fun genReplyInfoRequest(replyInfo: M800Message.ReplyInfo): MessageData.MessageReplyRequest {
        return MessageData.MessageReplyRequest().apply {
            senderEid = replyInfo.senderEID
            msgType = genMessageType(replyInfo.contentType)
            text = replyInfo.text

            // The file block and fileCount are only set for a positive count; a zero or null count
            // leaves both unset.
            replyInfo.fileCount?.toInt()?.let { fileCount ->
                if (fileCount > 0) {
                    file = MessageData.MessageFileRequest().apply {
                        // A null fileType leaves type null rather than INVALID.
                        type = replyInfo.fileType?.let { getFileType(it) }
                        id = replyInfo.fileID
                        name = replyInfo.fileName
                        mimeType = replyInfo.fileMimeType
                        size = replyInfo.fileSize
                        previewUrl = replyInfo.filePreviewUrl
                        downloadUrl = replyInfo.fileDownloadUrl
                        duration = replyInfo.fileDuration
                    }
                    this.fileCount = fileCount
                }
            }

            updated = replyInfo.isEdited
            deleted = replyInfo.isDeleted

            // eventId refers to the replied-to message, not to the reply itself.
            eventId = replyInfo.messageID
        }
    }

}
