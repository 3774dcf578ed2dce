/*
 * Hosts the thread list screen. It reads the room from its page arguments, gets a view model
 * scoped to the activity, builds the adapter and observes the view model's thread items, then asks
 * the view model to load them. initData must run before loadThreadList, and the observer is
 * attached before loading starts so the results reach the adapter. Tapping a row opens the chat
 * page for that message's room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.threadlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentThreadListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

class ThreadListFragment : LiveConnectBaseFragment() {
    private val TAG = "ThreadListFragment"

    private lateinit var mBinding: LcFragmentThreadListBinding
    private lateinit var mPageArgs: LiveConnectThreadListPageArgs
    private lateinit var mViewModel: ThreadListViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = LcFragmentThreadListBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getPage(): Page {
        return Page.THREAD_LIST
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without thread list arguments the screen cannot work, so it logs, goes back and returns
        // before it touches the view model.
        mPageArgs = pageArgs as? LiveConnectThreadListPageArgs ?: run {
            logger.e(TAG, "no pageArgs")
            LiveConnectUIManager.navigator.back()
            return
        }


        // The view model is scoped to the hosting activity, so other fragments of that activity
        // share it and it outlives this fragment.
        activity?.let {
            mViewModel = ViewModelProvider(it).get(ThreadListViewModel::class.java)
        }

        mViewModel.initData(mPageArgs)

        initView()

        mViewModel.loadThreadList()


    }

    private fun initView() {
        setupToolbar(getString(R.string.lc_common_text_threads))
        val adapter = ThreadListAdapter(
            messageManager = mViewModel.mModuleManager.chatModule.messageManager,
        )
        adapter.setClickListener { position, data ->
            LiveConnectUIManager.navigator.addPage(
                    Page.CHAT,
                    LiveConnectChatRoomPageArgs(
                            ChatRoomInfo(data.message!!.roomID.orEmpty()),
                    )
            )
        }


        mBinding.rvThreadList.adapter = adapter
        mBinding.rvThreadList.layoutManager = LinearLayoutManager(context)


        mViewModel.mThreadItemList.observe(viewLifecycleOwner, {
            adapter.setData(it)
        })
    }
}
