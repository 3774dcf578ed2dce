/*
 * Renders the detail screen of one direct call log: a summary block (date, start time, total
 * duration, title row and a link to the generated summary) and a list of per-leg detail rows.
 * setViewModel must run before anything else, because it wires the LiveData observers that drive
 * everything. Each callInfo emission fills the summary, and the first one also builds the detail
 * rows. A callMessage emission starts a staff check whose posted result feeds the info title. Each
 * row's static fields are set at once, while names are resolved later on IO coroutines from the
 * view model, contacts or server lookups, with room results handed back on the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import kotlin.jvm.internal.Ref
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogDirectBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getNameForEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTimeDurationMessage
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800DisplayInfo
import com.m800.sdk.core.internal.message.M800Message.CallInfo
import com.m800.sdk.core.internal.message.M800Message.CallInfo.CallInfoDestType
import com.m800.sdk.core.internal.message.M800Message.CallLocationDetail
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectPermission
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Inflates its own binding and adds it as the only child, so callers only need to create the view
 * and then call setViewModel.
 */
class DirectCallLogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Compared directly against raw eid strings in getCallInfoUserName, so an eid of exactly
         * "ivr" or "voiceMail" shows the localized IVR or voicemail label instead of a contact
         * name.
         */
        private const val EID_IVR_TAG = "ivr"
        private const val EID_VOICE_MAIL_TAG = "voiceMail"
        /**
         * Set only on the header of the single-row layout built by addCallLogView, so the
         * conferenceId observer can find that header later and retitle it.
         */
        private const val FIRST_CALL_LOG_TAG = "INITIAL"
    }

    /**
     * Created in init, so unlike the two lateinit fields below it can be used before setViewModel
     * runs.
     */
    internal val mBinding: LcCallLogDirectBinding
    /**
     * Both lateinit fields are assigned only in setViewModel; updateRecordingFileUI and every
     * lookup that touches mViewModel throw if they run before that call.
     */
    internal lateinit var mViewModel: DirectCallLogViewModel
    private lateinit var mViewLifecycleOwner: LifecycleOwner

    /**
     * Fills the static start time, duration, status and bye-reason rows of one detail entry
     * synchronously. callDuration is in seconds and is converted to milliseconds first, so 75
     * becomes 75000 before formatting. A recording view is appended only for recorded calls.
     */
    private fun LcFragmentTransferredCallLogInfoBinding.setting(callInfo: CallInfo) {
        startTime.tvTitle.text = context.getString(R.string.lc_call_log_startTime)
        startTime.tvDescription.text =
            DateFormat.format("HH:mm:ss", callInfo.callTime).toString()

        totalDuration.tvTitle.text = context.getString(R.string.lc_call_log_duration)
        totalDuration.tvDescription.text = context.getTimeDurationMessage(TimeUnit.SECONDS.toMillis(callInfo.callDuration.toLong()))

        status.tvTitle.text = context.getString(R.string.lc_call_log_status)
        // byeReason is mapped to a status first and then to a label; a null byeReason reaches
        // getStatusText as null and falls to the call-failed text.
        status.tvDescription.text = context.getString(getStatusText(callInfo.byeReason?.getStatus()))

        byeReason.tvTitle.text = context.getString(R.string.lc_call_log_bye_reason)
        byeReason.tvDescription.text = context.getString(getCallText(callInfo.byeReason))

        if (callInfo.isRecording) {
            updateRecordingFileUI(this, callInfo)
        }
    }

    init {
        // The binding is inflated without a parent, so it has no layout params yet. Full-width,
        // wrap-content params are set explicitly before addView.
        mBinding = LcCallLogDirectBinding.inflate(LayoutInflater.from(context))
        mBinding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        addView(mBinding.root)
        mBinding.executePendingBindings()
    }

    /**
     * Registers four observers on the given lifecycle owner. The callMessage observer computes the
     * staff flag, and posting that flag triggers the isFromStaff observer, which builds the title.
     */
    internal fun setViewModel(viewModel: DirectCallLogViewModel, viewLifecycleOwner: LifecycleOwner) {
        mViewModel = viewModel
        mViewLifecycleOwner = viewLifecycleOwner
        mViewModel.callInfo.observe(viewLifecycleOwner) {
            it?.let { setSummaryInfo(it) }
            // Detail rows are added only while the container is still GONE. setDetailHistoryInfo
            // makes it VISIBLE before adding rows, so later callInfo emissions refresh the summary
            // without appending the rows a second time.
            if (mBinding.llDetailCallLog.visibility == View.GONE && it != null) {
                setDetailHistoryInfo(it)
            }
        }

        // getInfoTitle suspends on contact and server lookups, so it runs on IO and only the text
        // assignment hops back to Main. A null flag is treated as visitor.
        mViewModel.isFromStaff.observe(viewLifecycleOwner) { isFromStaff ->
            CoroutineScope(Dispatchers.IO).launch {
                val infoTitle = getInfoTitle(isFromStaff == true)
                CoroutineScope(Dispatchers.Main).launch {
                    mBinding.infoTitle.tvDescription.text = infoTitle
                }
            }
        }

        mViewModel.callMessage.observe(viewLifecycleOwner) { callMessage ->
            callMessage?.let { checkIsFromStaff(it) }
        }

        // findViewWithTag finds a header only when the single-row layout from addCallLogView
        // exists. In the transfer layout no header carries the tag, so the null result leaves the
        // view unchanged.
        mViewModel.conferenceId.observe(viewLifecycleOwner) { conferenceId ->
            conferenceId?.let {
                mBinding.root.findViewWithTag<TextView?>(FIRST_CALL_LOG_TAG).let {
                    it?.text = context.getString(R.string.lc_call_log_initCallInifo_header_title)
                }
            }
        }
    }

    /**
     * Uses the last leg of a transfer log, so the title reflects who placed the final leg. The
     * result is posted with postValue because it is set from an IO coroutine.
     */
    private fun checkIsFromStaff(it: CallChatMessage) {
        it.callInfo?.let { callInfo ->
            val fromEid = getLastCallInfo(callInfo).fromEid
            CoroutineScope(Dispatchers.IO).launch {
                mViewModel.isFromStaff.postValue(isStaff(
                    fromEid,
                    getLastCallInfo(callInfo).isFromInquiry)
                )
            }
        }
    }

    /**
     * For transfer logs the date and start time come from the first history entry, so they show
     * when the call began rather than when the last leg began. A call with no history uses its own
     * fields.
     */
    private fun setSummaryInfo(callInfo: CallInfo) {
        val detailHistory = callInfo.detailHistoryList?.firstOrNull()
        val callInfoForTitle = detailHistory ?: callInfo
        CoroutineScope(Dispatchers.IO).launch {
            // A null inquiry hides the info title row and returns early from the coroutine;
            // otherwise the row is shown. The visibility changes are posted to Main because this
            // runs on IO.
            mViewModel.getInquiry() ?: kotlin.run {
                CoroutineScope(Dispatchers.Main).launch {
                    mBinding.infoTitle.root.visibility = View.GONE
                }
                return@launch
            }

            CoroutineScope(Dispatchers.Main).launch {
                mBinding.infoTitle.root.visibility = View.VISIBLE
            }
        }

        mBinding.infoTitle.tvTitle.text = context.getString(R.string.lc_common_text_title)
        mBinding.infoSummaryDate.tvTitle.text = context.getString(R.string.lc_call_log_date)
        mBinding.infoSummaryDate.tvDescription.text =
            DateFormat.format("dd/MM/yyyy", callInfoForTitle.callTime).toString()

        mBinding.infoSummaryStartTime.tvTitle.text =
            context.getString(R.string.lc_call_log_startTime)
        mBinding.infoSummaryStartTime.tvDescription.text =
            DateFormat.format("HH:mm:ss", callInfoForTitle.callTime).toString()

        mBinding.infoSummaryTotalDuration.tvTitle.text =
            context.getString(R.string.lc_call_log_totalDuration)
        // Calls without a conference use callDuration. Conference calls prefer totalDuration and
        // fall back to callDuration. Example: toConference "c1", totalDuration 300 and
        // callDuration 120 show 300 seconds, i.e. 300000 ms formatted.
        mBinding.infoSummaryTotalDuration.tvDescription.text =
            context.getTimeDurationMessage(TimeUnit.SECONDS.toMillis((if (callInfo.toConference.isNullOrEmpty()) {
                callInfo.callDuration
            } else {
                callInfo.totalDuration ?: callInfo.callDuration
            }).toLong()))

        mBinding.infoSummaryDirectCallSummary.apply {
            // Shown for inquiry rooms or when the message already carries chatSummaryInfo. The
            // click reads callMessage at click time, so the page gets the latest message rather
            // than the one present when the row was built.
            root.visibility = if (mViewModel.currentRoom.value?.type == M800RoomType.INQUIRY || mViewModel.callMessage.value?.chatSummaryInfo != null) View.VISIBLE else View.GONE
            tvTitle.text = context.getString(R.string.title_generated_call_summary)
            tvDescription.visibility = View.GONE
            root.setOnClickListener {
                LiveConnectUIManager.navigator.addPage(
                    Page.CALL_LOG_SUMMARY_DETAIL,
                    CallLogSummaryDetailPageArgs(mViewModel.callMessage.value)
                )
            }
        }
    }

    /**
     * Builds one row per history entry only when the list is non-empty and the view model
     * classifies the call as a transfer log; any other case falls back to a single row built from
     * the call itself.
     */
    private fun setDetailHistoryInfo(callInfo: CallInfo) {
        mBinding.llDetailCallLog.visibility = View.VISIBLE
        val callInfoList = callInfo.detailHistoryList
        if (!callInfoList.isNullOrEmpty() && mViewModel.isTransferCallLog(callInfo)) {
            callInfoList.forEachIndexed { index, callInfoItem ->
                val itemViewBinding = LcFragmentTransferredCallLogInfoBinding.inflate(LayoutInflater.from(context))
                val isFirstRecord = index == 0

                if (isFirstRecord) {
                    itemViewBinding.tvTitle.text =
                        context.getString(R.string.lc_call_log_initCallInifo_header_title)
                } else {
                    // Transfer rows are numbered by their list index, so the third entry (index 2)
                    // reads as the transfer header followed by " (2)". Index 0 always gets the
                    // initial-call header.
                    itemViewBinding.tvTitle.text =
                        context.getString(R.string.lc_call_log_callTransferInfo_header_title) +
                                " ($index)"
                }

                itemViewBinding.setting(callInfoItem)

                // Each row is attached right away with its static fields. Names and room-dependent
                // fields are filled in later by this coroutine, so rows can appear briefly without
                // them.
                CoroutineScope(Dispatchers.IO).launch {
                    updateCallInfoUI(callInfoItem, isFirstRecord, itemViewBinding)
                }

                mBinding.llDetailCallLog.addView(itemViewBinding.root)
            }
        } else {
            addCallLogView(callInfo)
        }
    }

    /**
     * The header gets FIRST_CALL_LOG_TAG so the conferenceId observer can later swap its title;
     * the row is always treated as the first record.
     */
    private fun addCallLogView(callInfo: CallInfo) {
        val itemViewBinding = LcFragmentTransferredCallLogInfoBinding.inflate(LayoutInflater.from(context))
        itemViewBinding.tvTitle.text = context.getString(R.string.lc_detail_info_header_title)
        itemViewBinding.tvTitle.tag = FIRST_CALL_LOG_TAG
        itemViewBinding.setting(callInfo)
        CoroutineScope(Dispatchers.IO).launch {
            updateCallInfoUI(callInfo, true, itemViewBinding)
        }
        mBinding.llDetailCallLog.addView(itemViewBinding.root)
    }

    /**
     * Resolves display names for one leg and then fetches the transferred room, handing everything
     * to onCallInfoRoomReady on the main thread.
     */
    private suspend fun updateCallInfoUI(
        callInfo: CallInfo,
        isFirstRecord: Boolean,
        rootBinding: LcFragmentTransferredCallLogInfoBinding
    ) {
        // Null when there is no core instance or no signed-in user; the eid name lookups then
        // never match the current-user branch.
        val currentUserEid =
            LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
        // toString turns a null eid into the text "null", but these strings are used only when the
        // matching eid is non-empty.
        val fromEid = callInfo.fromEid.toString()
        val toEid = callInfo.toEid.toString()

        // The caller name is resolved in order: a name found for a non-empty fromEid, else a
        // non-empty fromPstn number, else null.
        val fromName = if (callInfo.fromEid.isNullOrEmpty().not()) {
            getCallInfoUserName(fromEid, currentUserEid)
        } else {
            null
        } ?: if (callInfo.fromPstn.isNullOrEmpty().not()) {
            callInfo.fromPstn
        } else {
            null
        }

        // A PSTN destination shows its raw number, and an empty number counts as absent.
        val toPstn = if (callInfo.toType == CallInfo.CallInfoSourceType.PSTN) {
            callInfo.toPstn?.takeIf { it.isNotEmpty() }
        } else {
            null
        }

        val toType = callInfo.toType
        // The callee name is resolved in order: the PSTN number, then an IVR or voicemail label
        // taken from toType, then a name resolved from a non-empty toEid. A null result falls
        // through to the next step.
        val toName = toPstn
            ?: toType?.let { getCallInfoUserName(it) }
            ?: if (callInfo.toEid.isNullOrEmpty()
                    .not()
            ) getCallInfoUserName(toEid, currentUserEid) else null

        // Stays null when the leg has no transferor.
        val transferorName = callInfo.transferorEid?.let { transferorEid ->
            getCallInfoUserName(transferorEid, currentUserEid)
        }
        // The caller and callee rows are filled once the transferred room has been looked up, so a
        // call with no transferredRoomId, or no core instance, leaves these rows unfilled.
        callInfo.transferredRoomId?.let { transferredRoomId ->
            LiveConnectCore.getDefaultInstance()?.roomManager?.getRoomById(transferredRoomId) { room, e ->
                CoroutineScope(Dispatchers.Main).launch {
                    // Both names are passed as Ref.ObjectRef holders, which are mutable boxes
                    // whose element starts as the resolved name.
                    onCallInfoRoomReady(
                        room,
                        e,
                        isFirstRecord,
                        Ref.ObjectRef<String?>().apply { element = toName },
                        rootBinding,
                        transferorName,
                        callInfo,
                        Ref.ObjectRef<String?>().apply { element = fromName },
                        callInfo.fromEid,
                        callInfo.toEid
                    )
                }
            }
        }
    }

    /**
     * Re-checks isRecording and adds the recording view only when the role permission manager
     * grants viewing of recording files. The view is appended only if the row's root is a
     * ViewGroup.
     */
    private fun updateRecordingFileUI(
        rootBinding: LcFragmentTransferredCallLogInfoBinding,
        callInfo: CallInfo
    ) {
        if (callInfo.isRecording) {
            val mRolePermissionManager: RolePermissionManager? =
                RolePermissionManagerImpl.getInstance(context)
            if (mRolePermissionManager?.checkIsPermissionView(LiveConnectPermission.RECORDING_FILE) == true) {
                val view = RecordingCallLogView(context).apply {
                    setViewModel(this@DirectCallLogView.mViewModel, mViewLifecycleOwner, callInfo)
                }
                rootBinding.root.let {
                    if (it is ViewGroup) {
                        it.addView(view)
                    }
                }
            }
        }
    }

    /**
     * isCaller picks the from-side or to-side fields. The IP location, when present, wins over the
     * country. For example, with no IP location and a country code present, the country name from
     * CountryProvider is returned.
     */
    internal fun getLocation(callInfo: CallInfo, context: Context, isCaller: Boolean): String? {
        val fromCountryCode =
            if (isCaller) callInfo.fromPstnCountryCode else callInfo.toPstnCountryCode
        val fromIPLocation = if (isCaller) callInfo.fromIPLocation else callInfo.toIPLocation

        fromCountryCode?.let {
            return getLocation(
                context, fromIPLocation, CountryProvider.getCountryName(
                    it,
                    context
                )
            )
        } ?: return getLocation(context, fromIPLocation, null)
    }

    internal fun getLocation(
        context: Context,
        fromIPLocation: CallLocationDetail?,
        toLocation: String?
    ): String? {
        // The return inside let exits the whole function, so toLocation is used only when
        // fromIPLocation is null.
        return fromIPLocation?.let {
            return LocationUtils.getDisplayLocationName(context, it.subDivision, it.regionCode)
        } ?: toLocation
    }

    /**
     * Returns a location only when eId matches the inquiry visitor's eid: the profile's location
     * string, or its IP when that string is null. Any other eid yields null.
     */
    internal suspend fun getLocation(context: Context, eId: String?): String? {
        val inquiry = mViewModel.getInquiry()
        if (inquiry?.visitor?.eId == eId) {
            inquiry?.visitor?.profile?.let { profile ->
                return getLocationString(context, profile) ?: profile.ip
            }
        }
        return null
    }

    /**
     * Only IVR and voicemail source types have a fixed label; every other type returns null, so
     * callers move on to the eid lookup.
     */
    private fun getCallInfoUserName(sourceType: CallInfo.CallInfoSourceType): String? =
        when (sourceType) {
            CallInfo.CallInfoSourceType.IVR,
            CallInfo.CallInfoSourceType.VOICEMAIL -> sourceType.getString()

            else -> null
        }

    /**
     * The branch order matters: the current user's name is checked first, then the view model's
     * user, then the IVR and voicemail tags, and finally a contact lookup. Any eid still
     * unresolved goes through getNameForEid.
     */
    private suspend fun getCallInfoUserName(eid: String, currentUserEid: String?): String? {
        val context = mBinding.root.context
        return when (eid) {
            currentUserEid -> mViewModel.currentUserName.value
            mViewModel.userEid.value -> mViewModel.userName.value
            EID_IVR_TAG -> context.getString(R.string.lc_inqiury_destination_type_ivr)
            EID_VOICE_MAIL_TAG -> context.getString(R.string.lc_inquiry_text_voiceMail)
            else -> {
                getContact(eid)?.getFormattedName()
                    ?: eid.getNameForEid()
            }
        }
    }

    /**
     * Several abandonment-like statuses share one label, and null or unlisted statuses fall back
     * to the call-failed text.
     */
    private fun getStatusText(byeReason: CallInfo.CallInfoStatus?) = when (byeReason) {
        CallInfo.CallInfoStatus.CALL_ENDED -> R.string.lc_common_call_ended
        CallInfo.CallInfoStatus.DECLINED -> R.string.lc_call_text_statusCallDeclined
        CallInfo.CallInfoStatus.BUSY -> R.string.lc_common_text_busy
        CallInfo.CallInfoStatus.NOT_ANSWERED -> R.string.lc_common_text_not_answered
        CallInfo.CallInfoStatus.CANCELLED -> R.string.lc_common_text_cancelled
        CallInfo.CallInfoStatus.ABANDONED,
        CallInfo.CallInfoStatus.CALLER_HUNG_UP,
        CallInfo.CallInfoStatus.ABANDONED_ON_HOLD-> R.string.lc_call_text_statusAbandoned
        CallInfo.CallInfoStatus.UNREACHABLE -> R.string.lc_common_text_unreachable
        CallInfo.CallInfoStatus.CALL_FAILED -> R.string.lc_common_call_failed
        else -> R.string.lc_common_call_failed
    }

    /**
     * Maps each bye reason to a string resource; several server-side or device causes share a
     * label, and null or unlisted reasons show the unspecified text.
     */
    private fun getCallText(byeReason: CallInfo.CallInfoByeReason?): Int = when (byeReason) {
        CallInfo.CallInfoByeReason.UNALLOCATED_NUMBER -> R.string.lc_byeReason_unallocated_number
        CallInfo.CallInfoByeReason.NORMAL_CLEARING -> R.string.lc_byeReason_normal_clearing
        CallInfo.CallInfoByeReason.USER_BUSY -> R.string.lc_byeReason_call_busy
        CallInfo.CallInfoByeReason.NO_USER_RESPONSE,
        CallInfo.CallInfoByeReason.NO_ANSWER -> R.string.lc_byeReason_call_not_response
        CallInfo.CallInfoByeReason.SUBSCRIBER_ABSENT -> R.string.lc_byeReason_call_cannot_reached
        CallInfo.CallInfoByeReason.CALL_REJECTED -> R.string.lc_byeReason_call_rejected
        CallInfo.CallInfoByeReason.INVALID_NUMBER_FORMAT -> R.string.lc_byeReason_invalid_number_format
        CallInfo.CallInfoByeReason.NORMAL_TEMPORARY_FAILURE -> R.string.lc_byeReason_network_unstable
        CallInfo.CallInfoByeReason.INCOMPATIBLE_DESTINATION,
        CallInfo.CallInfoByeReason.MANDATORY_IE_MISSING,
        CallInfo.CallInfoByeReason.RECOVERY_ON_TIMER_EXPIRE -> R.string.lc_byeReason_server_internal_error
        CallInfo.CallInfoByeReason.ORIGINATOR_CANCEL -> R.string.lc_byeReason_originator_cancel
        CallInfo.CallInfoByeReason.BLIND_TRANSFER -> R.string.lc_byeReason_blind_transferred
        CallInfo.CallInfoByeReason.ATTENDED_TRANSFER -> R.string.lc_byeReason_warm_transferred
        CallInfo.CallInfoByeReason.MEDIA_TIMEOUT -> R.string.lc_byeReason_media_timeout
        CallInfo.CallInfoByeReason.TERMINATED_FROM_SERVER -> R.string.lc_byeReason_system_terminated
        CallInfo.CallInfoByeReason.ABANDONED_IVR_MENU -> R.string.lc_byeReason_abandoned_ivr
        CallInfo.CallInfoByeReason.ABANDONED_ON_HOLD -> R.string.lc_byeReason_abandoned_on_hold
        CallInfo.CallInfoByeReason.ABANDONED_VOICEMAIL -> R.string.lc_byeReason_abandoned_voice_mail
        CallInfo.CallInfoByeReason.CALLER_LEFT_VOICEMAIL -> R.string.lc_byeReason_caller_left_voicemail
        CallInfo.CallInfoByeReason.CALL_FORWARD -> R.string.lc_byeReason_call_forward
        CallInfo.CallInfoByeReason.ENDED_IN_IVR -> R.string.lc_byeReason_ivr_ended
        CallInfo.CallInfoByeReason.TRANSFERRED_FROM_IVR -> R.string.lc_byeReason_ivr_connected_to_staff
        CallInfo.CallInfoByeReason.ENDED_IN_CALL_SYSTEM -> R.string.call_byereason_abandoned_acdgreeting
        // Shares its label with TRANSFERRED_FROM_IVR.
        CallInfo.CallInfoByeReason.TRANSFERRED_FROM_CALL_SYSTEM -> R.string.lc_byeReason_ivr_connected_to_staff
        CallInfo.CallInfoByeReason.OCS_NOT_ENOUGH_BALANCE -> R.string.dialogue_title_insufficient_balance
        CallInfo.CallInfoByeReason.CALL_REJECTED_NOT_SUPPORT_WEBRTC,
        CallInfo.CallInfoByeReason.CALL_REJECTED_NO_MIC_PERMISSION,
        CallInfo.CallInfoByeReason.CALL_REJECTED_NO_MIC -> R.string.description_bye_reason_device_issue
        else -> R.string.lc_byeReason_unspecified
    }

    /**
     * Returns null when no callInfo has been emitted yet. Staff calls describe the destination of
     * the last leg, while visitor calls describe the call's channel and destination type.
     */
    internal suspend fun getInfoTitle(isFromStaff: Boolean): String? {
        val callInfo = mViewModel.callInfo.value ?: return null

        val mediaTypeString = when (getLastCallInfo(callInfo).mediaType) {
            CallInfo.CallInfoMediaType.Audio -> mBinding.root.context.getString(R.string.lc_call_log_media_type_audio)
            CallInfo.CallInfoMediaType.Video -> mBinding.root.context.getString(R.string.lc_call_log_media_type_video)
            else -> null
        }

        // Staff titles switch on a CallInfoSourceType and visitor titles on a CallInfoChannel, so
        // the same variable is matched against different enum types in the two branches.
        val displayType =
            if (isFromStaff) getLastCallInfo(callInfo).toType else callInfo.channel
        return when (isFromStaff) {
            true -> {
                val staffString = when (displayType) {
                    CallInfo.CallInfoSourceType.EID -> {
                        // For an eid destination, the last leg's callee is classified through
                        // isStaff, which may need contact or server lookups.
                        if (isStaff(
                                getLastCallInfo(callInfo).toEid,
                                getLastCallInfo(callInfo).isFromInquiry)
                        ) {
                            mBinding.root.context.getString(R.string.lc_common_text_staff)
                        } else {
                            mBinding.root.context.getString(R.string.Visitor)
                        }
                    }

                    CallInfo.CallInfoSourceType.PSTN -> {
                        mBinding.root.context.getString(R.string.lc_inquiry_platform_pstn)
                    }

                    else -> {
                        // Unrecognized destination types are logged and shown as staff.
                        getLogger().i(
                            "LC#${DirectCallLogView::class.java.simpleName}",
                            "displayType else type: ${callInfo.toType} callId: ${callInfo.callId}"
                        )
                        mBinding.root.context.getString(R.string.lc_common_text_staff)
                    }
                }
                String.format(
                    mBinding.root.context.getString(R.string.lc_call_log_staff_title),
                    mediaTypeString,
                    staffString
                )
            }

            false -> {
                val channelString = when (displayType) {
                    CallInfo.CallInfoChannel.WEB_LINK,
                    CallInfo.CallInfoChannel.OMNI_CHANNEL,
                    CallInfo.CallInfoChannel.CAMPAIGN -> {
                        mBinding.root.context.getString(R.string.lc_inquiry_channel_weblink)
                    }

                    CallInfo.CallInfoChannel.DIRECTORY -> {
                        mBinding.root.context.getString(R.string.lc_directory_text_title)
                    }

                    CallInfo.CallInfoChannel.VIRTUAL_NUMBER -> {
                        // A virtual-number channel is split by vnType, and a missing vnType is
                        // logged and shown with the toll-free label.
                        when (callInfo.vnType) {
                            CallInfo.CallInfoVnType.LOCAL_NUMBER -> {
                                mBinding.root.context.getString(R.string.lc_inquiry_channel_local_number)
                            }

                            CallInfo.CallInfoVnType.VIRTUAL_NUMBER -> {
                                mBinding.root.context.getString(R.string.lc_inqiury_channel_detail_tollFree)
                            }

                            else -> {
                                getLogger().i(
                                    "LC#${DirectCallLogView::class.java.simpleName}",
                                    "vnType == null callID: ${callInfo.callId}"
                                )
                                mBinding.root.context.getString(R.string.lc_inqiury_channel_detail_tollFree)
                            }
                        }
                    }

                    else -> null
                }

                String.format(
                    mBinding.root.context.getString(R.string.lc_call_log_visitor_title),
                    mediaTypeString,
                    channelString,
                    callInfo.destType?.getString()
                )
            }
        }
    }

    /**
     * For a transfer log, returns the first history entry; if the history is missing or empty, or
     * the call isn't a transfer log, returns the call itself.
     */
    internal fun getFirstCallInfo(callInfo: CallInfo): CallInfo =
        when (mViewModel.isTransferCallLog(callInfo)) {
            true -> callInfo.detailHistoryList?.firstOrNull() ?: callInfo
            false -> callInfo
        }

    /**
     * For a transfer log with three history entries this returns the entry at index 2; an empty or
     * missing history, or a non-transfer call, returns the call itself.
     */
    private fun getLastCallInfo(callInfo: CallInfo): CallInfo =
        when (mViewModel.isTransferCallLog(callInfo)) {
            true -> callInfo.detailHistoryList?.lastOrNull() ?: callInfo
            false -> callInfo
        }

    /**
     * Calls outside an inquiry count every party as staff, and a null eid inside an inquiry counts
     * as not staff. Otherwise the local contact provider decides first, then the server user type,
     * then the display info's isStaff flag.
     */
    internal suspend fun isStaff(eId: String?, isFromInquiry: Boolean): Boolean {
        if (!isFromInquiry) return true
        if (eId == null) return false

        // First try to get from local contacts
        val contact = getContact(eId)
        if (contact != null) {
            return contact.provider == LiveConnectContactProviderType.STAFF
        }

        // Fallback to server if not found locally
        val userType = deferize<LiveConnectUserType?> { fetchUserType(this@DirectCallLogView, it, eId) }.await()
        return when (userType) {
            LiveConnectUserType.STAFF -> true
            LiveConnectUserType.VISITOR -> false
            else -> {
                val displayInfo = getDisplayInfo(eId)
                displayInfo?.isStaff == true
            }
        }
    }

    /**
     * A null eid returns null without a lookup; otherwise the contact is fetched for the current
     * service name and awaited.
     */
    private suspend fun getContact(eId: String?): M800Contact? {
        val provider = getCurrentServiceName(mBinding.root.context)
        val id = eId ?: return null
        return deferize<M800Contact?> { fetchContact(this, provider, id) }.await()
    }

    private suspend fun getDisplayInfo(eId: String?): M800DisplayInfo? {
        // Returns null when there is no core instance or the eid is null.
        val contactManager = LiveConnectCore.getDefaultInstance()?.contactManager ?: return null
        val id = eId ?: return null
        return deferize<M800DisplayInfo?> { fetchDisplayInfo(contactManager, id, this) }.await()
    }

    /**
     * Covers every destination type, so it always returns a label.
     */
    fun CallInfoDestType.getString(): String = when (this) {
        CallInfoDestType.PSTN -> mBinding.root.context.getString(R.string.lc_inquiry_platform_pstn)
        CallInfoDestType.STAFF -> mBinding.root.context.getString(R.string.lc_inqiury_destination_type_staff)
        CallInfoDestType.TRUNK -> mBinding.root.context.getString(R.string.lc_inqiury_destination_type_trunk)
        CallInfoDestType.IVR -> mBinding.root.context.getString(R.string.lc_inqiury_destination_type_ivr)
        CallInfoDestType.VOICEMAIL -> mBinding.root.context.getString(R.string.lc_inquiry_text_voiceMail)
        CallInfoDestType.ACD -> mBinding.root.context.getString(R.string.call_calllog_summary_callsystem)
    }

    /**
     * Only IVR, voicemail and PSTN have labels; every other source type returns null.
     */
    fun CallInfo.CallInfoSourceType.getString(): String? = when (this) {
        CallInfo.CallInfoSourceType.IVR -> mBinding.root.context.getString(R.string.lc_inqiury_destination_type_ivr)
        CallInfo.CallInfoSourceType.VOICEMAIL -> mBinding.root.context.getString(R.string.lc_inquiry_text_voiceMail)
        CallInfo.CallInfoSourceType.PSTN -> mBinding.root.context.getString(R.string.lc_inquiry_platform_pstn)
        else -> null
    }

}
