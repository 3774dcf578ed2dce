/*
 * Lets the user pick numbers and web links across two tabs and hands the chosen items back to the
 * caller. Page args are read in onCreate, the tabs and search bar are built in onViewCreated, and
 * the activity-scoped InsertSmsTagViewModel is attached later in onActivityCreated. The search bar
 * writes filter text into that ViewModel, and its selection lists drive the toolbar title and
 * whether the select action is enabled. Pressing select merges both lists, orders them by name,
 * passes them to the listener from the page args and navigates back. Because the ViewModel
 * outlives the fragment, onDestroy clears the shared values.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import java.util.Locale
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInsertSmsTagBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

class InsertSmsTagFragment: LiveConnectBaseFragment() {
    /**
     * Receives the chosen numbers and web links together as one list ordered by name.
     */
    interface TagSelectListener {
        fun onTagListSelect(selectList: List<Any>)
    }

    private lateinit var mBinding: LcFragmentInsertSmsTagBinding
    private var mPageArgs: LiveConnectInsertSmsPageArgs? = null
    private var mViewModel: InsertSmsTagViewModel? = null

    override fun getPage(): Page {
        return Page.INSERT_SMS_TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the expected args, the fragment pops itself off the back stack and returns,
        // leaving mPageArgs null. Later null-safe reads then fall back to multi-selection and tab
        // 0.
        val pageArgs = pageArgs as? LiveConnectInsertSmsPageArgs ?: run {
            getLogger().e("LC#InsertSmsTagFragment", "No PageArgs!!")
            fragmentManager?.popBackStack()
            return
        }
        mPageArgs = pageArgs
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = LcFragmentInsertSmsTagBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        setupToolbar(getString(R.string.lc_chat_sms_insert_weblinks_title), null, R.menu.fragment_insert_sms_tag_menu, showBackButton = true)

        setupTabs()
        setupSearchBar()
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // The ViewModel is scoped to the activity, not to this fragment. The observers use
            // viewLifecycleOwner so they stop with the view, and a change in either list
            // recomputes the title.
            mViewModel = ViewModelProvider(it).get(InsertSmsTagViewModel::class.java)

            mViewModel?.selectedWeblinkList?.observe(viewLifecycleOwner, Observer {
                setupToolbarTitle()
            })

            mViewModel?.selectedNumberList?.observe(viewLifecycleOwner, Observer {
                setupToolbarTitle()
            })
        }
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
            }
            R.id.sms_tags_select -> {
                // Each item is paired with its name so that sortByName can order numbers and web
                // links together in one list.
                val selectedList: MutableList<Pair<String, Any>> = arrayListOf()
                mViewModel?.selectedNumberList?.value?.forEach {
                    selectedList.add(Pair(it.name, it))
                }

                // Web links come through getSelectedWeblinkListForMainlandChina rather than the
                // raw selectedWeblinkList value that setupToolbarTitle counts.
                mViewModel?.getSelectedWeblinkListForMainlandChina()?.forEach {
                    selectedList.add(Pair(it.name, it))
                }

                val sortedList = sortByName(selectedList)
                mPageArgs?.listener?.onTagListSelect(sortedList)
                LiveConnectUIManager.navigator.back()
            }
        }

        // Every menu id reports the click as handled, including ids not matched above.
        return true
    }

    private fun setupToolbarTitle() {
        // A null list counts as zero. For example, 2 links and 1 number give 3, which fills the
        // format string and enables the select item.
        val selectedCount = (mViewModel?.selectedWeblinkList?.value?.size ?: 0) +
                            (mViewModel?.selectedNumberList?.value?.size ?: 0)

        if (selectedCount > 0) {
            toolbar?.menu?.findItem(R.id.sms_tags_select)?.isEnabled = true
            toolbar?.title = getString(R.string.lc_share_title_selected).format(selectedCount)
        } else {
            // With nothing selected, the title falls back to the current tab's name, which is why
            // onPageSelected also calls this method.
            toolbar?.menu?.findItem(R.id.sms_tags_select)?.isEnabled = false

            // Page 0 is the web links tab
            val titleRes =
                if (mBinding.viewPager.currentItem == 0) {
                    R.string.lc_chat_sms_insert_weblinks_title
                } else {
                    R.string.lc_chat_sms_insert_numbers_title
                }
            toolbar?.title = getString(titleRes)
        }
    }

    private fun setupTabs() {
        context?.let {
            // Missing args or a null flag default to multi-selection.
            val isSingleSelection = mPageArgs?.isSingleSelectionEnabled ?: false
            mBinding.viewPager.adapter = InsertSmsTagAdapter(isSingleSelection, it.applicationContext, childFragmentManager)
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
            mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) = Unit
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                override fun onPageSelected(position: Int) {
                    setupToolbarTitle()
                }

            })

            // The value of selectType is used directly as the starting tab index, and tab 0 is
            // used when the args or the type are null.
            mBinding.viewPager.currentItem = mPageArgs?.selectType?.value ?: 0
        }
    }

    private fun setupSearchBar() {
        mBinding.searchBar.etSearch.setHint(R.string.lc_common_text_search)
        mBinding.searchBar.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every text change posts the text to the ViewModel. An empty string counts as not
            // searching, so the search icon shows and the cancel icon hides.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val charString = s.toString()
                val isSearching = charString.isNotEmpty()

                mViewModel?.filterText?.postValue(charString)

                mBinding.searchBar.ivSearch.visibility = if (isSearching) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                mBinding.searchBar.ivCancelSearch.visibility = if (isSearching) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

        })

        mBinding.searchBar.ivCancelSearch.setOnClickListener {
            // Null is posted first. Clearing the field afterwards fires onTextChanged again if it
            // held text, which posts an empty string and resets the icons as well.
            mViewModel?.filterText?.postValue(null)
            mBinding.searchBar.etSearch.text.clear()
            mBinding.searchBar.ivSearch.visibility = View.VISIBLE
            mBinding.searchBar.ivCancelSearch.visibility = View.GONE
        }
    }

    /**
     * The sort key is the name uppercased in the default locale, so case is ignored. Because
     * sortedBy is stable, equal keys keep insertion order: "beta", "Alpha", "alpha" become
     * "Alpha", "alpha", "beta". Only the items, not the names, are returned.
     */
    private fun sortByName(selectedList: List<Pair<String, Any>>): List<Any> {
        val returnList: MutableList<Any> = arrayListOf()

        selectedList.sortedBy {
            it.first.uppercase(Locale.getDefault())
        }.forEach {
            returnList.add(it.second)
        }

        return returnList
    }

    override fun onDestroy() {
        // The activity-scoped ViewModel keeps its values after this fragment is gone, so the
        // selections and filter are reset here, otherwise they would reappear on the next visit.
        super.onDestroy()
        mViewModel?.selectedNumberList?.postValue(null)
        mViewModel?.selectedWeblinkList?.postValue(null)
        mViewModel?.filterText?.postValue(null)
    }
}
