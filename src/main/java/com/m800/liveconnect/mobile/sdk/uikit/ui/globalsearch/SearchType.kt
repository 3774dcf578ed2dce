package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

/**
 * What a workspace search looks for; value is the key sent in the search request's types.
 */
enum class SearchType(val value: String) {
    ALL("all"),
    CHAT_ROOM("chatroom"),
    INTERNAL_ROOM("internal_chatroom"),
    EXTERNAL_ROOM("external_chatroom"),
    SPACE("space"),
    CONTACT("contact"),
    INTERNAL_CONTACT("internal_contact"),
    EXTERNAL_CONTACT("external_contact"),
    SALESFORCE_CONTACT("salesforce_contact"),
    MESSAGE("message"),
    SHARED_FILE("file"),
    EMAIL("email"),
    UNKNOWN("unknown")
}
