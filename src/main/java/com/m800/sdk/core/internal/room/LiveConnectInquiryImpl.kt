/*
 * LiveConnectInquiryImpl presents one server inquiry record, with an optional staff profile and a
 * service name, through the LiveConnectInquiry interface on top of BaseInquiryImpl. Most getters
 * read or convert fields of the wrapped inquiry, sometimes falling back to the base class when a
 * field is missing. writeToParcel and CREATOR.createFromParcel must agree on one slot order:
 * service name, inquiry JSON, staff JSON or null, then the status value. update merges a newer
 * inquiry while keeping several fields from the current record. updateLabels sends label ids to
 * the server on an IO coroutine and replaces the local labels only when every id was found.
 */
package com.m800.sdk.core.internal.room

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.CinnoxUserType
import com.m800.sdk.core.internal.ERROR_CODE_LABELS_ALREADY_NOT_EXIST
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelImpl
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.internal.room.history.M800IMFileHistory
import com.m800.sdk.core.internal.room.history.M800IMFileHistoryImpl
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.core.visitor.LiveConnectChannelType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.m800.sdk.core.room.LiveConnectInquiryStatus

/**
 * Wraps the inquiry record and passes its room id and inquiry id to the base class, each falling
 * back to an empty string when null; the record can later be replaced through update, inquiryData
 * or a successful updateLabels.
 */
