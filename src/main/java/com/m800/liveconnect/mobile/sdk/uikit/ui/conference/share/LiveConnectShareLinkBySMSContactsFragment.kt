/*
 * Lets the user pick several contacts for an SMS share, paging through contacts loaded by an
 * activity-scoped view model and filtering them with a debounced search box. The fragment edits
 * its own copy of the selection, seeded from the view model in onCreate, and writes it back only
 * when the toolbar action is tapped, then pops the back stack. Each emission of the contact
 * LiveData is appended to a local page list. Scrolling to the end fetches the next page for the
 * current key, while a new key clears the list and resets the view model's offset before fetching
 * again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkContactsBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

class LiveConnectShareLinkBySMSContactsFragment : LiveConnectBaseFragment(R.layout.lc_fragment_share_link_contacts) {
    override fun getColorMode(): ColorMode? = ColorMode.DARK.LIGHT
    override fun getPage(): Page? = null

    private val mBinding by viewBindingFragment(LcFragmentShareLinkContactsBinding::bind)
    private lateinit var mViewModel: LiveConnectShareLinkBySMSViewModel
    private var addMenuItem: MenuItem? = null

    private var currentSearchKey: String = ""
    private val paginationDataList = mutableListOf<ShareSMSContact>()
    /**
     * Working selection handed to the adapter; it reaches the view model only through the toolbar
     * action, so leaving any other way drops the edits.
     */
    private val selectContactList = mutableListOf<ShareSMSContact>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Scoping to the activity lets the calling screen read the same selectContactList;
            // mViewModel is lateinit and is only set here, so the later lifecycle methods need the
            // fragment attached at this point.
            mViewModel = ViewModelProviders.of(it).get(LiveConnectShareLinkBySMSViewModel::class.java)
            selectContactList.addAll(mViewModel.selectContactList)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            LiveConnectUIManager.floatingCallButton.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onDestroyView() {
        mViewModel.contactListLiveData.removeObservers(this)
        // Clearing pages and resetting the offset makes a recreated view start again from the
        // first page instead of appending onto stale results.
        paginationDataList.clear()
        mViewModel.resetContactOffset()
        super.onDestroyView()
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action -> {
                // Replacing rather than appending means contacts deselected here are removed from
                // the shared selection too.
                mViewModel.selectContactList.clear()
                mViewModel.selectContactList.addAll(selectContactList)
                getLogger().i(TAG, " send sms selction list size = ${mViewModel.selectContactList.size}")
                fragmentManager?.popBackStack()
            }
        }
        return true
    }

    private fun updateToolBarMenu() {
        addMenuItem = toolbar?.menu?.findItem(R.id.action)
        // The action starts disabled and drawn in the faded color until a contact is added or
        // removed.
        addMenuItem?.title = getAddTextSpan(false)
        addMenuItem?.isEnabled = false
    }

    private fun initUI() {
        setupToolbar(
                resources.getString(R.string.lc_contact_list_title),
                null,
                R.menu.fragment_share_sms_invite_contact_list,
                true,
                true
        )

        updateToolBarMenu()

        initContactListUI()
        initSearchBarUI()
    }

    private fun initContactListUI() {

        val adapter = LiveConnectShareLinkBySMSContactAdapter(
                selectList = selectContactList,
                selectType = LiveConnectShareLinkBySMSContactAdapter.SelectType.Multiple,
                clickCallback = object : OnInviteStaffItemClickCallback {
                    override fun onAddContact(contact: ShareSMSContact) {
                        mBinding.rvSearchContactList.adapter?.notifyDataSetChanged()
                        // Both add and delete enable the action. Nothing in this class disables it
                        // again, so it stays enabled even after the last contact is deselected.
                        setAddTextColorChange()
                    }

                    override fun onDeleteContact(contact: ShareSMSContact) {
                        mBinding.rvSearchContactList.adapter?.notifyDataSetChanged()
                        setAddTextColorChange()
                    }
                })

        mBinding.rvSearchContactList.adapter = adapter
        mBinding.rvSearchContactList.layoutManager = LinearLayoutManager(context)
        mBinding.rvSearchContactList.setHasFixedSize(true)
        mBinding.rvSearchContactList.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                getLogger().i(
                        TAG, "LiveConnectShareLinkBySMSFragment loadMore"
                )
                // Uses the current key so the next page continues the active search.
                mViewModel.fetchContactListBySearchKey(currentSearchKey)
            }
        })

        mViewModel.contactListLiveData.observe(viewLifecycleOwner, Observer { dataList ->
            getLogger().i(TAG, "observe search key ${currentSearchKey}, size = ${dataList.size}")
            // Each emission is taken as one further page. For example, pages of 20 then 5 give a
            // list of 25 items.
            paginationDataList.addAll(dataList)
            adapter.setDataList(paginationDataList)
            // The empty state shows only when no page has produced any item, such as a search with
            // no matches.
            setNoResultVisibility(paginationDataList.isEmpty())
        })

        mViewModel.fetchContactListBySearchKey(currentSearchKey)
    }

    private fun initSearchBarUI() {
        mBinding.lySearchBar.etSearch.setTextColor(resources.getColor(R.color.white))
        EditTextDebounce.create(mBinding.lySearchBar.etSearch).watch(lifecycleScope) { result ->
            currentSearchKey = result
            // The order matters: drop the old key's pages and refresh the view, then reset the
            // offset, so the first fetch for the new key starts at offset zero.
            paginationDataList.clear()
            mBinding.rvSearchContactList.adapter?.notifyDataSetChanged()
            mViewModel.resetContactOffset()
            getLogger().i(TAG, "EditTextDebounce search = " + result)
            mViewModel.fetchContactListBySearchKey(currentSearchKey)
        }
    }

    /**
     * Exactly one of the no-result text and the list is visible at a time.
     */
    private fun setNoResultVisibility(isVisible: Boolean) {
        if (isVisible) {
            mBinding.tvNoResult.visibility = View.VISIBLE
            mBinding.rvSearchContactList.visibility = View.GONE
        } else {
            mBinding.tvNoResult.visibility = View.GONE
            mBinding.rvSearchContactList.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the localized "add" label colored over its whole length. When disabled it uses the
     * secondary color at 0.4, so it looks faded.
     */
    private fun getAddTextSpan(isEnable: Boolean): SpannableString {
        val add = SpannableString(resources.getString(R.string.lc_common_text_add))
        when (isEnable) {
            true -> add.setSpan(ForegroundColorSpan(CustomManager.getColorSecondary()), 0, add.length, 0)
            false -> add.setSpan(ForegroundColorSpan(CustomManager.getColorSecondary(0.4)), 0, add.length, 0)
        }
        return add
    }

    private fun setAddTextColorChange() {
        addMenuItem?.title = getAddTextSpan(true)
        addMenuItem?.isEnabled = true
    }
}
