/*
 * Holds one customer contact profile as a plain value object with no behaviour of its own. Several
 * attributes appear twice, once as a single value such as firstName and once as a list such as
 * firstNames, and the two are stored independently. Salesforce-specific data is carried as a
 * ContactData.SalesforceFieldData.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.network.service.data.ContactData
import java.util.Date

/**
 * Every property is a nullable var that defaults to null, so callers can build a profile from any
 * subset of named arguments. As a data class, equals, hashCode and copy cover all properties.
 * Mutating an instance after placing it in a hash-based collection therefore changes its hash.
 */
data class LiveConnectCustomerContactProfileData(
    var eid: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var emails: List<LiveConnectContactVerifiableData>? = null,
    var phones: List<LiveConnectContactVerifiableData>? = null,
    var companyName: String? = null,
    var jobTitle: String? = null,
    var socialContacts: List<LiveConnectContactVerifiableData>? = null,
    var birthday: Date? = null,
    var addresses: List<LiveConnectContactAddress>? = null,
    var language: String? = null,
    var department: String? = null,
    var ownerId: String? = null,
    var sharedWith: List<String>? = null,
    var group: String? = null,
    var customerType: LiveConnectContactCustomerType? = null,
    var customerLevel: LiveConnectContactCustomerLevel? = null,
    var source: LiveConnectContactSourceType? = null,
    var note: String? = null,
    var icon: String? = null,
    var masterId: String? = null,
    var sourceEid: String? = null, // source contact EID
    var firstNames: List<String>? = null,
    var lastNames: List<String>? = null,
    var middleNames: List<String>? = null,
    var displayNames: List<String>? = null,
    var icons: List<String>? = null,
    var descriptions: List<String>? = null,
    var jobTitles: List<String>? = null,
    var companyNames: List<String>? = null,
    var departments: List<String>? = null,
    var languages: List<String>? = null,
    var groups: List<String>? = null,
    var sources: List<LiveConnectContactSourceType>? = null,
    var provider: LiveConnectContactProviderType? = null,
    var sfFieldData: ContactData.SalesforceFieldData? = null,
    var linkedId: String? = null,
    var autoSync: Boolean? = null
)
