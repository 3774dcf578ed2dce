/*
 * Exposes a ContactData.GetContactDataResult record as an M800Contact, reading through to the
 * record on every property access, so nothing is cached and record changes show up at once. Absent
 * strings and lists fall back to empty values, while enum-like fields are looked up from their
 * stored strings. Staff state such as presence, availability, busy reason, role, bot type,
 * timezone and supported languages lives in the untyped optional map, mostly in a nested status
 * map. The setters mutate the record; setPresence and setAvailability edit copies of the optional
 * map and then swap them in. Parcelling writes and reads only the record.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.M800Destination
import com.m800.sdk.core.contact.M800DestinationImpl
import com.m800.sdk.core.contact.M800NoteImpl
import com.m800.sdk.core.contact.M800RepresentiveNumber
import com.m800.sdk.core.contact.M800RepresentiveNumberImpl
import com.m800.sdk.core.contact.M800ValidationErrorImpl
import com.m800.sdk.core.contact.SalesforceFieldImpl
import com.m800.sdk.core.contact.SalesforceLinkageImpl
import com.m800.sdk.core.contact.SalesforceField
import com.m800.sdk.core.contact.LiveConnectContactSourceType
import com.m800.sdk.core.contact.SalesforceLinkage
import com.m800.sdk.core.contact.M800ValidationError
import com.m800.sdk.core.contact.M800InternalContact
import com.m800.sdk.core.contact.M800Note
import com.m800.sdk.core.contact.M800ContactVerifiableData
import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelImpl
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage

import java.util.Date

/**
 * Top-level keys into the optional map. Several getters below spell the same keys as literals, so
 * renaming a constant does not change what those getters read.
 */
const val KEY_DISPLAY_NAME = "displayName"
const val KEY_DESCRIPTION = "description"
const val KEY_ROLE = "role"
const val KEY_SUPPORT_LANGUAGES = "supportedLanguages"
const val KEY_CUSTOM_ROLE = "customRole"
const val KEY_DISPLAY_ROLE = "displayRole"
const val KEY_BOT_TYPE = "botType"
const val KEY_TIMEZONE = "timezone"
const val KEY_ENABLE_IN_WORKSPACE = "enableInWorkspace"

/**
 * Implements both the public M800Contact surface and M800InternalContact over one record, so the
 * internal setters change what the public getters return.
 */
