package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import java.util.Date

// Result and request holders for inquiry staff, entry, voicemail transcript, last updated message
// and data requests.
internal abstract class InquiryData {

    @MSonConverterData
    internal data class GetInquiryStaffResult(
        var hunted: InquiryDestinationResult? = null,
        var notified: InquiryDestinationResult? = null,
        var pickedUp: InquiryDestinationResult? = null,
        var activeJoined: List<String>? = null,
        var historyJoined: List<String>? = null,
        var joinedDisplayInfo: MutableMap<String, String>? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here is the wire format and must match createFromParcel step for step. Each
         * nullable object gets a leading 1 (present) or 0 (null) flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writing the flag before the body lets the reader skip the creator entirely when the
            // value was null.
            hunted?.let { hunted ->
                dest.writeInt(1)
                hunted.writeToParcel(dest, flags)
            } ?: run { dest.writeInt(0) }
            notified?.let { notified ->
                dest.writeInt(1)
                notified.writeToParcel(dest, flags)
            } ?: run { dest.writeInt(0) }

            pickedUp?.let { pickedUp ->
                dest.writeInt(1)
                pickedUp.writeToParcel(dest, flags)
            } ?: run { dest.writeInt(0) }

            // writeStringList handles null on its own, so these lists need no separate flag.
            // createStringArrayList returns null for them.
            dest.writeStringList(activeJoined)
            dest.writeStringList(historyJoined)
            // The map is written as a presence flag, then the count, then alternating key and
            // value. For example, {a=x, b=y} becomes 1, 2, "a", "x", "b", "y".
            joinedDisplayInfo?.let { joinedDisplayInfo ->
                dest.writeInt(1)
                dest.writeInt(joinedDisplayInfo.size)
                // The writer iterates in map order and the reader fills a LinkedHashMap, so
                // insertion order survives when the source map keeps it.
                joinedDisplayInfo.forEach { entry ->
                    dest.writeString(entry.key)
                    dest.writeString(entry.value)
                }
            } ?: run { dest.writeInt(0) }
        }

        internal class Creator : Parcelable.Creator<GetInquiryStaffResult> {

            /**
             * Reads must mirror writeToParcel exactly. Any reordering or skipped read shifts every
             * later field.
             */
            override fun createFromParcel(source: Parcel): GetInquiryStaffResult {
                // A 0 flag means null. Any other value means an InquiryDestinationResult body
                // follows.
                val hunted = if (source.readInt() == 0) null
                else InquiryDestinationResult.CREATOR.createFromParcel(source)
                val notified = if (source.readInt() == 0) null
                else InquiryDestinationResult.CREATOR.createFromParcel(source)
                val pickedUp = if (source.readInt() == 0) null
                else InquiryDestinationResult.CREATOR.createFromParcel(source)
                val activeJoined: List<String>? = source.createStringArrayList()
                val historyJoined: List<String>? = source.createStringArrayList()
                val joinedDisplayInfo = if (source.readInt() == 0) null
                else {
                    // The count sizes the LinkedHashMap up front and sets the exact number of
                    // key/value pairs to read.
                    val size = source.readInt()
                    // Entries are read as written, without rejecting null keys or values
                    val result = LinkedHashMap<String?, String?>(size)
                    // Key is read before value, matching the write order. Duplicate keys keep the
                    // last value while consuming both strings.
                    repeat(size) { result[source.readString()] = source.readString() }
                    // The map is typed nullable while filling, then cast to the declared non-null
                    // type. No element check happens here.
                    @Suppress("UNCHECKED_CAST")
                    result as MutableMap<String, String>
                }
                return GetInquiryStaffResult(
                    hunted,
                    notified,
                    pickedUp,
                    activeJoined,
                    historyJoined,
                    joinedDisplayInfo
                )
            }

            override fun newArray(size: Int): Array<GetInquiryStaffResult?> {
                return arrayOfNulls(size)
            }

        }

        internal companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryStaffResult> = Creator()
        }

    }

    @MSonConverterData
    internal class GetInquiryEntryResult : Parcelable {

        var type: String? = null

        @MSonField(name = "destinationID")
        var destinationId: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only a single int marker goes into the parcel for this type.
            dest.writeInt(1)
        }

        internal class Creator : Parcelable.Creator<GetInquiryEntryResult> {

            override fun createFromParcel(source: Parcel): GetInquiryEntryResult {
                // Consumes the one int written by writeToParcel so the parcel position stays
                // aligned for any following data.
                source.readInt()
                return GetInquiryEntryResult()
            }

            override fun newArray(size: Int): Array<GetInquiryEntryResult?> {
                return arrayOfNulls(size)
            }
        }

        internal companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryEntryResult> = Creator()
        }

    }

    @MSonConverterData
    internal class GetInquiryDataRequest(
        var status: String? = null,
        var offset: Int = 0,
        var limit: Int = 10,
        var histories: Boolean? = null,
        var inquiryId: String? = null,
        var voicemail: Boolean? = null,
        var staffHandledPartyName: List<String>? = null,
        var caseId: String? = null,
        var originType: String? = null,
        var channels: Map<String, List<String>>? = null,
        var duration: Int? = null,
        var createdStartAt: String? = null,
        var createdEndAt: String? = null,
        var destinations: List<String>? = null,
        var destinationId: List<String>? = null,
        var handleParties: List<String>? = null,
        var labelOp: String? = null,
        var labelIds: List<String>? = null,
        var agentIdleTime: Int? = null,
        var enquiryInCall: Boolean? = null,
        var closedBy: String? = null,
        var closedStartAt: String? = null,
        var closedEndAt: String? = null,
        var sort: String? = null
    )

    @MSonConverterData
    internal class GetInquiryVoicemailTranscriptResult : Parcelable {

        @MSonField(name = "transcriptResult")
        var transcriptResult: String? = null

        @MSonField(name = "transcriptErrorCode")
        var transcriptErrorCode: Int? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only a single int marker goes into the parcel for this type.
            dest.writeInt(1)
        }

        internal class Creator : Parcelable.Creator<GetInquiryVoicemailTranscriptResult> {
            override fun createFromParcel(source: Parcel): GetInquiryVoicemailTranscriptResult {
                // Consumes the one int written by writeToParcel so the parcel position stays
                // aligned.
                source.readInt()
                return GetInquiryVoicemailTranscriptResult()
            }

            override fun newArray(size: Int): Array<GetInquiryVoicemailTranscriptResult?> {
                return arrayOfNulls(size)
            }


        }

        internal companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVoicemailTranscriptResult> = Creator()
        }


    }

    @MSonConverterData
    internal class GetInquiryLastUpdatedMessageResult : Parcelable {

        var createdAt: Date? = null

        var fromEID: String? = null

        var sentBy: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only a single int marker goes into the parcel for this type.
            dest.writeInt(1)
        }

        internal class Creator : Parcelable.Creator<GetInquiryLastUpdatedMessageResult> {
            override fun createFromParcel(source: Parcel): GetInquiryLastUpdatedMessageResult {
                // Consumes the one int written by writeToParcel so the parcel position stays
                // aligned.
                source.readInt()
                return GetInquiryLastUpdatedMessageResult()
            }

            override fun newArray(size: Int): Array<GetInquiryLastUpdatedMessageResult?> {
                return arrayOfNulls(size)
            }
        }

        internal companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryLastUpdatedMessageResult> = Creator()
        }
    }

}
