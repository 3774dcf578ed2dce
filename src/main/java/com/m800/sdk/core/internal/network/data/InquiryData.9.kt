package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import com.m800.sdk.core.internal.network.service.data.LabelData
import java.util.ArrayList

/**
 * Holds the request, result and parcelable value types used for inquiry network data.
 */
abstract class InquiryData {
    @MSonConverterData
    data class LocationDetail(
        val regionCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        val subdivision: String? = null
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(regionCode)
            dest.writeString(province)
            dest.writeString(city)
            dest.writeString(subdivision)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<LocationDetail> {
            /**
             * The four strings are read in the order they are written, which is also the
             * constructor's parameter order; writeString keeps nulls, so nulls come back as null.
             */
            override fun createFromParcel(source: Parcel): LocationDetail =
                LocationDetail(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<LocationDetail>(size)
        }
    }

    @MSonConverterData
    class InquiryHandleParty : Parcelable {

        @MSonField(name = "destType")
        var destType: String? = null

        @MSonField(name = "target")
        var target: String? = null

        @MSonField(name = "targetName")
        var targetName: String? = null

        // Only a marker value is parcelled; the properties are not carried over.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InquiryHandleParty> =
                object : Parcelable.Creator<InquiryHandleParty> {
                    override fun createFromParcel(source: Parcel): InquiryHandleParty {
                        // The marker int is read so the parcel position moves past what
                        // writeToParcel wrote; the result is always an empty instance.
                        source.readInt()
                        return InquiryHandleParty()
                    }

                    override fun newArray(size: Int) = arrayOfNulls<InquiryHandleParty>(size)
                }
        }
    }

    @MSonConverterData
    class UpdateLabelRequest(@MSonField(name = "labelIds") var labelIds: List<String>? = null)

    @MSonConverterData
    class UpdateLabelResult {
        @MSonField(name = "labels")
        var labels: List<LabelData.LabelResult>? = null

        @MSonField(name = "notExistIds")
        var notExistIds: List<String>? = null
    }

    /**
     * caseId is non-null, so a request always carries a case id.
     */
    @MSonConverterData
    class UpdateCaseIdRequest(var caseId: String)

    data class CustomChannelInfo(
        val enabled: Boolean? = null,
        val messageType: String? = null,
        val advancedIMType: String? = null,
        val messages: ArrayList<CustomChannelInfoMessages>? = null,
        val timeoutDuration: String? = null
    ) : Parcelable {
        /**
         * Nullable fields that have no nullable parcel writer are written as a presence flag (0 =
         * null, 1 = value follows) and then the value, so null comes back as null and not as false
         * or 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (enabled == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (enabled) 1 else 0)
            }
            dest.writeString(messageType)
            dest.writeString(advancedIMType)
            if(messages == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Items are written by calling each message's writeToParcel directly, which is why
                // the reader calls CustomChannelInfoMessages.CREATOR without a per-item flag.
                dest.writeInt(messages.size)
                messages.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            dest.writeString(timeoutDuration)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CustomChannelInfo> {
            /**
             * Reads must mirror writeToParcel field for field: presence flag plus value for
             * enabled, two strings, presence flag plus count and items for messages, then
             * timeoutDuration. Any change to one side must be made to the other or every later
             * field is misread.
             */
            override fun createFromParcel(source: Parcel): CustomChannelInfo {
                val enabled = if (source.readInt() == 0) { null } else { (source.readInt() != 0) }
                return CustomChannelInfo(
                    enabled,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) {
                        val size2 = source.readInt()
                        val list2 = ArrayList<CustomChannelInfoMessages>(size2)
                        for (i in 0 until size2) {
                            list2.add(CustomChannelInfoMessages.CREATOR.createFromParcel(source))
                        }
                        list2
                    } else {
                        null
                    },
                    source.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CustomChannelInfo>(size)
        }
    }

    data class CustomChannelInfoMessages(
        val type: Int? = null,
        val text: String? = null,
        val channel: Int? = null
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(type)
            }
            dest.writeString(text)
            if (channel == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(channel)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<CustomChannelInfoMessages> {
            /**
             * Argument order is the read order: type flag and value, text, then channel flag and
             * value, matching writeToParcel.
             */
            override fun createFromParcel(source: Parcel): CustomChannelInfoMessages =
                CustomChannelInfoMessages(
                    if (source.readInt() == 0) { null } else { source.readInt()
                    },
                    source.readString(),
                    if (source.readInt() != 0) { source.readInt() } else { null }
                )

            override fun newArray(size: Int) = arrayOfNulls<CustomChannelInfoMessages>(size)

        }
    }
}
