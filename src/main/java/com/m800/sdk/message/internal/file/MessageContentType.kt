package com.m800.sdk.message.internal.file

/**
 * Defines the type of contents within a message.
 */
enum class MessageContentType {

    /**
     * Invalid content type.
     */
    TYPE_INVALID,

    /**
     * Text content.
     */
    TYPE_TEXT,

    /**
     * File content.
     */
    TYPE_FILE
}
