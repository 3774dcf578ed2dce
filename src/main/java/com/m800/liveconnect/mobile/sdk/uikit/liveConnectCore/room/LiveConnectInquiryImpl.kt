/*
 * Wraps one inquiry record fetched from the server, plus the optional profile of the staff who
 * picked it up, as a LiveConnectInquiry. Most getters read fields of the wrapped record directly
 * and turn nested data into the SDK's wrapper types, supplying defaults such as -1, an empty
 * string or a fallback enum when a field is absent. The core and its context are looked up from
 * the service id at construction and are needed by the methods that build staff objects, load the
 * room, terminate the inquiry or write the parcel. Instances travel as a Parcel holding the
 * service id and JSON forms of the inquiry and staff, which the companion reads back in the same
 * order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.MSON
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.contact.LiveConnectAccessNumber
import com.m800.sdk.core.contact.LiveConnectAccessNumberImpl
import com.m800.sdk.core.contact.LiveConnectDestination
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.room.InquiryUserFacade
import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.history.LiveConnectDetailChannel
import com.m800.sdk.core.room.history.M800IMFileHistory
import com.m800.sdk.core.room.history.M800IMFileHistoryImpl
import com.m800.sdk.core.staff.LiveConnectStaff
import com.m800.sdk.core.staff.LiveConnectStaffProfile
import com.m800.sdk.core.visitor.LiveConnectChannel
import com.m800.sdk.core.visitor.LiveConnectChannelImpl
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.visitor.LiveConnectTagImpl
import com.m800.sdk.core.visitor.LiveConnectVendorData
import com.m800.sdk.core.visitor.LiveConnectVendorDataImpl
import com.m800.sdk.core.visitor.LiveConnectVisitor
import com.m800.sdk.core.visitor.LiveConnectVisitorLocationDetail
import com.m800.sdk.core.visitor.LiveConnectVisitorLocationDetailImpl
import com.m800.sdk.core.visitor.LiveConnectVisitorProfileImpl

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The inquiry record can be replaced through this property or through inquiryData, while the staff
 * profile and service id stay fixed; the service id is also handed to every grouped inquiry built
 * by getAggregateInquiryList.
 */
