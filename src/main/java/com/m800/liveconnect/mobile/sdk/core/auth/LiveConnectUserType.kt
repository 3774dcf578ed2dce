package com.m800.liveconnect.mobile.sdk.core.auth

/**
 * The type of the user.
 *
 * [VISITOR]: A guest user, for example, a visitor who connects to live support app on the internet.
 * [STAFF]: A staff user, for example, a agent who chats online with visitors.
 */
enum class LiveConnectUserType {
    /**
     * Order follows declaration; add new types at the end if ordinals are stored.
     */
    VISITOR,
    STAFF
}
