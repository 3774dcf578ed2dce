/*
 * Plain data holders describe contact sync payloads: a sync result wraps a list of contacts, and
 * each contact nests its addresses, emails, phones, social handles and a representative number.
 * Every nested class is marked with MSonConverterData, and every property is a mutable var with a
 * default, so an instance can be built empty and filled field by field. Nearly every default is
 * null, so readers must handle absent values.
 */
package com.m800.sdk.core.network.service.data

import com.m800.sdk.core.internal.contact.M800ContactProviderType
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import java.util.Date

/**
 * The abstract class with a private constructor can't be instantiated or extended from outside, so
 * it only groups the nested types.
 */
abstract class SyncContactData private constructor() {

    @MSonConverterData
    open class SyncContactListDataResult {
        var deviceName: String? = null
        var did: String? = null
        var nativeContact: List<NativeContact>? = null
        var provider: String? = null
    }

    @MSonConverterData
    class NativeContact {
        var addresses: List<AddressData>? = null
        var birthday: Date? = null
        var companyName: String? = null
        var customerType: String? = null
        var department: String? = null
        var description: String? = null
        var displayName: String? = null
        var emails: List<EmailData>? = null
        var firstName: String? = null
        var group: String? = null
        var icon: String? = null
        var id: String? = null
        var jobTitle: String? = null
        var language: String? = null
        var lastName: String? = null
        var level: String? = null
        var middleName: String? = null
        /**
         * Values are typed Any, so callers must check the runtime type before use.
         */
        var optional: Map<String, Any>? = null
        var phones: List<PhoneData>? = null
        var representativeNumber: RepresentiveNumberData? = null
        var socialContacts: List<SocialContactData>? = null
        var websiteUrls: List<String>? = null
        /**
         * This is the only NativeContact field not defaulting to null: a contact created without
         * setting provider reports the native provider value.
         */
        var provider: String? = M800ContactProviderType.NATIVE.value
    }

    @MSonConverterData
    class RepresentiveNumberData {
        var number: String? = null
        var realm: String? = null
    }

    /**
     * Verified is nullable but starts as false, so null appears only when set explicitly.
     */
    @MSonConverterData
    data class PhoneData(
        var type: String? = null,
        var phone: String? = null,
        var verified: Boolean? = false
    )

    @MSonConverterData
    data class EmailData(
        var type: String? = null,
        var email: String? = null,
        var verified: Boolean? = false
    )

    @MSonConverterData
    data class SocialContactData(
        var key: String? = null,
        var value: String? = null,
        var verified: Boolean? = false
    )

    @MSonConverterData
    data class AddressData(
        var street: String? = null,
        var city: String? = null,
        var state: String? = null,
        var zipcode: String? = null,
        var country: String? = null
    )

    /**
     * Audit data nests three levels: detail, then trails, then per-field descriptions; timestamps
     * here are Strings, unlike the Date birthday.
     */
    @MSonConverterData
    data class TrailDetailData(
        var createdAt: String? = null,
        var createdBy: String? = null,
        var trails: List<TrailData>? = null
    )

    @MSonConverterData
    data class TrailData(
        var modifiedBy: String? = null,
        var modifiedAt: String? = null,
        var descriptions: List<DescriptionData>? = null
    )

    @MSonConverterData
    data class DescriptionData(
        var fieldName: String? = null,
        var newValue: String? = null
    )

    @MSonConverterData
    data class DeviceName(
        var deviceName: String? = null
    )

    @MSonConverterData
    data class NativeContactsInfo(
        var canSync: Boolean? = null,
        var phonebookMap: Map<String, Any>? = null,
        var did: String? = null
    )
}
