/*
 * Read-only view of an agent's custom-data record with its service, eid and timestamps.
 */
package com.m800.sdk.core.internal.staff

import java.util.Date

interface CinnoxAgentCustomDataResponse {
    val serviceId: String
    val eid: String
    val customData: CinnoxAgentCustomData?
    val createdAt: Date
    val updatedAt: Date
}
