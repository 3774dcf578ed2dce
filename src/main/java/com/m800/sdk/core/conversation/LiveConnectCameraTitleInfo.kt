package com.m800.sdk.core.conversation

/**
 * Represents the camera title informaiton
 */
public interface LiveConnectCameraTitleInfo {
    /**
     * Identifies one participant by eId and the camera tile slot assigned to them.
     */
    public val eId: String
    public val cameraTitleId: Int
}
