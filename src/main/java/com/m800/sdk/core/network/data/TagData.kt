/*
 * Defines tag records from the network layer and lets them pass between Android components as
 * Parcelables. Result carries a nested StatusResult, a FeatureSettingResult and StaffProfileData
 * language settings. Its writeToParcel and Parcel constructor walk the same fields in the same
 * order and hand nested objects to their own Parcelable code. Each class pairs a no-argument
 * constructor, which leaves fields at their defaults, with a Parcel constructor and a CREATOR that
 * Android calls to rebuild instances.
 */
package com.m800.sdk.core.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField
import java.util.Date

internal sealed class TagData {

    @MSonConverterData
    class BundledTags {
        var tags: List<Result>? = null
    }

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
        var languageSettings: Map<String, StaffProfileData.LanguageSettingResult>? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null

        @MSonField(name = "service")
        var serviceId: String? = null
        var destinations: List<String>? = null
        var metaData: List<String>? = null

        /**
         * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field on only one side shifts every later read and corrupts the object.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            type = parcel.readString()
            // createStringArrayList returns null when writeStringList was given null, so a null
            // list round-trips as null.
            contactMethods = parcel.createStringArrayList()
            // Passing the nested class's loader lets the Parcel find its CREATOR, and a null
            // written by writeParcelable reads back as null.
            status = parcel.readParcelable(StatusResult::class.java.classLoader)
            featureSetting = parcel.readParcelable(FeatureSettingResult::class.java.classLoader)
            supportedLocations = parcel.createStringArrayList()
            orderedLanguageSettings = parcel.createStringArrayList()
            defaultLanguageSetting = parcel.readParcelable(StaffProfileData.LanguageSettingResult::class.java.classLoader)
            // readMap fills the new map in place. If writeMap was given null, no entries are read,
            // so languageSettings comes back as an empty map rather than null.
            languageSettings = mutableMapOf<String, StaffProfileData.LanguageSettingResult>().apply {
                parcel.readMap(this, StaffProfileData.LanguageSettingResult::class.java.classLoader)
            }
            // 0 is the marker writeToParcel uses for a null date, so a Date at exactly epoch
            // millisecond 0 also reads back as null, while 1000 becomes Date(1000).
            createdAt = parcel.readLong().let { value ->
                if (value == 0L) null else Date(value)
            }
            updatedAt = parcel.readLong().let { value ->
                if (value == 0L) null else Date(value)
            }
            serviceId = parcel.readString()
            destinations = parcel.createStringArrayList()
            metaData = parcel.createStringArrayList()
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
            // Dates are written as milliseconds since the epoch, with 0 standing for null, because
            // a long slot cannot hold null.
            parcel.writeLong(createdAt?.time ?: 0L)
            parcel.writeLong(updatedAt?.time ?: 0L)
            parcel.writeString(serviceId)
            parcel.writeStringList(destinations)
            parcel.writeStringList(metaData)
        }

        /**
         * Returning zero declares that no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so Kotlin emits a static CREATOR field on Result, which
         * Android looks up to rebuild instances.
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
    class StatusResult() : Parcelable {
        var enabled: Boolean = false
        var deleted: Boolean = false

        constructor(parcel: Parcel) : this() {
            // Any non-zero byte reads as true. writeToParcel writes 1 for true and 0 for false,
            // enabled first and then deleted.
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
            // The bytes are read in the same order writeToParcel writes them, timeRouting first
            // and then precentageRouting.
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
