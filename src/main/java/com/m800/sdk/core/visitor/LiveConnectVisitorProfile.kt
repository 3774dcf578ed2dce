/*
 * Describes a visitor by extending LiveConnectUserProfile with an identifier, contact methods,
 * prechat-prefixed copies of details such as company, phone and email, device and browser details,
 * location, journeys, vendor data, merge status and linked contact records. The two contact flags
 * come in both property and function form, and the functions default to returning the properties.
 */
package com.m800.sdk.core.visitor

import android.net.Uri
import com.m800.sdk.core.auth.LiveConnectUserProfile
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.internal.contact.M800Contact

interface LiveConnectVisitorProfile : LiveConnectUserProfile {
    /**
     * Every property declared here is nullable except the two contact flags, so callers must
     * handle missing data.
     */
    val eid: String?
    val company: String?
    val department: String?
    val jobTitle: String?
    val phone: List<M800ContactVerifiableData>?
    val customerEmail: List<M800ContactVerifiableData>?
    val socialContacts: List<M800ContactVerifiableData>?
    val prechatAvatarUri: Uri?
    val prechatSocialContacts: List<M800ContactVerifiableData>?
    val prechatCustomerEmail: List<M800ContactVerifiableData>?
    val prechatCompany: String?
    val prechatDepartment: String?
    val prechatJobTitle: String?
    val prechatFirstName: String?
    val prechatLastName: String?
    val prechatPhone: List<M800ContactVerifiableData>?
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

    val contactAccessible: Boolean
    /**
     * Each flag also has a same-named function whose default body just returns the property. Both
     * forms therefore give the same value unless an implementation overrides the function.
     */
    val contactExists: Boolean

    /** The UI kit's call form of [contactAccessible]. */
    fun contactAccessible(): Boolean = contactAccessible

    /** The UI kit's call form of [contactExists]. */
    fun contactExists(): Boolean = contactExists
    val contact: M800Contact?
    val crmContact: M800Contact?

    /**
     * The external custom fields of the visitor's contact record.
     */
    val customField: Map<String, Any>?
}