class LiveConnectInquiryImpl(
        override var inquiry: InquiryData.GetInquiryDataResult,
        private val staff: StaffProfileData.Result?,
        private val serviceName: String,
        status: LiveConnectInquiryStatus? = null
) : BaseInquiryImpl(
        inquiry,
        inquiry.room?.id ?: "",
        inquiry.id ?: "",
        serviceName,
        inquiry.initChannel,
        status
), LiveConnectInquiry {

    /**
     * Rebuilds inquiries from a Parcel written by writeToParcel, so the reads below must stay in
     * the same order as the writes there.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectInquiry> {
        /**
         * Both converters are nullable; with no inquiry converter, writeToParcel writes "{}" and
         * createFromParcel then has no inquiry and throws.
         */
        val inquiryConverter: MSonConverter<InquiryData.GetInquiryDataResult>? = MSON.getConverter(InquiryData.GetInquiryDataResult::class.java)
        val staffConverter: MSonConverter<StaffProfileData.Result>? = MSON.getConverter(StaffProfileData.Result::class.java)

        override fun createFromParcel(source: Parcel?): LiveConnectInquiry {
            // The service name is the first slot, and "dummy" is used only when the source is
            // null.
            val serviceName = source?.readString() ?: "dummy"
            val inquiryString = source?.readString()
            val staffString = source?.readString()

            val inquiry = inquiryConverter?.fromJsonValue(JSONObject(inquiryString))

            inquiry?.let {
                // A null staff slot means no staff profile was written, so the staff converter is
                // skipped.
                val staff = if (staffString != null) staffConverter?.fromJsonValue(JSONObject(staffString)) else null
                // The status is the last slot; a null value leaves the status unset rather than
                // defaulting it.
                val status = source?.readString()?.let { LiveConnectInquiryStatus.fromValue(it) }
                // The return leaves the function from inside let, so the throw below runs only
                // when the inquiry could not be converted.
                return LiveConnectInquiryImpl(inquiry, staff, serviceName, status)
            } ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No Inquiry parcelable data")
        }

        override fun newArray(size: Int): Array<LiveConnectInquiry?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Alias for the inquiry property; writing it swaps the wrapped record but leaves baseInquiry
     * and mStatus unchanged, unlike update.
     */
    var inquiryData: InquiryData.GetInquiryDataResult
        get() = inquiry
        set(inquiryData) {
            inquiry = inquiryData
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written even with no context, so createFromParcel always finds them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The service name written here comes from the context provision, or from the serviceName
        // constructor argument when there is no context.
        dest.writeString(m800Context?.provision?.serviceName ?: serviceName)

        // The inquiry is stored as a JSON string produced by the converter; if the converter is
        // null, the object stays empty and "{}" is written.
        val inquiryValue = JSONObject()
        inquiryConverter?.toJsonValue(inquiryValue, inquiry, null)
        dest.writeString(inquiryValue.toString())

        // A null string is still written when there is no staff, so the status slot keeps its
        // position for createFromParcel.
        if (staff == null) {
            dest.writeString(null)
        } else {
            val staffValue = JSONObject()
            staffConverter?.toJsonValue(staffValue, staff, null)
            dest.writeString(staffValue.toString())
        }

        // Writes mStatus from the base class, not the result of getStatus, so a null mStatus comes
        // back as null.
        dest.writeString(mStatus?.value)
    }

    override fun getStatus(): LiveConnectInquiryStatus {
        // Maps the raw server status string; NOTIFIED, unknown and null values all give PENDING,
        // and ASSIGNED gives ONGOING; mStatus is not consulted here.
        return when (inquiry.currentStatus) {
            "MISSED" -> LiveConnectInquiryStatus.MISSED
            "NOTIFIED" -> LiveConnectInquiryStatus.PENDING
            "WAITVISITORREPLY" -> LiveConnectInquiryStatus.WAITVISITORREPLY
            "NOTAVAILABLE" -> LiveConnectInquiryStatus.NOTAVAILABLE
            "TRANSFERRING" -> LiveConnectInquiryStatus.TRANSFERRING
            "ASSIGNED" -> LiveConnectInquiryStatus.ONGOING
            "GROUPED" -> LiveConnectInquiryStatus.GROUPED
            "CLOSED" -> LiveConnectInquiryStatus.CLOSED
            else -> LiveConnectInquiryStatus.PENDING
        }
    }

    /**
     * Returns one new inquiry per grouped record, sharing this inquiry's staff and service name
     * but with no status passed in; a null or empty group yields an empty list.
     */
    override fun getAggregateInquiryList(): List<LiveConnectInquiry> {
        val list = mutableListOf<LiveConnectInquiry>()

        val group = inquiry.group

        if (group.isNullOrEmpty()) {
            return list
        }

        for (groupInquiry in group) {
            list.add(
                    LiveConnectInquiryImpl(
                            groupInquiry,
                            staff,
                            serviceName
                    )
            )
        }

        return list
    }

    override fun getToSip(): String? {
        return inquiry.toSip
    }

    override fun getInquiry(): InquiryData.GetInquiryDataResult {
        return inquiry
    }

    override fun getPickedUpStaff(): LiveConnectStaff? {
        // Both the staff eid and a context are required; with either missing there is no staff
        // object at all.
        val eid = this.getPickedUpStaffEid() ?: return null
        val context = m800Context ?: return null
        return LiveConnectStaff(context, CinnoxUser(eid, CinnoxUserType.NAME_USER)).apply {
            // The profile is attached only when a staff profile was supplied at construction.
            this@LiveConnectInquiryImpl.staff?.let {
                setProfile(LiveConnectStaffProfile(it))
            }
        }
    }

    override fun getVoiceMailFile(): M800IMFileHistory? {
        return inquiry.voicemailFile?.let {
            M800IMFileHistoryImpl(it)
        }
    }

    override fun getTranscriptText(): String? {
        return inquiry.voicemailTranscriptResult?.transcriptResult
    }

    override fun getTranscriptError(): M800TranscriptErrorType? {
        // The error code is handed over even when the transcript result or its code is null.
        return M800TranscriptErrorType.fromValue(
                inquiry.voicemailTranscriptResult?.transcriptErrorCode)
    }

    override fun isTransferInquiry(): Boolean {
        // A referential check against null, equivalent to != null; any transfer object makes this
        // a transfer inquiry.
        return inquiry.transfer !== null
    }

    override fun getTransferInquiryStaffTargets(): List<String> {
        // A blank or missing staff id in the transfer record falls back to the base class targets
        // instead of giving a one-element list.
        return inquiry.transfer?.staff?.takeIf { it.isNotBlank() }?.let { listOf(it) }
                ?: super.getTransferInquiryStaffTargets()
    }

    override fun getTransferInquiryTagId(): String? {
        return inquiry.transfer?.tagId ?: super.getTransferInquiryTagId()
    }

    override fun getOriginalDirectStaffEid(): String? {
        return inquiry.staffId
    }

    override fun getTransferInquiryAccessNumber(): String? = inquiry.transfer?.accessNumber
    override fun getTransferInquiryPstnNumber(): String? = inquiry.transfer?.pstn
    override fun getTransferInquiryChannelType(): LiveConnectChannelType? =
            inquiry.transfer?.transferType?.let { LiveConnectChannelType.fromValue(it) }
                    ?: super.getTransferInquiryChannelType()

    /**
     * The constructor's staff eid takes priority over the first staff target in the inquiry's
     * picked-up agent data.
     */
    override fun getPickedUpStaffEid(): String? {
        return staff?.eid ?: inquiry.agent?.pickedUp?.staffTargets?.firstOrNull()
    }

    override fun getServiceName(): String {
        return super.getServiceName()
    }

    override fun getLabels(): List<M800Label> {
        return inquiry.labels?.map { M800LabelImpl(it) } ?: listOf()
    }

    /**
     * Sends the given labels as the inquiry's full label set; the callback gets the ids the server
     * reported as missing, or an error.
     */
    override fun updateLabels(labels: List<M800Label>, callback: (List<String>?, Throwable?) -> Unit) {
        // A new IO scope is created for each call and is not kept, so the request cannot be
        // cancelled from this object.
        CoroutineScope(Dispatchers.IO).launch {
            val api = getLiveConnectService()

            // With no service available, the callback fails at once with INVALID_DATA and no
            // request is sent.
            if (api == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA,
                    "Api service is not available"))
                return@launch
            }
            
            // A label's refLabelId is sent when present, otherwise its own id.
            val labelIds = labels.map { it.refLabelId ?: it.id }
            val body = InquiryData.UpdateLabelRequest(labelIds)
            api.updateLabels(getId(), body).enqueue(object : ApiResponseCallback<ApiResponse<InquiryData.UpdateLabelResult>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<InquiryData.UpdateLabelResult>?, throwable: Throwable?) {
                    // error 3110100 falls through to the result handling below
                    if (throwable != null && !(throwable is M800ApiErrorException && throwable.code == ERROR_CODE_LABELS_ALREADY_NOT_EXIST)) {
                        callback.invoke(null, throwable)
                        return
                    }

                    val result = data?.result

                    if (result != null) {
                        // We're ok to update local labels if all the labels exist
                        if (result.notExistIds.isNullOrEmpty()) {
                            // Only the inquiry record is changed, so baseInquiry keeps its earlier
                            // labels.
                            this@LiveConnectInquiryImpl.inquiry.labels = result.labels
                        }

                        // On full success notExistIds is null or empty; otherwise the local labels
                        // stay as they were and the caller gets the missing ids.
                        callback.invoke(result.notExistIds, null)
                    } else {
                        // No result body, including after the tolerated error code, is reported as
                        // INVALID_DATA.
                        callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA))
                    }
                }
            })

        }
    }

    override fun isInCall(): Boolean {
        return inquiry.inCall
    }

    override fun getLastUpdatedMessage(): LiveConnectInquiryLastUpdatedMessage? {
        return inquiry.lastUpdatedMessage?.let { LiveConnectInquiryLastUpdatedMessageImpl(it) }
    }

    override fun getHuntedTargets(): List<String> {
        // Combines current hunting targets with the history, current ones first and duplicates
        // dropped; for example current [a, b] and history [b, c] give [a, b, c].
        val currentTargets = inquiry.agent?.hunted?.targets ?: emptyList()
        val allTargets = inquiry.huntedStaffTargetsHistory ?: emptyList()
        return currentTargets.union(allTargets).toList()
    }

    override fun getTransferHistoryDestinations(): List<LiveConnectDestination>? {
        // A null or empty transfer history both give null, never an empty list.
        return inquiry.transferHistory?.takeIf { it.isNotEmpty() }?.map { LiveConnectDestination.fromData(it) }
    }

    override fun update(newInquiry: BaseInquiry) {
        // A new record of the same type is used as it is; any other base record has its shared
        // fields copied into a fresh GetInquiryDataResult.
        val mutateNewInquiry =
            newInquiry.baseInquiry as? InquiryData.GetInquiryDataResult ?: InquiryData.GetInquiryDataResult().also {
                    it.createdAt = newInquiry.baseInquiry.createdAt
                    it.updatedAt = newInquiry.baseInquiry.updatedAt
                    it.id = newInquiry.baseInquiry.id
                    it.language = newInquiry.baseInquiry.language
                    it.initChannel = newInquiry.baseInquiry.initChannel
                    it.tag = newInquiry.baseInquiry.tag
                    it.visitor = newInquiry.baseInquiry.visitor
                    it.currentStatus = newInquiry.baseInquiry.currentStatus
                    it.agent = newInquiry.baseInquiry.agent
                    it.displayCaseNumber = newInquiry.baseInquiry.displayCaseNumber
                    it.currentDestination = newInquiry.baseInquiry.currentDestination
                    it.alterDestinations = newInquiry.baseInquiry.alterDestinations
                    it.hasVoicemail = newInquiry.baseInquiry.hasVoicemail
                    it.sourceLink = newInquiry.baseInquiry.sourceLink
                    it.missedTimeout = newInquiry.baseInquiry.missedTimeout
                    it.missedTimeoutCurrentDest = newInquiry.baseInquiry.missedTimeoutCurrentDest
                    it.perDestinationTimeoutSec = newInquiry.baseInquiry.perDestinationTimeoutSec
                    it.totalDestinationTimeoutSec = newInquiry.baseInquiry.totalDestinationTimeoutSec
                    it.lastStaffHuntingStartedAt = newInquiry.baseInquiry.lastStaffHuntingStartedAt
                    it.isVoicemailTranscripting = newInquiry.baseInquiry.isVoicemailTranscripting
                    it.archived = newInquiry.baseInquiry.archived
                    it.hasPreChat = newInquiry.baseInquiry.hasPreChat
                    it.hasPostChat = newInquiry.baseInquiry.hasPostChat
                    it.currentAlterDestIndex = newInquiry.baseInquiry.currentAlterDestIndex
                    it.channel = newInquiry.baseInquiry.channel
                    it.entry = newInquiry.baseInquiry.entry
                    it.omniType = newInquiry.baseInquiry.omniType
                    it.room = newInquiry.baseInquiry.room
                    it.status = newInquiry.baseInquiry.status
                    it.vendorData = newInquiry.baseInquiry.vendorData
                    it.accessNumber = newInquiry.baseInquiry.accessNumber
                    it.staffId = newInquiry.baseInquiry.staffId
                    it.metaData = newInquiry.baseInquiry.metaData
            }

        // These fields always come from the current record and overwrite whatever the new one
        // carries, even when it is already a GetInquiryDataResult.
        mutateNewInquiry.service = inquiry.service
        mutateNewInquiry.toSip = inquiry.toSip
        mutateNewInquiry.prechat = inquiry.prechat
        mutateNewInquiry.group = inquiry.group
        mutateNewInquiry.voicemailFile = inquiry.voicemailFile
        mutateNewInquiry.transfer = inquiry.transfer
        mutateNewInquiry.labels = inquiry.labels
        mutateNewInquiry.voicemailTranscriptResult = inquiry.voicemailTranscriptResult
        mutateNewInquiry.inCall = inquiry.inCall
        mutateNewInquiry.lastUpdatedMessage = inquiry.lastUpdatedMessage

        // The status comes from the new inquiry's getStatus, so after this call writeToParcel
        // stores that value.
        mStatus = newInquiry.getStatus()
        inquiry = mutateNewInquiry
        // inquiry and baseInquiry are set to the same object so both views keep agreeing.
        baseInquiry = mutateNewInquiry
    }

    /**
     * Replaces the base class's m800Sdk directly, outside the constructor.
     */
    fun setLcCore(mockBase: M800Base) {
        m800Sdk = mockBase
    }

    /**
     * Replaces the context that getPickedUpStaff, writeToParcel and the label callback read.
     */
    fun setLiveConnectContext(mockM800Context: M800Context) {
        m800Context = mockM800Context
    }

}
