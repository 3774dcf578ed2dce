/*
 * Backs an inquiry detail screen: it holds the shown inquiry in inquiryLiveData and rebuilds a
 * flat list of InquiryInfoViewData rows (message, inquiry facts, labels, participants, related
 * rooms), which it posts to inquiryViewData. Listeners registered with LiveConnectCore in init,
 * and removed in onCleared, re-fetch the inquiry when an event or contact change concerns it.
 * updateMessage, updateInquiryInfo and fetchPickupStaff each store their piece of state first and
 * then call prepareInquiryViewData, which rebuilds the whole list from that shared state on a
 * background coroutine. suggestionCardMode is derived from the inquiry's merge status and the
 * suggestion list. The class also starts pickup of pending chat and call inquiries.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.getFormattedBusinessID
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getStringRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.UriUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallInfoByInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonFullTimeString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getChannelLocaliseString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.isInquiryRoomOwner
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseLanguageKey
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTimeDurationMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLastPickupName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getQueueDistributionName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFullDisplayName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getEmailAddressBySourceType
import com.m800.liveconnect.mobile.sdk.uikit.utils.pickupPendingInquiry
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumberType
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.contact.MaaiiConnectContactAssociateType
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.internal.visitor.DestinationCategory
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectDestinationType
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.internal.visitor.LiveConnectOriginSourceType
import com.m800.sdk.core.visitor.LiveConnectVisitor
import com.m800.sdk.core.visitor.LiveConnectVisitorMergeStatus
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import com.m800.sdk.core.internal.visitor.LiveConnectWeblinkSourceType
import com.m800.sdk.core.internal.visitor.LiveConnectWoztellPlatformType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("LcRequestPermissionChecker")
class InquiryDetailViewModel : ViewModel() {

    /**
     * Filled by fetchProfile through postValue from the profile callback, so it can be updated
     * from any thread.
     */
    val profile = MutableLiveData<LiveConnectVisitorProfile>()
    val aggregateInquiryList = MutableLiveData<List<SimpleInquiryData>?>()
    /**
     * Set by fetchPickupStaff with .value, so it is written on the main thread. getChannelDetails
     * prefers it over the inquiry's initStaffName for the staff name.
     */
    val pickupStaff = MutableLiveData<String?>(null)
    val channelDetail = MutableLiveData<String?>(null)
    /**
     * Every listener callback compares incoming inquiry ids against this value, and the suggestion
     * card mode is recomputed on each emission. It is reset to null when the ViewModel is cleared.
     */
    val inquiryLiveData = MutableLiveData<LiveConnectInquiry?>()
    /**
     * When non-empty, prepareInquiryViewData puts a message header and message row before
     * everything else.
     */
    var message: String? = null
    var inquiryViewData = MutableLiveData<List<InquiryInfoViewData>?>()
    /**
     * Source for the inquiry information section. While it is null, setupInquiryInfo adds no rows.
     */
    var inquiryData: InquiryData? = null
    /**
     * When set, it is rendered as the first related-inquiry row, ahead of relatedInquiryRoomList,
     * and counts toward showing the related tickets header.
     */
    var currentRoom: LiveConnectRoom? = null
    var relatedInquiryRoomList: MutableList<LiveConnectRoom> = arrayListOf()
    var currentOffset = 0
    /**
     * Holds the last related-inquiry load so that loadRelatedEnquiry can refuse to start a second
     * one while it is still active.
     */
    private var jobRelatedInquiry: Job? = null

    /**
     * we use callController here to handle pickup process
     */
    internal val callController by lazy { CallControllerProvider() }

    /**
     * Starts as null, which is distinct from the empty list that getAssociatedDetailData posts on
     * error. Both count as "no suggestions" for the card mode.
     */
    val suggestionList = MutableLiveData<List<M800Contact>?>().apply { value = null }

    /**
     * Mediator that recomputes the card mode whenever either the inquiry or the suggestion list
     * emits.
     */
    val suggestionCardMode: LiveData<VisitorProfileViewModel.CardMode> =
        MediatorLiveData<VisitorProfileViewModel.CardMode>().apply {
            // Local helper bound to this mediator, so suggestionCardModeUpdate writes to the same
            // instance it compares against.
            fun update() = suggestionCardModeUpdate(this)

            // The recompute runs on an IO coroutine in a standalone scope. The result therefore
            // reaches observers through postValue, not synchronously within the source callback.
            addSource(inquiryLiveData) { CoroutineScope(Dispatchers.IO).launch { update() } }
            addSource(suggestionList) { CoroutineScope(Dispatchers.IO).launch { update() } }
        }

    /**
     * Chooses the card mode by priority: INQUIRY when the merge status is anything other than
     * NONE, otherwise SALES_FORCE when suggestions exist, otherwise HIDE. A null inquiry, visitor
     * or profile makes the comparison unequal to NONE and so also yields INQUIRY. For example,
     * merge status NONE with two suggestions gives SALES_FORCE.
     */
    internal fun suggestionCardModeUpdate(data: MediatorLiveData<VisitorProfileViewModel.CardMode>) {
        val mode =
            (if (inquiryLiveData.value?.visitor?.profile?.mergeStatus != LiveConnectVisitorMergeStatus.NONE) VisitorProfileViewModel.CardMode.INQUIRY else null)
                ?: (if (!suggestionList.value.isNullOrEmpty()) VisitorProfileViewModel.CardMode.SALES_FORCE else null)
                ?: VisitorProfileViewModel.CardMode.HIDE
        // Posts only on change, so repeated triggers with the same outcome do not re-notify
        // observers. data.value does not yet reflect a post that is still pending.
        if (mode != data.value) {
            data.postValue(mode)
        }
    }

    /**
     * Reacts only to pickup, missed, terminated and the three transfer outcome events by
     * re-fetching the inquiry. All other callbacks are intentionally no-ops here.
     */
    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onPickedUpInquiry(inquiry: BaseInquiry) {
            getLogger().d("LC#${logTag<InquiryDetailViewModel>()}", "onPickedUpInquiry")
            // Events for other inquiries are ignored. The refresh goes through updateInquiry, so
            // it runs on viewModelScope off the callback thread.
            if (inquiry.id == inquiryLiveData.value?.id) {
                updateInquiry(inquiry.id)
            }
        }

        override fun onPendingInquiry(inquiry: BaseInquiry) {

        }

        override fun onMissedInquiry(inquiry: BaseInquiry) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                updateInquiry(inquiry.id)
            }
        }

        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                updateInquiry(inquiry.id)
            }
        }

        override fun onReplyInquiry(inquiry: BaseInquiry) {

        }

        override fun onRejectInquiry(inquiry: BaseInquiry) {

        }

        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {

        }

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                updateInquiry(inquiry.id)
            }
        }

        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                updateInquiry(inquiry.id)
            }
        }

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {
            if (inquiry.id == inquiryLiveData.value?.id) {
                updateInquiry(inquiry.id)
            }
        }

        override fun onTransferInquiry(inquiry: BaseInquiry, isBlindTransfer: Boolean, trigger: String?) {

        }

        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {

        }

        override fun onStaffRemoved(inquiry: BaseInquiry) {

        }

        override fun onTakeOver(inquiry: BaseInquiry) {

        }

        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {

        }

        override fun onSuggestReplySuccess(inquiryId: String, data: List<LiveConnectCopilot>) {}

        override fun onSuggestReplyFail(inquiryId: String, code: Int, message: String) {}

        override fun onSuggestReplyProcessing(inquiryId: String) {}

        override fun onInquiryMessageNoBalance(
            inquiryId: String,
            roomId: String,
            userEid: String
        ) {
        }

        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {
        }
    }

    /**
     * Watches the visitor's contact. A profile change or a deletion that touches it triggers a
     * refresh of the inquiry state.
     */
    private val contactListener = object : LiveConnectContactListener {
        override fun onNewContact() {
        }

        override fun onProfileChange(contact: M800Contact) {
            // A contact without an eId cannot be matched and is ignored.
            val userId = contact.eId ?: return
            if (inquiryLiveData.value?.visitor?.profile?.contact?.eId == userId) {
                // Runs in a standalone IO scope rather than viewModelScope, so clearing the
                // ViewModel does not cancel it.
                CoroutineScope(Dispatchers.IO).launch { refreshInquiryOnProfileChange() }
            }
        }

        override fun onPresenceChanged(
            userId: String,
            presence: M800ContactPresence,
            availability: LiveConnectStaffAvailability?
        ) {
        }

        override fun onStatusChanged(
            userId: String,
            status: LiveConnectStaffStatus
        ) {
        }

        override fun onDeleteContacts(contactList: List<String>) {
            // The visitor may be referenced by either its master id or its active eId, so a
            // deletion of either one triggers the refresh.
            val masterId = inquiryLiveData.value?.visitor?.profile?.contact?.masterId
            val activeId = inquiryLiveData.value?.visitor?.profile?.contact?.eId
            if (contactList.any { it == masterId || it == activeId }) {
                CoroutineScope(Dispatchers.IO).launch { refreshInquiryOnDeleteContacts() }
            }
        }
    }

    /**
     * Registration depends on defaultInstance existing at construction time. If it is null, no
     * events arrive and the matching unregister calls in onCleared do nothing.
     */
    init {
        LiveConnectCore.defaultInstance?.inquiryManager?.registerInquiryListener(inquiryListener)
        LiveConnectCore.defaultInstance?.contactManager?.registerListener(contactListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Posting null lets any still-attached observers drop the inquiry before the listeners are
        // detached.
        inquiryLiveData.postValue(null)
        LiveConnectCore.defaultInstance?.inquiryManager?.unregisterInquiryListener(inquiryListener)
        LiveConnectCore.defaultInstance?.contactManager?.unregisterListener(contactListener)
    }

    /**
     * Writes .value directly, so it must be called on the main thread. The write also triggers the
     * suggestion card mode recompute.
     */
    fun setInquiry(args: InquiryDetailPageArgs) {
        inquiryLiveData.value = args.inquiryData.inquiry
    }

    /**
     * Entry point for listener callbacks. It is bound to viewModelScope, so pending refreshes are
     * cancelled when the ViewModel is cleared.
     */
    fun updateInquiry(inquiryId: String) {
        viewModelScope.launch(Dispatchers.IO) { updateInquiryDetail(inquiryId) }
    }

    /**
     * Fetches the inquiry again and posts it; a failed lookup leaves the current value.
     */
    private suspend fun updateInquiryDetail(inquiryId: String) {
        getInquiryById(inquiryId)?.let { inquiryLiveData.postValue(it) }
    }

    /**
     * The profile and error are handled independently. A non-null profile is posted, a non-null
     * error is logged, and if both are null nothing happens. A null visitor skips the request
     * entirely.
     */
    fun fetchProfile(inquiry: LiveConnectInquiry) {
        inquiry.visitor?.getProfile(false) { profile, error ->
            if (null != profile) {
                this.profile.postValue(profile)
            }
            if (null != error) {
                getLogger().errorException("LC#${logTag<InquiryDetailViewModel>()}", "Failed to get inquiry visitor profile", error)
            }
        }
    }

    fun loadRelatedEnquiry(
        inquiryId: String,
        context: Context,
        loadMore: Boolean = false
    ) {
        // Calls that arrive during an active load, including load-more requests, are dropped
        // rather than queued, so callers must retry after the job finishes.
        jobRelatedInquiry?.let {
            // Check if the job is still active (i.e., in progress)
            if (it.isActive) {
                // Job is already in progress, return without starting a new one
                getLogger().i("LC#${logTag<InquiryDetailViewModel>()}", "loadRelatedEnquiry job is already running")
                return
            }
        }

        // Launched in its own IO scope, not viewModelScope, so the ViewModel's lifecycle does not
        // cancel it.
        jobRelatedInquiry = CoroutineScope(Dispatchers.IO).launch {
            loadRelatedEnquiryCoroutine(loadMore, context, inquiryId)
        }
    }

    /**
     * Rebuilds the complete row list from message, inquiryData, currentRoom and
     * relatedInquiryRoomList on every call. Overlapping calls each run in their own coroutine and
     * each post a full list, so whichever finishes last is what observers see.
     */
    fun prepareInquiryViewData(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val dataList: MutableList<InquiryInfoViewData> = mutableListOf()
            // Both the header and the message row are skipped when message is null or empty.
            if (!message.isNullOrEmpty()) {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.Header,
                        Header(context.resources.getString(R.string.lc_common_text_message))
                    )
                )
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.Message,
                        InquiryMessage(message)
                    )
                )
            }

            // Suspends while staff contacts are looked up, so the related-room rows are always
            // appended after the inquiry section.
            setupInquiryInfo(dataList, context)

            // Counts the rows that follow the header. For example, currentRoom plus 2 related
            // rooms gives 3, so the header is added. No current room and an empty list gives 0, so
            // no header appears.
            val listSize =
                (currentRoom?.let { relatedInquiryRoomList.size + 1 } ?: relatedInquiryRoomList.size)
            if (listSize > 0)
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.Header,
                        Header(context.resources.getString(R.string.lc_inquiry_other_related_tickets_title))
                    )
                )
            currentRoom?.let {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.RelatedInquiry,
                        RelatedInquiryRoom(it)
                    )
                )
            }

            relatedInquiryRoomList.forEach {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.RelatedInquiry,
                        RelatedInquiryRoom(it)
                    )
                )
            }
            // postValue is required because the list is built on an IO thread.
            inquiryViewData.postValue(dataList)
        }
    }

    /**
     * Appends the inquiry section rows in a fixed order: header, id, status, type, platform,
     * channel, queue, channel detail, labels, participants, times, duration, IP, location,
     * language, case id. Each optional row is skipped when its text is empty.
     */
    private suspend fun setupInquiryInfo(
        dataList: MutableList<InquiryInfoViewData>,
        context: Context
    ) {
        inquiryData?.let { inquiryData ->
            dataList.add(
                InquiryInfoViewData(
                    InquiryInfoViewData.ViewType.Header,
                    Header(context.resources.getString(R.string.lc_inquiryOverview_header_inquiryInfo))
                )
            )

            // A case number that is an empty string produces no id row.
            val inquiryId = inquiryData.inquiry.displayCaseNumber
            if (inquiryId.isNotEmpty()) {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.InquiryInfo,
                        InquiryInfo(
                            context.resources.getString(R.string.lc_inquiry_id), inquiryId
                        )
                    )
                )
            }

            // These three helpers append directly to dataList, so their calling order sets the row
            // order.
            setupStatus(inquiryData, context, dataList)
            setInquiryType(inquiryData, context, dataList)
            setSourcePlatform(inquiryData, context, dataList)

            // The channel resource id is resolved to text, and the row is added only if that text
            // is non-empty.
            val chatLabelResources = context.getString(inquiryData.inquiry.getChannelLocaliseString())

            if (chatLabelResources.isNotEmpty()) {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.InquiryInfo,
                        InquiryInfo(
                            context.resources.getString(R.string.lc_chatroom_text_channel),
                            chatLabelResources
                        )
                    )
                )
            }

            // Only QUEUE destinations from the transfer history are considered. A null history is
            // treated as no destinations.
            val queueDistributionList =
                inquiryData.inquiry.transferHistoryDestinations?.filter { it.category == DestinationCategory.QUEUE } ?: emptyList()
            // With one queue, its name is shown. With two or more, only the first queue is shown
            // as entry and the last as exit, and intermediate queues are omitted. For example, [A,
            // B, C] gives the entry label, a colon, a line break and A, then the exit label, a
            // colon, a line break and C. With none, the result is empty and no row is added.
            val queueAndDistribution = when {
                queueDistributionList.size == 1 -> queueDistributionList.first()
                    .getQueueDistributionName(context)

                queueDistributionList.size >= 2 -> {
                    val text = context.resources.getString(R.string.text_entry)
                    val startName = queueDistributionList.first().getQueueDistributionName(context)
                    val endName = queueDistributionList.last().getQueueDistributionName(context)
                    text + ":\n" + startName + "\n" + context.resources.getString(R.string.text_exit) + ":\n" + endName
                }

                else -> ""
            }
            if (queueAndDistribution.isNotEmpty()) {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.InquiryInfo,
                        InquiryInfo(
                            context.resources.getString(R.string.title_queue_name_and_acd),
                            queueAndDistribution
                        )
                    )
                )
            }

            setChannelDetail(inquiryData, context, dataList)
            // The labels row is always added, even when the inquiry has no labels, so the view
            // decides how to render an empty set.
            dataList.add(
                InquiryInfoViewData(
                    InquiryInfoViewData.ViewType.InquiryLabel,
                    InquiryLabel(inquiryData.inquiry.labels)
                )
            )

            // Participants come from active joined staff while the inquiry is ongoing and from
            // history joined staff once it is closed. Any other status yields no participant row.
            val staffList =
                when (inquiryData.inquiry.status) {
                    LiveConnectInquiryStatus.ONGOING -> inquiryData.inquiry.activeJoinedStaffList
                    LiveConnectInquiryStatus.CLOSED -> inquiryData.inquiry.historyJoinedStaffList
                    else -> null
                }
            staffList?.let {
                // Suspends until the contacts for the staff list are resolved. A null result skips
                // the participant row entirely.
                val data = deferize<List<M800Contact>> { contactListCoroutine(context, staffList, this) }.await()
                data?.let {
                    val names = data.map { getUserNameFromContact(it) }.toMutableList()

                    // Pads with the unknown string when fewer contacts resolve than there are
                    // staff. For example, 3 staff and 2 contacts gives 2 names plus one unknown.
                    // Padding goes at the end and is not matched to a specific staff member.
                    if (staffList.size > names.size) {
                        repeat(staffList.size - names.size) {
                            names.add(context.getString(R.string.mc_unknown))
                        }
                    }

                    // The participant row appears only when there are at least two names, so a
                    // single participant is not listed.
                    if (names.size > 1) {
                        dataList.add(
                            InquiryInfoViewData(
                                InquiryInfoViewData.ViewType.InquiryParticipant,
                                InquiryParticipant(names)
                            )
                        )
                    }
                }
            }

            val createTime = getCommonFullTimeString(context, inquiryData.inquiry.createdTime())

            if (createTime.isNotEmpty()) {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.InquiryInfo,
                        InquiryInfo(
                            context.resources.getString(R.string.lc_inquiry_create_time),
                            createTime
                        )
                    )
                )
            }

            // An absent respond time gives null and skips the row. The same null-or-empty check
            // guards the !! below.
            val respondTime = inquiryData.inquiry.respondTime?.let { getCommonFullTimeString(context, it) }

            if (respondTime.isNullOrEmpty().not()) {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.InquiryInfo,
                        InquiryInfo(
                            context.resources.getString(R.string.lc_inquiry_respond_time),
                            respondTime!!
                        )
                    )
                )
            }

            // Duration is the respond time minus the created time, in milliseconds. For example,
            // created at 10:00:00 and responded at 10:02:30 gives 150000 ms for
            // getTimeDurationMessage to format. An absent respond time gives an empty string.
            val duration = inquiryData.inquiry.respondTime?.let {
                getTimeDurationMessage(
                    context,
                    it.time - (inquiryData.inquiry.createdTime().time)
                )
            } ?: ""

            if (null != duration) {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.InquiryInfo,
                        InquiryInfo(
                            context.resources.getString(R.string.lc_inquiry_respond_duration),
                            duration
                        )
                    )
                )
            }

            // The visitor's IP row is shown only when the profile carries a non-empty IP.
            val ip = inquiryData.inquiry.visitor?.profile?.ip
            if (ip.isNullOrEmpty().not()) {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.InquiryInfo,
                        InquiryInfo(
                            context.resources.getString(R.string.lc_call_log_info_ip_address),
                            ip!!
                        )
                    )
                )
            }

            val location = getLocationString(context, inquiryData.inquiry)
            if (location.isNullOrEmpty().not()) {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.InquiryInfo,
                        InquiryInfo(
                            context.resources.getString(R.string.lc_detailProfile_title_location),
                            location!!
                        )
                    )
                )
            }

            // The language row is hidden for email inquiries even when a language is present.
            val language = inquiryData.inquiry.language?.localiseLanguageKey(context)
            if (language.isNullOrEmpty().not() && inquiryData.inquiry.omniType != LiveConnectOmniType.EMAIL) {
                dataList.add(
                    InquiryInfoViewData(
                        InquiryInfoViewData.ViewType.InquiryInfo,
                        InquiryInfo(
                            context.resources.getString(R.string.lc_language_text_title),
                            language!!
                        )
                    )
                )
            }

            // The case id row is always added. Its value comes from the metadata key caseId and
            // may be null when the metadata or the key is missing.
            dataList.add(
                InquiryInfoViewData(
                    InquiryInfoViewData.ViewType.InquiryCaseId,
                    InquiryCaseId(inquiryData.inquiry.metadata?.get("caseId"))
                )
            )

        }
    }

    /**
     * A reopened inquiry shows the followed-up label instead of its localized status.
     */
    private fun setupStatus(
        inquiryData: InquiryData,
        context: Context,
        dataList: MutableList<InquiryInfoViewData>
    ) {
        val status = if (inquiryData.inquiry.isReopened) {
            context.getString(R.string.lc_inquiry_followed_up)
        } else {
            inquiryData.inquiry.status.localiseString(context)
        }
        if (status.isNullOrEmpty().not()) {
            dataList.add(
                InquiryInfoViewData(
                    InquiryInfoViewData.ViewType.InquiryInfo,
                    InquiryInfo(
                        context.resources.getString(R.string.lc_my_account_status_hint),
                        status!!
                    )
                )
            )
        }
    }

    /**
     * The platform row only applies to MAAIICONNECT inquiries. For every other omni type, platform
     * is forced to null and the row is skipped.
     */
    private fun setSourcePlatform(
        inquiryData: InquiryData,
        context: Context,
        dataList: MutableList<InquiryInfoViewData>
    ) {
        val platform = if (inquiryData.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT) {
            inquiryData.inquiry.visitor?.profile?.platform
        } else {
            null
        }

        if (platform.isNullOrEmpty()
                .not()
        ) {
            dataList.add(
                InquiryInfoViewData(
                    InquiryInfoViewData.ViewType.InquiryInfo,
                    InquiryInfo(
                        context.resources.getString(R.string.lc_deviceInfo_title_platform),
                        platform!!
                    )
                )
            )
        }
    }

    /**
     * For MAAIICONNECT, direct versus broadcast depends on isDirectHunting, split by chat or call.
     * For other omni types, IM uses isEngagementRouting. Every remaining case is labelled as a
     * broadcast call.
     */
    private fun setInquiryType(
        inquiryData: InquiryData,
        context: Context,
        dataList: MutableList<InquiryInfoViewData>
    ) {
        val type = when {
            inquiryData.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT ->
                if (inquiryData.inquiryChannel == LiveConnectChannelType.IM) {
                    getChatInquiryType(inquiryData, context)
                } else {
                    getCallInquiryType(inquiryData, context)
                }

            inquiryData.inquiryChannel == LiveConnectChannelType.IM ->
                if (inquiryData.inquiry.isEngagementRouting){
                    context.getString(R.string.lc_direct_inquiry_chat)
                } else {
                    context.getString(R.string.lc_broadcast_inquiry_chat)
                }

            else -> {
                context.getString(R.string.lc_broadcast_inquiry_call)
            }
        }
        if (type.isNotEmpty()) {
            dataList.add(
                InquiryInfoViewData(
                    InquiryInfoViewData.ViewType.InquiryInfo,
                    InquiryInfo(context.resources.getString(R.string.lc_inquiry_type), type)
                )
            )
        }
    }

    /**
     * Adds the channel detail row only when getChannelDetails produces non-empty text.
     */
    private fun setChannelDetail(
        inquiryData: InquiryData,
        context: Context,
        dataList: MutableList<InquiryInfoViewData>
    ) {

        val text = context.getChannelDetails(inquiryData)
        if (text.isNotEmpty()){
            dataList.add(
                InquiryInfoViewData(
                    InquiryInfoViewData.ViewType.InquiryInfo,
                    InquiryInfo(context.resources.getString(R.string.lc_inquiry_channel_detail), text)
                )
            )
        }
    }

    /**
     * Builds multi-line channel text according to the inquiry's detail channel. A branch that
     * yields null becomes an empty string through the trailing elvis. The source host and then any
     * campaign info are appended afterwards, so those lines can appear even when the channel text
     * itself is empty.
     */
    fun Context.getChannelDetails(inquiry: InquiryData): String {
        val text: String = when (inquiry.inquiry.detailChannel) {

            M800DetailChannel.DIRECT_STAFF -> {
                // Fallback order: the fetched pickup staff name, then the inquiry's initial staff
                // name, then the generic customer string.
                val staffName = pickupStaff.value ?: inquiry.initStaffName ?: getString(R.string.lc_common_text_customer)
                getString(R.string.lc_inquiry_channel_detail_staff, staffName)
            }

            M800DetailChannel.WEB_LINK ->  {
                // A web link with a tag shows the tag message. Without a tag, it is presented like
                // a direct staff link.
                if (inquiry.inquiry.tag != null){
                    val tagName = inquiry.inquiry.detailChannelMessage
                    tagName?.let { getString(R.string.lc_inquiry_channel_detail_tag, it) }
                } else {
                    val staffName = pickupStaff.value ?: inquiry.initStaffName ?: getString(R.string.lc_common_text_customer)
                    getString(R.string.lc_inquiry_channel_detail_staff, staffName)
                }
            }

            M800DetailChannel.VIRTUAL_NUMBER -> {
                // When the first destination type is IVR, the IVR display name is shown. Otherwise
                // the access number is shown, titled as a local number for DID and as toll free
                // for any other type. A missing name or number gives an empty string.
                if (LiveConnectDestinationType.IVR == inquiry.inquiry.currentDestination?.types?.firstOrNull()) {
                    inquiry.inquiry.currentDestination?.displayName?.let {
                        String.format(
                            getString(R.string.lc_inqiury_channel_detail_ivr),
                            it
                        )
                    } ?: ""
                } else {
                    inquiry.inquiry.accessNumber?.getFullDisplayName(false)?.let {
                        val titleRes =
                            if (inquiry.inquiry.accessNumber?.type == LiveConnectAccessNumberType.DID)
                                R.string.lc_inquiry_channel_local_number
                            else {
                                R.string.lc_inqiury_channel_detail_tollFree
                            }
                        "${getString(titleRes)}\n$it"
                    } ?: ""
                }
            }

            M800DetailChannel.CHANNEL_TAG -> {
                val tagName = inquiry.inquiry.detailChannelMessage
                tagName?.let { getString(R.string.lc_inquiry_channel_detail_tag, it) }
            }

            // Each omni type combines a tag line built from detailChannelMessage with
            // vendor-specific names. Types not listed here give an empty string.
            M800DetailChannel.OMNI_CHANNEL -> {
                when (inquiry.inquiry.omniType) {
                    LiveConnectOmniType.WHATSAPP -> {
                        val vendorData = inquiry.inquiry.vendorData
                        val tagDisplay = inquiry.inquiry.detailChannelMessage?.let {
                            getString(R.string.lc_inquiry_channel_detail_whatsapp, it)
                        }
                        // The vendor display name is followed by the formatted business id in
                        // parentheses on the next line.
                        val whatsAppLabel =
                            vendorData?.whatsapp?.displayName + "\n(" + vendorData?.whatsapp?.getFormattedBusinessID() + ")"
                        "$tagDisplay\n$whatsAppLabel"
                    }

                    LiveConnectOmniType.WECHAT -> {
                        val tagDisplay = inquiry.inquiry.detailChannelMessage?.let {
                            getString(R.string.lc_inquiry_channel_detail_wechat, it)
                        }
                        val vendorWeChat = inquiry.inquiry.vendorData?.wechat?.sourceName
                        tagDisplay + "\n" + vendorWeChat
                    }

                    LiveConnectOmniType.LINE -> {
                        val tagDisplay = inquiry.inquiry.detailChannelMessage?.let {
                            getString(R.string.lc_inquiry_channel_detail_line, it)
                        }
                        val vendorWeChat = inquiry.inquiry.vendorData?.line?.channelName
                        tagDisplay + "\n" + vendorWeChat
                    }

                    LiveConnectOmniType.FACEBOOK -> {
                        val tagDisplay = inquiry.inquiry.detailChannelMessage?.let {
                            getString(
                                R.string.lc_inqiury_channel_detail_facebook,
                                it
                            )
                        }
                        val vendorFacebook =
                            inquiry.inquiry.vendorData?.facebook?.fanPageName
                        tagDisplay + "\n" + vendorFacebook
                    }

                    LiveConnectOmniType.WOZTELL -> {
                        val woztelData = inquiry.inquiry.vendorData?.woztel
                        val woztel = getString(R.string.common_woztell)
                        val channelName = inquiry.inquiry.detailChannelMessage
                        val woztelName = woztelData?.channelName
                        val platformName = woztelData?.platformType?.let {
                            getString(
                                it
                                    .getStringRes()
                            )
                        }
                        // Layout is the Woztell label with the channel message in parentheses,
                        // then the Woztell channel name with the platform name in parentheses.
                        var woztelDisplay = "$woztel($channelName)\n$woztelName ($platformName)"
                        // Only Woztell channels on the WhatsApp platform get an extra line with
                        // the formatted business id.
                        if (woztelData?.platformType == LiveConnectWoztellPlatformType.WHATSAPP) {
                            woztelDisplay += "\n${woztelData.getFormattedBusinessID()}"
                        }
                        woztelDisplay
                    }

                    // The text has four lines: the email title, the channel display name in
                    // parentheses, the vendor source name, and the customer address in
                    // parentheses.
                    LiveConnectOmniType.EMAIL -> {
                        val vendorData = inquiry.inquiry.vendorData
                        val custEmail =
                            vendorData?.email?.getEmailAddressBySourceType()
                        val email = getString(R.string.lc_common_text_email_title)
                        val emailChannel = inquiry.inquiry.channel?.displayName
                        val emailChannelSource = vendorData?.email?.sourceName
                        "$email\n(${emailChannel})\n${emailChannelSource}\n($custEmail)"
                    }

                    LiveConnectOmniType.THIRDPARTY -> {
                        inquiry.inquiry.detailChannelMessage?.let {
                            getString(
                                R.string.lc_inquiry_channel_detail_thirdparty,
                                it
                            )
                        }.toString()
                    }
                    else -> ""
                }
            }
        } ?: ""

        // The host is appended before the campaign message, which fixes their line order in the
        // final text.
        return addCampaignInfo(inquiry, text.addHostInfo(inquiry))
    }

    /**
     * Appends the host of sourceLink on a new line. A null or empty host leaves the text
     * unchanged.
     */
    private fun String.addHostInfo(inquiry: InquiryData): String {
        val host = UriUtils.getHost(inquiry.inquiry.sourceLink)

        return host?.let {
            if (it.isEmpty())
                this
            else
                "$this\n$it"
        } ?: this
    }

    /**
     * Web links check the visitor weblink source type, and omni channels check the origin source
     * type. A WhatsApp or SMS campaign appends a line break, the campaign label with the medium in
     * parentheses, another line break and the visitor source name, with an empty string when that
     * name is null. Other channels add nothing.
     */
    private fun Context.addCampaignInfo(inquiry: InquiryData, details: String): String {
        var campaignMsg = ""
        when (inquiry.inquiry.detailChannel) {
            M800DetailChannel.WEB_LINK -> {
                if (LiveConnectWeblinkSourceType.CAMPAIGN_WHATSAPP == inquiry.inquiry.visitorWeblinkSourceType) {
                    campaignMsg =
                        "\n" + getString(R.string.lc_inquiry_channel_campaign) + "(${
                            getString(R.string.lc_common_text_whatsapp)
                        })" + "\n" + (inquiry.inquiry.visitorSourceName ?: "")
                } else if (LiveConnectWeblinkSourceType.CAMPAIGN_SMS == inquiry.inquiry.visitorWeblinkSourceType) {
                    campaignMsg = "\n" + getString(R.string.lc_inquiry_channel_campaign) + "(${
                        getString(R.string.lc_common_text_sms)
                    })" + "\n" + (inquiry.inquiry.visitorSourceName ?: "")
                }
            }
            M800DetailChannel.OMNI_CHANNEL -> {
                if (LiveConnectOriginSourceType.CAMPAIGN_WHATSAPP == inquiry.inquiry.originSourceType) {
                    campaignMsg =
                        "\n" + getString(R.string.lc_inquiry_channel_campaign) + "(${
                            getString(R.string.lc_common_text_whatsapp)
                        })" + "\n" + (inquiry.inquiry.visitorSourceName ?: "")
                } else if (LiveConnectOriginSourceType.CAMPAIGN_SMS == inquiry.inquiry.originSourceType) {
                    campaignMsg = "\n" + getString(R.string.lc_inquiry_channel_campaign) + "(${
                        getString(R.string.lc_common_text_sms)
                    })" + "\n" + (inquiry.inquiry.visitorSourceName ?: "")
                }
            }
            else -> {}
        }
        return "${details}${campaignMsg}"
    }

    /**
     * A null inquiryData falls back to the broadcast chat label.
     */
    private fun getChatInquiryType(
        inquiryData: InquiryData?,
        context: Context
    ): String {
        return if (inquiryData != null && inquiryData.isDirectHunting) {
            context.getString(R.string.lc_direct_inquiry_chat)
        } else {
            context.getString(R.string.lc_broadcast_inquiry_chat)
        }
    }

    /**
     * Same rule as the chat variant, using the call labels.
     */
    private fun getCallInquiryType(
        inquiryData: InquiryData?,
        context: Context
    ): String {
        return if (inquiryData != null && inquiryData.isDirectHunting) {
            context.getString(R.string.lc_direct_inquiry_call)
        } else {
            context.getString(R.string.lc_broadcast_inquiry_call)
        }
    }

    /**
     * Stores the message first, because the rebuild reads the field.
     */
    fun updateMessage(msg: String?, context: Context) {
        message = msg
        prepareInquiryViewData(context)
    }

    /**
     * Stores the data first, because the rebuild reads the field. Passing null removes the inquiry
     * section from the next list.
     */
    fun updateInquiryInfo(inquiryData: InquiryData?, context: Context) {
        this.inquiryData = inquiryData
        prepareInquiryViewData(context)
    }

    /**
     * Returns the job so the caller can wait for or cancel the aggregation. It is tied to
     * viewModelScope.
     */
    fun prepareAggregateData(context: Context?, inquiryList: List<LiveConnectInquiry>, inquiryListLimit: Int): Job {
        return viewModelScope.launch(Dispatchers.IO) { prepareAggregateDataCoroutine(context, inquiryList, inquiryListLimit) }
    }

    fun switchToSmsChatroom(
        eId: String,
        number: String
    ) {
        // Runs in a standalone IO scope, so it continues even if the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch { SwitchToSmsChatroomCoroutine(eId, number).run() }
    }

    /**
     * The lookup runs synchronously on the calling thread and writes pickupStaff with .value, so
     * it must be called on the main thread. The rebuild afterwards makes the channel detail row
     * pick up the new name.
     */
    fun fetchPickupStaff(
        context: Context,
        inquiry: LiveConnectInquiry?
    ) {
        getLastPickupName(
            context,
            inquiry,
            context.getCurrentServiceName()
        ).apply {
            pickupStaff.value = this
            prepareInquiryViewData(context)
        }
    }

    /**
     * The fully qualified call targets the package-level getStaffName rather than this member. A
     * null result becomes an empty string.
     */
    private suspend fun getStaffName(
        currentServiceName: String,
        transferById: String
    ): String = withContext(Dispatchers.IO) {
        com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.getStaffName(transferById, currentServiceName) ?: ""
    }

    /**
     * Runs on viewModelScope, whose default dispatcher is the main thread, and is cancelled when
     * the ViewModel is cleared.
     */
    fun fetchVisitorName(visitor: LiveConnectVisitor) = viewModelScope.launch {
        fetchVisitorNameUpdate(visitor)
    }

    fun getAssociatedDetailData(serviceName: String, contact: M800Contact) {
        // The lookup id prefers masterId, then eId, then an empty string.
        LiveConnectCore.defaultInstance?.contactManager?.getContactAssociatedDetail(contact.masterId ?: contact.eId ?: "", MaaiiConnectContactAssociateType.SUGGESTION_LIST) { detail, error ->
            if (error == null) {
                suggestionList.postValue(detail?.suggestionList)
            } else {
                suggestionList.postValue(emptyList())
            }
        }
    }

    /**
     * True when the current user owns the inquiry room, or when the admin flag is explicitly true.
     * A null admin value counts as not admin.
     */
    fun isAdminOrInquiryRoomOwner(): Boolean {
        return isInquiryRoomOwner(inquiryLiveData.value) ||
            UpgradeManager.isAdmin.value == true
    }

    /**
     * Nothing happens when the inquiry or its id is null. The pickup result is handed to
     * HandlePendingImInquiryCallback, together with the context and the inquiry.
     */
    fun handlePendingImInquiry(inquiry: LiveConnectInquiry?, context: Context) {
        inquiry?.id?.let { inquiryId ->
            pickupPendingInquiry(inquiryId, false) {
                HandlePendingImInquiryCallback(context, inquiry)(it)
            }
        }
    }

    /**
     * Call pickup goes through the lazily created call controller, using call info built from the
     * inquiry. Its result is passed to HandlePendingCallInquiryCallback along with this ViewModel.
     */
    fun handlePendingCallInquiry(inquiry: LiveConnectInquiry, context: Context) {
        getLogger().i("LC#${logTag<InquiryDetailViewModel>()}", "handlePendingCallInquiry with roomId=${inquiry.roomId}")
        callController.handleCall(
            roomId = inquiry.roomId,
            getCallInfoByInquiry(
                inquiry,
                context,
                true
            ),
            serviceName = context.getCurrentServiceName()
        ) {
            HandlePendingCallInquiryCallback(context, inquiry, this)(it)
        }
    }

    companion object {
        const val MAX_AGGREGATE_INQUIRY_LIMIT_COUNT = 10
    }
}
