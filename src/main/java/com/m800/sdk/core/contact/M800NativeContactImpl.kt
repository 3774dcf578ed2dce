/*
 * Adapts a synced native phonebook record, SyncContactData.NativeContact, to the M800Contact model
 * and lets callers edit a few of its fields. Getters read the wrapped record on each access.
 * Nullable text becomes an empty string, list entries are rebuilt into fresh wrapper objects, and
 * fields the record doesn't carry return fixed empties, null or false. The M800InternalContact
 * setters write into that same record object, so the caller's record changes too. Parcelling
 * serialises the record to a JSON string with the MSON converter, and CREATOR rebuilds a new
 * instance from it.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerLevel
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerType
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage
import com.m800.sdk.core.internal.contact.M800ContactAddress
import com.m800.sdk.core.internal.contact.M800ContactAddressImpl
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.contact.M800ContactTrailDetail
import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.network.service.data.SyncContactData

import java.util.Date

import org.json.JSONObject

/**
 * Holds no state besides the record, so two instances over the same record see each other's edits.
 */
internal class M800NativeContactImpl(private val data: SyncContactData.NativeContact) : M800Contact, M800InternalContact {

    override val id: String?
        get() = data.id

    /**
     * Native records have no eId; this and the other unsupported fields below return constants
     * whatever the record holds.
     */
    override val eId: String?
        get() = null

    override val displayName: String
        get() = data.displayName ?: ""

    override val firstName: String
        get() = data.firstName ?: ""

    override val lastName: String
        get() = data.lastName ?: ""

    override val firstNames: List<String>
        get() = listOf()

    override val lastNames: List<String>
        get() = listOf()

    override val middleName: String
        get() = data.middleName ?: ""

    override val middleNames: List<String>
        get() = listOf()

    override val displayNames: List<String>
        get() = listOf()

    override val source: LiveConnectContactSourceType?
        get() = null

    override val sharedWith: List<String>
        get() = listOf()

    override val sources: List<LiveConnectContactSourceType>
        get() = listOf()

    override val description: String
        get() = data.description ?: ""

    override val descriptions: List<String>
        get() = listOf()

    override val icon: String
        get() = data.icon ?: ""

    override val icons: List<String>
        get() = listOf()

    /**
     * Always UNKNOWN; setPresence edits only the status entry inside optional, which this getter
     * does not read.
     */
    override val presence: M800ContactPresence
        get() = M800ContactPresence.UNKNOWN

    override val linkedCustomerEid: String?
        get() = null

    override val ownerId: String
        get() = ""

    /**
     * Each access maps the record's phone entries into new M800ContactVerifiableData objects, so
     * editing a returned item leaves the record unchanged. A null list gives an empty one; emails
     * below work the same way.
     */
    override val phones: List<M800ContactVerifiableData>
        get() = data.phones?.map { M800ContactVerifiableData(it.type, it.phone, it.verified) } ?: listOf()

    override val emails: List<M800ContactVerifiableData>
        get() = data.emails?.map { M800ContactVerifiableData(it.type, it.email, it.verified) } ?: listOf()

    override val language: String
        get() = data.language ?: ""

    override val languages: List<String>
        get() = listOf()

    override val group: String
        get() = data.group ?: ""

    override val groups: List<String>
        get() = listOf()

    override val jobTitle: String
        get() = data.jobTitle ?: ""

    override val jobTitles: List<String>
        get() = listOf()

    override val department: String
        get() = data.department ?: ""

    override val departments: List<String>
        get() = listOf()

    override val company: String
        get() = data.companyName ?: ""

    override val companyNames: List<String>
        get() = listOf()

    /**
     * The record's customer type and its level field are converted by the enums' fromValue, whose
     * result may be null.
     */
    override val customerType: LiveConnectContactCustomerType?
        get() = LiveConnectContactCustomerType.fromValue(data.customerType)

    override val customerLevel: LiveConnectContactCustomerLevel?
        get() = LiveConnectContactCustomerLevel.fromValue(data.level)

    override val birthday: Date?
        get() = data.birthday

    override val masterId: String?
        get() = null

    override val isSalesForceSynced: Boolean
        get() = false

    override val isShowSuggestionCard: Boolean
        get() = false

    override val validationError: List<M800ValidationError>
        get() = emptyList()

    override val isConflict: Boolean?
        get() = null

    override val destination: M800Destination?
        get() = null

    override val salesforceField: SalesforceField?
        get() = null

    override val trailDetail: M800ContactTrailDetail?
        get() = null

    override val lastestNote: M800Note?
        get() = null

    override val provider: LiveConnectContactProviderType?
        get() = LiveConnectContactProviderType.fromValue(data.provider)

    override val busyId: String?
        get() = null

    override val timeZone: String?
        get() = null

    override val labelIds: List<String>
        get() = emptyList()

    override val labels: List<M800Label>
        get() = emptyList()

    override val customRole: String?
        get() = null

    override val role: LiveConnectRole?
        get() = null

    override val displayRole: String?
        get() = null

