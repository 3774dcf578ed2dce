/*
 * Groups one workspace search's results into four categories, each carrying its own count, total
 * and offset; files reuse the message result type for attachments.
 */
package com.m800.liveconnect.mobile.sdk.core.search

data class LiveConnectWorkspaceSearchResult(

        /** [LiveConnectWorkspaceSearchChatRoom] */
        var chatRoom: LiveConnectWorkspaceSearchChatRoom,

        /** [LiveConnectWorkspaceSearchContact] */
        var contact: LiveConnectWorkspaceSearchContact,

        /** [LiveConnectWorkspaceSearchMessage] */
        var message: LiveConnectWorkspaceSearchMessage,

        /** [LiveConnectWorkspaceSearchMessage] for attachment file */
        var file: LiveConnectWorkspaceSearchMessage
)
