/*
 * Defines plain data holders, all of them Parcelable with hand-written parcel code.
 * GetChannelListResult is the root of a tree of nested records, and PrecheckEmailDataResult
 * carries a list of those roots. Each writeToParcel appends fields in a fixed order and calls the
 * children's writeToParcel, and each CREATOR reads the same fields back in the same order through
 * the children's createFromParcel. One call on a root therefore flattens, and later rebuilds, the
 * whole tree. Nullable objects, lists, Booleans and Ints are preceded by a presence int. Strings,
 * string lists and dates rely on the Parcel methods' own null handling instead.
 */
package com.m800.sdk.core.internal.network.service.data

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * EmailChannelData has no members, and none of the nested classes extend it, so it only groups
 * them under one name.
 */
sealed class EmailChannelData {

    /**
     * Holds one channel with its destinations, sources, weblinks, settings and status. Its writer
     * and reader delegate to FeatureSetting, GreetingAutoReplySetting, Destination, Source,
     * GetChannelListResultStatus, WeblinkEM and BccInfo, so any change to one of those layouts
     * also changes how this record is laid out in the parcel. It is also the element type of
     * PrecheckEmailDataResult.channels.
     */
    @MSonConverterData
    class GetChannelListResult constructor(
        var createdAt: Date? = null,
        val destinationsObject: List<Destination>? = null,
        val displayName: String? = null,
        val featureSetting: FeatureSetting? = null,
        val greetingAutoReplySetting: GreetingAutoReplySetting? = null,
        val id: String? = null,
        val orderedSources: List<String>? = null,
        val service: String? = null,
        val sources: List<Source>? = null,
        val status: GetChannelListResultStatus? = null,
        val updatedAt: Date? = null,
        val weblinkEM: List<WeblinkEM>? = null,
        val isEngagedToOtherStaff: Boolean? = null,
        val autoBccSetting: BccInfo? = null
    ) : Parcelable {

        /**
         * Returns 0, which tells Android that the flattened data holds no file descriptors; every
         * class here returns the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcel reads are positional with no field names, so this sequence must match
         * createFromParcel step for step. One extra or missing int shifts every later field and
         * corrupts the rest of the record and of any parent being read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Nullable values are preceded by a presence flag: 1 when set, 0 when null
            dest.writeSerializable(this.createdAt)
            // The property is copied to a local so the null check and the smart cast apply to a
            // single read.
            val destinationsObject = this.destinationsObject
            if (destinationsObject != null) {
                dest.writeInt(1)

                // The element count follows the presence flag. Two destinations write 1, 2 and
                // then two Destination records; an empty list writes 1, 0; null writes only 0.
                // Null and empty therefore come back as different values.
                dest.writeInt(destinationsObject.size)
                val iterator = destinationsObject.iterator()
                while (iterator.hasNext()) {
                    // Elements get no presence flag of their own, which the non-null element type
                    // allows, and each element writes all of its own fields inline before the next
                    // one starts.
                    iterator.next().writeToParcel(dest, flags)
                }
            } else {
                dest.writeInt(0)
            }
            // writeString encodes null itself and readString returns it as null, so strings need
            // no presence flag.
            dest.writeString(this.displayName)
            val featureSetting = this.featureSetting
            if (featureSetting != null) {
                dest.writeInt(1)
                // The nested record is written inline right after its flag; the reader calls
                // FeatureSetting.createFromParcel only when that flag is non-zero.
                featureSetting.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            val greetingAutoReplySetting = this.greetingAutoReplySetting
            if (greetingAutoReplySetting != null) {
                dest.writeInt(1)
                greetingAutoReplySetting.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(this.id)
            // writeStringList writes a length of -1 for null, which createStringArrayList turns
            // back into null, so this list needs no separate flag.
            dest.writeStringList(this.orderedSources)
            dest.writeString(this.service)
            val sources = this.sources
            if (sources != null) {
                dest.writeInt(1)

                dest.writeInt(sources.size)
                val iterator = sources.iterator()
                while (iterator.hasNext()) {
                    iterator.next().writeToParcel(dest, flags)
                }
            } else {
                dest.writeInt(0)
            }
            val status = this.status
            if (status != null) {
                dest.writeInt(1)
                status.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            // writeSerializable accepts null and readSerializable then returns null, which the
            // reader casts back to Date?.
            dest.writeSerializable(this.updatedAt)
            val weblinkEM = this.weblinkEM
            if (weblinkEM != null) {
                dest.writeInt(1)

                dest.writeInt(weblinkEM.size)
                val iterator = weblinkEM.iterator()
                while (iterator.hasNext()) {
                    iterator.next().writeToParcel(dest, flags)
                }
            } else {
                dest.writeInt(0)
            }
            val isEngagedToOtherStaff = this.isEngagedToOtherStaff
            if (isEngagedToOtherStaff != null) {
                dest.writeInt(1)
                // A set Boolean takes two ints and null takes one: true writes 1, 1; false writes
                // 1, 0; null writes only 0. The reader reads the second int only after a non-zero
                // flag.
                dest.writeInt(if (isEngagedToOtherStaff) 1 else 0)
            } else {
                dest.writeInt(0)
            }
            val autoBccSetting = this.autoBccSetting
            if (autoBccSetting != null) {
                dest.writeInt(1)
                autoBccSetting.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
        }

        /**
         * A companion object named CREATOR becomes the static CREATOR field that Android looks up.
         * Because the companion itself is the creator, other classes call
         * GetChannelListResult.createFromParcel directly.
         */
        companion object CREATOR : android.os.Parcelable.Creator<GetChannelListResult> {
            /**
             * Kotlin evaluates named arguments in the order they are written at the call site, so
             * this argument list, not the constructor's parameter order, sets the read order, and
             * it must follow writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): GetChannelListResult {

                return GetChannelListResult(
                        createdAt = parcel.readSerializable() as java.util.Date?,
                        destinationsObject = if (parcel.readInt() != 0) {
                            // The count written by writeToParcel sizes the ArrayList up front; a
                            // count of 0 yields an empty, non-null list.
                            val size = parcel.readInt()
                            val list : java.util.ArrayList<Destination> = java.util.ArrayList(size)
                            for (i in 0 until size) {
                                // Destination.createFromParcel consumes exactly what
                                // Destination.writeToParcel produced, so the next element starts
                                // right where this one ends.
                                list.add(Destination.createFromParcel(parcel))
                            }
                            list
                        } else {
                            null
                        },
                        displayName = parcel.readString(),
                        featureSetting = if (parcel.readInt() != 0) FeatureSetting.createFromParcel(parcel) else null,
                        greetingAutoReplySetting = if (parcel.readInt() != 0) GreetingAutoReplySetting.createFromParcel(parcel) else null,
                        id = parcel.readString(),
                        orderedSources = parcel.createStringArrayList(),
                        service = parcel.readString(),
                        sources = if (parcel.readInt() != 0) {
                            // Has the same shape as destinationsObject, but holds Source records;
                            // a zero flag skips the count entirely and yields null.
                            val size = parcel.readInt()
                            val list : java.util.ArrayList<Source> = java.util.ArrayList(size)
                            for (i in 0 until size) {
                                list.add(Source.createFromParcel(parcel))
                            }
                            list
                        } else {
                            null
                        },
                        status = if (parcel.readInt() != 0) GetChannelListResultStatus.createFromParcel(parcel) else null,
                        updatedAt = parcel.readSerializable() as java.util.Date?,
                        weblinkEM = if (parcel.readInt() != 0) {
                            // Has the same shape again, for WeblinkEM records, which are three
                            // strings each.
                            val size = parcel.readInt()
                            val list : java.util.ArrayList<WeblinkEM> = java.util.ArrayList(size)
                            for (i in 0 until size) {
                                list.add(WeblinkEM.createFromParcel(parcel))
                            }
                            list
                        } else {
                            null
                        },
                        isEngagedToOtherStaff = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        autoBccSetting = if (parcel.readInt() != 0) BccInfo.createFromParcel(parcel) else null
                )

            }

            /**
             * Returns an array of the requested length with every slot null, for Parcel to fill
             * when reading typed arrays.
             */
            override fun newArray(size: Int): Array<GetChannelListResult?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Pairs an optional enabled Boolean with an optional list of EmailInfo address and name pairs;
     * GetChannelListResult carries it as autoBccSetting.
     */
    @MSonConverterData
    class BccInfo(
            val enabled: Boolean? = null,
            val bccList: List<EmailInfo>? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the enabled flag first and then the list, and the reader below follows the same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val enabled = this.enabled
            if (enabled != null) {
                dest.writeInt(1)
                // With enabled = true and a one-item bccList, the stream is 1, 1, then 1, 1,
                // followed by that EmailInfo's two strings.
                dest.writeInt(if (enabled) 1 else 0)
            } else {
                dest.writeInt(0)
            }

            val bccList = this.bccList
            if (bccList != null) {
                dest.writeInt(1)

                // The count lets the reader know how many EmailInfo records to consume before the
                // parent moves on.
                dest.writeInt(bccList.size)
                val iterator = bccList.iterator()
                while (iterator.hasNext()) {
                    iterator.next().writeToParcel(dest, flags)
                }
            } else {
                dest.writeInt(0)
            }

        }

        companion object CREATOR : android.os.Parcelable.Creator<BccInfo> {
            /**
             * A zero in either presence slot yields null for that property; no other values are
             * read for it.
             */
            override fun createFromParcel(parcel: Parcel): BccInfo {

                return BccInfo(
                        enabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        bccList = if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            val list : java.util.ArrayList<EmailInfo> = java.util.ArrayList(size)
                            for (i in 0 until size) {
                                // EmailInfo.createFromParcel reads two strings per element, which
                                // matches EmailInfo.writeToParcel.
                                list.add(EmailInfo.createFromParcel(parcel))
                            }
                            list
                        } else {
                            null
                        }
                )

            }

            override fun newArray(size: Int): Array<BccInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Describes one source attached to a channel. Most of its properties are strings; emailProfile
     * is a record from InquiryData, and status is a SourceStatus. Strings and dates carry no
     * presence flag; only the two nested records do.
     */
    @MSonConverterData
    class Source(
            val channel: String? = null,
            val channelName: String? = null,
            val createdAt: Date? = null,
            val currentStatus: String? = null,
            val displayName: String? = null,
            val emailProfile: InquiryData.GetInquiryVendorDataEmailResult? = null,
            val id: String? = null,
            val omniType: String? = null,
            val region: String? = null,
            val service: String? = null,
            val status: SourceStatus? = null,
            val updatedAt: Date? = null
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order: five strings and the date interleaved, the emailProfile flag and body, four
         * strings, the status flag and body, then updatedAt. createFromParcel reads the same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.channel)
            dest.writeString(this.channelName)
            dest.writeSerializable(this.createdAt)
            dest.writeString(this.currentStatus)
            dest.writeString(this.displayName)
            val emailProfile = this.emailProfile
            if (emailProfile != null) {
                dest.writeInt(1)
                // The bytes written here come from InquiryData's own writer, so its CREATOR, used
                // by the reader below, must consume exactly this much for the fields after it to
                // line up.
                emailProfile.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            dest.writeString(this.id)
            dest.writeString(this.omniType)
            dest.writeString(this.region)
            dest.writeString(this.service)
            val status = this.status
            if (status != null) {
                dest.writeInt(1)
                status.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }

            // The date is written last, so appending a new field means adding it after this line
            // and after the matching read of updatedAt.
            dest.writeSerializable(this.updatedAt)
        }

        companion object CREATOR : android.os.Parcelable.Creator<Source> {
            override fun createFromParcel(parcel: Parcel): Source {

                // Calls GetInquiryVendorDataEmailResult.CREATOR explicitly, while SourceStatus is
                // reached through its companion creator.
                return Source(
                        channel = parcel.readString(),
                        channelName = parcel.readString(),
                        createdAt = parcel.readSerializable() as java.util.Date?,
                        currentStatus = parcel.readString(),
                        displayName = parcel.readString(),
                        emailProfile = if (parcel.readInt() != 0) InquiryData.GetInquiryVendorDataEmailResult.CREATOR.createFromParcel(parcel) else null,
                        id = parcel.readString(),
                        omniType = parcel.readString(),
                        region = parcel.readString(),
                        service = parcel.readString(),
                        status = if (parcel.readInt() != 0) SourceStatus.createFromParcel(parcel) else null,
                        updatedAt = parcel.readSerializable() as java.util.Date?
                )

            }

            override fun newArray(size: Int): Array<Source?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Holds only a nullable webhookSubscribed; its whole parcel form is one or two ints.
     */
    @MSonConverterData
    class SourceStatus(
            val webhookSubscribed: Boolean? = null
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            val webhookSubscribed = this.webhookSubscribed
            // Tests for null first, unlike the writers above, but produces the same
            // flag-then-value layout.
            if (webhookSubscribed == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (webhookSubscribed) 1 else 0)
            }

        }

        companion object CREATOR : android.os.Parcelable.Creator<SourceStatus> {
            override fun createFromParcel(parcel: Parcel): SourceStatus {

                // Uses a positional argument because the constructor has a single parameter.
                return SourceStatus(
                        if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            // Any non-zero int reads as true, although the writer only ever
                            // produces 1 or 0.
                            parcel.readInt() != 0
                        },
                )

            }

            override fun newArray(size: Int): Array<SourceStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Three nullable strings, each written with writeString, so there are no presence flags and
     * the record size depends only on the string contents.
     */
    @MSonConverterData
    class WeblinkEM(
            val channel: String? = null,
            val link: String? = null,
            val source: String? = null
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order channel, link, source must match the named arguments in createFromParcel
         * below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.channel)
            dest.writeString(this.link)
            dest.writeString(this.source)
        }

        companion object CREATOR : android.os.Parcelable.Creator<WeblinkEM> {
            override fun createFromParcel(parcel: Parcel): WeblinkEM {

                // Reads back in writer order.
                return WeblinkEM(
                        channel = parcel.readString(),
                        link = parcel.readString(),
                        source = parcel.readString(),
                )

            }

            override fun newArray(size: Int): Array<WeblinkEM?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds auto-reply message fields plus an enabled Boolean. Only enabled has a presence flag;
     * the four strings rely on writeString.
     */
    @MSonConverterData
    class GreetingAutoReplySetting(
            val body: String? = null,
            val enabled: Boolean? = null,
            val previewText: String? = null,
            val subject: String? = null,
            val type: String? = null
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: body, the enabled flag and value, then previewText, subject and type.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.body)
            val enabled = this.enabled
            if (enabled == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                // A false value still writes the presence 1 followed by 0, so it is kept apart
                // from null, which writes only 0.
                dest.writeInt(if (enabled) 1 else 0)
            }

            dest.writeString(this.previewText)
            dest.writeString(this.subject)
            dest.writeString(this.type)
        }

        companion object CREATOR : android.os.Parcelable.Creator<GreetingAutoReplySetting> {
            /**
             * The enabled slot reads one int when it is 0 and two otherwise, exactly as the writer
             * branches.
             */
            override fun createFromParcel(parcel: Parcel): GreetingAutoReplySetting {

                return GreetingAutoReplySetting(
                        body = parcel.readString(),
                        enabled = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        previewText = parcel.readString(),
                        subject = parcel.readString(),
                        type = parcel.readString(),
                )

            }

            override fun newArray(size: Int): Array<GreetingAutoReplySetting?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Six nullable Booleans, two duration values held as strings, and a list of string targets.
     * The durations are stored and parceled as raw strings; nothing here parses them.
     */
    @MSonConverterData
    class FeatureSetting(
            val engagementExpireDuration: String? = null,
            val engagementStickyRouting: Boolean? = null,
            val percentageRouting: Boolean? = null,
            val shareEmailTargets: List<String>? = null,
            val shareEmailWithDestinationEnable: Boolean? = null,
            val stickyAlternativeEnable: Boolean? = null,
            val stickyExpireDuration: String? = null,
            val stickyRouting: Boolean? = null,
            val timeRouting: Boolean? = null
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must follow the constructor property order used by the named arguments
         * below: a string, two Booleans, a string list, two Booleans, a string, then two Booleans.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.engagementExpireDuration)
            val engagementStickyRouting = this.engagementStickyRouting
            if (engagementStickyRouting == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (engagementStickyRouting) 1 else 0)
            }

            val percentageRouting = this.percentageRouting
            if (percentageRouting == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (percentageRouting) 1 else 0)
            }

