/*
 * Parcelable view of a contact's CRM link: ids, plus sync and conflict flags.
 */
package com.m800.sdk.core.contact

import android.os.Parcelable

interface SalesforceLinkage : Parcelable {
    val id: String?
    val synced: Boolean
    val crmId: String?
    val ownerId: String?
    val conflict: Boolean
}
