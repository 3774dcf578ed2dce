/*
 * Exposes a fetched inquiry-visitor result as a read-only visitor profile, computing every
 * property from the wrapped data on each access rather than caching it. The prechat-prefixed
 * properties always read the prechat detail profile. Most unprefixed ones pick either the contact
 * record or that detail profile, based on a flag captured at construction. Email, phone and social
 * lists are mapped into verifiable-data entries. Nested records are wrapped in new Impl objects on
 * every read, and icon strings are parsed into Uris.
 */
package com.m800.sdk.core.visitor

import android.net.Uri

import com.m800.sdk.core.contact.LiveConnectEmailType
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800ContactImpl
import com.m800.sdk.core.internal.network.data.InquiryData

class LiveConnectVisitorProfileImpl(
    private val data: InquiryData.GetInquiryVisitorResult
) : LiveConnectVisitorProfile {

    /**
     * Captured once from isContact when the profile is built. A visitor flagged as a contact whose
     * contact record is null yields null for company, email and the other unprefixed fields; the
     * getters do not fall back to the prechat value.
     */
    private var useContact: Boolean = data.isContact

    override val fromPstn: String?
        get() = data.fromPstn

    override val contactExists: Boolean
        get() = data.contactExists

    /**
     * Reports the same flag that seeded useContact.
     */
    override val contactAccessible: Boolean
        get() = data.isContact

    override val eid: String?
        get() = data.eId

    /**
     * A new M800ContactImpl wrapper is created on every access; null when no CRM contact is
     * present.
     */
    override val crmContact: M800Contact?
        get() = data.crmContact?.let { M800ContactImpl(it) }

    /**
     * Like crmContact, but wraps the plain contact record instead.
     */
    override val contact: M800Contact?
        get() = data.contact?.let { M800ContactImpl(it) }

    override val prechatCompany: String?
        get() = data.detailProfile?.companyName

    override val prechatDepartment: String?
        get() = data.detailProfile?.department

    override val prechatJobTitle: String?
        get() = data.detailProfile?.jobTitle

    override val prechatFirstName: String?
        get() = data.detailProfile?.firstName

    override val prechatLastName: String?
        get() = data.detailProfile?.lastName

    /**
     * For example, with useContact true and contact.companyName null, this returns null even if
     * detailProfile has a company name.
     */
    override val company: String?
        get() = if (useContact) data.contact?.companyName else data.detailProfile?.companyName

    override val department: String?
        get() = if (useContact) data.contact?.department else data.detailProfile?.department

    override val jobTitle: String?
        get() = if (useContact) data.contact?.jobTitle else data.detailProfile?.jobTitle

    /**
     * Keeps list order. Entries without a type get the MAIN email type value; a missing list stays
     * null and an empty list maps to an empty list.
     */
    override val prechatCustomerEmail: List<M800ContactVerifiableData>?
        get() = data.detailProfile?.email?.map {
            M800ContactVerifiableData(
                it.type ?: LiveConnectEmailType.MAIN.value,
                it.email,
                it.verified
            )
        }

    /**
     * Uses the same mapping as prechatCustomerEmail, but the source list is chosen by useContact.
     */
    override val customerEmail: List<M800ContactVerifiableData>?
        get() = (if (useContact) data.contact?.emails else data.detailProfile?.email)?.map {
            M800ContactVerifiableData(
                it.type ?: LiveConnectEmailType.MAIN.value,
                it.email,
                it.verified
            )
        }

    /**
     * Untyped phone entries default to the MOBILE phone type value.
     */
    override val prechatPhone: List<M800ContactVerifiableData>?
        get() = data.detailProfile?.phone?.map {
            M800ContactVerifiableData(
                it.type ?: LiveConnectPhoneType.MOBILE.value,
                it.phone,
                it.verified
            )
        }

    /**
     * Uses the same mapping as prechatPhone, with the source chosen by useContact.
     */
    override val phone: List<M800ContactVerifiableData>?
        get() = (if (useContact) data.contact?.phones else data.detailProfile?.phone)?.map {
            M800ContactVerifiableData(
                it.type ?: LiveConnectPhoneType.MOBILE.value,
                it.phone,
                it.verified
            )
        }

    /**
     * Each social entry's key becomes the entry type and its value becomes the data, so no default
     * type is applied.
     */
    override val socialContacts: List<M800ContactVerifiableData>?
        get() = (if (useContact) data.contact?.socialContacts else data.detailProfile?.socialContacts)
            ?.map {
                M800ContactVerifiableData(
                    it.key,
                    it.value,
                    it.verified
                )
            }

    override val prechatSocialContacts: List<M800ContactVerifiableData>?
        get() = data.detailProfile?.socialContacts?.map {
            M800ContactVerifiableData(
                it.key,
                it.value,
                it.verified
            )
        }

    /**
     * Unlike the other device fields, this reads identityProfile rather than
     * identityDeviceProfile.
     */
    override val browserVersion: String?
        get() = data.identityProfile?.browserVersion

    override val deviceType: String?
        get() = data.identityDeviceProfile?.deviceType

    override val platform: String?
        get() = data.platform

    /**
     * The first email of the same source as customerEmail; null when the list is empty or absent.
     */
    override val email: String?
        get() = (if (useContact) data.contact?.emails else data.detailProfile?.email)?.firstOrNull()?.email

    override val firstName: String?
        get() = if (useContact) data.contact?.firstName else data.detailProfile?.firstName

    override val ip: String?
        get() = data.ip

    override val lastLocation: String?
        get() = data.identityDeviceProfile?.lastLocation

    override val lastName: String?
        get() = if (useContact) data.contact?.lastName else data.detailProfile?.lastName

    /**
     * Comes from the device profile, unlike platform, which reads the top-level result field.
     */
    override val lastPlatform: String?
        get() = data.identityDeviceProfile?.platform

    override val location: String?
        get() = data.location

    override val locationDetail: LiveConnectVisitorLocationDetail?
        get() = data.locationDetail?.let { LiveConnectVisitorLocationDetailImpl(it) }

    /**
     * The raw merge status is converted through fromValue on each access.
     */
    override val mergeStatus: LiveConnectVisitorMergeStatus
        get() = LiveConnectVisitorMergeStatus.fromValue(data.mergeStatus)

    override val message: String?
        get() = data.detailProfile?.message

    override val prechatAvatarUri: Uri?
        get() {
            // A null icon gives null; otherwise the stored string is parsed into a Uri.
            return data.detailProfile?.icon?.let {
                Uri.parse(it)
            }
        }

    override val avatarUri: Uri?
        get() {
            // The icon source follows useContact, the same as the other unprefixed fields.
            return (if (useContact) data.contact?.icon else data.detailProfile?.icon)?.let {
                Uri.parse(it)
            }
        }

    override val screenSize: String?
        get() = data.identityDeviceProfile?.screenSize

    override val timezone: String? get() = data.identityDeviceProfile?.timezone

    override val timezoneOffset: Int? get() = data.identityDeviceProfile?.tzOffset

    override val vendorPhone: String? get() = data.vendorProfile?.phone

    override val vendorAvatarUrl: String? get() = data.vendorProfile?.avatarUrl

    override val vendorName: String? get() = data.vendorProfile?.name

    override val suggestEId: String? get() = data.suggestEId

    override val userAgent: String? get() = data.identityDeviceProfile?.userAgent

    /**
     * Each journey record is wrapped in a new LiveConnectVisitorJourneyImpl, and list order is
     * preserved.
     */
    override val visitorJourneys: List<LiveConnectVisitorJourney>? get() = data.journey?.map {
        LiveConnectVisitorJourneyImpl(
            it
        )
    }

    /**
     * Always read from the contact record, regardless of useContact, so it is null whenever no
     * contact is present.
     */
    override val customField: Map<String, Any>?
        get() = data.contact?.customField
}
