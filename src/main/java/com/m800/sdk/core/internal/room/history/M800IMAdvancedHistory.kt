package com.m800.sdk.core.internal.room.history

/**
 * Advanced message content. It can nest through advancedList, so walking it should expect
 * recursion.
 */
interface M800IMAdvancedHistory {
    /**
     * Advanced message type value.
     */
    val type: Int

    /**
     * Advanced message title.
     */
    val title: String?

    /**
     * Advanced message text.
     */
    val text: String?

    /**
     * The footer description text.
     */
    val footer: String?

    /**
     * The file url.
     */
    val fileUrl: String?

    /**
     * The nested advanced items in message.
     */
    val advancedList: List<M800IMAdvancedHistory>?

    /**
     * The action info.
     */
    val action: M800IMAdvancedActionHistory?


    /**
     * The ACL info
     */
    val acl: M800IMAclHistory?

}
