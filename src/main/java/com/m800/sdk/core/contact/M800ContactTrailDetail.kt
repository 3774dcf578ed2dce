/*
 * Groups a contact's change trails with when, and by whom, the record was created.
 */
package com.m800.sdk.core.contact

import java.util.Date

interface M800ContactTrailDetail {
    val createdAt: Date?

    val createdBy: String

    val trails: List<M800ContactTrail>
}
