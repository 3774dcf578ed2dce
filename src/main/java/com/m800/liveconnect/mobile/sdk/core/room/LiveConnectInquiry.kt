package com.m800.liveconnect.mobile.sdk.core.room

import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectAccessNumber
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectDestination
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectDetailChannel
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectFileInfo
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaff
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectChannel
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectChannelType
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectOmniType
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectTag
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVendorData
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitor

import java.util.Date

/**
 * LiveConnectInquiry is the interface to hold inquiry information, which contains information like
 * basic inquiry information, the linked room that inquiry holds, the visitor of the inquiry,
 * and tag of the inquiry.
 */
interface LiveConnectInquiry: Parcelable {

    /**
     * Retrieves inquiry status
     * @return LiveConnectInquiryStatus
     */
    val status: LiveConnectInquiryStatus?

    /**
     * Retrieves destination type
     * @return String
     */
    val destinationType: String?

    /**
     * Retrieves inquiry destination
     * @return string implementation of destination
     */
    val destination: String?

    /**
     * Retrieves vendorData of inquiry
     * @return LiveConnectVendorData
     */
    val vendorData: LiveConnectVendorData?

    /**
     * Retrieves an unique id of inquiry
     * @return String
     */
    val id: String?

    /**
     * Retrieves the picked up customer support staff
     * @return LiveConnectStaff
     */
    val pickedUpStaff: LiveConnectStaff?

    /**
     * Retrieves access number of inquiry
     * @return LiveConnectAccessNumber
     */
    val accessNumber: LiveConnectAccessNumber?

    /**
     * Retrieves channel of inquiry
     * @return LiveConnectChannel
     */
    val channel: LiveConnectChannel

    /**
     * Retrieves tag of inquiry
     * @return LiveConnectTag
     */
    val tag: LiveConnectTag?

    /**
     * Retrieves tag id of inquiry
     * @return String
     */
    val tagId: String?

    /**
     * Retrieves the id of room associated to inquiry
     * @return String
     */
    val roomId: String?

    /**
     * Get room information asynchronously
     * @param callback Callback of the context to invoked after the room fetched
     */
    fun getRoom(callback: (LiveConnectRoom?, Throwable?) -> Unit)

    /**
     * Get tag information asynchronously.
     * @param callback Callback of the context to invoked after the tag fetched
     */
    fun getTag(callback: (LiveConnectTag?, Throwable?) -> Unit)

    /**
     * Retrieves the current staff user's inquiry destination timeout time(in sec)
     * @return Int
     */
    val perDestinationTimeoutSec: Int

    /**
     * Retrieves the inquiry total destination time out(in sec)
     * @return Int
     */
    val totalDestinationTimeoutSec: Int

    /**
     * Retrieves the missed timeout time of current destination
     * @return Date
     */
    val missedTimeoutCurrentDest: Date?

    /**
     * Retrieves the timeout time of the inquiry
     * @return Date
     */
    val timeoutTime: Date?

    /**
     * Retrieves the inquiry created time
     * @return Date
     */
    fun createdTime(): Date?

    /**
     * Retrieves the last updated time of inquiry
     * @return Date
     */
    fun updatedTime(): Date?

    /**
     * Retrieves the time when an inquiry has been picked up
     * @return Date
     */
    val respondTime: Date?

    /**
     * Retrieves the time when an inquiry has been closed
     * @return Date
     */
    val closedTime: Date?

    /**
     * Retrieves the time when an inquiry has been missed
     * @return Date
     */
    val missedTime: Date?

    /**
     * Retrieves if the inquiry is reopened
     * @return Boolean
     */
    val isReopened: Boolean

    /**
     * Retrieves the time when an transfer inquiry has been missed
     * @return Date
     */
    val transferMissedTime: Date?

    /**
     * Retrieves the time when an transfer inquiry has been cancelled
     * @return Date
     */
    val transferCancelTime: Date?
    /**
     * Retrieves the time when an transfer inquiry has been notified
     * @return Date
     */
    val transferNotifiedTime: Date?

