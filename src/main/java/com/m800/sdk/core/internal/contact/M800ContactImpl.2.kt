package com.m800.sdk.core.internal.contact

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
import com.m800.sdk.core.internal.network.data.StaffProfileData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage

import java.util.Date

internal class M800ContactImpl(private val data: ContactData.GetContactDataResult) : M800Contact,
    M800InternalContact {

    override fun getEId(): String? {
        // An empty string is treated the same as a missing value and returned as null.
        return data.eId.takeUnless { it.isNullOrEmpty() }
    }

    override fun getId(): String? {
        // As with getEId, an empty id is reported as null.
        return data.id.takeUnless { it.isNullOrEmpty() }
    }

    override fun getPresence(): M800ContactPresence? {
        val status = data.optional?.get(KEY_STATUS)
        // Presence lives nested in optional["status"]["presence"]; if status is not a map or
        // presence is not a string, fromValue receives null.
        val presence = (status as? Map<*, *>)?.get(KEY_PRESENCE)
        return M800ContactPresence.fromValue(presence as? String)
    }

    override fun getFirstName(): String {
        return data.firstName ?: ""
    }

    /**
     * Writes straight into the shared ContactData, so the change is also visible to anything else
     * holding that object and is carried by writeToParcel.
     */
    override fun setFirstName(name: String) {
        this.data.firstName = name
    }

    override fun getMiddleName(): String {
        return data.middleName ?: ""
    }

    override fun getLastName(): String {
        return data.lastName ?: ""
    }

    override fun setLastName(name: String) {
        this.data.lastName = name
    }

    override fun getDisplayName(): String {
        return data.displayName ?: ""
    }

    override fun getEmails(): List<M800ContactVerifiableData> {
        return data.emails?.map { emailData ->
            M800ContactVerifiableData(emailData.type, emailData.email, emailData.verified)
        } ?: emptyList()
    }

    override fun getIcon(): String {
        return data.icon ?: ""
    }

    override fun getDescription(): String {
        return data.description ?: ""
    }

    override fun getAddresses(): List<M800ContactAddress> {
        return data.addresses?.map { addressData ->
            M800ContactAddressImpl(addressData)
        } ?: emptyList()
    }

    override fun getPhones(): List<M800ContactVerifiableData> {
        return data.phones?.map { phoneData ->
            M800ContactVerifiableData(phoneData.type, phoneData.phone, phoneData.verified)
        } ?: emptyList()
    }

    override fun getSipNumbers(): List<String> {
        return data.sip ?: emptyList()
    }

    override fun getSipTrunkNumbers(): List<String> {
        return data.sipTrunk ?: emptyList()
    }

    override fun getOptional(): Map<String, Any?> {
        return data.optional ?: emptyMap()
    }

    override fun setPresence(presence: M800ContactPresence) {
        // The maps are copied with toMutableMap and the copy assigned back, so the map previously
        // returned by getOptional is never mutated in place.
        data.optional?.let { optional ->
            val optionalWriteable = optional.toMutableMap()
            // Presence is written only when data.optional already holds a status map; if optional
            // is null or status is not a map, the call does nothing and no map is created.
            val statusMap = optionalWriteable[KEY_STATUS] as? Map<String, Any?>

            statusMap?.let {
                val statusWriteable = it.toMutableMap()
                // A null presence value exits setPresence entirely, so neither the status map nor
                // data.optional is changed.
                statusWriteable[KEY_PRESENCE] = presence.value ?: return
                optionalWriteable[KEY_STATUS] = statusWriteable
                data.optional = optionalWriteable
            }
        }
    }

    override fun setOptional(optional: Map<String, Any?>) {
        data.optional = optional
    }

    override fun getRepresentiveNumber(): M800RepresentiveNumber? {
        return data.representativeNumber?.let { M800RepresentiveNumberImpl(it) }
    }

    override fun getProvider(): LiveConnectContactProviderType {
        return LiveConnectContactProviderType.fromValue(data.provider)
    }

    override fun getJobTitle(): String {
        return data.jobTitle ?: ""
    }

    override fun getCompany(): String {
        return data.companyName ?: ""
    }

    override fun getDepartment(): String {
        return data.department ?: ""
    }

    override fun getSocialContacts(): List<M800ContactVerifiableData> {
        return data.socialContacts?.map {
            M800ContactVerifiableData(it.key, it.value, it.verified)
        } ?: emptyList()
    }

    override fun getBirthday(): Date? {
        return data.birthday
    }

    override fun getLanguage(): String {
        return data.language ?: ""
    }

    override fun getOwnerId(): String {
        return data.ownerId ?: ""
    }

    override fun getSharedWith(): List<String> {
        return data.sharedWith ?: emptyList()
    }

    override fun getGroup(): String {
        return data.group ?: ""
    }

    override fun getCustomerType(): LiveConnectContactCustomerType? {
        return data.customerType?.let {
            LiveConnectContactCustomerType.fromValue(it)
        }
    }

    override fun getCustomerLevel(): LiveConnectContactCustomerLevel? {
        return data.level?.let {
            LiveConnectContactCustomerLevel.fromValue(it)
        }
    }

    override fun getTrailDetail(): M800ContactTrailDetail? {
        return data.trailDetail?.let {
            M800ContactTrailDetailImpl(it)
        }
    }

    override fun getSource(): LiveConnectContactSourceType? {
        return data.source?.let {
            LiveConnectContactSourceType.fromValue(it)
        }
    }

    override fun setRepresentiveNumber(number: String) {
        // Creates and attaches an empty representative number record on first use, so later calls
        // update the same object.
        val representativeNumber = data.representativeNumber ?: run {
            ContactData.RepresentiveNumberData().also { data.representativeNumber = it }
        }
        representativeNumber.number = number
    }

    override fun setAvailability(availability: LiveConnectStaffAvailability) {
        data.optional?.let { optional ->
            val optionalWriteable = optional.toMutableMap()
            val statusMap = optionalWriteable[KEY_STATUS] as? Map<String, Any?>

            // As with setPresence, availability is stored only when a status map already exists;
            // otherwise the call is silently ignored.
            statusMap?.let {
                val statusWriteable = it.toMutableMap()
                statusWriteable["availability"] = availability.value

                // Busy and CustomBusy carry their reason id; every other availability clears
                // reasonId to null so a stale busy reason is not left behind for getBusyId.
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
                // Goes through setOptional, which replaces data.optional with the rebuilt map
                // rather than editing the existing one.
                setOptional(optionalWriteable)
            }
        }
    }

    override fun getLastestNote(): M800Note? {
        return data.latestNote?.let {
            M800NoteImpl(
                it
            )
        }
    }

    override fun getMasterId(): String? {
        return data.masterId
    }

    override fun getFirstNames(): List<String> {
        return data.mergedFields?.firstNames ?: emptyList()
    }

    override fun getLastNames(): List<String> {
        return data.mergedFields?.lastNames ?: emptyList()
    }

    override fun getMiddleNames(): List<String> {
        return data.mergedFields?.middleNames ?: emptyList()
    }

    override fun getDisplayNames(): List<String> {
        return data.mergedFields?.displayNames ?: emptyList()
    }

    override fun getIcons(): List<String> {
        return data.mergedFields?.icons ?: emptyList()
    }

    override fun getDescriptions(): List<String> {
        return data.mergedFields?.descriptions ?: emptyList()
    }

    override fun getJobTitles(): List<String> {
        return data.mergedFields?.jobTitles ?: emptyList()
    }

    override fun getCompanyNames(): List<String> {
        return data.mergedFields?.companyNames ?: emptyList()
    }

    override fun getDepartments(): List<String> {
        return data.mergedFields?.departments ?: emptyList()
    }

    override fun getLanguages(): List<String> {
        return data.mergedFields?.languages ?: emptyList()
    }

    override fun getGroups(): List<String> {
        return data.mergedFields?.groups ?: emptyList()
    }

    override fun getWebsiteUrls(): List<String> {
        return data.websiteUrls ?: emptyList()
    }

    override fun getSources(): List<LiveConnectContactSourceType> {
        // Source values that fromValue cannot map are dropped rather than returned as null
        // entries.
        return data.mergedFields?.sources?.mapNotNull {
            LiveConnectContactSourceType.fromValue(it)
        } ?: emptyList()
    }

    override fun getDestination(): M800Destination? {
        return data.destination?.let { M800DestinationImpl(it) }
    }

    override fun getLocationDetail(): InquiryData.LocationDetail? {
        return data.locationDetail
    }

    override fun getLinkedCustomerEid(): String? {
        return data.linkedCustomer
    }

    override fun getSalesforceField(): SalesforceField? {
        return data.salesforceFieldData?.let {
            SalesforceFieldImpl(it)
        }
    }

    override fun getSalesforceLinkage(): List<SalesforceLinkage> {
        return data.salesforceLinkageData?.map { data ->
            SalesforceLinkageImpl(data)
        } ?: emptyList()
    }

    override fun isConflict(): Boolean {
        // True when at least one linkage has conflict == true; a null conflict flag counts as
        // false, and no linkage data means false.
        return data.salesforceLinkageData?.any { data ->
            data.conflict == true
        } ?: false
    }

    override fun isShowSuggestionCard(): Boolean {
        return data.isShowSuggestionCard
    }

    override fun isSalesForceSynced(): Boolean {
        return data.isSalesForceSynced
    }

    override fun getValidationError(): List<M800ValidationError> {
        return data.validationError?.map {
            M800ValidationErrorImpl(it)
        } ?: emptyList()
    }

    override fun getRole(): LiveConnectRole? {
        return LiveConnectRole.fromValue(data.optional?.get("role") as? String)
    }

    override fun getCustomRole(): String? {
        return data.optional?.get("customRole") as? String
    }

    override fun getStaffStatus(): LiveConnectStaffStatus? {
        // Reads optional["status"]["account"]; any missing level or non-string value yields null
        // without calling fromValue.
        return data.optional?.get(KEY_STATUS)?.let {
            (it as? Map<String, Any?>)?.get("account") as? String
        }?.let {
            LiveConnectStaffStatus.fromValue(it)
        }
    }

    /**
     * Builds a fresh map on every call from optional["supportedLanguages"]; returns an empty map
     * when that entry is absent or not a map.
     */
    override fun getSupportedLanguages(): Map<LiveConnectLanguage, LiveConnectSupportedLanguage> {
        val result = mutableMapOf<LiveConnectLanguage, LiveConnectSupportedLanguage>()
        val languages = data.optional?.get("supportedLanguages") as? Map<String, Any?> ?: return result

        languages.keys.forEach { language ->
            val lang = LiveConnectLanguage.fromValue(language) ?: return@forEach
            // This is an unchecked cast: an entry that is null is skipped, but an entry of another
            // non-map type throws a ClassCastException instead of being skipped.
            val languageValue = languages[language] as Map<String, Any?>? ?: return@forEach
            // A missing or non-string display name becomes an empty string, while a missing
            // description stays null.
            val displayName = languageValue["displayName"] as? String ?: ""
            val description = languageValue["description"] as? String
            val languageSetting = StaffProfileData.LanguageSettingResult().apply {
                this.displayName = displayName
                this.description = description
            }
            result[lang] = LiveConnectSupportedLanguage(languageSetting)
        }

        return result
    }

    override fun getBotType(): LiveConnectBotType? {
        return LiveConnectBotType.fromValue(data.optional?.get("botType") as? String)
    }

    override fun getStaffAvailability(): LiveConnectStaffAvailability? {
        // The bot check runs first, so a bot reports Online even if its status map holds a
        // different availability.
        return when {
            // Bots are always reported as online
            getRole() == LiveConnectRole.BOT -> LiveConnectStaffAvailability.Online()
            else -> data.optional?.get(KEY_STATUS)?.let {
                (it as? Map<String, Any>)?.get("availability") as? String
            }?.let {
                LiveConnectStaffAvailability.genAgentStatus(it)
            }
        }
    }

    override fun getBusyId(): String? {
        return data.optional?.get(KEY_STATUS)?.let {
            (it as? Map<String, Any>)?.get("reasonId") as? String
        }
    }

    override fun getDisplayRole(): String {
        return data.optional?.get("displayRole") as? String ?: ""
    }

    override fun getTimeZone(): String {
        return data.optional?.get("timezone") as? String ?: ""
    }

    override fun getExternalCustomField(): Map<String, Any>? {
        return data.customField
    }

    override fun getLabelIds(): List<String> {
        return data.labelIds ?: emptyList()
    }

    override fun getLabels(): List<M800Label> {
        return data.labels?.map { M800LabelImpl(it) } ?: emptyList()
    }

    override fun enableInWorkspace(): Boolean {
        return data.optional?.get("enableInWorkspace") as? Boolean ?: false
    }

    /**
     * The Parcelable creator is the companion object, so the key constants live here and are
     * shared by all instances.
     */
    companion object CREATOR : Parcelable.Creator<M800ContactImpl> {

        private const val KEY_STATUS = "status"
        private const val KEY_PRESENCE = "presence"

        override fun newArray(size: Int): Array<M800ContactImpl?> {
            return arrayOfNulls(size)
        }

        /**
         * Reading delegates entirely to ContactData's creator, which must match the order
         * data.writeToParcel uses.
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
     * Only the wrapped ContactData is written; this class holds no other state to preserve.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }
}
