package com.m800.sdk.core.conversation

/**
 * Represents the camera title informaiton
 */
interface M800CameraTitleInfo {
    /**
     * Same shape as LiveConnectCameraTitleInfo, kept as a separate type.
     */
    val eId: String
    val cameraTitleId: Int
}
