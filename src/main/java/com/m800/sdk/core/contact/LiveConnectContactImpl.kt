/*
 * Wraps an M800Contact record as the public LiveConnectContact, reading each contact property from
 * the wrapped data at access time instead of caching it. Plain fields pass straight through and
 * names are trimmed. Nested records are wrapped in new implementation objects on each read. Staff
 * fields such as role, bot type, time zone and status are pulled out of the untyped optional map
 * by string key. The setters cast the record to M800InternalContact and change it in place, so
 * later reads show the change, and parceling writes the service id before the record so CREATOR
 * can read them back in that order.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.contact.LiveConnectContactAddress
import com.m800.sdk.core.internal.contact.LiveConnectContactAddressImpl
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerLevel
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerType
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.contact.LiveConnectInternalContact
import com.m800.sdk.core.internal.contact.LiveConnectNote
import com.m800.sdk.core.internal.contact.LiveConnectNoteImpl
import com.m800.sdk.core.internal.contact.LiveConnectRepresentiveNumber
import com.m800.sdk.core.internal.contact.LiveConnectRepresentiveNumberImpl
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactImpl
import com.m800.sdk.core.internal.contact.M800ContactPresence
import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.internal.staff.LiveConnectPresence
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage

import java.util.Date

/**
 * Keys looked up in the contact's untyped optional map.
 */
private const val KEY_BOT_TYPE = "botType"

private const val KEY_SUPPORT_LANGUAGES = "supportedLanguages"

private const val KEY_ROLE = "role"

private const val KEY_DISPLAY_ROLE = "displayRole"

private const val KEY_DISPLAY_NAME = "displayName"

private const val KEY_TIMEZONE = "timezone"

private const val KEY_JOB_TITLE = "jobTitle"

private const val KEY_DESCRIPTION = "description"

private const val KEY_DESTINATION = "destinations"

private const val KEY_ID = "id"

private const val KEY_CREATED_AT = "createdAt"

private const val KEY_UPDATED_AT = "updatedAt"


internal class LiveConnectContactImpl(private val data: M800Contact, serviceId: String) : LiveConnectContact, LiveConnectInternalContact {

    /**
     * If no core is registered for the service id, construction fails with
     * LiveConnectApiErrorException (INVALID_DATA) rather than producing a contact.
     */
    private val m800Base: M800Base = M800BaseManager.getInstance(serviceId) ?: throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized")

    /**
     * The cast assumes the registered base is an M800InternalCore, and any other implementation
     * throws ClassCastException here. The context is held so that writeToParcel can recover the
     * service id.
     */
    private val m800Context: M800Context = (m800Base as M800InternalCore).m800Context

    /**
     * Each read maps the list again, so callers get new wrapper objects every time and identity
     * does not hold between two reads.
     */
    override val addresses: List<LiveConnectContactAddress> get() = data.addresses.map { LiveConnectContactAddressImpl(it) }

    override val birthday: Date? get() = data.birthday

    /**
     * Bot type comes from the optional map, and a missing or non-string value is passed to
     * fromValue as null.
     */
    override val botType: LiveConnectBotType?
        get() = LiveConnectBotType.fromValue(data.optional[KEY_BOT_TYPE] as? String)

    override val companyName: String? get() = data.company

    override val companyNames: List<String> get() = data.companyNames

    override val customerLevel: LiveConnectContactCustomerLevel? get() = LiveConnectContactCustomerLevel.fromValue(data.customerLevel)

    override val customerType: LiveConnectContactCustomerType? get() = LiveConnectContactCustomerType.fromValue(data.customerType)

    override val department: String? get() = data.department

    override val departments: List<String> get() = data.departments

    override val description: String? get() = data.description

    override val descriptions: List<String> get() = data.descriptions

    override val destination: LiveConnectDestination? get() = data.destination?.let { LiveConnectDestination.fromData(it) }

    /**
     * The singular name getters trim surrounding whitespace, but the plural name lists are
     * returned exactly as stored.
     */
    override val displayName: String get() = data.displayName.trim()

    override val displayNames: List<String> get() = data.displayNames

    /**
     * An absent or non-string display role yields an empty string, never null.
     */
    override val displayRole: String get() = data.optional[KEY_DISPLAY_ROLE] as? String ?: ""