class LiveConnectInquiryImpl(
    var inquiry: InquiryData.GetInquiryDataResult,
    private val staff: StaffProfileData.Result?,
    private val serviceId: String,
) : LiveConnectInquiry {

    /**
     * Resolved in init from serviceId; when it is null or not an M800InternalCore,
     * getLiveConnectService returns null and terminate reports an error.
     */
    private var m800Sdk: M800Base? = null
    /**
     * Set in init only when the core is an M800InternalCore; while it is null, getPickedUpStaff
     * returns null, getRoom reports an error and writeToParcel writes nothing.
     */
    private var m800Context: M800Context? = null
    /**
     * Holds the first result of getDetailChannel and is not cleared when inquiryData is replaced,
     * so later calls keep the channel derived from the record read first.
     */
    private var detailChannelCache: LiveConnectDetailChannel? = null

    /**
     * Alias for inquiry; assigning it swaps the record that every getter reads.
     */
    var inquiryData : InquiryData.GetInquiryDataResult
        get() = inquiry
        set(inquiryData) {
            this.inquiry = inquiryData
        }

    /**
     * Runs for each instance, including those rebuilt from a parcel and those made for grouped
     * inquiries, so each performs its own core lookup by serviceId.
     */
    init {
        m800Sdk = M800BaseManager.getInstance(serviceId)
        (m800Sdk as? M800InternalCore)?.let {
            m800Context = it.m800Context
        }
    }

    /**
     * Replaces the core looked up in init but leaves m800Context as it was; set that separately
     * with setLiveConnectContext when both are needed.
     */
    fun setLcCore(mockBase: M800Base) {
        m800Sdk = mockBase
    }

    fun setLiveConnectContext(mockM800Context: M800Context) {
        m800Context = mockM800Context
    }

    internal suspend fun getLiveConnectService(): LiveConnectApiService? {
        // Returns null when m800Sdk is null or is not an M800InternalCore.
        return (m800Sdk as? M800InternalCore)?.getRetrofitService(LiveConnectApiService::class.java)
    }

    override fun createdTime(): Date {
        // Throws a NullPointerException when the record has no creation time.
        return inquiry.createdAt!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getAccessNumber(): LiveConnectAccessNumber? {
        return inquiry.accessNumber?.let {
            LiveConnectAccessNumberImpl(it)
        }
    }

    override fun getAggregateInquiryList(): MutableList<LiveConnectInquiry> {
        val aggregateInquiryList = mutableListOf<LiveConnectInquiry>()
        // An absent or empty group gives an empty list; otherwise a new wrapper is built for each
        // grouped record on every call, sharing this inquiry's staff and service id.
        if (inquiry.group?.isNotEmpty() == true) {
            for (data in inquiry.group!!) {
                aggregateInquiryList.add(LiveConnectInquiryImpl(data, staff, serviceId))
            }
        }
        return aggregateInquiryList
    }

    override fun getAlterDestinations(): MutableList<LiveConnectDestination> {
        return inquiry.alterDestinations?.map { LiveConnectDestination.fromData(it) }
            ?.toMutableList()
            ?: mutableListOf()
    }

    override fun getChannel(): LiveConnectChannel? {
        return inquiry.channel?.let {
            LiveConnectChannelImpl(it)
        }
    }

    override fun getChannelType(): LiveConnectChannelType {
        // The !! throws when initChannel is null, and valueOf throws IllegalArgumentException when
        // the string matches no constant name; getTransferInquiryChannelType uses fromValue
        // instead.
        return LiveConnectChannelType.valueOf(inquiry.initChannel!!)
    }

    override fun getClosedTime(): Date? {
        return inquiry.status?.closed?.time
    }

    override fun getCurrentDestination(): LiveConnectDestination? {
        return inquiry.currentDestination?.let {
            LiveConnectDestination.fromData(it)
        }
    }

    override fun getDestination(): String? {
        return inquiry.currentDestination?.displayName
    }

    override fun getDestinationType(): String? {
        // Only the first listed type is returned; an absent or empty list gives null.
        return inquiry.currentDestination?.types?.getOrNull(0)
    }

    override fun getDetailChannel(): LiveConnectDetailChannel {
        if (detailChannelCache != null) {
            return detailChannelCache!!
        }

        // Sources are tried in priority order: tag, access number, omni channel, then the
        // visitor's web link source type, with DIRECT_STAFF last. For example, a record with both
        // a tag and an access number and a source type of CAMPAIGN yields CAMPAIGN, while one
        // holding only an access number yields VIRTUAL_NUMBER.
        detailChannelCache = when {
            inquiry.tag != null -> {
                when (inquiry.visitor?.webLinkSourceType) {
                    "OTHERS" -> LiveConnectDetailChannel.WEB_LINK
                    "CAMPAIGN" -> LiveConnectDetailChannel.CAMPAIGN
                    else -> LiveConnectDetailChannel.CHANNEL_TAG
                }
            }
            inquiry.accessNumber != null -> LiveConnectDetailChannel.VIRTUAL_NUMBER
            inquiry.channel != null -> LiveConnectDetailChannel.OMNI_CHANNEL
            // Reached only when there is no tag, access number or channel; an unrecognised source
            // type here gives DIRECT_STAFF rather than the CHANNEL_TAG of the tag branch.
            inquiry.visitor?.webLinkSourceType != null -> {
                when (inquiry.visitor?.webLinkSourceType) {
                    "OTHERS" -> LiveConnectDetailChannel.WEB_LINK
                    "CAMPAIGN" -> LiveConnectDetailChannel.CAMPAIGN
                    else -> LiveConnectDetailChannel.DIRECT_STAFF
                }
            }
            else -> LiveConnectDetailChannel.DIRECT_STAFF
        }

        return detailChannelCache!!
    }

    override fun getDetailChannelMessage(): String? {
        // The three tag-based channels all show the tag's default display name, and DIRECT_STAFF
        // gives null.
        return when (getDetailChannel()) {
            LiveConnectDetailChannel.CHANNEL_TAG -> { inquiry.tag?.defaultLanguageSetting?.displayName }
            LiveConnectDetailChannel.WEB_LINK -> { inquiry.tag?.defaultLanguageSetting?.displayName }
            LiveConnectDetailChannel.CAMPAIGN -> { inquiry.tag?.defaultLanguageSetting?.displayName }
            LiveConnectDetailChannel.OMNI_CHANNEL -> { inquiry.channel?.displayName }
            LiveConnectDetailChannel.VIRTUAL_NUMBER -> { inquiry.accessNumber?.number }
            else -> { null }
        }
    }

    override fun getDisplayCaseNumber(): String {
        return inquiry.displayCaseNumber ?: ""
    }

    override fun getHandleTarget(): String? {

        // The return inside apply leaves getHandleTarget itself: with STAFF or CHATBOT among the
        // picked-up types the first target is returned, otherwise null, and a missing agent or
        // pickedUp falls through to the null below.
        inquiry.agent?.pickedUp?.apply {
            return if (this.types != null && (types!!.contains("STAFF") || types!!.contains("CHATBOT"))) {
                this.targets?.firstOrNull()
            } else {
                null
            }
        }

        return null
    }

    override fun getId(): String {
        return inquiry.id!!
    }

    override fun getLanguage(): LiveConnectLanguage? {
        return inquiry.language?.let {
            LiveConnectLanguage.fromValue(it)
        }
    }

    override fun getLastStaffHuntingStartedAt(): Date? {
        return inquiry.lastStaffHuntingStartedAt
    }

    override fun getLocationDetail(): LiveConnectVisitorLocationDetail? {
        return inquiry.visitor?.locationDetail?.let {
            LiveConnectVisitorLocationDetailImpl(it)
        }
    }

    override fun getMissedTime(): Date? {
        return inquiry.status?.missed?.time
    }

    override fun getMissedTimeoutCurrentDest(): Date? {
        return inquiry.missedTimeoutCurrentDest
    }

    override fun getOmniType(): LiveConnectOmniType {
        return if (inquiry.omniType != null) {
            // An omniType that fromValue does not recognise gets the same default as a missing
            // one.
            LiveConnectOmniType.fromValue(inquiry.omniType!!) ?: LiveConnectOmniType.MAAIICONNECT
        } else {
            LiveConnectOmniType.MAAIICONNECT
        }
    }

    override fun getOriginalDirectStaffEid(): String? {
        return inquiry.staffId
    }

    override fun getPerDestinationTimeoutSec(): Int {
        // -1 stands for a missing timeout, as in getTotalDestinationTimeoutSec.
        return inquiry.perDestinationTimeoutSec ?: -1
    }

    override fun getPickedUpStaff(): LiveConnectStaff? {
        // A staff object needs both a staff eid and m800Context, and null is returned when either
        // is missing. The facade gets false here, whereas getVisitor passes true.
        return if (staff != null && staff.eid != null) {
            val profile = LiveConnectStaffProfile(staff)
            return if (m800Context != null) {
                LiveConnectStaff(
                    m800Context!!,
                    InquiryUserFacade(staff.eid!!, false)
                ).apply {
                    setProfile(profile)
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun getPstnSipHandleTarget(): String? {
        // TRUNK is checked before PHONE, so a record listing both types returns the first trunk
        // target and never looks at phone targets.
        inquiry.agent?.pickedUp?.apply {
            if(types != null && types!!.contains("TRUNK")) {
                return this.trunkTargets?.firstOrNull()
            } else if(types != null && types!!.contains("PHONE")) {
                var target = this.phoneTargets?.firstOrNull()
                if (target?.contains("pstn://") == true) {
                    target = target.split("pstn://")[1]
                    // drop the 6-character prefix that follows the scheme
                    target = target.substring(6)
                }
                return target
            }
        }
        return null
    }

    override fun getRespondTime(): Date? {
        return inquiry.status?.assigned?.time
    }

    override fun getRoom(callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        // Each failure path builds an exception that reaches the single callback call at the end;
        // the success path hands the callback to getRoomById and returns early so it is not also
        // called with an error. The core is found by the context's provision service id, not by
        // the constructor's serviceId.
        val throwable = if (m800Context != null) {
            val liveConnect = LiveConnectCore.getInstance(m800Context!!.provision.serviceId)
            val roomManager = liveConnect?.roomManager
            if (roomManager != null) {
                if (inquiry.room?.id != null) {
                    roomManager.getRoomById(inquiry.room!!.id!!, callback)
                    return
                } else {
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No roomid for this inquiry")
                }
            } else {
                LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized")
            }
        } else {
            LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized")
        }

        callback(null, throwable)
    }

    override fun getRoomId(): String {
        // Throws when the record has no room or room id, whereas getRoom reports that case through
        // its callback.
        return inquiry.room?.id!!
    }

    override fun getSourceLink(): String? {
        return inquiry.sourceLink
    }

    override fun getStatus(): LiveConnectInquiryStatus {
        // Unknown or missing status strings map to PENDING, the same as NOTIFIED, and ASSIGNED
        // maps to ONGOING.
        return when (inquiry.currentStatus) {
            "NOTIFIED" -> LiveConnectInquiryStatus.PENDING
            "MISSED" -> LiveConnectInquiryStatus.MISSED
            "WAITVISITORREPLY" -> LiveConnectInquiryStatus.WAITVISITORREPLY
            "NOTAVAILABLE" -> LiveConnectInquiryStatus.NOTAVAILABLE
            "TRANSFERRING" -> LiveConnectInquiryStatus.TRANSFERRING
            "ASSIGNED" -> LiveConnectInquiryStatus.ONGOING
            "CLOSED" -> LiveConnectInquiryStatus.CLOSED
            else -> LiveConnectInquiryStatus.PENDING
        }
    }

    override fun getTag(): LiveConnectTag? {
        return inquiry.tag?.let {
            LiveConnectTagImpl(it)
        }
    }

    /**
     * Answers synchronously on the calling thread; a missing tag is reported as null with a null
     * throwable.
     */
    override fun getTag(callback: (tag: LiveConnectTag?, throwable: Throwable?) -> Unit) {
        if (inquiry.tag != null) {
            callback.invoke(LiveConnectTagImpl(inquiry.tag!!), null)
        } else {
            callback.invoke(null, null)
        }
    }

    override fun getTagId(): String? {
        return inquiry.tag?.id
    }

    override fun getTimeoutTime(): Date? {
        // This is missedTimeout; getMissedTimeoutCurrentDest reads the separate per-destination
        // field.
        return inquiry.missedTimeout
    }

    override fun getToSip(): String? {
        return inquiry.toSip
    }

    override fun getTotalDestinationTimeoutSec(): Int {
        return inquiry.totalDestinationTimeoutSec ?: -1
    }

    override fun getTransferCancelTime(): Date? {
        return inquiry.status?.transferringCanceled?.time
    }

    override fun getTransferInquiryAccessNumber(): String? {
        return inquiry.transfer?.accessNumber
    }

    override fun getTransferInquiryChannelType(): LiveConnectChannelType? {
        // Gives null when the record has no transfer or transfer type, otherwise whatever
        // fromValue returns for the string.
        return inquiry.transfer?.transferType?.let { LiveConnectChannelType.fromValue(it) }
    }

    override fun getTransferInquiryPstnNumber(): String? {
        return inquiry.transfer?.pstn
    }

    override fun getTransferInquiryStaffEid(): String? {
        return inquiry.transfer?.staff
    }

    override fun getTransferInquiryTagId(): String? {
        return inquiry.transfer?.tagId
    }

    override fun getTransferMissedTime(): Date? {
        return inquiry.status?.transferMissed?.time
    }

    override fun getTransferNotifiedTime(): Date? {
        return inquiry.status?.transferNotified?.time
    }

    override fun getTransferTriggerEId(): String? {
        return inquiry.transfer?.trigger
    }

    override fun getTransferredTime(): Date? {
        return inquiry.status?.transferred?.time
    }

    override fun getVendorData(): LiveConnectVendorData? {
        return inquiry.vendorData?.let {
            LiveConnectVendorDataImpl(it)
        }
    }

    override fun getVisitor(): LiveConnectVisitor {
        // Both !! operators throw when the record has no visitor or the visitor has no eId; the
        // facade gets true, whereas getPickedUpStaff passes false.
        val facade = InquiryUserFacade(inquiry.visitor?.eId!!, true)
        val profile = LiveConnectVisitorProfileImpl(inquiry.visitor!!)
        return LiveConnectVisitor(facade, profile)
    }

    override fun getVisitorFromWebLink(): Boolean {
        return inquiry.visitor?.fromWebLink ?: false
    }

    override fun getVisitorLocation(): String? {
        return inquiry.visitor?.location
    }

    override fun getVisitorSourceName(): String? {
        return inquiry.visitor?.sourceName
    }

    override fun getVoiceMailFile(): M800IMFileHistory? {
        return inquiry.voicemailFile?.let { M800IMFileHistoryImpl(it) }
    }

    override fun hasVoiceMail(): Boolean {
        return inquiry.hasVoicemail
    }

    override fun isCallSupport(): Boolean {
        // Defaults to true when the visitor or its device features are absent.
        return inquiry.visitor?.deviceFeatures?.callSupport ?: true
    }

    override fun isDirectStaffRouting(): Boolean {
        return inquiry.entry?.type == "DIRECTSTAFF"
    }

    override fun isEngagementRouting(): Boolean {
        return inquiry.entry?.type == "ENGAGEMENTROUTING"
    }

    override fun isReopened(): Boolean {
        // A closed inquiry never counts as reopened; otherwise it counts when the status history
        // holds both an assigned and a missed entry.
        if ((getStatus() == LiveConnectInquiryStatus.CLOSED)) {
            return false
        }

        return inquiry.status?.assigned != null && inquiry.status?.missed != null
    }

    override fun isTransferInquiry(): Boolean {
        return inquiry.transfer != null
    }

    override fun terminate(callback: (Boolean, Throwable?) -> Unit) {
        // The method returns at once and the work runs in a new IO coroutine; the callback is
        // invoked from that coroutine on the error paths and from onApiResponseResult when a
        // request is sent.
        CoroutineScope(Dispatchers.IO).launch {
            val service = getLiveConnectService()
            if (service != null) {
                (m800Context?.let {
                    // The request carries the provision's bossServiceId and this inquiry's id;
                    // getId throws inside the coroutine if the record has no id.
                    service.terminateInquiry(it.provision.bossServiceId, getId())
                        .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(it) {
                            override fun onApiResponseResult(
                                data: ApiResponse<Unit>?,
                                throwable: Throwable?
                            ) {
                                // Success is judged only by the absence of a throwable, and the
                                // response body is ignored.
                                if (throwable != null) {
                                    callback(false, throwable)
                                } else {
                                    callback(true, null)
                                }
                            }
                        })
                }) ?: run {
                    // Reached when the service exists but m800Context is null.
                    callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
                }
            } else {
                callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
            }
        }
    }

    override fun updatedTime(): Date {
        // Prefers the status block's update time and falls back to the record's own, throwing when
        // both are absent.
        return inquiry.status?.updatedAt ?: inquiry.updatedAt!!
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // Writes three strings in order, the service id, the inquiry JSON, then the staff JSON or
        // null, which createFromParcel reads back in that order. Nothing is written when
        // m800Context or dest is null.
        if (m800Context != null && dest != null) {
            dest.writeString(m800Context!!.provision.serviceId)

            val inquiryJson = JSONObject()
            // With a null converter the empty object is still written, as {}.
            inquiryConverter?.toJsonValue(inquiryJson, inquiry, null)
            dest.writeString(inquiryJson.toString())

            if (staff == null) {
                dest.writeString(null)
            } else {
                val staffJson = JSONObject()
                staffConverter?.toJsonValue(staffJson, staff, null)
                dest.writeString(staffJson.toString())
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectInquiry> {

        /**
         * Fetched once when the companion is loaded and nullable; a null converter leaves the
         * written JSON empty and makes reading produce no inquiry.
         */
        val inquiryConverter: MSonConverter<InquiryData.GetInquiryDataResult>? =
            MSON.getConverter(InquiryData.GetInquiryDataResult::class.java)
        val staffConverter: MSonConverter<StaffProfileData.Result>? =
            MSON.getConverter(StaffProfileData.Result::class.java)

        override fun createFromParcel(source: Parcel?): LiveConnectInquiry {
            // A null source yields the fallback service id and null JSON strings.
            val serviceId = source?.readString() ?: "dummy"
            val inquiryJsonStr = source?.readString()
            val staffJsonStr = source?.readString()

            val inquiry = inquiryConverter?.fromJsonValue(JSONObject(inquiryJsonStr))
            // Without a converted record no instance can be built, so this reports INVALID_DATA by
            // throwing instead of returning.
            if (inquiry != null) {
                // A null staff string, as writeToParcel writes for missing staff, restores staff
                // as null.
                val staff = if (staffJsonStr != null) {
                    staffConverter?.fromJsonValue(JSONObject(staffJsonStr))
                } else {
                    null
                }

                // Construction repeats the init lookup by the service id read from the parcel, so
                // m800Context is set again here rather than carried over.
                return LiveConnectInquiryImpl(
                    inquiry,
                    staff,
                    serviceId
                )
            } else {
                throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No Inquiry parcelable data")
            }
        }

        override fun newArray(size: Int): Array<LiveConnectInquiry?> {
            return arrayOfNulls(size)
        }

    }

}
