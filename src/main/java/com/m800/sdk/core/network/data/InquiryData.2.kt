/*
 * Holds the payload types for inquiry requests and results, nested in one sealed class that only
 * serves as a namespace. Every type is marked @MSonConverterData, and some properties carry
 * @MSonField with a name that may differ from the Kotlin name (tagId as "tagID", toSip as
 * "toSIP"). Types that sit inside an inquiry also implement Parcelable by hand, so each Parcel
 * constructor must read fields in exactly the order its writeToParcel writes them, because a
 * Parcel stores no field names. A parceled GetInquiryDataResult carries its whole tree: nested
 * objects go through writeParcelable, lists through writeTypedList or writeStringList, and child
 * inquiries in group through the same class again. Dates travel as epoch milliseconds with 0
 * meaning null, nullable Int and Long values go through writeValue so null survives, and booleans
 * travel as one byte.
 */
package com.m800.sdk.core.network.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.call.service.CallEntryData
import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.HistoryData
import java.util.Date

/**
 * No nested class extends InquiryData, and a sealed class cannot be constructed directly, so this
 * type only groups the nested classes under qualified names such as
 * InquiryData.GetInquiryDataResult; being internal, none of them are visible outside the module.
 */
internal sealed class InquiryData {

    /**
     * Result for a single inquiry. Both properties start null and are only filled by whatever
     * populates them. The class is not Parcelable, so only its GetInquiryDataResult part can be
     * put into a Parcel on its own.
     */
    @MSonConverterData
    class GetInquiryResult {
        var inquiry: GetInquiryDataResult? = null
        var lastPickedUpStaff: StaffProfileData.Result? = null
    }

    /**
     * Paged list result. count, offset and total are non-null Ints defaulting to 0, so a value
     * that is never set reads as 0 rather than null. inquiries stays nullable, which keeps a
     * missing list distinct from an empty one. Nothing here ties count or total to the size of
     * inquiries.
     */
    @MSonConverterData
    class GetInquiriesResult {
        var count: Int = 0
        var inquiries: List<GetInquiryDataResult>? = null
        var offset: Int = 0
        var total: Int = 0
    }

    /**
     * eId is a required non-null constructor parameter and carries the MSonField name "eid";
     * replyChannel is optional and defaults to null.
     */
    @MSonConverterData
    class PickUpInquiryRequest(
        @MSonField(name = "eid") var eId: String,
        var replyChannel: String? = null
    )

    /**
     * Both targets are optional. Nothing in the class demands that staff or tagID be set, or
     * forbids setting both, so callers decide which one to fill.
     */
    @MSonConverterData
    class TransferInquiryRequest(
        var staff: String? = null,
        var tagID: String? = null
    )

