/*
 * Sends one queued deliver task to the server, picking the path from the inherited mType. A
 * message task uploads files when any attachment lacks a download URL. Otherwise it calls the
 * message service REST API for SMS, email, reply or generic content. Ack and typing tasks build an
 * event that is written as bytes to mMessageConnection, and subscribe tasks post the room id to
 * the subscribe or unsubscribe endpoint. Successful email, reply and generic sends end in
 * updateDeliverMessage, which stamps, saves and announces the message, while failures mark the
 * task failed, schedule an auto-resend, or both, depending on the path.
 */
package com.m800.sdk.message.internal.deliver.task

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.network.await
import com.m800.sdk.message.internal.content.EmailInfoImpl
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.content.SmsInfoImpl
import com.m800.sdk.message.internal.content.TranscriptInfoImpl
import com.m800.sdk.message.internal.deliver.task.storage.DeliverTaskStorage
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.service.MessageData
import com.m800.sdk.message.internal.service.MessageServiceErrorCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * All collaborators are pulled from the DI container once, at construction, and shared by every
 * deliver path below.
 */
internal class DeliverCommonTask(private val mDIContainer: M800DIContainer) : BaseDeliverTask(mDIContainer) {
    private val TAG: String = "DeliverCommonTask"
    private val mLogger = mDIContainer.getLogger()
    private val mCore = mDIContainer.getM800Core()
    private val mAutoResendManager = mDIContainer.getAutoResendManager()
    private val mShareEventBus = mDIContainer.getSharedEventBus()
    private val mMessageEventBus = mDIContainer.getMessageEventBus()
    private val mRequestGenerator = mDIContainer.getRequestGenerator()
    /**
     * The cast throws ClassCastException at construction unless the core is an M800InternalCore;
     * m800Context is what every REST await and getServiceId use.
     */
    private val m800Context = (mCore as M800InternalCore).m800Context

    override suspend fun onStartDeliverMessage(deliverMessage: M800MessageImpl) {
        mLogger.i(TAG, "onStartDeliverMessage deliverMessage: $deliverMessage")
        // Branches that deliver over REST return early, so only the ack and typing branches yield
        // an event that reaches sendMessage at the bottom.
        val deliverEvent = when (mType) {
            DeliverTaskStorage.TaskType.MESSAGE -> {
                // File upload is checked before content type, so an SMS or reply carrying an
                // attachment without a URL still goes through deliverFileMessage.
                if (shouldUploadFile(deliverMessage)) {
                    mLogger.i(TAG, "onStartDeliverMessage deliverFileMessage")
                    mMessageDeliverService.deliverFileMessage(deliverMessage)
                } else {
                    if (deliverMessage.contentType == M800Message.ContentType.SMS) {
                        deliverSmsMessage(deliverMessage)
                    } else if (deliverMessage.contentType == M800Message.ContentType.EMAIL) {
                        // The full message is written to the data manager before the network call,
                        // which the SMS path does not do.
                        mMessageDataManager.updateFullMessage(deliverMessage)
                        deliverEmailMessage(deliverMessage)
                    } else if (deliverMessage.replyInfo != null) {
                        mMessageDataManager.updateFullMessage(deliverMessage)
                        deliverReplyMessage(deliverMessage)
                    } else {
                        deliverGenericMessage(deliverMessage)
                    }
                }
                // Returning here keeps the REST-delivered message from also being sent as raw
                // bytes at the end.
                return
            }
            // RECEIVED_ACK, DISPLAYED_ACK and TYPING only build an event and fall through to the
            // connection send below.
            DeliverTaskStorage.TaskType.RECEIVED_ACK -> {
                mEventGenerator.genClientReceivedEvent(deliverMessage)
            }
            DeliverTaskStorage.TaskType.DISPLAYED_ACK -> {
                mEventGenerator.genClientDisplayedEvent(deliverMessage)
            }
            DeliverTaskStorage.TaskType.TYPING -> {
                mEventGenerator.genTypingEvent(deliverMessage)
            }
            DeliverTaskStorage.TaskType.SUBSCRIBE -> {
                deliverSubscribeMessage(deliverMessage, true)
                return
            }
            DeliverTaskStorage.TaskType.UNSUBSCRIBE -> {
                deliverSubscribeMessage(deliverMessage, false)
                return
            }
        }
        mLogger.i(TAG, "onStartDeliverMessage sendMessage")
        // The generated event is serialized to bytes and pushed over the message connection; this
        // method does not wait for any server reply.
        mMessageConnection.sendMessage(deliverEvent.toByteArray())
    }

