/*
 * Wraps an inquiry record fetched from the server, together with the room, service and status
 * passed in, and answers the BaseInquiry read API by deriving typed values from that record's
 * nested fields. Most getters read the constructor's inquiry on each call and hold no state, so
 * results always follow that object, including the metaData rewritten by updateCaseId. The SDK
 * instance for serviceName is looked up once, at construction, and supplies the context, logger
 * and API service; terminate and updateCaseId need all of them and fail without calling the
 * network when any is missing. The object round-trips through a Parcel as the record's JSON
 * followed by six nullable strings, read back by the CREATOR companion in the same order. Two
 * values are cached or held locally: the computed detail channel and a record that replaces the
 * one getBaseInquiry returns.
 */
package com.m800.sdk.core.internal.room

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.awaitNullable
import com.m800.sdk.core.internal.network.data.InquiryData.GetBaseInquiryDataResult
import com.m800.sdk.core.internal.network.data.InquiryData.UpdateCaseIdRequest
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectDestinationType
import com.m800.sdk.core.internal.visitor.LiveConnectOriginSourceType
import com.m800.sdk.core.visitor.LiveConnectTag
import com.m800.sdk.core.internal.visitor.LiveConnectTagImpl
import com.m800.sdk.core.visitor.LiveConnectVisitorProfileImpl
import com.m800.sdk.core.internal.visitor.LiveConnectWeblinkSourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Date
import com.m800.sdk.core.room.LiveConnectInquiryStatus

