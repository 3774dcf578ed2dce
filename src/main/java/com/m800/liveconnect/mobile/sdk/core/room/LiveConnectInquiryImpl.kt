/*
 * Adapts a raw inquiry record from the network layer to the LiveConnectInquiry interface, deriving
 * each property on demand from the wrapped record instead of copying values at construction. An
 * optional staff profile and the serviceId travel alongside and are passed on to aggregated child
 * inquiries. The core and context are looked up once from serviceId; they back the network request
 * in terminate, the room lookup in getRoom and the staff object in getPickedUpStaff. Instances
 * cross a Parcel as three strings and are rebuilt by the CREATOR companion, which also holds the
 * JSON converters for both records.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectLanguage
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectAccessNumber
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectAccessNumberImpl
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectDestination
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.impl.getMSON
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.liveconnect.mobile.sdk.core.network.data.TagData
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectDetailChannel
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectFileInfo
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectFileInfoImpl
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaff
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffProfile
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectChannel
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectChannelImpl
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectChannelType
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectOmniType
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectTag
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectTagImpl
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVendorData
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVendorDataImpl
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitor
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitorProfileImpl
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.room.history.M800IMFileHistoryImpl

import java.util.Date

import kotlin.jvm.functions.Function2

import org.json.JSONObject

private const val ENGAGEMENT_ROUTING = "ENGAGEMENTROUTING"
private const val DIRECT_STAFF = "DIRECTSTAFF"

/**
 * The record is a var so that setInquiryData or setInquiry can replace it; every getter reads the
 * current record, except getDetailChannel, which caches its result.
 */