    override val eId: String? get() = data.eId

    override val emails: List<LiveConnectContactVerifiableData> get() = data.emails.map { LiveConnectContactVerifiableData(it.type, it.value, it.verified) }

    override val firstName: String get() = data.firstName.trim()

    override val firstNames: List<String> get() = data.firstNames

    override val group: String? get() = data.group

    override val groups: List<String> get() = data.groups

    override val icon: String? get() = data.icon

    override val icons: List<String> get() = data.icons

    override val id: String? get() = data.id

    override val jobTitle: String? get() = data.jobTitle

    override val jobTitles: List<String> get() = data.jobTitles

    override val language: String? get() = data.language

    override val languages: List<String> get() = data.languages

    override val lastName: String get() = data.lastName.trim()

    override val lastNames: List<String> get() = data.lastNames

    override val latestNote: LiveConnectNote? get() = data.lastestNote?.let { LiveConnectNoteImpl(it) }

    override val linkedCustomerEid: String? get() = data.linkedCustomerEid

    override val locationDetail: InquiryData.LocationDetail? get() = data.locationDetail

    override val masterId: String? get() = data.masterId

    override val middleName: String get() = data.middleName.trim()

    override val middleNames: List<String> get() = data.middleNames

    override val optional: Map<String, Any?> get() = data.optional

    override val ownerId: String? get() = data.ownerId

    override val phones: List<LiveConnectContactVerifiableData> get() = data.phones.map { LiveConnectContactVerifiableData(it.type, it.value, it.verified) }

    /**
     * Bots always report ACTIVE whatever presence is stored, and role itself is parsed again from
     * optional on every access.
     */
    override val presence: LiveConnectPresence?
        get() = when (role) {
            LiveConnectRole.BOT -> LiveConnectPresence.ACTIVE
            else -> LiveConnectPresence.fromValue(data.presence.value)
        }

    override val provider: LiveConnectContactProviderType? get() = data.provider.let { LiveConnectContactProviderType.fromValue(it) }

    /**
     * A missing representative number becomes a wrapper with an empty number and a null realm, so
     * this getter never returns null.
     */
    override val representiveNumber: LiveConnectRepresentiveNumber get() = data.representiveNumber.let { LiveConnectRepresentiveNumberImpl(it?.number ?: "", it?.realm) }

    override val role: LiveConnectRole?
        get() = LiveConnectRole.fromValue(data.optional[KEY_ROLE] as? String)

    override val salesforceField: SalesforceField get() = data.salesforceField

    override val salesforceLinkage: List<SalesforceLinkage> get() = data.salesforceLinkage

    override val sharedWith: List<String> get() = data.sharedWith

    override val sipNumber: List<String> get() = data.sipNumbers

    override val sipTrunkNumber: List<String> get() = data.sipTrunkNumbers

    override val socialContacts: List<LiveConnectContactVerifiableData> get() = data.socialContacts.map { LiveConnectContactVerifiableData(it.type, it.value, it.verified) }

    override val source: LiveConnectContactSourceType? get() = data.source.let { LiveConnectContactSourceType.fromValue(it) }

    /**
     * Entries for which fromValue returns null are dropped by mapNotNull, so this list can be
     * shorter than data.sources.
     */
    override val sources: List<LiveConnectContactSourceType> get() = data.sources.mapNotNull {
        LiveConnectContactSourceType.fromValue(it)
    }

    /**
     * Bots are always ONLINE. For other roles the value is read from
     * optional["status"]["availability"], and the result is null if status is not a map or
     * availability is not a string. For example, {status: {availability: s}} gives fromValue(s).
     */
    override val staffAvailability: LiveConnectStaffAvailability?
        get() = when (role) {
            LiveConnectRole.BOT -> LiveConnectStaffAvailability.ONLINE
            else -> ((data.optional["status"] as? Map<*, *>)?.get("availability") as? String)
                ?.let { LiveConnectStaffAvailability.fromValue(it) }
        }

    /**
     * Unlike availability, account status has no bot override and reads
     * optional["status"]["account"] the same way.
     */
    override val staffStatus: LiveConnectStaffStatus?
        get() = ((data.optional["status"] as? Map<*, *>)?.get("account") as? String)
            ?.let { LiveConnectStaffStatus.fromValue(it) }

