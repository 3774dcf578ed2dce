package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.M800TrailCustomerContact
import java.util.Date

/**
 * Trail data from the server may omit any field: single values are then null, lists come back
 * empty and the modifier an empty string.
 */
interface M800ContactTrail {
    val linkedContact: M800TrailCustomerContact?

    val modifiedAt: Date?

    val modifiedBy: String

    val type: LiveConnectContactEditType?

    val mergedWith: String?

    val staffList: List<String>

    val effectContactList: List<M800TrailCustomerContact>

    val descriptions: List<M800ContactTrailDescription>

}
