/*
 * Wraps a staff profile result and optional services data behind read-only properties that read
 * the stored objects on each access, map raw strings to enums and substitute defaults such as
 * empty strings or ENGLISH. The list and map properties build a new collection on every call, so
 * editing one does not touch the stored data. Parceling turns both parts into JSON strings through
 * MSON converters held in the companion, with an int marker between them that the reader checks
 * before it reads the services string.
 */
package com.m800.sdk.core.staff

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.MSON
import com.m800.sdk.core.auth.LiveConnectUserProfile
import com.m800.sdk.core.contact.LiveConnectAccessNumber
import com.m800.sdk.core.contact.LiveConnectAccessNumberImpl
import com.m800.sdk.core.contact.LiveConnectDestination
import com.m800.sdk.core.contact.LiveConnectRepresentiveNumber
import com.m800.sdk.core.contact.LiveConnectRepresentiveNumberImpl
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.visitor.LiveConnectChannel
import com.m800.sdk.core.visitor.LiveConnectChannelImpl
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.visitor.LiveConnectTagImpl

import org.json.JSONObject

private const val STAFF_PARCELABLE_VERSION = 2

class LiveConnectStaffProfile(var profile: StaffProfileData.Result,
                              var servicesData: StaffProfileData.StaffServicesData? = null): Parcelable, LiveConnectUserProfile {

    override fun describeContents(): Int = 0

    /**
     * Writes the profile JSON, then the marker 2, then the services JSON. A null servicesData
     * still writes an empty object string, so reading it back hands that empty object to the
     * services converter instead of restoring null.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        val profileJSON: JSONObject = JSONObject()
        profileConverter?.toJsonValue(profileJSON, profile, null)
        dest?.writeString(profileJSON.toString())

        // marker telling the reader that services data follows
        dest?.writeInt(2)
        val serviceJSON:JSONObject = JSONObject()
        servicesData?.let { data ->
            servicesConverter?.toJsonValue(serviceJSON,data,null)
        }
        dest?.writeString(serviceJSON.toString())
    }
    /**
     * Wraps each access number entry in LiveConnectAccessNumberImpl, and the list is empty when
     * servicesData or its accessNumbers is null.
     */
    val accessNumbers: MutableList<LiveConnectAccessNumber>
        get() {
            val numbers : MutableList<LiveConnectAccessNumber> = mutableListOf()
            servicesData?.let { data ->
                data.accessNumbers?.forEach { accessNumberData ->
                    numbers.add(LiveConnectAccessNumberImpl(accessNumberData))
                }
            }
            return numbers
        }

    val accountStatus: LiveConnectStaffStatus?
        get() = profile.status?.accountStatus?.let { LiveConnectStaffStatus.fromValue(it)}

    val aliasName: String?
        get() = profile.name?.aliasName

    val availablity: LiveConnectStaffAvailability?
        get() = profile.status?.availability?.let { LiveConnectStaffAvailability.fromValue(it) }

    override val avatarUri: Uri?
        get() = profile.avatarUrl?.let { Uri.parse(it)}

    /**
     * Missing web links, department and display role come back as empty strings rather than null.
     */
    val callWebLink: String
        get() = profile.webLinkCall ?: ""

    val channels: MutableList<LiveConnectChannel>
        get() {
            var channelsList : MutableList<LiveConnectChannel> = mutableListOf()
            servicesData?.let { services ->
                services.channels?.forEach { channel ->
                    channelsList.add(LiveConnectChannelImpl(channel))
                }
            }
            return channelsList
        }

    val department: String
        get() = profile.department ?: ""

    val description: String?
        get() = profile.description

    /**
     * Copies only the id and displayName of each destination entry into a new
     * LiveConnectDestination.
     */
    val destinations: MutableList<LiveConnectDestination>
        get() {
            val destinations : MutableList<LiveConnectDestination> = mutableListOf()
            servicesData?.let { data ->
                data.destinations?.forEach {
                    destinations.add(LiveConnectDestination(it.id, it.displayName))
                }
            }
            return destinations
        }

    /**
     * Falls back to ENGLISH whenever the let chain yields null, which includes a missing
     * displayLanguage.
     */
    val displayLanguage: LiveConnectLanguage
        get() {
            return profile.displayLanguage?.let {
                LiveConnectLanguage.fromValue(it)
            } ?: LiveConnectLanguage.ENGLISH
        }

    val displayRole: String
        get() = profile.displayRole ?: ""

    override val email: String?
        get() = profile.email

    override val firstName: String?
        get() = profile.name?.firstName

    val imWebLink: String
        get() = profile.webLinkIm ?: ""

    val jobTitle: String?
        get() = profile.jobTitle

    override val lastName: String?
        get() = profile.name?.lastName

    val phoneNumber: String?
        get() = profile.phoneNumber

    /**
     * The presence string is matched to a constant name, ignoring case; any other string gives null.
     */
    val presence: LiveConnectPresence?
        get() =profile.status?.presence?.let { LiveConnectPresence.values().firstOrNull { p -> p.name.equals(it, ignoreCase = true) } }

    /**
     * Returns the same stored object, so changes made to it are seen by every getter.
     */
    val profileData: StaffProfileData.Result?
        get() = profile

    /**
     * Uses only the first extension number. A null or empty extensionNumber list gives null, and a
     * list of ["101", "102"] gives a number built from "101" with null as its second argument.
     */
    val representiveNumber: LiveConnectRepresentiveNumber?
        get() {
            val length = profile.extensionNumber?.size ?: 0
            if (length == 0) {
                return null
            }

            val value = profile.extensionNumber?.get(0)
            return LiveConnectRepresentiveNumberImpl(value!!, null)
        }

    val role: LiveConnectRole?
        get() = LiveConnectRole.fromValue(profile?.role)

    /**
     * Throws NullPointerException when servicesData is null, so callers must set services data
     * first; the nullable servicesData property avoids this.
     */
    val serviceData: StaffProfileData.StaffServicesData
        get() = servicesData!!

    /**
     * Entries with a null value are skipped, as are keys that LiveConnectLanguage.fromValue does
     * not map. If two keys map to the same language, the one iterated later replaces the earlier
     * entry.
     */
    val supportedLanguage: MutableMap<LiveConnectLanguage, LiveConnectSupportedLanguage>
        get() {
            val langMap :MutableMap<LiveConnectLanguage, LiveConnectSupportedLanguage> = mutableMapOf()
            profile.supportedLanguages?.let{
                it.forEach{
                    val key: String = it.key
                    val value: StaffProfileData.LanguageSettingResult? = it.value
                    if (value != null) {
                        LiveConnectLanguage.fromValue(key)?.let{
                            langMap[it] = LiveConnectSupportedLanguage(value)
                        }
                    }
                }
            }
            return langMap
        }

    val tags: MutableList<LiveConnectTag>
        get() {
            var tagsList : MutableList<LiveConnectTag> = mutableListOf()
            servicesData?.let { services ->
                services.tags?.forEach { tag ->
                    tagsList.add(LiveConnectTagImpl(tag))
                }
            }
            return tagsList
        }

    val timeZone: String?
        get() = profile.timeZone

    val windowsAdUserName: String?
        get() = profile.thirdPartyIdentify?.windowsAdUsername

    /**
     * A missing directRoute counts as false, while isWindowsAdActivated below keeps null to mean
     * absent.
     */
    val isDirectStaffRouting: Boolean
        get() = profile.directRoute ?: false

    val isWindowsAdActivated: Boolean?
        get() = profile.thirdPartyIdentify?.isWindowsAdActivated

    /**
     * Getters read profile and servicesData on each access, so values set here show up on the next
     * read.
     */
    fun setProfileData(profileMock: StaffProfileData.Result){
        profile = profileMock
    }

    fun setServiceData(serviceDataMock: StaffProfileData.StaffServicesData?){
        servicesData = serviceDataMock
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectStaffProfile> {
        /**
         * Converters are looked up once for the companion and may be null. When they are, writing
         * yields empty JSON, and reading falls back to a default profile or leaves services null.
         */
        private val profileConverter = MSON.getConverter(StaffProfileData.Result::class.java)
        private val servicesConverter = MSON.getConverter(StaffProfileData.StaffServicesData::class.java)

        override fun createFromParcel(source: Parcel?): LiveConnectStaffProfile? {
            // A null converter or a null conversion result leaves an empty StaffProfileData.Result
            // in place.
            val profileData = profileConverter?.fromJsonValue(JSONObject(source?.readString())) ?: StaffProfileData.Result()
            // Saved before the marker is read so the else branch can undo that read.
            val mark = source?.dataPosition() ?: 0
            // older parcels carry no services marker, so rewind when it is absent
            val servicesData = if (source?.readInt() == 2) {
                // Services are parsed only after the marker matched, and a null string or null
                // converter leaves services null.
                source?.readString()?.let { servicesConverter?.fromJsonValue(JSONObject(it)) }
            } else {
                source?.setDataPosition(mark)
                null
            }
            return LiveConnectStaffProfile(profileData, servicesData)
        }

        override fun newArray(size: Int): Array<LiveConnectStaffProfile?> = arrayOfNulls(size)
    }
}
