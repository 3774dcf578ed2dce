/*
 * Shows a filtered page of search results for a keyword, backed by a SearchResultViewModel shared
 * at activity scope. When the page args are flagged as default, onViewCreated seeds the view model
 * with the keyword, service name, query time and any preloaded view data, and then initView wires
 * up a RecyclerView. The adapter receives each emitted result list, and scrolling to the end asks
 * the view model for more under the current searchType. Row taps are routed by mode type to
 * profile, chat, space or header pages, either through the shared navigator or through
 * presentChatPage. Filter tags open a bottom sheet that reloads results for a chosen sub-type and
 * updates searchType and the tag labels, and onDestroyView clears the default flag and releases
 * the view model.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSearchResultBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatSearchedMessageInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatThreadInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.message.M800Message
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SearchResultFragment : LiveConnectBaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view is inflated or the lateinit
     * access throws.
     */
    private lateinit var mBinding: FragmentSearchResultBinding
    /**
     * Stays null when no activity is attached at onViewCreated, which is why every use below goes
     * through a safe call.
     */
    private var mSearchResultViewModel: SearchResultViewModel? = null
    /**
     * Held by the result observer so the empty-state toggle and the adapter update run as a single
     * step.
     */
    private val lock = ReentrantLock()
    /**
     * Starts as UNKNOWN, which hides the filter row. It is replaced from the page args on first
     * creation and by updateTagTitle whenever the user picks a filter, and load-more reads it.
     */
    private var searchType = SearchType.UNKNOWN

    override fun getPage(): Page {
        return Page.SEARCH_RESULT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSearchResultBinding.inflate(inflater, container, false).also {
        mBinding = it
    }.root

    /**
     * Releases the view model and observers when the view goes away, so a recreated view does not
     * keep stale listeners.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Setting isDefault to false makes a later onViewCreated on the same args skip
        // re-initialising the view model, so returning to this page keeps the existing results
        // instead of querying again.
        pageArgs?.let {
            (it as SearchResultPageArgs).isDefault = false
        }
        // Removes observers registered with the fragment itself as owner, before deInit tears down
        // the view model state.
        mSearchResultViewModel?.searchResultList?.removeObservers(this)
        mSearchResultViewModel?.deInit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activity, the view model stays null and initView still runs, leaving an empty
        // list with inert handlers.
        activity?.let { fragmentActivity ->
            mSearchResultViewModel = ViewModelProviders.of(fragmentActivity).get(SearchResultViewModel::class.java)
            (pageArgs as? SearchResultPageArgs)?.let { args ->
                if (args.isDefault) {
                    searchType = args.searchType
                    val keyWord = args.keyword
                    val viewData = args.viewData
                    mBinding.toolbar.etInputText.setText(keyWord)
                    // The view model has to be initialised with the keyword before preloaded data
                    // is applied or any load is issued.
                    mSearchResultViewModel?.init(keyWord, fragmentActivity.getCurrentServiceName(), args.queryTime)
                    val offset = args.offset
                    // Optional preloaded results start the list at the given offset, so the first
                    // load-more continues from there rather than from zero.
                    viewData?.let {
                        mSearchResultViewModel?.setDefaultView(
                            fragmentActivity,
                            offset,
                            searchType,
                            viewData
                        )
                    }
                    // For a search inside a room, the room info is stored first so the fresh load
                    // (false, not a load-more) is scoped to that room.
                    if (args.isInRoomSearch) {
                        mSearchResultViewModel?.inRoomSearchInfo = args.inRoomSearchInfo
                        mSearchResultViewModel?.loadSearchDataList(false, args.searchType)
                    }
                }
            }
        }
        initView()
    }

    /**
     * Routes a tapped row to its destination according to its mode type. Each branch casts data to
     * the type that mode is expected to carry, and a mismatch throws ClassCastException.
     */
    private val globalSearchClickCallBack: (View, GlobalSearchViewModel) -> Unit =
        { _, globalSearchViewData ->
            when (globalSearchViewData.modeType) {
                GlobalSearchViewModel.ModeType.Contact -> {
                    val contactViewModel = globalSearchViewData.data as ContactViewModel
                    val contact = contactViewModel.contact
                    // Staff contacts open the staff profile in FROM_CONTACT_LIST mode, and
                    // Salesforce contacts open their own page. Every other provider falls through
                    // to the visitor contact page.
                    when (contact.provider) {
                        LiveConnectContactProviderType.STAFF -> {
                            // The navigator is cast to Navigation, so a navigator of any other
                            // type makes this throw.
                            with(LiveConnectUIManager.navigator as Navigation) {
                                presentPage(
                                    Page.STAFF_PROFILE,
                                    LiveConnectStaffProfilePageArgs(LiveConnectStaffProfileFragment.Mode.FROM_CONTACT_LIST, contact)
                                )
                            }
                        }
                        LiveConnectContactProviderType.SALES_FORCE -> {
                            with(LiveConnectUIManager.navigator as Navigation) {
                                presentPage(
                                    Page.SALES_FORCE_CONTACT,
                                    LiveConnectSalesForceContactPageArgs(contact)
                                )
                            }
                        }
                        else -> {
                            with(LiveConnectUIManager.navigator as Navigation) {
                                presentPage(
                                    Page.VISITOR_CONTACT,
                                    LiveConnectVisitorContactPageArgs(contact)
                                )
                            }
                        }
                    }
                }
                GlobalSearchViewModel.ModeType.Connection -> {
                    val connectionData = globalSearchViewData.data as ConnectionData
                    // Opens the chat room built from the connection's room, profile and inquiry
                    // data, without thread or searched-message info.
                    presentChatPage(
                        context,
                        LiveConnectChatRoomPageArgs(
                            ChatRoomInfo(connectionData.roomId, connectionData.room),
                            ChatProfileInfo(
                                connectionData.eId,
                                connectionData.userName,
                                connectionData.avatarUrl
                            ),
                            ChatInquiryInfo(connectionData.inquiry),
                        )
                    )
                }
                // Opens the room directly when the room is null or already joined, and joins the
                // space first only when isParticipated is exactly false.
                GlobalSearchViewModel.ModeType.PublicSpace -> {
                    val connectionDataOfSpace = globalSearchViewData.data as ConnectionData
                    // Only join when the room is known and not yet participated
                    if (connectionDataOfSpace.room?.isParticipated != false) {
                        GlobalSearchUtils.navigateToRoomPage(connectionDataOfSpace)
                    } else {
                        GlobalSearchUtils.joinSpaceAndNavigateToRoomPage(connectionDataOfSpace)
                    }
                }
                // Message, shared-file and email hits share one path. If the row has no
                // connectionData, nothing happens.
                GlobalSearchViewModel.ModeType.Message,
                GlobalSearchViewModel.ModeType.SharedFile,
                GlobalSearchViewModel.ModeType.Email -> {
                    globalSearchViewData.connectionData?.let { connectionData ->
                        val message = globalSearchViewData.data as M800Message
                        // Passes an empty ChatThreadInfo plus the hit's message ID, date, sequence
                        // and the search keyword, so the chat page receives where the matched
                        // message sits.
                        presentChatPage(
                            context,
                            LiveConnectChatRoomPageArgs(
                                ChatRoomInfo(connectionData.roomId, connectionData.room),
                                ChatProfileInfo(
                                    connectionData.eId,
                                    connectionData.userName,
                                    connectionData.avatarUrl
                                ),
                                ChatInquiryInfo(connectionData.inquiry),
                                ChatThreadInfo(),
                                ChatSearchedMessageInfo(
                                    message.messageID,
                                    message.date,
                                    message.sequence,
                                    globalSearchViewData.keyword
                                ),
                            )
                        )
                    }
                }
                // Of the header actions, only SPACE navigates (to the open-space page). Other
                // actions and other mode types are ignored.
                GlobalSearchViewModel.ModeType.HeaderAction -> {
                    when (globalSearchViewData.action) {
                        GlobalSearchViewModel.Action.SPACE -> {
                            with(LiveConnectUIManager.navigator as Navigation) {
                                presentPage(Page.OPEN_SPACE)
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

    /**
     * Returns early without a context, in which case no adapter, observer or listener is set up.
     */
    private fun initView() {
        val context = context ?: return
        setupToolbar(null, null, 0, true, false, false, 0)
        mBinding.toolbar.run {
            // The clear icon is always shown on this page, whatever the input text.
            ivClear.visibility = View.VISIBLE
        }
        val adapter = GlobalSearchListAdapter(globalSearchClickCallBack = globalSearchClickCallBack)
        mBinding.rvRoomList.apply {
            mBinding.rvRoomList.adapter = adapter
            mBinding.rvRoomList.layoutManager = LinearLayoutManager(context)
            // Declares that item changes do not alter the RecyclerView's own size.
            mBinding.rvRoomList.setHasFixedSize(true)
            // Each load-more passes the current searchType, so after a filter change paging
            // continues under the newly chosen type.
            addOnScrollListener(object : LoadMoreScrollListener() {
                override fun loadMore() {
                    mSearchResultViewModel?.loadSearchDataList(true, searchType)
                }
            })
        }

        // Observed with the view lifecycle so updates stop when the view is destroyed. Each
        // emission replaces the visible state: an empty list shows the no-data layout, while a
        // list of, say, three results hides it and goes to the adapter with 0 as the second
        // argument.
        mSearchResultViewModel?.searchResultList?.observe(viewLifecycleOwner) {
            lock.withLock {
                mBinding.tvNoDataLayout.visibility =
                    if (it.isEmpty()) View.VISIBLE else View.GONE
                adapter.addLoadMoreData(it, 0)
            }
        }

        // Gaining focus pops two back-stack entries, removing this page and the one beneath it.
        // Each popBackStack call is queued, so both pops run in order.
        mBinding.toolbar.etInputText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                fragmentManager?.popBackStack()
                fragmentManager?.popBackStack()
            }
        }

        // Clears the text and pops the same two entries as the focus handler, then opens a new
        // global search page with an empty keyword.
        mBinding.toolbar.ivClear.setOnClickListener {
            mBinding.toolbar.etInputText.text.clear()
            fragmentManager?.popBackStack()
            fragmentManager?.popBackStack()
            // Falls back to a non-room search when the view model is missing, and the room info is
            // forwarded so a room-scoped search stays scoped.
            val inRoom = mSearchResultViewModel != null && mSearchResultViewModel!!.isInRoomSearch
            val info = mSearchResultViewModel?.inRoomSearchInfo
            with(LiveConnectUIManager.navigator as Navigation) {
                presentPage(
                    Page.GLOBAL_SEARCH,
                    GlobalSearchPageArgs(true, "", false, inRoom, info)
                )
            }
        }

        // Uses the searchType taken from the args, or UNKNOWN when the args were not default,
        // which hides the filter row.
        updateTagTitle(searchType)
        // Both tags open the same sheet, and its options depend on the current searchType.
        mBinding.tvFirstLvTag.setOnClickListener {
            showBottomSheet(context)
        }

        mBinding.tvSecondLvTag.setOnClickListener {
            showBottomSheet(context)
        }
    }

    /**
     * Stores the new type before the context check, so even without a context, later load-more
     * calls use the new filter.
     */
    private fun updateTagTitle(searchType: SearchType) {
        this.searchType = searchType
        val context = context ?: return
        when (searchType) {
            // Message-like types and UNKNOWN offer no sub-filters, so the whole filter row is
            // hidden.
            SearchType.MESSAGE, SearchType.SHARED_FILE, SearchType.EMAIL, SearchType.UNKNOWN -> {
                mBinding.llFilterTag.visibility = View.GONE
            }
            // The umbrella types show the first tag with a generic type label. Picking a sub-type
            // later swaps to the second tag.
            SearchType.CHAT_ROOM, SearchType.CONTACT -> {
                mBinding.clFirstTag.visibility = View.VISIBLE
                mBinding.clSecondTag.visibility = View.GONE
                mBinding.tvFirstLvTag.text = context.getString(R.string.lc_common_text_type)
            }
            // Each sub-type shows only the second tag, labelled with the same string as its
            // bottom-sheet option.
            SearchType.INTERNAL_ROOM -> {
                mBinding.clFirstTag.visibility = View.GONE
                mBinding.clSecondTag.visibility = View.VISIBLE
                mBinding.tvSecondLvTag.text = context.getString(R.string.lc_workspace_search_internal_chatroom)
            }
            SearchType.EXTERNAL_ROOM -> {
                mBinding.clFirstTag.visibility = View.GONE
                mBinding.clSecondTag.visibility = View.VISIBLE
                mBinding.tvSecondLvTag.text = context.getString(R.string.lc_workspace_search_external_chatroom)
            }
            SearchType.SPACE -> {
                mBinding.clFirstTag.visibility = View.GONE
                mBinding.clSecondTag.visibility = View.VISIBLE
                mBinding.tvSecondLvTag.text = context.getString(R.string.lc_new_space_subject)
            }
            SearchType.INTERNAL_CONTACT -> {
                mBinding.clFirstTag.visibility = View.GONE
                mBinding.clSecondTag.visibility = View.VISIBLE
                mBinding.tvSecondLvTag.text = context.getString(R.string.lc_workspace_search_internal_contact)
            }
            SearchType.EXTERNAL_CONTACT -> {
                mBinding.clFirstTag.visibility = View.GONE
                mBinding.clSecondTag.visibility = View.VISIBLE
                mBinding.tvSecondLvTag.text = context.getString(R.string.lc_contact_text_customerContact)
            }
            SearchType.SALESFORCE_CONTACT -> {
                mBinding.clFirstTag.visibility = View.GONE
                mBinding.clSecondTag.visibility = View.VISIBLE
                mBinding.tvSecondLvTag.text = context.getString(R.string.lc_common_text_salesforce_contact)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Builds the filter sheet for the family of the current type. Each option first reloads fresh
     * results for its type and then calls updateTagTitle, so the label and stored searchType match
     * the reload.
     */
    private fun showBottomSheet(context: Context) {
        val builder = M800BottomSheetDialog.Builder(context)
        when (searchType) {
            // Any room-related type offers four choices: all rooms, internal rooms, external rooms
            // and spaces.
            SearchType.CHAT_ROOM, SearchType.INTERNAL_ROOM, SearchType.EXTERNAL_ROOM, SearchType.SPACE -> {
                builder.addButton(
                    text = context.resources.getString(R.string.lc_workspace_search_all_chatroom),
                    onButtonClickListener = {
                        mSearchResultViewModel?.loadSearchDataList(false, SearchType.CHAT_ROOM)
                        updateTagTitle(SearchType.CHAT_ROOM)
                    }, viewId = R.id.id_search_bottom_sheet_chat_room
                )
                builder.addButton(
                    text = context.resources.getString(R.string.lc_workspace_search_internal_chatroom),
                    onButtonClickListener = {
                        mSearchResultViewModel?.loadSearchDataList(false, SearchType.INTERNAL_ROOM)
                        updateTagTitle(SearchType.INTERNAL_ROOM)
                    }, viewId = R.id.id_search_bottom_sheet_internal_room
                )
                builder.addButton(
                    text = context.resources.getString(R.string.lc_workspace_search_external_chatroom),
                    onButtonClickListener = {
                        mSearchResultViewModel?.loadSearchDataList(false, SearchType.EXTERNAL_ROOM)
                        updateTagTitle(SearchType.EXTERNAL_ROOM)
                    }, viewId = R.id.id_search_bottom_sheet_external_room
                )
                builder.addButton(
                    text = context.resources.getString(R.string.lc_new_space_subject),
                    onButtonClickListener = {
                        mSearchResultViewModel?.loadSearchDataList(false, SearchType.SPACE)
                        updateTagTitle(SearchType.SPACE)
                    }, viewId = R.id.id_search_bottom_sheet_space
                )
                builder.show()
            }
            // Any contact-related type offers all, internal and external contacts, plus Salesforce
            // contacts when that feature is on.
            SearchType.CONTACT, SearchType.INTERNAL_CONTACT, SearchType.EXTERNAL_CONTACT, SearchType.SALESFORCE_CONTACT
                -> {
                builder.addButton(
                    text = context.resources.getString(R.string.lc_workspace_search_all_contact),
                    onButtonClickListener = {
                        mSearchResultViewModel?.loadSearchDataList(false, SearchType.CONTACT)
                        updateTagTitle(SearchType.CONTACT)
                    }, viewId = R.id.id_search_bottom_sheet_contact
                )
                builder.addButton(
                    text = context.resources.getString(R.string.lc_workspace_search_internal_contact),
                    onButtonClickListener = {
                        mSearchResultViewModel?.loadSearchDataList(false, SearchType.INTERNAL_CONTACT)
                        updateTagTitle(SearchType.INTERNAL_CONTACT)
                    }, viewId = R.id.id_search_bottom_sheet_internal_contact
                )
                builder.addButton(
                    text = context.resources.getString(R.string.lc_contact_text_customerContact),
                    onButtonClickListener = {
                        mSearchResultViewModel?.loadSearchDataList(false, SearchType.EXTERNAL_CONTACT)
                        updateTagTitle(SearchType.EXTERNAL_CONTACT)
                    }, viewId = R.id.id_search_bottom_sheet_external_contact
                )
                // Only a value of exactly true adds the option, so a null or unset value counts as
                // disabled.
                if (SalesForceManager.isFeatureEnabled.value == true) {
                    builder.addButton(
                        text = context.resources.getString(R.string.lc_common_text_salesforce_contact),
                        onButtonClickListener = {
                            mSearchResultViewModel?.loadSearchDataList(false, SearchType.SALESFORCE_CONTACT)
                            updateTagTitle(SearchType.SALESFORCE_CONTACT)
                        }, viewId = R.id.id_search_bottom_sheet_salesforce_contact
                    )
                }
                builder.show()
            }
            else -> {
                // do nothing
            }
        }
    }
}
