/*
 * Implements search by handing keyword recommendations to the wrapped SDK's search manager and
 * sending workspace searches to a REST service obtained from the core. A workspace response is
 * split into four sections (rooms, contacts, messages and files), and each is converted into core
 * model objects and wrapped with its count, total and offset, which default to zero. Room and
 * contact conversion use the room manager and the serviceId argument. Messages and files also need
 * the current user's id from the authentication manager.
 */
package com.m800.liveconnect.mobile.sdk.core.search

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactImpl
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800MessageFacade
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessageImpl
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.WorkspaceSearchData
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.contact.M800Contact
import com.m800.sdk.core.contact.M800ContactImpl
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.message.internal.content.M800MessageImpl

class LiveConnectSearchManagerImpl(
    private val liveConnectCore: LiveConnectCore,
    private val m800Sdk: M800Base
) : LiveConnectSearchManager {

    /**
     * The cast requires the core to also be a LiveConnectInternalCore, or it throws
     * ClassCastException. A null return means no service is available, and the workspace search
     * handles that case.
     */
    private fun getLiveConnectService(): LiveConnectApiService? {
        return (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }

    override fun getRecommendationSearchKeywords(
        key: String?,
        recentLimit: Int,
        suggestionLimit: Int,
        callback: (result: List<LiveConnectSearchRecommendation>?, error: Throwable?) -> Unit
    ) {

        // Entries with a null or empty searchKeyword are dropped, and a null type becomes ""
        // before lookup. For example, keywords "a", "" and null give one recommendation. The
        // callback always gets a list, which is empty when the result is null, together with the
        // throwable as received, so a caller can get an empty list and an error at once.
        m800Sdk.searchManager.getRecommendationSearchKeywords(key = key,
            recentLimit = recentLimit,
            suggestionLimit = suggestionLimit,
            callback = { result, throwable ->
                val data = mutableListOf<LiveConnectSearchRecommendation>()
                result?.filter { it.searchKeyword.isNullOrEmpty().not() }?.also {

                    it.forEach { it1 ->
                        data.add(
                            LiveConnectSearchRecommendation(
                                title = it1.searchKeyword ?: "",
                                type = LiveConnectSearchRecommendationType.fromValue(
                                    it1.type ?: ""
                                )
                            )
                        )
                    }

                }
                callback.invoke(data, throwable)
            }
        )

    }

    override fun getWorkspaceSearchResult(
        serviceId: String,
        types: String,
        key: String,
        startTime: String?,
        limit: Int,
        offset: Int?,
        isNewKey: Boolean?,
        excludedRoomTypes: Set<LiveConnectRoomType>?,
        callback: (LiveConnectWorkspaceSearchResult?, Throwable?) -> Unit
    ) {
        val liveConnectService = getLiveConnectService()
        // Without a service, the callback fails at once with INCORRECT_CONFIG and no request is
        // sent.
        if (liveConnectService == null) {
            callback.invoke(
                null,
                LiveConnectApiErrorException(LiveConnectError.INCORRECT_CONFIG, "No active service")
            )
        } else {
            // Only OFFNET and VISITOR_OFFNET affect the request, and either one maps to the single
            // value "pstnroom". A null set, or a set without those two types, sends null, which
            // excludes nothing.
            val excludedRoomType =
                if (excludedRoomTypes != null && (excludedRoomTypes.contains(
                        LiveConnectRoomType.OFFNET
                    ) || excludedRoomTypes.contains(LiveConnectRoomType.VISITOR_OFFNET))
                ) "pstnroom" else null

            // serviceId is not part of the request; it is used only when converting rooms and
            // contacts locally.
            liveConnectService.getWorkSpaceSearchResult(
                type = types,
                key = key,
                startTime = startTime,
                limit = limit,
                offset = offset,
                isNewKey = isNewKey,
                excludedRoomType = excludedRoomType
            ).enqueue(object :
                ApiResponseCallback<ApiResponse<WorkspaceSearchData.GetSearchDataResult>>() {
                override fun onApiResponseResult(
                    dataResult: ApiResponse<WorkspaceSearchData.GetSearchDataResult>?,
                    throwable: Throwable?
                ) {
                    // These are declared outside the let block so the callback below can read
                    // them. Because the result was checked for null first, the block always runs
                    // and sets all four.
                    var liveConnectRoom: LiveConnectWorkspaceSearchChatRoom? = null
                    var liveConnectContact: LiveConnectWorkspaceSearchContact? = null
                    var liveConnectMessage: LiveConnectWorkspaceSearchMessage? = null
                    var liveConnectFile: LiveConnectWorkspaceSearchMessage? = null
                    // A null response or missing result is reported as INVALID_DATA and any
                    // network throwable is not passed on. When a result is present, the callback
                    // reports success with a null error even if a throwable arrived.
                    if (dataResult?.result != null) {
                        dataResult.result?.let {
                            //Rooms
                            val result = it.chatroom?.result ?: mutableListOf()
                            // Rooms without an id are removed before the room manager builds room
                            // objects from the rest.
                            val roomFiltered = result.filter {
                                it.id != null
                            }

                            // The room manager builds rooms for the given serviceId; a null return
                            // becomes an empty list below.
                            val rooms: List<LiveConnectRoom>? =
                                liveConnectCore.roomManager.generateRoomList(
                                    serviceId,
                                    roomFiltered
                                )
                            liveConnectRoom = LiveConnectWorkspaceSearchChatRoom(
                                count = it.chatroom?.count ?: 0,
                                total = it.chatroom?.total ?: 0,
                                offset = it.chatroom?.offset ?: 0,
                                list = rooms ?: mutableListOf()
                            )
                            //Contacts
                            val resutl2 =
                                it.contact?.result?.map { M800ContactImpl(it) as M800Contact }
                            // Each contact is wrapped with serviceId as its current active
                            // service, so contacts from one search all share that service.
                            val contacts = resutl2?.map {
                                LiveConnectContactImpl(
                                    m800Contact = it,
                                    currentActiveServiceId = serviceId
                                )
                            }
                            liveConnectContact = LiveConnectWorkspaceSearchContact(
                                count = it.contact?.count ?: 0,
                                total = it.contact?.total ?: 0,
                                offset = it.contact?.offset ?: 0,
                                list = contacts ?: mutableListOf()
                            )

                            // Message
                            val currentUserId =
                                liveConnectCore.authenticationManager.getCurrentUser()?.eId

                            // Messages are built only when the current user has an eId. Otherwise
                            // the list is empty while count, total and offset still come from the
                            // response, so a total of 12 can appear with no items.
                            val messages = if (currentUserId != null) it.message?.result?.map { item ->
                                if (item is HistoryData.HistoryCallResult) {
                                    LiveConnectMessageImpl(M800MessageFacade(
                                        M800MessageImpl(
                                            M800CallHistoryImpl(
                                                item
                                            ), currentUserId
                                        )
                                    ))
                                } else if (item is HistoryData.HistoryIMResult) {

                                    LiveConnectMessageImpl(M800MessageFacade(
                                        M800MessageImpl(
                                            M800IMHistoryImpl(
                                                item
                                            ), currentUserId
                                        )
                                    ))
                                } else if (item is HistoryData.HistorySystemResult) {
                                    // System history entries are built without the current user's
                                    // id, unlike the call, IM and SMS branches.
                                    LiveConnectMessageImpl(M800MessageFacade(
                                        M800MessageImpl(M800SystemHistoryImpl(item))
                                    ))
                                } else if (item is HistoryData.HistorySmsResult) {
                                    LiveConnectMessageImpl(M800MessageFacade(
                                        M800MessageImpl(
                                            M800SmsHistoryImpl(item),
                                            currentUserId
                                        )
                                    ))
                                } else {
                                    // A history subtype not matched above yields null, and
                                    // mapNotNull removes it, so the list can be shorter than the
                                    // response's count.
                                    null
                                }

                            }?.mapNotNull { it } else null

                            // The cast only changes the static type; every non-null element built
                            // above is a LiveConnectMessageImpl.
                            liveConnectMessage = LiveConnectWorkspaceSearchMessage(
                                count = it.message?.count ?: 0,
                                total = it.message?.total ?: 0,
                                offset = it.message?.offset ?: 0,
                                list = (messages ?: mutableListOf()) as List<LiveConnectMessageImpl>
                            )

                            // File
                            val files = if (currentUserId != null) it.file?.result?.map { item ->
                                // M800IMHistory
                                LiveConnectMessageImpl(
                                    M800MessageFacade(
                                        M800MessageImpl(
                                            M800IMHistoryImpl(
                                                item
                                            ),
                                            accountId = currentUserId
                                        )
                                    )
                                )
                            } else null

                            // Every file entry is built as IM history with the current user's id,
                            // so files are also empty when no user is signed in, while count,
                            // total and offset still come from the response.
                            liveConnectFile = LiveConnectWorkspaceSearchMessage(
                                count = it.file?.count ?: 0,
                                total = it.file?.total ?: 0,
                                offset = it.file?.offset ?: 0,
                                list = (files ?: mutableListOf()) as List<LiveConnectMessageImpl>
                            )

                        }


                        // Success reports all four sections, each holding at worst an empty list
                        // and zero counts.
                        callback.invoke(
                            LiveConnectWorkspaceSearchResult(
                                room = liveConnectRoom,
                                contact = liveConnectContact,
                                message = liveConnectMessage,
                                file = liveConnectFile
                            ),
                            null
                        )
                    } else {
                        callback.invoke(
                            null,
                            LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA)
                        )
                    }

                }

            })

        }
    }
}
