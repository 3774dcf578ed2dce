/*
 * Lists IM content kinds whose strings equal their constant names. fromValue takes a non-null
 * String and returns the exact match.
 */
package com.m800.sdk.core.room.history

internal enum class M800IMContentType(
        val value: String
) {

    /**
     * INVALID is an ordinary entry, so fromValue("INVALID") returns it, while an unlisted or
     * lower-case string returns null, not INVALID.
     */
    INVALID("INVALID"),
    TEXT("TEXT"),
    R_ACK("R_ACK"),
    D_ACK("D_ACK"),
    UPDATE("UPDATE"),
    DELETE("DELETE"),
    LOGOUT("LOGOUT"),
    CONTROL("CONTROL"),
    RESPONSE("RESPONSE"),
    FLEX("FLEX"),
    REPLY("REPLY"),
    FILE("FILE"),
    IMAGE("IMAGE"),
    VIDEO("VIDEO"),
    AUDIO("AUDIO");

    internal companion object {
        fun fromValue(value: String): M800IMContentType? {
            return values().find({ it.value == value })
        }
    }

}
