/*
 * Keeps a channel's fields in mutable private properties and exposes them read-only through the
 * LiveConnectChannel getters. The properties are filled in one of three ways: from a staff-profile
 * channel, from a channel-list result, or from a Parcel. The staff-profile path sets only id,
 * display name and feature setting, so the other getters return null or false, and emailAllowList
 * returns the feature allow list alone. Destinations are kept only to feed emailAllowList.
 * writeToParcel and CREATOR must keep the same field order for a round trip to restore the
 * channel.
 */
package com.m800.sdk.core.internal.staff

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.internal.network.service.data.EmailChannelData
import com.m800.sdk.core.internal.visitor.LiveConnectFeatureSetting
import com.m800.sdk.core.internal.visitor.LiveConnectFeatureSettingImpl
import com.m800.sdk.core.internal.visitor.LiveConnectVendorDataEmailSourceType

class LiveConnectChannelImpl(): LiveConnectChannel {

    /**
     * Leaves mail address, sources, profile, engagement flag, destinations and BCC info unset; a
     * missing feature setting or share list becomes an empty list.
     */
    constructor(data: StaffProfileData.StaffChannelData) : this() {
        mId = data.id
        mDisplayName = data.displayName
        val shareEmailTargets = data.featureSetting?.shareEmailTargets ?: emptyList()
        mFeatureSetting = LiveConnectFeatureSettingImpl(shareEmailTargets)
    }

    constructor(channelResult: EmailChannelData.GetChannelListResult) : this() {
        mId = channelResult.id
        mDisplayName = channelResult.displayName
        // Own-domain sources use the external address, every other source type the MTA address
        mMailAddress = channelResult.sources?.firstOrNull()?.emailProfile?.let { emailProfile ->
            val sourceType = LiveConnectVendorDataEmailSourceType.fromString(emailProfile.sourceType)
            if (sourceType == LiveConnectVendorDataEmailSourceType.OWNDOMAIN) {
                emailProfile.externalEmail?.address
            } else {
                emailProfile.mtaEmail?.address
            }
        }
        mSources = channelResult.sources
        // Only the first source is used, both here and for the address above; a null or empty
        // source list leaves both null.
        mEmailProfile = channelResult.sources?.firstOrNull()?.emailProfile
        val shareEmailTargets = channelResult.featureSetting?.shareEmailTargets ?: emptyList()
        mFeatureSetting = LiveConnectFeatureSettingImpl(shareEmailTargets)
        // Inverts the server flag: isEngagedToOtherStaff false gives true, true gives false, and a
        // missing value gives false.
        mIsAllowToEngagement = channelResult.isEngagedToOtherStaff?.let { !it } ?: false
        // A null destinationsObject keeps mDestinations null, which writeToParcel encodes as a
        // count of -1.
        mDestinations = channelResult.destinationsObject?.map {
            LiveConnectDestination.fromData(it)
        }
        mBccInfo = channelResult.autoBccSetting
    }

    private var mId: String? = null
    private var mDisplayName: String? = null
    private var mMailAddress: String? = null
    private var mSources: List<EmailChannelData.Source>? = null
    private var mEmailProfile: InquiryData.GetInquiryVendorDataEmailResult? = null
    /**
     * Both secondary constructors and createFromParcel assign this, but a bare
     * LiveConnectChannelImpl() does not. Reading featureSetting or emailAllowList, or calling
     * writeToParcel, before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mFeatureSetting: LiveConnectFeatureSettingImpl
    /**
     * Nullable so the staff-profile path can leave it unset; the getter maps null to false.
     */
    private var mIsAllowToEngagement: Boolean? = null
    private var mDestinations: List<LiveConnectDestination>? = null
    private var mBccInfo: EmailChannelData.BccInfo? = null

    override val id: String?
        get() = mId

    override val displayName: String?
        get() = mDisplayName

    override val mailAddress: String?
        get() = mMailAddress

    override val sources: List<EmailChannelData.Source>?
        get() = mSources

    override val emailProfile: InquiryData.GetInquiryVendorDataEmailResult?
        get() = mEmailProfile

    override val featureSetting: LiveConnectFeatureSetting
        get() = mFeatureSetting

    override val isAllowToEngagement: Boolean
        get() = mIsAllowToEngagement ?: false

    override val emailAllowList: List<String>
        get() {
            // Builds a fresh list on each read: the feature allow list first, then each
            // destination's staff targets in order, with no deduplication. For allow list [a] and
            // destinations with targets [b, c] and null, the result is [a, b, c].
            val list = ArrayList<String>()
            list.addAll(mFeatureSetting.allowList)
            mDestinations?.forEach { destination ->
                destination.staffTargets?.let { staffTargets ->
                    list.addAll(staffTargets)
                }
            }
            return list
        }

    override val bccInfo: EmailChannelData.BccInfo?
        get() = mBccInfo

    override fun describeContents(): Int {
        return 0
    }

    // Destinations are not parcelable; only their staff targets, which emailAllowList reads, are
    // carried over
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mId)
        out.writeString(mDisplayName)
        out.writeString(mMailAddress)
        out.writeTypedList(mSources)
        out.writeTypedObject(mEmailProfile, flags)
        out.writeStringList(mFeatureSetting.allowList)
        // writeValue keeps an unset flag as null rather than turning it into false.
        out.writeValue(mIsAllowToEngagement)
        // Writes -1 for null destinations and the size otherwise, so the reader can tell a null
        // list from an empty one; each destination then adds one string list.
        out.writeInt(mDestinations?.size ?: -1)
        mDestinations?.forEach { out.writeStringList(it.staffTargets) }
        out.writeTypedObject(mBccInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveConnectChannelImpl> {
            override fun createFromParcel(parcel: Parcel): LiveConnectChannelImpl {
                // Reads the fields in the order writeToParcel wrote them.
                return LiveConnectChannelImpl().apply {
                    mId = parcel.readString()
                    mDisplayName = parcel.readString()
                    mMailAddress = parcel.readString()
                    mSources = parcel.createTypedArrayList(EmailChannelData.Source.CREATOR)
                    mEmailProfile = parcel.readTypedObject(InquiryData.GetInquiryVendorDataEmailResult.CREATOR)
                    // A null allow list read from the parcel becomes an empty list.
                    mFeatureSetting = LiveConnectFeatureSettingImpl(parcel.createStringArrayList() ?: emptyList())
                    // Reads back the Boolean or null that writeValue stored.
                    mIsAllowToEngagement = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                    val destinationCount = parcel.readInt()
                    // A count of 0 gives an empty list, not null; rebuilt destinations carry only
                    // staffTargets.
                    mDestinations = if (destinationCount < 0) null else List(destinationCount) {
                        LiveConnectDestination(staffTargets = parcel.createStringArrayList())
                    }
                    mBccInfo = parcel.readTypedObject(EmailChannelData.BccInfo.CREATOR)
                }
            }

            override fun newArray(size: Int): Array<LiveConnectChannelImpl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
