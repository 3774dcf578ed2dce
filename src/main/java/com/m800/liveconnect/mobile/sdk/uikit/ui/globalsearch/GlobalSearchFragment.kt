/*
 * Runs the search entry screen: the user types a keyword, sees recent or suggested keywords, and
 * starts a search. The rows come from a GlobalSearchListViewModel taken from the activity's
 * ViewModel store. Debounced text changes ask it for recent keywords when the box is empty and for
 * recommended keywords otherwise, and its keywordSearchList LiveData pushes each result into a
 * GlobalSearchListAdapter. A search starts from the keyboard's Done or Search action or from a
 * tapped Keyword row; both paths go through handleSearch, which checks the length, opens a result
 * page and records the keyword as recent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentGlobalSearchResultBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogTag
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class GlobalSearchFragment : LiveConnectBaseFragment() {

    override fun getPage() = Page.GLOBAL_SEARCH

    override fun onResume() {
        super.onResume()
        // Sends a search page view on every resume, so coming back to this screen counts again;
        // nothing is sent while the fragment has no context.
        context?.let { LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.SEARCH) }
    }

    /**
     * Held while the observer replaces the list, toggles the empty state and shows the keyboard,
     * so those steps run as one unit.
     */
    private val lock = ReentrantLock()

    /**
     * Assigned in onViewCreated from the activity's store, so it outlives this fragment's view; it
     * stays null when there is no activity, and every call on it is then skipped.
     */
    private var mGlobalSearchListViewModel: GlobalSearchListViewModel? =
        null

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var mBinding: FragmentGlobalSearchResultBinding

    /**
     * Given to the adapter, which calls it for every tapped row with that row's view model.
     */
    private val globalSearchClickCallBack: (View, GlobalSearchViewModel) -> Unit =
        { _, globalSearchViewData ->
            when (globalSearchViewData.modeType) {
                // Only Keyword rows start a search; other rows do nothing when tapped.
                GlobalSearchViewModel.ModeType.Keyword -> {
                    // A tapped keyword goes through the same two-character check as typed text.
                    handleSearch(globalSearchViewData.keyword)
                }
                else -> {
                }
            }
        }

    /**
     * Copied from GlobalSearchPageArgs in onViewCreated; it decides which result page handleSearch
     * opens.
     */
    private var isInRoomSearch: Boolean = false
    /**
     * Set when non-empty debounced text requests recommendations and cleared in onDestroyView; it
     * is passed to the overview result page.
     */
    private var isNewKey: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentGlobalSearchResultBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (pageArgs as GlobalSearchPageArgs?)?.isDefault = false
        // Together with clearing isDefault on the page args just above, this makes a rebuilt view
        // start fresh, so onViewCreated does not load recent keywords a second time.
        isNewKey = false
        // Removes observers whose owner is the fragment itself; the observer added in initView
        // uses viewLifecycleOwner, which LiveData removes when the view is destroyed.
        mGlobalSearchListViewModel?.keywordSearchList?.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            // Must run before initView, which subscribes to this ViewModel; with a null ViewModel
            // the list never receives data.
            mGlobalSearchListViewModel =
                ViewModelProviders.of(this).get(GlobalSearchListViewModel::class.java)
        }
        initView()
        (pageArgs as? GlobalSearchPageArgs)?.let {
            getLogger().d("LC#${GlobalSearchFragment::class.getLogTag()}", "isDefault = ${it.isDefault}")
            // Only an entry in default mode preloads recent keywords; otherwise the list stays
            // empty until the user types.
            if (it.isDefault) {
                fetchDataForDefault()
            }

            // Read after initView; the flag is only used when a search starts.
            isInRoomSearch = it.isInRoomSearch
        }
    }

    /**
     * Results do not come back from this call; they arrive later through the keywordSearchList
     * observer.
     */
    private fun fetchDataForDefault() {
        context?.let {
            mGlobalSearchListViewModel?.fetchRecentKeyword(it)
        }
    }

    private fun initView() {
        context?.let {
            setupToolbar(showCloseIconForBack = true)

            val adapter = GlobalSearchListAdapter(globalSearchClickCallBack)
            mBinding.rvRoomList.adapter = adapter
            mBinding.rvRoomList.layoutManager = LinearLayoutManager(context)
            mBinding.rvRoomList.setHasFixedSize(true)
            // Each emission replaces the whole list (offset 0 clears the adapter first) and shows
            // the no-data layout when the list is empty. It then focuses the input and shows the
            // soft keyboard again, so the keyboard returns after every update.
            mGlobalSearchListViewModel?.keywordSearchList?.observe(
                viewLifecycleOwner,
                Observer { dataList ->
                    lock.withLock {
                        mBinding.tvNoDataLayout.visibility =
                            if (dataList.isEmpty()) View.VISIBLE else View.GONE
                        adapter.addLoadMoreData(dataList, 0)
                        mBinding.toolbar.etInputText.requestFocus()
                        val imm =
                            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(mBinding.toolbar.etInputText, InputMethodManager.SHOW_IMPLICIT)
                    }
                })

            // Receives text only after the debounce delay; collection runs in lifecycleScope, so
            // it stops when the fragment is destroyed.
            EditTextDebounce.create(mBinding.toolbar.etInputText).watch(lifecycleScope) {
                editTextDebounceWatchAction(it)
            }

            // Consumes only Done and Search; other editor actions get the default handling.
            mBinding.toolbar.etInputText.setOnEditorActionListener { view, actionId, event ->
                return@setOnEditorActionListener editorAction(actionId, view)
            }

            mBinding.toolbar.ivClear.setOnClickListener {
                // Hides the clear icon at once instead of waiting for the debounced update.
                mBinding.toolbar.etInputText.text.clear()
                mBinding.toolbar.ivClear.visibility = View.GONE
            }
        }
    }

    /**
     * Empty text hides the clear icon and reloads recent keywords. Any other text shows the icon,
     * requests recommendations for that text and sets isNewKey. Example: typing "ab" and then
     * deleting both letters first asks for recommendations for "ab", then for recent keywords.
     */
    private fun editTextDebounceWatchAction(data: String) {
        mBinding.toolbar.ivClear.visibility =
            if (data.isEmpty()) View.GONE else View.VISIBLE

        if (data.isEmpty()) {
            fetchDataForDefault()
        } else {
            context?.let {
                mGlobalSearchListViewModel?.fetchRecommendKeyword(it, data)
            }
            isNewKey = true
        }
    }

    /**
     * Returns true only for Done or Search, which marks the action as handled; the text is
     * searched exactly as typed, without trimming.
     */
    private fun editorAction(actionId: Int, view: TextView): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            handleSearch(view.text.toString())
            return true
        }
        return false
    }

    /**
     * A keyword shorter than two characters only shows a toast, so "a" is rejected and "ab" opens
     * a result page. In both branches the keyword is saved as recent after the page is presented.
     */
    private fun handleSearch(keyword: String) {
        context?.let {
            if (keyword.length < 2) {
                Toast.makeText(
                    it,
                    R.string.lc_workspace_search_error_too_few,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (isInRoomSearch) {
                    // In-room mode casts the page args directly, because isInRoomSearch was itself
                    // read from GlobalSearchPageArgs.
                    val inRoomSearchInfo =
                        (pageArgs as GlobalSearchPageArgs).inRoomSearchInfo

                    // Opens the message search result page for this keyword, passing the current
                    // time as an ISO 8601 string and the room info taken from the page args.
                    LiveConnectUIManager.navigator.presentPage(
                        Page.SEARCH_RESULT,
                        SearchResultPageArgs(
                            true,
                            SearchType.MESSAGE,
                            keyword,
                            0,
                            LiveConnectDateUtil.toIso8601(Date()),
                            null,
                            true,
                            inRoomSearchInfo
                        )
                    )
                    GlobalSearchUtils.updateRecentKeyword(it, keyword)
                } else {
                    // Opens the overview result page; isNewKey tells it whether recommendations
                    // were requested for typed text while this view was alive.
                    LiveConnectUIManager.navigator.presentPage(
                        Page.OVERVIEW_SEARCH_RESULT,
                        GlobalSearchPageArgs(true, keyword, isNewKey)
                    )
                    GlobalSearchUtils.updateRecentKeyword(it, keyword)
                }
            }
        }
    }
}
