/*
 * Models for a workspace search result, split into sections for contacts, messages, chat rooms,
 * files and email. Each section has the same count, offset and total fields around a result list;
 * only the list's element type differs.
 */
package com.m800.sdk.core.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData

sealed class WorkspaceSearchData {

    @MSonConverterData
    class GetSearchDataResult {
        var contact: SearchContactData? = null
        var message: SearchMessageData? = null
        var chatroom: SearchChatRoomData? = null
        var file: SearchFileData? = null
        /**
         * Email results reuse SearchFileData, so they arrive as HistoryData.HistoryIMResult
         * entries just as files do.
         */
        var email: SearchFileData? = null
    }

    class SearchContactData {
        var count: Int? = null
        var offset: Int? = null
        var result: List<@JvmSuppressWildcards ContactData.GetContactDataResult>? = null
        var total: Int? = null
    }

    class SearchMessageData {
        var count: Int? = null
        var offset: Int? = null
        var result: List<HistoryData.HistoryBaseResult>? = null
        var total: Int? = null
    }

    class SearchChatRoomData {
        var count: Int? = null
        var offset: Int? = null
        var result: List<LiveConnectRoomData.ConversationData>? = null
        var total: Int? = null
    }

    class SearchFileData {
        var count: Int? = null
        var offset: Int? = null
        var result: List<HistoryData.HistoryIMResult>? = null
        var total: Int? = null
    }

}
