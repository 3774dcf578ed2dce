/*
 * Lets the user pick several phone contacts from a searchable, paged list and hands the picks back
 * through a view model scoped to the host activity. onCreate copies the view model's current
 * selection into a local working list, and onViewCreated builds the toolbar, the contact list and
 * the search bar. Every search and every scroll to the end calls fetchContactListBySearchKey, and
 * each page the LiveData emits is appended to paginationDataList. Add writes the local selection
 * back and pops the back stack, and onDestroyView resets the paging offset.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.callout

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentShareLinkContactsBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.OnInviteStaffItemClickCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSContact
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

internal class LiveConnectConferencePSTNContactsFragment : LiveConnectCallBaseFragment() {

    override fun getPage(): Page? = null

    /**
     * Kept so that loadMore fetches further pages for the same key the user last searched.
     */
    private var currentSearchKey: String = ""

    private lateinit var mViewModel: LiveConnectConferencePSTNViewModel

    private var addMenuItem: MenuItem? = null

    private lateinit var mBinding: LcFragmentShareLinkContactsBinding

    /**
     * Holds every page received since the last search reset and is cleared when the key changes.
     */
    private var paginationDataList: MutableList<ShareSMSContact> = ArrayList()

    /**
     * Working copy of the selection, passed to the adapter as the same list object; the view model
     * only sees it when Add is tapped, so leaving by Back discards changes.
     */
    private var selectContactList: MutableList<ShareSMSContact> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so other fragments of that activity asking
            // ViewModelProviders for this class share the instance and its selection.
            mViewModel =
                ViewModelProviders.of(it)
                    .get(LiveConnectConferencePSTNViewModel::class.java)
            selectContactList.addAll(mViewModel.selectContactList)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = LcFragmentShareLinkContactsBinding.inflate(inflater, container, false)
        return mBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.contactListLiveData.removeObservers(this)
        // Resetting the offset makes the next visit page again from the start rather than
        // continuing where this one stopped.
        mViewModel.resetContactOffset()
    }


    private fun initUI() {
        setupToolbar(
            resources.getString(R.string.lc_contact_list_title),
            menu = R.menu.fragment_share_sms_invite_contact_list,
            fillStatusBar = true,
            enableBack = true
        )
        updateToolBarMenu()
        initContactListUI()
        initSearchBarUI()
    }

    /**
     * Called after any add or delete, so Add stays enabled from the first change on.
     */
    private fun setAddTextColorChange() {
        addMenuItem?.title = getAddTextSpan(true)
        addMenuItem?.isEnabled = true
    }

    private fun updateToolBarMenu() {
        // Must run after setupToolbar has inflated the menu; before that findItem yields null and
        // the safe calls do nothing.
        addMenuItem = toolbar?.menu?.findItem(R.id.action)
        addMenuItem?.title = getAddTextSpan(false)
        addMenuItem?.isEnabled = false
    }

    private fun getAddTextSpan(isEnable: Boolean): SpannableString {
        val addTitle = resources.getString(R.string.lc_common_text_add)
        val addTextSpan = SpannableString(addTitle)
        // Enabled uses the secondary colour, disabled the same colour at alpha 0.4, so Add looks
        // dimmed until the first change.
        val grayColor =
            if (isEnable) ForegroundColorSpan(CustomManager.getColorSecondary())
            else ForegroundColorSpan(CustomManager.getColorSecondary(alpha = 0.4))
        addTextSpan.setSpan(grayColor, 0, addTextSpan.length, 0)
        return addTextSpan
    }

    private fun initSearchBarUI() {
        mBinding.lySearchBar.etSearch.setTextColor(resources.getColor(R.color.white))
        EditTextDebounce.create(mBinding.lySearchBar.etSearch)
            .watch(object : EditTextDebounce.DebounceCallback {
                override fun onFinished(result: String) {
                    // A new key drops the old pages and resets the offset before fetching, so
                    // results start at the first page instead of being appended to another key's
                    // pages.
                    currentSearchKey = result
                    paginationDataList.clear()
                    mBinding.rvSearchContactList.adapter?.notifyDataSetChanged()
                    mViewModel.resetContactOffset()
                    getLogger().i(
                        "LC#" + LiveConnectConferencePSTNContactsFragment::class.java.simpleName,
                        "EditTextDebounce search = $result"
                    )
                    mViewModel.fetchContactListBySearchKey(currentSearchKey)
                }
            })
    }

    private fun setNoResultVisibility(isVisible: Boolean) {
        if (isVisible) {
            mBinding.tvNoResult.visibility = View.VISIBLE
            mBinding.rvSearchContactList.visibility = View.GONE
        } else {
            mBinding.tvNoResult.visibility = View.GONE
            mBinding.rvSearchContactList.visibility = View.VISIBLE
        }
    }

    private fun initContactListUI() {
        val contactAdapter = LiveConnectConferencePSTNContactAdapter(
            selectContactList,
            LiveConnectConferencePSTNContactAdapter.SelectType.Multiple,
            object : OnInviteStaffItemClickCallback {
                override fun onAddContact(contact: ShareSMSContact) {
                    mBinding.rvSearchContactList.adapter?.notifyDataSetChanged()
                    setAddTextColorChange()
                }

                override fun onDeleteContact(contact: ShareSMSContact) {
                    mBinding.rvSearchContactList.adapter?.notifyDataSetChanged()
                    setAddTextColorChange()
                }

            })

        mBinding.rvSearchContactList.adapter = contactAdapter
        mBinding.rvSearchContactList.layoutManager = LinearLayoutManager(context)
        mBinding.rvSearchContactList.setHasFixedSize(true)
        mBinding.rvSearchContactList.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun loadMore() {
                getLogger().i(
                    "LC#" + LiveConnectConferencePSTNContactsFragment::class.java.simpleName,
                    "LiveConnectShareLinkBySMSFragment loadMore"
                )
                mViewModel.fetchContactListBySearchKey(currentSearchKey)
            }
        })
        // LiveData replays its last value to a new observer, so a page from an earlier visit would
        // be appended again as if new; for example, with page P cached, the first callback gets P
        // and is skipped, and the next fetched list is added.
        val stalePage = mViewModel.contactListLiveData.value
        mViewModel.contactListLiveData.observe(viewLifecycleOwner, Observer {
            if (stalePage != null && it === stalePage) return@Observer
            getLogger().i(
                "LC#" + LiveConnectConferencePSTNContactsFragment::class.java.simpleName,
                "observe search key $currentSearchKey, size = ${it.size}"
            )
            // Pages accumulate: two pages of 20 give the adapter 40 rows.
            paginationDataList.addAll(it)
            contactAdapter.setDataList(paginationDataList)
            // If the first page of a new search is empty, the no-result text shows and the list is
            // hidden.
            setNoResultVisibility(paginationDataList.isEmpty())
        })
        // Initial fetch, using whatever key is current.
        mViewModel.fetchContactListBySearchKey(currentSearchKey)
    }

    override fun getColorMode(): ColorMode {
        return ColorMode.DARK
    }


    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action) {
            // Replaces rather than merges the view model's selection with the local working copy.
            mViewModel.selectContactList.clear()
            mViewModel.selectContactList.addAll(selectContactList)
            getLogger().i(
                "LC#" + LiveConnectConferencePSTNContactsFragment::class.java.simpleName,
                " send sms selction list size = ${mViewModel.selectContactList.size}"
            )
            fragmentManager?.popBackStack()
        }

        // Returns true for every item, so items other than Add are reported as handled too.
        return true
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // Hidden on every resume, so the floating call button stays off while this list is in
            // front.
            val fb = LiveConnectUIManager.getFloatingCallButton(it)
            fb.hide()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because the binding and the toolbar exist only once the view has been
        // created.
        initUI()
    }
}
