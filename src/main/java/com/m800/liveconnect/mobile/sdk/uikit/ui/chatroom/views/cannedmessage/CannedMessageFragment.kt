/*
 * Lists canned messages filtered by a search keyword and returns the one the user taps to
 * whichever page reads the shared view model. The view model is scoped to the activity, so the
 * keyword, the results and the selection outlive this fragment and reach the page it navigates
 * back to. Every text change in the search bar calls searchCannedMessages. The observed results
 * then refill the private adapter and toggle the empty-state text. A tap stores the choice in
 * mSelectedCannedMessage and then navigates back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.cannedmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCannedMessageBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCannedMessageListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessage

/**
 * Picks a canned message: lists them filtered by the search bar's keyword, and hands the chosen
 * one to the page below through the activity's [CannedMessageViewModel].
 */
class CannedMessageFragment : LiveConnectBaseFragment() {
    private lateinit var mBinding: FragmentCannedMessageBinding
    private lateinit var mViewModel: CannedMessageViewModel
    /**
     * The adapter is created with the fragment, before mViewModel is assigned. Its lambda reads
     * mViewModel only when a row is tapped, and rows exist only after onViewCreated has set it.
     */
    private val mAdapter = CannedMessageAdapter { cannedMessage ->
        mViewModel.mSelectedCannedMessage.value = cannedMessage
        LiveConnectUIManager.navigator.back()
    }

    override fun getPage(): Page = Page.CANNED_MESSAGE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentCannedMessageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.title_canned_response))
        // Because the owner is the activity, this is the same instance other fragments of that
        // activity receive.
        mViewModel = ViewModelProvider(requireActivity())[CannedMessageViewModel::class.java]

        mBinding.rvCannedMessageList.layoutManager = LinearLayoutManager(context)
        mBinding.rvCannedMessageList.adapter = mAdapter
        mBinding.searchBar.etSearch.addTextChangedListener { text ->
            mViewModel.searchCannedMessages(text?.toString())
        }
        mBinding.searchBar.ivCancelSearch.setOnClickListener {
            // Clearing the text fires the text-change listener, which searches again with an empty
            // keyword.
            mBinding.searchBar.etSearch.setText("")
        }
        // A null result is treated like an empty one: the list is cleared and the no-data text is
        // shown.
        mViewModel.mSearchedCannedMessages.observe(viewLifecycleOwner) { cannedMessages ->
            mAdapter.setData(cannedMessages.orEmpty())
            mBinding.tvNoData.visibility = if (cannedMessages.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // This runs one search with the stored keyword, so the list fills as soon as the view
        // exists, without waiting for typing.
        mViewModel.searchCannedMessages(mViewModel.mSearchKeyword)
    }

    private class CannedMessageAdapter(
        private val onSelected: (M800CannedMessage) -> Unit
    ) : RecyclerView.Adapter<CannedMessageAdapter.ViewHolder>() {
        private var mCannedMessages: List<M800CannedMessage> = emptyList()

        fun setData(cannedMessages: List<M800CannedMessage>) {
            mCannedMessages = cannedMessages
            // Every call redraws the whole list; items are not diffed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LcCannedMessageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val cannedMessage = mCannedMessages[position]
            holder.binding.tvShortcut.text = cannedMessage.shortcut
            holder.binding.tvMessage.text = cannedMessage.message
            // The listener is set again on each bind because a recycled holder now shows a
            // different message.
            holder.binding.root.setOnClickListener { onSelected(cannedMessage) }
        }

        override fun getItemCount(): Int = mCannedMessages.size

        class ViewHolder(val binding: LcCannedMessageListItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
