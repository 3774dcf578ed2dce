/*
 * Data classes for staff-profile payloads, each marked with @MSonConverterData; @MSonField gives
 * the converter a field name that differs from the Kotlin property name. Result holds a whole
 * staff profile, and its update method merges a partial profile into an existing one.
 * StaffChannelData, StaffAccessNumberData, AccessNumberStatus and LanguageSettingResult implement
 * Parcelable: writeToParcel writes fields in a fixed order, and the Parcel constructor, reached
 * through the CREATOR companion, reads them back in that same order. StaffAccessNumberData nests
 * AccessNumberStatus, so a parcelled access number also carries its status.
 */
package com.m800.sdk.core.network.data

import com.m800.sdk.core.internal.network.data.AdvancedRoutingSettingData
import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.service.data.EmailChannelData
import com.m800.sdk.core.internal.network.mson.MSonField
import java.util.Date
import com.m800.sdk.core.internal.network.data.TagData
import com.m800.sdk.core.internal.network.data.InquiryData

/**
 * None of the nested classes extends this sealed class, so it only groups them under one name.
 */
sealed class StaffProfileData {

    /**
     * All parts are mutable and start null, so Result.update can fill in one part of a name at a
     * time.
     */
    @MSonConverterData
    class StaffNameData(
            var firstName: String? = null,
            var lastName: String? = null,
            var aliasName: String? = null
    )

    @MSonConverterData
    class StaffDestinationsData {
        var id: String? = null
        var displayName: String? = null
    }

    /**
     * Every field is nullable, so a profile with only some fields set can be built and then merged
     * with update.
     */
    @MSonConverterData
    class Result {
        @MSonField(name = "service")
        var serviceId: String? = null
        var role: String? = null
        var eid: String? = null
        var name: StaffNameData? = null
        var description: String? = null
        var jobTitle: String? = null
        var department: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var status: StatusResult? = null
        @MSonField(name = "createdAt")
        var createdTime: Date? = null
        @MSonField(name = "updatedAt")
        var updatedTime: Date? = null
        /**
         * The server's verifiedAt value is held here under the name firstOpenTime.
         */
        @MSonField(name = "verifiedAt")
        var firstOpenTime: Date? = null
        var avatarUrl: String? = null
        var directRoute: Boolean? = null
        var destinations: List<StaffDestinationsData>? = null
        var displayRole: String? = null
        var extensionNumber: List<String>? = null
        var onDuty: Boolean? = null
        @MSonField(name = "weblinkIM")
        var webLinkIm: String? = null
        @MSonField(name = "weblinkCALL")
        var webLinkCall: String? = null
        @MSonField(name = "timezone")
        var timeZone: String? = null
        var displayLanguage: String? = null
        var chatTranslationLanguage: String? = null
        /**
         * Maps a string key to that language's description, display name and icon.
         */
        var supportedLanguages: Map<String, LanguageSettingResult>? = null
        var thirdPartyIdentify: ThirdPartyIdentify? = null
        @MSonField(name = "weblinkCombined")
        var webLinkCombined: String? = null
        var customRole: String? = null

        // Copies only the non-null values of the given profile into this one.
        fun update(data: Result) {
            // If a name object already exists, also returns that same object after setting the
            // field, so it is changed in place. Otherwise a new StaffNameData is made holding only
            // this field. For example, if this name is null and data.name has firstName "A" and
            // lastName null, the result is a name with firstName "A" and the other two fields
            // null; the lastName block below is then skipped.
            data.name?.firstName?.let {
                name = name?.also { name ->
                    name.firstName = it
                } ?: StaffNameData().also { name ->
                    name.firstName = it
                }
            }
            data.name?.lastName?.let {
                name = name?.also { name ->
                    name.lastName = it
                } ?: StaffNameData().also { name ->
                    name.lastName = it
                }
            }
            // The three name blocks run one after another, so a field that data leaves null keeps
            // its old value. If this name already has lastName "B", it stays "B".
            data.name?.aliasName?.let {
                name = name?.also { name ->
                    name.aliasName = it
                } ?: StaffNameData().also { name ->
                    name.aliasName = it
                }
            }

            // Only availability is merged. The incoming accountStatus, presence and busyId are
            // ignored, and a new StatusResult starts with those three as null.
            data.status?.availability?.let {
                status = status?.also { status ->
                    status.availability = it
                } ?: StatusResult().also { status ->
                    status.availability = it
                }
            }
            // Fields not handled here, such as email, role, eid, the dates, destinations and the
            // web links, are never changed by update.
            data.avatarUrl?.let { avatarUrl = it }
            data.timeZone?.let { timeZone = it }
            data.jobTitle?.let { jobTitle = it }
            data.description?.let { description = it }
            data.phoneNumber?.let { phoneNumber = it }
            data.displayLanguage?.let { displayLanguage = it }
            // The incoming map replaces the old one as a whole, not key by key. toMap makes a new
            // map, but the LanguageSettingResult values inside it are still shared with data.
            data.supportedLanguages?.let { supportedLanguages = it.toMap() }
        }

    }

