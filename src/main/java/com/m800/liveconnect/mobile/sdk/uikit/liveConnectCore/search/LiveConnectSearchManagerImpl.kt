/*
 * Turns search requests into LiveConnect search models and hands them back through callbacks.
 * Keyword recommendations come from the SDK's own search manager and are filtered. A workspace
 * search runs on an IO coroutine: it gets the Retrofit LiveConnect service, calls the workspace
 * search endpoint and turns each section of the response into a wrapper. Those sections are chat
 * rooms, contacts, messages, files and emails, and each wrapper holds the count, total, offset and
 * converted items. Messages, files and emails are built only when the signed-in user's eId is
 * known at the moment the response arrives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.search

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.network.data.WorkspaceSearchData
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.search.LiveConnectSearchManager
import com.m800.sdk.core.internal.search.LiveConnectSearchRecommendation
import com.m800.sdk.core.internal.search.LiveConnectSearchRecommendationType
import com.m800.sdk.core.internal.search.LiveConnectWorkspaceSearchChatRoom
import com.m800.sdk.core.internal.search.LiveConnectWorkspaceSearchContact
import com.m800.sdk.core.internal.search.LiveConnectWorkspaceSearchMessage
import com.m800.sdk.core.internal.search.LiveConnectWorkspaceSearchResult
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.contact.M800ContactImpl
import com.m800.sdk.core.internal.room.history.M800IMHistoryImpl
import com.m800.sdk.core.internal.room.history.M800MessageContentType
import com.m800.sdk.core.internal.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.internal.room.history.M800CallHistoryImpl
import com.m800.sdk.message.internal.content.M800MessageImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements LiveConnectSearchManager on top of the M800Base passed in, which must also be an
 * M800InternalCore for construction and for getting the service.
 */