internal class M800ContactImpl(private val data: ContactData.GetContactDataResult) : M800Contact,
    M800InternalContact {

    /**
     * An empty eId is reported as null, the same as a missing one: "" becomes null while "e1"
     * stays "e1".
     */
    override val eId: String? get() {
        return data.eId.takeUnless { it.isNullOrEmpty() }
    }

    /**
     * Same empty-to-null rule as eId.
     */
    override val id: String? get() {
        return data.id.takeUnless { it.isNullOrEmpty() }
    }

    /**
     * Reads optional["status"]["presence"]; a missing or non-map status, or a non-string presence,
     * all pass null to fromValue.
     */
    override val presence: M800ContactPresence? get() {
        val status = data.optional?.get(KEY_STATUS)
        val presence = (status as? Map<*, *>)?.get(KEY_PRESENCE)
        return M800ContactPresence.fromValue(presence as? String)
    }

    override val firstName: String get() {
        return data.firstName ?: ""
    }

    /**
     * Writes into the wrapped record, so firstName returns the new value at once and it is carried
     * when the contact is parcelled.
     */
    override fun setFirstName(name: String) {
        this.data.firstName = name
    }

    override val middleName: String get() {
        return data.middleName ?: ""
    }

    override val lastName: String get() {
        return data.lastName ?: ""
    }

    override fun setLastName(name: String) {
        this.data.lastName = name
    }

    override val displayName: String get() {
        return data.displayName ?: ""
    }

    /**
     * Each email entry becomes a verifiable-data item of type, address and verified flag; a new
     * list is built on every access.
     */
    override val emails: List<M800ContactVerifiableData> get() {
        return data.emails?.map { emailData ->
            M800ContactVerifiableData(emailData.type, emailData.email, emailData.verified)
        } ?: emptyList()
    }

    override val icon: String get() {
        return data.icon ?: ""
    }

    override val description: String get() {
        return data.description ?: ""
    }

    /**
     * Each entry goes through the ContactData.AddressData constructor, which turns null parts into
     * empty strings.
     */
    override val addresses: List<M800ContactAddress> get() {
        return data.addresses?.map { addressData ->
            M800ContactAddressImpl(addressData)
        } ?: emptyList()
    }

    override val phones: List<M800ContactVerifiableData> get() {
        return data.phones?.map { phoneData ->
            M800ContactVerifiableData(phoneData.type, phoneData.phone, phoneData.verified)
        } ?: emptyList()
    }

    override val sipNumbers: List<String> get() {
        return data.sip ?: emptyList()
    }

    override val sipTrunkNumbers: List<String> get() {
        return data.sipTrunk ?: emptyList()
    }

    /**
     * When present, the record's own map object is returned, not a copy.
     */
    override val optional: Map<String, Any> get() {
        return data.optional ?: emptyMap()
    }

    /**
     * Does nothing when optional is null or holds no map under status; this setter never creates
     * either.
     */
    override fun setPresence(presence: M800ContactPresence) {
        data.optional?.let { optional ->
            val optionalWriteable = optional.toMutableMap()
            val statusMap = optionalWriteable[KEY_STATUS] as? Map<String, Any?>

            statusMap?.let {
                val statusWriteable = it.toMutableMap()
                // The return is non-local because let is inline: a null presence value leaves
                // setPresence without changing the record.
                statusWriteable[KEY_PRESENCE] = presence.value ?: return
                optionalWriteable[KEY_STATUS] = statusWriteable
                // Until this assignment the record still holds the old map, so every write above
                // is invisible to getters.
                data.optional = optionalWriteable
            }
        }
    }

    /**
     * Replaces the whole map; setAvailability commits its edits through here.
     */
    override fun setOptional(optional: Map<String, Any>) {
        data.optional = optional
    }

    override val representiveNumber: M800RepresentiveNumber? get() {
        return data.representativeNumber?.let { M800RepresentiveNumberImpl(it) }
    }

    override val provider: LiveConnectContactProviderType? get() {
        return LiveConnectContactProviderType.fromValue(data.provider)
    }

    override val jobTitle: String get() {
        return data.jobTitle ?: ""
    }

    override val company: String get() {
        return data.companyName ?: ""
    }

    override val department: String get() {
        return data.department ?: ""
    }

    override val socialContacts: List<M800ContactVerifiableData> get() {
        return data.socialContacts?.map {
            M800ContactVerifiableData(it.key, it.value, it.verified)
        } ?: emptyList()
    }

    override val birthday: Date? get() {
        return data.birthday
    }

    override val language: String get() {
        return data.language ?: ""
    }

    override val ownerId: String get() {
        return data.ownerId ?: ""
    }

    override val sharedWith: List<String> get() {
        return data.sharedWith ?: emptyList()
    }

    override val group: String get() {
        return data.group ?: ""
    }

    override val customerType: LiveConnectContactCustomerType? get() {
        return data.customerType?.let {
            LiveConnectContactCustomerType.fromValue(it)
        }
    }

    override val customerLevel: LiveConnectContactCustomerLevel? get() {
        return data.level?.let {
            LiveConnectContactCustomerLevel.fromValue(it)
        }
    }

    override val trailDetail: M800ContactTrailDetail? get() {
        return data.trailDetail?.let {
            M800ContactTrailDetailImpl(it)
        }
    }

    override val source: LiveConnectContactSourceType? get() {
        return data.source?.let {
            LiveConnectContactSourceType.fromValue(it)
        }
    }

    /**
     * Creates an empty RepresentiveNumberData on the record when none exists, so
     * representiveNumber is non-null after this call.
     */
    override fun setRepresentiveNumber(number: String) {
        val representativeNumber = data.representativeNumber ?: run {
            ContactData.RepresentiveNumberData().also { data.representativeNumber = it }
        }
        representativeNumber.number = number
    }

    /**
     * Same guards as setPresence: no optional map or no status map means nothing changes.
     */
    override fun setAvailability(availability: LiveConnectStaffAvailability) {
        data.optional?.let { optional ->
            val optionalWriteable = optional.toMutableMap()
            val statusMap = optionalWriteable[KEY_STATUS] as? Map<String, Any?>

            statusMap?.let {
                val statusWriteable = it.toMutableMap()
                statusWriteable["availability"] = availability.value

                // Busy and CustomBusy store their reason id under reasonId; any other availability
                // stores null there, so busyId reads null after, for example, switching to Online.
                when (availability) {
                    is LiveConnectStaffAvailability.CustomBusy -> {
                        statusWriteable["reasonId"] = availability.id
                    }
                    is LiveConnectStaffAvailability.Busy -> {
                        statusWriteable["reasonId"] = availability.id
                    }
                    else -> {
                        statusWriteable["reasonId"] = null
                    }
                }

                optionalWriteable[KEY_STATUS] = statusWriteable
                // The copy of the outer map replaces data.optional here, the same end state
                // setPresence reaches by direct assignment.
                setOptional(optionalWriteable)
            }
        }
    }

    override val lastestNote: M800Note? get() {
        return data.latestNote?.let {
            M800NoteImpl(
                it
            )
        }
    }

    override val masterId: String? get() {
        return data.masterId
    }

    /**
     * Each plural list comes from data.mergedFields; when mergedFields is null every one of them
     * is empty.
     */
    override val firstNames: List<String> get() {
        return data.mergedFields?.firstNames ?: emptyList()
    }

    override val lastNames: List<String> get() {
        return data.mergedFields?.lastNames ?: emptyList()
    }

    override val middleNames: List<String> get() {
        return data.mergedFields?.middleNames ?: emptyList()
    }

    override val displayNames: List<String> get() {
        return data.mergedFields?.displayNames ?: emptyList()
    }

    override val icons: List<String> get() {
        return data.mergedFields?.icons ?: emptyList()
    }

    override val descriptions: List<String> get() {
        return data.mergedFields?.descriptions ?: emptyList()
    }

    override val jobTitles: List<String> get() {
        return data.mergedFields?.jobTitles ?: emptyList()
    }

    override val companyNames: List<String> get() {
        return data.mergedFields?.companyNames ?: emptyList()
    }

    override val departments: List<String> get() {
        return data.mergedFields?.departments ?: emptyList()
    }

    override val languages: List<String> get() {
        return data.mergedFields?.languages ?: emptyList()
    }

    override val groups: List<String> get() {
        return data.mergedFields?.groups ?: emptyList()
    }

    override val websiteUrls: List<String> get() {
        return data.websiteUrls ?: emptyList()
    }

    /**
     * Raw values for which fromValue returns null are dropped, so two raw sources with one
     * unmatched give a one-item list.
     */
    override val sources: List<LiveConnectContactSourceType> get() {
        return data.mergedFields?.sources?.mapNotNull {
            LiveConnectContactSourceType.fromValue(it)
        } ?: emptyList()
    }

    override val destination: M800Destination? get() {
        return data.destination?.let { M800DestinationImpl(it) }
    }

    override val locationDetail: InquiryData.LocationDetail? get() {
        return data.locationDetail
    }

    override val linkedCustomerEid: String? get() {
        return data.linkedCustomer
    }

    override val salesforceField: SalesforceField? get() {
        return data.salesforceFieldData?.let {
            SalesforceFieldImpl(it)
        }
    }

    override val salesforceLinkage: List<SalesforceLinkage> get() {
        return data.salesforceLinkageData?.map { data ->
            SalesforceLinkageImpl(data)
        } ?: emptyList()
    }

    /**
     * True when at least one linkage entry has conflict == true; a null conflict counts as false,
     * and a missing or empty list gives false.
     */
    override val isConflict: Boolean get() {
        return data.salesforceLinkageData?.any { data ->
            data.conflict == true
        } ?: false
    }

    override val isShowSuggestionCard: Boolean get() {
        return data.isShowSuggestionCard
    }

    override val isSalesForceSynced: Boolean get() {
        return data.isSalesForceSynced
    }

    override val validationError: List<M800ValidationError> get() {
        return data.validationError?.map {
            M800ValidationErrorImpl(it)
        } ?: emptyList()
    }

    /**
     * Reads the "role" key literally, the same string as KEY_ROLE; an absent or non-string value
     * passes null to fromValue.
     */
    override val role: LiveConnectRole? get() {
        return LiveConnectRole.fromValue(data.optional?.get("role") as? String)
    }

    override val customRole: String? get() {
        return data.optional?.get("customRole") as? String
    }

    /**
     * Reads optional["status"]["account"]; fromValue is only called when that value is a string.
     */
    override val staffStatus: LiveConnectStaffStatus? get() {
        return data.optional?.get(KEY_STATUS)?.let {
            (it as? Map<String, Any?>)?.get("account") as? String
        }?.let {
            LiveConnectStaffStatus.fromValue(it)
        }
    }

    /**
     * Builds a new map on every call from optional["supportedLanguages"], which maps language
     * codes to setting maps. Codes fromValue rejects and null settings are skipped, so of two
     * stored codes with one unrecognised the result holds one entry.
     */
    override val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage> get() {
        val result = mutableMapOf<LiveConnectLanguage, LiveConnectSupportedLanguage>()
        val languages = data.optional?.get("supportedLanguages") as? Map<String, Any?> ?: return result

        languages.keys.forEach { language ->
            val lang = LiveConnectLanguage.fromValue(language) ?: return@forEach
            // Uses a plain cast, so each setting must be a map or null; any other type throws
            // ClassCastException.
            val languageValue = languages[language] as Map<String, Any?>? ?: return@forEach
            // A missing displayName becomes an empty string while description may stay null.
            val displayName = languageValue["displayName"] as? String ?: ""
            val description = languageValue["description"] as? String
            // The parsed values go through a LanguageSettingResult because
            // LiveConnectSupportedLanguage is built from one.
            val languageSetting = StaffProfileData.LanguageSettingResult().apply {
                this.displayName = displayName
                this.description = description
            }
            result[lang] = LiveConnectSupportedLanguage(languageSetting)
        }

        return result
    }

    override val botType: LiveConnectBotType? get() {
        return LiveConnectBotType.fromValue(data.optional?.get("botType") as? String)
    }

    /**
     * role is checked first, so a bot's stored availability is never read; otherwise
     * optional["status"]["availability"] goes to genAgentStatus, which is skipped and null
     * returned when that value is missing or not a string.
     */
    override val staffAvailability: LiveConnectStaffAvailability? get() {
        return when {
            // Bots are always reported as online
            role == LiveConnectRole.BOT -> LiveConnectStaffAvailability.Online()
            else -> data.optional?.get(KEY_STATUS)?.let {
                (it as? Map<String, Any>)?.get("availability") as? String
            }?.let {
                LiveConnectStaffAvailability.genAgentStatus(it)
            }
        }
    }

    /**
     * Reads reasonId, the key setAvailability writes for Busy and CustomBusy and clears for other
     * states.
     */
    override val busyId: String? get() {
        return data.optional?.get(KEY_STATUS)?.let {
            (it as? Map<String, Any>)?.get("reasonId") as? String
        }
    }

    /**
     * Missing or non-string values give an empty string here and in timeZone, so neither ever
     * returns null.
     */
    override val displayRole: String get() {
        return data.optional?.get("displayRole") as? String ?: ""
    }

    override val timeZone: String get() {
        return data.optional?.get("timezone") as? String ?: ""
    }

    /**
     * Returns the record's map as is, including null, unlike optional.
     */
    override val externalCustomField: Map<String, Any>? get() {
        return data.customField
    }

    override val labelIds: List<String> get() {
        return data.labelIds ?: emptyList()
    }

    override val labels: List<M800Label> get() {
        return data.labels?.map { M800LabelImpl(it) } ?: emptyList()
    }

    /**
     * False when the key is missing or holds anything other than a Boolean.
     */
    override fun enableInWorkspace(): Boolean {
        return data.optional?.get("enableInWorkspace") as? Boolean ?: false
    }

    /**
     * The companion is named CREATOR so Android's Parcelable machinery finds it; it also holds the
     * private status and presence keys used above.
     */
    companion object CREATOR : Parcelable.Creator<M800ContactImpl> {

        private const val KEY_STATUS = "status"
        private const val KEY_PRESENCE = "presence"

        override fun newArray(size: Int): Array<M800ContactImpl?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the record in its own parcel form, the exact layout writeToParcel produces.
         */
        override fun createFromParcel(parcel: Parcel): M800ContactImpl {
            return M800ContactImpl(
                ContactData.GetContactDataResult.CREATOR.createFromParcel(parcel)
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the record is written, which is enough because every getter reads from it and no other
     * state is kept.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }
}
