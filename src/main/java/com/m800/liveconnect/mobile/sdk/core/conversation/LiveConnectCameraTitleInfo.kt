/*
 * Pairs an entity eId with an integer cameraTitleId, read-only.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

interface LiveConnectCameraTitleInfo {
    val eId: String
    val cameraTitleId: Int
}
