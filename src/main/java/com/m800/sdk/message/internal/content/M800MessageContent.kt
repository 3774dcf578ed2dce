package com.m800.sdk.message.internal.content

/**
 * Base of the contents that can be sent as a new message: the room it goes to, the inquiry it
 * belongs to, if any, and whether it is a private message.
 */
abstract class M800MessageContent {
    abstract var roomID: String
    abstract var inquiryID: String?
    abstract var isPrivate: Boolean
}
