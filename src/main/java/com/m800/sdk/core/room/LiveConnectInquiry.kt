package com.m800.sdk.core.room

import android.os.Parcelable

import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.contact.LiveConnectAccessNumber
import com.m800.sdk.core.contact.LiveConnectDestination
import com.m800.sdk.core.room.history.LiveConnectDetailChannel
import com.m800.sdk.core.room.history.M800IMFileHistory
import com.m800.sdk.core.staff.LiveConnectStaff
import com.m800.sdk.core.visitor.LiveConnectChannel
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.visitor.LiveConnectVendorData
import com.m800.sdk.core.visitor.LiveConnectVisitor
import com.m800.sdk.core.visitor.LiveConnectVisitorLocationDetail

import java.util.Date

/**
 * Provides methods and properties to manage a specific inquiry within the LiveConnect service.
 */
interface LiveConnectInquiry : Parcelable {
    /**
     * The unique identifier for this inquiry.
     */
    val id: String

    /**
     * The current status of this inquiry.
     * For example, whether the inquiry is pending, in progress, or closed.
     */
    val status: LiveConnectInquiryStatus

    /**
     * The channel type through which the inquiry was received, such as a call or message.
     */
    val channelType: LiveConnectChannelType

    /**
     * The source name of the inquiry indicating where it came from.
     */
    val visitorSourceName: String

    /**
     *  The location of the visitor where the inquiry was sent.
     */
    val visitorLocation: String

    /**
     *  Indicates whether the inquiry is a reopened one.
     */
    val isReopened: Boolean

    /**
     * Source link that triggered this inquiry.
     */
    val sourceLink: String

    /**
     * A client's tag id, which the inquiry was associated with.
     */
    val tagId: String

    /**
     * The LiveConnectTag object associated with the client's inquiry.
     */
    val tag: LiveConnectTag

    /**
     * The LiveConnectVisitor object associated with the client's inquiry.
     */
    val visitor: LiveConnectVisitor

    /**
     * The chanelMedia provides the client's inquiry chanel's details.
     */
    val channel: LiveConnectChannel

    /**
     * The object of prefix and number region of access number
     */
    val accessNumber: LiveConnectAccessNumber

    /**
     * The number of dialed type.
     */
    val destinationType: String

    /**
     * The number of dialed.
     */
    val destination: String

    /**
     * The LiveConnectDestination current destination.
     */
    val currentDestination: LiveConnectDestination?

    /**
     * The LiveConnectDestination alter destinations.
     */
    val alterDestinations: List<LiveConnectDestination>?

    /**
     * The language of the client's inquiry.
     */
    val language: LiveConnectLanguage

    /**
     * LiveConnectRoom associated with this inquiry.
     */
    fun getRoom(callback: (LiveConnectRoom?, Throwable?) -> Unit)

    /**
     * The id of the room associated with this inquiry.
     */
    val roomId: String?

    /**
     * When the visitor said “talk to human” and finally get routed to an available agent, we picked/assigned
     * the visitor/inquiry to that agent. This property will return the Agent object of the agent who had picked
     * up the inquiry. Otherwise, it always return nil value.
     */
    val pickedUpStaff: LiveConnectStaff?

    /**
     * When the inquiry was created.
     */
    fun createdTime(): Date

    /**
     * When the inquiry was last updated.
     */
    fun updatedTime(): Date

    /**
     * When the inquiry was responded, if it has been.
     */
    val respondTime: Date?

    /**
     * When the inquiry was closed, if it has been.
     */
    val closedTime: Date?

    /**
     * It assumes the agent does not have staff hunting ongoing. It will return the staff hunting started time
     * when the status of an inquiry becomes Ongoing. Otherwise, it always return nil value.
     */
    val lastStaffHuntingStartedAt: Date?

    /**
     * the missed time value when first time an inquiry was missed by agent
     */
    val missedTime: Date?

    /**
     * The missed timeout of the current routing destination.
     */
    val missedTimeoutCurrentDest: Date?

    /**
     * If an agent missed the inquiry, the timeout time will be recorded in the property which is after or
     * later than(>=) the missed time. Otherwise, it always return nil value.
     */
    val timeoutTime: Date?

