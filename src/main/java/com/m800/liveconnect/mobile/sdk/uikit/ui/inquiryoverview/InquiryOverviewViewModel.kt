/*
 * Keeps four inquiry lists (open, handling, missed and archived) as LiveData for an overview
 * screen, loads them a page at a time with the current filter and sort, and patches them as
 * inquiry and contact events arrive. A load goes through fetchInquiry, which waits for a profile
 * call, works out the page offset and hands off to getInquiryList. getInquiryList queries the
 * inquiry or room manager, and its callback clears the in-flight guard and passes the page to
 * updateList or updateCloseList. Those build InquiryData rows on an IO coroutine and post them on
 * Main. A load asked for while the same list is already loading is retried one second later on
 * that list's own HandlerThread. Listeners are registered at construction and removed in
 * onCleared, which also stops the threads.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFullDisplayName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryHandlingStatusSet
import com.m800.liveconnect.mobile.sdk.uikit.utils.getIvrDisplayName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLastPickupName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOriginalDirectStaffNameFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffNameFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.LiveConnectDestination
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelOp
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelName
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelType
import com.m800.sdk.core.internal.room.LiveConnectInquiryClosedBy
import com.m800.sdk.core.internal.room.LiveConnectInquiryDestinationType
import com.m800.sdk.core.internal.room.LiveConnectInquiryDuration
import com.m800.sdk.core.internal.room.LiveConnectInquiryIdleTime
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import com.m800.sdk.core.internal.room.LiveConnectInquiryOrigin
import com.m800.sdk.core.internal.room.LiveConnectInquirySortBy
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectInquiryTimeInterval
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.LiveconnectInquiryFilter
import com.m800.sdk.core.internal.staff.LiveConnectCopilot
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.internal.visitor.M800InquiryHandleParty
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Construction starts the four handler threads and runs initialize. Listeners are therefore live
 * as soon as the view model exists, and onCleared undoes both.
 */
class InquiryOverviewViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Starting tab; updateCurrentTabIndex stores later choices, and none of the fetch logic
         * below reads it.
         */
        const val DEFAULT_TAB_INDEX = 0

        private const val KEY_HANDLE_INQUIRY = "frag_inquiry_handling"
        private const val KEY_MISS_INQUIRY = "frag_inquiry_missing"
        private const val KEY_CLOSE_INQUIRY = "frag_inquiry_archived"

        private const val POSTFIX_VOICE_MAIL_ONLY = "_voice_mail_only"
        private const val POSTFIX_ALL = "_all"

        /**
         * Page size for every list request. For the open, handling and missed lists the next
         * offset is the number of rows shown, so full pages give offsets 0, 15, 30 and so on.
         */
        private const val LIST_LIMIT = 15
    }

    /**
     * Assigned only in initialize, after the core-instance check. The prepareData builders read it
     * to resolve staff names, locations and the service name.
     */
    private lateinit var context: Context
    var isReload: Boolean = false
    var currentTabIndex = DEFAULT_TAB_INDEX
        private set
    /**
     * One in-flight guard per list. fetchInquiry sets it, the getInquiryList callbacks clear it,
     * and fetchInquiry debounces a request while it is set. Missed has two guards, so the all
     * query and the voice-mail-only query are tracked separately.
     */
    private val isFetchingOpenInquiry = AtomicBoolean(false)
    private val isFetchingHandlingInquiry = AtomicBoolean(false)
    private val isFetchingAllMissedInquiry = AtomicBoolean(false)
    private val isFetchingVoiceMailOnlyMissedInquiry = AtomicBoolean(false)
    private val isFetchingArchivedInquiry = AtomicBoolean(false)
    /**
     * Next offset for the closed list, counted in rooms returned rather than rows shown, because
     * updateCloseList skips rooms without an active inquiry. For example, 15 rooms at offset 0
     * with 2 lacking an active inquiry show 13 rows but set this to 15.
     */
    private val archivedRoomOffset = AtomicInteger(0)
    /**
     * Picks the voice-mail-only missed query. It is read when a missed fetch starts and again in
     * updateList, which drops results fetched under the other mode.
     */
    private var missedInquiryVoiceMailOnly = false

    /**
     * initialize seeds each list with an empty value. Later pages are appended to, or on a first
     * page replace, whatever value the list holds at that moment.
     */
    internal val openInquiries = MutableLiveData<List<InquiryData>>()
    fun getOpenInquiries() = openInquiries
    internal val handlingInquiries = MutableLiveData<List<InquiryData>>()
    fun getHandlingInquiries() = handlingInquiries
    internal val missedInquiries = MutableLiveData<List<InquiryData>>()
    fun getMissedInquiries() = missedInquiries
    internal val archivedInquiries = MutableLiveData<List<InquiryData>>()
    fun getArchivedInquiries() = archivedInquiries

    /**
     * The handlers in this class only post false to the open, handling and archived spinners. The
     * missed spinner is also driven true or false by updateFetchingStatus from its two guards.
     */
    internal val openInquiriesRefreshing = MutableLiveData(false)
    fun getOpenInquiriesRefreshing() = openInquiriesRefreshing
    internal val handlingInquiriesRefreshing = MutableLiveData(false)
    fun getHandlingInquiriesRefreshing() = handlingInquiriesRefreshing
    private val missedInquiriesRefreshing = MutableLiveData(false)
    fun getMissedInquiriesRefreshing() = missedInquiriesRefreshing
    internal val archivedInquiriesRefreshing = MutableLiveData(false)
    fun getArchivedInquiriesRefreshing() = archivedInquiriesRefreshing

    /**
     * Badge counts for PENDING and MISSED only. requestInquiryCount refreshes them after each
     * fetch and after most inquiry events.
     */
    private val inquiryCount = MutableLiveData<LiveConnectInquiryManager.LiveConnectInquiryCount>()
    fun getInquiryCount() = inquiryCount

    /**
     * Search results for the filter pickers. A search at offset 0 replaces the list, and a higher
     * offset appends to the current value.
     */
    internal val searchDestinations = MutableLiveData<List<LiveConnectDestination>>(listOf())
    fun getSearchDestinations() = searchDestinations
    internal val searchHandleParties = MutableLiveData<List<M800InquiryHandleParty>>(listOf())
    fun getSearchHandleParties() = searchHandleParties
    internal val searchChannelNames = MutableLiveData<List<LiveConnectInquiryChannelName>>()
    fun getSearchChannelNames() = searchChannelNames

    /**
     * Each list has its own looper thread. A debounced retry, which runs the blocking
     * fetchInquiry, therefore never waits behind another list's retry.
     */
    private val pendingHandlerThread = HandlerThread("pendingHandlerThread")
    private val onGoingHandlerThread = HandlerThread("onGoingHandlerThread")
    private val missedHandlerThread = HandlerThread("missedHandlerThread")
    private val closedHandlerThread = HandlerThread("closedHandlerThread")

    // Filter values
    var filterName: String = ""
    /**
     * getInquiryList reads these fields into a new LiveconnectInquiryFilter on every call. A
     * change applies to the next fetch, and rows already shown are not reloaded by this class.
     */
    var filterOrigin = LiveConnectInquiryOrigin.ALL
    /**
     * The default maps the ALL channel type to an empty list of channel names.
     */
    var filterChannels: MutableMap<LiveConnectInquiryChannelType, List<LiveConnectInquiryChannelName>> = mutableMapOf(
        LiveConnectInquiryChannelType.ALL to listOf<LiveConnectInquiryChannelName>()
    )
    var filterDuration = LiveConnectInquiryDuration.ALL
    var filterCreatedTime = LiveConnectInquiryTimeInterval.ALL
    internal val filterDestinationTypes = mutableSetOf<LiveConnectInquiryDestinationType>()
    internal val filterDestinations = mutableSetOf<LiveConnectDestination>()
    internal val filterHandleParties = mutableListOf<M800InquiryHandleParty>()
    var filterLabelOp = M800LabelOp.OR
    internal val filterLabels = mutableListOf<M800Label>()
    var filterIncludeNoLabel = false
    var filterIdleTime = LiveConnectInquiryIdleTime.NONE
    var filterInCall = false
    var filterClosedBy = LiveConnectInquiryClosedBy.ALL
    var filterClosedTime = LiveConnectInquiryTimeInterval.ALL
    var sortBy = LiveConnectInquirySortBy.DEFAULT

    fun getFilterDestinationTypes() = filterDestinationTypes
    fun getFilterDestinations() = filterDestinations
    fun getFilterHandleParties() = filterHandleParties
    fun getFilterLabels() = filterLabels

    fun getMissedInquiryVoiceMailOnly() = missedInquiryVoiceMailOnly
    /**
     * Takes effect at the next missed fetch. A missed page still in flight under the old value is
     * dropped by updateList when it returns.
     */
    fun setMissedInquiryVoiceMailOnly(missedInquiryVoiceMailOnly: Boolean) {
        this.missedInquiryVoiceMailOnly = missedInquiryVoiceMailOnly
    }

    fun updateCurrentTabIndex(index: Int) {
        currentTabIndex = index
    }

    /**
     * Called once from init. Without a core instance it returns before setting context, seeding
     * the lists or registering listeners.
     */
    private fun initialize() {
        if (LiveConnectCore.defaultInstance == null) {
            getLogger().e(logTag(), "initialize, got null LiveConnectCore!!")
            return
        }

        context = getApplication<Application>().applicationContext

        // Seeding empty lists lets the size-based page offset start at 0 and lets the append logic
        // start from an empty list instead of null.
        if (openInquiries.value == null) {
            openInquiries.value = listOf()
        }
        if (handlingInquiries.value == null) {
            handlingInquiries.value = listOf()
        }
        if (missedInquiries.value == null) {
            missedInquiries.value = listOf()
        }
        if (archivedInquiries.value == null) {
            archivedInquiries.value = listOf()
        }

        // Registered here and removed in onCleared. The handlers update LiveData only through
        // postValue or inside withContext(Main), so the thread the manager calls them on does not
        // matter.
        LiveConnectCore.defaultInstance?.inquiryManager?.registerInquiryListener(inquiryListener)
        LiveConnectCore.defaultInstance?.contactManager?.registerListener(contactListener)

        // Only the badge counts load at startup. The lists stay empty until the first fetchInquiry
        // call.
        requestInquiryCount()
    }

    override fun onCleared() {
        super.onCleared()

        getLogger().d(logTag(), "onCleared")
        LiveConnectCore.defaultInstance?.inquiryManager?.unregisterInquiryListener(inquiryListener)
        LiveConnectCore.defaultInstance?.contactManager?.unregisterListener(contactListener)

        // Quitting each looper discards any debounced fetch still queued on its handler, so no
        // retry runs after the view model is cleared.
        pendingHandlerThread.quit()
        onGoingHandlerThread.quit()
        missedHandlerThread.quit()
        closedHandlerThread.quit()
    }

    /**
     * Most events remove the inquiry from the lists it is leaving, re-add it under its current
     * status and refresh the counts. Events with empty bodies change nothing.
     */
    private val inquiryListener = object : LiveConnectInquiryListener {
        override fun onPendingInquiry(inquiry: BaseInquiry) {
            getLogger().d(logTag(), "onPendingInquiry, inquiryId=${inquiry.id}")
            // addSpecificInquiry files the row under inquiry.status as it is when the event
            // arrives, so it lands in the open list only for a PENDING or TRANSFERRING status.
            addSpecificInquiry(inquiry)
            requestInquiryCount()
        }

        override fun onReplyInquiry(inquiry: BaseInquiry) {
            getLogger().d(logTag(), "onReplyInquiry, inquiryId=${inquiry.id}")
            // A reply takes the inquiry out of the missed list. Where it is re-added depends on
            // the status it now carries.
            removeSpecificInquiry(inquiry.id, LiveConnectInquiryStatus.MISSED)
            addSpecificInquiry(inquiry)
            requestInquiryCount()
        }

        override fun onSuggestReplyProcessing(inquiryId: String) {}

        override fun onSuggestReplySuccess(inquiryId: String, suggestReplies: List<LiveConnectCopilot>) {}

        override fun onSuggestReplyFail(inquiryId: String, errorCode: Int, errorMsg: String) {}

        override fun onInquiryAiSuggestListUpdated(inquiryId: String) {}

        override fun onPickedUpInquiry(inquiry: BaseInquiry) {
            getLogger().d(logTag(), "onPickedUpInquiry, inquiryId=${inquiry.id}")
            // The row is cleared from both the open and the missed list before it is added under
            // its new status.
            removeSpecificInquiry(inquiry.id, LiveConnectInquiryStatus.PENDING)
            removeSpecificInquiry(inquiry.id, LiveConnectInquiryStatus.MISSED)
            addSpecificInquiry(inquiry)
            requestInquiryCount()
        }

        // Rather than patching, both affected lists reload from the first page. Removing from the
        // open list first hides the row until that reload lands. fetchInquiry blocks this
        // callback's thread while it waits for the profile call.
        override fun onMissedInquiry(inquiry: BaseInquiry) {
            getLogger().d(logTag(), "onMissedInquiry, inquiryId=${inquiry.id}")
            removeSpecificInquiry(inquiry.id, LiveConnectInquiryStatus.PENDING)
            fetchInquiry(LiveConnectInquiryStatus.MISSED, true)
            fetchInquiry(LiveConnectInquiryStatus.PENDING, true)
            requestInquiryCount()
        }

        override fun onRejectInquiry(inquiry: BaseInquiry) {}

        override fun onTakeOver(inquiry: BaseInquiry) {}

        // Nothing is removed here. addSpecificInquiry replaces any existing row with the same id
        // only in the list for the current status.
        override fun onTransferInquiry(
            inquiry: BaseInquiry,
            isBlindTransfer: Boolean,
            trigger: String?
        ) {
            getLogger().d(logTag(), "onTransferInquiry, inquiryId=${inquiry.id}")
            addSpecificInquiry(inquiry)
            requestInquiryCount()
        }

        override fun onTransferInquiryTerminate(inquiry: BaseInquiry) {
        }

        // The transfer only leaves the open list, and nothing is added. The counts still refresh.
        override fun onTransferInquiryMissed(inquiry: BaseInquiry) {
            getLogger().d(logTag(), "onTransferInquiryMissed, inquiryId=${inquiry.id}")
            removeSpecificInquiry(inquiry.id, LiveConnectInquiryStatus.PENDING)
            requestInquiryCount()
        }

        override fun onTransferInquiryPickedUp(inquiry: BaseInquiry) {
            getLogger().d(logTag(), "onTransferInquiryPickedUp, inquiryId=${inquiry.id}")
            requestInquiryCount()
        }

        override fun onStaffAdded(inquiry: BaseInquiry, trigger: String?) {
        }

        override fun onStaffRemoved(inquiry: BaseInquiry) {
        }

        // The row leaves the handling list and is re-added to the list matching its status, for
        // example the archived list for CLOSED. The counts are not refreshed on this event.
        override fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?) {
            getLogger().d(logTag(), "onTerminatedInquiry, inquiryId=${inquiry.id}")
            removeSpecificInquiry(inquiry.id, LiveConnectInquiryStatus.ONGOING)
            addSpecificInquiry(inquiry)
        }

        override fun onVisitorFirstReplied(inquiry: BaseInquiry) {
        }

        override fun onWhatsappConversationUpdated(inquiry: BaseInquiry) {
        }

        override fun onInquiryMessageNoBalance(inquiryId: String, roomId: String, userEid: String) {
        }
    }

    /**
     * Only the archived list reacts to contact changes, and a matching change reloads its first
     * page.
     */
    private val contactListener = object : LiveConnectContactListener {

        override fun onNewContact() {

        }

        override fun onProfileChange(contact: M800Contact) {
            // Profiles without an eId are ignored.
            val eId = contact.eId ?: return

            // Compared with the visitor contact eId of each archived row. Rows without a visitor
            // contact give null and never match.
            val ids: List<String?> = archivedInquiries.value?.map { it.inquiry.visitor?.profile?.contact?.eId }
                ?: emptyList()
            if (ids.contains(eId)) {
                // fetchInquiry blocks on the profile latch, so the reload runs in an IO coroutine
                // instead of on the listener's thread.
                CoroutineScope(Dispatchers.IO).launch {
                    fetchInquiry(LiveConnectInquiryStatus.CLOSED, true)
                }
            }
        }

        override fun onDeleteContacts(eIds: List<String>) {

            // Deleted ids are matched against both the master ids and the eIds of archived
            // visitors. A deleted id equal to either value in any row reloads the archived list
            // from offset 0.
            val masterIds = archivedInquiries.value?.map { it.inquiry.visitor?.profile?.contact?.masterId }
                ?: emptyList()
            val contactEIds = archivedInquiries.value?.map { it.inquiry.visitor?.profile?.contact?.eId }
                ?: emptyList()
            val ids = masterIds + contactEIds
            if (eIds.any { ids.contains(it) }) {
                CoroutineScope(Dispatchers.IO).launch {
                    fetchInquiry(LiveConnectInquiryStatus.CLOSED, true)
                }
            }
        }

        override fun onPresenceChanged(
            eId: String,
            presence: M800ContactPresence,
            availability: LiveConnectStaffAvailability?
        ) {
            // No op.
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {
            // No op.
        }
    }

    private val pendingInquiryHandler: Handler
    private val onGoingInquiryHandler: Handler
    private val missedInquiryHandler: Handler
    private val closedInquiryHandler: Handler

    init {
        // Each HandlerThread's looper exists only after start, so the threads are started before
        // the handlers are built on them.
        pendingHandlerThread.start()
        onGoingHandlerThread.start()
        missedHandlerThread.start()
        closedHandlerThread.start()

        pendingInquiryHandler = Handler(pendingHandlerThread.looper)
        onGoingInquiryHandler = Handler(onGoingHandlerThread.looper)
        missedInquiryHandler = Handler(missedHandlerThread.looper)
        closedInquiryHandler = Handler(closedHandlerThread.looper)

        // initialize runs last in init. Kotlin runs property initializers and init blocks in
        // declaration order, so the two listener objects above already exist when initialize
        // registers them.
        initialize()
    }

    /**
     * Holds the last retry scheduled for each list, so debounce can cancel it before posting a new
     * one.
     */
    private val pendingInquiryRunnable = AtomicReference<Runnable>()
    private val onGoingInquiryRunnable = AtomicReference<Runnable>()
    private val missedInquiryRunnable = AtomicReference<Runnable>()
    private val closedInquiryRunnable = AtomicReference<Runnable>()

    /**
     * Only these four statuses have a handler. Any other status, TRANSFERRING included, is not
     * retried.
     */
    private fun debounceFetchInquiry(inquiryStatus: LiveConnectInquiryStatus, isFirstPage: Boolean = false) {
        when (inquiryStatus) {
            LiveConnectInquiryStatus.PENDING -> debounce(
                LiveConnectInquiryStatus.PENDING,
                pendingInquiryRunnable,
                pendingInquiryHandler,
                isFirstPage
            )

            LiveConnectInquiryStatus.ONGOING -> debounce(
                LiveConnectInquiryStatus.ONGOING,
                onGoingInquiryRunnable,
                onGoingInquiryHandler,
                isFirstPage
            )

            LiveConnectInquiryStatus.MISSED -> debounce(
                LiveConnectInquiryStatus.MISSED,
                missedInquiryRunnable,
                missedInquiryHandler,
                isFirstPage
            )

            LiveConnectInquiryStatus.CLOSED -> debounce(
                LiveConnectInquiryStatus.CLOSED,
                closedInquiryRunnable,
                closedInquiryHandler,
                isFirstPage
            )

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Cancels the retry still waiting for this list, if any, and schedules a new one 1000 ms
     * later. A burst of blocked requests therefore becomes one fetchInquiry call: three calls 200
     * ms apart run once, about a second after the third. A retry that finds the list still loading
     * debounces itself again the same way.
     */
    private fun debounce(
        inquiryStatus: LiveConnectInquiryStatus,
        atomicReference: AtomicReference<Runnable>,
        handler: Handler,
        isFirstPage: Boolean = false
    ) {
        val runnable = atomicReference.get()
        if (runnable != null) {
            handler.removeCallbacks(runnable)
        }
        // The last caller's isFirstPage wins. An earlier first-page request can be replaced by a
        // next-page one, or the other way round.
        val newRunnable = Runnable { fetchInquiry(inquiryStatus, isFirstPage) }
        atomicReference.set(newRunnable)
        handler.postDelayed(newRunnable, 1000)
    }

    /**
     * Public entry point for first loads and for paging. It blocks the caller until the user's
     * profile callback fires, then starts the list query asynchronously and returns.
     */
    fun fetchInquiry(inquiryStatus: LiveConnectInquiryStatus, isFirstPage: Boolean = false) {
        // Only the missed list has a voice-mail-only variant. Every other status uses its single
        // guard and passes false to the query.
        val voiceMailOnly = if (inquiryStatus == LiveConnectInquiryStatus.MISSED) {
            missedInquiryVoiceMailOnly
        } else {
            false
        }
        getLogger().d(logTag(), "fetchInquiry for status=$inquiryStatus, isFirstPage=$isFirstPage, voiceMailOnly=$voiceMailOnly")
        // A request made while the same list is loading is not lost. It is retried through
        // debounce one second later.
        if (isFetching(inquiryStatus, voiceMailOnly)) {
            getLogger().i(logTag(), "fetchInquiry is already running: $inquiryStatus, voiceMailOnly=$voiceMailOnly")
            debounceFetchInquiry(inquiryStatus, isFirstPage)
            return
        }
        val user = LiveConnectCore.defaultInstance?.authenticationManager?.currentUser
        // Without a logged-in user nothing is fetched and no guard is set.
        if (user != null) {
            val countDownLatch = CountDownLatch(1)
            // The guard is set before the profile wait, so another request for this list during
            // the wait is debounced as well.
            updateFetchingStatus(inquiryStatus, voiceMailOnly, true)
            // The profile result is ignored. The latch only holds the list query until getProfile
            // has called back.
            user.getProfile(false) { _, _ -> countDownLatch.countDown() }
            countDownLatch.await()

            // The next page starts at the number of rows already shown, or for the closed list at
            // the number of archived rooms already fetched. For example, with 30 rows
            // loaded and LIST_LIMIT 15, the request covers offsets 30 to 44. A first-page request
            // always starts at 0, and updateList then replaces the list instead of appending.
            val pageOffset = if (isFirstPage) 0
            else if (inquiryStatus == LiveConnectInquiryStatus.CLOSED) archivedRoomOffset.get()
            else (getInquiryList(inquiryStatus)?.size ?: 0)
            getInquiryList(inquiryStatus, pageOffset, voiceMailOnly)
            // Counts are requested right away, without waiting for the list query to answer.
            requestInquiryCount()
        } else {
            getLogger().e(logTag(), "No logged in user")
        }
    }

    /**
     * Open, handling and missed lists go to inquiryManager.getInquiries. The closed list goes to
     * roomManager.getArchivedInquiryList, which returns rooms. Both callbacks clear the in-flight
     * guard first, so a failed request still lets the next fetch through.
     */
    private fun getInquiryList(inquiryStatus: LiveConnectInquiryStatus, pageOffset: Int, voiceMailOnly: Boolean) {
        getLogger().i(logTag(), "getInquiryList inquiryStatus: $inquiryStatus, pageOffset: $pageOffset, voiceMailOnly: $voiceMailOnly")

        // Built fresh from the current filter fields and passed together with sortBy.
        val filter =
            LiveconnectInquiryFilter(
                filterName, filterOrigin, filterChannels, filterDuration,
                filterCreatedTime, filterDestinationTypes, filterDestinations,
                filterHandleParties, filterLabelOp, filterLabels, filterIncludeNoLabel,
                filterIdleTime, filterInCall, filterClosedBy, filterClosedTime
            )
        getLogger().i(logTag(), "getInquiryList filter: $filter, sortBy: $sortBy")

        when (inquiryStatus) {
            LiveConnectInquiryStatus.ONGOING, LiveConnectInquiryStatus.PENDING, LiveConnectInquiryStatus.MISSED -> {
                LiveConnectCore.defaultInstance?.inquiryManager?.getInquiries(
                    inquiryStatus, pageOffset, LIST_LIMIT, voiceMailOnly,
                    filter, sortBy
                ) { liveConnectTransferInquiryDataStructure, liveConnectError ->
                    updateFetchingStatus(inquiryStatus, voiceMailOnly, false)
                    // On error the spinner is cleared and the list keeps its previous rows.
                    if (liveConnectError != null) {
                        getLogger().e(logTag(), "fetchInquiry for status=$inquiryStatus, getInquiries error: $liveConnectError")

                        postRefreshingDone(inquiryStatus)
                        return@getInquiries
                    }
                    // A null payload counts as an empty page. On a first page, updateList then
                    // empties the list.
                    val liveConnectInquiryList =
                        liveConnectTransferInquiryDataStructure?.inquiryList ?: listOf()
                    updateList(liveConnectInquiryList, inquiryStatus, pageOffset, voiceMailOnly)
                }
            }

            LiveConnectInquiryStatus.CLOSED -> {
                LiveConnectCore.defaultInstance?.roomManager?.getArchivedInquiryList(
                    pageOffset, LIST_LIMIT, false, filter = filter, sortBy = sortBy
                ) { liveConnectArchivedRoomList, exception ->
                    updateFetchingStatus(inquiryStatus, voiceMailOnly, false)
                    if (exception != null) {
                        getLogger().e(logTag(), "fetchInquiry for status=$inquiryStatus, getInquiries error: $exception")
                        postRefreshingDone(inquiryStatus)
                        return@getArchivedInquiryList
                    }
                    if (liveConnectArchivedRoomList != null) {
                        // Advances by the number of rooms returned, not rows kept. With a null
                        // room list, neither the offset nor the rows change.
                        archivedRoomOffset.set(pageOffset + liveConnectArchivedRoomList.size)
                        updateCloseList(liveConnectArchivedRoomList, pageOffset, voiceMailOnly)
                    }
                }
            }
            else -> {
                return
            }
        }
    }

    /**
     * Builds the new list on IO from the list's current value. It clears that value when
     * pageOffset is 0 and otherwise appends the new page after the existing rows.
     */
    private fun updateList(
        list: List<LiveConnectInquiry>,
        inquiryStatus: LiveConnectInquiryStatus,
        pageOffset: Int,
        voiceMailOnly: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentVoiceMailOnly = missedInquiryVoiceMailOnly
            getLogger().i(logTag(), "updateList, inquiryStatus=$inquiryStatus, pageOffset=$pageOffset, voiceMailOnly=$voiceMailOnly, currentVoiceMailOnly=$currentVoiceMailOnly")
            // Discards a missed page whose mode no longer matches the toggle, for example a
            // voice-mail-only page that arrives after the user switched to all. The guard has
            // already been cleared in the callback.
            if (inquiryStatus == LiveConnectInquiryStatus.MISSED &&
                voiceMailOnly != currentVoiceMailOnly
            ) {
                getLogger().w(logTag(), "updateList, ignore this run due to not aligned current voice mail setting")
                return@launch
            }
            // Copied so the LiveData's current list is never changed in place.
            val inquiryDataList = getInquiryList(inquiryStatus)?.toMutableList() ?: mutableListOf()
            if (pageOffset==0) {
                inquiryDataList.clear()
            }
            // ONGOING rows use the handling builder, which also loads the staff currently joined.
            // Every other status uses the general builder.
            list.forEach {
                if (inquiryStatus == LiveConnectInquiryStatus.ONGOING) {
                    val inquiryData = prepareDataForHandlingInquiry(it)
                    inquiryDataList.add(inquiryData)
                } else {
                    val inquiryData = prepareDataForInquiry(it)
                    inquiryDataList.add(inquiryData)
                }
            }

            getLogger().d(logTag(), "fetchInquiry from network, status = $inquiryStatus")
            // Rows are posted before the spinner is cleared, both from Main.
            withContext(Dispatchers.Main) {
                postValue(inquiryDataList, inquiryStatus)
                postRefreshingDone(inquiryStatus)
            }
        }
    }

    /**
     * Rooms without an activeInquiry add no row, so rows shown can be fewer than rooms fetched.
     * Paging uses archivedRoomOffset, which counts rooms.
     */
    private fun updateCloseList(list: List<LiveConnectRoom>, pageOffset: Int, voiceMailOnly: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val inquiryDataList = getInquiryList(LiveConnectInquiryStatus.CLOSED)?.toMutableList()
                ?: mutableListOf()
            if (pageOffset==0) {
                inquiryDataList.clear()
            }
            list.forEach {
                val inquiry = it.activeInquiry
                if (inquiry != null) {
                    val inquiryData = prepareDataForClosedInquiry(inquiry, it)
                    inquiryDataList.add(inquiryData)
                }
            }

            withContext(Dispatchers.Main) {
                postValue(inquiryDataList, LiveConnectInquiryStatus.CLOSED)
                postRefreshingDone(LiveConnectInquiryStatus.CLOSED)
            }
        }
    }

    /**
     * A status without a guard reports that nothing is loading.
     */
    private fun isFetching(inquiryStatus: LiveConnectInquiryStatus, voiceMailOnly: Boolean): Boolean {
        val atomicBoolean = getFetching(inquiryStatus, voiceMailOnly)
        return atomicBoolean?.get() ?: false
    }

    /**
     * PENDING and TRANSFERRING share a guard because both feed the open list. MISSED uses the
     * guard for the requested mode.
     */
    private fun getFetching(inquiryStatus: LiveConnectInquiryStatus, voiceMailOnly: Boolean): AtomicBoolean? {
        return when (inquiryStatus) {
            LiveConnectInquiryStatus.PENDING, LiveConnectInquiryStatus.TRANSFERRING -> isFetchingOpenInquiry
            LiveConnectInquiryStatus.ONGOING -> isFetchingHandlingInquiry
            LiveConnectInquiryStatus.MISSED -> if (voiceMailOnly) {
                isFetchingVoiceMailOnlyMissedInquiry
            } else {
                isFetchingAllMissedInquiry
            }
            LiveConnectInquiryStatus.CLOSED -> isFetchingArchivedInquiry
            else -> null
        }
    }

    private fun updateFetchingStatus(
        inquiryStatus: LiveConnectInquiryStatus,
        voiceMailOnly: Boolean,
        isFetching: Boolean
    ) {
        val atomicBoolean = getFetching(inquiryStatus, voiceMailOnly)
        atomicBoolean?.set(isFetching)

        // The missed spinner reflects both modes. It stays true while either query runs, for
        // example when the all query finishes while the voice-mail-only query is still running.
        if (inquiryStatus == LiveConnectInquiryStatus.MISSED) {
            missedInquiriesRefreshing.postValue(isFetchingAllMissedInquiry.get() || isFetchingVoiceMailOnlyMissedInquiry.get())
        }
    }

    /**
     * Current rows of the list a status maps to. It is null for a status without a list, or when
     * initialize has not seeded the lists.
     */
    private fun getInquiryList(inquiryStatus: LiveConnectInquiryStatus): List<InquiryData>? {
        return when (inquiryStatus) {
            LiveConnectInquiryStatus.PENDING, LiveConnectInquiryStatus.TRANSFERRING -> openInquiries.value
            LiveConnectInquiryStatus.ONGOING -> handlingInquiries.value
            LiveConnectInquiryStatus.MISSED -> missedInquiries.value
            LiveConnectInquiryStatus.CLOSED -> archivedInquiries.value
            else -> null
        }
    }

    /**
     * Posts asynchronously, so reading .value right afterwards may still return the old list.
     * PENDING and TRANSFERRING are checked before getInquiryHandlingStatusSet, so they always go
     * to the open list, and a status matching no branch posts nothing.
     */
    fun postValue(dataList: List<InquiryData>, inquiryStatus: LiveConnectInquiryStatus) {
        if (inquiryStatus == LiveConnectInquiryStatus.PENDING || inquiryStatus == LiveConnectInquiryStatus.TRANSFERRING) {
            openInquiries.postValue(dataList)
        } else if (getInquiryHandlingStatusSet().contains(inquiryStatus)) {
            handlingInquiries.postValue(dataList)
        } else if (inquiryStatus == LiveConnectInquiryStatus.MISSED) {
            missedInquiries.postValue(dataList)
        } else if (inquiryStatus == LiveConnectInquiryStatus.CLOSED) {
            archivedInquiries.postValue(dataList)
        }
    }

    /**
     * Synchronous version of postValue using LiveData.setValue, which must run on the main thread.
     * addSpecificInquiry therefore calls it inside withContext(Main).
     */
    private fun setInquiryList(dataList: List<InquiryData>, inquiryStatus: LiveConnectInquiryStatus) {
        if (inquiryStatus == LiveConnectInquiryStatus.PENDING || inquiryStatus == LiveConnectInquiryStatus.TRANSFERRING) {
            openInquiries.value = dataList
        } else if (getInquiryHandlingStatusSet().contains(inquiryStatus)) {
            handlingInquiries.value = dataList
        } else if (inquiryStatus == LiveConnectInquiryStatus.MISSED) {
            missedInquiries.value = dataList
        } else if (inquiryStatus == LiveConnectInquiryStatus.CLOSED) {
            archivedInquiries.value = dataList
        }
    }

    /**
     * Only ever sets false. PENDING and TRANSFERRING share the open spinner.
     */
    private fun postRefreshingDone(inquiryStatus: LiveConnectInquiryStatus) {
        when (inquiryStatus) {
            LiveConnectInquiryStatus.PENDING, LiveConnectInquiryStatus.TRANSFERRING -> openInquiriesRefreshing.postValue(false)
            LiveConnectInquiryStatus.ONGOING -> handlingInquiriesRefreshing.postValue(false)
            LiveConnectInquiryStatus.MISSED -> missedInquiriesRefreshing.postValue(false)
            LiveConnectInquiryStatus.CLOSED -> archivedInquiriesRefreshing.postValue(false)
            else -> {}
        }
    }

    /**
     * Reloads the inquiry by id through getInquiryById. When it is not found the result is null,
     * and addSpecificInquiry then drops the event.
     */
    internal suspend fun prepareDataForInquiry(inquiry: BaseInquiry, room: LiveConnectRoom? = null): InquiryData? {
        val liveConnectInquiry = getInquiryById(inquiry.id)
        return prepareDataForInquiry(liveConnectInquiry ?: return null, room)
    }

    /**
     * Builds a row for the open and missed lists. It carries the room passed in, talkingTime is
     * always 0, and the staff name comes from getStaffNameFromInquiry.
     */
    private suspend fun prepareDataForInquiry(inquiry: LiveConnectInquiry, room: LiveConnectRoom? = null): InquiryData {
        val visitorProfile = getVisitorProfileFromInquiry(inquiry)
        val visitorName = getVisitorNameFromVisitorProfile(visitorProfile)
        // The destination falls back from the original direct staff name to the tag's
        // default-language display name, then to the access number's full display name, when the
        // value is null or blank.
        var destination: String? = getOriginalDirectStaffNameFromInquiry(context, inquiry)
        if (destination.isNullOrBlank()) {
            destination = inquiry.tag?.defaultSupportedLanguage?.displayName
                ?: inquiry.accessNumber?.getFullDisplayName()
        }
        // See getInquiryTimeByStatus: the time shown depends on the inquiry's status.
        val time = getInquiryTimeByStatus(inquiry)
        val staffName = getStaffNameFromInquiry(context, inquiry)

        return InquiryData(
            inquiry = inquiry,
            inquiryId = inquiry.id,
            inquiryChannel = inquiry.channelType,
            isDirectHunting = inquiry.isDirectStaffRouting,
            visitorEid = inquiry.visitor?.eId,
            visitorName = visitorName,
            initStaffName = destination,
            time = time,
            talkingTime = 0L,
            location = getLocationString(context, visitorProfile),
            sourceLink = inquiry.sourceLink,
            room = room,
            firstName = visitorProfile?.firstName,
            lastName = visitorProfile?.lastName,
            avatarUrl = visitorProfile?.avatarUri?.toString(),
            fromPstn = visitorProfile?.fromPstn,
            lastPickupStaffName = staffName
        )
    }

    /**
     * Same lookup by id as the general builder, but for handling rows. It returns null when the
     * inquiry cannot be found.
     */
    internal suspend fun prepareDataForHandlingInquiry(inquiry: BaseInquiry): InquiryData? {
        val liveConnectInquiry = getInquiryById(inquiry.id)
        return prepareDataForHandlingInquiry(liveConnectInquiry ?: return null)
    }

    /**
     * Handling rows never carry a room. The last pickup name comes from getLastPickupName instead
     * of the staff-name helper.
     */
    private suspend fun prepareDataForHandlingInquiry(inquiry: LiveConnectInquiry): InquiryData {
        var destination: String? = null
        val eid = inquiry.originalDirectStaffEid
        // With an originalDirectStaffEid, the destination is that contact's formatted name, or
        // null when no contact is found, with no fallback to the tag or access number.
        if (eid != null) {
            val contact =
                ContactUtils.getContact(getCurrentServiceName(context), eid)
            contact?.let { destination = it.getFormattedName() }
        } else {
            destination = inquiry.tag?.defaultSupportedLanguage?.displayName
                ?: inquiry.accessNumber?.getFullDisplayName()
        }
        val visitorProfile = getVisitorProfileFromInquiry(inquiry)
        val time = getInquiryTimeByStatus(inquiry)
        val lastPickUpUser = getLastPickupName(context, inquiry, getCurrentServiceName(context))

        // deferize wraps the callback-based getContacts in a deferred. await suspends this
        // coroutine until the callback completes it with the contacts for activeJoinedStaffList.
        val joinStaffList = deferize<List<M800Contact>?> { deferred ->
            ContactUtils.getContacts(
                getCurrentServiceName(context),
                inquiry.activeJoinedStaffList
            ) { contacts -> deferred.complete(contacts) }
        }.await()

        return InquiryData(
            inquiry = inquiry,
            inquiryId = inquiry.id,
            inquiryChannel = inquiry.channelType,
            isDirectHunting = inquiry.isDirectStaffRouting,
            visitorEid = inquiry.visitor?.eId,
            visitorName = getVisitorNameFromVisitorProfile(getVisitorProfileFromInquiry(inquiry)),
            initStaffName = destination,
            time = time,
            talkingTime = 0L,
            location = getLocationString(context, visitorProfile),
            sourceLink = inquiry.sourceLink,
            room = null,
            firstName = visitorProfile?.firstName,
            lastName = visitorProfile?.lastName,
            avatarUrl = visitorProfile?.avatarUri?.toString(),
            fromPstn = visitorProfile?.fromPstn,
            lastPickupStaffName = lastPickUpUser,
            activeJoinedStaffList = joinStaffList
        )
    }

    /**
     * Builds a closed-list row from the room's active inquiry. It resolves the destination like
     * the handling builder and adds the history of joined staff.
     */
    private suspend fun prepareDataForClosedInquiry(inquiry: LiveConnectInquiry, room: LiveConnectRoom? = null): InquiryData {
        val visitorProfile = getVisitorProfileFromInquiry(inquiry)
        val visitorName = getVisitorNameFromVisitorProfile(visitorProfile)
        var destination: String? = null
        val eid = inquiry.originalDirectStaffEid
        if (eid != null) {
            val contact =
                ContactUtils.getContact(getCurrentServiceName(context), eid)
            contact?.let { destination = it.getFormattedName() }
        } else {
            destination = inquiry.tag?.defaultSupportedLanguage?.displayName
                ?: inquiry.accessNumber?.getFullDisplayName()
        }
        val time = getInquiryTimeByStatus(inquiry)
        val serviceName = getCurrentServiceName(context)
        val handleTarget = inquiry.handleTarget
        // The pickup name is chosen in this order. First comes the IVR display name. Next, for a
        // handle target other than pstnSipHandleTarget, that contact's formatted name, then the
        // raw target if it contains '@', then pstnSipHandleTarget. Otherwise it is
        // pstnSipHandleTarget.
        val handleTargetStr = if (getIvrDisplayName(context, inquiry) != null) {
            getIvrDisplayName(context, inquiry)
        } else if (handleTarget != null &&
            handleTarget != inquiry.pstnSipHandleTarget) {
            val contact =
                ContactUtils.getContact(serviceName, handleTarget)
            contact?.let { it.getFormattedName() } ?: getLastPickUpUserName(handleTarget) ?: inquiry.pstnSipHandleTarget
        }else {
            inquiry.pstnSipHandleTarget
        }

        // Same deferred pattern as the handling builder, but over historyJoinedStaffList.
        val historicalStaffList = deferize<List<M800Contact>?> { deferred ->
            ContactUtils.getContacts(
                getCurrentServiceName(context),
                inquiry.historyJoinedStaffList
            ) { contacts -> deferred.complete(contacts) }
        }.await()

        return InquiryData(
            inquiry = inquiry,
            inquiryId = inquiry.id,
            inquiryChannel = inquiry.channelType,
            isDirectHunting = inquiry.isDirectStaffRouting,
            visitorEid = inquiry.visitor?.eId,
            visitorName = visitorName,
            initStaffName = destination,
            time = time,
            talkingTime = 0L,
            location = getLocationString(context, visitorProfile),
            sourceLink = inquiry.sourceLink,
            room = room,
            firstName = visitorProfile?.firstName,
            lastName = visitorProfile?.lastName,
            avatarUrl = visitorProfile?.avatarUri?.toString(),
            fromPstn = visitorProfile?.fromPstn,
            lastPickupStaffName = handleTargetStr,
            historyJoinedStaffList = historicalStaffList
        )
    }

    /**
     * Returns the target unchanged when it contains '@' and null otherwise. This decides whether a
     * raw handle target may be shown as the pickup name.
     */
    private fun getLastPickUpUserName(lastPickUpUser: String):String? {
        if (!lastPickUpUser.contains("@")) {
            return null
        }
        else {
            return lastPickUpUser
        }
    }

    /**
     * Filters the row out by id and posts the result. A null id, a status without a list, or an
     * unseeded list does nothing, and an id that is not present re-posts the same rows.
     */
    fun removeSpecificInquiry(inquiryId: String?, inquiryStatus: LiveConnectInquiryStatus) {

        if (inquiryId == null) {
            return
        }

        var inquiryList: List<InquiryData>? = null
        when (inquiryStatus) {
            LiveConnectInquiryStatus.PENDING, LiveConnectInquiryStatus.TRANSFERRING -> {
                inquiryList = openInquiries.value?.filter { it.inquiryId != inquiryId }
            }

            LiveConnectInquiryStatus.ONGOING -> {
                inquiryList = handlingInquiries.value?.filter { it.inquiryId != inquiryId }
            }

            LiveConnectInquiryStatus.MISSED -> {
                inquiryList = missedInquiries.value?.filter { it.inquiryId != inquiryId }
            }

            LiveConnectInquiryStatus.CLOSED -> {
                inquiryList = archivedInquiries.value?.filter { it.inquiryId != inquiryId }
            }

            else -> {}
        }
        if (inquiryList != null) {
            postValue(inquiryList, inquiryStatus)
        }
    }

    /**
     * Places a single inquiry at the top of the list for its status at event time. Rows are built
     * on IO, then the list is read and written on Main in one step, so it works from the latest
     * value set there.
     */
    private fun addSpecificInquiry(inquiry: BaseInquiry) {
        CoroutineScope(Dispatchers.IO).launch {
            val inquiryStatus = inquiry.status
            val inquiryData = if (getInquiryHandlingStatusSet().contains(inquiryStatus)) {
                prepareDataForHandlingInquiry(inquiry)
            } else {
                prepareDataForInquiry(inquiry)
            } ?: return@launch
            withContext(Dispatchers.Main) {
                // Replace any existing entry of the same inquiry and show it first
                val inquiryDataList = getInquiryList(inquiryStatus)?.toMutableList() ?: mutableListOf()
                // Removing before inserting keeps one row per inquiry id. A repeated event moves
                // the row to the top instead of duplicating it.
                inquiryDataList.removeAll { it.inquiryId == inquiryData.inquiryId }
                inquiryDataList.add(0, inquiryData)
                setInquiryList(inquiryDataList, inquiryStatus)
            }
        }
    }

    /**
     * Starts from updatedTime and overrides it with the status-specific timestamps. Later
     * assignments win, so transferredTime beats respondTime for handling statuses and
     * transferMissedTime beats missedTime for MISSED. For example, respondTime 1000 and
     * transferredTime 2000 gives 2000.
     */
    private fun getInquiryTimeByStatus(inquiry: BaseInquiry): Long {
        var time = inquiry.updatedTime().time
        val status = inquiry.status
        if (getInquiryHandlingStatusSet().contains(status)) {
            inquiry.respondTime?.let { time = it.time }
            inquiry.transferredTime?.let { time = it.time }
        } else if (status == LiveConnectInquiryStatus.MISSED) {
            inquiry.missedTime?.let { time = it.time }
            inquiry.transferMissedTime?.let { time = it.time }
        } else if (status == LiveConnectInquiryStatus.CLOSED) {
            inquiry.closedTime?.let { time = it.time }
        }
        return time
    }

    /**
     * Only the PENDING and MISSED counts are requested, matching the badges.
     */
    private fun requestInquiryCount() {
        getInquiryCount(setOf(LiveConnectInquiryStatus.PENDING, LiveConnectInquiryStatus.MISSED))
    }

    private fun getInquiryCount(status: Set<LiveConnectInquiryStatus>) {
        getLogger().i(logTag(), "getInquiryCount status: $status")

        // On error the failure is logged and the last posted count stays. A null count posts
        // nothing.
        LiveConnectCore.defaultInstance?.inquiryManager?.getInquiryCount(status) { count, exception ->
            if (exception != null) {
                getLogger().errorException(logTag(), "getInquiryCount error", exception)
                return@getInquiryCount
            }
            if (count != null) {
                getInquiryCount().postValue(count)
            }
        }
    }

    /**
     * An offset of 0 replaces the results, and any other offset appends to the current value. With
     * limit 20, offset 0 shows entries 0 to 19 and offset 20 appends 20 to 39.
     */
    fun searchChannelNames(channelTypes: List<String>, name: String?, limit: Int = 20, offset: Int = 0) {
        LiveConnectCore.defaultInstance?.inquiryManager?.getInquiryChannelNames(channelTypes, name, limit, offset) { liveConnectInquiryChannelName, liveConnectError ->
            if (liveConnectError != null) {
                getLogger().errorException(logTag(), "searchChannelNames error", liveConnectError)
                return@getInquiryChannelNames
            }
            if (liveConnectInquiryChannelName != null) {
                if (offset == 0) {
                    getSearchChannelNames().postValue(liveConnectInquiryChannelName)
                } else {
                    val oldData = getSearchChannelNames().value!!.toMutableList()
                    oldData.addAll(liveConnectInquiryChannelName)
                    getSearchChannelNames().postValue(oldData)
                }
            }
        }
    }

    /**
     * Same replace-or-append paging as searchChannelNames, over destinations filtered by type and
     * name.
     */
    fun searchDestinations(
        destinationTypes: Set<LiveConnectInquiryDestinationType>?,
        name: String?,
        limit: Int = 20,
        offset: Int = 0
    ) {
        LiveConnectCore.defaultInstance?.inquiryManager?.getInquiryDestinations(destinationTypes, name, limit, offset) { liveConnectDestination, liveConnectError ->
            if (liveConnectError != null) {
                getLogger().errorException(logTag(), "searchDestinations error", liveConnectError)
                return@getInquiryDestinations
            }
            if (liveConnectDestination != null) {
                if (offset == 0) {
                    getSearchDestinations().postValue(liveConnectDestination)
                } else {
                    val oldData = getSearchDestinations().value!!.toMutableList()
                    oldData.addAll(liveConnectDestination)
                    getSearchDestinations().postValue(oldData)
                }
            }
        }
    }

    /**
     * Same replace-or-append paging, over handle parties. The destination types are passed to the
     * manager as the filter.
     */
    fun searchHandleParties(
        destinationTypes: Set<LiveConnectInquiryDestinationType>?,
        name: String?,
        limit: Int = 20,
        offset: Int = 0
    ) {
        LiveConnectCore.defaultInstance?.inquiryManager?.getInquiryHandleParties(destinationTypes, name, limit, offset) { liveConnectInquiryHandleParty, liveConnectError ->
            if (liveConnectError != null) {
                getLogger().errorException(logTag(), "searchHandleParties error", liveConnectError)
                return@getInquiryHandleParties
            }
            if (liveConnectInquiryHandleParty != null) {
                if (offset == 0) {
                    getSearchHandleParties().postValue(liveConnectInquiryHandleParty)
                } else {
                    val oldData = getSearchHandleParties().value!!.toMutableList()
                    oldData.addAll(liveConnectInquiryHandleParty)
                    getSearchHandleParties().postValue(oldData)
                }
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread. The next search at offset 0 fills
     * the list again.
     */
    fun clearSearchChannelNames() {
        searchChannelNames.value = listOf()
    }

}

// Builds the log tag "LC#<class name>" from the receiver's static type.
private inline fun <reified T : Any> T.logTag(): String {
    // The class comes from the reified type argument, so it is the receiver's static type at the
    // call site.
    val clazz = T::class.java
    val name = when {
        // For an anonymous class, keep the text after the last '.' up to the first '$', which is
        // the outer class's simple name. For example, 'p.Outer$1' becomes 'Outer'.
        clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
        // A companion's own simple name is 'Companion', so the enclosing class's name is used. If
        // there is none, the template yields 'LC#null'.
        T::class.isCompanion -> clazz.enclosingClass?.simpleName
        else -> clazz.simpleName
    }
    return "LC#$name"
}
