package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import java.util.Date

abstract class InquiryData {

    @MSonConverterData
    data class GetInquiryTransferResult(

        var staff: String? = null,

        var trigger: String? = null,

        var originalHunted: InquiryOriginalHuntedResult? = null,

        var originalCurrentDestinationID: String? = null,

        @field:MSonField(name = "tagID") var tagId: String? = null,

        var accessNumber: String? = null,

        var pstn: String? = null,

        var transferType: String? = null): Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(staff)
                writeString(trigger)

                // Presence flag precedes the optional nested parcelable
                val hunted = originalHunted
                if (hunted == null) {
                    // A flag of 0 tells createFromParcel to skip the nested read, so nothing of
                    // the hunted result is written after it.
                    writeInt(0)

                } else {
                    writeInt(1)
                    // The nested object's fields are written inline into this parcel, so its
                    // CREATOR must read from the same position.
                    hunted.writeToParcel(this, flags)
                }


                writeString(originalCurrentDestinationID)
                writeString(tagId)
                writeString(accessNumber)
                writeString(pstn)
                writeString(transferType)
            }
        }

        /**
         * Reads fields back in the order writeToParcel wrote them. Any field added to the
         * constructor must be added at the matching position in both places.
         */
        class Creator : Parcelable.Creator<GetInquiryTransferResult> {

            override fun newArray(size: Int) = arrayOfNulls<GetInquiryTransferResult>(size)

            override fun createFromParcel(parcel: Parcel): GetInquiryTransferResult {
                return parcel.run {

                   // Arguments are read in exactly the order writeToParcel wrote them: two
                   // strings, the presence flag with the optional nested hunted result, then five
                   // strings. Reordering either side shifts every later field.
                   GetInquiryTransferResult(readString(),
                                            readString(),
                                            if (readInt() != 0) { InquiryOriginalHuntedResult.CREATOR.createFromParcel(this) } else { null },
                                            readString(),
                                            readString(),
                                            readString(),
                                            readString(),
                                            readString())

                }

            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryTransferResult> = Creator()

        }
    }

    @MSonConverterData
    data class GetTransferHistoryResult(

        var inquiryType: String? = null,

        var inquiryChannel: String? = null,

        var channel: String? = null,

        var createdAt: Date? = null,

        var destinationInfo: DestinationInfoResult? = null): Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(inquiryType)
                writeString(inquiryChannel)
                writeString(channel)
                // The Date is written as a Serializable rather than a long, so a null createdAt
                // round-trips without a sentinel value.
                writeSerializable(createdAt)

                // Presence flag precedes the optional nested parcelable
                val info = destinationInfo
                if (info == null) {
                    writeInt(0)

                } else {
                    writeInt(1)
                    info.writeToParcel(this, flags)
                }
            }
        }

        class Creator : Parcelable.Creator<GetTransferHistoryResult> {

            override fun newArray(size: Int) = arrayOfNulls<GetTransferHistoryResult>(size)

            override fun createFromParcel(parcel: Parcel): GetTransferHistoryResult {
                return parcel.run {

                    // Order mirrors writeToParcel: three strings, the serialized Date, then the
                    // flag and destination info. A null Date survives as null through
                    // writeSerializable and readSerializable.
                    GetTransferHistoryResult(readString(),
                                             readString(),
                                             readString(),
                                             readSerializable() as Date?,
                                             if (readInt() != 0) { DestinationInfoResult.CREATOR.createFromParcel(this) } else { null })

                }

            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetTransferHistoryResult> = Creator()

        }
    }

}
