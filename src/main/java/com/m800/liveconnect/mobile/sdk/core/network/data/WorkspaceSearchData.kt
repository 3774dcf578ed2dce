/*
 * Holds workspace search results: GetSearchDataResult has one nullable slot for each of four
 * categories. Each slot carries count, offset, total and a result list typed by a class from
 * another data group.
 */
package com.m800.liveconnect.mobile.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.service.data.HistoryData

internal sealed class WorkspaceSearchData {
    @MSonConverterData
    class GetSearchDataResult {
        var chatroom: SearchChatRoomData? = null
        var contact: SearchContactData? = null
        var file: SearchFileData? = null
        var message: SearchMessageData? = null
    }

    /**
     * The four Search classes share the same count, offset and total fields and differ only in the
     * element type of result.
     */
    class SearchChatRoomData {
        var count: Int? = null
        var offset: Int? = null
        var total: Int? = null
        var result: List<LiveConnectRoomData.ConversationData>? = null
    }

    class SearchContactData {
        var count: Int? = null
        var offset: Int? = null
        var total: Int? = null
        var result: List<ContactDetailData.DetailDataResult>? = null
    }

    class SearchMessageData {
        var count: Int? = null
        var offset: Int? = null
        var total: Int? = null
        var result: List<HistoryData.HistoryBaseResult>? = null
    }

    class SearchFileData {
        var count: Int? = null
        var offset: Int? = null
        var total: Int? = null
        /**
         * Files use HistoryData's IM result type, while messages use its base result type.
         */
        var result: List<HistoryData.HistoryIMResult>? = null
    }
}
