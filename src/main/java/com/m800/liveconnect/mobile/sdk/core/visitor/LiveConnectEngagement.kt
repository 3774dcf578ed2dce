/*
 * Read-only view of one engagement record: ids, parties, type, duration, time and cli.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import java.util.Date

interface LiveConnectEngagement {
    val engagementId: String
    val contactId: String
    val roomId: String
    val callerEid: String
    val calleeEid: String
    val calleePstn: String
    val type: LiveConnectEnagementType
    val callDurationMin: Int
    val updateTime: Date
    val cli: String
}
