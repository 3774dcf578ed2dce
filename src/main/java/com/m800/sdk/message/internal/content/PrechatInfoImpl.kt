/*
 * Wraps prechat data (a visitor profile, a source, an omni-channel profile and metadata fields)
 * from four input shapes into one M800Message.PrechatInfo. Each secondary constructor copies its
 * input's parts into Impl wrappers and leaves a part null when the input lacks it. After that, the
 * protobuf and copy constructors call genRawHistoryPrechat to build a
 * HistoryData.HistoryIMPrechatResult from those fields. The history constructor takes that result
 * straight from its input, and the notification constructor leaves it null. The property setters
 * change only the wrapped fields, so the raw history result keeps showing the data held when the
 * object was built.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.room.history.M800IMPrechatHistory
import com.m800.sdk.core.room.history.M800IMPrechatHistoryImpl
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.message.internal.notification.NotificationData
import java.util.concurrent.TimeUnit

/**
 * The no-argument primary constructor leaves every part null, and each secondary constructor
 * delegates to it before filling fields.
 */
class PrechatInfoImpl() : M800Message.PrechatInfo {

    private var mProfile: M800Message.PrechatProfile? = null

    private var mSource: M800Message.PrechatSource? = null

    private var mOmniProfile: M800Message.PrechatOmniProfile? = null

    /**
     * History-format snapshot that is set only during construction and is never touched by any
     * setter.
     */
    private var mRawHistoryPrechat: HistoryData.HistoryIMPrechatResult? = null

    private var mMetaDataFields: List<M800Message.PrechatMetaDataField>? = null

    /**
     * Builds from the protobuf message and reads each sub-message only when its has-check reports
     * it present, so an absent part stays null.
     */
    constructor (prechatEvent: com.im.v1.Message.PrechatInfo) : this() {
        if (prechatEvent.hasPrechat()) {
            mProfile = prechatEvent.prechat?.let { PrechatProfileImpl(it) }
        }

        if (prechatEvent.hasSource()) {
            mSource = prechatEvent.source?.let { PrechatSourceImpl(it) }
        }

        if (prechatEvent.hasOmniProfile()) {
            mOmniProfile = prechatEvent.omniProfile?.let { PrechatOmniProfileImpl(it) }
        }

        // Metadata has no has-check, so an empty repeated field yields an empty list rather than
        // null.
        mMetaDataFields = prechatEvent.metaDataFieldsList?.map { PrechatMetaDataFieldImpl(it) }

        // Must run after every field above is assigned, because it reads them to build the raw
        // history.
        genRawHistoryPrechat()
    }

    /**
     * Copies from a stored history entry and reuses its raw result instead of regenerating it.
     */
    constructor(prechatHistory: M800IMPrechatHistory) : this() {
        mProfile = prechatHistory.profile?.let { PrechatProfileImpl(it) }

        mSource = prechatHistory.source?.let { PrechatSourceImpl(it) }

        mOmniProfile = prechatHistory.omniProfile?.let { PrechatOmniProfileImpl(it) }

        mMetaDataFields = prechatHistory.metaDataFieldDetail?.map {
            PrechatMetaDataFieldImpl(it)
        }

        // The cast requires the argument to be an M800IMPrechatHistoryImpl; any other
        // implementation throws ClassCastException here.
        mRawHistoryPrechat = (prechatHistory as M800IMPrechatHistoryImpl).rawHistoryPrechat
    }

    /**
     * No raw history is built on this path, so getRawHistoryPrechat returns null for objects made
     * from a notification.
     */
    constructor(prechatNotification: NotificationData.IMNotificationPrechatInfo) : this() {
        mProfile = prechatNotification.prechat?.let { PrechatProfileImpl(it) }
        mSource = prechatNotification.source?.let { PrechatSourceImpl(it) }
        mOmniProfile = prechatNotification.omniProfile?.let { PrechatOmniProfileImpl(it) }
        mMetaDataFields = prechatNotification.metaDataFields?.map {
            PrechatMetaDataFieldImpl(it)
        }
    }

    /**
     * Rewraps another PrechatInfo's parts in fresh Impl wrappers and regenerates the raw history
     * from them.
     */
    constructor(prechatInfo: M800Message.PrechatInfo) : this() {
        mProfile = prechatInfo.profile?.let { PrechatProfileImpl(it) }
        mSource = prechatInfo.source?.let { PrechatSourceImpl(it) }
        mOmniProfile = prechatInfo.omniProfile?.let { PrechatOmniProfileImpl(it) }
        mMetaDataFields = prechatInfo.metaDataField?.map {
            PrechatMetaDataFieldImpl(it)
        }
        genRawHistoryPrechat()
    }

    /**
     * Replacing a part through this setter or the ones below does not rebuild mRawHistoryPrechat.
     */
    override var profile: M800Message.PrechatProfile?
        get() = mProfile
        set(value) {
            mProfile = value
        }

    override var source: M800Message.PrechatSource?
        get() = mSource
        set(value) {
            mSource = value
        }

