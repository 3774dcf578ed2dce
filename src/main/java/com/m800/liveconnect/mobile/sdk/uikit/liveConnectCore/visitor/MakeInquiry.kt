/*
 * Creates a visitor inquiry on a background coroutine and reports it through one callback, as
 * either a room or an error. The API callback is bridged into the coroutine with suspendCoroutine,
 * so its result and error can be checked in sequence. A new conversation is turned into a room by
 * the internal room manager. One specific API error that still carries a conversation id instead
 * leads to a lookup of that room by id, and every thrown failure is passed on with a null room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.room.LiveConnectInternalRoomManager
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomManager
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectChannelType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Returns immediately; the result is delivered later from the launched coroutine.
 */
internal fun LiveConnectVisitorManagerImpl.makeInquiry(
    language: LiveConnectLanguage,
    type: LiveConnectChannelType,
    tagId: String,
    staffEid: String,
    callback: (room: LiveConnectRoom?, error: Throwable?) -> Unit,
    sdk: LiveConnectCore
) {
    GlobalScope.launch {
        try {

            val languageValue = language.value
            // IM channels send only STAFF as the in-queue float-reply options; every other channel
            // type sends TRUNK, PHONE and STAFF, in that order.
            val visitorInQueueFloatReply = when (type) {
                LiveConnectChannelType.IM -> {
                    listOf(
                        "STAFF"
                    )
                }

                else -> {
                    listOf(
                        "TRUNK",
                        "PHONE",
                        "STAFF"
                    )
                }
            }
            val inquiryRequest = InquiryData.CreateInquiryRequest(
                null,
                false,
                tagId,
                staffEid,
                type.value,
                visitorInQueueFloatReply,
                languageValue
            )

            // Both vars are written inside the API callback before the continuation resumes, so
            // they hold the call's outcome once await returns.
            var createInquiryResult: InquiryData.CreateInquiryResult? = null
            var error: Throwable? = null

            getLiveConnectService()?.run {
                createInquiryResult =
                    deferize {
                        suspendCoroutine { continuation ->
                            createInquiry(
                                liveConnectContext.provision.bossServiceId,
                                inquiryRequest
                            ).enqueue(object :
                                LiveConnectApiResponseCallback<InquiryData.CreateInquiryResult>(
                                    liveConnectContext) {
                                override fun onApiResponseResult(
                                    data: InquiryData.CreateInquiryResult?,
                                    throwable: Throwable?
                                ) {
                                    // The throwable is stored before resuming, because after
                                    // resume the coroutine continues and reads error at once.
                                    error = throwable
                                    continuation.resume(data)
                                }
                            })
                        }
                    }.await()

                // on error 3120111 with an existing conversation, return the room of that conversation
                if (error is LiveConnectApiErrorException &&
                    (error as LiveConnectApiErrorException).code == 3120111 &&
                    createInquiryResult?.conversation?.id != null
                ) {

                    // This is kept apart from error, so in this branch only the lookup's own
                    // failure reaches the caller and the inquiry error is dropped.
                    var lookupError: Throwable? = null
                    val room =
                        deferize {
                            // The callback's throwable is kept, so a failed lookup reports its
                            // error to the caller.
                            suspendCoroutine { continuation ->
                                LiveConnectRoomManager.getInstance(liveConnectContext.liveConnectId).generateRoomById(
                                    liveConnectContext.provision.serviceId,
                                    createInquiryResult?.conversation?.id) { data: LiveConnectRoom?, throwable: Throwable? ->
                                    lookupError = throwable
                                    continuation.resume(data)
                                }
                            }
                        }.await()

                    callback.invoke(room, lookupError)
                } else {
                    // Success needs both no error and a conversation; for example, a null error
                    // with a null conversation falls through to the Unknown error throw.
                    if (error == null && createInquiryResult?.conversation != null) {

                        // The cast assumes sdk.roomManager implements
                        // LiveConnectInternalRoomManager; if it does not, the ClassCastException
                        // is caught below and reported.
                        val room =
                            (sdk.roomManager as LiveConnectInternalRoomManager).generateRoom(
                                liveConnectContext.provision.serviceId, createInquiryResult?.conversation!!
                            )
                        callback.invoke(room, null)
                    } else {
                        throw (error ?: LiveConnectApiErrorException(
                            LiveConnectError.INVALID_DATA,
                            "Unknown error"))
                    }
                }

            } ?: run {
                // Reached when getLiveConnectService() returns null; the exception is thrown only
                // to be caught below and delivered through the callback.
                throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                    "Api service is not available")
            }
        } catch (error: Throwable) {
            // This is the single failure exit: any throw in the try, including the rethrown API
            // error, gives the caller a null room.
            callback.invoke(null, error)
        }
    }

}
