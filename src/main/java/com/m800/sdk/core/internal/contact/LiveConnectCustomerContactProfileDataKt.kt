/*
 * Converts a LiveConnectCustomerContactProfileData into the network-layer ContactData shapes,
 * either a bare GetContactDataResult or a LinkContactData that wraps the same contact plus a
 * linkedId. Both builders copy the profile's fields one by one into a fresh object inside apply
 * blocks, so changing the field set means editing both. Nested lists are rebuilt element by
 * element, enum-typed fields are reduced to their value, and provider is fixed to the CUSTOMER
 * type. A plain top-level wrapper exposes the first builder under its own JVM name.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.network.service.data.ContactData

/**
 * A null list on the profile stays null and an empty list becomes an empty list, because each copy
 * uses ?.map; each entry is copied into a new EmailData, PhoneData, SocialContactData or
 * AddressData object.
 */
internal fun LiveConnectCustomerContactProfileData.makeCustomerContactData(): ContactData.GetContactDataResult {
    val data = ContactData.GetContactDataResult().apply {
        eId = eid
        // The this@ label is required here, since an unlabeled firstName inside apply would
        // resolve to the result's own property and copy it onto itself.
        firstName = this@makeCustomerContactData.firstName
        lastName = this@makeCustomerContactData.lastName
        emails = this@makeCustomerContactData.emails?.map { verifableField ->
            ContactData.EmailData(verifableField.type, verifableField.value, verifableField.verified)
        }
        phones = this@makeCustomerContactData.phones?.map { verifableField ->
            ContactData.PhoneData(verifableField.type, verifableField.value, verifableField.verified)
        }
        companyName = this@makeCustomerContactData.companyName
        jobTitle = this@makeCustomerContactData.jobTitle
        socialContacts = this@makeCustomerContactData.socialContacts?.map { verifableField ->
            ContactData.SocialContactData(verifableField.type, verifableField.value, verifableField.verified)
        }
        birthday = this@makeCustomerContactData.birthday
        addresses = this@makeCustomerContactData.addresses?.map { addressData ->
            ContactData.AddressData(
                addressData.street,
                addressData.city,
                addressData.state,
                addressData.zipcode,
                addressData.country
            )
        }
        language = this@makeCustomerContactData.language
        department = this@makeCustomerContactData.department
        ownerId = this@makeCustomerContactData.ownerId
        sharedWith = this@makeCustomerContactData.sharedWith
        group = this@makeCustomerContactData.group
        // Both customerType and customerLevel are stored as their value, and a null source field
        // gives a null result.
        customerType = this@makeCustomerContactData.customerType?.value
        level = this@makeCustomerContactData.customerLevel?.value
        // Set from the CUSTOMER constant on every call, whatever the profile holds.
        provider = LiveConnectContactProviderType.CUSTOMER.value
        source = this@makeCustomerContactData.source?.value
        note = this@makeCustomerContactData.note
        icon = this@makeCustomerContactData.icon
        masterId = this@makeCustomerContactData.masterId
        sourceEid = this@makeCustomerContactData.sourceEid
        // MergedFieldsData takes its arguments by position, so this order has to match its
        // constructor's parameter order.
        mergedFields = ContactData.MergedFieldsData(
            firstNames,
            lastNames,
            middleNames,
            displayNames,
            icons,
            descriptions,
            jobTitles,
            companyNames,
            departments,
            languages,
            groups,
            sources?.mapNotNull { it?.value }
        )
        // The profile's sfFieldData is stored under the name salesforceFieldData.
        salesforceFieldData = this@makeCustomerContactData.sfFieldData
        // autoSync is copied from the profile here and in makeLinkContactData.
        autoSync = this@makeCustomerContactData.autoSync
        customField = this@makeCustomerContactData.customField
        labelIds = this@makeCustomerContactData.labelIds
    }

    return data
}

/**
 * Gives the contact built below plus the profile's linkedId, so link callers get the same field
 * mapping as makeCustomerContactData.
 */
internal fun LiveConnectCustomerContactProfileData.makeLinkContactData(): ContactData.LinkContactData {
    val data = ContactData.LinkContactData().apply {
        // This block repeats makeCustomerContactData field for field.
        contact = ContactData.GetContactDataResult().apply {
            eId = eid
            firstName = this@makeLinkContactData.firstName
            lastName = this@makeLinkContactData.lastName
            emails = this@makeLinkContactData.emails?.map { verifableField ->
                ContactData.EmailData(verifableField.type, verifableField.value, verifableField.verified)
            }
            phones = this@makeLinkContactData.phones?.map { verifableField ->
                ContactData.PhoneData(verifableField.type, verifableField.value, verifableField.verified)
            }
            companyName = this@makeLinkContactData.companyName
            jobTitle = this@makeLinkContactData.jobTitle
            socialContacts = this@makeLinkContactData.socialContacts?.map { verifableField ->
                ContactData.SocialContactData(verifableField.type, verifableField.value, verifableField.verified)
            }
            birthday = this@makeLinkContactData.birthday
            addresses = this@makeLinkContactData.addresses?.map { addressData ->
                ContactData.AddressData(
                    addressData.street,
                    addressData.city,
                    addressData.state,
                    addressData.zipcode,
                    addressData.country
                )
            }
            language = this@makeLinkContactData.language
            department = this@makeLinkContactData.department
            ownerId = this@makeLinkContactData.ownerId
            sharedWith = this@makeLinkContactData.sharedWith
            group = this@makeLinkContactData.group
            customerType = this@makeLinkContactData.customerType?.value
            level = this@makeLinkContactData.customerLevel?.value
            // Here too the provider is fixed to CUSTOMER and does not come from the profile.
            provider = LiveConnectContactProviderType.CUSTOMER.value
            source = this@makeLinkContactData.source?.value
            note = this@makeLinkContactData.note
            icon = this@makeLinkContactData.icon
            masterId = this@makeLinkContactData.masterId
            sourceEid = this@makeLinkContactData.sourceEid
            mergedFields = ContactData.MergedFieldsData(
                firstNames,
                lastNames,
                middleNames,
                displayNames,
                icons,
                descriptions,
                jobTitles,
                companyNames,
                departments,
                languages,
                groups,
                sources?.mapNotNull { source -> source?.value }
            )
            salesforceFieldData = this@makeLinkContactData.sfFieldData
            autoSync = this@makeLinkContactData.autoSync
            customField = this@makeLinkContactData.customField
            labelIds = this@makeLinkContactData.labelIds
        }
        // Assigned on the outer LinkContactData, not on the nested contact, because it sits
        // outside the inner apply block.
        linkedId = this@makeLinkContactData.linkedId
    }
    return data
}

/**
 * The same builder as makeCustomerContactData(), called with the profile as argument.
 */
@JvmName("makeCustomerContactDataOf")
internal fun makeCustomerContactData(data: LiveConnectCustomerContactProfileData): ContactData.GetContactDataResult =
    data.makeCustomerContactData()
