/*
 * Declares the classes the MSON converter maps to and from the contact, CRM and Salesforce JSON. A
 * contact result nests most of the others, such as phones, trails, engagements and Salesforce
 * linkage. A few classes extend JsonParcelable and pair with a JsonCreator companion named
 * CREATOR, so writing and reading a parcel both go through the converter for the concrete class.
 * The Info objects turn the type strings of phones, emails and social entries into sort keys by
 * enum order.
 */
package com.m800.sdk.core.internal.network.service.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.contact.M800SocialType
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import com.m800.sdk.core.network.data.VisitorProfileData
import org.json.JSONObject
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Payloads of the dynamic-phonebook (contact) and CRM endpoints. The parcelable ones are written
 * to a parcel as their JSON form, through the same converter that reads them from the server.
 */
sealed class ContactData {

    /**
     * Being open, a subclass is written with the converter for its own runtime class, while the
     * CREATOR below always reads back through the GetContactDataResult converter.
     */
    @MSonConverterData
    open class GetContactDataResult : JsonParcelable() {
        var id: String? = null
        /**
         * The JSON key is eid, not the property name eId.
         */
        @MSonField(name = "eid")
        var eId: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var displayName: String? = null
        var icon: String? = null
        var description: String? = null
        /**
         * Each email, phone and social entry carries a type string, which the EmailInfo, PhoneInfo
         * and SocialInfo helpers below turn into a sort key.
         */
        var emails: List<EmailData>? = null
        var phones: List<PhoneData>? = null
        var socialContacts: List<SocialContactData>? = null
        var addresses: List<AddressData>? = null
        var sip: List<String>? = null
        var sipTrunk: List<String>? = null
        var websiteUrls: List<String>? = null
        var optional: Map<String, Any>? = null
        var representativeNumber: RepresentiveNumberData? = null
        var provider: String? = null
        var jobTitle: String? = null
        var companyName: String? = null
        var department: String? = null
        var birthday: Date? = null
        var language: String? = null
        var ownerId: String? = null
        var sharedWith: List<String>? = null
        var group: String? = null
        var customerType: String? = null
        var level: String? = null
        var source: String? = null
        var note: String? = null
        /**
         * Internal, unlike the other fields, so only code in this module sees the latest note.
         */
        internal var latestNote: NoteData.GetNoteResult? = null
        var masterId: String? = null
        var sourceEid: String? = null
        var mergedFields: MergedFieldsData? = null
        var trailDetail: TrailDetailData? = null
        var destination: DestinationData? = null
        var locationDetail: InquiryData.LocationDetail? = null
        var linkedCustomer: String? = null
        var salesforceFieldData: SalesforceFieldData? = null
        var salesforceLinkageData: List<SalesforceLinkageData>? = null
        /**
         * These two flags are non-null and start as false, unlike most fields here, which start as
         * null.
         */
        var isShowSuggestionCard: Boolean = false
        var isSalesForceSynced: Boolean = false
        var validationError: List<ValidationError>? = null
        var customField: Map<String, Any>? = null
        var labelIds: List<String>? = null
        /**
         * The same LabelData.LabelResult record that M800LabelImpl wraps to expose a label.
         */
        var labels: List<LabelData.LabelResult>? = null
        var autoSync: Boolean? = null
        var device: VisitorProfileData.VisitorIdentityDeviceProfile? = null
        var engagements: List<EngagementData>? = null
        var inquiries: List<InquiryData.GetInquiryDataResult>? = null
        var journey: List<InquiryData.GetVisitorJourneyResult>? = null

        /**
         * A companion object named CREATOR compiles to a static CREATOR field on the class, which
         * is where the Android parcel framework looks for the creator. The same pattern repeats on
         * every JsonParcelable class in this file.
         */
        companion object CREATOR : JsonCreator<GetContactDataResult>(GetContactDataResult::class.java)
    }

    /**
     * Each list holds several values for one contact field and is named as the plural of that
     * field, for example firstName and firstNames.
     */
    @MSonConverterData
    class MergedFieldsData(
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
        var sources: List<String>? = null
    )

    @MSonConverterData
    class RepresentiveNumberData(
        var number: String? = null,
        var realm: String? = null
    )

    /**
     * verified is nullable yet starts as false, as it does in EmailData and SocialContactData.
     */
    @MSonConverterData
    class PhoneData(
        var type: String? = null,
        var phone: String? = null,
        var verified: Boolean? = false
    ) : JsonParcelable() {
        companion object CREATOR : JsonCreator<PhoneData>(PhoneData::class.java)
    }

    @MSonConverterData
    class EmailData(
        var type: String? = null,
        var email: String? = null,
        var verified: Boolean? = false
    ) : JsonParcelable() {
        companion object CREATOR : JsonCreator<EmailData>(EmailData::class.java)
    }

    /**
     * Here the entry's type string sits in key rather than in a type field.
     */
    @MSonConverterData
    class SocialContactData(
        var key: String? = null,
        var value: String? = null,
        var verified: Boolean? = false
    ) : JsonParcelable() {
        companion object CREATOR : JsonCreator<SocialContactData>(SocialContactData::class.java)
    }

