package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

// Nested result holders for visitor journey content and for vendor data of several messaging
// channels and email. The Parcelable holders write only a marker value; their properties are
// not carried through the parcel.
abstract class InquiryData {
    /**
     * Plain converter target that is not Parcelable. Every property defaults to null, so a key
     * absent from the response stays null.
     */
    @MSonConverterData
    class GetVisitorJourneyContentResult {
        var accessNumber: String? = null
        var accessNumberId: String? = null
        var accessNumberName: String? = null
        var callerNumber: String? = null
        var channelName: String? = null
        var channelSourceEmail: String? = null
        var channelSourceName: String? = null
        var closePhoneNumber: String? = null
        var closeStaffName: String? = null
        var destinationName: String? = null
        var displayCaseNumber: String? = null
        var inquiryType: String? = null
        var keypress: String? = null
        var mappingContact: String? = null
        var menuName: String? = null
        var phoneNumber: String? = null
        var staffId: String? = null
        var staffName: String? = null
        var tagId: String? = null
        var tagName: String? = null
        var title: String? = null
        var transferChannelType: String? = null
        var transferTo: String? = null
        var transfererId: String? = null
        var transfererName: String? = null
        var url: String? = null
    }

    /**
     * Top-level vendor result. Each channel slot stays null when the response omits that channel's
     * key.
     */
    @MSonConverterData
    class GetInquiryVendorDataResult : Parcelable {
        @MSonField(name = "facebook")
        var facebook: GetInquiryVendorDataFacebookResult? = null

        @MSonField(name = "whatsapp")
        var whatsapp: GetInquiryVendorDataWhatsappResult? = null

        @MSonField(name = "wechat")
        var wechat: GetInquiryVendorDataWechatResult? = null

        @MSonField(name = "line")
        var line: GetInquiryVendorDataLineResult? = null

        @MSonField(name = "woztell")
        var woztell: GetInquiryVendorDataWoztellResult? = null

        @MSonField(name = "email")
        var email: GetInquiryVendorDataEmailResult? = null

        /**
         * No file descriptors are written, so the contents flags are 0.
         */
        override fun describeContents(): Int { return 0 }
        /**
         * Writes a single int and nothing else, so a parcelled instance loses every vendor field.
         * Any reader of this parcel must consume exactly one int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataResult> = object : Parcelable.Creator<GetInquiryVendorDataResult> {
                // Reads back the one int written by writeToParcel to keep the parcel position
                // aligned, then returns a fresh instance whose vendor fields are all null.
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataResult { source.readInt(); return GetInquiryVendorDataResult() }
                // Array slots start as null, as the Parcelable.Creator contract expects.
                override fun newArray(size: Int): Array<GetInquiryVendorDataResult?> { return arrayOfNulls(size) }
            }
        }
    }

    @MSonConverterData
    class GetInquiryVendorDataFacebookResult : Parcelable {
        @MSonField(name = "senderID")
        var senderID: String? = null

        @MSonField(name = "fanPageID")
        var fanPageID: String? = null

        @MSonField(name = "fanPageName")
        var fanPageName: String? = null

        override fun describeContents(): Int { return 0 }
        /**
         * Same marker-only write as the other holders. senderID, fanPageID and fanPageName are not
         * carried through a parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataFacebookResult> = object : Parcelable.Creator<GetInquiryVendorDataFacebookResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataFacebookResult { source.readInt(); return GetInquiryVendorDataFacebookResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataFacebookResult?> { return arrayOfNulls(size) }
            }
        }
    }

    @MSonConverterData
    class GetInquiryVendorDataWhatsappResult : Parcelable {
        @MSonField(name = "businessID")
        var businessID: String? = null

        @MSonField(name = "senderID")
        var senderID: String? = null

        @MSonField(name = "senderName")
        var senderName: String? = null

        @MSonField(name = "displayName")
        var displayName: String? = null

        @MSonField(name = "supplier")
        var supplier: String? = null

        /**
         * Nested holder with its own Parcelable stub. Parcelling the enclosing result drops this
         * too, since only a marker int is written.
         */
        @MSonField(name = "conversation")
        var conversation: GetInquiryVendorDataConversationResult? = null

