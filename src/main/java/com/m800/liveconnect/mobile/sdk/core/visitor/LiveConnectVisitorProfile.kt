/*
 * Describes a chat visitor by extending the shared user profile with company, contact channels,
 * device, location and prechat form details. Every getter except the two contact checks returns a
 * nullable value. In LiveConnectVisitorProfileImpl, the unprefixed fields come from the linked
 * contact when contactAccessible is true, and the Prechat ones always come from the visitor's own
 * detail profile, so the two sets can differ. Phone, email and social entries are lists of
 * LiveConnectContactVerifiableData, each carrying a type key, a value and a verified flag.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import android.net.Uri

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserProfile
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContact
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactVerifiableData

interface LiveConnectVisitorProfile : LiveConnectUserProfile {
    /**
     * This can be true while contactAccessible is false, because the shown implementation reads
     * the two from separate result fields.
     */
    fun contactExists(): Boolean

    fun contactAccessible(): Boolean

    fun getCompany(): String?

    fun getDepartment(): String?

    fun getJobTitle(): String?

    /**
     * The visitor's location
     */
    fun getLocation(): String?

    /**
     * The detail location information of visitor
     */
    fun getLocationDetail(): LiveConnectVisitorLocationDetail?

    fun getPhone(): List<LiveConnectContactVerifiableData>?

    fun getSocialContacts(): List<LiveConnectContactVerifiableData>?

    fun getVendorName(): String?

    fun getVendorPhone(): String?

    fun getCustomerEmail(): List<LiveConnectContactVerifiableData>?

    fun getMergeStatus(): LiveConnectVisitorMergeStatus?

    fun getTimezone(): String?

    fun getTimezoneOffset(): Int?

    fun getContact(): LiveConnectContact?

    fun getDeviceType(): String?

    fun getScreenSize(): String?

    /**
     * The visitor's eid
     */
    fun getEid(): String?

    /**
     * The visitor's platform now connected
     */
    fun getPlatform(): String?

    fun getLastPlatform(): String?

    fun getUserAgent(): String?

    fun getLastLocation(): String?

    fun getBrowserVersion(): String?

    fun getMessage(): String?

    fun getPrechatFirstName(): String?

    fun getPrechatLastName(): String?

    fun getPrechatCompany(): String?

    fun getPrechatDepartment(): String?

    fun getPrechatJobTitle(): String?

    fun getPrechatPhone(): List<LiveConnectContactVerifiableData>?

    fun getPrechatSocialContacts(): List<LiveConnectContactVerifiableData>?

    fun getPrechatCustomerEmail(): List<LiveConnectContactVerifiableData>?

    fun getPrechatAvatarUri(): Uri?

    fun getSuggestEId(): String?

    fun getFromPstn(): String?

    fun getVisitorJourneys(): List<LiveConnectVisitorJourney>?

    fun getIp(): String?
}
