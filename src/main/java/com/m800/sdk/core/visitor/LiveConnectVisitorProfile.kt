package com.m800.sdk.core.visitor

import android.net.Uri
import com.m800.sdk.core.auth.LiveConnectUserProfile
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.contact.LiveConnectContactVerifiableData

/**
 * Visitor profile; many fields appear in both a stored form and a prechat form, the latter holding
 * what was entered in the prechat survey.
 */
interface LiveConnectVisitorProfile : LiveConnectUserProfile {
    val eid: String?
    val company: String?
    val department: String?
    val jobTitle: String?
    val phone: List<LiveConnectContactVerifiableData>?
    val customerEmail: List<LiveConnectContactVerifiableData>?
    val socialContacts: List<LiveConnectContactVerifiableData>?
    val prechatAvatarUri: Uri?
    val prechatSocialContacts: List<LiveConnectContactVerifiableData>?
    val prechatCustomerEmail: List<LiveConnectContactVerifiableData>?
    val prechatCompany: String?
    val prechatDepartment: String?
    val prechatJobTitle: String?
    val prechatFirstName: String?
    val prechatLastName: String?
    val prechatPhone: List<LiveConnectContactVerifiableData>?
    val lastLocation: String?
    val lastPlatform: String?
    val deviceType: String?
    val screenSize: String?
    val userAgent: String?
    val timezone: String?
    val timezoneOffset: Int?
    val suggestEId: String?
    val visitorJourneys: List<LiveConnectVisitorJourney>?
    val browserVersion: String?
    val location: String?
    val platform: String?
    val ip: String?
    val locationDetail: LiveConnectVisitorLocationDetail?
    val vendorName: String?
    val vendorAvatarUrl: String?
    val vendorPhone: String?
    val mergeStatus: LiveConnectVisitorMergeStatus?
    val fromPstn: String?
    val message: String?

    fun contactAccessible(): Boolean
    /**
     * Separate from contact, which may be null even when other contact data is present.
     */
    fun contactExists(): Boolean
    val contact: LiveConnectContact?
    val crmContact: LiveConnectContact?
}
