/*
 * Shows the user's scheduled conferences in a paged list, with a toolbar menu for starting an
 * instant conference or setting up a scheduled one. The ViewModel's scheduleConferenceList feeds
 * the adapter through an observer that submits a copy of the list, while apiState switches between
 * the empty text and the list. Edits made on the detail page come back through
 * listItemUpdateListener, which writes the changed item into the ViewModel list and refreshes its
 * row. Toolbar navigation and system back both run onBackAction before popping the back stack, and
 * every view access goes through binding, which exists only between onCreateView and
 * onDestroyView.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToolbarHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageFrom
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageMode
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.liveconnect.mobile.sdk.uikit.widget.OnButtonClickListener

class ScheduleConferenceListFragment : ScheduleConferenceBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not held after it
     * is destroyed.
     */
    private var _binding: LcScheduleConferenceListBinding? = null

    /**
     * Throws a NullPointerException if read outside the onCreateView to onDestroyView window, for
     * example from a late LiveData callback that is not tied to the view lifecycle.
     */
    private val binding get() = _binding!!

    override fun getPage(): Page = Page.SCHEDULE_CONFERENCE_LIST
    /**
     * Built on first use with whatever context the fragment has at that moment, which is only when
     * an instant conference is created.
     */
    private val chatModuleManager: ChatModuleManagerImpl by lazy {
        ChatModuleManagerImpl(context)
    }
    /**
     * Stays null if it is first read while the fragment has no context, and the lazy value is
     * never recomputed after that.
     */
    private val toolbarHelper: ToolbarHelper? by lazy {
        context?.let {
            ToolbarHelper(it)
        }
    }

    private var args: ScheduleConferenceListPageArgs? = null
    private var scheduleConferenceListAdapter: ScheduleConferenceListAdapter? = null

    /**
     * ViewModelProvider returns the same instance for this fragment's store, so the list and
     * paging state survive configuration changes.
     */
    private val scheduleConferenceListViewModel by lazy {
        val factory = Factory()
        ViewModelProvider(this, factory)[ScheduleConferenceListViewModel::class.java]
    }

    /**
     * Handed to the detail page. It replaces the item at the adapter's position inside the
     * ViewModel list, then reassigns the value so that observers run again.
     */
    private val listItemUpdateListener = object : ListItemUpdateListener {
        override fun onItemUpdate(data: ScheduleConferenceData) {
            val adapter = scheduleConferenceListAdapter
            if (adapter != null) {
                val index = adapter.getPositionByData(data)
                val list = scheduleConferenceListViewModel.scheduleConferenceList.value
                list?.set(index, data)
                // Reassigning the same list instance still notifies observers, and the observer
                // submits a fresh copy to the adapter.
                scheduleConferenceListViewModel.scheduleConferenceList.value = list
                // Forces the changed row to redraw even when the adapter's diff treats the old and
                // new items as equal.
                adapter.notifyItemChanged(index)
            } else {
                getLogger().i(TAG, "ListItemUpdateListener, onItemUpdate, scheduleConferenceListAdapter is null")
            }
        }
    }

    private val onItemClick: (ScheduleConferenceData) -> Unit = { data ->
        ScheduleConferenceHelper.openScheduleConferenceDetailPage(
            ScheduleConferenceDetailPageArgs(
                scheduleConferenceData = data,
                listItemUpdateListener = listItemUpdateListener
            )
        )
    }

    /**
     * Does nothing while detached. Otherwise it logs the copy-invitation analytics event before
     * sharing the invitation.
     */
    private val onShareClick: (ScheduleConferenceData) -> Unit = { data ->
        context?.let { ctx ->
            LiveConnectAnalytics.sendScheduleConferenceEventLog(ctx, M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_LIST_COPY_INVITATION)
            ScheduleConferenceHelper.sendInvitation(ctx, data.scheduleConferenceResult)
        }
    }

    /**
     * Returns true for every item, so any menu click counts as handled, including ids other than
     * add.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> {
                showMenuBottomSheetDialog()
            }
        }
        return true
    }

    /**
     * Shows two options, instant and scheduled. Each listener calls the matching create method,
     * and nothing is shown without a context.
     */
    private fun showMenuBottomSheetDialog() {
        context?.let { context ->
            val instantConferenceTitle = context.resources.getString(R.string.lc_conference_instant_meeting)
            val scheduleConferenceTitle = context.resources.getString(R.string.title_new_schedule_conference)
            M800BottomSheetDialog.Builder(context)
                .addButton(
                    null,
                    null,
                    instantConferenceTitle,
                    null,
                    object : OnButtonClickListener {
                        override fun invoke() {
                            createInstantConference()
                        }
                    },
                    null,
                    R.id.id_instant_conference
                )
                .addButton(
                    null,
                    null,
                    scheduleConferenceTitle,
                    null,
                    object : OnButtonClickListener {
                        override fun invoke() {
                            createScheduleConference()
                        }
                    },
                    null,
                    R.id.id_schedule_conference
                )
                .show()
        }
    }

    private fun createInstantConference() {
        getLogger().i(TAG, "createInstantConference")
        // The trailing lambda, which opens the instant call dialog through toolbarHelper, is
        // passed to ConferenceUtils along with the chat module manager.
        ConferenceUtils.dryRunTestToCreateInstantConference(context, chatModuleManager) {
            toolbarHelper?.makeInstantConferenceCallDialog()
        }
    }

    private fun createScheduleConference() {
        getLogger().i(TAG, "createScheduleConference")
        // Opens the setup page in create mode, marked as coming from the list, and tags it with
        // the conference-list analytics action.
        ScheduleConferenceHelper.openScheduleConferenceSetupPage(
            ScheduleConferenceSetupArgs(
                mode = PageMode.CREATE,
                from = PageFrom.LIST
            ),
            context,
            M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_CONFERENCE_LIST
        )
    }

    override fun onResume() {
        super.onResume()
        // The callback is bound to viewLifecycleOwner and is dropped when the view is destroyed.
        // It matches the toolbar navigation click by running onBackAction and then popping the
        // back stack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackAction()
                activity?.supportFragmentManager?.popBackStack()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter holds the click lambdas and is rebuilt with each new view, so it is released
        // together with the binding.
        scheduleConferenceListAdapter = null
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = LcScheduleConferenceListBinding.inflate(inflater, container, false)

        // Created here, before setupViews attaches it to the RecyclerView and setupObservers
        // starts submitting lists to it.
        scheduleConferenceListAdapter = ScheduleConferenceListAdapter(onItemClick, onShareClick)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun handlePageArgs() {
        // Becomes null when the page args are of another type, which skips both the reminder flow
        // and the back-navigation side effects.
        args = pageArgs as? ScheduleConferenceListPageArgs

        args?.let { args ->
            ScheduleConferenceHelper.reminderFlow(activity, args.scheduleConferenceData)
        }
    }

    override fun setupToolbars() {
        setupToolbar(resources.getString(R.string.title_scheduled_conference), null, R.menu.toolbar_conference_list_menu, true)

        toolbar?.setNavigationOnClickListener {
            onBackAction()
            activity?.supportFragmentManager?.popBackStack()
        }

        // The add menu is only shown when conference calls are permitted
        if (mFeaturePermissionHelper?.checkConferenceCallPermission() !is FeaturePermissionHelper.Pass) {
            toolbar?.menu?.findItem(R.id.add)?.isVisible = false
        }
    }

    /**
     * Runs only when the list was opened with args. It returns to the chat page and passes the
     * invitation text to the callback, using an empty string when the invitation is null.
     */
    private fun onBackAction() {
        args?.let { args ->
            LiveConnectUIManager.navigator.backToExistingPage(Page.CHAT)
            args.updateInputCallback?.invoke(args.invitation.orEmpty())
        }
    }

    override fun setupViews() {
        binding.rvConferenceList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = scheduleConferenceListAdapter
            // Requests the next page from the ViewModel when the scroll listener reports that the
            // user is nearing the end of the list.
            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun loadMore() {
                    scheduleConferenceListViewModel.getScheduleConferenceList(true)
                }
            })
        }
    }

    override fun setupObservers() {
        scheduleConferenceListViewModel.scheduleConferenceList.observe(viewLifecycleOwner) { list ->
            getLogger().i(TAG, "schedule conference list update, size = ${list.size}")
            // Submitting a copy keeps the adapter's list separate from the ViewModel list that
            // onItemUpdate changes in place.
            scheduleConferenceListAdapter?.submitList(list.toList())
        }

        scheduleConferenceListViewModel.apiState.observe(viewLifecycleOwner) { viewState ->
            viewState?.let {
                handleViewState(it)
            }
        }
    }

    /**
     * Error hides the list, shows the empty text and a failure snack bar. Loading only logs.
     * Success picks a view by size: size 0 shows the empty text and hides the list, while size 3
     * does the reverse.
     */
    override fun handleViewState(viewState: ScheduleConferenceApiState) {
        when (viewState) {
            is ScheduleConferenceApiState.Error -> {
                getLogger().i(TAG, viewState.msg)
                binding.tvEmpty.isVisible = true
                binding.rvConferenceList.isVisible = false
                ScheduleConferenceHelper.showSnackBar(context, R.string.lc_common_text_action_failed)
            }
            is ScheduleConferenceApiState.Loading -> {
                getLogger().i(TAG, "loading")
            }
            is ScheduleConferenceApiState.Success -> {
                getLogger().i(TAG, viewState.msg)
                binding.tvEmpty.isVisible = viewState.size <= 0
                binding.rvConferenceList.isVisible = viewState.size > 0
            }
        }
    }

    companion object {
        private const val TAG = "ScheduleConferenceListFragment"
    }
}