open class BaseInquiryImpl(
    internal open val inquiry: GetBaseInquiryDataResult,
    private val roomId: String,
    private val inquiryId: String,
    private val serviceName: String,
    private val channelType: String?,
    private val status: LiveConnectInquiryStatus? = null,
    protected val triggerId: String? = null,
    private val transferChannelType: String? = null
) : BaseInquiry {
    /**
     * Used as the log tag when updateCaseId logs a failure.
     */
    internal val TAG = BaseInquiryImpl::class.java.simpleName
    /**
     * A flag that only setHasOnStaffRemove changes and hasOnStaffRemove reads; nothing else in
     * this class acts on it.
     */
    internal var hasOnStaffRemove = false

    /**
     * Filled on the first call to getDetailChannel and returned from then on, so later changes to
     * the inquiry do not alter it.
     */
    private var detailChannel: M800DetailChannel? = null

    /**
     * The order of writes must match the reads in createFromParcel: JSON of the inquiry, roomId,
     * inquiryId, serviceName, channelType, triggerId, status. mStatus is written, not the
     * constructor's status, so a status a subclass has set is kept. transferChannelType is not
     * written, so a restored instance returns null from getTransferInquiryChannelType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(JSONObject().apply {
            // When the converter is null nothing is added and "{}" is written.
            inquiryConverter?.toJsonValue(this, inquiry, null)
        }.toString())
        parcel.writeString(roomId)
        parcel.writeString(inquiryId)
        parcel.writeString(serviceName)
        parcel.writeString(channelType)
        parcel.writeString(triggerId)
        parcel.writeString(mStatus?.value)
    }

    override fun describeContents() = 0

    /**
     * Resolved by serviceName while the object is constructed; context and logger below stay null
     * unless the instance is an M800InternalCore.
     */
    protected var m800Sdk: M800Base? = M800BaseManager.getInstance(serviceName)
    protected var m800Context: M800Context? = (m800Sdk as? M800InternalCore)?.m800Context
    internal val logger: M800Logger? = (m800Sdk as? M800InternalCore)?.logger

    /**
     * When set, getStatus returns it and does not read the inquiry's currentStatus.
     */
    protected var mStatus: LiveConnectInquiryStatus? = status
    /**
     * Held separately from inquiry; setBaseInquiry replaces only this copy, while all the getters
     * keep reading the constructor's inquiry. Until then it is the inquiry itself, read when asked:
     * a subclass overrides inquiry and sets it only after these initializers run.
     */
    private var mBaseInquiry: GetBaseInquiryDataResult? = null

    override fun getId(): String {
        return inquiryId
    }

    override fun getRoomId(): String {
        return roomId
    }

    /**
     * The channel type passed in wins over the inquiry's initChannel, and IM is used when both are
     * null. The name goes through the enum's valueOf, which throws IllegalArgumentException for a
     * name that is not a constant.
     */
    override fun getChannelType(): LiveConnectChannelType {
        val type = channelType ?: inquiry.initChannel

        return if (type != null) {
            LiveConnectChannelType.valueOf(type)
        } else {
            LiveConnectChannelType.IM
        }
    }

    override fun getServiceName(): String {
        return serviceName
    }

    override fun getTagId(): String? {
        return inquiry.tag?.id
    }

    /**
     * Answers at once on the calling thread, and the error argument is always null; a missing tag
     * gives (null, null).
     */
    override fun getTag(callback: (LiveConnectTag?, Throwable?) -> Unit) {
        val tag = inquiry.tag
        if (tag == null) {
            callback.invoke(null, null)
        } else {
            callback.invoke(LiveConnectTagImpl(tag), null)
        }
    }

    override fun getTag(): LiveConnectTag? {
        return inquiry.tag?.let { LiveConnectTagImpl(it) }
    }

    /**
     * A trigger id passed to the constructor takes precedence over the one recorded in the
     * inquiry's transferred status.
     */
    override fun getTransferTriggerEId(): String? {
        return triggerId ?: inquiry.status?.transferred?.trigger
    }

    override fun getTransferInquiryTagId(): String? {
        // Only the first alternate destination's transfer tag is used; an empty list gives null.
        return alterDestinations.firstOrNull()?.transferTag
    }

    override fun getTransferInquiryStaffTargets(): List<String>{
        // Merges the staff targets of every alternate destination in order, counting a null list
        // as empty.
        return alterDestinations.flatMap { it.staffTargets ?: listOf() }
    }

    override fun getOriginalDirectStaffEid(): String? {
        return inquiry.staffId
    }

    override fun getChannel(): com.m800.sdk.core.internal.staff.LiveConnectChannel? {
        return inquiry.channel?.let { com.m800.sdk.core.internal.staff.LiveConnectChannelImpl(it) }
    }

    /**
     * When no SDK was found for serviceName, the callback is called at once with an INVALID_DATA
     * error.
     */
    override fun getRoom(callback: (com.m800.sdk.core.internal.room.LiveConnectRoom?, Throwable?) -> Unit) {
        m800Sdk?.liveconnectRoomManager?.getRoomById(getRoomId(), callback)
            ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "M800Core is not initialized"))
            }
    }

    /**
     * Falls back to MAAIICONNECT only when omniType is null; a non-null value is passed to
     * fromValue as it is.
     */
    override fun getOmniType(): com.m800.sdk.core.visitor.LiveConnectOmniType {
        return inquiry.omniType?.let {
            com.m800.sdk.core.visitor.LiveConnectOmniType.fromValue(it)
        } ?: com.m800.sdk.core.visitor.LiveConnectOmniType.MAAIICONNECT
    }

    override fun getCurrentDestination(): LiveConnectDestination? {
        return inquiry.currentDestination?.let {
            LiveConnectDestination.fromData(it)
        }
    }

    override fun getAlterDestinations(): List<LiveConnectDestination> {
        return inquiry.alterDestinations?.map {
            LiveConnectDestination.fromData(it)
        } ?: listOf()
    }

    /**
     * Returns null when there is no visitor or its eId is null or empty; otherwise the visitor is
     * built as an ANONYMOUS user from that eId plus a profile wrapping the same visitor data.
     */
    override fun getVisitor(): com.m800.sdk.core.visitor.LiveConnectVisitor? {
        return inquiry.visitor?.let {
            it.eId?.run {
                if (this.isNotEmpty()) {
                    com.m800.sdk.core.visitor.LiveConnectVisitor(CinnoxUser(this, CinnoxUserType.ANONYMOUS), LiveConnectVisitorProfileImpl(it))
                } else null
            }
        }
    }

    override fun getVendorData(): com.m800.sdk.core.internal.visitor.LiveConnectVendorData? {
        return inquiry.vendorData?.let {
            com.m800.sdk.core.internal.visitor.LiveConnectVendorDataImpl(it)
        }
    }

    /**
     * Chooses a target by pickup type: the first trunk target for TRUNK, the first phone target
     * for PHONE, null for any other type or when nothing was picked up.
     */
    override fun getPstnSipHandleTarget(): String? {
        val pickuUp = inquiry.agent?.pickedUp ?: return null

        return when (pickuUp.type) {
            "TRUNK" -> {
                pickuUp.trunkTargets?.firstOrNull()
            }
            "PHONE" -> {
                var target = pickuUp.phoneTargets?.firstOrNull()

                if (target?.contains("pstn://") == true) {
                    target = target.split("pstn://")[1].substring(6)
                }

                target
            }
            else -> {
                null
            }
        }
    }

    /**
     * An explicit mStatus wins. Otherwise the server's currentStatus string is mapped, e.g.
     * "NOTIFIED" becomes PENDING and "ASSIGNED" becomes ONGOING; a null or unknown string also
     * ends as PENDING.
     */
    override fun getStatus(): LiveConnectInquiryStatus {
        return mStatus ?: (inquiry.currentStatus?.let {
            when(it) {
                "MISSED" -> {
                    LiveConnectInquiryStatus.MISSED
                }
                "NOTIFIED" -> {
                    LiveConnectInquiryStatus.PENDING
                }
                "ASSIGNED" -> {
                    LiveConnectInquiryStatus.ONGOING
                }
                "CLOSED" -> {
                    LiveConnectInquiryStatus.CLOSED
                }
                "GROUPED" -> {
                    LiveConnectInquiryStatus.GROUPED
                }
                "WAITVISITORREPLY" -> {
                    LiveConnectInquiryStatus.WAITVISITORREPLY
                }
                "NOTAVAILABLE" -> {
                    LiveConnectInquiryStatus.NOTAVAILABLE
                }
                "TRANSFERRING" -> {
                    LiveConnectInquiryStatus.TRANSFERRING
                }
                else -> {
                    null
                }
            }
        }) ?: LiveConnectInquiryStatus.PENDING
    }

    /**
     * True only when the status counts as active (ONGOING, WAITVISITORREPLY or NOTAVAILABLE) and
     * the inquiry has both a missed time and an assigned time; an active inquiry with no missed
     * time is not reopened.
     */
    override fun isReopened(): Boolean {
        val reopenedStatus = arrayListOf(
            LiveConnectInquiryStatus.ONGOING, LiveConnectInquiryStatus.WAITVISITORREPLY, LiveConnectInquiryStatus.NOTAVAILABLE)

        return reopenedStatus.contains(this.getStatus()) &&
            this.inquiry.status?.assigned?.time != null &&
            this.inquiry.status?.missed?.time != null
    }

    override fun getLanguage(): com.m800.sdk.core.internal.LiveConnectLanguage? {
        return inquiry.language?.let {
            com.m800.sdk.core.internal.LiveConnectLanguage.fromValue(it)
        }
    }

    /**
     * Throws a NullPointerException when the inquiry has no createdAt.
     */
    override fun createdTime(): Date {
        return inquiry.createdAt!!
    }

    override fun getPickedUpTime(): Date? {
        return inquiry.agent?.pickedUp?.time
    }

    override fun updatedTime(): Date {
        // Prefers the status block's updatedAt over the inquiry's own; throws a
        // NullPointerException when both are null.
        return (inquiry.status?.updatedAt ?: inquiry.updatedAt)!!
    }

    override fun getRespondTime(): Date? {
        return inquiry.status?.assigned?.time
    }

    override fun getMissedTime(): Date? {
        return inquiry.status?.missed?.time
    }

    override fun getTransferMissedTime(): Date? {
        return inquiry.status?.transferMissed?.time
    }

    override fun getTransferNotifiedTime(): Date? {
        return inquiry.status?.transferNotified?.time
    }

    override fun getTransferredTime(): Date? {
        return inquiry.status?.transferred?.time
    }

    override fun getTransferCancelTime(): Date? {
        return inquiry.status?.transferringCanceled?.time
    }

    override fun getClosedTime(): Date? {
        return inquiry.status?.closed?.time
    }

    /**
     * Compares the entry type with DIRECTSTAFF; a missing entry gives false, as in
     * isEngagementRouting below.
     */
    override fun isDirectStaffRouting(): Boolean {
        return inquiry.entry?.type == DIRECT_STAFF
    }

    override fun isEngagementRouting(): Boolean {
        return inquiry.entry?.type == ENGAGEMENT_ROUTING
    }

    /**
     * Each call starts its own coroutine on the IO dispatcher and returns at once; the result
     * arrives only through the callback.
     */
    override fun terminate(callback: (Boolean?, Throwable?) -> Unit) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val liveConnectService = getLiveConnectService()
            // A missing service and a missing context give the same INVALID_DATA error, both
            // delivered from the IO coroutine.
            if (liveConnectService == null) {
                callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            val context = m800Context
            if (context == null) {
                callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            // Any throwable from the request gives (false, throwable); a response without one
            // gives (true, null), and the response body is not inspected.
            liveConnectService.terminateInquiry(context.provision.serviceId, this@BaseInquiryImpl.id).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    if (throwable != null) {
                        callback(false, throwable)
                    } else {
                        callback(true, null)
                    }
                }
            })
        }
    }

    /**
     * A handle target is given only for STAFF or CHATBOT pickups, as the first of their targets;
     * other pickup types give null even when they have targets.
     */
    override fun getHandleTarget(): String? {
        val agent = inquiry.agent
        agent?.pickedUp?.let {
            if (it.type == "STAFF" || it.type == "CHATBOT") {
                return it.targets?.firstOrNull()
            }
        }

        return null
    }

    override fun getDisplayCaseNumber(): String {
        return inquiry.displayCaseNumber ?: ""
    }

    override fun hasVoiceMail(): Boolean {
        return inquiry.hasVoicemail
    }

    override fun isTranscripting(): Boolean {
        return inquiry.isVoicemailTranscripting
    }

    override fun getSourceLink(): String? {
        return inquiry.sourceLink
    }

    override fun getAccessNumber(): com.m800.sdk.core.internal.contact.LiveConnectAccessNumber? {
        return inquiry.accessNumber?.let {
            com.m800.sdk.core.internal.contact.LiveConnectAccessNumberImpl(it)
        }
    }

    /**
     * Checks run in a fixed order, so an inquiry from a web link that also has a tag is WEB_LINK,
     * and one with only a tag and an access number is CHANNEL_TAG. DIRECT_STAFF is the result when
     * none of the fields is present.
     */
    override fun getDetailChannel(): M800DetailChannel {
        detailChannel?.run {
            return this
        }

        return (
            when {
                inquiry.visitor?.fromWebLink == true -> M800DetailChannel.WEB_LINK
                inquiry.tag != null -> M800DetailChannel.CHANNEL_TAG
                inquiry.accessNumber != null -> M800DetailChannel.VIRTUAL_NUMBER
                inquiry.channel != null -> M800DetailChannel.OMNI_CHANNEL
                else -> M800DetailChannel.DIRECT_STAFF
            }
        ).apply {
            this@BaseInquiryImpl.detailChannel = this
        }
    }

    override fun getDetailChannelMessage(): String? {
        // WEB_LINK also shows the tag's default-language display name; DIRECT_STAFF has no
        // message.
        return when (getDetailChannel()) {
            M800DetailChannel.CHANNEL_TAG, M800DetailChannel.WEB_LINK -> {
                inquiry.tag?.defaultLanguageSetting?.displayName
            }
            M800DetailChannel.OMNI_CHANNEL -> {
                inquiry.channel?.displayName
            }
            M800DetailChannel.VIRTUAL_NUMBER -> {
                inquiry.accessNumber?.number
            }
            else -> null
        }
    }

    override fun getDestination(): String? {
        return inquiry.currentDestination?.displayName
    }

    /**
     * For ONGOING, WAITVISITORREPLY, NOTAVAILABLE and CLOSED the pickup type is used; for any
     * other status, such as PENDING, the first type of the current destination. An empty name is
     * passed when neither is available.
     */
    override fun getDestinationType(): LiveConnectDestinationType? {
        val currentStatus = listOf(
                LiveConnectInquiryStatus.ONGOING,
                LiveConnectInquiryStatus.WAITVISITORREPLY,
                LiveConnectInquiryStatus.NOTAVAILABLE,
                LiveConnectInquiryStatus.CLOSED).contains(getStatus())
        val destinationType = if (currentStatus) {
            inquiry.agent?.pickedUp?.type
        } else {
            inquiry.currentDestination?.types?.firstOrNull()
        }

        return LiveConnectDestinationType.fromName(destinationType ?: "")
    }

    override fun getVisitorFromWebLink(): Boolean {
        return inquiry.visitor?.fromWebLink ?: false
    }

    override fun getVisitorWeblinkSourceType(): com.m800.sdk.core.internal.visitor.LiveConnectWeblinkSourceType? {
        return LiveConnectWeblinkSourceType.fromValue(inquiry.visitor?.webLinkSourceType ?: "")
    }

    override fun getVisitorLocation(): String? {
        return inquiry.visitor?.location
    }

    override fun getVisitorSourceName(): String? {
        return inquiry.visitor?.sourceName
    }

    override fun getTimeoutTime(): Date? {
        return inquiry.missedTimeout
    }

    override fun getMissedTimeoutCurrentDest(): Date? {
        return inquiry.missedTimeoutCurrentDest
    }

    /**
     * Returns -1 when the server gave no value; the same holds for the total timeout below.
     */
    override fun getPerDestinationTimeoutSec(): Int {
        return inquiry.perDestinationTimeoutSec ?: -1
    }

    override fun getTotalDestinationTimeoutSec(): Int {
        return inquiry.totalDestinationTimeoutSec ?: -1
    }

    override fun getLastStaffHuntingStartedAt(): Date? {
        return inquiry.lastStaffHuntingStartedAt
    }

    /**
     * Treats unknown device features as able to call, so a visitor without the flag gives true.
     */
    override fun isCallSupport(): Boolean {
        return inquiry.visitor?.deviceFeatures?.callSupport ?: true
    }

    override fun getLocationDetail(): com.m800.sdk.core.visitor.LiveConnectVisitorLocationDetail? {
        return inquiry.visitor?.locationDetail?.let {
            com.m800.sdk.core.visitor.LiveConnectVisitorLocationDetailImpl(it)
        }
    }

    /**
     * The tag takes precedence over the access number: when a tag exists its customChannelInfo
     * decides, even if that is null, and the access number is not checked.
     */
    override fun getCustomChannelEnabled(): Boolean? {
        return if (inquiry.tag != null) {
            inquiry.tag?.run {
                customChannelInfo?.enabled
            }
        } else if (inquiry.accessNumber != null) {
            inquiry.accessNumber?.run {
                customChannelInfo?.enabled
            }
        } else {
            null
        }
    }

    /**
     * Follows the same tag-first order and returns only the text of the first message, or null
     * when the list is empty.
     */
    override fun getCustomChannelInfoMsg(): String? {
        return if (inquiry.tag != null) {
            inquiry.tag?.run {
                customChannelInfo?.messages?.getOrNull(0)?.text
            }
        } else if (inquiry.accessNumber != null) {
            inquiry.accessNumber?.run {
                customChannelInfo?.messages?.getOrNull(0)?.text
            }
        } else {
            null
        }
    }

    override fun getInquiryHandlerType(): MaaiiConnectInquiryHandlerType? {
        return MaaiiConnectInquiryHandlerType.fromName(inquiry.agent?.pickedUp?.type ?: "")
    }

    override fun getActiveJoinedStaffList(): List<String> {
        return inquiry.agent?.activeJoined ?: emptyList()
    }

    override fun getHistoryJoinedStaffList(): List<String> {
        return inquiry.agent?.historyJoined ?: emptyList()
    }

    override fun hasOnStaffRemove(): Boolean {
        return hasOnStaffRemove
    }

    override fun setHasOnStaffRemove(hasOnStaffRemove: Boolean) {
        this.hasOnStaffRemove = hasOnStaffRemove
    }

    /**
     * Null when the SDK is missing or is not an M800InternalCore, which terminate and updateCaseId
     * both turn into an INVALID_DATA failure.
     */
    internal suspend fun getLiveConnectService(): com.m800.sdk.core.internal.network.LiveConnectApiService? {
        val core = m800Sdk as? M800InternalCore

        return core?.getRetrofitService(LiveConnectApiService::class.java)
    }

    override fun getInquiryBotType(): LiveConnectBotType {
        return LiveConnectBotType.fromValue(inquiry.agent?.pickedUp?.botType)
    }

    override fun getJoinedDisplayInfo(): Map<String, String>? {
        return inquiry.agent?.joinedDisplayInfo
    }

    /**
     * Returns null unless there is a picked-up staff eid and a context; the staff is created as a
     * NAME_USER with its profile built from the given staff data.
     */
    override fun getPickedUpStaff(staff: StaffProfileData.Result): com.m800.sdk.core.internal.staff.LiveConnectStaff? {
        return getPickedUpStaffEid()?.let { id ->
            m800Context?.let { context ->
                com.m800.sdk.core.internal.staff.LiveConnectStaff(context, CinnoxUser(id, CinnoxUserType.NAME_USER)).also {
                    it.profile = com.m800.sdk.core.internal.staff.LiveConnectStaffProfile(staff)
                }
            }
        }
    }

    /**
     * Takes only the first staff target of the pickup; other targets are ignored.
     */
    override fun getPickedUpStaffEid(): String? {
        return inquiry.agent?.pickedUp?.staffTargets?.firstOrNull()
    }

    override fun getBaseInquiry(): GetBaseInquiryDataResult {
        return mBaseInquiry ?: inquiry
    }

    override fun setBaseInquiry(baseInquiry: GetBaseInquiryDataResult) {
        mBaseInquiry = baseInquiry
    }

    override fun getOriginSourceType(): LiveConnectOriginSourceType? {
        return LiveConnectOriginSourceType.fromValue(inquiry.originSourceType ?: "")
    }

    override fun getMetadata(): Map<String, String>? {
        return inquiry.metaData
    }

    override fun getTranslationLanguage(): String? {
        return inquiry.visitor?.translationLanguage
    }

    override fun hasVisitorNeverReplied(): Boolean {
        return inquiry.visitorHasNeverReplied
    }

    override fun getIvrParkExtendedStaffTargets(): List<String>?{
        return inquiry.ivrParkExtendedStaffTargets
    }

    /**
     * Runs on the IO dispatcher and reports success as a Boolean; any exception, including a
     * missing service or context or a failed request, is logged and gives false.
     */
    override suspend fun updateCaseId(caseId: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val liveConnectService = getLiveConnectService() ?:
                throw M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")

                val context = m800Context ?:
                throw M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available")

                val request = UpdateCaseIdRequest(caseId)
                liveConnectService.updateCaseId(id, request).awaitNullable(context)

                // Keep the local metaData in sync with the new case id
                val newMetaData = (inquiry.metaData ?: mutableMapOf()).toMutableMap()
                newMetaData["caseId"] = caseId
                inquiry.metaData = newMetaData
                true
            } catch (e: Exception) {
                logger?.errorException(TAG, "updateCaseId error", e)
                false
            }
        }
    }

    override fun hasIvrPark(): Boolean {
        return inquiry.hasIvrPark
    }

    /**
     * Read from the constructor argument alone, never from the inquiry record.
     */
    override fun getTransferInquiryChannelType(): LiveConnectChannelType? {
        return this.transferChannelType?.let { LiveConnectChannelType.fromValue(it) }
    }

    override fun getInquiryMissedExceptionType(): InquiryMissedExceptionType? {
        return this.inquiry.missedException?.let { InquiryMissedExceptionType.fromValue(it) }
    }

    /**
     * Acts as the Parcelable creator and holds the converter that writeToParcel also uses.
     */
    companion object CREATOR : Parcelable.Creator<BaseInquiryImpl> {
        val inquiryConverter = MSON.getConverter(GetBaseInquiryDataResult::class.java)

        /**
         * Reads in the same order writeToParcel writes. A null first string or a null converter
         * result throws INVALID_DATA; missing ids fall back to fixed literal strings.
         */
        override fun createFromParcel(parcel: Parcel): BaseInquiryImpl {
            return parcel.readString()?.let {
                inquiryConverter?.fromJsonValue(JSONObject(it))
            }?.let { inquiryData ->
                BaseInquiryImpl(inquiryData,
                    parcel.readString() ?: "",
                    parcel.readString() ?: "dummy",
                    parcel.readString() ?: "dummy",
                    parcel.readString(),
                    triggerId = parcel.readString(),
                    status = LiveConnectInquiryStatus.fromValue(parcel.readString()))
            } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No Base inquiry parcelable data")
        }

        override fun newArray(size: Int): Array<BaseInquiryImpl?> {
            return arrayOfNulls(size)
        }

        /**
         * The entry types that isDirectStaffRouting and isEngagementRouting compare against.
         */
        private const val DIRECT_STAFF = "DIRECTSTAFF"
        private const val ENGAGEMENT_ROUTING = "ENGAGEMENTROUTING"
    }
}