    @MSonConverterData
    class StaffCliData {
        var id: String? = null
        var number: String? = null
        var countryCode: String? = null
        var displayName: String? = null
        var type: String? = null
        /**
         * Unlike the other fields, this one is non-null and defaults to false.
         */
        var global: Boolean = false
        var eid: String? = null
        var service: String? = null
        var otpCode: String? = null
        var supportCall: Boolean? = null
        var supportSms: Boolean? = null

        /**
         * Plain string constants holding "current" and "limit"; nothing in this class reads them.
         */
        companion object {
            const val CREATE_CLI_ERROR_KEY_CURRENT = "current"
            const val CREATE_CLI_ERROR_KEY_LIMIT = "limit"
        }
    }

    /**
     * The field: use-site target puts the annotation on the backing field. Without it, Kotlin
     * would attach it to the constructor parameter.
     */
    @MSonConverterData
    class StatusResult(
            @field:MSonField(name = "account")
            var accountStatus: String? = null,
            var availability: String? = null,
            var presence: String? = null,
            var busyId: String? = null
    )

    @MSonConverterData
    class StaffServicesData {
        var channels: List<StaffChannelData>? = null
        var accessNumbers: List<StaffAccessNumberData>? = null
        var destinations: List<StaffDestinationsData>? = null
        var tags: List<TagData.Result>? = null
    }

    @MSonConverterData
    class WebLink {
        /**
         * Fields start as empty strings, not null, so reading them never yields null.
         */
        var id = ""
        var name = ""
        var link = ""
        var type = ""
    }

    @MSonConverterData
    class StaffWebLink {
        var myWeblinks: List<WebLink>? = null
        var omnichannelWeblinks: List<WebLink>? = null
        var tagWeblinks: List<WebLink>? = null
    }

    @MSonConverterData
    class Number {
        /**
         * As in WebLink, every field defaults to an empty string.
         */
        var id = ""
        var number = ""
        var type = ""
        var name = ""
    }

    @MSonConverterData
    class StaffNumber {
        var virtualNumbers: List<Number>? = null
        var personalNumbers: List<Number>? = null
    }

    @MSonConverterData
    class ServiceStaffCliAlias {
        var number: String? = null
        var displayName: String? = null
    }

    @MSonConverterData
    class StaffCallForwardSettingData {
        var target: String? = null
        var type: String? = null
        var enabled: Boolean? = null
    }

    @MSonConverterData
    class StaffCallForwardSetting {
        var callForwardingSetting: StaffCallForwardSettingData? = null
    }

    /**
     * Both wire names spell "AD" in capitals, while the property names use "Ad".
     */
    @MSonConverterData
    class ThirdPartyIdentify {
        @MSonField(name = "isWindowsADActivated")
        var isWindowsAdActivated: Boolean? = null
        @MSonField(name = "windowsADUsername")
        var windowsAdUsername: String? = null
    }

