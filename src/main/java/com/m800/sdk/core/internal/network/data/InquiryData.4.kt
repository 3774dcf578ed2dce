package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import java.util.Date

/**
 * Each nested result class implements Parcelable on its own; only InquiryDestinationResult carries
 * its field values across a Parcel.
 */
abstract class InquiryData {
    @MSonConverterData
    class GetEmailResult : Parcelable {
        var name: String? = null
        var address: String? = null

        override fun describeContents() = 0

        // Only a marker is parcelled; the fields are not written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeToParcel and createFromParcel must agree on this single int; writing more here
            // without reading it in CREATOR would misalign any data parcelled after this object.
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GetEmailResult> {
            override fun createFromParcel(parcel: Parcel): GetEmailResult {
                // The marker int is read only to consume it; the result is a new instance with
                // name and address left null, whatever they held before parcelling.
                parcel.readInt()
                return GetEmailResult()
            }

            override fun newArray(size: Int): Array<GetEmailResult?> {
                // The array starts with null slots, which is why the element type is nullable.
                return arrayOfNulls(size)
            }
        }
    }


    @MSonConverterData
    class GetInquiryPrechatResult : Parcelable {
        var field: String? = null
        var value: String? = null
        var displayType: String? = null

        override fun describeContents() = 0

        // Only a marker is parcelled; the fields are not written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryPrechatResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryPrechatResult {
                // The marker is discarded and field, value and displayType come back null on the
                // receiving side.
                parcel.readInt()
                return GetInquiryPrechatResult()
            }

            override fun newArray(size: Int): Array<GetInquiryPrechatResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    class InquiryStatusResult : Parcelable {
        var time: Date? = null
        var trigger: String? = null

        override fun describeContents() = 0

        // Only a marker is parcelled; the fields are not written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InquiryStatusResult> {
            override fun createFromParcel(parcel: Parcel): InquiryStatusResult {
                // time and trigger are not restored; the unparcelled object always has both as
                // null.
                parcel.readInt()
                return InquiryStatusResult()
            }

            override fun newArray(size: Int): Array<InquiryStatusResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    class GetInquiryStatusResult : Parcelable {
        var updatedAt: Date? = null
        var assigned: InquiryStatusResult? = null
        var transferMissed: InquiryStatusResult? = null
        var transferringCanceled: InquiryStatusResult? = null
        var notified: InquiryStatusResult? = null
        var missed: InquiryStatusResult? = null
        var closed: InquiryStatusResult? = null
        var transferred: InquiryStatusResult? = null
        var transferNotified: InquiryStatusResult? = null

        override fun describeContents() = 0

        // Only a marker is parcelled; the fields are not written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryStatusResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryStatusResult {
                // None of the nested InquiryStatusResult values or updatedAt survive parcelling,
                // since the writer stores only the marker.
                parcel.readInt()
                return GetInquiryStatusResult()
            }

            override fun newArray(size: Int): Array<GetInquiryStatusResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    data class InquiryDestinationResult(
            var time: Date? = null,
            var createdAt: Date? = null,
            var updatedAt: Date? = null,
            var id: String? = null,
            var service: String? = null,
            var types: List<String>? = null,
            var displayName: String? = null,
            var phoneTargets: List<String>? = null,
            var targets: List<String>? = null,
            var staffTargets: List<String>? = null,
            var trunkTargets: List<String>? = null,
            var locations: List<String>? = null,
            var languages: List<String>? = null,
            var type: String? = null,
            var botType: String? = null,
            var strategyType: String? = null,
            var notifyCount: Int? = null,
            var category: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Dates go through writeSerializable, so each one, or its null, is carried as a
            // serialized object and read back with a cast to Date?.
            out.writeSerializable(time)
            out.writeSerializable(createdAt)
            out.writeSerializable(updatedAt)
            out.writeString(id)
            out.writeString(service)
            // writeStringList keeps a null list distinct from an empty one, and
            // createStringArrayList returns null or an ArrayList to match.
            out.writeStringList(types)
            out.writeString(displayName)
            out.writeStringList(phoneTargets)
            out.writeStringList(targets)
            out.writeStringList(staffTargets)
            out.writeStringList(trunkTargets)
            out.writeStringList(locations)
            out.writeStringList(languages)
            out.writeString(type)
            out.writeString(botType)
            out.writeString(strategyType)
            // A presence flag precedes the value; null is written as the flag 0 only.
            val notifyCount = this.notifyCount
            // Reading a parcel with notifyCount 5 gives the ints 1, 5; a null notifyCount gives
            // the single int 0, so the reader checks the flag before reading a second int.
            if (notifyCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(notifyCount)
            }
            out.writeString(category)
        }

        companion object CREATOR : Parcelable.Creator<InquiryDestinationResult> {
            override fun createFromParcel(parcel: Parcel): InquiryDestinationResult {
                // Reads must follow the exact order of writeToParcel: three Dates, id, service,
                // types, displayName, six string lists, type, botType, strategyType, the
                // notifyCount flag and value, then category. Adding or moving a field on one side
                // only shifts every later read.
                return InquiryDestinationResult(parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<InquiryDestinationResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
