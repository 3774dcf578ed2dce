/*
 * onViewCreated wires the adapter, the optional search bar and the toolbar action from the args,
 * then feeds the view model's selectList into the adapter and initialises the view model with the
 * same args. Selection lives on the items: currentSelection reads the SELECTED ones from
 * selectList, and complete hands a list to the listener before going back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSelectListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import kotlinx.coroutines.launch

/**
 * The select list page (Page.SELECT), opened with LiveConnectSelectPageArgs. In the single choice
 * modes a tap completes the page; in the multiple choice modes taps toggle items and the toolbar
 * action completes it. The chosen items go to the args' listener, then the page closes. With
 * Feature.ADD_STAFF and a room, the chosen staff are first invited to the room.
 */
class LiveConnectSelectListFragment : LiveConnectBaseFragment(R.layout.lc_fragment_select_list) {

    /**
     * The multiple choice modes are MULTIPLE_SELECT and SIMPLE_MULTIPLE_SELECT;
     * SIMPLE_WITH_SEARCHBAR, SINGLE_SELECT and MULTIPLE_SELECT show the search bar.
     */
    enum class Mode {
        SIMPLE,
        SIMPLE_ICON,
        SIMPLE_MULTIPLE_SELECT,
        SIMPLE_WITH_SEARCHBAR,
        SINGLE_SELECT,
        MULTIPLE_SELECT
    }

    /**
     * Only ADD_STAFF changes behaviour in this class; every feature still reaches the view model
     * through init(args).
     */
    enum class Feature {
        ADD_STAFF,
        SHARE_CONTACT,
        TRANSFER_CONTACT,
        TRANSFER_OWNERSHIP
    }

    private val mBinding by viewBindingFragment(LcFragmentSelectListBinding::bind)

    private val mViewModel: SelectListViewModel by viewModels()

    private var mAdapter: SelectListAdapter? = null

    private val args: LiveConnectSelectPageArgs?
        get() = pageArgs as? LiveConnectSelectPageArgs

    private val itemClickCallback = object : ItemClickCallback {
        override fun onClick(view: View, data: SelectableData) {
            val args = args ?: return
            // In multiple choice each tap publishes the new selection to selectedList; in the
            // other modes the tapped item alone completes the page.
            if (isMultipleSelect(args.mode)) {
                // The adapter has already toggled the item's status.
                mViewModel.selectedList.value = currentSelection()
            } else {
                complete(listOf(data))
            }
        }
    }

    override fun getPage(): Page = Page.SELECT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without select args nothing is bound and the page stays empty.
        val args = args ?: return
        setupToolbar(title = args.toolbarTitle)
        // The action is added as a text menu item; a tap on any toolbar menu item completes with
        // the current selection.
        args.toolbarAction?.let { action ->
            toolbar?.menu?.add(action)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        val adapter = SelectListAdapter(args.mode, args.maxSelectedCount, itemClickCallback)
        mAdapter = adapter
        mBinding.rvDataList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvDataList.adapter = adapter
        mBinding.selectedSection.visibility = View.GONE

        val hasSearchBar = args.mode == Mode.SIMPLE_WITH_SEARCHBAR || args.mode == Mode.SINGLE_SELECT ||
            args.mode == Mode.MULTIPLE_SELECT
        mBinding.searchBar.root.visibility = if (hasSearchBar) View.VISIBLE else View.GONE
        if (hasSearchBar) {
            EditTextDebounce.create(mBinding.searchBar.etSearch).watch(viewLifecycleOwner.lifecycleScope) { query ->
                val count = adapter.filterBySearch(query)
                mBinding.tvNoResult.visibility = if (count == 0) View.VISIBLE else View.GONE
            }
        }

        // Each new list is re-sorted per args.sort and given the remaining selectable count, which
        // the counter text also shows, empty when the count is null.
        mViewModel.selectList.observe(viewLifecycleOwner) { list ->
            adapter.setData(
                list.orEmpty().map { ListItemData(ListItemData.ModeType.Item, selectData = it) },
                args.sort,
                mViewModel.getRemainSelectSize()
            )
            mBinding.tvRemainSize.text = mViewModel.getRemainSelectSize()?.toString().orEmpty()
        }
        mViewModel.init(args)
        if (args.feature == Feature.ADD_STAFF && args.inquiryId != null) {
            // Members are refreshed only for staff selection with an inquiry id; adding members on
            // completion needs args.room instead.
            mViewModel.refreshMemberList()
        }
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        complete(currentSelection())
        return true
    }

    /**
     * Only items whose status is SELECTED count; a missing list yields an empty selection.
     */
    private fun currentSelection(): List<SelectableData> =
        mViewModel.selectList.value.orEmpty().filter { it.status == SelectedStatus.SELECTED }

    private fun complete(selected: List<SelectableData>) {
        val args = args ?: return
        // For staff into a room, the listener is called and the page closed only when
        // addRoomMember reports success; otherwise the page stays open.
        if (args.feature == Feature.ADD_STAFF && args.room != null) {
            mViewModel.selectedList.value = selected
            // The coroutine is tied to the view's lifecycle, so once the view is destroyed neither
            // the listener nor back is reached.
            viewLifecycleOwner.lifecycleScope.launch {
                if (mViewModel.addRoomMember(requireContext())) {
                    args.listener?.onSelectCompleted(selected)
                    LiveConnectUIManager.navigator.back()
                }
            }
        } else {
            args.listener?.onSelectCompleted(selected)
            LiveConnectUIManager.navigator.back()
        }
    }

    private fun isMultipleSelect(mode: Mode) = mode == Mode.MULTIPLE_SELECT || mode == Mode.SIMPLE_MULTIPLE_SELECT
}