    /**
     * True when at least one attachment has a null or empty downloadUrl; for example URLs "a" and
     * "" give true, while a null or empty list gives false.
     */
    private fun shouldUploadFile(deliverMessage: M800MessageImpl): Boolean {
        return deliverMessage.fileInfoList
            ?.any { fileInfo -> fileInfo.downloadUrl.isNullOrEmpty() } ?: false
    }

    private suspend fun deliverSmsMessage(deliverMessage: M800MessageImpl) {
        mLogger.i(TAG, "deliverSmsMessage deliverMessage: $deliverMessage")
        try {
            // A missing service throws inside the try, so it ends in the catch and the message is
            // marked failed like a server error.
            val service = mDIContainer.getMessageService() ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA,
                "Can not find service for csd"
            )
            // A null smsInfo, text or response segment count throws inside the try and is handled
            // as a send failure.
            val smsInfoImpl = deliverMessage.smsInfo!!
            val response = service.sendSms(
                MessageData.SendSmsRequest(
                    deliverMessage.roomID,
                    deliverMessage.inquiryID,
                    smsInfoImpl.senderInfo,
                    smsInfoImpl.sender,
                    smsInfoImpl.recipientInfo,
                    smsInfoImpl.recipient,
                    null,
                    deliverMessage.text!!,
                    deliverMessage.messageID,
                    smsInfoImpl.recipientEId
                )
            ).await(m800Context)
            (smsInfoImpl as SmsInfoImpl).count = response.segmentCount!!
            // SMS success sets DELIVERED and saves directly, without updateDeliverMessage, so no
            // sequence, date, receipt event or sent event is produced on this path.
            deliverMessage.outgoingStatus = M800Message.OutgoingStatus.DELIVERED
            mLogger.i(TAG, "deliverSmsMessage updateMessage deliverMessage: $deliverMessage")
            mMessageDataManager.updateMessage(deliverMessage)
        } catch (exception: Exception) {
            mLogger.errorException(TAG, "deliverSmsMessage error", exception)
            // Exceptions that are not API errors, or carry an unmatched code, leave error
            // unchanged but still mark the task failed; the SMS path never schedules an
            // auto-resend.
            if (exception is M800ApiErrorException) {
                if (exception.code == MessageServiceErrorCode.ERROR_CODE_SMS_NO_BALANCE.code) {
                    mLogger.e(TAG, "deliverSmsMessage sendSms error ERROR_CODE_SMS_NO_BALANCE")
                    deliverMessage.error = M800Message.ErrorType.SMS_NO_BALANCE
                } else if (exception.code == MessageServiceErrorCode.ERROR_CODE_SMS_NO_CREDIT.code) {
                    mLogger.e(TAG, "deliverSmsMessage sendSms error ERROR_CODE_SMS_NO_CREDIT")
                    deliverMessage.error = M800Message.ErrorType.SMS_NO_CREDIT
                } else if (exception.code == 8200999) {
                    mLogger.e(TAG, "deliverSmsMessage sendSms error ERROR_CODE_INSUFFICIENT_BALANCE")
                    deliverMessage.error = M800Message.ErrorType.SMS_INSUFFICIENT_BALANCE
                    deliverMessage.errorInfo = exception.errorResult
                } else if (exception.code == MessageServiceErrorCode.ERROR_CODE_SMS_CONTENT_INVALID.code) {
                    mLogger.e(TAG, "deliverSmsMessage sendSms error ERROR_CODE_SMS_CONTENT_INVALID")
                    deliverMessage.error = M800Message.ErrorType.SMS_CONTENT_INVALID
                } else if (exception.code == MessageServiceErrorCode.ERROR_CODE_SMS_NUMBER_REMOVED.code) {
                    mLogger.e(TAG, "deliverSmsMessage sendSms error ERROR_CODE_SMS_NUMBER_REMOVED")
                    deliverMessage.error = M800Message.ErrorType.SMS_NUMBER_REMOVED
                }
            }
            // Every SMS failure, with or without a mapped error type, ends here.
            markMessageAsFailed()
        }
    }

    private suspend fun deliverEmailMessage(deliverMessage: M800MessageImpl) {
        mLogger.i(TAG, "deliverEmailMessage deliverMessage: $deliverMessage")
        try {
            val service = mDIContainer.getMessageService() ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA,
                "Can not find service for csd"
            )
            // The email request is built from the message, and the send also needs the provisioned
            // service id from getServiceId.
            val request = mRequestGenerator.genEmailMessageRequest(deliverMessage)
            val response =
                service.sendEmail(getServiceId(), deliverMessage.roomID, request).await(m800Context)
            val emailInfoImpl = deliverMessage.emailInfo as EmailInfoImpl
            // A response without msg or email metadata throws here, so the email is marked failed
            // even though the request returned.
            val emailMetadata = response.msg?.email!!
            // Only fields the server returned overwrite the local email info; null fields keep
            // their existing values.
            if (emailMetadata.subject != null) {
                emailInfoImpl.subject = emailMetadata.subject!!
            }
            if (emailMetadata.messageId != null) {
                emailInfoImpl.messageId = emailMetadata.messageId!!
            }
            if (emailMetadata.references != null) {
                emailInfoImpl.references = emailMetadata.references!!
            }

            // The raw history email is regenerated after the server subject, message id and
            // references are copied in, so it reflects those values.
            emailInfoImpl.genRawHistoryEmail()
            updateDeliverMessage(response, deliverMessage)
        } catch (exception: Exception) {
            mLogger.errorException(TAG, "deliverEmailMessage error", exception)
            // Email failures are marked failed with no auto-resend and no mapped error type.
            markMessageAsFailed()
        }
    }

    private suspend fun deliverReplyMessage(deliverMessage: M800MessageImpl) {
        mLogger.i(TAG, "deliverReplyMessage deliverMessage: $deliverMessage")
        try {
            val service = mDIContainer.getMessageService() ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA,
                "Can not find service for csd"
            )
            val request = mRequestGenerator.genReplyMessageRequest(deliverMessage)
            val response =
                service.sendEvent(deliverMessage.roomID, request).await(m800Context)
            updateDeliverMessage(response, deliverMessage)
        } catch (exception: Exception) {
            mLogger.errorException(TAG, "deliverReplyMessage error", exception)
            // A too-many-replies error is final: it sets TOO_MANY_REPLY and fails without retry,
            // while any other failure also starts the auto-resend countdown.
            if (exception is M800ApiErrorException &&
                exception.code == MessageServiceErrorCode.ERROR_CODE_TOO_MANY_REPLY.code
            ) {
                mLogger.e(TAG, "deliverReplyMessage sendEvent error ERROR_CODE_TOO_MANY_REPLY")
                deliverMessage.error = M800Message.ErrorType.TOO_MANY_REPLY
                markMessageAsFailed()
            } else {
                markMessageAsFailed()
                mAutoResendManager.startRetryCountDownForMessage(deliverMessage)
            }
        }
    }

    private suspend fun deliverGenericMessage(deliverMessage: M800MessageImpl) {
        // The request is generated first because setIsMentioned reads its notification, and the
        // flag must be set before updateFullMessage stores the message.
        val request = mRequestGenerator.genGenericMessageRequest(deliverMessage)
        // This call is outside the try, so a missing current user throws out of
        // onStartDeliverMessage instead of starting a retry.
        setIsMentioned(deliverMessage, request)
        mLogger.i(TAG, "deliverGenericMessage deliverMessage: $deliverMessage")
        mMessageDataManager.updateFullMessage(deliverMessage)
        try {
            val service = mDIContainer.getMessageService() ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA,
                "Can not find service for csd"
            )
            val response =
                service.sendEvent(deliverMessage.roomID, request).await(m800Context)
            updateDeliverMessage(response, deliverMessage)
        } catch (exception: Exception) {
            mLogger.errorException(TAG, "deliverGenericMessage error", exception)
            // Generic failures do not call markMessageAsFailed; they only start the auto-resend
            // countdown.
            mAutoResendManager.startRetryCountDownForMessage(deliverMessage)
        }
    }

    /**
     * With no notification, isMentioned is left untouched. A non-empty room counts as a room-wide
     * mention; otherwise eid ["u1","u2"] with current user "u2" gives true, and a null eid list
     * gives false.
     */
    private fun setIsMentioned(deliverMessage: M800MessageImpl, request: MessageData.MessageRequest) {
        request.notification?.let {
            val currentEId = mCore.m800AuthenticationManager.currentUser?.eId!!
            val mentioned: Boolean = if (it.room.isNullOrEmpty()) {
                it.eid?.contains(currentEId) ?: false
            } else {
                true
            }
            deliverMessage.isMentioned = mentioned
        }
    }

    private suspend fun deliverSubscribeMessage(deliverMessage: M800MessageImpl, isSubscribe: Boolean) {
        mLogger.i(TAG, "deliverSubscribeMessage deliverMessage: $deliverMessage, isSubscribe: $isSubscribe")
        try {
            val service = mDIContainer.getMessageService() ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA,
                "Can not find service for csd"
            )
            val mediaType = "application/json".toMediaTypeOrNull()
            // The body is a one-element JSON array of the room id, for example ["r1"].
            val jsonArray = JSONArray(listOf(deliverMessage.roomID))
            val requestBody = RequestBody.create(mediaType, jsonArray.toString())
            val call = if (isSubscribe) service.subscribeRoom(requestBody) else service.unsubscribeRoom(requestBody)
            val responseMap = call.await(m800Context)
            // The response is keyed by room id; a missing entry for this room throws and is only
            // logged by the catch.
            val response = responseMap[deliverMessage.roomID] ?: throw M800ApiErrorException(
                M800Error.INVALID_DATA,
                "deliverSubscribeMessage subscribeRoomResult is null"
            )

            // The success flag and error fields are logged only; a false success does not fail the
            // task.
            mLogger.i(
                TAG,
                "deliverSubscribeMessage subscribeRoomResult success: ${response.success}" +
                    ", errorMessage: ${response.errorMessage}, errorCode: ${response.errorCode}"
            )
        } catch (exception: Exception) {
            // Subscribe and unsubscribe failures are logged only, with no failed mark and no
            // retry.
            mLogger.errorException(TAG, "deliverSubscribeMessage error", exception)
        }
    }

    private fun updateDeliverMessage(
        messageResult: MessageData.MessageResult,
        deliverMessage: M800MessageImpl
    ) {
        mLogger.i(
            TAG,
            "updateDeliverMessage messageResult: $messageResult, deliverMessage: $deliverMessage"
        )
        // The server result fixes status, sequence and date on the message before it is saved.
        deliverMessage.outgoingStatus = M800Message.OutgoingStatus.DELIVERED
        // A missing seq is stored as 0, which also feeds message_seq in the receipt below.
        deliverMessage.sequence = messageResult.seq ?: 0
        val timestamp = if (null != messageResult.ts) {
            // The server ts is in nanoseconds; 1_700_000_000_123_456_789 ns becomes
            // 1_700_000_000_123 ms for the Date.
            Date(TimeUnit.NANOSECONDS.toMillis(messageResult.ts!!))
        } else {
            Date()
        }
        deliverMessage.date = timestamp

        // Transcript info changes only when the server reports transcription in progress: an
        // existing info is flipped to transcripting, and otherwise a new one is built from the
        // server transcript.
        messageResult.msg?.transcript?.let {
            if (it.isTranscripting) {
                deliverMessage.transcriptInfo?.let { info ->
                    (info as TranscriptInfoImpl).isTranscripting = true
                } ?: run {
                    deliverMessage.transcriptInfo = TranscriptInfoImpl(it)
                }
            }
        }

        mLogger.i(TAG, "updateDeliverMessage updateMessage deliverMessage: $deliverMessage")
        // The message is saved before either event is published, so listeners reading the store
        // see the delivered state.
        mMessageDataManager.updateMessage(deliverMessage)

        // When the server sends no ts, the local date used above is converted back to nanoseconds
        // for the receipt, so the receipt and sent events are still published.
        val receiptMap = mapOf(
            "room_id" to deliverMessage.roomID,
            "eid" to mCore.m800AuthenticationManager.currentUser?.eId!!,
            "message_seq" to deliverMessage.sequence!!,
            "message_ts" to (messageResult.ts ?: TimeUnit.MILLISECONDS.toNanos(timestamp.time)),
            "received_or_displayed_ts" to (messageResult.ts ?: TimeUnit.MILLISECONDS.toNanos(timestamp.time)),
            "message_id" to deliverMessage.messageID
        )
        mLogger.i(TAG, "updateDeliverMessage receiptMap: $receiptMap")
        // A received-ack event goes on the shared bus, built from the message's room, sequence and
        // id, the current user's eId and the server or derived timestamp.
        mShareEventBus.publish(
            M800Event("com.m800.core.room.server.received.ack", receiptMap)
        )
        // Only after the receipt is published does the message bus announce the message as sent,
        // carrying the updated message object.
        mMessageEventBus.publish(
            M800Event("com.m800.event.message.sent", deliverMessage)
        )
    }

    /**
     * Reads the service id from the provisioning in m800Context; the email send passes it with the
     * room id.
     */
    fun getServiceId(): String {
        return m800Context.provision.serviceId
    }
}