class LiveConnectSearchManagerImpl(
    val m800Sdk: M800Base
) : LiveConnectSearchManager {

    /**
     * The cast throws ClassCastException while the object is being built if m800Sdk is not an
     * M800InternalCore, so only internal core instances can be passed in.
     */
    private val m800Context = (m800Sdk as M800InternalCore).m800Context
    /**
     * Kept from construction time, but its currentUser is read again on every workspace search
     * response, so the current signed-in user decides message ownership.
     */
    private val authenticationManager = m800Sdk.m800AuthenticationManager

    /**
     * Function for retrieve recommendation search keywords
     */
    override fun getRecommendationSearchKeywords(
        key: String,
        recentLimit: Int,
        suggestionLimit: Int,
        callback: (List<LiveConnectSearchRecommendation>, Throwable?) -> Unit
    ) {
        // Because searchManager is nullable and reached through a safe call, nothing runs when it
        // is null and the callback is never invoked.
        val searchManager = m800Sdk.searchManager
        searchManager?.getRecommendationSearchKeywords(key, recentLimit, suggestionLimit) { data, throwable ->
            val recommendations = mutableListOf<LiveConnectSearchRecommendation>()
            // When data is null the loop is skipped, and an empty list is still passed on together
            // with whatever throwable came back.
            data?.forEach {
                // Entries with a null or empty keyword are dropped, so the ?: "" fallback below
                // cannot apply. A null type is passed to fromValue as "".
                if (!it.searchKeyword.isNullOrEmpty()) {
                    recommendations.add(
                        LiveConnectSearchRecommendation(
                            it.searchKeyword ?: "",
                            LiveConnectSearchRecommendationType.fromValue(it.type ?: "")
                        )
                    )
                }
            }
            // The filtered list and the throwable are passed on unchanged, so the caller can get
            // recommendations and an error in the same call.
            callback(recommendations, throwable)
        }
    }

    /**
     * Function for perform full search
     */
    override fun getWorkspaceSearchResult(
        serviceName: String,
        types: String,
        key: String,
        startTime: String?,
        limit: Int,
        offset: Int?,
        isNewKey: Boolean?,
        excludedRoomTypes: Set<M800RoomType>?,
        callback: (LiveConnectWorkspaceSearchResult?, Throwable?) -> Unit
    ) {
        // Each call starts a new scope that no lifecycle owns. The no-service error callback runs
        // on an IO-dispatcher thread, so a caller that updates UI must switch threads itself.
        CoroutineScope(Dispatchers.IO).launch {
            // getRetrofitService is a suspend function, which is why the lookup runs inside the
            // coroutine and not on the calling thread.
            val service = getLiveConnectService()
            // Without a service the request cannot be sent, so the caller gets INCORRECT_CONFIG
            // and the endpoint is never reached.
            if (service == null) {
                callback(
                    null, M800ApiErrorException(
                        M800Error.INCORRECT_CONFIG,
                        "No active service"
                    )
                )
                return@launch
            }
            // Only OFFNET or VISITOR_OFFNET in the set sends the "pstnroom" filter, and all other
            // excluded types are ignored. For example, {OFFNET, GROUP} sends "pstnroom", while
            // {GROUP}, an empty set or null sends no filter.
            val filterRoomTypes = if (excludedRoomTypes?.contains(M800RoomType.OFFNET) == true ||
                excludedRoomTypes?.contains(M800RoomType.VISITOR_OFFNET) == true) {
                "pstnroom"
            } else {
                null
            }
            var apiThrowable: Throwable? = null
            service.getWorkSpaceSearchResult(
                offset = offset,
                isNewKey = isNewKey,
                types = types,
                key = key,
                startTime = startTime,
                limit = limit,
                excludedRoomTypes = filterRoomTypes
            ).enqueue(object :
                ApiResponseCallback<ApiResponse<WorkspaceSearchData.GetSearchDataResult>>(m800Context) {
                override fun onApiResponseResult(
                    dataResult: ApiResponse<WorkspaceSearchData.GetSearchDataResult>?,
                    throwable: Throwable?
                ) {
                    apiThrowable = throwable
                    // Success is judged only by a non-null result body, whatever throwable comes
                    // with it. With a body present the callback gets null for the error.
                    if (dataResult?.result != null) {
                        //Room
                        val chatRoomData = dataResult.result?.chatroom
                        // Sections or counters missing from the response default to 0 in this
                        // block and the ones like it below, so the wrappers never hold nulls.
                        val chatRoomCount = chatRoomData?.count ?: 0
                        val chatRoomTotal = chatRoomData?.total ?: 0
                        val chatRoomOffset = chatRoomData?.offset ?: 0
                        val chatroomResults =
                            chatRoomData?.result?.filter { it.id != null } ?: listOf()
                        val roomList = m800Sdk.liveconnectRoomManager
                            .generateRoomList(serviceName, chatroomResults)
                        val chatRooms =
                            LiveConnectWorkspaceSearchChatRoom(
                                chatRoomCount,
                                chatRoomTotal,
                                chatRoomOffset, roomList
                            )

                        //Contact
                        val contactData = dataResult.result?.contact
                        val contactCount = contactData?.count ?: 0
                        val contactTotal = contactData?.total ?: 0
                        val contactOffset = contactData?.offset ?: 0
                        val contactResults = contactData?.result ?: listOf()
                        // Contacts are wrapped one for one, with no filtering, so their list size
                        // matches the raw result list.
                        val contactList = contactResults.map { M800ContactImpl(it) }
                        val contacts =
                            LiveConnectWorkspaceSearchContact(
                                contactCount,
                                contactTotal,
                                contactOffset, contactList
                            )

                        //Message
                        val messageData = dataResult.result?.message
                        val messageCount = messageData?.count ?: 0
                        val messageTotal = messageData?.total ?: 0
                        val messageOffset = messageData?.offset ?: 0
                        val messageResults = messageData?.result ?: listOf()
                        val messageList = mutableListOf<M800MessageImpl>()
                        // If no user is signed in or the eId is null, the message, file and email
                        // lists stay empty, yet their count, total and offset are still reported
                        // from the server.
                        val ownerId = authenticationManager.currentUser?.eId

                        if (ownerId != null) {

                            messageResults.forEach {
                                // The concrete history subtype chooses the wrapper. Call, IM,
                                // system and SMS results are converted, and any other subtype is
                                // silently left out of messageList.
                                when (it) {
                                    is HistoryData.HistoryCallResult -> {
                                        messageList.add(
                                            M800MessageImpl(
                                                M800CallHistoryImpl(
                                                    it
                                                ), ownerId
                                            )
                                        )
                                    }
                                    is HistoryData.HistoryIMResult -> {
                                        // IM results whose content type equals the SMS value are
                                        // treated as SMS history, so SMS sent through the IM
                                        // channel reads like native SMS results.
                                        if (it.msgContentType == M800MessageContentType.SMS.value) {
                                            messageList.add(
                                                M800MessageImpl(
                                                    M800SmsHistoryImpl(
                                                        it
                                                    ), ownerId
                                                )
                                            )
                                        } else {
                                            messageList.add(
                                                M800MessageImpl(
                                                    M800IMHistoryImpl(
                                                        it
                                                    ), ownerId
                                                )
                                            )
                                        }
                                    }
                                    is HistoryData.HistorySystemResult -> {
                                        // System history is the only kind built without ownerId,
                                        // although it is still reached only when ownerId is
                                        // non-null.
                                        messageList.add(M800MessageImpl(M800SystemHistoryImpl(it)))
                                    }
                                    is HistoryData.HistorySmsResult -> {
                                        messageList.add(
                                            M800MessageImpl(
                                                M800SmsHistoryImpl(
                                                    it
                                                ), ownerId
                                            )
                                        )
                                    }
                                    else -> {
                                        // else do nothing
                                    }
                                }
                            }
                        }

                        val messages =
                            LiveConnectWorkspaceSearchMessage(
                                messageCount,
                                messageTotal,
                                messageOffset, messageList
                            )

                        //File
                        val fileData = dataResult.result?.file
                        val fileCount = fileData?.count ?: 0
                        val fileTotal = fileData?.total ?: 0
                        val fileOffset = fileData?.offset ?: 0
                        val fileResults = fileData?.result ?: listOf()
                        val fileList = mutableListOf<M800MessageImpl>()

                        if (ownerId != null) {
                            // Every file result is wrapped as IM history, so a file hit is
                            // presented as the message that carries it.
                            fileResults.forEach {
                                fileList.add(
                                    M800MessageImpl(
                                        M800IMHistoryImpl(
                                            it
                                        ), ownerId
                                    )
                                )
                            }
                        }
                        val files =
                            LiveConnectWorkspaceSearchMessage(
                                fileCount,
                                fileTotal,
                                fileOffset, fileList
                            )

                        //Email
                        val emailData = dataResult.result?.email
                        val emailCount = emailData?.count ?: 0
                        val emailTotal = emailData?.total ?: 0
                        val emailOffset = emailData?.offset ?: 0
                        val emailResults = emailData?.result ?: listOf()

                        val emailList = mutableListOf<M800MessageImpl>()

                        if (ownerId != null) {
                            // Email results are wrapped as IM history too, in the same way as
                            // files, and share the LiveConnectWorkspaceSearchMessage wrapper type.
                            emailResults.forEach {
                                emailList.add(
                                    M800MessageImpl(
                                        M800IMHistoryImpl(
                                            it
                                        ), ownerId
                                    )
                                )
                            }
                        }
                        val emails = LiveConnectWorkspaceSearchMessage(
                            emailCount, emailTotal, emailOffset, emailList
                        )

                        // The constructor takes its arguments in a fixed order: chat rooms,
                        // contacts, messages, files, emails. Mixing up the three
                        // LiveConnectWorkspaceSearchMessage values here would still compile.
                        val result = LiveConnectWorkspaceSearchResult(
                            chatRooms, contacts, messages, files, emails
                        )

                        callback(result, null)
                        // Returning here stops the code from falling through to the INVALID_DATA
                        // error below, so a successful response gets exactly one callback from
                        // this method.
                        return
                    }

                    // Reached when the response or its result is null, including after a network
                    // failure. The throwable that came with the response is replaced, so the
                    // caller always sees INVALID_DATA instead.
                    apiThrowable = M800ApiErrorException(M800Error.INVALID_DATA)
                    callback(null, apiThrowable)
                }
            })
        }
    }

    /**
     * Gets the LiveConnect Retrofit service from the internal core. A null return makes the search
     * stop with INCORRECT_CONFIG before any request is sent.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (m800Sdk as M800InternalCore).getRetrofitService(
            LiveConnectApiService::class.java
        )
    }
}
