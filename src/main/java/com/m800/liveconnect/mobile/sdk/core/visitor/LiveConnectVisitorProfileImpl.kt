/*
 * Adapts one visitor result from the inquiry API to the visitor profile interface. A flag taken
 * from data.isContact() at construction picks the source for name, company, department, job title,
 * phone, social contacts, email and avatar: the linked contact when the flag is set, otherwise the
 * detail profile. Prechat getters always read the detail profile. List getters build new
 * LiveConnectContactVerifiableData objects on each call, and getContact also needs the default
 * core instance so it can attach the service id.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import android.net.Uri

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContact
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactImpl
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactVerifiableData
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectEmailType
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectPhoneType
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.sdk.core.contact.M800ContactImpl

class LiveConnectVisitorProfileImpl(
    private val data: InquiryData.GetInquiryVisitorResult
) : LiveConnectVisitorProfile {

    /**
     * The value is captured once, when the object is built. contactAccessible calls
     * data.isContact() again on every call, so this flag and that method can disagree if the
     * result changes later.
     */
    private var useContact: Boolean = data.isContact()

    /**
     * This is independent of useContact. A true here does not on its own send the getters to the
     * contact.
     */
    override fun contactExists(): Boolean = data.contactExists

    override fun contactAccessible(): Boolean = data.isContact()

    /**
     * When useContact is true but data.contact is null, this returns null and does not fall back
     * to detailProfile. The same holds for every getter that branches on useContact.
     */
    override fun getCompany(): String? {
        return if (useContact) {
            data.contact?.companyName
        } else {
            data.detailProfile?.companyName
        }
    }

    override fun getDepartment(): String? {
        return if (useContact) {
            data.contact?.department
        } else {
            data.detailProfile?.department
        }
    }

    override fun getJobTitle(): String? {
        return if (useContact) {
            data.contact?.jobTitle
        } else {
            data.detailProfile?.jobTitle
        }
    }

    override fun getLocation(): String? {
        return data.location
    }

    override fun getLocationDetail(): LiveConnectVisitorLocationDetail? {
        return data.locationDetail?.run { LiveConnectVisitorLocationDetailImpl(this) }
    }

    /**
     * Both sources give entries with type, phone and verified. A null type becomes
     * LiveConnectPhoneType.MOBILE.value, so an entry (null, p, true) maps to (MOBILE.value, p,
     * true). A null list yields null, and an empty list yields an empty list.
     */
    override fun getPhone(): List<LiveConnectContactVerifiableData>? {
        return if (useContact) {
            data.contact?.phones
        } else {
            data.detailProfile?.phone
        }?.map {
            LiveConnectContactVerifiableData(
                it.type ?: LiveConnectPhoneType.MOBILE.value,
                it.phone,
                it.verified
            )
        }
    }

    /**
     * Keys are passed through unchanged, with no default type, unlike phones and emails.
     */
    override fun getSocialContacts(): List<LiveConnectContactVerifiableData>? {
        return if (useContact) {
            data.contact?.socialContacts
        } else {
            data.detailProfile?.socialContacts
        }?.map {
            LiveConnectContactVerifiableData(it.key, it.value, it.verified)
        }
    }

    override fun getVendorName(): String? {
        return data.vendorProfile?.name
    }

    override fun getVendorPhone(): String? {
        return data.vendorProfile?.phone
    }

    /**
     * A null type becomes LiveConnectEmailType.MAIN.value. Entry order is kept, and getEmail takes
     * its first element from this same source.
     */
    override fun getCustomerEmail(): List<LiveConnectContactVerifiableData>? {
        return if (useContact) {
            data.contact?.emails
        } else {
            data.detailProfile?.email
        }?.map {
            LiveConnectContactVerifiableData(
                it.type ?: LiveConnectEmailType.MAIN.value,
                it.email,
                it.verified
            )
        }
    }

    override fun getMergeStatus(): LiveConnectVisitorMergeStatus? {
        return LiveConnectVisitorMergeStatus.fromValue(data.mergeStatus)
    }

    override fun getTimezone(): String? {
        return data.identityDeviceProfile?.timezone
    }

    override fun getTimezoneOffset(): Int? {
        return data.identityDeviceProfile?.tzOffset
    }

    /**
     * This ignores useContact: the contact is wrapped whenever it is present.
     */
    override fun getContact(): LiveConnectContact? {
        // Without a default core instance this returns null, even if data.contact is set.
        val defaultInstance = LiveConnectCore.getDefaultInstance() ?: return null
        // The cast throws ClassCastException if the default instance is not a
        // LiveConnectInternalCore.
        val serviceId = (defaultInstance as LiveConnectInternalCore)
            .getLiveConnectContext()
            .getProvision()
            .getServiceId()

        // Each call builds new wrapper objects, so callers should not rely on getting the same
        // instance back.
        return data.contact?.let { LiveConnectContactImpl(M800ContactImpl(it), serviceId) }
    }

    override fun getDeviceType(): String? = data.identityDeviceProfile?.deviceType

    override fun getScreenSize(): String? = data.identityDeviceProfile?.screenSize

    override fun getEid(): String? {
        return data.eId
    }

    override fun getPlatform(): String? {
        return data.platform
    }

    override fun getFirstName(): String? {
        return if (useContact) {
            data.contact?.firstName
        } else {
            data.detailProfile?.firstName
        }
    }

    override fun getLastName(): String? {
        return if (useContact) {
            data.contact?.lastName
        } else {
            data.detailProfile?.lastName
        }
    }

    /**
     * Reads the same source as getCustomerEmail and returns only the first email; null
     * when the list is empty.
     */
    override fun getEmail(): String? {
        return if (useContact) {
            data.contact?.emails
        } else {
            data.detailProfile?.email
        }?.firstOrNull()?.email
    }

    /**
     * The icon string goes to Uri.parse, which does not validate it. A malformed string still
     * yields a Uri.
     */
    override fun getAvatarUri(): Uri? {
        return if (useContact) {
            data.contact?.icon
        } else {
            data.detailProfile?.icon
        }?.run { Uri.parse(this) }
    }

    /**
     * This comes from the device identity record, while getPlatform reads the top-level platform
     * field, so the two values can differ.
     */
    override fun getLastPlatform(): String? = data.identityDeviceProfile?.platform

    override fun getUserAgent(): String? = data.identityDeviceProfile?.userAgent

    override fun getLastLocation(): String? = data.identityDeviceProfile?.lastLocation

    /**
     * This reads identityProfile, not identityDeviceProfile like the other device getters.
     */
    override fun getBrowserVersion(): String? {
        return data.identityProfile?.browserVersion
    }

    /**
     * This always reads the detail profile, whatever useContact is.
     */
    override fun getMessage(): String? {
        return data.detailProfile?.message
    }

    /**
     * The Prechat getters never look at the contact. When useContact is false they return the same
     * values as their unprefixed counterparts.
     */
    override fun getPrechatFirstName(): String? {
        return data.detailProfile?.firstName
    }

    override fun getPrechatLastName(): String? {
        return data.detailProfile?.lastName
    }

    override fun getPrechatCompany(): String? {
        return data.detailProfile?.companyName
    }

    override fun getPrechatDepartment(): String? {
        return data.detailProfile?.department
    }

    override fun getPrechatJobTitle(): String? {
        return data.detailProfile?.jobTitle
    }

    /**
     * This uses the same mapping and MOBILE default as the detail-profile branch of getPhone.
     */
    override fun getPrechatPhone(): List<LiveConnectContactVerifiableData>? {
        return data.detailProfile?.phone?.map {
            LiveConnectContactVerifiableData(
                key = it.type ?: LiveConnectPhoneType.MOBILE.value,
                value = it.phone,
                verifiable = it.verified
            )
        }
    }

    override fun getPrechatSocialContacts(): List<LiveConnectContactVerifiableData>? {
        return data.detailProfile?.socialContacts?.map {
            LiveConnectContactVerifiableData(it.key, it.value, it.verified)
        }
    }

    override fun getPrechatCustomerEmail(): List<LiveConnectContactVerifiableData>? {
        return data.detailProfile?.email?.map {
            LiveConnectContactVerifiableData(
                key = it.type ?: LiveConnectEmailType.MAIN.value,
                value = it.email,
                verifiable = it.verified
            )
        }
    }

    override fun getPrechatAvatarUri(): Uri? {
        return data.detailProfile?.icon?.let { Uri.parse(it) }
    }

    override fun getSuggestEId(): String? = data.suggestEId

    override fun getFromPstn(): String? = data.fromPstn

    /**
     * Each journey entry is wrapped in order, and a null list yields null.
     */
    override fun getVisitorJourneys(): List<LiveConnectVisitorJourney>? {
        return data.journey?.map { LiveConnectVisitorJourneyImpl(it) }
    }

    override fun getIp(): String? = data.ip
}
