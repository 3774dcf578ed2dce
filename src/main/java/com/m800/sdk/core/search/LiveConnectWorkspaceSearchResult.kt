/*
 * Holds one workspace search's results by category; files and emails reuse the message result
 * type.
 */
package com.m800.sdk.core.search

data class LiveConnectWorkspaceSearchResult(
        var chatRoom: LiveConnectWorkspaceSearchChatRoom,
        var contact: LiveConnectWorkspaceSearchContact,
        var message: LiveConnectWorkspaceSearchMessage,
        var file: LiveConnectWorkspaceSearchMessage,
        var email: LiveConnectWorkspaceSearchMessage)