    /**
     * Transfer details nested inside GetInquiryDataResult.transfer. All eight properties default
     * to null, so GetInquiryTransferResult() is a valid empty value. The Parcel layout is seven
     * strings plus one nested parcelable in third position, and it must match between the two
     * methods below.
     */
    @MSonConverterData
    class GetInquiryTransferResult(
        var staff: String? = null,
        var trigger: String? = null,
        var originalHunted: InquiryOriginalHuntedResult? = null,
        var originalCurrentDestinationID: String? = null,

        @MSonField(name = "tagID")
        var tagId: String? = null,

        var accessNumber: String? = null,
        var pstn: String? = null,
        var transferType: String? = null
    ) : Parcelable {

        /**
         * Reads the values in the order writeToParcel writes them: staff, trigger, originalHunted,
         * originalCurrentDestinationID, tagId, accessNumber, pstn, transferType. Adding a field to
         * only one of the two shifts every later read. originalHunted comes back null when
         * writeParcelable was given null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<InquiryOriginalHuntedResult>(InquiryOriginalHuntedResult::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * flags is passed on to the nested writeParcelable so the child object sees the same write
         * context as its parent.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(staff)
            parcel.writeString(trigger)
            parcel.writeParcelable(originalHunted, flags)
            parcel.writeString(originalCurrentDestinationID)
            parcel.writeString(tagId)
            parcel.writeString(accessNumber)
            parcel.writeString(pstn)
            parcel.writeString(transferType)
        }

        /**
         * 0 declares that no file descriptors are held; every field here is a string or a nested
         * parcelable.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion object CREATOR makes Kotlin emit a static CREATOR field on the
         * class. The Android Parcel machinery looks for that field when readParcelable rebuilds
         * this type inside GetInquiryDataResult. createFromParcel hands the Parcel to the
         * secondary constructor above.
         */
        companion object CREATOR : Parcelable.Creator<GetInquiryTransferResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryTransferResult {
                return GetInquiryTransferResult(parcel)
            }

            /**
             * Returns an array of the requested size with every slot null; the framework fills the
             * slots afterwards.
             */
            override fun newArray(size: Int): Array<GetInquiryTransferResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Destination record nested in GetInquiryTransferResult. version is a plain Int defaulting to
     * 0, so it is never null. The other six properties are nullable and default to null.
     */
    @MSonConverterData
    class InquiryOriginalHuntedResult(
        var time: Date? = null,
        var destinationID: String? = null,
        var type: String? = null,
        var version: Int = 0,
        var targets: List<String>? = null,
        var types: List<String>? = null,
        var staffTargets: List<String>? = null
    ) : Parcelable {

        /**
         * time is stored as a long, where 0 stands for null. For example, 1700000000000 becomes
         * Date(1700000000000), while 0 becomes null. version is read with readInt to match
         * writeInt. Each createStringArrayList returns null when a null list was written and an
         * empty list when an empty one was written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong().let { if (it == 0L) null else Date(it) },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
        )

        /**
         * A null time is written as 0L. A Date at exactly epoch zero is also written as 0 and
         * therefore reads back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(time?.time ?: 0L)
            parcel.writeString(destinationID)
            parcel.writeString(type)
            parcel.writeInt(version)
            // The three lists use writeStringList, which records a length before the items (or a
            // null marker), so createStringArrayList knows how many strings to read.
            parcel.writeStringList(targets)
            parcel.writeStringList(types)
            parcel.writeStringList(staffTargets)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InquiryOriginalHuntedResult> {
            override fun createFromParcel(parcel: Parcel): InquiryOriginalHuntedResult {
                return InquiryOriginalHuntedResult(parcel)
            }

            override fun newArray(size: Int): Array<InquiryOriginalHuntedResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Inquiries split into three buckets; each list can be null independently of the others. The
     * class is not Parcelable.
     */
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

    /**
     * The main inquiry record and the root of a parceled inquiry tree. Every property starts null
     * except hasVoicemail, which starts false, so an instance built with the no-arg constructor is
     * empty until something assigns its fields. The Parcel layout has 33 entries that must stay in
     * step between the Parcel constructor and writeToParcel.
     */
    @MSonConverterData
    class GetInquiryDataResult : Parcelable {
        /**
         * Like the other Date fields here, createdAt is parceled as epoch milliseconds with 0
         * meaning null.
         */
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var id: String? = null
        var language: String? = null
        var initChannel: String? = null
        var service: String? = null

        /**
         * The MSonField name is "toSIP" while the property is toSip.
         */
        @MSonField(name = "toSIP")
        var toSip: String? = null

        var omniType: String? = null
        var tag: TagData.Result? = null

        @MSonField(name = "channel")
        var channel: StaffProfileData.StaffChannelData? = null

        var room: GetInquiryRoomResult? = null
        var visitor: GetInquiryVisitorResult? = null

        @MSonField(name = "vendorData")
        var vendorData: GetInquiryVendorDataResult? = null

        var entry: GetInquiryEntryResult? = null
        /**
         * A typed list: it is written without per-element class names, so reading needs
         * GetInquiryPrechatResult.CREATOR.
         */
        var prechat: List<GetInquiryPrechatResult>? = null
        var status: GetInquiryStatusResult? = null
        var currentStatus: String? = null
        var agent: GetInquiryStaffResult? = null
        /**
         * Child inquiries of the same type. Parceling recurses through this class's own CREATOR,
         * so each child carries its own group in turn, as deep as the data goes.
         */
        var group: List<GetInquiryDataResult>? = null
        var displayCaseNumber: String? = null
        var currentDestination: InquiryDestinationResult? = null
        var alterDestinations: List<InquiryDestinationResult>? = null
        /**
         * Non-null Boolean, parceled as one byte (1 for true, 0 for false).
         */
        var hasVoicemail: Boolean = false
        var voicemailFile: HistoryData.HistoryIMFileResult? = null
        var accessNumber: StaffProfileData.StaffAccessNumberData? = null
        var sourceLink: String? = null
        var transfer: GetInquiryTransferResult? = null
        var missedTimeout: Date? = null
        var staffId: String? = null
        var missedTimeoutCurrentDest: Date? = null
        /**
         * Kept as Int? rather than Int, so an unset value stays null instead of turning into 0. It
         * travels through writeValue and readValue for the same reason.
         */
        var perDestinationTimeoutSec: Int? = null
        var totalDestinationTimeoutSec: Int? = null
        var lastStaffHuntingStartedAt: Date? = null

        /**
         * With no primary constructor, this no-arg constructor is the one the Parcel constructor
         * delegates to, so the property initializers run before the parcel values overwrite them.
         */
        constructor() : super()

        /**
         * Reads the 33 entries in the same order writeToParcel writes them: 2 longs, 6 strings, 6
         * parcelables, a typed list, a parcelable, a string, a parcelable, a typed list, a string,
         * a parcelable, a typed list, a byte, 2 parcelables, a string, a parcelable, a long, a
         * string, a long, 2 values, and a long. A mismatch anywhere corrupts every field after it.
         */
        constructor(parcel: Parcel) : this() {
            val createdAtTime = parcel.readLong()
            // 0 is the null marker. For example, 1700000000000 yields a Date, while 0 yields null.
            createdAt = if (createdAtTime == 0L) null else Date(createdAtTime)
            val updatedAtTime = parcel.readLong()
            updatedAt = if (updatedAtTime == 0L) null else Date(updatedAtTime)
            id = parcel.readString()
            language = parcel.readString()
            initChannel = parcel.readString()
            service = parcel.readString()
            toSip = parcel.readString()
            omniType = parcel.readString()
            // readParcelable uses the declared class's loader to find the nested CREATOR, and it
            // returns null where writeParcelable recorded null.
            tag = parcel.readParcelable(TagData.Result::class.java.classLoader)
            channel = parcel.readParcelable(StaffProfileData.StaffChannelData::class.java.classLoader)
            room = parcel.readParcelable(GetInquiryRoomResult::class.java.classLoader)
            visitor = parcel.readParcelable(GetInquiryVisitorResult::class.java.classLoader)
            vendorData = parcel.readParcelable(GetInquiryVendorDataResult::class.java.classLoader)
            entry = parcel.readParcelable(GetInquiryEntryResult::class.java.classLoader)
            // createTypedArrayList returns null for a list that was written as null. Otherwise it
            // rebuilds each element through GetInquiryPrechatResult.CREATOR.
            prechat = parcel.createTypedArrayList(GetInquiryPrechatResult.CREATOR)
            status = parcel.readParcelable(GetInquiryStatusResult::class.java.classLoader)
            currentStatus = parcel.readString()
            agent = parcel.readParcelable(GetInquiryStaffResult::class.java.classLoader)
            // CREATOR here resolves to this class's own companion, so each child
            // GetInquiryDataResult reads its full 33-entry layout, including its own group.
            group = parcel.createTypedArrayList(CREATOR)
            displayCaseNumber = parcel.readString()
            currentDestination = parcel.readParcelable(InquiryDestinationResult::class.java.classLoader)
            alterDestinations = parcel.createTypedArrayList(InquiryDestinationResult.CREATOR)
            // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
            hasVoicemail = parcel.readByte() != 0.toByte()
            voicemailFile = parcel.readParcelable(HistoryData.HistoryIMFileResult::class.java.classLoader)
            accessNumber = parcel.readParcelable(StaffProfileData.StaffAccessNumberData::class.java.classLoader)
            sourceLink = parcel.readString()
            transfer = parcel.readParcelable(GetInquiryTransferResult::class.java.classLoader)
            val missedTimeoutTime = parcel.readLong()
            missedTimeout = if (missedTimeoutTime == 0L) null else Date(missedTimeoutTime)
            staffId = parcel.readString()
            val missedTimeoutCurrentDestTime = parcel.readLong()
            missedTimeoutCurrentDest = if (missedTimeoutCurrentDestTime == 0L) null else Date(missedTimeoutCurrentDestTime)
            // readValue returns a boxed Integer, or null when null was written, and as? Int keeps
            // null as null. For example, 30 written comes back as 30, and null comes back as null
            // rather than 0.
            perDestinationTimeoutSec = parcel.readValue(Int::class.java.classLoader) as? Int
            totalDestinationTimeoutSec = parcel.readValue(Int::class.java.classLoader) as? Int
            val lastStaffHuntingStartedAtTime = parcel.readLong()
            // Same 0-means-null rule as the other Date fields, with the condition written the
            // other way round.
            lastStaffHuntingStartedAt = if (lastStaffHuntingStartedAtTime != 0L) Date(lastStaffHuntingStartedAtTime) else null
        }

        /**
         * Must mirror the Parcel constructor entry for entry. Every nested object is written with
         * the same flags the caller passed in.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null Date is written as 0L, and the reader turns 0L back into null.
            parcel.writeLong(createdAt?.time ?: 0L)
            parcel.writeLong(updatedAt?.time ?: 0L)
            parcel.writeString(id)
            parcel.writeString(language)
            parcel.writeString(initChannel)
            parcel.writeString(service)
            parcel.writeString(toSip)
            parcel.writeString(omniType)
            parcel.writeParcelable(tag, flags)
            parcel.writeParcelable(channel, flags)
            parcel.writeParcelable(room, flags)
            parcel.writeParcelable(visitor, flags)
            parcel.writeParcelable(vendorData, flags)
            parcel.writeParcelable(entry, flags)
            // writeTypedList writes each element's content without its class name, which is why
            // the reader passes a fixed CREATOR instead of calling readParcelable.
            parcel.writeTypedList(prechat)
            parcel.writeParcelable(status, flags)
            parcel.writeString(currentStatus)
            parcel.writeParcelable(agent, flags)
            parcel.writeTypedList(group)
            parcel.writeString(displayCaseNumber)
            parcel.writeParcelable(currentDestination, flags)
            parcel.writeTypedList(alterDestinations)
            // The boolean goes in as one byte so the reader can restore it with readByte.
            parcel.writeByte(if (hasVoicemail) 1 else 0)
            parcel.writeParcelable(voicemailFile, flags)
            parcel.writeParcelable(accessNumber, flags)
            parcel.writeString(sourceLink)
            parcel.writeParcelable(transfer, flags)
            parcel.writeLong(missedTimeout?.time ?: 0L)
            parcel.writeString(staffId)
            parcel.writeLong(missedTimeoutCurrentDest?.time ?: 0L)
            // writeValue stores a type tag with the value, so null and 0 stay distinct; plain
            // writeInt could not carry null.
            parcel.writeValue(perDestinationTimeoutSec)
            parcel.writeValue(totalDestinationTimeoutSec)
            // The last entry; the Parcel constructor reads it last as well.
            parcel.writeLong(lastStaffHuntingStartedAt?.time ?: 0L)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryDataResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryDataResult {
                return GetInquiryDataResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryDataResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Entry point of an inquiry. destinationId carries the MSonField name "destinationID". It is
     * parceled as two strings, destinationId first and then type.
     */
    @MSonConverterData
    class GetInquiryEntryResult : Parcelable {

        @MSonField(name = "destinationID")
        var destinationId: String? = null

        var type: String? = null

        /**
         * The Parcel constructor delegates here, so the null defaults apply before the strings are
         * read.
         */
        constructor() : super()

        constructor(parcel: Parcel) : this() {
            destinationId = parcel.readString()
            type = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(destinationId)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryEntryResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryEntryResult {
                return GetInquiryEntryResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryEntryResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Three independent destination slots. Each is written with writeParcelable, so any of them
     * can be null without upsetting the order of the others.
     */
    @MSonConverterData
    class GetInquiryStaffResult : Parcelable {
        var hunted: InquiryDestinationResult? = null
        var notified: InquiryDestinationResult? = null
        var pickedUp: InquiryDestinationResult? = null

        constructor() : super()

        /**
         * Reads in the order hunted, notified, pickedUp, which must match writeToParcel below.
         */
        constructor(parcel: Parcel) : this() {
            hunted = parcel.readParcelable(InquiryDestinationResult::class.java.classLoader)
            notified = parcel.readParcelable(InquiryDestinationResult::class.java.classLoader)
            pickedUp = parcel.readParcelable(InquiryDestinationResult::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(hunted, flags)
            parcel.writeParcelable(notified, flags)
            parcel.writeParcelable(pickedUp, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryStaffResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryStaffResult {
                return GetInquiryStaffResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryStaffResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Destination record. Its Parcel layout is two date longs (0 meaning null), id, service,
     * types, displayName, and then six string lists from phoneTargets to languages.
     */
    @MSonConverterData
    class InquiryDestinationResult : Parcelable {
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var id: String? = null
        var service: String? = null
        var types: List<String>? = null
        var displayName: String? = null
        var phoneTargets: List<String>? = null
        var targets: List<String>? = null
        var staffTargets: List<String>? = null
        var trunkTargets: List<String>? = null
        var locations: List<String>? = null
        var languages: List<String>? = null

        constructor() : super()

        /**
         * All eight lists are read with createStringArrayList, which pairs with writeStringList,
         * so null lists and empty lists each come back as they were written.
         */
        constructor(parcel: Parcel) : this() {
            val createdAtTime = parcel.readLong()
            createdAt = if (createdAtTime == 0L) null else Date(createdAtTime)
            val updatedAtTime = parcel.readLong()
            // The condition is written the other way round from createdAt's line, but it applies
            // the same rule: 0 gives null, any other value gives a Date.
            updatedAt = if (updatedAtTime != 0L) Date(updatedAtTime) else null
            id = parcel.readString()
            service = parcel.readString()
            types = parcel.createStringArrayList()
            displayName = parcel.readString()
            phoneTargets = parcel.createStringArrayList()
            targets = parcel.createStringArrayList()
            staffTargets = parcel.createStringArrayList()
            trunkTargets = parcel.createStringArrayList()
            locations = parcel.createStringArrayList()
            languages = parcel.createStringArrayList()
        }

        /**
         * types comes between service and displayName in both methods; that interleaving has to
         * stay aligned.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(createdAt?.time ?: 0L)
            parcel.writeLong(updatedAt?.time ?: 0L)
            parcel.writeString(id)
            parcel.writeString(service)
            parcel.writeStringList(types)
            parcel.writeString(displayName)
            parcel.writeStringList(phoneTargets)
            parcel.writeStringList(targets)
            parcel.writeStringList(staffTargets)
            parcel.writeStringList(trunkTargets)
            parcel.writeStringList(locations)
            parcel.writeStringList(languages)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InquiryDestinationResult> {
            override fun createFromParcel(parcel: Parcel): InquiryDestinationResult {
                return InquiryDestinationResult(parcel)
            }

            override fun newArray(size: Int): Array<InquiryDestinationResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One timestamped status entry. Its Parcel layout is the time as a long (0 meaning null)
     * followed by trigger.
     */
    @MSonConverterData
    class InquiryStatusResult : Parcelable {
        var time: Date? = null
        var trigger: String? = null

        constructor() : super()

        /**
         * The time value comes first and trigger second, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this() {
            val timeValue = parcel.readLong()
            time = if (timeValue == 0L) null else Date(timeValue)
            trigger = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(time?.time ?: 0L)
            parcel.writeString(trigger)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InquiryStatusResult> {
            override fun createFromParcel(parcel: Parcel): InquiryStatusResult {
                return InquiryStatusResult(parcel)
            }

            override fun newArray(size: Int): Array<InquiryStatusResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Status history with eight InquiryStatusResult slots and an updatedAt date. Each slot can be
     * null independently. updatedAt is written last, as a long.
     */
    @MSonConverterData
    class GetInquiryStatusResult : Parcelable {
        var assigned: InquiryStatusResult? = null
        var notified: InquiryStatusResult? = null
        var missed: InquiryStatusResult? = null
        var closed: InquiryStatusResult? = null
        var transferMissed: InquiryStatusResult? = null
        var transferNotified: InquiryStatusResult? = null
        var transferred: InquiryStatusResult? = null
        var transferringCanceled: InquiryStatusResult? = null
        var updatedAt: Date? = null

        constructor() : super()

        /**
         * Reads the eight slots from assigned to transferringCanceled, then updatedAt. This is the
         * same order writeToParcel uses.
         */
        constructor(parcel: Parcel) : this() {
            assigned = parcel.readParcelable(InquiryStatusResult::class.java.classLoader)
            notified = parcel.readParcelable(InquiryStatusResult::class.java.classLoader)
            missed = parcel.readParcelable(InquiryStatusResult::class.java.classLoader)
            closed = parcel.readParcelable(InquiryStatusResult::class.java.classLoader)
            transferMissed = parcel.readParcelable(InquiryStatusResult::class.java.classLoader)
            transferNotified = parcel.readParcelable(InquiryStatusResult::class.java.classLoader)
            transferred = parcel.readParcelable(InquiryStatusResult::class.java.classLoader)
            transferringCanceled = parcel.readParcelable(InquiryStatusResult::class.java.classLoader)
            val updatedAtTime = parcel.readLong()
            // 0 gives null; any other value gives a Date.
            updatedAt = if (updatedAtTime == 0L) null else Date(updatedAtTime)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(assigned, flags)
            parcel.writeParcelable(notified, flags)
            parcel.writeParcelable(missed, flags)
            parcel.writeParcelable(closed, flags)
            parcel.writeParcelable(transferMissed, flags)
            parcel.writeParcelable(transferNotified, flags)
            parcel.writeParcelable(transferred, flags)
            parcel.writeParcelable(transferringCanceled, flags)
            parcel.writeLong(updatedAt?.time ?: 0L)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryStatusResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryStatusResult {
                return GetInquiryStatusResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryStatusResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One prechat field/value pair. GetInquiryDataResult reads lists of this type through
     * createTypedArrayList with this CREATOR, so its layout must be self-contained: three strings
     * in declaration order.
     */
    @MSonConverterData
    class GetInquiryPrechatResult : Parcelable {
        var field: String? = null
        var value: String? = null
        var displayType: String? = null

        constructor() : super()

        constructor(parcel: Parcel) : this() {
            field = parcel.readString()
            value = parcel.readString()
            displayType = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
            parcel.writeString(displayType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryPrechatResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryPrechatResult {
                return GetInquiryPrechatResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryPrechatResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Name and address pair, parceled as two strings. It is used three times inside
     * GetInquiryVendorDataEmailResult.
     */
    @MSonConverterData
    class GetEmailResult : Parcelable {
        var name: String? = null
        var address: String? = null

        constructor() : super()

        constructor(parcel: Parcel) : this() {
            name = parcel.readString()
            address = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(address)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetEmailResult> {
            override fun createFromParcel(parcel: Parcel): GetEmailResult {
                return GetEmailResult(parcel)
            }

            override fun newArray(size: Int): Array<GetEmailResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Email details for an inquiry. The layout is sourceName, sourceType, and then the three
     * GetEmailResult blocks, each of which may be null.
     */
    @MSonConverterData
    class GetInquiryVendorDataEmailResult : Parcelable {
        var sourceName: String? = null
        var sourceType: String? = null
        var externalEmail: GetEmailResult? = null
        var visitorEmail: GetEmailResult? = null
        var mtaEmail: GetEmailResult? = null

        constructor() : super()

        /**
         * The three nested reads each go through GetEmailResult.CREATOR, found by readParcelable
         * with the class's loader.
         */
        constructor(parcel: Parcel) : this() {
            sourceName = parcel.readString()
            sourceType = parcel.readString()
            externalEmail = parcel.readParcelable(GetEmailResult::class.java.classLoader)
            visitorEmail = parcel.readParcelable(GetEmailResult::class.java.classLoader)
            mtaEmail = parcel.readParcelable(GetEmailResult::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sourceName)
            parcel.writeString(sourceType)
            parcel.writeParcelable(externalEmail, flags)
            parcel.writeParcelable(visitorEmail, flags)
            parcel.writeParcelable(mtaEmail, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryVendorDataEmailResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryVendorDataEmailResult {
                return GetInquiryVendorDataEmailResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryVendorDataEmailResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Six string fields, each with an MSonField name equal to its property name. They are parceled
     * in declaration order from userID to channelToken.
     */
    @MSonConverterData
    class GetInquiryVendorDataLineResult : Parcelable {

        @MSonField(name = "userID")
        var userID: String? = null

        @MSonField(name = "userName")
        var userName: String? = null

        @MSonField(name = "channelID")
        var channelID: String? = null

        @MSonField(name = "channelName")
        var channelName: String? = null

        @MSonField(name = "channelSecret")
        var channelSecret: String? = null

        @MSonField(name = "channelToken")
        var channelToken: String? = null

        constructor() : super()

        /**
         * The order userID, userName, channelID, channelName, channelSecret, channelToken must
         * match writeToParcel below.
         */
        constructor(parcel: Parcel) : this() {
            userID = parcel.readString()
            userName = parcel.readString()
            channelID = parcel.readString()
            channelName = parcel.readString()
            channelSecret = parcel.readString()
            channelToken = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userID)
            parcel.writeString(userName)
            parcel.writeString(channelID)
            parcel.writeString(channelName)
            parcel.writeString(channelSecret)
            parcel.writeString(channelToken)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryVendorDataLineResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryVendorDataLineResult {
                return GetInquiryVendorDataLineResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryVendorDataLineResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Four string fields with MSonField names equal to their property names, parceled in
     * declaration order.
     */
    @MSonConverterData
    class GetInquiryVendorDataWechatResult : Parcelable {

        @MSonField(name = "openId")
        var openId: String? = null

        @MSonField(name = "publicAccAppId")
        var publicAccAppId: String? = null

        @MSonField(name = "publicAccWeChatId")
        var publicAccWeChatId: String? = null

        @MSonField(name = "sourceName")
        var sourceName: String? = null

        constructor() : super()

        constructor(parcel: Parcel) : this() {
            openId = parcel.readString()
            publicAccAppId = parcel.readString()
            publicAccWeChatId = parcel.readString()
            sourceName = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(openId)
            parcel.writeString(publicAccAppId)
            parcel.writeString(publicAccWeChatId)
            parcel.writeString(sourceName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryVendorDataWechatResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryVendorDataWechatResult {
                return GetInquiryVendorDataWechatResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryVendorDataWechatResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Four string fields, parceled in the order senderID, senderName, businessID, displayName.
     */
    @MSonConverterData
    class GetInquiryVendorDataWhatsappResult : Parcelable {

        @MSonField(name = "senderID")
        var senderID: String? = null

        @MSonField(name = "senderName")
        var senderName: String? = null

        @MSonField(name = "businessID")
        var businessID: String? = null

        @MSonField(name = "displayName")
        var displayName: String? = null

        constructor() : super()

        constructor(parcel: Parcel) : this() {
            senderID = parcel.readString()
            senderName = parcel.readString()
            businessID = parcel.readString()
            displayName = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(senderID)
            parcel.writeString(senderName)
            parcel.writeString(businessID)
            parcel.writeString(displayName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryVendorDataWhatsappResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryVendorDataWhatsappResult {
                return GetInquiryVendorDataWhatsappResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryVendorDataWhatsappResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Three string fields, parceled in the order senderID, fanPageID, fanPageName.
     */
    @MSonConverterData
    class GetInquiryVendorDataFacebookResult : Parcelable {

        @MSonField(name = "senderID")
        var senderID: String? = null

        @MSonField(name = "fanPageID")
        var fanPageID: String? = null

        @MSonField(name = "fanPageName")
        var fanPageName: String? = null

        constructor() : super()

        constructor(parcel: Parcel) : this() {
            senderID = parcel.readString()
            fanPageID = parcel.readString()
            fanPageName = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(senderID)
            parcel.writeString(fanPageID)
            parcel.writeString(fanPageName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryVendorDataFacebookResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryVendorDataFacebookResult {
                return GetInquiryVendorDataFacebookResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryVendorDataFacebookResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Optional per-channel vendor blocks. Any combination may be null, and writeParcelable records
     * a null marker for each absent block so the later blocks still line up.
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

        @MSonField(name = "email")
        var email: GetInquiryVendorDataEmailResult? = null

        constructor() : super()

        /**
         * Reads facebook, whatsapp, wechat, line, email in that order; each read uses the concrete
         * class's loader to find its CREATOR.
         */
        constructor(parcel: Parcel) : this() {
            facebook = parcel.readParcelable(GetInquiryVendorDataFacebookResult::class.java.classLoader)
            whatsapp = parcel.readParcelable(GetInquiryVendorDataWhatsappResult::class.java.classLoader)
            wechat = parcel.readParcelable(GetInquiryVendorDataWechatResult::class.java.classLoader)
            line = parcel.readParcelable(GetInquiryVendorDataLineResult::class.java.classLoader)
            email = parcel.readParcelable(GetInquiryVendorDataEmailResult::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(facebook, flags)
            parcel.writeParcelable(whatsapp, flags)
            parcel.writeParcelable(wechat, flags)
            parcel.writeParcelable(line, flags)
            parcel.writeParcelable(email, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryVendorDataResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryVendorDataResult {
                return GetInquiryVendorDataResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryVendorDataResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Visitor details for an inquiry, with identity, profiles, journey and contact data. The three
     * non-null Booleans isContact, contactExists and fromWebLink each default to false and are
     * parceled as bytes at fixed positions. Three MSonField names differ from their properties in
     * spelling or case: fromSIP, fromPSTN and weblinkSourceType.
     */
    @MSonConverterData
    class GetInquiryVisitorResult : Parcelable {
        @MSonField(name = "eid")
        var eId: String? = null
        var ip: String? = null
        var location: String? = null
        var platform: String? = null

        @MSonField(name = "fromSIP")
        var fromSip: String? = null

        @MSonField(name = "fromPSTN")
        var fromPstn: String? = null

        var identityProfile: GetInquiryVisitorProfileResult? = null
        var isContact: Boolean = false

        var identityDeviceProfile: VisitorProfileData.VisitorIdentityDeviceProfile? = null
        var detailProfile: VisitorProfileData.VisitorDetailProfile? = null
        var vendorProfile: VisitorProfileData.VisitorVendorProfile? = null
        var journey: List<GetVisitorJourneyResult>? = null
        var contactExists: Boolean = false
        /**
         * contact and crmContact share the same type and are parceled separately, contact in the
         * middle of the layout and crmContact last.
         */
        var contact: ContactData.GetContactDataResult? = null

        @MSonField(name = "weblinkSourceType")
        var webLinkSourceType: String? = null

        @MSonField(name = "fromWeblink")
        var fromWebLink: Boolean = false

        var sourceName: String? = null
        var deviceFeatures: DeviceFeatures? = null
        var mergeStatus: String? = null
        var suggestEId: String? = null
        /**
         * LocationDetail builds its CREATOR differently from the other types here, but it still
         * exposes a static CREATOR, so readParcelable finds it the same way.
         */
        var locationDetail : LocationDetail? = null
        var crmContact : ContactData.GetContactDataResult? = null

        constructor() : super()

        /**
         * Reads 22 entries in the order writeToParcel writes them. The bytes for isContact,
         * contactExists and fromWebLink sit after identityProfile, after journey and after
         * webLinkSourceType, so moving any field shifts how those bytes are read.
         */
        constructor(parcel: Parcel) : this() {
            eId = parcel.readString()
            ip = parcel.readString()
            location = parcel.readString()
            platform = parcel.readString()
            fromSip = parcel.readString()
            fromPstn = parcel.readString()
            identityProfile = parcel.readParcelable(GetInquiryVisitorProfileResult::class.java.classLoader)
            isContact = parcel.readByte() != 0.toByte()
            identityDeviceProfile = parcel.readParcelable(VisitorProfileData.VisitorIdentityDeviceProfile::class.java.classLoader)
            detailProfile = parcel.readParcelable(VisitorProfileData.VisitorDetailProfile::class.java.classLoader)
            vendorProfile = parcel.readParcelable(VisitorProfileData.VisitorVendorProfile::class.java.classLoader)
            // journey is a typed list of GetVisitorJourneyResult. A null list is read back as
            // null.
            journey = parcel.createTypedArrayList(GetVisitorJourneyResult.CREATOR)
            contactExists = parcel.readByte() != 0.toByte()
            contact = parcel.readParcelable(ContactData.GetContactDataResult::class.java.classLoader)
            webLinkSourceType = parcel.readString()
            fromWebLink = parcel.readByte() != 0.toByte()
            sourceName = parcel.readString()
            // DeviceFeatures has no no-arg path here; its own Parcel constructor reads its two
            // bytes.
            deviceFeatures = parcel.readParcelable(DeviceFeatures::class.java.classLoader)
            mergeStatus = parcel.readString()
            suggestEId = parcel.readString()
            locationDetail = parcel.readParcelable(LocationDetail::class.java.classLoader)
            crmContact = parcel.readParcelable(ContactData.GetContactDataResult::class.java.classLoader)
        }

        /**
         * Mirrors the Parcel constructor. Each Boolean is written as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eId)
            parcel.writeString(ip)
            parcel.writeString(location)
            parcel.writeString(platform)
            parcel.writeString(fromSip)
            parcel.writeString(fromPstn)
            parcel.writeParcelable(identityProfile, flags)
            parcel.writeByte(if (isContact) 1 else 0)
            parcel.writeParcelable(identityDeviceProfile, flags)
            parcel.writeParcelable(detailProfile, flags)
            parcel.writeParcelable(vendorProfile, flags)
            parcel.writeTypedList(journey)
            parcel.writeByte(if (contactExists) 1 else 0)
            parcel.writeParcelable(contact, flags)
            parcel.writeString(webLinkSourceType)
            parcel.writeByte(if (fromWebLink) 1 else 0)
            parcel.writeString(sourceName)
            parcel.writeParcelable(deviceFeatures, flags)
            parcel.writeString(mergeStatus)
            parcel.writeString(suggestEId)
            parcel.writeParcelable(locationDetail, flags)
            parcel.writeParcelable(crmContact, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryVisitorResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryVisitorResult {
                return GetInquiryVisitorResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryVisitorResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Visitor identity profile. anms defaults to true while the other fields default to null, so
     * an instance built with the no-arg constructor reports anms as true. ts and tzOffset are
     * nullable numbers, parceled with writeValue so that null survives.
     */
    @MSonConverterData
    class GetInquiryVisitorProfileResult : Parcelable {
        var anms: Boolean = true
        var deviceType: String? = null
        var did: String? = null
        var eid: String? = null
        var language: String? = null
        var lastIp: String? = null
        var lastLocation: String? = null
        var osVersion: String? = null
        var platform: String? = null
        var region: String? = null
        var screenSize: String? = null
        var sid: String? = null
        var svcHome: String? = null
        var svcRole: String? = null
        var svcType: String? = null
        var timezone: String? = null
        var ts: Long? = null
        var tzOffset: Int? = null
        var updatedAt: Date? = null
        var userAgent: String? = null
        var userHome: String? = null
        var browserVersion: String? = null

        constructor() : super()

        /**
         * The layout is anms as a byte, 15 strings, ts and tzOffset as values, updatedAt as a long
         * (0 meaning null), and then three strings.
         */
        constructor(parcel: Parcel) : this() {
            // This overwrites the true default with whatever byte was written: 1 gives true and 0
            // gives false.
            anms = parcel.readByte() != 0.toByte()
            deviceType = parcel.readString()
            did = parcel.readString()
            eid = parcel.readString()
            language = parcel.readString()
            lastIp = parcel.readString()
            lastLocation = parcel.readString()
            osVersion = parcel.readString()
            platform = parcel.readString()
            region = parcel.readString()
            screenSize = parcel.readString()
            sid = parcel.readString()
            svcHome = parcel.readString()
            svcRole = parcel.readString()
            svcType = parcel.readString()
            timezone = parcel.readString()
            // readValue returns a boxed Long or null, and as? Long keeps null as null. For
            // example, ts = 1700000000000 round-trips unchanged.
            ts = parcel.readValue(Long::class.java.classLoader) as? Long
            tzOffset = parcel.readValue(Int::class.java.classLoader) as? Int
            val updatedAtTime = parcel.readLong()
            // Same 0-means-null rule, with the condition written the other way round.
            updatedAt = if (updatedAtTime != 0L) Date(updatedAtTime) else null
            userAgent = parcel.readString()
            userHome = parcel.readString()
            browserVersion = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (anms) 1 else 0)
            parcel.writeString(deviceType)
            parcel.writeString(did)
            parcel.writeString(eid)
            parcel.writeString(language)
            parcel.writeString(lastIp)
            parcel.writeString(lastLocation)
            parcel.writeString(osVersion)
            parcel.writeString(platform)
            parcel.writeString(region)
            parcel.writeString(screenSize)
            parcel.writeString(sid)
            parcel.writeString(svcHome)
            parcel.writeString(svcRole)
            parcel.writeString(svcType)
            parcel.writeString(timezone)
            // writeValue tags each value with its type, which is why readValue can tell a missing
            // ts or tzOffset apart from 0.
            parcel.writeValue(ts)
            parcel.writeValue(tzOffset)
            parcel.writeLong(updatedAt?.time ?: 0L)
            parcel.writeString(userAgent)
            parcel.writeString(userHome)
            parcel.writeString(browserVersion)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryVisitorProfileResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryVisitorProfileResult {
                return GetInquiryVisitorProfileResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryVisitorProfileResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One visitor journey entry. start is a nullable Long parceled with writeValue, so an unset
     * start stays null instead of becoming 0.
     */
    @MSonConverterData
    class GetVisitorJourneyResult : Parcelable {
        var type: String? = null
        var content: GetVisitorJourneyContentResult? = null
        var start: Long? = null

        constructor() : super()

        /**
         * Reads type, content and start, mirroring writeToParcel.
         */
        constructor(parcel: Parcel) : this() {
            type = parcel.readString()
            content = parcel.readParcelable(GetVisitorJourneyContentResult::class.java.classLoader)
            start = parcel.readValue(Long::class.java.classLoader) as? Long
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeParcelable(content, flags)
            parcel.writeValue(start)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetVisitorJourneyResult> {
            override fun createFromParcel(parcel: Parcel): GetVisitorJourneyResult {
                return GetVisitorJourneyResult(parcel)
            }

            override fun newArray(size: Int): Array<GetVisitorJourneyResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Content of a journey entry: 22 nullable strings, written and read in declaration order from
     * title to channelSourceEmail. Adding a string in only one of the two methods shifts every
     * later string by one.
     */
    @MSonConverterData
    class GetVisitorJourneyContentResult: Parcelable {
        var title: String? = null
        var url: String? = null
        var displayCaseNumber: String? = null
        var inquiryType: String? = null
        var channelName: String? = null
        var destinationName: String? = null
        var staffName: String? = null
        var tagName: String? = null
        var transfererId: String? = null
        var transfererName: String? = null
        var tagId: String? = null
        var accessNumberId: String? = null
        var accessNumberName: String? = null
        var staffId: String? = null
        var phoneNumber: String? = null
        var callerNumber: String? = null
        var closeStaffName: String? = null
        var closePhoneNumber: String? = null
        var mappingContact: String? = null
        var accessNumber: String? = null
        var channelSourceName: String? = null
        var channelSourceEmail: String? = null

        constructor() : super()

        /**
         * Each readString returns null where writeString was given null, so absent fields stay
         * absent after a round trip.
         */
        constructor(parcel: Parcel) : this() {
            title = parcel.readString()
            url = parcel.readString()
            displayCaseNumber = parcel.readString()
            inquiryType = parcel.readString()
            channelName = parcel.readString()
            destinationName = parcel.readString()
            staffName = parcel.readString()
            tagName = parcel.readString()
            transfererId = parcel.readString()
            transfererName = parcel.readString()
            tagId = parcel.readString()
            accessNumberId = parcel.readString()
            accessNumberName = parcel.readString()
            staffId = parcel.readString()
            phoneNumber = parcel.readString()
            callerNumber = parcel.readString()
            closeStaffName = parcel.readString()
            closePhoneNumber = parcel.readString()
            mappingContact = parcel.readString()
            accessNumber = parcel.readString()
            channelSourceName = parcel.readString()
            channelSourceEmail = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(url)
            parcel.writeString(displayCaseNumber)
            parcel.writeString(inquiryType)
            parcel.writeString(channelName)
            parcel.writeString(destinationName)
            parcel.writeString(staffName)
            parcel.writeString(tagName)
            parcel.writeString(transfererId)
            parcel.writeString(transfererName)
            parcel.writeString(tagId)
            parcel.writeString(accessNumberId)
            parcel.writeString(accessNumberName)
            parcel.writeString(staffId)
            parcel.writeString(phoneNumber)
            parcel.writeString(callerNumber)
            parcel.writeString(closeStaffName)
            parcel.writeString(closePhoneNumber)
            parcel.writeString(mappingContact)
            parcel.writeString(accessNumber)
            parcel.writeString(channelSourceName)
            parcel.writeString(channelSourceEmail)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetVisitorJourneyContentResult> {
            override fun createFromParcel(parcel: Parcel): GetVisitorJourneyContentResult {
                return GetVisitorJourneyContentResult(parcel)
            }

            override fun newArray(size: Int): Array<GetVisitorJourneyContentResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Room reference with only an id; it is parceled as a single string.
     */
    @MSonConverterData
    class GetInquiryRoomResult : Parcelable {
        var id: String? = null

        constructor() : super()

        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GetInquiryRoomResult> {
            override fun createFromParcel(parcel: Parcel): GetInquiryRoomResult {
                return GetInquiryRoomResult(parcel)
            }

            override fun newArray(size: Int): Array<GetInquiryRoomResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Result of creating an inquiry. inquiryId carries the MSonField name "inquiryID". The class
     * is not Parcelable.
     */
    @MSonConverterData
    class CreateInquiryDataResult {
        var destType: String? = null

        @MSonField(name = "inquiryID")
        var inquiryId: String? = null

        var numbers: List<String>? = null
        var ongoing: String? = null
        var targets: List<String>? = null
    }

    /**
     * Wraps the conversation returned when an inquiry is created; it is null unless something
     * assigns it.
     */
    @MSonConverterData
    class CreateInquiryResult {
        var conversation: LiveConnectRoomData.ConversationData? = null
    }

    /**
     * Request to create an inquiry. noSip is a val defaulting to true, with the MSonField name
     * "noSIP". staffEId carries the MSonField name "staff", and tagId carries "tagID".
     * deviceFeatures defaults to a new DeviceFeatures with both flags true, so callers that pass
     * nothing still send both flags.
     */
    @MSonConverterData
    class CreateInquiryRequest(

        @MSonField(name = "fromSIP")
        var fromSip: String? = null,

        @MSonField(name = "noSIP")
        val noSip: Boolean = true,

        @MSonField(name = "tagID")
        var tagId: String? = null,

        @MSonField(name = "staff")
        var staffEId: String? = null,

        var channel: String? = null,
        var destType: List<String>? = null,
        var language: String? = null,
        var location: String? = null,
        var prechat: List<CreateInquiryPrechatData>? = null,
        var deviceFeatures: DeviceFeatures = DeviceFeatures()
    ) {
        /**
         * Declared in the class body, not as a constructor parameter, so every request carries the
         * same fixed value and callers cannot set it.
         */
        val clientVersion = "1.1"
    }

    /**
     * Prechat entry built from a ServiceData.PrechatFieldResult. Unlike GetInquiryPrechatResult,
     * it also carries localizedField.
     */
    @MSonConverterData
    class CreateInquiryPrechatData {
        var field: String? = null
        var localizedField: String? = null
        var value: String? = null
        var displayType: String? = null

        /**
         * When data is null, the four fields keep their null defaults. Otherwise field,
         * localizedField, value and displayType are copied one by one.
         */
        constructor(data: ServiceData.PrechatFieldResult?) {
            if (data != null) {
                this.field = data.field
                this.localizedField = data.localizedField
                this.value = data.value
                this.displayType = data.displayType
            }
        }
    }

    /**
     * Two capability flags, both immutable and defaulting to true. They are parceled as two bytes:
     * webrtcSupport first, then callSupport.
     */
    @MSonConverterData
    class DeviceFeatures(
        val webrtcSupport: Boolean = true,
        val callSupport: Boolean = true
    ) : Parcelable {
        /**
         * Reads the two bytes in the order writeToParcel writes them; any non-zero byte gives
         * true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (webrtcSupport) 1 else 0)
            parcel.writeByte(if (callSupport) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DeviceFeatures> {
            override fun createFromParcel(parcel: Parcel): DeviceFeatures {
                return DeviceFeatures(parcel)
            }

            override fun newArray(size: Int): Array<DeviceFeatures?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Participant record for a created room. eId carries the MSonField name "eid". joined is a
     * nullable Date, and the two Booleans default to false.
     */
    @MSonConverterData
    class ParticipantResult {
        var cameraOpen: Boolean = false

        @MSonField(name = "eid")
        var eId: String? = null

        var joinStatus: String? = null
        var joined: Date? = null
        var microphoneMute: Boolean = false
        var roomRole: String? = null
    }

    /**
     * Room created for an inquiry. type is a plain Int defaulting to 0 and active defaults to
     * false; the other fields start null.
     */
    @MSonConverterData
    class CreateInquiryRoomResult {
        var active: Boolean = false
        var backgroundImage: String? = null
        var created: Date? = null
        var icon: String? = null
        var id: String? = null
        var participants: List<ParticipantResult>? = null
        var subject: String? = null
        var type: Int = 0
    }

    /**
     * accept is a nullable Boolean, so the request can hold three states: null, true and false.
     */
    @MSonConverterData
    class ReplyInquiryRequest {
        var accept: Boolean? = null
    }

    /**
     * Call transfer request. fromCallId is required, and the three targets are optional. toEid
     * carries the MSonField name "toEID". The class does not enforce how many targets are set.
     */
    @MSonConverterData
    class TransferCallRequest(
        val fromCallId: String,

        @MSonField(name = "toEID")
        val toEid: String? = null,

        val toCallId: String? = null,
        val toFixPstn: CallEntryData.TollFreeFixPstn? = null
    )

    /**
     * Blind transfer request. It shares fromCallId and toEid with TransferCallRequest but offers
     * toTag and toAccessNumber as targets instead of toCallId. It also does not check which
     * targets are filled.
     */
    @MSonConverterData
    class BlindTransferCallRequest(
        val fromCallId: String,

        @MSonField(name = "toEID")
        val toEid: String? = null,

        val toTag: String? = null,
        val toAccessNumber: String? = null,
        val toFixPstn: CallEntryData.TollFreeFixPstn? = null
    )
    /**
     * Location breakdown made of four nullable strings. Unlike the other Parcelable types here, it
     * has no Parcel constructor; its nested Creator class builds instances directly.
     */
    @MSonConverterData
    class LocationDetail(
        val regionCode: String? = null,
        val province: String? = null,
        val city: String? = null,
        val subdivision: String? = null

    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes regionCode, province, city, subdivision; Creator must read them back in this
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(regionCode)
            parcel.writeString(province)
            parcel.writeString(city)
            parcel.writeString(subdivision)
        }

        /**
         * Reads the four strings straight into the primary constructor. Argument order here is
         * parcel order, so swapping two parameters would silently swap their values.
         */
        class Creator : Parcelable.Creator<LocationDetail> {
            override fun createFromParcel(parcel: Parcel): LocationDetail {
                return LocationDetail(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LocationDetail?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LocationDetail> = Creator()
        }
    }
}