    @MSonConverterData
    class AddressData(
        var street: String? = null,
        var city: String? = null,
        var state: String? = null,
        var zipcode: String? = null,
        var country: String? = null
    )

    @MSonConverterData
    class TrailDetailData(
        var createdAt: Date? = null,
        var createdBy: String? = null,
        var trails: List<TrailData>? = null
    )

    @MSonConverterData
    class TrailData(
        var type: String? = null,
        var modifiedBy: String? = null,
        var modifiedAt: Date? = null,
        var mergedWith: String? = null,
        var staffList: List<String>? = null,
        var linkedContactData: TrailContactData? = null,
        var effectedContactList: List<TrailContactData>? = null,
        var descriptions: List<DescriptionData>? = null
    )

    @MSonConverterData
    class TrailContactData(
        var eid: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var avatar: String? = null,
        var salutation: String? = null,
        var crmId: String? = null,
        var provider: String? = null
    )

    @MSonConverterData
    class DescriptionData(
        var fieldName: String? = null,
        var newValue: String? = null
    )

    @MSonConverterData
    class DestinationData(
        var id: String? = null,
        var displayName: String? = null,
        var transferStaff: String? = null,
        var types: List<String>? = null,
        var languages: List<String>? = null,
        var locations: List<String>? = null,
        var description: String? = null,
        var transferTag: String? = null,
        var enableTransfer: Boolean? = null,
        var createdAt: Date? = null,
        var updatedAt: Date? = null,
        var service: String? = null,
        var chatbotDetail: ChatbotDetailData? = null
    )

    @MSonConverterData
    class EngagementData(
        var engagementId: String? = null,
        var type: String? = null,
        var updatedAt: Date? = null,
        var cli: String? = null,
        var contactId: String? = null,
        var callerEID: String? = null,
        var calleePSTN: String? = null,
        var calleeEID: String? = null,
        var roomId: String? = null,
        var callDurationMin: Int? = null,
        var staffEID: String? = null,
        var sender: String? = null,
        var recipient: String? = null
    )

    @MSonConverterData
    class ChatbotDetailData(
        var chatbotType: String? = null
    )

    /**
     * message and salesforceId are non-null and start as empty strings, so readers need no null
     * check.
     */
    @MSonConverterData
    class ValidationError(
        var code: Int? = null,
        var message: String = "",
        var fields: List<String>? = null,
        var salesforceId: String = ""
    )

    @MSonConverterData
    class SalesforceFieldData(
        var id: String? = null,
        var accountId: String? = null,
        var accountName: String? = null,
        var ownerId: String? = null,
        var reportsToId: String? = null,
        var reportsToName: String? = null,
        var salutation: String? = null,
        var fax: String? = null,
        var assistantName: String? = null,
        var assistantPhone: String? = null,
        var otherStreet: String? = null,
        var otherCity: String? = null,
        var otherState: String? = null,
        var otherPostalCode: String? = null,
        var otherCountry: String? = null,
        var leadSource: String? = null,
        var photoUrl: String? = null,
        var customerFields: Map<String, Any>? = null
    )

    @MSonConverterData
    class SalesforceLinkageData(
        var id: String? = null,
        var crmId: String? = null,
        var ownerId: String? = null,
        var synced: Boolean? = null,
        var conflict: Boolean? = null
    )

    @MSonConverterData
    class ContactAssociatedDetailData(
        var crmCase: List<ContactCrmCaseData>? = null,
        var crmTask: List<ContactCrmTaskData>? = null,
        var suggestionsList: List<GetContactDataResult>? = null
    )

    @MSonConverterData
    class ContactCrmCaseData(
        var id: String? = null,
        var caseNumber: String? = null,
        var contactId: String? = null,
        var lastModifiedDate: Date? = null,
        var origin: String? = null,
        var ownerId: String? = null,
        var priority: String? = null,
        var subject: String? = null,
        var description: String? = null,
        var status: String? = null,
        var link: String? = null
    )

    @MSonConverterData
    class ContactCrmTaskData(
        var id: String? = null,
        var caseNumber: String? = null,
        var whoId: String? = null,
        var lastModifiedDate: Date? = null,
        var ownerId: String? = null,
        var priority: String? = null,
        var subject: String? = null,
        var description: String? = null,
        var status: String? = null,
        var link: String? = null
    )

    /**
     * Unlike the Date fields elsewhere in this file, createdAt is kept as a raw string.
     */
    @MSonConverterData
    class ExternalCustomFieldData(
        var fieldKey: String? = null,
        var name: String? = null,
        var description: String? = null,
        var fieldType: String? = null,
        var picklistValues: List<PicklistValuesData>? = null,
        var createdAt: String? = null
    ) : JsonParcelable() {
        companion object CREATOR : JsonCreator<ExternalCustomFieldData>(ExternalCustomFieldData::class.java)
    }

