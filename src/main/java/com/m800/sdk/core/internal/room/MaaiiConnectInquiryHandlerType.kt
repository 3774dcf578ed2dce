/*
 * Inquiry handler kinds. fromName matches the exact constant name, so "STAFF" gives STAFF while
 * "staff" gives null instead of throwing.
 */
package com.m800.sdk.core.internal.room

enum class MaaiiConnectInquiryHandlerType {
    STAFF,
    PHONE,
    TRUNK,
    CHATBOT,
    IVR;

    companion object {
        fun fromName(name: String): MaaiiConnectInquiryHandlerType? {
            return MaaiiConnectInquiryHandlerType.values().firstOrNull { handlerType ->
                handlerType.name == name
            }
        }
    }
}
