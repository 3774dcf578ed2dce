/*
 * Defines the Parcelable contract for a contact, mixing customer fields such as customerType and
 * Salesforce linkage with staff fields such as role, staffStatus and staffAvailability. Alongside
 * these it covers identity and ownership ids, provider and source, presence, routing and location,
 * verifiable phones, emails and social contacts, and personal, company and address details. Many
 * details appear both as a single value and as a list, such as displayName and displayNames.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.contact.LiveConnectContactAddress
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerLevel
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerType
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.contact.LiveConnectNote
import com.m800.sdk.core.internal.contact.LiveConnectRepresentiveNumber
import android.os.Parcelable

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.internal.staff.LiveConnectPresence
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage

import java.util.Date

/**
 * Implementations must also meet Android's Parcelable contract so a contact can be written to and
 * restored from a Parcel.
 */
interface LiveConnectContact : Parcelable {
    /**
     * id is the only nullable identifier; eId, masterId, ownerId and linkedCustomerEid are
     * non-null, so implementations must return a value for them even when the data lacks one.
     */
    val id: String?
    val eId: String
    val masterId:String
    val ownerId:String
    val linkedCustomerEid:String
    val timeZone: String
    val icon: String
    val icons: List<String>
    val sharedWith: List<String>

    val provider: LiveConnectContactProviderType
    val sources: List<LiveConnectContactSourceType>
    val source: LiveConnectContactSourceType

    /**
     * customerType, customerLevel and addresses use the types imported from the internal contact
     * package, because explicit imports take precedence over same-named declarations in this
     * package.
     */
    val customerType: LiveConnectContactCustomerType
    val customerLevel: LiveConnectContactCustomerLevel
    val salesforceLinkage: List<SalesforceLinkage>
    val isSalesForceSynced: Boolean
    val optional: Map<String, Any>
    val salesforceField: SalesforceField

    val presence: LiveConnectPresence
    val destination: LiveConnectDestination
    val locationDetail: InquiryData.LocationDetail
    val trailDetail: LiveConnectContactTrailDetail
    val sipNumber: List<String>
    val sipTrunkNumber: List<String>

    /**
     * isConflict and validationError are nullable, so callers must handle null as well as false or
     * an empty list.
     */
    val isConflict: Boolean?
    val validationError: List<M800ValidationError>?
    val representiveNumber: LiveConnectRepresentiveNumber
    val phones: List<LiveConnectContactVerifiableData>
    val emails: List<LiveConnectContactVerifiableData>

    val socialContacts: List<LiveConnectContactVerifiableData>

    val language: String
    val languages: List<String>
    val role: LiveConnectRole
    val displayRole: String
    val staffStatus: LiveConnectStaffStatus
    /**
     * staffAvailability, birthday and supportedLanguages are also nullable.
     */
    val staffAvailability: LiveConnectStaffAvailability?
    val birthday:Date?
    val department: String
    val departments: List<String>
    val jobTitle: String
    val jobTitles: List<String>
    val displayName: String
    val displayNames: List<String>
    val firstName:String
    val firstNames:List<String>
    val lastName:String
    val lastNames: List<String>
    val middleName: String
    val middleNames: List<String>
    val companyName:String
    val companyNames:List<String>
    val websiteUrls: List<String>
    val descriptions:List<String>
    val description:String
    val group:String
    val groups: List<String>
    val latestNote:LiveConnectNote
    val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>?
    val addresses: List<LiveConnectContactAddress>
    val botType: LiveConnectBotType
    val isShowSuggestionCard: Boolean
}