    /**
     * label and value are non-null and start as empty strings, while the two flags start as null.
     */
    @MSonConverterData
    class PicklistValuesData(
        var active: Boolean? = null,
        var defaultValue: Boolean? = null,
        var label: String = "",
        var value: String = ""
    ) : JsonParcelable() {
        companion object CREATOR : JsonCreator<PicklistValuesData>(PicklistValuesData::class.java)
    }

    @MSonConverterData
    class SalesforceContactDescriptionData(
        var byteLength: Int? = null,
        var createable: Boolean? = null,
        var custom: Boolean? = null,
        var label: String? = null,
        var name: String? = null,
        var nillable: Boolean? = null,
        var picklistValues: List<PicklistValuesData>? = null,
        var type: String? = null,
        var unique: Boolean? = null,
        var updateable: Boolean? = null,
        var scope: String? = null,
        var soapType: String? = null
    )

    @MSonConverterData
    class CRMSalesforceAuthData(
        var code: String? = null,
        var state: String? = null
    )

    // Parcelable so that a failed call can hand it on as the exception's acceptable result.
    @MSonConverterData
    @Parcelize
    class CRMSalesforceAuthInfoData(
        var serviceID: String? = null,
        var eid: String? = null,
        var crmType: String? = null,
        var mode: String? = null,
        var connected: Boolean? = null,
        var updatedAt: Date? = null,
        var email: String? = null,
        var syncing: Boolean? = null
    ) : Parcelable

    @MSonConverterData
    class CRMSalesforceConnectData(
        var loginUrl: String? = null
    )

    @MSonConverterData
    class LinkContactData(
        var contact: GetContactDataResult? = null,
        var linkedId: String? = null
    )

    @MSonConverterData
    class UnlinkContactData(
        var eid: String? = null
    )

    @MSonConverterData
    class CloneContactData(
        var eid: String? = null
    )

    @MSonConverterData
    class ShareData(
        var targetStaffs: List<String>? = null
    )

    @MSonConverterData
    class TransferData(
        var contactIds: List<String>? = null
    )

    @MSonConverterData
    class DeleteData(
        var provider: String? = null,
        var eids: List<String>? = null
    )

    /**
     * Sort keys for the typed fields of a contact: the order of the type enum, unknown types last.
     */
    object PhoneInfo {
        /**
         * A known type gets its ordinal, 0 for the enum's first entry. Null or an unrecognised
         * string gets values().size, one past the highest ordinal. If the enum had four entries,
         * an unknown type would get 4 and sort after all of them.
         */
        fun getPhoneTypePriority(type: String?): Int =
            LiveConnectPhoneType.fromValue(type)?.ordinal ?: LiveConnectPhoneType.values().size
    }

    object EmailInfo {
        /**
         * Same scheme over LiveConnectEmailType: the ordinal for a known type, the entry count for
         * anything else.
         */
        fun getEmailTypePriority(type: String?): Int =
            LiveConnectEmailType.fromValue(type)?.ordinal ?: LiveConnectEmailType.values().size
    }

    object SocialInfo {
        /**
         * Same scheme over M800SocialType.
         */
        fun getSocialTypePriority(type: String?): Int =
            M800SocialType.fromValue(type)?.ordinal ?: M800SocialType.values().size
    }

    /**
     * A payload that travels in a parcel as its JSON form.
     */
    abstract class JsonParcelable : Parcelable {
        /**
         * Looks up the converter for the runtime class, not for JsonParcelable, and serialises
         * this object into a fresh JSONObject. When the lookup yields no MSonConverter, the safe
         * cast gives null, nothing is filled in and "{}" is written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val jsonObject = JSONObject()
            // The converter is typed for the concrete class, and casting it to MSonConverter<Any>
            // lets this base class pass itself as the value.
            @Suppress("UNCHECKED_CAST")
            (MSON.getConverter(javaClass) as? com.m800.sdk.core.internal.network.mson.MSonConverter<Any>)
                ?.toJsonValue(jsonObject, this, null)
            // The whole payload goes into the parcel as one string, and
            // JsonCreator.createFromParcel reads exactly that string back.
            dest.writeString(jsonObject.toString())
        }

        override fun describeContents(): Int = 0
    }

    /**
     * Keeps the Class object because T is erased at runtime, and both the converter lookup and the
     * array creation need the concrete class.
     */
    open class JsonCreator<T>(private val clazz: Class<T>) : Parcelable.Creator<T> {
        /**
         * Reads the single JSON string, using an empty object when the parcel holds a null string,
         * and converts it with the converter for clazz. The !! throws NullPointerException if the
         * converter returns null.
         */
        override fun createFromParcel(source: Parcel): T =
            MSON.getConverter(clazz).fromJsonValue(JSONObject(source.readString() ?: "{}"))!!

        /**
         * arrayOfNulls needs a reified type, which an erased T is not, so the array is created by
         * reflection with the real element class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<T?> =
            java.lang.reflect.Array.newInstance(clazz, size) as Array<T?>
    }
}
