/*
 * Declares the full read surface of a contact as one Parcelable model: identity, names,
 * communication channels, CRM linkage, staff role and status, labels and sharing. Many single
 * values such as firstName or company have a plural list counterpart such as firstNames or
 * companyNames; in M800ContactImpl the lists come from the record's merged fields while the single
 * values come from its top-level fields. enableInWorkspace is the only member declared as a
 * function.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.M800Destination
import com.m800.sdk.core.contact.M800RepresentiveNumber
import com.m800.sdk.core.contact.SalesforceField
import com.m800.sdk.core.contact.LiveConnectContactSourceType
import com.m800.sdk.core.contact.SalesforceLinkage
import com.m800.sdk.core.contact.M800ValidationError
import com.m800.sdk.core.contact.M800Note
import com.m800.sdk.core.contact.M800ContactVerifiableData
import android.os.Parcelable
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage
import java.util.Date

/**
 * Parcelable contact model. Names, lists and maps come back empty when absent; ids, types and
 * states stay nullable.
 */
interface M800Contact : Parcelable {
    val id: String?
    val busyId: String?
    val eId: String?
    val destination: M800Destination?
    val sipNumbers: List<String>
    val sipTrunkNumbers: List<String>
    val representiveNumber: M800RepresentiveNumber?
    val lastName: String
    val firstName: String
    val middleName: String
    val lastNames: List<String>
    val firstNames: List<String>
    val middleNames: List<String>
    val displayName: String
    val displayNames: List<String>
    val language: String
    val languages: List<String>
    /**
     * Declared nullable, but M800ContactImpl returns an empty string when no timezone is stored.
     */
    val timeZone: String?
    val provider: LiveConnectContactProviderType?
    val masterId: String?
    val source: LiveConnectContactSourceType?
    val sources: List<LiveConnectContactSourceType>
    /**
     * labelIds and labels are read from separate fields in M800ContactImpl, so one can be filled
     * while the other is empty.
     */
    val labelIds: List<String>
    val labels: List<M800Label>
    val customerType: LiveConnectContactCustomerType?
    val customerLevel: LiveConnectContactCustomerLevel?
    val linkedCustomerEid: String?
    val customRole: String?
    val role: LiveConnectRole?
    val displayRole: String?
    val emails: List<M800ContactVerifiableData>
    val phones: List<M800ContactVerifiableData>
    val websiteUrls: List<String>
    val addresses: List<M800ContactAddress>
    val company: String
    val companyNames: List<String>
    val department: String
    val departments: List<String>
    val jobTitle: String
    val jobTitles: List<String>
    /**
     * Nullable, unlike optional, which is never null; M800ContactImpl returns the record's
     * customField map as is.
     */
    val externalCustomField: Map<String, Any>?
    val socialContacts: List<M800ContactVerifiableData>
    val birthday: Date?
    val description: String
    val descriptions: List<String>
    val presence: M800ContactPresence?
    val staffStatus: LiveConnectStaffStatus?
    val isSalesForceSynced: Boolean
    val botType: LiveConnectBotType?
    val locationDetail: InquiryData.LocationDetail?
    val staffAvailability: LiveConnectStaffAvailability?
    val trailDetail: M800ContactTrailDetail?
    val salesforceField: SalesforceField?
    val icons: List<String>
    /**
     * In M800ContactImpl this untyped map also backs presence, staffStatus, staffAvailability,
     * busyId, role, customRole, displayRole, botType, timeZone, supportedLanguages and
     * enableInWorkspace.
     */
    val optional: Map<String, Any>
    val salesforceLinkage: List<SalesforceLinkage>
    val validationError: List<M800ValidationError>
    val icon: String
    val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>
    /**
     * Declared nullable, but M800ContactImpl always answers true or false from the Salesforce
     * linkage entries.
     */
    val isConflict: Boolean?
    val isShowSuggestionCard: Boolean
    val lastestNote: M800Note?
    fun enableInWorkspace(): Boolean
    val sharedWith: List<String>
    val ownerId: String
    val group: String
    val groups: List<String>
}
