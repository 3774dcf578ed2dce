/*
 * Holds one customer contact profile as a plain mutable record with no logic of its own. Every
 * property is nullable and defaults to null, so an instance can be built with no arguments and
 * filled in piece by piece; a missing value reads as null.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.LiveConnectContactSourceType
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.internal.network.service.data.ContactData
import java.util.Date

/**
 * As a data class, its equals, hashCode, toString and copy use every listed property. Since they
 * are vars, changing one after using an instance as a HashMap key or HashSet member changes its
 * hash and can make it unfindable. copy is shallow, so the lists and the customField map are
 * shared between copies. Singular and plural pairs such as firstName and firstNames are separate
 * properties, and nothing here keeps them consistent.
 */
data class LiveConnectCustomerContactProfileData(
        var eid: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var emails: List<M800ContactVerifiableData>? = null,
        var phones: List<M800ContactVerifiableData>? = null,
        var companyName: String? = null,
        var jobTitle: String? = null,
        var socialContacts: List<M800ContactVerifiableData>? = null,
        var birthday: Date? = null,
        var addresses: List<M800ContactAddress>? = null,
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
        var sourceEid: String? = null,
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
        var autoSync: Boolean? = null,
        var customField: Map<String, Any>? = null,
        var labelIds: List<String>? = null
)
