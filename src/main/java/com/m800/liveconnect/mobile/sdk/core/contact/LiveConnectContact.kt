package com.m800.liveconnect.mobile.sdk.core.contact

import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectBotType
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectPresence
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectRole
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffAvailability
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffStatus
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectSupportedLanguage
import java.util.Date

/**
 * Parcelable, so implementations must write and read every property in the same order.
 */
interface LiveConnectContact: Parcelable {
    /**
     * Unique ID of the contact.
     */
    val id: String

    /**
     * Destinations of the contact.
     */
    val destinations: List<LiveConnectDestination>

    /**
     * List of emails this contact has.
     */
    val emails: List<LiveConnectContactVerifiableData>

    /**
     * List of phones this contact has.
     */
    val phones: List<LiveConnectContactVerifiableData>

    /**
     * Custom display name selected by team admin or agents.
     */
    val displayName: String

    /**
     * Called from API GET contact details.
     */
    val displayNames: List<String>

    /**
     * Description of contact details.
     */
    val description: String

    /**
     * Called from API GET contact details.
     */
    val descriptions: List<String>

    /**
     * Role selected by team admin or agents.
     */
    val displayRole: String

    /**
     * Called from API GET contact details.
     */
    val eId: String

    /**
     * Verifiable data received from contact's external service.
     */
    val socialContacts: List<LiveConnectContactVerifiableData>

    /**
     * Source type of contact.
     */
    val source: LiveConnectContactSourceType

    /**
     * List of sources of the contact.
     * Refer to [LiveConnectContactSourceType]
     */
    val sources: List<LiveConnectContactSourceType>

    /**
     * Who shares this contact with, and the person can be a role like "supervisor".
     */
    val sharedWith: List<String>

    /**
     * Custom company name selected by team admin or agents.
     */
    val companyName: String

    /**
     * Called from API GET contact details.
     */
    val companyNames: List<String>

    /**
     * Tracing who owns this contact.
     */
    val ownerId: String

    /**
     * Master ID of the contact.
     */
    val masterId: String

    /**
     * Custom URL of external service.
     *
     * Called from API GET contact details.
     */
    val websiteUrls: List<String>

    /**
     * Group of the contact.
     */
    val group: String

    /**
     * Called from API GET contact details.
     */
    val groups: List<String>

    /**
     * Language from team admin or agents.
     */
    val language: String

    /**
     * Called from API GET contact details.
     */
    val languages: List<String>

    /**
     * Staff account's languages.
     */
    val supportedLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>

    /**
     * Custom department selected by team admin or agents.
     */
    val department: String

    /**
     * Called from API GET contact details.
     */
    val departments: List<String>

    /**
     * Custom job title selected by team admin or agents.
     */
    val jobTitle: String

    /**
     * Called from API GET contact details.
     */
    val jobTitles: List<String>

    /**
     * First name of the contact.
     */
    val firstName: String

    /**
     * Called from API GET contact details.
     */
    val firstNames: List<String>

    /**
     * Last name of the contact.
     */
    val lastName: String

    /**
     * Called from API GET contact details.
     */
    val lastNames: List<String>

    /**
     * Middle name of the contact.
     */
    val middleName: String

    /**
     * Called from API GET contact details.
     */
    val middleNames: List<String>

    /**
     * Optional contact information is an unstructured data, which is a map of any data and
     * managed by yourself in LiveConnect.
     */
    val optional: Map<String, Any>

    /**
     * Profile photo icon path for backend to recognize.
     */
    val icon: String

    /**
     * Called from API GET contact details.
     */
    val icons: List<String>

    /**
     * A preferred number of the contact.
     */
    val representiveNumber: LiveConnectRepresentiveNumber

    /**
     * Type of customer.
     */
    val customerType: LiveConnectContactCustomerType

    /**
     * Level of customer.
     */
    val customerLevel: LiveConnectContactCustomerLevel


    /**
     * Birthday of the contact.
     */
    val birthday: Date

    /**
     * Expected role is one of [LiveConnectRole].
     */
    val role: LiveConnectRole

    /**
     * List of SIP Trunk Numbers (8888888) including extensions
     */
    val sipTrunkNumber: List<String>

    /**
     * List of SIP Numbers (8888888x888)
     */
    val sipNumber: List<String>

    /**
     * Most recent note attached to the contact.
     */
    val latestNote: LiveConnectNote

    /**
     * Current presence state of the contact.
     */
    val presence: LiveConnectPresence

    /**
     * Null when no time zone is known.
     */
    val timeZone: String?

    val staffStatus: LiveConnectStaffStatus?

    val staffAvailability: LiveConnectStaffAvailability?

    val provider: LiveConnectContactProviderType

    /**
     * Bot classification of the contact.
     */
    val botType: LiveConnectBotType

    /**
     * Postal addresses of the contact, possibly empty.
     */
    val addresses: List<LiveConnectContactAddress>

    /**
     * Null when no trail detail is available.
     */
    val trailDetail: LiveConnectContactTrailDetail?
}
