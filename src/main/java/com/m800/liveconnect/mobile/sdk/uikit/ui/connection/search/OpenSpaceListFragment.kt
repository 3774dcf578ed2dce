/*
 * A fragment that lists public spaces, with a search box and paged loading. It uses a
 * ConnectionViewModel shared at activity scope. After setup, it fetches the first page with the
 * empty key. Scrolling near the end asks for the next page at the current offset. The observer
 * appends each result and moves offset to the adapter's item count. A debounced search resets the
 * key and offset, then fetches again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentOpenSpaceListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getClassNameForLogger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The empty key is used for the first, unfiltered load.
 */
const val DEFAULT_SEARCH_KEY: String = ""

class OpenSpaceListFragment : LiveConnectBaseFragment() {
    private lateinit var mBinding: FragmentOpenSpaceListBinding
    private var mViewModel: ConnectionViewModel? = null
    /**
     * Holds the number of items already in the adapter and is the start of the next fetch. A new
     * search resets it to 0.
     */
    private var offset = 0
    private var currentSearchKey = DEFAULT_SEARCH_KEY
    /**
     * Keeps the adapter append and the offset update in the observer together as one step.
     */
    private val lock = ReentrantLock()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentOpenSpaceListBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the activity. If there is no activity, mViewModel stays null
        // and every fetch below is skipped.
        activity?.let {
            mViewModel = ViewModelProviders.of(it).get(ConnectionViewModel::class.java)
        }
        initUI()
        loadDefaultData()
    }

    private fun loadDefaultData() {
        mViewModel?.fetchOpenSpaceSearchResult(DEFAULT_SEARCH_KEY, offset = 0)
    }

    override fun getPage(): Page = Page.OPEN_SPACE

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel?.openSpaceSearchResult?.removeObservers(this)
        // The result LiveData outlives this view, so an empty list is posted to clear the old
        // results before a later view observes it.
        mViewModel?.openSpaceSearchResult?.postValue(listOf())
    }

    private fun initUI() {
        setupToolbar(getString(R.string.lc_space_profile_public_space), showBackButton = true)
        val onRoomItemSelectCallback: (View, SpaceDataViewModel) -> Unit = { _, roomSearchItem ->
            if (!roomSearchItem.isJoined()) {
                GlobalSearchUtils.joinSpaceAndNavigateToRoomPage(roomSearchItem.space)
            } else {
                GlobalSearchUtils.navigateToRoomPage(roomSearchItem.space)
            }
        }
        val adapter = SpaceListAdapter(onRoomItemSelectCallback)
        mBinding.rvRoomList.adapter = adapter
        mBinding.rvRoomList.layoutManager = LinearLayoutManager(context)
        mBinding.rvRoomList.setHasFixedSize(true)
        mBinding.rvRoomList.addOnScrollListener(object : LoadMoreScrollListener() {
            // Uses currentSearchKey and offset, so the next page continues the search that is
            // currently shown.
            override fun loadMore() {
                getLogger().i(this.javaClass.getClassNameForLogger(), "OpenSpaceListFragment loadMore " + " offset = " + offset)
                mViewModel?.fetchOpenSpaceSearchResult(currentSearchKey, offset = offset)
            }
        })

        mViewModel?.openSpaceSearchResult?.observe(viewLifecycleOwner, Observer {
            lock.withLock {
                // The empty message shows only when the first page (offset 0) is empty. An empty
                // later page leaves the list as it is.
                mBinding.tvNoDataLayout.visibility = if (it.isNullOrEmpty() && offset == 0) View.VISIBLE else View.GONE
                adapter.addLoadMoreData(it, offset)
                // After a first page of 20 items, offset becomes 20, and the next loadMore asks
                // from 20.
                offset = adapter.getDataListItemCount()
            }
        })

        EditTextDebounce.create(mBinding.lySearchBar.etSearch)
            .watch(lifecycleScope) {
                currentSearchKey = it
                // Setting offset to 0 makes the next result count as a first page, both for the
                // adapter and for the empty-message check.
                offset = 0
                getLogger().i(this.javaClass.getClassNameForLogger(), "OpenSpaceListFragment EditTextDebounce " + " offset = " + offset)
                mViewModel?.fetchOpenSpaceSearchResult(it, offset = offset)
            }
    }

}