            // A null list survives the round trip as null, and an empty one as an empty list,
            // through the -1 length marker of writeStringList.
            dest.writeStringList(this.shareEmailTargets)
            val shareEmailWithDestinationEnable = this.shareEmailWithDestinationEnable
            if (shareEmailWithDestinationEnable == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (shareEmailWithDestinationEnable) 1 else 0)
            }

            val stickyAlternativeEnable = this.stickyAlternativeEnable
            if (stickyAlternativeEnable == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (stickyAlternativeEnable) 1 else 0)
            }

            // This string sits between two flagged Booleans, so a mismatch in any Boolean before
            // it would shift this read onto the wrong int.
            dest.writeString(this.stickyExpireDuration)
            val stickyRouting = this.stickyRouting
            if (stickyRouting == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (stickyRouting) 1 else 0)
            }

            val timeRouting = this.timeRouting
            if (timeRouting == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (timeRouting) 1 else 0)
            }

        }

        companion object CREATOR : android.os.Parcelable.Creator<FeatureSetting> {
            override fun createFromParcel(parcel: Parcel): FeatureSetting {

                // With every Boolean null, the reader consumes a single 0 for each one and never
                // reads a value int.
                return FeatureSetting(
                        engagementExpireDuration = parcel.readString(),
                        engagementStickyRouting = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        percentageRouting = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        shareEmailTargets = parcel.createStringArrayList(),
                        shareEmailWithDestinationEnable = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        stickyAlternativeEnable = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        stickyExpireDuration = parcel.readString(),
                        stickyRouting = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        timeRouting = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                )

            }

            override fun newArray(size: Int): Array<FeatureSetting?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Describes one routing destination of a channel, with dates, flags, four string lists, a
     * nested DestinationStatus and an optional targetsCount.
     * GetChannelListResult.destinationsObject holds these as list elements, so this layout is
     * repeated once per element in that list.
     */
    @MSonConverterData
    class Destination(
            val createdAt: Date? = null,
            val displayName: String? = null,
            val enableTransfer: Boolean? = null,
            val id: String? = null,
            val isDirectStaff: Boolean? = null,
            val isSticky: Boolean? = null,
            val languages: List<String>? = null,
            val locations: List<String>? = null,
            val service: String? = null,
            val staffTargets: List<String>? = null,
            val status: DestinationStatus? = null,
            val targetsCount: Int? = null,
            val transferTag: String? = null,
            val types: List<String>? = null,
            val updatedAt: Date? = null
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fifteen fields are written; only the three Booleans, status and targetsCount get
         * presence flags.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(this.createdAt)
            dest.writeString(this.displayName)
            val enableTransfer = this.enableTransfer
            if (enableTransfer == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (enableTransfer) 1 else 0)
            }

            dest.writeString(this.id)
            val isDirectStaff = this.isDirectStaff
            if (isDirectStaff == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (isDirectStaff) 1 else 0)
            }

            val isSticky = this.isSticky
            if (isSticky == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (isSticky) 1 else 0)
            }

            // The four string lists are written with writeStringList, each keeping null apart from
            // empty without a flag.
            dest.writeStringList(this.languages)
            dest.writeStringList(this.locations)
            dest.writeString(this.service)
            dest.writeStringList(this.staffTargets)
            val status = this.status
            if (status == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)
                // DestinationStatus writes two flagged Booleans, which is two to four ints.
                status.writeToParcel(dest, flags)
            }

            // An Int follows the same presence scheme: 5 writes 1, 5; 0 writes 1, 0; null writes
            // only 0. Because of the flag, zero and null stay distinct.
            val targetsCount = this.targetsCount
            if (targetsCount == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(targetsCount)
            }

            dest.writeString(this.transferTag)
            dest.writeStringList(this.types)
            // updatedAt closes the record, and the next Destination in the parent's list starts
            // immediately after it.
            dest.writeSerializable(this.updatedAt)
        }

        companion object CREATOR : android.os.Parcelable.Creator<Destination> {
            override fun createFromParcel(parcel: Parcel): Destination {

                // Named arguments in writer order; the trailing comma after updatedAt has no
                // effect on the call.
                return Destination(
                        createdAt = parcel.readSerializable() as java.util.Date?,
                        displayName = parcel.readString(),
                        enableTransfer = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        id = parcel.readString(),
                        isDirectStaff = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        isSticky = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        languages = parcel.createStringArrayList(),
                        locations = parcel.createStringArrayList(),
                        service = parcel.readString(),
                        staffTargets = parcel.createStringArrayList(),
                        status = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            // Called only after a non-zero flag, so a null status consumes just
                            // that one flag int.
                            DestinationStatus.createFromParcel(parcel)
                        },
                        targetsCount = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            // The value int is taken as written, including 0 and negative numbers;
                            // no range check is applied.
                            parcel.readInt()
                        },
                        transferTag = parcel.readString(),
                        types = parcel.createStringArrayList(),
                        updatedAt = parcel.readSerializable() as java.util.Date?,
                )

            }

            override fun newArray(size: Int): Array<Destination?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two optional Booleans, deleted and suspended, each stored as a flag plus an optional value.
     */
    @MSonConverterData
    class DestinationStatus(
            val deleted: Boolean? = null,
            val suspended: Boolean? = null
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes deleted, then suspended; both null give 0, 0, and deleted = true with suspended =
         * false give 1, 1, 1, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val deleted = this.deleted
            if (deleted == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (deleted) 1 else 0)
            }

            val suspended = this.suspended
            if (suspended == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (suspended) 1 else 0)
            }

        }

        companion object CREATOR : android.os.Parcelable.Creator<DestinationStatus> {
            /**
             * Reads deleted before suspended, in the same order the writer uses.
             */
            override fun createFromParcel(parcel: Parcel): DestinationStatus {

                return DestinationStatus(
                        deleted = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        suspended = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                )

            }

            override fun newArray(size: Int): Array<DestinationStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has the same two-Boolean layout as DestinationStatus, with deleted and enabled;
     * GetChannelListResult.status uses it.
     */
    @MSonConverterData
    class GetChannelListResultStatus(
            val deleted: Boolean? = null,
            val enabled: Boolean? = null
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes deleted and then enabled, each as a presence flag followed by a value when set.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val deleted = this.deleted
            if (deleted == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (deleted) 1 else 0)
            }

            val enabled = this.enabled
            if (enabled == null) {
                dest.writeInt(0)
            }
            else {
                dest.writeInt(1)

                dest.writeInt(if (enabled) 1 else 0)
            }

        }

        companion object CREATOR : android.os.Parcelable.Creator<GetChannelListResultStatus> {
            /**
             * Reads deleted before enabled, matching the writer above.
             */
            override fun createFromParcel(parcel: Parcel): GetChannelListResultStatus {

                return GetChannelListResultStatus(
                        deleted = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                        enabled = if (parcel.readInt() == 0) {
                            null
                        }
                        else {
                            parcel.readInt() != 0
                        },
                )

            }

            override fun newArray(size: Int): Array<GetChannelListResultStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An address and name pair written as two plain strings; BccInfo.bccList holds these.
     */
    @MSonConverterData
    class EmailInfo(
            val address: String? = null,
            val name: String? = null
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes address before name, which is the order the reader below expects.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.address)
            dest.writeString(this.name)
        }

        companion object CREATOR : android.os.Parcelable.Creator<EmailInfo> {
            /**
             * Reads the two strings in writer order, address then name.
             */
            override fun createFromParcel(parcel: Parcel): EmailInfo {

                return EmailInfo(
                        address = parcel.readString(),
                        name = parcel.readString(),
                )

            }

            override fun newArray(size: Int): Array<EmailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Request values for a precheck. The MSonField annotations attach the names channel and
     * blocklistVerifyAddresses to channelId and checkIsBlockAddressList; the parcel layout ignores
     * those names and depends only on order.
     */
    @MSonConverterData
    class PrecheckEmailDataRequest(
            val staffEID : String? = null,
            val visitorEID : String? = null,
            val onlyEngagement : Boolean? = null,
            @field:MSonField(name = "channel")
            val channelId : String? = null,
            @field:MSonField(name = "blocklistVerifyAddresses")
            val checkIsBlockAddressList: List<String>? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: two strings, the onlyEngagement flag and value, the channelId string, then the
         * string list.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(staffEID)
            parcel.writeString(visitorEID)
            val onlyEngagement = this.onlyEngagement
            if (onlyEngagement == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (onlyEngagement) 1 else 0)
            }
            parcel.writeString(channelId)
            parcel.writeStringList(checkIsBlockAddressList)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<PrecheckEmailDataRequest> {

                override fun createFromParcel(parcel: Parcel): PrecheckEmailDataRequest {
                    // Positional arguments map to constructor parameters by position. Reordering
                    // the constructor would silently feed, for example, visitorEID into staffEID,
                    // because both are read by identical readString calls.
                    return PrecheckEmailDataRequest(
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                            parcel.readString(),
                            parcel.createStringArrayList()

                    )
                }

                override fun newArray(size: Int): Array<PrecheckEmailDataRequest?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    /**
     * Holds a list of GetChannelListResult records, a signature string and a list of
     * EmailBlockListData.BlockResult. The MSonField annotations attach the names emailSignature
     * and blocklistVerify to signature and blocklist.
     */
    @MSonConverterData
    class PrecheckEmailDataResult(
            val channels: List<GetChannelListResult>? = null,
            @field:MSonField(name = "emailSignature")
            val signature: String? = null,
            @field:MSonField(name = "blocklistVerify")
            val blocklist: List<EmailBlockListData.BlockResult>? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the channels list (flag, count, records), the signature string, then the
         * blocklist (flag, count, records); the reader consumes the same three parts in this
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val channels = this.channels
            if (channels != null) {
                parcel.writeInt(1)

                parcel.writeInt(channels.size)
                val iterator = channels.iterator()
                while (iterator.hasNext()) {
                    // Each channel writes its whole nested tree here, so the size of this part
                    // grows with every destination, source and weblink it holds.
                    iterator.next().writeToParcel(parcel, flags)
                }
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(signature)
            val blocklist = this.blocklist
            if (blocklist != null) {
                parcel.writeInt(1)

                parcel.writeInt(blocklist.size)
                val iterator = blocklist.iterator()
                while (iterator.hasNext()) {
                    // BlockResult writes itself with its own writeToParcel; how many bytes that
                    // takes is decided by that class's writer.
                    iterator.next().writeToParcel(parcel, flags)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<PrecheckEmailDataResult> {

                override fun createFromParcel(parcel: Parcel): PrecheckEmailDataResult {
                    return PrecheckEmailDataResult(
                            if (parcel.readInt() != 0) {
                                val size = parcel.readInt()
                                val list: ArrayList<GetChannelListResult> = ArrayList(size)
                                for (i in 0 until size) {
                                    // Calls GetChannelListResult.createFromParcel through the
                                    // companion-creator form used by that class.
                                    list.add(GetChannelListResult.createFromParcel(parcel))
                                }
                                list
                            } else {
                                null
                            },
                            parcel.readString(),
                            if (parcel.readInt() != 0) {
                                val size = parcel.readInt()
                                val list: ArrayList<EmailBlockListData.BlockResult> = ArrayList(size)
                                for (i in 0 until size) {
                                    // parcelableCreator from kotlinx.parcelize looks up the
                                    // CREATOR of BlockResult; it is called once per element, and
                                    // each call must read back exactly what
                                    // BlockResult.writeToParcel wrote.
                                    list.add(parcelableCreator<EmailBlockListData.BlockResult>().createFromParcel(parcel))
                                }
                                list
                            } else {
                                null
                            }
                    )
                }

                // Returns a null-filled array of the requested size, like the other creators.
                override fun newArray(size: Int): Array<PrecheckEmailDataResult?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
