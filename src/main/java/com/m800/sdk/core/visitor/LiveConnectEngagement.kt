package com.m800.sdk.core.visitor

import java.util.Date

/**
 * Data class that represents a Visitor's Profile Engagement information.</p>
 */
interface LiveConnectEngagement {
    /**
     * Unique identifier of Engagement
     */
    val engagementId: String
    /**
     * Type of engagement
     */
    val type: LiveConnectEnagementType
    /**
     * Engagement last update time
     */
    val updateTime: Date
    /**
     * Engagement CLI
     */
    val cli: String
    /**
     * Engagement contact ID
     */
    val contactId: String
    /**
     * Caller of the engagement: EID
     */
    val callerEid: String
    /**
     * Callee of the engagement: PSTN
     */
    val calleePstn: String
    /**
     * Callee of the engagement: EID
     */
    val calleeEid: String
    /**
     * Room Id where participant joined
     */
    val roomId: String
    /**
     * Engagement call duration in minutes
     */
    val callDurationMin: Int
    val staffEID: String
    val sender: String
    val recipient: String
}
