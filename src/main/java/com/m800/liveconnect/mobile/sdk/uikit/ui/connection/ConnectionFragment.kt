/*
 * Shows the staff workspace list: pending inquiries and recent rooms in one RecyclerView driven by
 * WorkspaceAdapter, plus a horizontal row of room filter buttons and a schedule-conference badge
 * in the toolbar. onCreate takes both view models from the host activity and loads cached
 * connections. onViewCreated then sets up the toolbar, filter buttons, list observers and swipe
 * refresh, and onResume fetches fresh data and analytics properties each time the page returns.
 * Adapter clicks come back through the callback properties and are delegated to
 * ConnectionViewModel. The chosen filter is stored in preferences and re-posted to the view model
 * when the view is rebuilt.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentConnectionBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToolbarHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.Factory
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.filter.ConnectionFilterButtonAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer.InquiryTransferViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.HeaderDetectScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isLatestChannelTypeCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_connection) {

    companion object {
        /**
         * Name of a boolean preference read in onResume; while it reads false, prepareSpaceCache
         * is started on the IO dispatcher on every resume.
         */
        internal const val SPACE_CACHE_PREF_KEY = "SPACE_CACHE"
        /**
         * User property keys that setUserProperty fills from the current staff profile.
         */
        internal const val KEY_ROLE = "role"
        internal const val KEY_CREATE_TIME = "createTime"
        internal const val KEY_FIRST_OPEN_TIME = "firstOpentime"

        private const val TAG = "LC#ConnectionFragment"
    }

    /**
     * Created in initInquiryAndRoomList and released and detached in onDestroyView, so it is null
     * outside the view's lifetime.
     */
    internal var liveConnectionAdapter: WorkspaceAdapter? = null

    internal val mBinding by viewBinding(LcFragmentConnectionBinding::bind)

    /**
     * Scoped to this fragment rather than the activity, and built on first use, which happens in
     * initBadgeView.
     */
    private val scheduleConferenceListViewModel by lazy {
        ViewModelProvider(this, Factory()).get(
            ScheduleConferenceListViewModel::class.java
        )
    }

    internal lateinit var mViewModel: ConnectionViewModel
    /**
     * The context is captured at first access, so the manager keeps whatever context the fragment
     * had at that moment.
     */
    internal val mModuleManager by lazy {
        ChatModuleManagerImpl(context)
    }
    internal lateinit var mInquiryTransferViewModel: InquiryTransferViewModel

    /**
     * Lazy caches the first result, so if this is first read before the fragment has a context, it
     * stays null for the fragment's lifetime.
     */
    internal val mToolbarHelper: ToolbarHelper? by lazy {
        context?.let {
            ToolbarHelper(it)
        }
    }

    /**
     * One-shot callback: it fires one second after the first non-empty list arrives and is then
     * cleared; onDestroy also clears it so the host is not kept alive.
     */
    private var launchFinishCallback: (() -> Unit)? = null

    /**
     * Kept so onResume does not start a second staff list load while an earlier one is still
     * running.
     */
    private var staffListJob: Job? = null

    fun setLaunchFinishListener(callback: () -> Unit) {
        this.launchFinishCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models come from the activity's ViewModelProvider, so other fragments of the
        // same activity get the same instances.
        activity?.let { activity ->
            mViewModel = ViewModelProvider(activity).get(
                ConnectionViewModel::class.java
            )
            mInquiryTransferViewModel = ViewModelProvider(activity).get(InquiryTransferViewModel::class.java)
        }
        // Initialization and the cache read happen before any view exists, so the list observer
        // set up in onViewCreated can find data already loaded.
        mViewModel.initialize(onCreateInitializer())
        mViewModel.fetchLiveConnectionFromCache()
    }

    /**
     * Tears down in the reverse order of setup: drops observers, unregisters the listener added by
     * initBadgeView, releases the adapter and detaches it before the view is destroyed.
     */
    override fun onDestroyView() {
        mViewModel.liveConnections.removeObservers(this)
        mViewModel.inquiryConnectionsLiveData.removeObservers(this)
        mViewModel.currentFilterTypeLiveData.removeObservers(this)
        mViewModel.unregisterScheduleConferenceListener()
        liveConnectionAdapter?.release()
        // Clearing the adapter breaks the link between the destroyed RecyclerView and the adapter
        // held in liveConnectionAdapter.
        mBinding.rvLiveConnection.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar must exist before checkConferencePermissionEnable, because initBadgeView
        // looks up its menu item.
        setupToolbar(
            "",
            menuId = R.menu.live_connection_toolbar_menu,
            showBackButton = false
        )
        checkConferencePermissionEnable()
        initConnectionFilterButton()
        // Runs after initConnectionFilterButton because the filter observer casts the filter
        // RecyclerView's adapter set there.
        initInquiryAndRoomList()
        initLiveConnectionSwipeRefresh()
    }

    private fun checkConferencePermissionEnable() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collect runs for the lifetime of the fragment's current view. Each true emission calls
            // initBadgeView again, which adds another pair of badge observers and registers the
            // schedule listener again.
            UpgradeManager.conferenceCallEnable.collect { enabled ->
                if (enabled) {
                    initBadgeView()
                }
            }
        }
    }

    /**
     * Shows the schedule-conference menu item, gives its custom action view a tooltip taken from
     * the item title and a styled badge, and routes taps on that view to onToolbarMenuClick, since
     * a custom action view takes the tap itself. It then ties the badge to two sources and
     * registers the view model's schedule listener.
     */
    internal fun initBadgeView() {
        getLogger().i(TAG, "initBadgeView")
        toolbar?.let { toolbar ->
            toolbar.menu?.let { menu ->
                val item = menu.findItem(R.id.menu_schedule_conference_list)
                item?.let {
                    // for tooltips
                    val description = it.title

                    // bind view
                    item.isVisible = true
                    val actionView = item.actionView
                    actionView?.let { view ->
                        TooltipCompat.setTooltipText(view, description)
                        view.findViewById<BadgeCountView>(R.id.view_badge)
                                ?.also { view ->
                                    view.setMaxCharacterCount(2)
                                    view.setBackgroundColor(CustomManager.getColorSecondary())
                                }

                        view.setOnClickListener {
                            onToolbarMenuClick(item)
                        }
                    }
                }
            }
        }
        // Both this observer and the next write the same badge, so the badge shows whichever count
        // arrived last.
        mViewModel.scheduleConferenceBadgeCount.observe(viewLifecycleOwner) {
            updateBadgeCount(it)
        }

        scheduleConferenceListViewModel.scheduleConferenceList.observe(viewLifecycleOwner) {
            it?.let {
                // Rejected items are excluded and a null isReject() counts as not rejected; for
                // example three conferences with one rejected give a badge of 2.
                val size = it.filter { it.isReject() != true }.size
                updateBadgeCount(size)
            }
        }
        mViewModel.registerScheduleConferenceListener()
    }

    /**
     * Finds the badge inside the menu item's action view and hides it for any count of zero or
     * below; every missing step (toolbar, menu, item, action view, badge) makes this a no-op.
     */
    private fun updateBadgeCount(count: Int) {
        toolbar?.menu?.let { menu ->
            val item = menu.findItem(R.id.menu_schedule_conference_list)
            item?.let {
                val actionView = it.actionView
                actionView?.let {
                    val badgeView = actionView.findViewById<BadgeCountView>(R.id.view_badge)
                    badgeView?.let {
                        it.isVisible = count > 0
                        it.count = count
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        launchFinishCallback = null
    }

    /**
     * Returns true for every id, including ids that none of the branches handle.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                LiveConnectUIManager.getNavigator().presentPage(
                    Page.GLOBAL_SEARCH, GlobalSearchPageArgs(isDefault = true)
                )
            }
            R.id.menu_schedule_conference_list -> {
                ScheduleConferenceHelper.openScheduleConferenceListPage()
            }

            R.id.menu_new_chat_or_conference -> showMenuBottomSheetDialog()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        getLogger().i(TAG, "onResume, this=$this")
        // Each resume refetches pending inquiries, recent connections and the badge number, so the
        // list is refreshed after returning from another page.
        mViewModel.fetchPendingConnection()
        mViewModel.fetchLiveConnection()
        mViewModel.fetchScheduleConferenceBadgeNumber()

        context?.let { ctx ->
            if (staffListJob?.isActive != true) {
                val serviceName = getCurrentServiceName(ctx)
                staffListJob = CoroutineScope(Dispatchers.IO).launch {
                    loadStaffList(serviceName)
                }
            }

            val isCached = PreferenceUtils.getBoolean(ctx, SPACE_CACHE_PREF_KEY)

            if (!isCached) {
                CoroutineScope(Dispatchers.IO).launch {
                    prepareSpaceCache(ctx)
                }
            }

            // A page view is logged on every resume, not only the first.
            LiveConnectAnalytics.sendPageView(ctx, M800AnalyticsParam.PageName.RECENT_LIST)

            setUserProperty(ctx)
        }
    }

    override fun onPause() {
        getLogger().d(TAG, "onPause, this=$this")
        super.onPause()
    }

    /**
     * Horizontal filter button row; clicks go to roomFilterButtonClickCallback, the same callback
     * the list adapter receives.
     */
    private fun initConnectionFilterButton() {
        val adapter = ConnectionFilterButtonAdapter(
            this@ConnectionFragment.roomFilterButtonClickCallback
        )
        mBinding.rvRoomFilter.rvFilterButton.adapter = adapter
        mBinding.rvRoomFilter.rvFilterButton.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        mBinding.rvRoomFilter.rvFilterButton.setHasFixedSize(true)
    }

    private fun initInquiryAndRoomList() {
        // Starts as null and is replaced by the map built in each list update before it is handed
        // to the adapter.
        var crmMap: Map<String, CrmInfo>? = null

        liveConnectionAdapter = WorkspaceAdapter(
            this@ConnectionFragment.pendingInquiryClickCallback,
            this@ConnectionFragment.mViewModel.liveConnections.value!!,
            crmMap,
            this@ConnectionFragment.liveConnectionClickCallback,
            this@ConnectionFragment.conferenceActionClickCallback,
            this@ConnectionFragment.roomFilterButtonClickCallback,
            this@ConnectionFragment.muteBtnClickCallback,
            this@ConnectionFragment.pinBtnClickCallback,
            this@ConnectionFragment.hideBtnClickCallback
        )

        mBinding.rvLiveConnection.adapter = liveConnectionAdapter
        mBinding.rvLiveConnection.layoutManager = LinearLayoutManager(context)
        mBinding.rvLiveConnection.setHasFixedSize(true)

        // When the scroll listener asks for more, the next page is fetched with isMore set to
        // true.
        mBinding.rvLiveConnection.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                mViewModel.fetchLiveConnection(true)
            }
        })

        mBinding.rvLiveConnection.addOnScrollListener(object : HeaderDetectScrollListener() {
            // Uses INVISIBLE rather than GONE, so the filter bar keeps its layout space while
            // hidden.
            override fun showHeader(visible: Boolean) {
                mBinding.rvRoomFilter.rvFilterButton.visibility =
                    if (visible) View.VISIBLE else View.INVISIBLE
            }

            override fun getHeaderPosition(): Int {
                return 1
            }
        })

        // For each new list: pass it to the adapter with the current filter, start the CRM lookup,
        // mark later updates as debounced, then toggle the empty-state view and the launch
        // callback.
        mViewModel.liveConnections.observe(viewLifecycleOwner) {
            getLogger().i(TAG, "initInquiryAndRoomList liveConnections size: ${it.size}")
            liveConnectionAdapter?.setData(
                it,
                mViewModel.currentFilterTypeLiveData.value,
                mViewModel.debounceUpdate
            )

            // The map is fetched in the background and handed to the adapter on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                crmMap = getCrmMap(it)
                withContext(Dispatchers.Main) { liveConnectionAdapter?.setCrmMap(crmMap) }
            }

            // setData above received debounceUpdate as it stood before this emission; the filter
            // observer resets it to false, so the first list after a filter change is passed with
            // false and later lists with true.
            mViewModel.debounceUpdate = true

            if (it.isNotEmpty()) {
                mBinding.noConnection.visibility = View.GONE

                if (launchFinishCallback != null) {
                    // The Handler binds to the looper of the calling thread, here the main thread
                    // where LiveData delivers, so the callback runs on the main thread.
                    Handler().postDelayed({
                        launchFinishCallback?.invoke()
                        launchFinishCallback = null
                    }, 1000L)
                }
            } else {
                mBinding.noConnection.visibility = View.VISIBLE
            }
        }

        mViewModel.isLoadingLiveConnection().observe(viewLifecycleOwner) {
            updateRefreshingStatus(it)
        }

        mViewModel.inquiryConnectionsLiveData.observe(viewLifecycleOwner) { list ->
            getLogger().i(TAG, " setInquiryData list size = ${list.size} ")
            // Missed inquiries are left out of the inquiry section.
            liveConnectionAdapter?.setInquiryData(
                list.filter {
                    it.inquiryStatus != LiveConnectInquiryStatus.MISSED
                }
            )
        }

        // A filter change moves the focus in both adapters, reloads from cache and from the first
        // page, and resets debounceUpdate so the next list is passed with false.
        mViewModel.currentFilterTypeLiveData.observe(viewLifecycleOwner) {
            getLogger().i(TAG, "filter room type change, type = $it ")

            liveConnectionAdapter?.setFilterButtonFocus(it)
            mViewModel.fetchLiveConnectionFromCache()
            mViewModel.fetchLiveConnection(isMore = false)
            mViewModel.debounceUpdate = false

            // Safe only because initConnectionFilterButton set this adapter earlier in
            // onViewCreated.
            val adapter =
                mBinding.rvRoomFilter.rvFilterButton.adapter as ConnectionFilterButtonAdapter
            adapter.setFocus(it)
        }

        mViewModel.staffWeblink.observe(viewLifecycleOwner) {
            // Only the first weblink is used; the text "?callSupport=false" is appended to it, and
            // nothing is set when the list is empty or the link is null.
            it?.myWeblinks?.firstOrNull()?.link?.let { link ->
                liveConnectionAdapter?.simulationUrl =
                    "$link?callSupport=false"
            }
        }

        /**
         * listen to inquiry is being transferring from RecentList
         * relay to InquiryDetail
         */
        mViewModel.transferringInquiryRoomId.observe(viewLifecycleOwner) {
            mInquiryTransferViewModel.setTransferringRoomId(it, true)
        }

        /**
         * listen to inquiry is transferred from other progress
         * relay to InquiryDetail
         */
        mViewModel.transferredInquiryRoomId.observe(viewLifecycleOwner) {
            mInquiryTransferViewModel.setTransferringRoomId(it, false)
        }

        // Runs after the filter observer is attached; postValue delivers on a later main-thread
        // pass, so the saved filter reaches that observer and triggers a reload.
        getFilterFromPreference()
    }

    private fun initLiveConnectionSwipeRefresh() {
        // A pull refreshes the first page and the pending inquiries, and runs
        // refreshConnectionData on the IO dispatcher; the spinner follows isLoadingLiveConnection
        // through updateRefreshingStatus.
        mBinding.swipeRefresh.setOnRefreshListener {
            mViewModel.fetchLiveConnection(isMore = false)
            mViewModel.fetchPendingConnection()
            CoroutineScope(Dispatchers.IO).launch {
                refreshConnectionData()
            }
        }
    }

    /**
     * Missed inquiries are opened through launchMissedInquiry on the IO dispatcher; other
     * inquiries are split by whether their latest channel is a call, and only the IM path sends
     * the pickup analytics event.
     */
    private val pendingInquiryClickCallback: (View, ConnectionData)-> Unit = { _, inquiryData ->
        if (inquiryData.inquiryStatus == LiveConnectInquiryStatus.MISSED) {
            CoroutineScope(Dispatchers.IO).launch {
                launchMissedInquiry(inquiryData, this@ConnectionFragment)
            }
        } else {
            // inquiries whose latest channel is a call are handled as call inquiries
            if (inquiryData.channelType.isLatestChannelTypeCall(
                    inquiryData.inquiryStatus,
                    inquiryData.inquiryTransferChannelType
                )
            ) {
                mViewModel.handlePendingCallInquiry(inquiryData)
            } else {
                mViewModel.sendInquiryPickupGaEvent(inquiryData, M800AnalyticsParam.McSource.WORKSPACE)
                mViewModel.handlePendingImInquiry(inquiryData)
            }
        }
    }

    /**
     * Conference rooms go through the same handler as the conference action button; every other
     * room opens as a recent connection.
     */
    private val liveConnectionClickCallback: (View, ConnectionData)-> Unit = { _, connectionData ->
        getLogger().i(TAG, "Click recent connection")

        if (connectionData.room?.type == M800RoomType.CONFERENCE) {
            mViewModel.handleConference(connectionData)
        } else {
            mViewModel.handleRecentConnection(connectionData)
        }
    }

    private val conferenceActionClickCallback: (View, ConnectionData)-> Unit = { _, connectionData ->
        getLogger().i(TAG, "Click conference action")
        mViewModel.handleConference(connectionData)
    }

    /**
     * Clicking the already selected filter does nothing, so no refetch or preference write
     * happens; a new filter is posted to the view model and saved.
     */
    private val roomFilterButtonClickCallback: (View, RoomFilterType) -> Unit = { _,  type ->
        getLogger().i(TAG, "Click roomFilterButtonClickCallback, type = ${type.name}" )
        if (type != mViewModel.currentFilterTypeLiveData.value) {
            mViewModel.currentFilterTypeLiveData.postValue(type)
            setFilterPreference(type)
        }
    }

    /**
     * The key is shared with setFilterPreference; when nothing has been saved, the view model
     * keeps its own default filter.
     */
    private fun getFilterFromPreference() {
        context?.let {
            val preferenceResult = PreferenceUtils.getString(it, "preference_key_workspace_filter_index")
            if (preferenceResult != null) {
                val type = RoomFilterType.fromValue(preferenceResult)
                mViewModel.currentFilterTypeLiveData.postValue(type)
            }
        }
    }

    private fun setFilterPreference(filterType: RoomFilterType) {
        val value = filterType.value
        context?.let {
            // A null filter value is saved as an empty string, which getFilterFromPreference later
            // reads back as non-null and passes to fromValue.
            PreferenceUtils.setString(it, "preference_key_workspace_filter_index", value ?: "")
        }
    }

    override fun getPage(): Page = Page.CONNECTION

    /**
     * Does nothing when there is no core instance for the current service or it has no
     * authentication manager. Otherwise it sets the GA service, version and language properties,
     * requests the plan config with a callback, and then on the IO dispatcher sets role, creation
     * time and first-open time from the current profile.
     */
    private fun setUserProperty(context: Context) {
        val authMgr = LiveConnectCore.getInstance(
            getCurrentServiceName(context)
        )?.authenticationManager ?: return

        LiveConnectGaHelper.setUserPropertyServiceName(context, getCurrentServiceName(context))
        LiveConnectGaHelper.setUserPropertyVersionName(context)
        LiveConnectGaHelper.setUserPropertyLanguage(context)

        LiveConnectCore.getDefaultInstance()?.planManager?.getConfig(ConnectionSetUserPropertyCallback(context))

        CoroutineScope(Dispatchers.IO).launch {
            getCurrentUserProfile(authMgr)?.let { profile ->
                LiveConnectAnalytics.setUserProperty(context, KEY_ROLE, profile.profile.displayRole)
                // Both times are written as ISO 8601 text, and each is skipped when it is null.
                profile.profile.createdTime?.let {
                    LiveConnectAnalytics.setUserProperty(context, KEY_CREATE_TIME, LiveConnectDateUtil.toIso8601(it))
                }
                profile.profile.firstOpenTime?.let {
                    LiveConnectAnalytics.setUserProperty(context, KEY_FIRST_OPEN_TIME, LiveConnectDateUtil.toIso8601(it))
                }
            }
        }
    }

    /**
     * Turns the callback-based completeWithCurrentUserProfile into a suspending call by completing
     * a deferred and awaiting it; the result is null when the profile is.
     */
    private suspend fun getCurrentUserProfile(
        authMgr: LiveConnectAuthenticationManager
    ) = deferize<LiveConnectStaffProfile?> {
        completeWithCurrentUserProfile(authMgr, it)
    }.await()

    /**
     * Collects the eIds of the given connections, fetches their contacts in one call and builds a
     * map from eId to avatar CRM type and salutation name. Connections without an eId are skipped,
     * and an eId with no matching contact maps to CrmInfo(null, null). For example, eIds [a, b,
     * null] with contacts for a only give {a: info from a's contact, b: CrmInfo(null, null)}. If
     * the contact fetch returns null, the result is an empty map.
     */
    internal suspend fun getCrmMap(connectionList: List<ConnectionData>): Map<String, CrmInfo> {
        val map = mutableMapOf<String, CrmInfo>()
        // fetch contact
        val contactList = deferize<List<M800Contact>?> { deferred ->
            ContactUtils.getContacts(
                getCurrentServiceName(context), connectionList.mapNotNull { it.eId }.toList()
            ) { contacts ->
                deferred.complete(contacts)
            }
        }.await()
        val contactMap = contactList?.associate { it.eId to it }

        contactMap?.let {
            for (data in connectionList) {
                data.eId?.let {
                    val contact = contactMap[it]
                    map[it] = CrmInfo(
                        contact?.getAvatarCrmType(),
                        contact?.getDisplayNameWithSalutation()
                    )
                }
            }
        }
        return map
    }

    internal fun showGeneralErrorToast() {
        // Posting to the RecyclerView puts the snackbar on the main thread, so callers on any
        // thread can use this.
        mBinding.rvLiveConnection.post {
            context?.let {
                LiveConnectSnackBar
                    .makeText(
                        it,
                        getString(R.string.lc_common_text_action_failed),
                        R.drawable.message_error,
                        CustomManager.getColorAlert(),
                        Color.WHITE
                    )?.show()
            }
        }
    }

    /**
     * "New chat" is always offered; the instant and scheduled conference entries are added only
     * when mFeaturePermissionHelper exists and its conference permission check returns Pass.
     */
    private fun showMenuBottomSheetDialog() {
        context?.let {
            val createChatMenu = M800BottomSheetDialog.Builder(it)
                .addButton(
                    text = it.resources.getString(R.string.lc_createSpace_new_chat),
                    onButtonClickListener = {
                        mViewModel.createNewChat(null,null)
                    },
                    viewId = R.id.id_new_chat
                )

            mFeaturePermissionHelper?.let { featurePermissionHelper ->
                if (featurePermissionHelper.checkConferenceCallPermission() is
                    FeaturePermissionHelper.Pass
                ) {
                    createChatMenu.addButton(
                        text = it.resources.getString(
                            R.string.lc_conference_instant_meeting
                        ),
                        onButtonClickListener = instantConferenceListener(it, this),
                        viewId = R.id.id_instant_conference
                    ).addButton(
                        text = it.resources.getString(
                            R.string.title_new_schedule_conference
                        ),
                        onButtonClickListener = scheduleConferenceListener(it),
                        viewId = R.id.id_schedule_conference
                    )
                }
            }
            createChatMenu
                .show()
        }
    }

    /**
     * The swipe layout is not clickable while a load is running.
     */
    private fun updateRefreshingStatus(refreshing: Boolean) {
        mBinding.swipeRefresh.isRefreshing = refreshing
        mBinding.swipeRefresh.isClickable = !refreshing
    }

    /**
     * Updates the preference in the view model first, then on the room object with a result
     * callback; when the connection has no room, only the view model is updated.
     */
    private val muteBtnClickCallback: (
        ConnectionData,
        M800RoomNotificationPreference
    ) -> Unit = { connectionData, changePreference ->
        mViewModel.updateRoomNotificationPreference(connectionData.roomId, changePreference)
        connectionData.room?.let {
            it.updateNotificationPreference(
                changePreference, muteResultCallback(
                    this,
                    connectionData
                )
            )
        }
    }

    /**
     * Toggles on the current pinned flag with a one-room request, and logs the same analytics
     * event for both pin and unpin.
     */
    private val pinBtnClickCallback: (ConnectionData) -> Unit = { room ->
        getLogger().i(TAG, "pinBtnClickCallback room: ${room.pinned}")
        if (room.pinned) {
            mViewModel.unpinRoom(
                RoomData.PinChatRoomRequest(listOf(room.roomId)),
                unpinRoomCallback(this@ConnectionFragment)
            )
        } else {
            mViewModel.pinRoom(
                RoomData.PinChatRoomRequest(listOf(room.roomId)),
                pinRoomCallback(this@ConnectionFragment)
            )
        }

        // GA
        context?.let {
            LiveConnectAnalytics.sendActionEventLogWithEventName(
                it,
                "pin_chatroom_from_list",
                M800AnalyticsParam.Action.CLICK_PIN_CHAT_ROOM_RECENT_LIST
            )
        }
    }

    /**
     * Toggles on the current hidden flag with a one-room request; results come back through the
     * hide or unhide callback bound to this fragment.
     */
    private val hideBtnClickCallback: (ConnectionData) -> Unit = { room ->
        if (room.isHidden) {
            mViewModel.unhideRoom(
                RoomData.HideChatRoomRequest(listOf(room.roomId)),
                unhideRoomCallback(this@ConnectionFragment)
            )
        } else {
            mViewModel.hideRoom(
                RoomData.HideChatRoomRequest(listOf(room.roomId)),
                hideRoomCallback(this@ConnectionFragment)
            )
        }
    }

}
