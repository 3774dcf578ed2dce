package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import com.m800.sdk.core.internal.network.service.data.HistoryData
import com.m800.sdk.core.internal.network.service.data.LabelData
import java.util.Date

internal abstract class InquiryData {

    @MSonConverterData
    open class GetBaseInquiryDataResult {
        var id: String? = null
        var tag: TagData.Result? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var archived: Boolean = false
        var status: GetInquiryStatusResult? = null
        var room: GetInquiryRoomResult? = null
        var staffId: String? = null
        var visitor: GetInquiryVisitorResult? = null
        var agent: GetInquiryStaffResult? = null
        var channel: StaffProfileData.StaffChannelData? = null
        var vendorData: GetInquiryVendorDataResult? = null
        var missedTimeout: Date? = null

        var lastStaffHuntingStartedAt: Date? = null

        var missedTimeoutCurrentDest: Date? = null

        var originSourceType: String? = null

        /**
         * Private setters on this and the following flags mean only the converter or this class
         * can fill them, never callers.
         */
        var missedException: String? = null
            private set

        var metaData: Map<String, String>? = null

        var visitorHasNeverReplied = false
            private set

        var hasPreChat: Boolean = false

        var hasPostChat: Boolean = false

        var hasVoicemail: Boolean = false

        var omniType: String? = null

        var accessNumber: StaffProfileData.StaffAccessNumberData? = null

        var isVoicemailTranscripting: Boolean = false

        var currentStatus: String? = null

        var perDestinationTimeoutSec: Int? = null

        var totalDestinationTimeoutSec: Int? = null

        var initChannel: String? = null
        var entry: GetInquiryEntryResult? = null
        var currentDestination: InquiryDestinationResult? = null
        var alterDestinations: List<InquiryDestinationResult>? = null
        var currentAlterDestIndex: Int? = null
        var displayCaseNumber: String? = null
        var hasIvrPark: Boolean = false
            private set
        var ivrParkExtendedStaffTargets: List<String>? = null
            private set
        var language: String? = null
        var sourceLink: String? = null
    }

    @MSonConverterData
    class GetInquiryDataResult : GetBaseInquiryDataResult() {
        var service: String? = null
        var voicemailFile: HistoryData.HistoryIMFileResult? = null

        var transfer: GetInquiryTransferResult? = null
        var transferHistory: List<GetTransferHistoryResult>? = null
        var huntedStaffTargetsHistory: List<String>? = null
        var labels: List<LabelData.LabelResult>? = null

        /**
         * Wire key uses the uppercase "toSIP" spelling, which does not match the property name.
         */
        @MSonField(name = "toSIP")
        var toSip: String? = null

        var inCall: Boolean = false
        var lastUpdatedMessage: GetInquiryLastUpdatedMessageResult? = null
        var prechat: List<GetInquiryPrechatResult>? = null
        @MSonField(name = "voicemailTranscriptResult")
        var voicemailTranscriptResult: GetInquiryVoicemailTranscriptResult? = null
        /**
         * Self-referencing list; each element may carry its own group, so walking it recursively
         * has no depth bound in this type.
         */
        var group: List<GetInquiryDataResult>? = null
    }

    /**
     * Transfer inquiry data model
     * [isBlindTransfer] is true if doing blind transfer; otherwise (consultative transfer) is false
     */
    @MSonConverterData
    internal class TransferInquiryRequest(
        var staff: String? = null, // Target staff if transfer to that staff
        var tagID: String? = null, // Target tag if transfer to that tag
        @MSonField(name = "destinationID")
        var queueId: String? = null, // Target queue ID
        @MSonField(name = "isChatBlindTransfer")
        var isBlindTransfer: Boolean
    )

    @MSonConverterData
    class PickUpInquiryRequest(
        @MSonField(name = "eid")
        var eId: String,
        var replyChannel: String? = null
    )

    /**
     * All properties are non-null, so every value must be supplied when the request is built.
     */
    @MSonConverterData
    class QueryOrCreateEngagementRoomData(
        // Engagement information
        var visitorEID: String,
        var visitorEmail: EngagementEmailData,
        var staffEID: String,
        var channelID: String
    )

    @MSonConverterData
    class EngagementEmailData(
        // Engagement email information
        var name: String,
        var address: String
    )

    @MSonConverterData
    class GetInquiryResult {
        var inquiry: GetInquiryDataResult? = null
        var lastPickedUpStaff: StaffProfileData.Result? = null
    }

    @MSonConverterData
    class GetInquiryPayloadResult : Parcelable {
        var transferType: String? = null
        var trigger: String? = null
        var roomId: String? = null
        var roomType: String? = null
        var inquiryViewModel: GetBaseInquiryDataResult? = null
        var channel: String? = null
        /**
         * Defaults to an empty map rather than null, so readers can iterate it without a null
         * check when the payload omits contact.
         */
        var contact: Map<String, String> = emptyMap()
        var pushType: String? = null
        /**
         * The wire key is "inquiry" but only the id string is mapped here, not a nested inquiry
         * object.
         */
        @MSonField(name = "inquiry")
        var inquiryId: String? = null

        override fun describeContents(): Int {
            return 0
        }

        // Only a marker is written; the fields are not parcelled
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a single int so that createFromParcel has exactly one value to consume; the
            // two must stay in step or later reads from a shared Parcel will be misaligned.
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<GetInquiryPayloadResult> {
            /**
             * Reads back the marker and returns an empty instance, so every field (including
             * inquiryViewModel and contact) comes back at its default after a round trip through a
             * Parcel.
             */
            override fun createFromParcel(parcel: Parcel): GetInquiryPayloadResult {
                parcel.readInt()
                return GetInquiryPayloadResult()
            }

            override fun newArray(size: Int): Array<GetInquiryPayloadResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryPayloadResult> = Creator()
        }
    }
}
