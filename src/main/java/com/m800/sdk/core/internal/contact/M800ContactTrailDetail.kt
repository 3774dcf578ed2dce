/*
 * A contact's edit history: its trail entries plus the creation time and the creator.
 */
package com.m800.sdk.core.internal.contact

import java.util.Date

interface M800ContactTrailDetail {
    val trails: List<M800ContactTrail>

    val createdAt: Date?

    val createdBy: String

}
