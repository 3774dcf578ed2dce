/*
 * Bundles one search response into five sections; message, file and email all reuse the message
 * page type.
 */
package com.m800.sdk.core.internal.search

data class LiveConnectWorkspaceSearchResult(
        var chatRoom: LiveConnectWorkspaceSearchChatRoom,
        var contact: LiveConnectWorkspaceSearchContact,
        var message: LiveConnectWorkspaceSearchMessage,
        var file: LiveConnectWorkspaceSearchMessage,
        var email: LiveConnectWorkspaceSearchMessage
    ) {
}
