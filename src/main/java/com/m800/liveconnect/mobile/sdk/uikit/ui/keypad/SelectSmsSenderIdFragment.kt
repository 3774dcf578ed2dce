/*
 * Lets the user pick an SMS sender id from a list that KeypadViewModel loads, with a toolbar
 * search that filters the list, and shows it with Jetpack Compose. Data flows from the view
 * model's smsInboxCallerIdList into originalSmsInboxCallerIdList, through filterAndUpdateList
 * using currentSearchQuery, into _filteredSmsInboxCallerIdList, and from there into
 * SelectSmsSenderIdScreen through observeAsState. onViewCreated must obtain the view model and
 * page args before it observes the list and sets the Compose content. The search listeners are
 * attached only when the search menu item is clicked. A tap on a sender id opens the SMS inbox
 * chatroom, and a tap on the personal and service row either goes back to the chat or opens the
 * SMS chatroom.
 */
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
import com.m800.sdk.core.call.CinnoxCliImpl
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.FeedbackTheme
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.body1
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.body2
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.subtitle2

/**
 * Hosts a ComposeView inside the inflated layout and keeps the search state and list state on the
 * fragment, not in the view model.
 */
class SelectSmsSenderIdFragment :
    LiveConnectBaseFragment(R.layout.fragment_sms_inbox_caller_id_list) {
    /**
     * Scoped to the activity, so other screens of that activity share it. It stays null if there
     * is no activity at onViewCreated, and then every ?. call on it does nothing.
     */
    private var mKeypadViewModel: KeypadViewModel? = null

    /**
     * Null when pageArgs is not a SmsInboxSenderIdPageArgs. In that case the recipient number
     * falls back to an empty string and the fromPage check is false.
     */
    private var mPageArgs: SmsInboxSenderIdPageArgs? = null

    private val mBinding by viewBindingFragment(FragmentSmsInboxCallerIdListBinding::bind)
    /**
     * Null or blank means no filtering: the full list is shown.
     */
    private var currentSearchQuery: String? = null
    private val _filteredSmsInboxCallerIdList = MutableLiveData<List<CinnoxCli>>()
    private val filteredSmsInboxCallerIdList: LiveData<List<CinnoxCli>> = _filteredSmsInboxCallerIdList
    /**
     * Starts empty, so a filter run before the first load gives an empty list. It is replaced on
     * each view model emission, and the current query is then applied again.
     */
    private var originalSmsInboxCallerIdList: List<CinnoxCli> = emptyList()


    override fun getPage(): Page {
        return Page.SMS_INBOX_CALLER_ID
    }

    /**
     * The query and collapse listeners are installed only when the search item is clicked. The
     * method returns true for every item id, so each click counts as handled.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                val searchView = item.actionView as? SearchView

                // Both submitting and every text change refilter, so results update as the user
                // types.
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

                    // Collapsing the search view clears the query, which brings back the whole
                    // list.
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        currentSearchQuery = null
                        filterAndUpdateList()
                        return true // Return true to allow collapse
                    }
                })
            }
        }
        return true
    }

    /**
     * Does a case-insensitive substring match on displayName or number. For example, the query "
     * 0002 " is trimmed to "0002" and matches number "+10000000002". An entry with a null
     * displayName can match only through its number.
     */
    private fun filterAndUpdateList() {
        val query = currentSearchQuery

        val filteredList = if (query.isNullOrBlank()) {
            originalSmsInboxCallerIdList
        } else {
            val lowerCaseQuery = query.lowercase().trim()
            originalSmsInboxCallerIdList.filter { callerId ->
                val matchesName = callerId.displayName?.lowercase()
                    ?.contains(lowerCaseQuery) ?: false
                val matchesNumber = callerId.number?.lowercase()
                    ?.contains(lowerCaseQuery) ?: false
                matchesName || matchesNumber
            }
        }
        // Uses setValue, which LiveData allows only on the main thread. The callers here are menu
        // callbacks and a LiveData observer, so they run on that thread.
        _filteredSmsInboxCallerIdList.value = filteredList
    }

    /**
     * The order matters: the view model and args are set first, then the toolbar, then the list
     * observer, then the Compose UI that reads the filtered list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            mKeypadViewModel = ViewModelProviders.of(activity)[KeypadViewModel::class.java]
            // The view model is initialised with the activity before the load is requested. The
            // loaded list arrives through the smsInboxCallerIdList observer below.
            mKeypadViewModel?.init(activity)
            mKeypadViewModel?.loadSmsInboxSenderIdList()
            mPageArgs = pageArgs as? SmsInboxSenderIdPageArgs
        }

        setupToolBar()

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed. A
        // null emission is treated as an empty list.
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
                    // observeAsState starts from an empty list and recomposes the screen each time
                    // the filtered LiveData changes.
                    SelectSmsSenderIdScreen(
                        vnNumbers = filteredSmsInboxCallerIdList.observeAsState(emptyList()).value,
                        onSenderIdSelected = { navigateToSmsInboxChatroom(senderId = it) },
                        onPersonalAndServiceNumbersSelected = {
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
            showBackButton = true
        )
    }

    /**
     * Passes the chosen sender id together with the recipient number, recipient data and message
     * carried in the page args. The number becomes an empty string when the args are missing.
     */
    private fun navigateToSmsInboxChatroom(senderId: CinnoxCli) {
        mKeypadViewModel?.switchToSmsInboxChatroom(
            activity = requireActivity(),
            senderId = senderId,
            recipientNumber = mPageArgs?.recipientNumber.orEmpty(),
            recipientInfo = mPageArgs?.recipientData,
            message = mPageArgs?.message,
        )
    }

    /**
     * Opens the plain SMS chatroom for the recipient, without a chosen sender id.
     */
    private fun navigateToSmsChatroom() {
        mKeypadViewModel?.switchToSmsChatroom(
            context = requireContext(),
            number = mPageArgs?.recipientNumber.orEmpty()
        )
    }
}