    override var omniProfile: M800Message.PrechatOmniProfile?
        get() = mOmniProfile
        set(value) {
            mOmniProfile = value
        }

    /**
     * Returns the construction-time history snapshot, which is null for notification-built
     * objects.
     */
    fun getRawHistoryPrechat(): HistoryData.HistoryIMPrechatResult? {
        return mRawHistoryPrechat
    }

    override var metaDataField: List<M800Message.PrechatMetaDataField>?
        get() = mMetaDataFields
        set(value) {
            mMetaDataFields = value
        }

    // Builds the history-format copy of the current prechat data.
    private fun genRawHistoryPrechat() {
        // Each part is converted only when non-null, so the result's matching field stays unset
        // when that part is missing.
        val coreHistory = HistoryData.HistoryIMPrechatResult()

        mProfile?.let { profile ->
            val profileCoreHistory = HistoryData.HistoryIMPrechatProfileResult()
            profileCoreHistory.eid = profile.eid
            profileCoreHistory.lastName = profile.lastName
            profileCoreHistory.companyName = profile.companyName
            profileCoreHistory.department = profile.departmentName
            profileCoreHistory.firstName = profile.firstName
            profileCoreHistory.jobTitle = profile.jobTitle
            profileCoreHistory.subject = profile.subject
            profileCoreHistory.message = profile.message
            profileCoreHistory.icon = profile.icon
            // phones, emails and customFieldDetail are dereferenced with !!, so a present profile
            // must have all three non-null or this throws NullPointerException. Each custom field
            // also needs a non-null createdAt, which is written as an ISO 8601 string.
            profileCoreHistory.phones = profile.phones!!.map {
                val phone = HistoryData.HistoryIMPrechatPhoneResult()
                phone.phone = it.phone
                phone.verified = it.isVerified
                phone
            }
            profileCoreHistory.emails = profile.emails!!.map {
                val email = HistoryData.HistoryIMPrechatEmailResult()
                email.email = it.email
                email.verified = it.isVerified
                email
            }
            profileCoreHistory.subdomain = profile.subdomain
            profileCoreHistory.customFieldDetail = profile.customFieldDetail!!.map {
                HistoryData.CustomFieldDetail(
                    it.fieldKey,
                    it.fieldType,
                    it.fieldName,
                    it.fieldValue,
                    LiveConnectDateUtil.toIso8601(it.createdAt!!))
            }

            coreHistory.prechat = profileCoreHistory
        }

        mSource?.let { source ->
            val sourceCoreHistory = HistoryData.HistoryIMPrechatSourceResult()

            // Stores the protobuf enum's wire number rather than the SDK enum, and any source type
            // not listed falls back to TYPE_INVALID's number.
            sourceCoreHistory.type =
                when (source.sourceType) {
                    M800Message.PrechatSourceType.CAMPAIGN ->
                        com.im.v1.Message.PrechatInfo.Source.Type.TYPE_CAMPAIGN.number
                    M800Message.PrechatSourceType.TAG ->
                        com.im.v1.Message.PrechatInfo.Source.Type.TYPE_TAG.number
                    M800Message.PrechatSourceType.DIRECT ->
                        com.im.v1.Message.PrechatInfo.Source.Type.TYPE_DIRECT.number
                    M800Message.PrechatSourceType.TOLLFREE ->
                        com.im.v1.Message.PrechatInfo.Source.Type.TYPE_TOLLFREE.number
                    M800Message.PrechatSourceType.WEBLINK ->
                        com.im.v1.Message.PrechatInfo.Source.Type.TYPE_WEBLINK.number
                    M800Message.PrechatSourceType.OMNI ->
                        com.im.v1.Message.PrechatInfo.Source.Type.TYPE_OMNI.number
                    M800Message.PrechatSourceType.JOURNEY ->
                        com.im.v1.Message.PrechatInfo.Source.Type.TYPE_JOURNEY.number
                    else -> com.im.v1.Message.PrechatInfo.Source.Type.TYPE_INVALID.number
                }

            // The weblink, campaign, tag, toll-free and omni sub-sources are each copied
            // independently when present, so several can be set on the same result.
            source.weblink?.let { weblink ->
                val weblinkCoreHistory = HistoryData.HistoryIMPrechatSourceWeblinkResult()
                weblinkCoreHistory.weblinkUrl = weblink.weblinkUrl
                sourceCoreHistory.weblink = weblinkCoreHistory
            }

            source.campaign?.let { campaignSource ->
                val campaignCoreHistory = HistoryData.HistoryIMPrechatSourceCampaignResult()
                campaignCoreHistory.name = campaignSource.name
                campaignCoreHistory.date = campaignSource.date
                campaignCoreHistory.staffEid = campaignSource.staffEid
                sourceCoreHistory.campaign = campaignCoreHistory
            }

            source.tag?.let { tagSource ->
                val tagCoreHistory = HistoryData.HistoryIMPrechatSourceTagResult()
                tagCoreHistory.name = tagSource.name
                sourceCoreHistory.tag = tagCoreHistory
            }

            source.tollFree?.let { tollFreeSource ->
                val tollFreeCoreHistory = HistoryData.HistoryIMPrechatSourceTollFreeResult()
                tollFreeCoreHistory.virtualNumber = tollFreeSource.virtualNumber
                sourceCoreHistory.tollfree = tollFreeCoreHistory
            }

            source.omni?.let { omniSource ->
                val omniCoreHistory = HistoryData.HistoryIMPrechatSourceOmniResult()
                // Uses the same scheme for channels: each SDK channel type maps to its protobuf
                // Channel number, and anything else maps to CHANNEL_INVALID.
                omniCoreHistory.type = when (omniSource.channelType) {
                    M800Message.ChannelType.MAAIICONNECT -> com.im.v1.Message.Channel.CHANNEL_M800.number
                    M800Message.ChannelType.FACEBOOK -> com.im.v1.Message.Channel.CHANNEL_FACEBOOK.number
                    M800Message.ChannelType.WHATSAPP -> com.im.v1.Message.Channel.CHANNEL_WHATSAPP.number
                    M800Message.ChannelType.WECHAT -> com.im.v1.Message.Channel.CHANNEL_WECHAT.number
                    M800Message.ChannelType.LINE -> com.im.v1.Message.Channel.CHANNEL_LINE.number
                    M800Message.ChannelType.GOOGLEBIZ -> com.im.v1.Message.Channel.CHANNEL_GOOGLEBIZ.number
                    M800Message.ChannelType.THIRDPARTY -> com.im.v1.Message.Channel.CHANNEL_THIRDPARTY.number
                    M800Message.ChannelType.EMAIL -> com.im.v1.Message.Channel.CHANNEL_EMAIL.number
                    M800Message.ChannelType.WOZTELL -> com.im.v1.Message.Channel.CHANNEL_WOZTELL.number
                    else -> com.im.v1.Message.Channel.CHANNEL_INVALID.number
                }
                omniCoreHistory.channelName = omniSource.channelName
                omniCoreHistory.platformName = omniSource.platformName
                sourceCoreHistory.omni = omniCoreHistory
            }

            // A null journeys list leaves journey unset, and an empty list gives an empty journey
            // list.
            source.journeys?.let { journeysSource ->
                sourceCoreHistory.journey = journeysSource.map {
                    val journey = InquiryData.GetVisitorJourneyResult()
                    // startTime is read as epoch milliseconds and scaled to nanoseconds, so 1,500
                    // ms becomes 1,500,000,000 and a null startTime is stored as 0.
                    journey.type = it.journeyType
                    // Journey start is stored in nanoseconds
                    journey.start = TimeUnit.NANOSECONDS.convert(it.startTime?.time ?: 0L, TimeUnit.MILLISECONDS)

                    // Every journey gets a content object, even when all of its copied fields are
                    // null.
                    val content = InquiryData.GetVisitorJourneyContentResult()
                    content.transferTo = it.transferTo
                    content.menuName = it.menuName
                    content.keypress = it.keypress
                    content.displayCaseNumber = it.displayCaseNumber
                    content.callerNumber = it.callerNumber
                    content.accessNumberName = it.accessNumberName
                    content.accessNumber = it.accessNumber
                    journey.content = content

                    journey
                }
            }

            coreHistory.source = sourceCoreHistory
        }

        mOmniProfile?.let { omniProfile ->
            val omniProfileCoreHistory = HistoryData.HistoryIMPrechatOmniProfileResult()
            // Omni profile fields are copied one to one with no conversion or null checks.
            omniProfileCoreHistory.name = omniProfile.name
            omniProfileCoreHistory.lastName = omniProfile.lastName
            omniProfileCoreHistory.firstName = omniProfile.firstName
            omniProfileCoreHistory.phone = omniProfile.phone
            omniProfileCoreHistory.avatarUrl = omniProfile.avatarUrl
            omniProfileCoreHistory.locale = omniProfile.locale
            omniProfileCoreHistory.gender = omniProfile.gender

            coreHistory.omniProfile = omniProfileCoreHistory
        }

        // Null metadata leaves metaDataFields null, and each present entry keeps only its fieldKey
        // and value.
        coreHistory.metaDataFields = mMetaDataFields?.map {
            HistoryData.HistoryIMPrechatMetaDataFieldResult(
                fieldKey = it.fieldKey,
                value = it.value,
            )
        }

        // Assigned only after the whole result is built, replacing any earlier snapshot.
        mRawHistoryPrechat = coreHistory
    }

    override fun toString(): String {
        // Prints the raw history beside the live fields, so a snapshot that differs from values
        // changed through setters shows up here.
        return "PrechatInfoImpl(mProfile=$mProfile, mSource=$mSource, mOmniProfile=$mOmniProfile, mRawHistoryPrechat=$mRawHistoryPrechat, mMetaDataFields=$mMetaDataFields)"
    }
}