        override fun describeContents(): Int { return 0 }
        /**
         * Marker-only write. businessID, sender details, supplier and the nested conversation are
         * all lost when parcelled.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataWhatsappResult> = object : Parcelable.Creator<GetInquiryVendorDataWhatsappResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataWhatsappResult { source.readInt(); return GetInquiryVendorDataWhatsappResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataWhatsappResult?> { return arrayOfNulls(size) }
            }
        }
    }

    @MSonConverterData
    class GetInquiryVendorDataConversationResult : Parcelable {
        @MSonField(name = "openId")
        var openId: String? = null

        /**
         * Nullable rather than a primitive, so a missing key stays null and is told apart from an
         * explicit false.
         */
        @MSonField(name = "isExpired")
        var isExpired: Boolean? = null

        /**
         * A Long with no unit stated here. Callers must not assume seconds or milliseconds from
         * this class alone.
         */
        @MSonField(name = "expirationTimestamp")
        var expirationTimestamp: Long? = null

        override fun describeContents(): Int { return 0 }
        /**
         * Marker-only write. openId, isExpired and expirationTimestamp come back null after
         * unparcelling.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataConversationResult> = object : Parcelable.Creator<GetInquiryVendorDataConversationResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataConversationResult { source.readInt(); return GetInquiryVendorDataConversationResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataConversationResult?> { return arrayOfNulls(size) }
            }
        }
    }

    @MSonConverterData
    class GetInquiryVendorDataWechatResult : Parcelable {
        @MSonField(name = "openId")
        var openId: String? = null

        @MSonField(name = "publicAccWeChatId")
        var publicAccWeChatId: String? = null

        @MSonField(name = "publicAccAppId")
        var publicAccAppId: String? = null

        @MSonField(name = "sourceName")
        var sourceName: String? = null

        override fun describeContents(): Int { return 0 }
        /**
         * Marker-only write. All WeChat ids and sourceName come back null after unparcelling.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataWechatResult> = object : Parcelable.Creator<GetInquiryVendorDataWechatResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataWechatResult { source.readInt(); return GetInquiryVendorDataWechatResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataWechatResult?> { return arrayOfNulls(size) }
            }
        }
    }

    /**
     * Holds the LINE channel identity and its secret and token as plain nullable strings.
     */
    @MSonConverterData
    class GetInquiryVendorDataLineResult : Parcelable {
        @MSonField(name = "channelName")
        var channelName: String? = null

        @MSonField(name = "channelID")
        var channelID: String? = null

        @MSonField(name = "channelSecret")
        var channelSecret: String? = null

        @MSonField(name = "channelToken")
        var channelToken: String? = null

        @MSonField(name = "userName")
        var userName: String? = null

        @MSonField(name = "userID")
        var userID: String? = null

        override fun describeContents(): Int { return 0 }
        /**
         * Marker-only write. Channel credentials and user fields are not written to the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataLineResult> = object : Parcelable.Creator<GetInquiryVendorDataLineResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataLineResult { source.readInt(); return GetInquiryVendorDataLineResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataLineResult?> { return arrayOfNulls(size) }
            }
        }
    }

    @MSonConverterData
    class GetInquiryVendorDataWoztellResult : Parcelable {
        var businessID: String? = null
        var channelName: String? = null
        var channelId: String? = null
        var platformType: String? = null
        var normalizedPlatformType: String? = null
        var channelSecret: String? = null
        var accessToken: String? = null

        override fun describeContents(): Int { return 0 }
        /**
         * Marker-only write. None of the Woztell properties survive a parcel round trip.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataWoztellResult> = object : Parcelable.Creator<GetInquiryVendorDataWoztellResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataWoztellResult { source.readInt(); return GetInquiryVendorDataWoztellResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataWoztellResult?> { return arrayOfNulls(size) }
            }
        }
    }

    @MSonConverterData
    class GetInquiryVendorDataEmailResult : Parcelable {
        var sourceType: String? = null
        var sourceName: String? = null
        var firstEmailMessageId: String? = null
        var firstEmailSubject: String? = null
        /**
         * The three email parties share the GetEmailResult holder. Each may be null independently.
         */
        var visitorEmail: GetEmailResult? = null
        var mtaEmail: GetEmailResult? = null
        var externalEmail: GetEmailResult? = null

        override fun describeContents(): Int { return 0 }
        /**
         * Marker-only write. Source details and all three email parties are dropped when
         * parcelled.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GetInquiryVendorDataEmailResult> = object : Parcelable.Creator<GetInquiryVendorDataEmailResult> {
                override fun createFromParcel(source: Parcel): GetInquiryVendorDataEmailResult { source.readInt(); return GetInquiryVendorDataEmailResult() }
                override fun newArray(size: Int): Array<GetInquiryVendorDataEmailResult?> { return arrayOfNulls(size) }
            }
        }
    }
}
