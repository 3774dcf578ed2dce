package com.m800.sdk.core.internal.room.history

/**
 * Content type of an IM history entry, as the history API filters and reports it.
 */
enum class M800MessageContentType(val value: String) {
    TEXT("TEXT"),
    FILE("FILE"),
    EMAIL("EMAIL"),
    SMS("SMS");
}
