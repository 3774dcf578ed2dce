/*
 * Shows a paged list of joined-space search results, fed by the ConnectionViewModel that the
 * hosting activity owns. onCreateView inflates the layout, then onViewCreated fetches the view
 * model and only then runs initUI. initUI wires the adapter, the scroll listener and the result
 * observer, all of which read the view model. Scrolling near the end requests the next page with
 * the stored search key and offset. The observer appends each page and moves the offset forward,
 * and tapping a result opens its chat room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.databinding.SpaceSearchResultLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ConnectionSpaceListFragment : LiveConnectBaseFragment() {
    private lateinit var mBinding: SpaceSearchResultLayoutBinding
    /**
     * Assigned in onViewCreated only when an activity is attached, and it must be set before
     * initUI reads it.
     */
    private lateinit var mViewModel: ConnectionViewModel
    /**
     * Makes the no-data toggle, the append and the offset update run as one step.
     */
    private val lock = ReentrantLock()
    override fun getPage(): Page? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logger.i("LC#${javaClass.simpleName}", "onCreateView")
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = SpaceSearchResultLayoutBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.joinedSpaceSearchResult.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.i("LC#${javaClass.simpleName}", "onViewCreated")
        activity?.let {
            // Scoped to the activity, so the search key and offsets are shared with other
            // fragments that get the view model from the same activity.
            mViewModel = ViewModelProviders.of(it).get(ConnectionViewModel::class.java)
        }
        initUI()
    }

    private fun initUI() {
        // A tapped result opens the chat page, with room, user, tag and avatar data taken from
        // that result.
        val mAdapter =
            ConnectionSearchListAdapter { _, data ->
                (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
                    Page.CHAT,
                    LiveConnectChatRoomPageArgs(
                        data.roomId,
                        data.room,
                        data.eId,
                        data.userName,
                        "",
                        "",
                        data.tagName,
                        data.avatarUrl,
                        data.noNameToUseInAvatar
                    )
                )
            }
        mBinding.rvRoomList.adapter = mAdapter
        mBinding.rvRoomList.layoutManager = LinearLayoutManager(context)
        mBinding.rvRoomList.setHasFixedSize(true)
        mBinding.rvRoomList.addOnScrollListener(object : LoadMoreScrollListener() {
            // Asks for the next page, starting at the offset that the observer last set to the
            // adapter's item count.
            override fun loadMore() {
                mViewModel.fetchJoinedSpaceSearchResult(
                    mViewModel.currentSearchKeyForRoomAndSpace,
                    mViewModel.currentSearchOffsetJoinedSpace
                )
            }
        })
        // Show the no-data hint for an empty result and append new results at the current offset
        mViewModel.joinedSpaceSearchResult.observe(viewLifecycleOwner, Observer {
            lock.withLock {
                mBinding.tvNoDataLayout.visibility =
                    if (!it.isNullOrEmpty()) View.GONE else View.VISIBLE
                mAdapter.addLoadMoreData(it, mViewModel.currentSearchOffsetJoinedSpace)
                mViewModel.currentSearchOffsetJoinedSpace = mAdapter.itemCount
            }
        })

        // Opens the open-space page without passing any arguments.
        mBinding.btPublicSpace.setOnClickListener {
            (LiveConnectUIManager.getNavigator() as Navigation).presentPage(Page.OPEN_SPACE)
        }
    }
}
