/*
 * Turns pre-chat source data from a protobuf event, a stored history record, a notification
 * payload or any existing source into one immutable object. The event, history and notification
 * constructors pass the raw type number through genSourceType, which maps it to PrechatSourceType,
 * while the copy constructor keeps the enum as it is. Nested parts are wrapped in their own
 * implementation classes. Only the event and history paths can fill campaign and journeys;
 * notifications never carry them.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType
import com.m800.sdk.core.room.history.M800IMPrechatSourceHistory
import com.m800.sdk.message.internal.notification.NotificationData
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Where a visitor's inquiry came from: a campaign, a tag, a toll-free number, a web link, another
 * channel, or an IVR journey.
 */
class PrechatSourceImpl private constructor(
    override val sourceType: PrechatSourceType?,
    override val campaign: M800Message.PrechatSourceCampaign?,
    override val tag: M800Message.PrechatSourceTag?,
    override val tollFree: M800Message.PrechatSourceTollFree?,
    override val weblink: M800Message.PrechatSourceWeblink?,
    override val omni: M800Message.PrechatSourceOmni?,
    override val journeys: List<M800Message.PrechatSourceJourney>?
) : M800Message.PrechatSource {

    /**
     * Protobuf getters give default instances for unset fields, so the has-checks keep absent
     * parts null.
     */
    constructor(sourceEvent: Message.PrechatInfo.Source) : this(
        genSourceType(sourceEvent.typeValue),
        if (sourceEvent.hasCampaign()) PrechatSourceCampaignImpl(
            sourceEvent.campaign.name,
            sourceEvent.campaign.date.toLongOrNull()?.takeIf { it > 0 }?.let { Date(TimeUnit.NANOSECONDS.toMillis(it)) },
            sourceEvent.campaign.staffEid
        ) else null,
        if (sourceEvent.hasTag()) PrechatSourceTagImpl(sourceEvent.tag) else null,
        if (sourceEvent.hasTollfree()) PrechatSourceTollFreeImpl(sourceEvent.tollfree) else null,
        if (sourceEvent.hasWeblink()) PrechatSourceWeblinkImpl(sourceEvent.weblink) else null,
        if (sourceEvent.hasOmni()) PrechatSourceOmniImpl(sourceEvent.omni) else null,
        sourceEvent.journeyList.map { PrechatSourceJourneyImpl(it) }
    )

    /**
     * Builds from a stored history record; the record's type is an Int that goes through the same
     * mapping as the protobuf number, and absent parts stay null.
     */
    constructor(sourceHistory: M800IMPrechatSourceHistory) : this(
        genSourceType(sourceHistory.type),
        sourceHistory.campaign?.let { PrechatSourceCampaignImpl(it.name, it.date, it.staffEid) },
        sourceHistory.tag?.let { PrechatSourceTagImpl(it) },
        sourceHistory.tollFree?.let { PrechatSourceTollFreeImpl(it) },
        sourceHistory.weblink?.let { PrechatSourceWeblinkImpl(it) },
        sourceHistory.omni?.let { PrechatSourceOmniImpl(it) },
        sourceHistory.journeys?.map { PrechatSourceJourneyImpl(it) }
    )

    /**
     * Builds from a notification payload: a missing type is read as 0 before mapping, and campaign
     * and journeys are always null.
     */
    internal constructor(sourceNotification: NotificationData.IMNotificationPrechatSource) : this(
        genSourceType(sourceNotification.type ?: 0),
        null,
        sourceNotification.tag?.let { PrechatSourceTagImpl(it) },
        sourceNotification.tollfree?.let { PrechatSourceTollFreeImpl(it) },
        sourceNotification.weblink?.let { PrechatSourceWeblinkImpl(it) },
        sourceNotification.omni?.let { PrechatSourceOmniImpl(it) },
        null
    )

    /**
     * Copies any source implementation; sourceType is reused without remapping, so an INVALID type
     * stays INVALID, and each present part is wrapped anew.
     */
    constructor(source: M800Message.PrechatSource) : this(
        source.sourceType,
        source.campaign?.let { PrechatSourceCampaignImpl(it.name, it.date, it.staffEid) },
        source.tag?.let { PrechatSourceTagImpl(it) },
        source.tollFree?.let { PrechatSourceTollFreeImpl(it) },
        source.weblink?.let { PrechatSourceWeblinkImpl(it) },
        source.omni?.let { PrechatSourceOmniImpl(it) },
        source.journeys?.map { PrechatSourceJourneyImpl(it) }
    )

    /**
     * Prints every part, including the nested objects through their own toString.
     */
    override fun toString(): String = "PrechatSourceImpl(sourceType=$sourceType, campaign=$campaign, tag=$tag, " +
            "tollFree=$tollFree, weblink=$weblink, omni=$omni, journeys=$journeys)"

    /**
     * Private, so only this class's constructors reach the mapping.
     */
    private companion object {
        /**
         * Unknown numbers become INVALID.
         */
        fun genSourceType(type: Int): PrechatSourceType = when (Message.PrechatInfo.Source.Type.forNumber(type)) {
            // Each protobuf type maps to the enum constant of the matching name; forNumber returns
            // null for a number the protobuf enum does not define, which sends it to the else
            // branch.
            Message.PrechatInfo.Source.Type.TYPE_CAMPAIGN -> PrechatSourceType.CAMPAIGN
            Message.PrechatInfo.Source.Type.TYPE_TAG -> PrechatSourceType.TAG
            Message.PrechatInfo.Source.Type.TYPE_DIRECT -> PrechatSourceType.DIRECT
            Message.PrechatInfo.Source.Type.TYPE_TOLLFREE -> PrechatSourceType.TOLLFREE
            Message.PrechatInfo.Source.Type.TYPE_WEBLINK -> PrechatSourceType.WEBLINK
            Message.PrechatInfo.Source.Type.TYPE_OMNI -> PrechatSourceType.OMNI
            Message.PrechatInfo.Source.Type.TYPE_JOURNEY -> PrechatSourceType.JOURNEY
            else -> PrechatSourceType.INVALID
        }
    }
}

/**
 * The campaign an inquiry came from; in the event path date is null when the nanosecond string is
 * non-numeric or not positive.
 */
class PrechatSourceCampaignImpl(
    override val name: String?,
    override val date: Date?,
    override val staffEid: String?
) : M800Message.PrechatSourceCampaign {
    /**
     * Prints name, date and staffEid.
     */
    override fun toString(): String = "PrechatSourceCampaignImpl(name=$name, date=$date, staffEid=$staffEid)"
}