    @MSonConverterData
    class LanguageSettingResult(
            var description: String? = null,
            var displayName: String? = null,
            var iconUrl: String? = null
    ) : Parcelable {
        /**
         * Reads the three strings in the order writeToParcel writes them: description,
         * displayName, iconUrl.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(displayName)
            parcel.writeString(iconUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when it rebuilds a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<LanguageSettingResult> {
            override fun createFromParcel(parcel: Parcel): LanguageSettingResult {
                return LanguageSettingResult(parcel)
            }

            /**
             * Returns an array filled with nulls, which the caller fills in.
             */
            override fun newArray(size: Int): Array<LanguageSettingResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    class StaffChannelData() : Parcelable {

        var id: String? = null
        var displayName: String? = null
        var featureSetting: EmailChannelData.FeatureSetting? = null
        var advancedRoutingSetting: AdvancedRoutingSettingData.AdvancedRoutingSettingResult? = null

        /**
         * Field order must match writeToParcel: id, displayName, the marked feature setting, then
         * the advanced routing setting.
         */
        constructor(source: Parcel) : this() {
            id = source.readString()
            displayName = source.readString()
            // An int flag comes before the feature setting: 1 means it follows, 0 means it is
            // absent. Because no class name is written, FeatureSetting.createFromParcel is called
            // directly.
            featureSetting = if (source.readInt() != 0) EmailChannelData.FeatureSetting.createFromParcel(source) else null
            // readParcelable loads the class name and content that writeParcelable wrote, using
            // this class's loader; a null written on the other side is read back as null.
            advancedRoutingSetting = source.readParcelable(AdvancedRoutingSettingData.AdvancedRoutingSettingResult::class.java.classLoader)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(displayName)
                // Copying the mutable property to a local val lets the null check smart-cast it,
                // so the value tested is the value written.
                val featureSetting = featureSetting
                if (featureSetting != null) {
                    writeInt(1)
                    featureSetting.writeToParcel(this, flags)
                } else {
                    writeInt(0)
                }
                writeParcelable(advancedRoutingSetting, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StaffChannelData> {
            override fun createFromParcel(source: Parcel): StaffChannelData {
                return StaffChannelData(source)
            }

            override fun newArray(size: Int): Array<StaffChannelData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    class AccessNumberStatus() : Parcelable {

        var deleted = false

        constructor(source: Parcel) : this() {
            // Any non-zero byte is read as true.
            deleted = source.readByte() != 0.toByte()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // The boolean is stored as one byte, 1 for true and 0 for false, because the read
                // side compares it against zero.
                writeByte(if (deleted) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AccessNumberStatus> {
            override fun createFromParcel(source: Parcel): AccessNumberStatus {
                return AccessNumberStatus(source)
            }

            override fun newArray(size: Int): Array<AccessNumberStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    class StaffAccessNumberData() : Parcelable {

        var id: String? = null
        var number: String? = null
        var country: String? = null
        var city: String? = null
        var type: String? = null
        var displayName: String? = null
        var status: AccessNumberStatus? = null
        var customChannelInfo: InquiryData.CustomChannelInfo? = null
        var advancedRoutingSetting: AdvancedRoutingSettingData.AdvancedRoutingSettingResult? = null

        /**
         * Read order must mirror writeToParcel exactly: six strings, the nested status, then the
         * custom channel info. Both are restored through their own CREATOR and may come back null.
         */
        constructor(source: Parcel) : this() {
            id = source.readString()
            number = source.readString()
            country = source.readString()
            city = source.readString()
            type = source.readString()
            displayName = source.readString()
            // Each readParcelable takes exactly what the matching writeParcelable put in the
            // parcel, so the three nested values must stay in the order status, customChannelInfo,
            // advancedRoutingSetting on both sides.
            status = source.readParcelable(AccessNumberStatus::class.java.classLoader)
            customChannelInfo = source.readParcelable(InquiryData.CustomChannelInfo::class.java.classLoader)
            advancedRoutingSetting = source.readParcelable(AdvancedRoutingSettingData.AdvancedRoutingSettingResult::class.java.classLoader)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(number)
                writeString(country)
                writeString(city)
                writeString(type)
                writeString(displayName)
                // Each nested value is written with its class name, or as a null marker when it is
                // null.
                writeParcelable(status, flags)
                writeParcelable(customChannelInfo, flags)
                writeParcelable(advancedRoutingSetting, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StaffAccessNumberData> {
            override fun createFromParcel(parcel: Parcel): StaffAccessNumberData {
                return StaffAccessNumberData(parcel)
            }

            override fun newArray(size: Int): Array<StaffAccessNumberData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    class AccessNumbersResult {

        /**
         * Holds the list of access numbers as it arrives; null when it is not present.
         */
        var accessNumbers: List<StaffAccessNumberData>? = null

    }

    /**
     * The agent's own stored data; createdAt and updatedAt are set by the server.
     */
    @MSonConverterData
    class AgentCustomDataResponse {
        /**
         * The wire name "service" is held here as serviceId, the same mapping Result uses.
         */
        @MSonField(name = "service")
        var serviceId: String? = null
        var eid: String? = null
        var customData: AgentCustomData? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
    }

    /**
     * Holds only the custom data, without the service, eid or timestamps that the response
     * carries.
     */
    @MSonConverterData
    class AgentCustomDataRequest(
        var customData: AgentCustomData? = null
    )

    /**
     * The recent transfer list is nullable, so null here is a different value from an empty list.
     */
    @MSonConverterData
    class AgentCustomData(
        var recentTransferList: List<RecentTransferInfo>? = null
    )

    /**
     * A number the agent transferred a call to, with the name shown for it.
     */
    @MSonConverterData
    class RecentTransferInfo(
        var number: String? = null,
        var name: String? = null
    )

    /**
     * A busy reason of the service.
     */
    @MSonConverterData
    class BusyStatus {
        var id: String? = null
        var name: String? = null
        /**
         * Nullable Boolean, so an absent flag stays null instead of becoming false.
         */
        var isDefault: Boolean? = null
    }
}