    /**
     * Retrieves the time when an transfer inquiry has been transferred
     * @return Date
     */
    val transferredTime: Date?
    /**
     * Retrieves the eId that triggered the transfer
     * @return string
     */
    val transferTriggerEId: String?

    /**
     * Retrieves source link of inquiry
     * @return String
     */
    val sourceLink: String?

    /**
     * Retrieves current destination type
     */
    val currentDestination: LiveConnectDestination?

    /**
     * Retrieves list of alter destination type
     */
    val alterDestinations: List<LiveConnectDestination>?

    /**
     * check the voicemail is enable or not.
     * @return Boolean
     */
    fun hasVoiceMail(): Boolean

    /**
     * VoiceMail object for incoming inquiry if voiceMail is enable.
     */
    val voiceMailFile: LiveConnectFileInfo?

    /**
     * check call is support or not.
     * @return Boolean
     */
    fun isCallSupport(): Boolean

    /**
     * Retrieves the qualified agent address
     * @return String
     */
    fun getToSip(): String?

    /**
     * Retrieves the language of inquiry
     * @return LiveConnectLanguage
     */
    val language: LiveConnectLanguage?

    /**
     * Retrieves the last hunting started time of inquiry
     * @return Date
     */
    val lastStaffHuntingStartedAt: Date?

    /**
     * Retrieves the detail channel of inquiry
     * @return LiveConnectDetailChannel
     */
    val detailChannel: LiveConnectDetailChannel?

    /**
     * Retrieves the channel type of inquiry
     * @return LiveConnectChannelType
     */
    val channelType: LiveConnectChannelType?

    /**
     * Retrieves the omni type of inquiry
     * @return LiveConnectOmniType
     */
    val omniType: LiveConnectOmniType?

    /**
     * Retrieves the transfer Inquiry tagId of inquiry
     * @return String
     */
    val transferInquiryTagId: String?

    /**
     * Retrieves the transfer Inquiry Access Number of inquiry
     * @return String
     */
    val transferInquiryAccessNumber: String?

    /**
     * Retrieves the transfer Inquiry PSTNNumber of inquiry
     * @return String
     */
    val transferInquiryPstnNumber: String?

    /**
     * Retrieves the transfer Inquiry StaffeId of inquiry
     * @return String
     */
    val transferInquiryStaffEid: String?

    /**
     * Retrieves the transfer Inquiry ChannelType of inquiry
     * @return LiveConnectChannelType
     */
    val transferInquiryChannelType: LiveConnectChannelType?

    /**
     * Retrieves the display case number of inquiry.
     * @return string
     */
    val displayCaseNumber: String?

    /*
     * Retrieves a list of aggregated inquiries
     * @return [LiveConnectInquiry]
     */
    val aggregateInquiryList: List<LiveConnectInquiry>?

    /**
     * Retrieves SIP number of transfer inquiry
     * @return string
     */
    val pstnSipHandleTarget: String?

    /**
     * Retrieves the destination transition direct staff eid
     * @return String
     */
    val originalDirectStaffEid: String?

    /**
     * Retrieves the detail inquiry channel message
     * @return String
     */
    val detailChannelMessage: String?

    /**
     * Retrieves if inquiry is a result of transfer
     * @return Boolean
     */
    val isTransferInquiry: Boolean

    /**
     * Retrieves if inquiry is come from direct routing
     * @return Boolean
     */
    val isDirectStaffRouting: Boolean

    /**
     * Retrieves if inquiry is come from engagement routing
     * @return Boolean
     */
    val isEngagementRouting: Boolean

    /*
     * Retrieves if inquiry is come from weblink
     * @return Boolean
     */
    val visitorFromWebLink: Boolean

    /*
     * Retrieves if inquiry visitor location
     * @return String
     */
    val visitorLocation: String?

    /*
     * Retrieves if inquiry visitor source name
     * @return String
     */
    val visitorSourceName: String?

    /**
     * Retrieves visitor information associated with the inquiry
     * @return LiveConnectVisitor
     */
    fun getVisitor(): LiveConnectVisitor?

    /**
     * Terminate a given inquiry
     * @param callback Callback of the context the invoked after the leaving the room
     */
    fun terminate(callback: (Boolean?, Throwable?) -> Unit)
}