    override val externalCustomField: Map<String, Any>?
        get() = null

    override val staffStatus: LiveConnectStaffStatus?
        get() = null

    override val botType: LiveConnectBotType?
        get() = null

    override val staffAvailability: LiveConnectStaffAvailability?
        get() = null

    override val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>
        get() = emptyMap()

    override fun enableInWorkspace(): Boolean = false

    override val sipNumbers: List<String>
        get() = listOf()

    override val websiteUrls: List<String>
        get() = data.websiteUrls ?: emptyList()

    override val sipTrunkNumbers: List<String>
        get() = listOf()

    /**
     * Reflects any map stored by setOptional or setPresence, since both replace data.optional.
     */
    override val optional: Map<String, Any>
        get() = data.optional ?: emptyMap()

    override val salesforceLinkage: List<SalesforceLinkage>
        get() = listOf()

    /**
     * Social entries map key to type and value to value, keeping the verified flag.
     */
    override val socialContacts: List<M800ContactVerifiableData>
        get() = data.socialContacts?.map { M800ContactVerifiableData(it.key, it.value, it.verified) } ?: emptyList()

    override val addresses: List<M800ContactAddress>
        get() = data.addresses?.map { M800ContactAddressImpl(it) } ?: emptyList()

    /**
     * Null until the record has a representative number; setRepresentiveNumber creates one on
     * demand.
     */
    override val representiveNumber: M800RepresentiveNumber?
        get() = data.representativeNumber?.let { M800RepresentiveNumberImpl(it) }

    override val locationDetail: InquiryData.LocationDetail?
        get() = null

    override fun setFirstName(name: String) {
        data.firstName = name
    }

    override fun setLastName(name: String) {
        data.lastName = name
    }

    override fun setRepresentiveNumber(number: String) {
        var repNumber = data.representativeNumber
        // Creates and attaches an empty RepresentiveNumberData first when none exists, so the
        // number lands on the record rather than on a detached object.
        if (repNumber == null) {
            repNumber = SyncContactData.RepresentiveNumberData()
            data.representativeNumber = repNumber
        }
        repNumber.number = number
    }

    /**
     * Writes presence.value into optional[status][presence] by copying both maps and saving the
     * new outer map, leaving the old maps untouched. It does nothing when optional is null, when
     * status is missing or not a Map, or when the presence has no value. Example: optional
     * {status: {presence: p0, since: t}} becomes {status: {presence: presence.value, since: t}},
     * with every other key kept.
     */
    override fun setPresence(presence: M800ContactPresence) {

        // Get 'optional' from the contact
        val optional = data.optional ?: return

        // Make a mutable copy and get 'status' from that copy
        val optionalCopy = optional.toMutableMap()
        // The cast is unchecked, so any Map passes whatever its key and value types.
        @Suppress("UNCHECKED_CAST")
        val statusObject = optionalCopy[KEY_STATUS] as? Map<String, Any> ?: return

        // Update presence in the 'status' copy
        val statusObjectCopy = statusObject.toMutableMap()
        // Returning here, before the copies are saved, leaves the record unchanged.
        val presenceValue = presence.value ?: return
        statusObjectCopy[KEY_PRESENCE] = presenceValue

        // Update 'status' in the 'optional' copy
        optionalCopy[KEY_STATUS] = statusObjectCopy

        // Save 'optional' copy to the original contact
        data.optional = optionalCopy
    }

    /**
     * Replaces the whole map; any status or presence in it comes from the caller.
     */
    override fun setOptional(optional: Map<String, Any>) {
        data.optional = optional
    }

    /**
     * Native contacts carry no staff availability (staffAvailability is always null), so there is
     * nothing to store.
     */
    override fun setAvailability(availability: LiveConnectStaffAvailability) {
    }

    /**
     * Writes the record as one JSON string. If the converter is null, the JSON object stays empty
     * and "{}" is written; a null dest writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val json = JSONObject()
        converter?.toJsonValue(json, data, null)
        dest?.writeString(json.toString())
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so Android finds the static Parcelable.Creator field it needs to unparcel
     * M800Contact values from this class.
     */
    companion object CREATOR : Parcelable.Creator<M800Contact> {

        private const val KEY_STATUS = "status"
        private const val KEY_PRESENCE = "presence"

        /**
         * Looked up once when the class loads and shared by writeToParcel and createFromParcel;
         * its type allows null.
         */
        val converter: MSonConverter<SyncContactData.NativeContact>? = MSON.getConverter(SyncContactData.NativeContact::class.java)

        override fun createFromParcel(source: Parcel?): M800Contact {
            // A missing string throws M800ApiErrorException with INVALID_DATA, and malformed JSON
            // makes the JSONObject constructor throw a JSONException.
            val json = source?.readString()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in M800Contact")
            val data = converter?.fromJsonValue(JSONObject(json))
            // The non-null assertion throws if the converter is null or produced no record.
            return M800NativeContactImpl(data!!)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<M800Contact?> {
            return arrayOfNulls(size)
        }
    }
}
