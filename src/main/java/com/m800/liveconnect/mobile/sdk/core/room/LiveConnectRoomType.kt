package com.m800.liveconnect.mobile.sdk.core.room

/**
 * Defines LiveConnect room type.
 *
 *
 * @param value Value for server protocol.
 */
enum class LiveConnectRoomType(val value: Int) {
    /**
     * 1 on 1 chat session.
     */
    DIRECT(0),

    /**
     * Group chat of two or more participants.
     */
    GROUP(1),

    /**
     * 1 on 1 consumer-to-business inquiry chat session.
     */
    INQUIRY(1001),

    /**
     * Omni inquiry room of two or more participants. Contact can only talk to one agent.
     * Each agent can talk with a contact without others in a conversation.
     */
    OMNI_INQUIRY(1002),

    /**
     * 1 on 1 chat session with offnet user(PSTN).
     */
    OFFNET(2001),

    /**
     * 1 on 1 chat session with visitor offnet user(PSTN).
     */
    VISITOR_OFFNET(2002),

    /**
     * Conference group chat.
     */
    CONFERENCE(996);

    /**
     * Resolves a server protocol value to its room type, so callers can pass the raw nullable
     * field straight through.
     */
    companion object {
        fun getByValue(value: Int?): LiveConnectRoomType? {
            // A null or unrecognised value matches no entry and yields null rather than throwing,
            // so new server types don't crash parsing.
            return values().firstOrNull { it.value == value }
        }
    }
}
