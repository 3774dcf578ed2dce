/*
 * Wraps a contact record from the contact service and exposes it through the public and internal
 * contact interfaces. Getters read the wrapped record on every access, turning null strings, lists
 * and maps into empty ones and wrapping nested records in their own implementation types. Setters
 * write straight into that record, so later reads see the change. Presence has no field of its own
 * and is stored in the optional map under a status entry. Parcelling turns the whole record into a
 * single JSON string through a shared converter, and the companion rebuilds the contact from that
 * string.
 */
package com.m800.sdk.core.contact

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.internal.network.service.data.ContactData

import java.util.Date

import org.json.JSONObject

/**
 * The record is held by reference, so the setters below change the same object the caller passed
 * in.
 */
class M800ContactImpl(private val data: ContactData.GetContactDataResult) : M800Contact, M800InternalContact {

    companion object CREATOR : Parcelable.Creator<M800Contact> {

        private const val KEY_STATUS = "status"
        private const val KEY_PRESENCE = "presence"

        /**
         * Shared by both parcel directions. If it is null, writeToParcel writes an empty JSON
         * object and createFromParcel reaches the non-null assertion with a null result.
         */
        val converter: MSonConverter<ContactData.GetContactDataResult>? =
            MSON.getConverter(ContactData.GetContactDataResult::class.java)

        /**
         * Reads exactly one string, matching the single writeString in writeToParcel. A null
         * parcel or a null string throws INVALID_DATA, and text that is not valid JSON makes the
         * JSONObject constructor throw.
         */
        override fun createFromParcel(source: Parcel?): M800Contact {
            val jsonString = source?.readString()
            if (jsonString != null) {
                val jsonObj = JSONObject(jsonString)
                val result = converter?.fromJsonValue(jsonObj)
                return M800ContactImpl(result!!)
            } else {
                throw M800ApiErrorException(M800Error.INVALID_DATA, "No parcel in M800Contact")
            }
        }

        override fun newArray(size: Int): Array<M800Contact?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * True when at least one linkage entry has conflict set to true. Entries with a null flag
     * count as not conflicting, so [null, true] gives true, while a null or empty list gives
     * false.
     */
    override val isConflict: Boolean?
        get() = data.salesforceLinkageData?.any { it.conflict == true } ?: false

    override val addresses: List<M800ContactAddress>
        get() = data.addresses?.map { M800ContactAddressImpl(it) } ?: emptyList()

    override val birthday: Date?
        get() = data.birthday

    override val company: String
        get() = data.companyName.orEmpty()

    /**
     * The plural merged-field lists are read from mergedFields and are independent of the matching
     * single fields such as companyName.
     */
    override val companyNames: List<String>
        get() = data.mergedFields?.companyNames ?: emptyList()

    override val customerLevel: String
        get() = data.level.orEmpty()

    override val customerType: String
        get() = data.customerType.orEmpty()

    override val department: String
        get() = data.department.orEmpty()

    override val departments: List<String>
        get() = data.mergedFields?.departments ?: emptyList()

    override val description: String
        get() = data.description.orEmpty()

    override val descriptions: List<String>
        get() = data.mergedFields?.descriptions ?: emptyList()

    override val destination: M800Destination?
        get() = data.destination?.let { M800DestinationImpl(it) }

    override val displayName: String
        get() = data.displayName.orEmpty()

    override val displayNames: List<String>
        get() = data.mergedFields?.displayNames ?: emptyList()

    /**
     * An empty eId is reported as null, so callers see no difference between "" and a missing
     * value.
     */
    override val eId: String?
        get() = data.eId?.takeIf { it.isNotEmpty() }

    /**
     * Each entry is copied into the shared verifiable type as type, address and verified flag. The
     * phones and social contacts getters below use the same shape, and social contacts supply
     * their key as the type.
     */
    override val emails: List<M800ContactVerifiableData>
        get() = data.emails?.map { M800ContactVerifiableData(it.type, it.email, it.verified) } ?: emptyList()

    override val firstName: String
        get() = data.firstName.orEmpty()

    override val firstNames: List<String>
        get() = data.mergedFields?.firstNames ?: emptyList()

    override val group: String
        get() = data.group.orEmpty()

    override val groups: List<String>
        get() = data.mergedFields?.groups ?: emptyList()

    override val icon: String
        get() = data.icon.orEmpty()

    override val icons: List<String>
        get() = data.mergedFields?.icons ?: emptyList()

    /**
     * As with eId, an empty id becomes null.
     */
    override val id: String?
        get() = data.id?.takeIf { it.isNotEmpty() }

    override val isShowSuggestionCard: Boolean
        get() = data.isShowSuggestionCard

    override val jobTitle: String
        get() = data.jobTitle.orEmpty()

    override val jobTitles: List<String>
        get() = data.mergedFields?.jobTitles ?: emptyList()

    override val language: String
        get() = data.language.orEmpty()

    override val languages: List<String>
        get() = data.mergedFields?.languages ?: emptyList()

    override val lastName: String
        get() = data.lastName.orEmpty()

    override val lastNames: List<String>
        get() = data.mergedFields?.lastNames ?: emptyList()

    override val lastestNote: M800Note?
        get() = data.latestNote?.let { M800NoteImpl(it) }

    override val linkedCustomerEid: String?
        get() = data.linkedCustomer

    override val locationDetail: InquiryData.LocationDetail?
        get() = data.locationDetail

    override val masterId: String?
        get() = data.masterId

    override val middleName: String
        get() = data.middleName.orEmpty()

    override val middleNames: List<String>
        get() = data.mergedFields?.middleNames ?: emptyList()

    /**
     * Returns an empty map when the record has none. The presence getter and setPresence both read
     * the status entry from this map.
     */
    override val optional: Map<String, Any>
        get() = data.optional.orEmpty()

    override val ownerId: String
        get() = data.ownerId.orEmpty()

    override val phones: List<M800ContactVerifiableData>
        get() = data.phones?.map { M800ContactVerifiableData(it.type, it.phone, it.verified) } ?: emptyList()

    override val presence: M800ContactPresence?
        get() {
            // Follows optional["status"]["presence"]. A missing level, a status that is not a map,
            // or a presence that is not a string gives null, and fromValue then decides the
            // result.
            val status: Map<String, Any?>? = data.optional?.get(KEY_STATUS) as? Map<String, Any?>
            val presenceValue = status?.get(KEY_PRESENCE) as? String
            return M800ContactPresence.fromValue(presenceValue)
        }

    override val provider: String
        get() = data.provider.orEmpty()

    override val representiveNumber: M800RepresentiveNumber?
        get() = data.representativeNumber?.let { M800RepresentiveNumberImpl(it) }

    override val salesforceField: SalesforceField?
        get() = data.salesforceFieldData?.let { SalesforceFieldImpl(it) }

    override val salesforceLinkage: List<SalesforceLinkage>
        get() = data.salesforceLinkageData?.map{ SalesforceLinkageImpl(it) } ?: emptyList()

    override val isSalesForceSynced: Boolean
        get() = data.isSalesForceSynced

    override val sharedWith: List<String>
        get() = data.sharedWith ?: emptyList()

    override val sipNumbers: List<String>
        get() = data.sip ?: emptyList()

    override val sipTrunkNumbers: List<String>
        get() = data.sipTrunk ?: emptyList()

    override val socialContacts: List<M800ContactVerifiableData>
        get() = data.socialContacts?.map { M800ContactVerifiableData(it.key, it.value, it.verified) } ?: emptyList()

    override val source: String
        get() = data.source.orEmpty()

    override val sources: List<String>
        get() = data.mergedFields?.sources ?: emptyList()

    override val trailDetail: M800ContactTrailDetail?
        get() = data.trailDetail?.let { M800ContactTrailDetailImpl(it) }

    override val validationError: List<M800ValidationError>
        get() = data.validationError?.map { M800ValidationErrorImpl(it) } ?: emptyList()

    override val websiteUrls: List<String>
        get() = data.websiteUrls ?: emptyList()

    override fun setFirstName(name: String) {
        this.data.firstName = name
    }

    override fun setLastName(name: String) {
        this.data.lastName = name
    }

    override fun setOptional(optional: Map<String, Any>) {
        this.data.optional = optional
    }

    /**
     * Changes nothing unless both the optional map and its status map already exist and the
     * presence has a non-null value. It edits copies of both maps and then stores the new optional
     * map, which keeps the other keys in both maps and leaves any map returned earlier by the
     * optional getter unchanged.
     */
    override fun setPresence(presence: M800ContactPresence) {
        val optionalMap = data.optional?.toMutableMap()
        val statusMap = optionalMap?.get(KEY_STATUS)?.let { it as? Map<String, Any> }?.toMutableMap()
        val presenceValue = presence.value
        if (optionalMap != null && statusMap != null && presenceValue != null) {
            statusMap[KEY_PRESENCE] = presenceValue
            optionalMap[KEY_STATUS] = statusMap
            data.optional = optionalMap
        }
    }

    override fun setRepresentiveNumber(number: String) {
        // Creates an empty representative-number record and attaches it on the first call, so
        // later calls update that same record.
        val representativeNumberData =
            data.representativeNumber ?: ContactData.RepresentiveNumberData().also {
                data.representativeNumber = it
            }
        representativeNumberData.number = number
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    /**
     * Flags are ignored, and a null destination means nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val jsonObj = JSONObject()
        converter?.toJsonValue(jsonObj, data, null)
        dest?.writeString(jsonObj.toString())
    }

}
