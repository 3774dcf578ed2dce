/*
 * Builds a create-inquiry request, sends it through MakeInquiryBlock, and turns the reply into a
 * room. The room is either fetched by its conversation id or generated from the returned
 * conversation. The session id, targets, ICE transport type and TURN server info are then passed
 * to the callback together with that room. Any throwable raised along the way, including a missing
 * service, ends in the catch block and reaches the callback with a null operation.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.PLATFORM_ANDROID
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.sdk.core.internal.room.LiveConnectInternalRoomManager
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectChannelType
import kotlin.jvm.internal.Ref

/**
 * Creates the inquiry and hands the operation (its conversation and call set-up data) or the
 * error to the callback, on the calling coroutine's thread.
 */
internal suspend fun makeInquiryCoroutine(
    language: LiveConnectLanguage,
    type: LiveConnectChannelType,
    tagId: String?,
    staffEid: String?,
    manager: LiveConnectVisitorManagerImpl,
    callback: (CinnoxInquiryInitOperation?, Throwable?) -> Unit
) {
    try {
        // IM inquiries are routed only to staff; every other channel type offers trunk, phone
        // and staff destinations, in that order.
        val destinations = when (type) {
            LiveConnectChannelType.IM -> listOf("STAFF")
            else -> listOf("TRUNK", "PHONE", "STAFF")
        }
        val request = InquiryData.CreateInquiryRequest(
            tagId = tagId,
            staffEId = staffEid,
            channel = type.value,
            destType = destinations,
            language = language.value,
            visitorPlatform = PLATFORM_ANDROID
        )
        // A missing service is thrown here, so the caller sees it as an error in the callback.
        val service = manager.getLiveConnectService()
            ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")
        // The block reports its error through this ref rather than through the deferred. That way
        // the response can still be read when an error is present, which the error-code branch
        // below needs.
        val createInquiryThrowable = Ref.ObjectRef<Throwable?>()
        val result = deferize<InquiryData.CreateInquiryResult?> {
            MakeInquiryBlock(service, manager, request, createInquiryThrowable).invoke(it)
        }.await()
        val error = createInquiryThrowable.element
        val conversation = result?.conversation

        // With this error code the response may still name a conversation: that room is opened
        // instead.
        val room: LiveConnectRoom = if (error is M800ApiErrorException && error.code == 3120111 && conversation?.id != null) {
            // A room manager error fails this deferred, so await throws into the catch block. A
            // null room becomes an "Unknown error".
            deferize<LiveConnectRoom?> {
                manager.m800Core.liveconnectRoomManager.getRoomById(conversation.id!!) { room, throwable ->
                    if (throwable != null) it.completeExceptionally(throwable) else it.complete(room)
                }
            }.await() ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Unknown error")
        } else {
            // A reply with no error but also no conversation is treated as a failure.
            if (error != null || conversation == null) {
                throw error ?: M800ApiErrorException(M800Error.INVALID_DATA, "Unknown error")
            }
            (manager.m800Core.liveconnectRoomManager as LiveConnectInternalRoomManager).generateRoom(
                manager.m800Context.provision.serviceName,
                conversation
            )
        }
        // The call set-up fields are passed through as received, and any of them may be null.
        callback(
            CinnoxInquiryInitOperation(
                room,
                result?.sessionId,
                result?.targets,
                result?.iceTransportsType,
                result?.turnServerInfo
            ),
            null
        )
    } catch (e: Throwable) {
        callback(null, e)
    }
}
