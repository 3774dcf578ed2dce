package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import com.m800.sdk.core.internal.network.service.data.ContactData
import java.util.Date

// Data holders for inquiry requests and results.
abstract class InquiryData private constructor() {

    @MSonConverterData
    class CreateInquiryRequest(
            @field:MSonField(name = "fromSIP")
            var fromSip: String? = null,
            @field:MSonField(name = "noSIP")
            val noSip: Boolean = true,
            @field:MSonField(name = "tagID")
            var tagId: String? = null,
            @field:MSonField(name = "staff")
            var staffEId: String? = null,
            var channel: String? = null,
            var destType: List<String>? = null,
            var language: String? = null,
            var location: String? = null,
            var prechat: List<InquiryData.CreateInquiryPrechatData>? = null,
            var deviceFeatures: DeviceFeatures = DeviceFeatures(true, true),
            var visitorPlatform: String) {
        /**
         * Not a constructor parameter, so every request carries the fixed "1.1".
         */
        val clientVersion: String = "1.1"
    }

    @MSonConverterData
    class CreateInquiryResult {
        var targets: List<String>? = null
        var conversation: LiveConnectRoomData.ConversationData? = null
        var sessionId: String? = null
        var turnServerInfo: CallEntryData.TurnServerInfo? = null
        var iceTransportsType: String? = null
        /**
         * Stays 0 unless the result sets a value.
         */
        var visitorTimeoutDuration: Int = 0
    }

    @MSonConverterData
    class ParticipantResult {
        @field:MSonField(name = "eid")
        var eId: String? = null
        var joinStatus: String? = null
        var joined: Date? = null
        var roomRole: String? = null
        var cameraOpen: Boolean = false
        var microphoneMute: Boolean = false
    }

    @MSonConverterData
    class CreateInquiryPrechatData {

        var field: String? = null
        var localizedField: String? = null
        var value: String? = null
        var displayType: String? = null

        /**
         * A null source leaves all four fields null instead of failing.
         */
        constructor(data: ServiceData.PrechatFieldResult?) {
            if (data != null) {
                field = data.field
                localizedField = data.localizedField
                value = data.value
                displayType = data.displayType
            }
        }
    }

    @MSonConverterData
    class GetInquiryRoomResult : Parcelable {

        var id: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only one marker int goes into the parcel; none of the properties are written, and
            // createFromParcel reads back just that int, so both sides must change together.
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<GetInquiryRoomResult> {
            override fun createFromParcel(source: Parcel): GetInquiryRoomResult {
                // This consumes the marker int so the parcel position stays aligned for whatever
                // follows; the returned object has only default property values.
                source.readInt()
                return GetInquiryRoomResult()
            }

            override fun newArray(size: Int): Array<GetInquiryRoomResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryRoomResult> = Creator()
        }
    }

    @MSonConverterData
    class GetInquiryVisitorResult : Parcelable {
        var translationLanguage: String? = null
        @field:MSonField(name = "fromSIP")
        var fromSip: String? = null
        var isContact: Boolean = false
        var contact: ContactData.GetContactDataResult? = null
        var crmContact: ContactData.GetContactDataResult? = null
        var detailProfile: VisitorProfileData.VisitorDetailProfile? = null
        var contactExists: Boolean = false
        var identityProfile: GetInquiryVisitorProfileResult? = null
        var ip: String? = null
        var location: String? = null
        var locationDetail: LocationDetail? = null
        var suggestEId: String? = null
        var platform: String? = null
        var sourceName: String? = null
        var journey: List<GetVisitorJourneyResult>? = null
        @field:MSonField(name = "eid")
        var eId: String? = null
        @field:MSonField(name = "fromPSTN")
        var fromPstn: String? = null
        @field:MSonField(name = "fromWeblink")
        var fromWebLink: Boolean = false
        @field:MSonField(name = "weblinkSourceType")
        var webLinkSourceType: String? = null
        var deviceFeatures: DeviceFeatures? = null
        var mergeStatus: String? = null
        var identityDeviceProfile: VisitorProfileData.VisitorIdentityDeviceProfile? = null
        var vendorProfile: VisitorProfileData.VisitorVendorProfile? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same single-marker format as GetInquiryRoomResult; visitor properties are not
            // carried across a parcel.
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<GetInquiryVisitorResult> {
            override fun createFromParcel(source: Parcel): GetInquiryVisitorResult {
                // Reads the marker written by writeToParcel; every property comes back at its
                // default, e.g. isContact false.
                source.readInt()
                return GetInquiryVisitorResult()
            }

            override fun newArray(size: Int): Array<GetInquiryVisitorResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVisitorResult> = Creator()
        }
    }

    @MSonConverterData
    class GetInquiryVisitorProfileResult : Parcelable {

        var eid: String? = null
        var sid: String? = null
        var updatedAt: Date? = null
        var ts: Long? = null
        var lastLocation: String? = null
        var lastIp: String? = null
        var screenSize: String? = null
        var platform: String? = null
        var tzOffset: Int? = null
        var language: String? = null
        var userAgent: String? = null
        var svcHome: String? = null
        var timezone: String? = null
        var svcRole: String? = null
        var svcType: String? = null
        var did: String? = null
        var userHome: String? = null
        var osVersion: String? = null
        var deviceType: String? = null
        var region: String? = null
        var browserVersion: String? = null
        /**
         * Starts as true, unlike the other properties here, which start null.
         */
        var anms: Boolean = true

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same single-marker format; the profile properties are not carried across a parcel.
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<GetInquiryVisitorProfileResult> {
            override fun createFromParcel(source: Parcel): GetInquiryVisitorProfileResult {
                // Reads the marker back; anms comes back true and every other property null.
                source.readInt()
                return GetInquiryVisitorProfileResult()
            }

            override fun newArray(size: Int): Array<GetInquiryVisitorProfileResult?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVisitorProfileResult> = Creator()
        }
    }

    @MSonConverterData
    class GetVisitorJourneyResult {
        var start: Long? = null
        var type: String? = null
        /**
         * The wire key is the all-lowercase "inquiryid", not "inquiryId".
         */
        @field:MSonField(name = "inquiryid")
        var inquiryId: String? = null
        var content: GetVisitorJourneyContentResult? = null
    }
}
