package com.m800.sdk.core.contact

import java.util.Date

/**
 * Contact edited detail
 */
interface LiveConnectContactTrailDetail {
    /**
     * Audit entry created date
     */
    val createdAt: Date

    /**
     * Audit entry created eId
     */
    val createdBy: String

    /**
     * Contact trail list
     */
    val trails: List<LiveConnectContactTrail>
}
