package com.m800.sdk.core.internal.logger

/**
 * value is the text used as the sub-tag and is independent of the constant name. Renaming a
 * constant leaves the logged string unchanged.
 */
enum class M800SubTag(val value:String) {
    // Cross Region File
    CROSS_REGION_FILE_V2("CrossRegionFileV2"),
    /**
     * V2 and V3 are separate values, so logs from each version stay distinguishable.
     */
    CROSS_REGION_FILE_V3("CrossRegionFileV3"),

    // Send text message
    SEND_TEXT_MESSAGE("SendTextMessage"),

    // Send file message
    SEND_FILE_MESSAGE("SendFileMessage"),

    // Receive message
    RECEIVE_MESSAGE("ReceiveMessage"),

    // Push notification
    PUSH_NOTIFICATION("PushNotification")
}
