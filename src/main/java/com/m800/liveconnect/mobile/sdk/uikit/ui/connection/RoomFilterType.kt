package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

/**
 * The room list filters. value is the room type filter sent with a conversation query and kept in
 * the preferences; HIDED has none, since hidden rooms are queried by the hidden flag over all types.
 */
enum class RoomFilterType(val value: String?) {
    ALL("all"),
    INTERNAL("internal"),
    EXTERNAL("external"),
    SPACE("space"),
    THREAD("thread"),
    HIDED(null);

    companion object {
        /** Null when no filter has this value. */
        @JvmStatic
        fun fromValue(value: String?): RoomFilterType? = values().firstOrNull { it.value == value }
    }
}
