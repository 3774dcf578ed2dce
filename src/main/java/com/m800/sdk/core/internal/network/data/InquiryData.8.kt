package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import java.util.Date

/**
 * Holds the data shapes for inquiry requests and results as nested classes.
 */
abstract class InquiryData {
    @MSonConverterData
    data class InquiryOriginalHuntedResult(
            var time: Date? = null,
            var destinationID: String? = null,
            var type: String? = null,
            var version: Int = 0,
            var targets: List<String>? = null,
            var types: List<String>? = null,
            var staffTargets: List<String>? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Date goes through Java serialization, so a null time is written and read back as
            // null.
            parcel.writeSerializable(time)
            parcel.writeString(destinationID)
            parcel.writeString(type)
            parcel.writeInt(version)
            // writeStringList keeps a null list distinct from an empty one, so
            // createStringArrayList gives back null or an ArrayList in the same state.
            parcel.writeStringList(targets)
            parcel.writeStringList(types)
            parcel.writeStringList(staffTargets)
        }

        /**
         * No file descriptors are written, so 0 is returned.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InquiryOriginalHuntedResult> {
            override fun createFromParcel(parcel: Parcel): InquiryOriginalHuntedResult {
                // Reads must follow the exact order and types of writeToParcel; reordering or
                // adding a field on one side only shifts every later value.
                return InquiryOriginalHuntedResult(
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList()
                )
            }

            /**
             * Entries start null until filled by the caller.
             */
            override fun newArray(size: Int): Array<InquiryOriginalHuntedResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    class GetWorkspaceInquiryDataResult(
            var pending: List<GetInquiryDataResult>? = null,
            var transferring: List<GetInquiryDataResult>? = null,
            var missed: List<GetInquiryDataResult>? = null
    )

    @MSonConverterData
    class GetInquiryCountResult(
            @MSonField(name = "pending")
            var pending: Int = 0,
            @MSonField(name = "ongoing")
            var ongoing: Int = 0,
            @MSonField(name = "missed")
            var missed: Int = 0,
            @MSonField(name = "closed")
            var closed: Int = 0,
            @MSonField(name = "transferring")
            var transferring: Int = 0
    )

    @MSonConverterData
    data class DeviceFeatures(val webrtcSupport: Boolean = true, val callSupport: Boolean = true) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Booleans travel as ints, 1 for true and 0 for false; any nonzero int reads back as
            // true.
            parcel.writeInt(if (webrtcSupport) 1 else 0)
            parcel.writeInt(if (callSupport) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeviceFeatures> {
            override fun createFromParcel(parcel: Parcel): DeviceFeatures {
                return DeviceFeatures(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DeviceFeatures?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    class ReplyInquiryRequest {
        var accept: Boolean? = null
    }

    @MSonConverterData
    data class DestinationInfoResult(
            @MSonField(name = "destType") var types: List<String>? = null,
            @MSonField(name = "destBotType") var botType: String? = null,
            @MSonField(name = "destId") var id: String? = null,
            @MSonField(name = "destName") var displayName: String? = null,
            var category: String? = null,
            var strategyType: String? = null,
            var notifyCount: Int? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(types)
            parcel.writeString(botType)
            parcel.writeString(id)
            parcel.writeString(displayName)
            parcel.writeString(category)
            parcel.writeString(strategyType)
            // Presence flag first, then the value when present
            val notifyCount = this.notifyCount
            if (notifyCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(notifyCount)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DestinationInfoResult> {
            override fun createFromParcel(parcel: Parcel): DestinationInfoResult {
                return DestinationInfoResult(
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DestinationInfoResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