    /**
     * The map is built fresh on each access from optional["supportedLanguages"], which is expected
     * to map language codes to maps holding displayName and description. An entry is skipped if
     * its key is null, if fromValue does not recognize the code, or if its value is null. A
     * non-string key or a non-map value throws ClassCastException, because those casts are
     * unchecked.
     */
    override val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>
        get() {
            return mutableMapOf<LiveConnectLanguage, LiveConnectSupportedLanguage>().apply {
                val languages = data.optional[KEY_SUPPORT_LANGUAGES] as? Map<*, *>
                languages?.forEach { (key, value) ->
                    key?.let {
                        val language = LiveConnectLanguage.fromValue(it as String)
                        if (language != null) {
                            val languageValue = value as Map<*, *>?
                            languageValue?.let {
                                // A missing displayName becomes an empty string, while a missing
                                // description stays null.
                                val displayName = it["displayName"] as? String ?: ""
                                val description = it["description"] as? String
                                val languageData = StaffProfileData.LanguageSettingResult()
                                languageData.displayName = displayName
                                languageData.description = description
                                this[language] = LiveConnectSupportedLanguage(languageData)
                            }
                        }
                    }
                }
            }
        }

    override val timeZone: String
        get() = data.optional[KEY_TIMEZONE] as? String ?: ""

    override val trailDetail: LiveConnectContactTrailDetail?
        get() = data.trailDetail?.let { LiveConnectContactTrailDataImpl(it) }

    override val validationError: List<M800ValidationError> get() = data.validationError

    override val websiteUrls: List<String> get() = data.websiteUrls

    override val isConflict: Boolean? get() = data.isConflict

    override val isSalesForceSynced: Boolean get() = data.isSalesForceSynced

    override val isShowSuggestionCard: Boolean get() = data.isShowSuggestionCard

    /**
     * The setters require data to also be an M800InternalContact, or the cast throws
     * ClassCastException. They change the record in place, so the change shows through every
     * getter and to anyone else holding the same record.
     */
    override fun setFirstName(name: String) {
        (data as M800InternalContact).setFirstName(name)
    }

    override fun setLastName(name: String) {
        (data as M800InternalContact).setLastName(name)
    }

    override fun setRepresentiveNumber(number: String) {
        (data as M800InternalContact).setRepresentiveNumber(number)
    }

    /**
     * Converts between the two presence enums through their string value.
     */
    override fun setPresence(presence: LiveConnectPresence) {
        (data as M800InternalContact).presence = M800ContactPresence.fromValue(presence.value)
    }

    /**
     * Works on copies: optional and its status map are copied, updated and then written back as a
     * whole. If optional has no status map, nothing is written and the availability stays
     * unchanged. For example, {status: {account: a}} becomes {status: {account: a, availability:
     * v}}.
     */
    override fun setAvailability(availability: LiveConnectStaffAvailability) {
        val optional = data.optional.toMutableMap()
        val status = optional["status"] as? Map<*, *>
        if (status != null) {
            val mutableStatus = status.toMutableMap()
            mutableStatus["availability"] = availability.value
            optional["status"] = mutableStatus
            (data as M800InternalContact).optional = optional
        }
    }

    override fun describeContents(): Int = 0

    // The service id is written ahead of the contact so CREATOR can resolve the core instance
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // createFromParcel reads these same two items in the same order, so changing the order on
        // only one side misreads the parcel.
        dest?.writeString(m800Context.provision.serviceId)
        data.writeToParcel(dest, flags)
    }

    /**
     * The companion is named CREATOR so that the Parcelable machinery can find it as the class's
     * static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectContact> {
        override fun newArray(size: Int): Array<LiveConnectContact?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel?): LiveConnectContact {
            // A null parcel or a null service id string throws NullPointerException through !!.
            // Rebuilding the contact also requires the core for that id to be initialized in this
            // process, or the constructor throws.
            val serviceId = source?.readString()!!
            val data = M800ContactImpl.CREATOR.createFromParcel(source)
            return LiveConnectContactImpl(data, serviceId)
        }
    }
}
