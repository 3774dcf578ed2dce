/*
 * Wraps a staff profile record and an optional services record, turning their raw fields into
 * typed values with null, empty or default fallbacks, and carries both through Android parcels.
 * Profile getters read fields straight from the profile record, while the channel, tag,
 * destination and access-number lists come from the services record and are empty when it is
 * unset. Parceling writes each record as a JSON string using MSON converters held in the
 * companion, with an int version marker between them so the reader knows whether a services string
 * follows. The setters swap either record in place, so later getters and parcel writes use the new
 * data.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserProfile
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectAccessNumber
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectAccessNumberImpl
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectDestination
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectRepresentiveNumber
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectRepresentiveNumberImpl
import com.m800.liveconnect.mobile.sdk.core.facade.impl.MSON
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectChannel
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectChannelImpl
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectTag
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectTagImpl

import org.json.JSONObject

class LiveConnectStaffProfile(var profile: StaffProfileData.Result, var servicesData: StaffProfileData.StaffServicesData? = null) : Parcelable, LiveConnectUserProfile {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A fresh list of wrappers is built on every call; a null services record or a null list gives
     * an empty list.
     */
    fun getAccessNumbers(): List<LiveConnectAccessNumber> {

        servicesData?.accessNumbers?.let { list ->
            return list.map { data -> LiveConnectAccessNumberImpl(data) }
        }

        return emptyList()
    }

    fun getAccountStatus(): LiveConnectStaffStatus? {

        profile.status?.accountStatus?.let { value ->
            return LiveConnectStaffStatus.fromValue(value)
        }

        return null
    }

    fun getAliasName(): String? {
        return profile.name?.aliasName
    }

    fun getAvailablity(): LiveConnectStaffAvailability? {

        profile.status?.availability?.let { value ->
            return LiveConnectStaffAvailability.fromValue(value)
        }

        return null
    }

    override fun getAvatarUri(): Uri? {
        // Uri.parse does not validate its input, so any non-null URL string gives a Uri.
        profile.avatarUrl?.let {
            return Uri.parse(it)
        }

        return null
    }

    fun getCallWebLink(): String? {
        // A missing link comes back as an empty string rather than null, even though the return
        // type allows null.
        return profile.webLinkCall ?: ""
    }

    fun getChannels(): List<LiveConnectChannel> {

        servicesData?.channels?.let { list ->
            return list.map { data -> LiveConnectChannelImpl(data) }
        }

        return emptyList()
    }

    fun getDepartment(): String? {
        // Like the web links, a missing department gives an empty string.
        return profile.department ?: ""
    }

    fun getDescription(): String? {
        return profile.description
    }

    fun getDestinations(): List<LiveConnectDestination> {

        servicesData?.destinations?.let { list ->
            return list.map { data ->
                LiveConnectDestination(data.id, data.displayName)
            }
        }

        return emptyList()
    }

    fun getDisplayLanguage(): LiveConnectLanguage {
        // Falls back to ENGLISH both when no language is set and when fromValue gives null for the
        // stored value.
        return profile.displayLanguage?.let { LiveConnectLanguage.fromValue(it) } ?: LiveConnectLanguage.ENGLISH
    }

    fun getDisplayRole(): String? {
        return profile.displayRole ?: ""
    }

    override fun getEmail(): String? {
        return profile.email
    }

    override fun getFirstName(): String? {
        return profile.name?.firstName
    }

    fun getImWebLink(): String? {
        return profile.webLinkIm ?: ""
    }

    fun getJobTitle(): String? {
        return profile.jobTitle
    }

    override fun getLastName(): String? {
        return profile.name?.lastName
    }

    fun getPhoneNumber(): String? {
        return profile.phoneNumber
    }

    /**
     * The presence string is matched to a constant name, ignoring case. Any other presence string
     * gives null.
     */
    fun getPresence(): LiveConnectPresence? {
        return profile.status?.let {
            it.presence?.let { value ->
                LiveConnectPresence.values().firstOrNull { presence -> presence.name.equals(value, ignoreCase = true) }
            }
        }
    }

    fun getProfileData(): StaffProfileData.Result {
        return profile
    }

    fun setProfileData(profileMock: StaffProfileData.Result) {
        profile = profileMock
    }

    fun getRepresentiveNumber(): LiveConnectRepresentiveNumber? {
        // A null list and an empty list both count as no number, and only the first extension is
        // used; the !! is reached only after this size check.
        if ((profile.extensionNumber?.size ?: 0) == 0) {
            return null
        } else {
            return LiveConnectRepresentiveNumberImpl(profile.extensionNumber?.get(0)!!, null)
        }
    }

    fun getRole(): LiveConnectRole? {
        return LiveConnectRole.fromValue(profile.role)
    }

    fun getServiceData(): StaffProfileData.StaffServicesData {
        // Throws NullPointerException when no services record is set, unlike the list getters,
        // which return empty lists.
        return servicesData!!
    }

    fun setServiceData(serviceDataMock: StaffProfileData.StaffServicesData?) {
        servicesData = serviceDataMock
    }

    fun getSupportedLanguage(): Map<LiveConnectLanguage, LiveConnectSupportedLanguage> {

        // LinkedHashMap keeps the key order of supportedLanguages. A key is skipped when its value
        // is null or fromValue gives null, so keys "en" and an unmapped "xx" produce a map with
        // one entry.
        val supportedLanguage = LinkedHashMap<LiveConnectLanguage, LiveConnectSupportedLanguage>()

        profile.supportedLanguages?.keys?.forEach { key ->
            profile.supportedLanguages?.get(key)?.let { supportedValue ->
                LiveConnectLanguage.fromValue(key)?.let { language ->
                    supportedLanguage[language] = LiveConnectSupportedLanguage(supportedValue)
                }
            }
        }

        return supportedLanguage
    }

    fun getTags(): List<LiveConnectTag> {

        servicesData?.tags?.let { list ->
            return list.map { data -> LiveConnectTagImpl(data) }
        }

        return emptyList()
    }

    fun getTimeZone(): String? {
        return profile.timeZone
    }

    fun getWindowsAdUserName(): String? {
        return profile.thirdPartyIdentify?.windowsAdUsername
    }

    fun isDirectStaffRouting(): Boolean {
        // A null directRoute reads as false.
        return profile.directRoute ?: false
    }

    fun isWindowsAdActivated(): Boolean? {
        return profile.thirdPartyIdentify?.isWindowsAdActivated
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {

        // Writes in the order profile JSON, version int, services JSON, and createFromParcel reads
        // in that same order. If the converter is null, an empty JSON object is written instead.
        val profileJson = JSONObject()
        CREATOR.profileConverter?.toJsonValue(profileJson, profile, null)
        dest?.writeString(profileJson.toString())

        // The reader accepts only 2 as the marker that a services string follows.
        val currentDataVersion = 2
        dest?.writeInt(currentDataVersion)

        val servicesJson = JSONObject()
        // Without a services record an empty JSON object is still written, so the reader hands it
        // to the converter rather than restoring null.
        servicesData?.let {
            CREATOR.servicesConverter?.toJsonValue(servicesJson, it, null)
        }

        dest?.writeString(servicesJson.toString())
    }

    companion object CREATOR: Parcelable.Creator<LiveConnectStaffProfile> {

        /**
         * Both converters are fetched once and may be null. In that case reads fall back to a
         * default Result and to null services.
         */
        private val profileConverter = MSON.getConverter(StaffProfileData.Result::class.java)

        private val servicesConverter = MSON.getConverter(StaffProfileData.StaffServicesData::class.java)

        override fun createFromParcel(source: Parcel?): LiveConnectStaffProfile {

            val profileJsonStr = source?.readString()
            val profile =
                this.profileConverter?.fromJsonValue(JSONObject(profileJsonStr)) ?: StaffProfileData.Result()

            // This position is saved before the version int is read, so the stream can be rewound
            // when no marker is present.
            val oldPosition = source?.dataPosition() ?: 0

            val version = source?.readInt()

            // Parcels without the version marker carry no services data; rewind to the marker position
            var servicesData: StaffProfileData.StaffServicesData? = null
            // Any other int is treated as data that does not belong to the marker, and it is left
            // unread for whatever reads the parcel next.
            if (version == 2) {
                val jsonStr = source?.readString()
                servicesData =
                    jsonStr?.let { this.servicesConverter?.fromJsonValue(JSONObject(it))
                    }
            } else {
                source?.setDataPosition(oldPosition)
            }

            return LiveConnectStaffProfile(profile, servicesData)
        }

        override fun newArray(size: Int): Array<LiveConnectStaffProfile?> {
            return arrayOfNulls(size)
        }
    }
}
