/*
 * Shows connection search results as a list of rooms, and opens a chat page when a row is tapped.
 * It gets a ConnectionViewModel scoped to the host activity, so it reads the same results as other
 * screens that share that activity's view model. It observes connectionSearchResult for the
 * lifetime of the view. Each emission is filtered to a fixed set of room types, sets the
 * empty-state view, and replaces the adapter's contents.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.m800.liveconnect.mobile.sdk.uikit.databinding.RoomListLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.room.LiveConnectRoomType

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class ConnectionChatroomListFragment : LiveConnectBaseFragment() {

    private lateinit var mViewModel : ConnectionViewModel
    private lateinit var mBinding: RoomListLayoutBinding

    /**
     * Held around each result update, so the filtering, the empty-state toggle and the adapter
     * refresh run as one step.
     */
    private val lock = ReentrantLock()

    override fun getPage(): Page? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getLogger().i("LC#" + ConnectionChatroomListFragment::class.java.simpleName, "onCreateView")
        mBinding = RoomListLayoutBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.connectionSearchResult.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getLogger().i("LC#" + ConnectionChatroomListFragment::class.java.simpleName, "onViewCreated")
        // The view model is set only when an activity is attached, and initUI then reads it
        // without a check.
        activity?.run {
            mViewModel = ViewModelProviders.of(this).get(ConnectionViewModel::class.java)
        }
        initUI()
    }

    private fun initUI() {
        // Tapping a row opens the chat page with that row's room id, room, eId, user name, tag
        // name and avatar fields; the two blank strings fill the arguments between user name and
        // tag name.
        val adapter = ConnectionSearchListAdapter { view, data ->
            LiveConnectUIManager.navigator.presentPage(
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

        mBinding.rvRoomList.adapter = adapter
        mBinding.rvRoomList.layoutManager = LinearLayoutManager(context)
        mBinding.rvRoomList.setHasFixedSize(true)

        mViewModel.connectionSearchResult.observe(
            viewLifecycleOwner,
            object : Observer<List<ConnectionData>> {
                override fun onChanged(t: List<ConnectionData>) {
                    lock.withLock {
                        // Keep only rooms whose type belongs to this list
                        val list = t.filter {
                            // A row passes only if its room is non-null and its type is DIRECT,
                            // INQUIRY, OMNI_INQUIRY, OFFNET or VISITOR_OFFNET; for example, of
                            // four results with one null room and one other type, two are shown.
                            listOf(
                                LiveConnectRoomType.DIRECT,
                                LiveConnectRoomType.INQUIRY,
                                LiveConnectRoomType.OMNI_INQUIRY,
                                LiveConnectRoomType.OFFNET,
                                LiveConnectRoomType.VISITOR_OFFNET
                            ).contains(it.room?.type)
                        }

                        getLogger().i(
                            "LC#" + ConnectionChatroomListFragment::class.java.simpleName,
                            " connectionSearchResult observe list size = " + list.size + ", offset = " +
                                mViewModel.currentSearchOffsetRoom
                        )
                        // The empty state is judged on the filtered list, so it still shows when
                        // every result is filtered out.
                        mBinding.tvNoDataLayout.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                        // Offset 0 makes the adapter clear first, so each emission replaces the
                        // rows rather than adding to them: 5 rows followed by an emission of 3
                        // leaves 3.
                        adapter.addLoadMoreData(list, 0)
                    }
                }
            })
    }
}
