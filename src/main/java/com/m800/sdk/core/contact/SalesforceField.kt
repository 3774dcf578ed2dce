/*
 * Read-only view of a contact's extra CRM fields that can travel through a Parcel; the id-like
 * properties are nullable, while the other text properties are non-null.
 */
package com.m800.sdk.core.contact

import android.os.Parcelable

interface SalesforceField : Parcelable {
    val salutation: String
    val otherStreet: String
    val otherCity: String
    val otherState: String
    val otherPostalCode: String
    val otherCountry: String
    val assistantName: String
    val assistantPhone: String
    val photoUrl: String
    val accountId: String?
    val id: String?
    val accountName: String
    val leadSource: String
    val reportsToId: String?
    val reportsToName: String
    val fax: String
    val ownerId: String?
    val customField: Map<String, Any>?
}