    /**
     * When agent declied this inquiry it's missed immediatly
     */
    val transferMissedTime: Date?
    /**
     * When agent declied this inquiry it's moved to transferring status
     */
    val transferNotifiedTime: Date?
    /**
     * When agent declied this inquiry cancelled
     */
    val transferCancelTime: Date?
    /**
     * When the inquiry was transferred.
     */
    val transferredTime: Date?
    /**
     * String tagId during transfer process
     */
    val transferInquiryTagId: String?
    /**
     * Staff Eid during transfer process
     */
    val transferInquiryStaffEid: String?
    /**
     * ChannelType during transfer process
     */
    val transferInquiryChannelType: LiveConnectChannelType?
    /**
     * AccessNumber data during transfer process
     */
    val transferInquiryAccessNumber: String?
    /**
     * Pstn number during transfer process
     */
    val transferInquiryPstnNumber: String?
    /**
     * Terminates this inquiry.
     */
    fun terminate(callback: (Boolean?, Throwable?) -> Unit)

    /**
     * When agent promotes to an existing room/conversation using the inquiry, for example, inviting a supervisor to
     * join a room to assist the conversation with a client, a web link is created, and provides a way for the supervisor
     * to enter the room. Once the supervisor open the web link, he/she will automatically enter the room and join the
     * same voice/video conference with the agent(original sender of the web link) and client if the room is under that pattern.
     * Otherwise, he/she will switch from normal message room to another patter room.
     * This property will return a URL string the agent client recorded to send to supervisor. The string can be null
     * if the agent hasn't sent out the web link.
     */
    val handleTarget: String?

    /**
     * There is a case when agent wants to promote the inquiry to a live voice/video conference, a web link is created,
     * and provides a way for the supervisor to enter the room. Once the supervisor open the web link,
     * he/she will automatically enter the room and join the same voice/video conference with the agent(original sender of the
     * web link) and client if the room is under that pattern.
     * This property will return a number string the agent client recorded to send to supervisor. The string can be null
     * if the agent hasn't sent out the web link.
     */
    val toSip: String?

    /**
     * This property informs the supervisor what the inquiry is phoning.
     */
    val pstnSipHandleTarget: String?


    /**
     *  The eid of the staff this inquiry was originally routed to directly.
     */
    val originalDirectStaffEid: String?

    /**
     * The LiveConnectVendorData data.
     */
    val vendorData: LiveConnectVendorData?

    /**
     * The LiveConnectVisitorLocationDetail. A complete geo of visitor which inquired this inquiry.
     */
    val locationDetail: LiveConnectVisitorLocationDetail?

    /**
     * The omni-channel type.
     */
    val omniType: LiveConnectOmniType?

    /**
     * When omniType is “SUB”, aggregateInquiryList returns the media inquiries.
     */
    val aggregateInquiryList: List<LiveConnectInquiry>

    /**
     * LiveConnectDetailChannel
     * Empty when omniType is "MAIN"
     */
    val detailChannel: LiveConnectDetailChannel?

    /**
     * Inquiry destination when detail_channel is web link:tag, would be tag eid, when detail_channel is whatsapp, it would be wab address.
     * Empty when detailChannel is web roaming or omniType is "MAIN"
     */
    val detailChannelMessage: String?
    val isCallSupport: Boolean
    /**
     * The current routing timeout of this inquiry.
     * This value is set by backend for each destination of routing path, and may be equal to timeout in newTimeout messages.
     */
    val perDestinationTimeoutSec: Int
    /**
     * Whether this inquiry was dispatched via in engagement basis.
     */
    fun isEngagementRouting(): Boolean
    /**
     * Display case number for the inquiry.
     */
    val displayCaseNumber: String?
    /**
     * Whether this inquiry was a result of a direct-staff routing.
     */
    fun isDirectStaffRouting(): Boolean

    /**
     * Whether this inquiry comes from a previous room/visitor web link history.
     */
    val visitorFromWebLink: Boolean

    /**
     * Whether there's a voicemail message recorded.
     */
    fun hasVoiceMail(): Boolean
    /**
     * Returns the recorded voicemail file, or null when there is none; check hasVoiceMail before
     * relying on a non-null result.
     */
    fun getVoiceMailFile(): M800IMFileHistory?

    /**
     * Whether this inquiry was transfered from another agent
    */
    val isTransferInquiry: Boolean
    /**
     * Staff eid who triggered transfer
     */
    val transferTriggerEId: String?
    /**
     * Total timeout in seconds over all destinations for LiveConnectInquiryStatus.TRANSFERRING inquiry
     */
    val totalDestinationTimeoutSec: Int

    /**
     * Retrieves LiveConnectInquiry tag. It involves a request to backend and the result will be cached locally.
     * The callback will be invoked even if there's no tag found.
     * */
    fun getTag(callback: (LiveConnectTag?, Throwable?) -> Unit)
}
