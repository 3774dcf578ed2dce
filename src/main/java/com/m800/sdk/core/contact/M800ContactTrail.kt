/*
 * Describes one recorded change to a contact: the changed fields, the contacts it affected, and
 * who made it and when.
 */
package com.m800.sdk.core.contact

import java.util.Date

interface M800ContactTrail {
    val descriptions: List<M800ContactTrailDescription>

    val effectContactList: List<M800TrailCustomerContact>

    val linkedContact: M800TrailCustomerContact?

    val mergedWith: String?

    val modifiedAt: Date?

    val modifiedBy: String

    val staffList: List<String>

    val type: String
}