class LiveConnectInquiryImpl(
    private var inquiry: InquiryData.GetInquiryDataResult,
    private val staff: StaffProfileData.Result?,
    private val serviceId: String
) : LiveConnectInquiry {

    /**
     * Cache for getDetailChannel, filled on the first call; neither record setter resets it, so it
     * keeps the value computed from the earlier record.
     */
    private var detailChannel: LiveConnectDetailChannel? = null

    /**
     * Resolved once at construction from serviceId; the declared type allows null when no core is
     * found for that id.
     */
    private var lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
    /**
     * Set only when the core is the internal implementation; setLcCore does not recompute it, so
     * setLiveConnectContext has to be called separately when the core is swapped.
     */
    private var liveConnectContext: LiveConnectContext? =
        (lcCore as? LiveConnectInternalCore)?.liveConnectContext

    /**
     * Recomputed on every access by casting lcCore; the cast throws unless lcCore is a
     * LiveConnectInternalCore, which is why terminate checks the type first.
     */
    private val liveConnectService: LiveConnectApiService
        get() = (lcCore as LiveConnectInternalCore)
            .getRetrofitService(LiveConnectApiService::class.java)

    /**
     * Requires the record to have an id; a null id makes the !! throw NullPointerException.
     */
    override fun getId(): String {
        return inquiry.id!!
    }

    /**
     * A missing case number is returned as an empty string, not null.
     */
    override fun getDisplayCaseNumber(): String {
        return inquiry.displayCaseNumber.orEmpty()
    }

    /**
     * A present omni type goes through LiveConnectOmniType.fromValue; an absent one gets a fixed
     * default constant.
     */
    override fun getOmniType(): LiveConnectOmniType {
        return inquiry.omniType?.let {
            LiveConnectOmniType.fromValue(it)
        } ?: LiveConnectOmniType.MAAIICONNECT
    }

    /**
     * Requires both the visitor and its eId, and throws if either is missing. The facade is built
     * with isVisitor true, so it reports an anonymous user.
     */
    override fun getVisitor(): LiveConnectVisitor {
        val visitorFacade = InquiryUserFacade(inquiry.visitor?.eId!!, true)
        val visitorProfile = LiveConnectVisitorProfileImpl(inquiry.visitor!!)
        return LiveConnectVisitor(visitorFacade, visitorProfile)
    }

    override fun getVisitorSourceName(): String? {
        return inquiry.visitor?.sourceName
    }

    /**
     * A missing visitor or a missing flag counts as false.
     */
    override fun getVisitorFromWebLink(): Boolean {
        return inquiry.visitor?.fromWebLink ?: false
    }

    override fun getLanguage(): LiveConnectLanguage? {
        return inquiry.language?.let { LiveConnectLanguage.fromValue(it) }
    }

    override fun getVendorData(): LiveConnectVendorData? {
        return inquiry.vendorData?.let {
            LiveConnectVendorDataImpl(it)
        }
    }

    override fun getDestination(): String? {
        return inquiry.currentDestination?.displayName
    }

    /**
     * Only the first entry of the current destination's types is reported; an empty or missing
     * list gives null.
     */
    override fun getDestinationType(): String? {
        return inquiry.currentDestination?.types?.firstOrNull()
    }

    override fun getCurrentDestination(): LiveConnectDestination? {
        return inquiry.currentDestination?.let {
            LiveConnectDestination.fromData(it)
        }
    }

    /**
     * Returns an empty list, not null, when there are no alternative destinations.
     */
    override fun getAlterDestinations(): List<LiveConnectDestination> {
        return inquiry.alterDestinations?.map {
            LiveConnectDestination.fromData(it)
        } ?: listOf()
    }

    override fun getTransferInquiryAccessNumber(): String? {
        return inquiry.transfer?.accessNumber
    }

    override fun getTransferInquiryPstnNumber(): String? {
        return inquiry.transfer?.pstn
    }

    override fun getTransferInquiryTagId(): String? {
        return inquiry.transfer?.tagId
    }

    override fun getTransferInquiryStaffEid(): String? {
        return inquiry.transfer?.staff
    }

    override fun getTransferInquiryChannelType(): LiveConnectChannelType? {
        return inquiry.transfer?.transferType?.let {
            LiveConnectChannelType.fromValue(it)
        }
    }

    /**
     * Returns the first target of the picked-up agent. TRUNK is checked before PHONE, so it wins
     * when both types are listed; any other type gives null.
     */
    override fun getPstnSipHandleTarget(): String? {
        return when {
            inquiry.agent?.pickedUp?.types?.contains("TRUNK") == true -> {
                return inquiry.agent?.pickedUp?.trunkTargets?.firstOrNull()
            }
            inquiry.agent?.pickedUp?.types?.contains("PHONE") == true -> {
                return inquiry.agent?.pickedUp?.phoneTargets?.firstOrNull()
                    ?.let {
                        if (it.contains("pstn://")) {
                            it.split("pstn://")[1].substring(6)
                        } else {
                            it
                        }
                    }
            }
            else -> {
                return null
            }
        }
    }

    override fun getOriginalDirectStaffEid(): String? {
        return inquiry.staffId
    }

    override fun getToSip(): String? {
        return inquiry.toSip
    }

    override fun getSourceLink(): String? {
        return inquiry.sourceLink
    }

    override fun getVisitorLocation(): String? {
        return inquiry.visitor?.location
    }

    /**
     * ASSIGNED maps to ONGOING, and NOTIFIED, any unknown string or a null status all map to
     * PENDING.
     */
    override fun getStatus(): LiveConnectInquiryStatus {
        return inquiry.currentStatus?.let {
            when (it) {
                "WAITVISITORREPLY" -> LiveConnectInquiryStatus.WAITVISITORREPLY
                "ASSIGNED" -> LiveConnectInquiryStatus.ONGOING
                "CLOSED" -> LiveConnectInquiryStatus.CLOSED
                "NOTIFIED" -> LiveConnectInquiryStatus.PENDING
                "TRANSFERRING" -> LiveConnectInquiryStatus.TRANSFERRING
                "MISSED" -> LiveConnectInquiryStatus.MISSED
                "NOTAVAILABLE" -> LiveConnectInquiryStatus.NOTAVAILABLE
                else -> LiveConnectInquiryStatus.PENDING
            }
        } ?: LiveConnectInquiryStatus.PENDING
    }

    /**
     * True only when the status is not CLOSED and the status history holds both an assigned and a
     * missed entry. For example, both entries set with status ONGOING gives true, while the same
     * entries with status CLOSED give false.
     */
    override fun isReopened(): Boolean {
        return if (status == LiveConnectInquiryStatus.CLOSED) {
            false
        } else {
            inquiry.status?.assigned != null && inquiry.status?.missed != null
        }
    }

    /**
     * Builds a new list on every call, wrapping each grouped record in a new instance that shares
     * this staff and serviceId; a null or empty group gives an empty list.
     */
    override fun getAggregateInquiryList(): List<LiveConnectInquiry> {
        return mutableListOf<LiveConnectInquiry>().also { result ->
            inquiry.group?.let { list ->
                if (list.isNotEmpty()) {
                    for (inquiryResult in list) {
                        result.add(LiveConnectInquiryImpl(inquiryResult, staff, serviceId))
                    }
                }
            }
        }
    }

    /**
     * Returns -1 when the record has no total timeout; getPerDestinationTimeoutSec uses the same
     * convention.
     */
    override fun getTotalDestinationTimeoutSec(): Int {
        return inquiry.totalDestinationTimeoutSec ?: -1
    }

    override fun getPerDestinationTimeoutSec(): Int {
        return inquiry.perDestinationTimeoutSec ?: -1
    }

    override fun getMissedTimeoutCurrentDest(): Date? {
        return inquiry.missedTimeoutCurrentDest
    }

    /**
     * Reads the record's missedTimeout field.
     */
    override fun getTimeoutTime(): Date? {
        return inquiry.missedTimeout
    }

    override fun getTag(): LiveConnectTag? {
        return inquiry.tag?.let {
            LiveConnectTagImpl(it)
        }
    }

    override fun getChannel(): LiveConnectChannel? {
        return inquiry.channel?.let {
            LiveConnectChannelImpl(it)
        }
    }

    override fun getChannelType(): LiveConnectChannelType {
        // Requires initChannel to be non-null and to match a constant name exactly, because
        // valueOf throws otherwise. Unlike the other mappings in this class, there is no fallback.
        return LiveConnectChannelType.valueOf(inquiry.initChannel!!)
    }
    override fun getDetailChannel(): LiveConnectDetailChannel {
        if (detailChannel != null) {
            return detailChannel!!
        }

        // Checks in priority order: tag, then access number, then channel. With a tag, or with
        // none of the three, the visitor's webLinkSourceType selects CAMPAIGN or WEB_LINK;
        // otherwise a tag gives CHANNEL_TAG and no source gives DIRECT_STAFF. For example, a tag
        // with source "OTHERS" gives WEB_LINK, and a record with only an access number gives
        // VIRTUAL_NUMBER.
        return when {
            inquiry.tag != null -> when (inquiry.visitor?.webLinkSourceType) {
                "CAMPAIGN" -> LiveConnectDetailChannel.CAMPAIGN
                "OTHERS" -> LiveConnectDetailChannel.WEB_LINK
                else -> LiveConnectDetailChannel.CHANNEL_TAG
            }
            inquiry.accessNumber != null -> LiveConnectDetailChannel.VIRTUAL_NUMBER
            inquiry.channel != null -> LiveConnectDetailChannel.OMNI_CHANNEL
            else -> when (inquiry.visitor?.webLinkSourceType) {
                "CAMPAIGN" -> LiveConnectDetailChannel.CAMPAIGN
                "OTHERS" -> LiveConnectDetailChannel.WEB_LINK
                else -> LiveConnectDetailChannel.DIRECT_STAFF
            }
        }.apply {
            // Stores the result so that later calls, including those from getDetailChannelMessage,
            // skip the decision.
            detailChannel = this
        }
    }

    override fun getDetailChannelMessage(): String? {
        // Reads the text from the field behind the chosen channel: the tag's default-language
        // display name for tag, web link and campaign, the channel's display name, or the access
        // number. Direct staff has no message. A campaign or web link chosen without a tag also
        // yields null.
        return when (getDetailChannel()) {
            LiveConnectDetailChannel.CHANNEL_TAG -> inquiry.tag?.defaultLanguageSetting?.displayName
            LiveConnectDetailChannel.WEB_LINK -> inquiry.tag?.defaultLanguageSetting?.displayName
            LiveConnectDetailChannel.OMNI_CHANNEL -> inquiry.channel?.displayName
            LiveConnectDetailChannel.DIRECT_STAFF -> null // Not defined
            LiveConnectDetailChannel.VIRTUAL_NUMBER -> inquiry.accessNumber?.number
            LiveConnectDetailChannel.CAMPAIGN -> inquiry.tag?.defaultLanguageSetting?.displayName
        }
    }

    override fun getAccessNumber(): LiveConnectAccessNumber? {
        return inquiry.accessNumber?.let {
            LiveConnectAccessNumberImpl(it)
        }
    }

    override fun getRespondTime(): Date? {
        return inquiry.status?.assigned?.time
    }

    override fun getTransferTriggerEId(): String? {
        return inquiry.transfer?.trigger
    }

    override fun getMissedTime(): Date? {
        return inquiry.status?.missed?.time
    }

    override fun getTransferMissedTime(): Date? {
        return inquiry.status?.transferMissed?.time
    }

    override fun getTransferredTime(): Date? {
        return inquiry.status?.transferred?.time
    }

    override fun getTransferNotifiedTime(): Date? {
        return inquiry.status?.transferNotified?.time
    }

    override fun getTransferCancelTime(): Date? {
        return inquiry.status?.transferringCanceled?.time
    }

    override fun getClosedTime(): Date? {
        return inquiry.status?.closed?.time
    }

    override fun getTagId(): String? {
        return inquiry.tag?.id
    }

    override fun getLastStaffHuntingStartedAt(): Date? {
        return inquiry.lastStaffHuntingStartedAt
    }

    override fun getVoiceMailFile(): LiveConnectFileInfo? {
        return inquiry.voicemailFile?.let {
            LiveConnectFileInfoImpl(M800IMFileHistoryImpl(it))
        }
    }

    override fun hasVoiceMail(): Boolean = inquiry.hasVoicemail

    /**
     * Defaults to true when the visitor or its device features are missing, so only an explicit
     * value from the record turns it off.
     */
    override fun isCallSupport(): Boolean {
        return inquiry.visitor?.deviceFeatures?.run {
            callSupport
        } ?: true
    }

    override fun isDirectStaffRouting(): Boolean {
        // Compares the entry type with a literal string; a missing entry gives false.
        // isEngagementRouting works the same way.
        return inquiry.entry?.type == "DIRECTSTAFF"
    }

    override fun isEngagementRouting(): Boolean {
        return inquiry.entry?.type == "ENGAGEMENTROUTING"
    }

    override fun isTransferInquiry(): Boolean {
        return inquiry.transfer != null
    }

    /**
     * Built from the staff passed to the constructor, not from the record's agent data. Returns
     * null when that staff, its eid or the context is missing. The facade is built with isVisitor
     * false, so it reports a normal user.
     */
    override fun getPickedUpStaff(): LiveConnectStaff? {
        if (staff == null || staff.eid == null) {
            return null
        }

        val staffProfile = LiveConnectStaffProfile(staff)
        val staffFacade = liveConnectContext?.let {
            InquiryUserFacade(staff.eid, false)
        }
        return staffFacade?.let {
            LiveConnectStaff(liveConnectContext!!, it).also {
                it.setProfile(staffProfile)
            }
        }
    }

    override fun createdTime(): Date {
        // Requires createdAt, and updatedTime likewise requires updatedAt; a missing value throws
        // NullPointerException.
        return inquiry.createdAt!!
    }

    override fun updatedTime(): Date {
        return inquiry.updatedAt!!
    }

    override fun terminate(callback: (success: Boolean, error: Throwable?) -> Unit) {
        // The request is attempted only when the core is the internal type and a context exists;
        // otherwise INVALID_DATA is reported without any network request.
        if (lcCore is LiveConnectInternalCore && liveConnectContext != null) {
            // Queues an asynchronous terminate request for this inquiry's id under the provision's
            // bossServiceId.
            liveConnectService!!.terminateInquiry(liveConnectContext!!.provision.bossServiceId, id).enqueue(
                object : ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext!!) {
                    // Any throwable is reported as failure; with none, success is reported even
                    // when data is null.
                    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                        if (throwable != null) {
                            callback.invoke(false, throwable)
                            return
                        }
                        callback.invoke(true, null)
                    }
                }
            )
        } else {
            callback.invoke(
                false,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
        }

    }

    /**
     * Resolves the room manager through the core registered for the context's provision serviceId,
     * not through lcCore. A missing context, core or room manager reports "M800Core is not
     * initialized", and a missing room id reports "No roomid for this inquiry"; both use
     * INVALID_DATA.
     */
    override fun getRoom(callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        liveConnectContext?.let {
            LiveConnectCore.getInstance(it.provision.serviceId)?.roomManager?.let { manager ->
                inquiry.room?.id?.let { roomId ->
                    manager.getRoomById(roomId, callback)
                    // Returning here skips the missing-room-id error below; the room manager
                    // delivers the result to the callback.
                    return
                }
                callback.invoke(null, LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "No roomid for this inquiry"
                ))
            } ?: callback.invoke(null, LiveConnectApiErrorException(
                LiveConnectError.INVALID_DATA,
                "M800Core is not initialized"
            ))
        } ?: callback.invoke(null, LiveConnectApiErrorException(
            LiveConnectError.INVALID_DATA,
            "M800Core is not initialized"
        ))
    }

    /**
     * Calls back synchronously on the calling thread; a missing tag gives null with no error, not
     * an exception.
     */
    override fun getTag(callback: Function2<LiveConnectTag?, Throwable?, Unit>) {
        if (inquiry.tag == null) {
            callback.invoke(null, null)
            return
        }

        inquiry.tag?.let {
            callback.invoke(LiveConnectTagImpl(it), null)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // Three strings always go out in a fixed
        // order: serviceId, inquiry JSON, then staff JSON or null. createFromParcel reads them
        // back in exactly this order, so both sides must change together.
        run {
            // Prefers the serviceId from the context's provision and falls back to the constructor
            // value.
            dest?.writeString(liveConnectContext?.provision?.serviceId ?: serviceId)
            val inquiryJson = JSONObject()
            // When no converter is available, an empty JSON object is written.
            inquiryConverter?.toJsonValue(inquiryJson, inquiry, null)
            dest?.writeString(inquiryJson.toString())

            // A null string marks the absence of staff; createFromParcel checks for it before
            // parsing.
            if (staff == null) {
                dest?.writeString(null)
            } else {
                val staffJson = JSONObject()
                staffConverter?.toJsonValue(staffJson, staff, null)
                dest?.writeString(staffJson.toString())
            }
        }
    }

    fun getInquiryData(): InquiryData.GetInquiryDataResult { return inquiry }

    /**
     * This setter and setInquiry both replace the record; neither clears the detail channel cache.
     */
    fun setInquiryData(inquiryData: InquiryData.GetInquiryDataResult) {
        inquiry = inquiryData
    }

    fun setLcCore(mockLC: LiveConnectCore) { lcCore = mockLC }
    fun setInquiry(inquiry: InquiryData.GetInquiryDataResult) { this.inquiry = inquiry }
    fun getInquiry(): InquiryData.GetInquiryDataResult { return inquiry }

    fun setLiveConnectContext(mockLCContext: LiveConnectContext) {
        liveConnectContext = mockLCContext
    }

    /**
     * Rebuilds instances written by writeToParcel, reading the three strings in the same order.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectInquiry> {
        override fun createFromParcel(source: Parcel?): LiveConnectInquiry {
            // A missing serviceId falls back to the literal "dummy".
            val serviceId = source?.readString() ?: "dummy"
            val inquiryJsonStr = source?.readString()
            val staffJsonStr = source?.readString()
            val inquiryData = inquiryConverter?.fromJsonValue(JSONObject(inquiryJsonStr))
            var staff: StaffProfileData.Result? = null

            // Throws INVALID_DATA when the converter is missing or returns no record, so no
            // partial instance is created.
            if (inquiryData == null) {
                throw LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No Inquiry parcelable data")
            } else {
                // Staff is parsed only when a non-null string was written, matching the null
                // marker from writeToParcel.
                if (staffJsonStr != null) {
                    staff = staffConverter?.fromJsonValue(JSONObject(staffJsonStr))
                }
                return LiveConnectInquiryImpl(inquiryData, staff, serviceId)
            }
        }

        override fun newArray(size: Int): Array<LiveConnectInquiry?> {
            return arrayOfNulls(size)
        }

        /**
         * Both converters come from the shared MSON instance when the companion is initialised and
         * serve both parcel directions; their nullable types allow a missing converter.
         */
        val inquiryConverter: MSonConverter<InquiryData.GetInquiryDataResult>? = getMSON().getConverter(InquiryData.GetInquiryDataResult::class.java)

        val staffConverter: MSonConverter<StaffProfileData.Result>? = getMSON().getConverter(StaffProfileData.Result::class.java)
    }
}
