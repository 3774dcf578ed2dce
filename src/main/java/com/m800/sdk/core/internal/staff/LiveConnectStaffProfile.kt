/*
 * Exposes a staff member's profile fields, taken from a StaffProfileData.Result, optional services
 * data and an optional busy list, and moves them across Android Parcels. Getters convert raw
 * fields into SDK types, such as Uri, language, status and tag objects, or into empty defaults.
 * writeToParcel stores the profile as a JSON string, then an int marker, then the services JSON
 * string. CREATOR reads them back in that order and also accepts a parcel that ends after the
 * profile string.
 */
package com.m800.sdk.core.internal.staff

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.auth.LiveConnectUserProfile
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumberImpl
import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.contact.LiveConnectRepresentiveNumber
import com.m800.sdk.core.internal.contact.LiveConnectRepresentiveNumberImpl
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.internal.visitor.LiveConnectTagImpl

import org.json.JSONObject

private const val STAFF_PARCELABLE_VERSION = 2

/**
 * Getters read profile and servicesData on each access rather than caching, so setProfileData and
 * setServiceData affect every later result.
 */
class LiveConnectStaffProfile(
        var profile: StaffProfileData.Result,
        var servicesData: StaffProfileData.StaffServicesData? = null,
        private var busyList: List<BusyData>? = null
) : LiveConnectUserProfile, Parcelable {

    override val firstName: String?
        get() = profile.name?.firstName

    override val lastName: String?
        get() = profile.name?.lastName

    val aliasName: String?
        get() = profile.name?.aliasName

    override val avatarUri: Uri?
        get() = profile.avatarUrl?.let { Uri.parse(it) }

    override val email: String?
        get() = profile.email

    val timeZone: String?
        get() = profile.timeZone

    val displayLanguage: LiveConnectLanguage?
        get() = profile.displayLanguage?.let { LiveConnectLanguage.fromValue(it) }

    val chatTranslationLanguage: String?
        get() = profile.chatTranslationLanguage

    val accountStatus: LiveConnectStaffStatus?
        get() = profile.status?.accountStatus?.let { LiveConnectStaffStatus.fromValue(it) }

    val availablity: LiveConnectStaffAvailability
        get() {
            val availability = profile.status?.availability
            val busyId = profile.status?.busyId
            // A missing busyList, busyId or matching entry gives null busyData. Only the first
            // entry whose id equals busyId is used.
            val busyData = busyList?.firstOrNull { it.id == busyId }
            return LiveConnectStaffAvailability.genAgentStatus(availability, busyData)
        }

    /**
     * The presence string is matched to a constant name, ignoring case; any other string gives null.
     */
    val presence: LiveConnectPresence?
        get() = profile.status?.presence?.let { LiveConnectPresence.values().firstOrNull { p -> p.name.equals(it, ignoreCase = true) } }

    val jobTitle: String?
        get() = profile.jobTitle

    val role: LiveConnectRole
        get() = LiveConnectRole.fromValue(profile.role)

    val description: String?
        get() = profile.description

    val phoneNumber: String?
        get() = profile.phoneNumber

    /**
     * A missing directRoute flag counts as false.
     */
    val isDirectStaffRouting: Boolean
        get() = profile.directRoute ?: false

    val representiveNumber: LiveConnectRepresentiveNumber?
        get() {
            // The size check makes the later non-null assertion hold. For example, extensionNumber
            // ["100","200"] yields a number built from "100", and null or [] yields null.
            return if ((profile.extensionNumber?.size ?: 0) == 0) null
            else LiveConnectRepresentiveNumberImpl(profile.extensionNumber?.get(0)!!, null)
        }

    val supportedLanguage: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>
        get() = profile.supportedLanguages?.keys?.let { listOfLanguage ->
            listOfLanguage.mapNotNull {
                // Keys with a null value, or whose code fromValue cannot map, are dropped instead
                // of failing the whole map.
                val data = profile.supportedLanguages?.get(it) ?: return@mapNotNull null
                val language = LiveConnectLanguage.fromValue(it) ?: return@mapNotNull null
                language to LiveConnectSupportedLanguage(data)
            }
                    .toMap()
        } ?: emptyMap()

    /**
     * This and the list getters below return an empty list when servicesData or the matching list
     * is null.
     */
    val destinations: List<LiveConnectDestination>
        get() = servicesData?.destinations?.map { s ->
            LiveConnectDestination(
                    id = s.id,
                    displayName = s.displayName
            )
        } ?: emptyList()

    val tags: List<LiveConnectTag>
        get() = servicesData?.tags?.map {
            LiveConnectTagImpl(it)
        } ?: listOf()

    val accessNumbers: List<LiveConnectAccessNumber>
        get() = servicesData?.accessNumbers?.map {
            LiveConnectAccessNumberImpl(it)
        } ?: listOf()

    val channels: List<LiveConnectChannelImpl>
        get() = servicesData?.channels?.map {
            LiveConnectChannelImpl(it)
        } ?: listOf()

    /**
     * Missing web links, department and display role come back as "" rather than null.
     */
    fun getImWebLink(): String = profile.webLinkIm ?: ""

    fun getCallWebLink(): String = profile.webLinkCall ?: ""

    fun getCombinedWebLink(): String = profile.webLinkCombined ?: ""

    fun getDepartment(): String = profile.department ?: ""

    fun getDisplayRole(): String = profile.displayRole ?: ""

    /**
     * Returns null when thirdPartyIdentify is absent, so callers must tell "unknown" apart from
     * false.
     */
    fun isWindowsAdActivated(): Boolean? =
            profile.thirdPartyIdentify?.isWindowsAdActivated

    fun getWindowsAdUserName(): String? = profile.thirdPartyIdentify?.windowsAdUsername

    fun getCustomRole(): String? = profile.customRole

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val jsonObject = JSONObject()
        // If no converter was found, nothing is filled in and the string written is "{}".
        profileConverter?.toJsonValue(jsonObject, profile, null)
        dest.writeString(jsonObject.toString())
        // Marker telling the reader that a services data string follows
        dest.writeInt(2)
        // The services string is written even when servicesData is null, as "{}", so a reader that
        // sees the marker can always read a string next.
        val servicesJsonObject = JSONObject()
        servicesData?.let {
            servicesConverter?.toJsonValue(servicesJsonObject, it, null)
        }
        dest.writeString(servicesJsonObject.toString())
    }

    fun getProfileData(): StaffProfileData.Result = profile

    fun setProfileData(profileMock: StaffProfileData.Result) {
        profile = profileMock
    }

    /**
     * Throws when servicesData is null, so callers need services data set first.
     */
    fun getServiceData(): StaffProfileData.StaffServicesData = servicesData!!

    fun setServiceData(serviceDataMock: StaffProfileData.StaffServicesData?) {
        servicesData = serviceDataMock
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LiveConnectStaffProfile> {

        /**
         * Both converters are looked up once, when the companion is initialised, and are used
         * nullably by the read and write paths.
         */
        private val profileConverter = MSON.getConverter(StaffProfileData.Result::class.java)
        private val servicesConverter =
                MSON.getConverter(StaffProfileData.StaffServicesData::class.java)

        override fun createFromParcel(parcel: Parcel?): LiveConnectStaffProfile {
            val resultString = parcel?.readString()
            // A null converter or a null conversion result falls back to a default Result instead
            // of failing.
            val profile = profileConverter?.fromJsonValue(JSONObject(resultString))
                    ?: StaffProfileData.Result()

            // The position is saved before reading the marker so it can be restored if the marker
            // is absent.
            val pos = parcel?.dataPosition() ?: 0
            val holder = parcel?.readInt()
            val serviceData = if (holder != 2) {
                // No services marker: rewind so the int is not consumed
                parcel?.setDataPosition(pos)
                null
            } else {
                // Services JSON "{}" still goes through the converter, so a written null services
                // value may come back as a converted object rather than null.
                parcel?.readString()?.let {
                    servicesConverter?.fromJsonValue(JSONObject(it))
                }
            }

            // No busy list is passed, so after a round trip availablity is computed with null busy
            // data.
            return LiveConnectStaffProfile(profile, serviceData)
        }

        override fun newArray(size: Int): Array<LiveConnectStaffProfile?> = arrayOfNulls(size)
    }
}