/**
 * The preview data covers a named entry, an entry labelled with its own number and a repeated
 * number, to show the number as label and duplicate rows.
 */
@Preview(showBackground = true)
@Composable
fun SelectSmsSenderIdPreview() {
    FeedbackTheme {
        SelectSmsSenderIdScreen(
            onSenderIdSelected = {},
            onPersonalAndServiceNumbersSelected = {},
            vnNumbers = listOf(
                CinnoxCliImpl(
                    number = "+10000000001",
                    displayNumber = "Contact name hhhhhh"
                ),
                CinnoxCliImpl(
                    number = "+10000000002",
                    displayNumber = "+10000000002"
                ),
                CinnoxCliImpl(
                    number = "+10000000002",
                    displayNumber = "Contact name 2"
                )
            )
        )
    }
}

/**
 * Shows three LazyColumn items in order: the suggested sender-id block, the "other numbers" header
 * and the personal/service row. weight(1f) lets the list take the remaining height of the Column.
 */
@Composable
fun SelectSmsSenderIdScreen(
    vnNumbers: List<CinnoxCli>,
    onSenderIdSelected: (CinnoxCli) -> Unit,
    onPersonalAndServiceNumbersSelected: () -> Unit
) {
    val titleBgColor = colorResource(id = R.color.background_light)
    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
        ) {
            // The whole sender-id block is a single lazy item, so all of its rows are composed
            // together rather than one by one.
            item {
                VnSenderIdList(
                    senderIds = vnNumbers,
                    onSenderIdSelected = onSenderIdSelected
                )
            }
            item {
                SectionTitle(titleBgColor)
            }
            item {
                PersonalAndServiceNumbers(onPersonalAndServiceNumbersSelected = onPersonalAndServiceNumbersSelected)
            }
        }
    }
}

@Composable
fun SenderIdBlock(
    title: String,
    senderIds: List<CinnoxCli>,
    onSenderIdSelected: (cli: CinnoxCli) -> Unit
) {
    val backgroundColor = colorResource(id = R.color.background_light)
    // A fixed grey used for the secondary number text on the right of each row.
    val numberColor = Color(0xFFB0B0B0)
    Column {
        Text(
            text = title, modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.Black,
            style = subtitle2()
        )
        // One clickable row per entry, in list order. Duplicate numbers each get their own row.
        senderIds.forEach { cli ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSenderIdSelected(cli) }
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label falls back to the number when displayName is null, so such a row shows
                // the number twice. In the preview, "+10000000002" appears on both sides of its
                // row.
                Text(
                    cli.displayName ?: cli.number,
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    style = body1()
                )
                Text(
                    text = cli.number,
                    modifier = Modifier.padding(start = 16.dp),
                    color = numberColor,
                    style = body2()
                )
            }
            // A divider follows every row, including the last one before the next header.
            Divider(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            )
        }
    }
}

/**
 * The suggested sender ids: the virtual numbers that can send SMS.
 */
@Composable
fun VnSenderIdList(
    senderIds: List<CinnoxCli>,
    onSenderIdSelected: (cli: CinnoxCli) -> Unit
) {
    SenderIdBlock(
        title = stringResource(R.string.lc_chat_sms_select_sender_id_header_suggested_number),
        senderIds = senderIds,
        onSenderIdSelected = onSenderIdSelected
    )
}

/**
 * The header of the other numbers section.
 */
@Composable
fun SectionTitle(backgroundColor: Color) {
    Text(
        text = stringResource(R.string.lc_chat_sms_select_sender_id_header_other_numbers),
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = Color.Black,
        style = subtitle2()
    )
}

/**
 * The row that opens the personal and service numbers.
 */
@Composable
fun PersonalAndServiceNumbers(onPersonalAndServiceNumbersSelected: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onPersonalAndServiceNumbersSelected() }
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Joins the two string resources with " / " into one label, so both kinds of number share
        // a single tappable row.
        Text(
            text = stringResource(R.string.lc_chat_sms_insert_numbers_header_personal_number) + " / " +
                stringResource(R.string.lc_chat_sms_insert_numbers_header_service_number),
            modifier = Modifier.weight(1f),
            color = Color.Black,
            style = body1()
        )
    }
}
