/*
 * Tag records and their helper types, with Result, StatusResult and FeatureSettingResult able to
 * move through an Android Parcel. Each parcel constructor reads fields in exactly the order its
 * writeToParcel writes them, so adding or reordering a property means changing both together.
 * Nested objects go through writeParcelable and are read back with the nested class's class
 * loader. Dates travel as epoch milliseconds.
 */
package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import java.util.Date
import com.m800.sdk.core.network.data.StaffProfileData

/**
 * Because TagData is abstract with a private constructor, it is never instantiated itself; it only
 * groups the nested classes, which are static nested classes and can be created on their own.
 */
abstract class TagData private constructor() {
    @MSonConverterData
    class Result() : Parcelable {

        var id: String? = null
        var type: String? = null
        var contactMethods: List<String>? = null
        var status: StatusResult? = null
        var featureSetting: FeatureSettingResult? = null
        var supportedLocations: List<String>? = null
        var orderedLanguageSettings: List<String>? = null
        var defaultLanguageSetting: StaffProfileData.LanguageSettingResult? = null
        var languageSettings: Map<String, StaffProfileData.LanguageSettingResult?>? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null

        /**
         * The annotation attaches the name service to this property, unlike every other property
         * here, which carries none.
         */
        @MSonField(name = "service")
        var serviceId: String? = null
        var destinations: List<String>? = null
        var metaData: List<String>? = null
        var customChannelInfo: InquiryData.CustomChannelInfo? = null

        /**
         * A mismatch with the order in writeToParcel would shift every later read. A null list
         * written by writeStringList comes back as null from createStringArrayList.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            type = parcel.readString()
            contactMethods = parcel.createStringArrayList()
            status = parcel.readParcelable(StatusResult::class.java.classLoader)
            featureSetting = parcel.readParcelable(FeatureSettingResult::class.java.classLoader)
            supportedLocations = parcel.createStringArrayList()
            orderedLanguageSettings = parcel.createStringArrayList()
            defaultLanguageSetting =
                parcel.readParcelable(StaffProfileData.LanguageSettingResult::class.java.classLoader)
            // readMap fills the supplied map, and LinkedHashMap keeps entries in the order they
            // were written. A null languageSettings is written as a negative size, so it reads
            // back as an empty map rather than null.
            val map = LinkedHashMap<String, StaffProfileData.LanguageSettingResult?>()
            parcel.readMap(map, StaffProfileData.LanguageSettingResult::class.java.classLoader)
            languageSettings = map
            // A written time of 0 stands for a null date
            createdAt = parcel.readLong().let {
                if (it == 0L) null else Date(it)
            }
            updatedAt = parcel.readLong().let {
                if (it == 0L) null else Date(it)
            }
            serviceId = parcel.readString()
            destinations = parcel.createStringArrayList()
            metaData = parcel.createStringArrayList()
            customChannelInfo =
                parcel.readParcelable(InquiryData.CustomChannelInfo::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type)
            parcel.writeStringList(contactMethods)
            parcel.writeParcelable(status, flags)
            parcel.writeParcelable(featureSetting, flags)
            parcel.writeStringList(supportedLocations)
            parcel.writeStringList(orderedLanguageSettings)
            parcel.writeParcelable(defaultLanguageSetting, flags)
            parcel.writeMap(languageSettings)
            // Null dates are written as 0, so a Date at exactly epoch time 0 also reads back as
            // null.
            parcel.writeLong(createdAt?.time ?: 0)
            parcel.writeLong(updatedAt?.time ?: 0)
            parcel.writeString(serviceId)
            parcel.writeStringList(destinations)
            parcel.writeStringList(metaData)
            parcel.writeParcelable(customChannelInfo, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so Android's Parcelable machinery can find it. newArray
         * returns an array of the requested size with every slot null.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }

    }

    @MSonConverterData
    class BundledTags {
        /**
         * BundledTags does not implement Parcelable, although each Result in the list can still be
         * parcelled on its own.
         */
        var tags: List<Result>? = null
    }

    @MSonConverterData
    class StatusResult() : Parcelable {
        var enabled: Boolean = false
        var deleted: Boolean = false

        constructor(parcel: Parcel) : this() {
            // Each boolean takes one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
            // back as true.
            enabled = parcel.readByte() != 0.toByte()
            deleted = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (enabled) 1 else 0)
            parcel.writeByte(if (deleted) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StatusResult> {
            override fun createFromParcel(parcel: Parcel): StatusResult {
                return StatusResult(parcel)
            }

            override fun newArray(size: Int): Array<StatusResult?> {
                return arrayOfNulls(size)
            }
        }

    }

    @MSonConverterData
    class FeatureSettingResult() : Parcelable {
        var timeRouting: Boolean = false
        var precentageRouting: Boolean = false

        constructor(parcel: Parcel) : this() {
            // This uses the same one-byte encoding as StatusResult, with timeRouting read first
            // and the second flag after it.
            timeRouting = parcel.readByte() != 0.toByte()
            precentageRouting = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (timeRouting) 1 else 0)
            parcel.writeByte(if (precentageRouting) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FeatureSettingResult> {
            override fun createFromParcel(parcel: Parcel): FeatureSettingResult {
                return FeatureSettingResult(parcel)
            }

            override fun newArray(size: Int): Array<FeatureSettingResult?> {
                return arrayOfNulls(size)
            }
        }

    }
}
