package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSmsInboxCallerIdListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.call.CinnoxCli

class SelectSmsSenderIdFragment :
    LiveConnectBaseFragment(R.layout.fragment_sms_inbox_caller_id_list) {
    private var mKeypadViewModel: KeypadViewModel? = null

    private var mPageArgs: SmsInboxSenderIdPageArgs? = null

    private val mBinding by viewBindingFragment(FragmentSmsInboxCallerIdListBinding::bind)
    private var currentSearchQuery: String? = null
    private val _filteredSmsInboxCallerIdList = MutableLiveData<List<CinnoxCli>>()
    private val filteredSmsInboxCallerIdList: LiveData<List<CinnoxCli>> = _filteredSmsInboxCallerIdList
    private var originalSmsInboxCallerIdList: List<CinnoxCli> = emptyList()


    override fun getPage(): Page {
        return Page.SMS_INBOX_CALLER_ID
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                val searchView = item.actionView as? SearchView

                // Both submit and every keystroke refilter, so the list follows the text as it is
                // typed.
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        currentSearchQuery = query
                        filterAndUpdateList(); return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        currentSearchQuery = newText
                        filterAndUpdateList(); return true
                    }
                })

                // Handle action collapse to clear search if needed
                item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        return true // Return true to allow expansion
                    }

                    // Collapsing the search view resets the query and refilters, so the full list
                    // comes back once search is closed.
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        currentSearchQuery = null
                        filterAndUpdateList()
                        return true // Return true to allow collapse
                    }
                })
            }
        }
        // Every menu item is reported as handled, including items other than search.
        return true
    }

    private fun filterAndUpdateList() {
        val query = currentSearchQuery

        // A null, empty or whitespace-only query shows the whole list unfiltered, so clearing the
        // search box restores every entry.
        val filteredList = if (query.isNullOrBlank()) {
            originalSmsInboxCallerIdList
        } else {
            // The query is trimmed after lowercasing, so " ab " matches a name containing "ab";
            // the entry fields themselves are lowercased but not trimmed.
            val lowerCaseQuery = query.lowercase().trim()
            originalSmsInboxCallerIdList.filter { callerId ->
                val matchesName = callerId.displayName?.lowercase()
                    ?.contains(lowerCaseQuery) ?: false
                // An entry matches when either its display name or its number contains the query;
                // a null field counts as no match rather than failing.
                val matchesNumber = callerId.number?.lowercase()
                    ?.contains(lowerCaseQuery) ?: false
                matchesName || matchesNumber
            }
        }
        // Setting value requires the main thread; the listeners and the observer that call this
        // all run there.
        _filteredSmsInboxCallerIdList.value = filteredList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity so it is shared with other keypad screens; if
        // the fragment has no activity, none of the view model work or argument reading happens.
        activity?.let { activity ->
            mKeypadViewModel = ViewModelProviders.of(activity)[KeypadViewModel::class.java]
            mKeypadViewModel?.init(activity)
            mKeypadViewModel?.loadSmsInboxSenderIdList()
            mPageArgs = pageArgs as? SmsInboxSenderIdPageArgs
        }

        setupToolBar()

        // The unfiltered list is kept separately so each new query filters from the full set
        // rather than from the previous result; a null emission is treated as an empty list.
        mKeypadViewModel?.smsInboxCallerIdList?.observe(viewLifecycleOwner) { smsInboxCallerIdList ->
            originalSmsInboxCallerIdList = smsInboxCallerIdList ?: emptyList()
            filterAndUpdateList()
        }

        mBinding.root.findViewById<ComposeView>(R.id.compose_view_container)
            .setContent {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The screen reads the filtered list as state, so each filter update
                    // recomposes it; it starts empty until the first emission.
                    SelectSmsSenderIdScreen(
                        callerIdList = filteredSmsInboxCallerIdList.observeAsState(emptyList()).value,
                        onNavigateToCallerId = { navigateToSmsInboxChatroom(senderId = it) },
                        onBackClicked = {
                            if (mPageArgs?.fromPage == Page.CHAT) {
                                LiveConnectUIManager.navigator.back()
                                mPageArgs?.callBack?.invoke()
                            } else {
                                navigateToSmsChatroom()
                            }
                        }
                    )
                }
            }
    }

    private fun setupToolBar() {
        setupToolbar(
            title = getString(R.string.lc_select_caller_id_title),
            menuId = R.menu.toolbar_search_menu,
            isBackArrowVisible = true
        )
    }

    private fun navigateToSmsInboxChatroom(senderId: CinnoxCli) {
        mKeypadViewModel?.switchToSmsInboxChatroom(
            activity = requireActivity(),
            senderId = senderId,
            destinationNumber = mPageArgs?.recipientNumber.orEmpty(),
            recipientData = mPageArgs?.recipientData,
            initialMessage = mPageArgs?.message,
        )
    }

    private fun navigateToSmsChatroom() {
        mKeypadViewModel?.switchToSmsChatroom(
            context = requireContext(),
            destinationNumber = mPageArgs?.recipientNumber.orEmpty()
        )
    }
}
