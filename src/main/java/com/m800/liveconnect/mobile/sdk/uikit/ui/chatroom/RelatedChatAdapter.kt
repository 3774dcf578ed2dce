/*
 * Pages a RecyclerView through a room's related inquiry conversations and then one final page for
 * the current room. Each conversation page has its own message list. The current-room page reuses
 * a view passed in from outside. Positions map to the conversation list in reverse, so position 0
 * reads the list's last element. Each inquiry id gets one RelatedChatMessageAdapter, created on
 * its first bind and cached. The notify methods forward list updates to that cached adapter, and
 * release frees every cached adapter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPageBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.RelatedChatMessageListDividerDecoration
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.RelatedChatMessageListItemDecoration
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.ChatMessageAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.RelatedChatMessageAdapter

class RelatedChatAdapter(val chatRoomPresentationModel: ChatRoomPresentationModel,
                         val listener: ChatMessageAdapter.Listener,
                         val callback: M800ChatRoomCallback,
                         val moduleManager: ChatModuleManager,
                         val refreshListener: SwipeRefreshLayout.OnRefreshListener,
                         val scrollListener: RecyclerView.OnScrollListener,
                         val touchListener: RecyclerView.OnItemTouchListener,
                         val currentRoomPager: View) : RecyclerView.Adapter<RelatedChatAdapter.ChatRoomHolder>() {

    companion object {
        /**
         * Closed inquiries use the archived type and all other inquiries use ongoing. Only the
         * position equal to the conversation count uses current.
         */
        private const val LAYOUT_ARCHIVED = 0
        private const val LAYOUT_ONGOING = 1
        private const val LAYOUT_CURRENT = 2
    }

    private val mChatRoomPresentationModel = chatRoomPresentationModel
    private val mChatInquiryPresentationModel = chatRoomPresentationModel.chatInquiryPresentationModel
    private val mListener = listener
    private val mCurrentRoomPager = currentRoomPager
    private val mRefreshListener = refreshListener
    private val mScrollListener = scrollListener
    private val mTouchListener = touchListener
    private val mCallback = callback
    private val mModuleManager = moduleManager

    /**
     * All position arithmetic reads this list's size at call time, so its size must agree with
     * what the RecyclerView was last told.
     */
    private val mConversations = mChatInquiryPresentationModel.getInquiryConversations()
    /**
     * Keyed by inquiry id, so a page that is rebound reuses its message adapter instead of
     * building a new one.
     */
    private val mAdapters = mutableMapOf<String, RelatedChatMessageAdapter>()

    init {
        // Stable ids come from the hash of the room or inquiry id. Position is the fallback when
        // the id is null.
        setHasStableIds(true)
    }

    // Related conversations are listed newest last; the current room is the final page.
    override fun getItemId(position: Int): Long {
        // With 3 conversations, positions 0, 1 and 2 read indices 2, 1 and 0, and position 3 is
        // the current room.
        return if (getItemViewType(position) == LAYOUT_CURRENT) {
            var id = mChatRoomPresentationModel.args.roomInfo.room?.id
            (id?.hashCode() ?: position).toLong()
        } else {
            var id = mConversations[mConversations.size - position - 1].inquiry?.id
            (id?.hashCode() ?: position).toLong()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatRoomHolder {
        if(viewType == LAYOUT_CURRENT) {
            // Every holder of this type gets this same view instance. Its layout params are
            // replaced so it fills the page.
            val view = mCurrentRoomPager
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            return ChatRoomHolder(view)
        } else {
            val binding = DataBindingUtil.inflate<ChatPageBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.chat_page,
                    parent,
                    false)

            return ChatRoomHolder(binding.root)
        }
    }

    override fun onBindViewHolder(holder: ChatRoomHolder, position: Int) {
        // The current-room position fails this check, so that page is left exactly as supplied.
        if (position < mConversations.size) {
            val inquiry = mConversations[mConversations.size - position - 1].inquiry
            // An inquiry with no id gets no message adapter or decorations. The refresh and
            // listener setup below still runs for it.
            inquiry?.id?.let {
                if (mAdapters[it] == null) {
                    val adapter = RelatedChatMessageAdapter(
                            mChatRoomPresentationModel,
                            mListener,
                            mCallback,
                            mModuleManager,
                            mConversations[mConversations.size - position - 1].inquiry?.id)

                    mAdapters[it] = adapter
                    holder.messageRecyclerView.adapter = adapter
                } else {
                    holder.messageRecyclerView.adapter = mAdapters[it]
                }
                holder.messageRecyclerView.tag = it
                // Pull-to-refresh stays enabled only while older messages remain to load for this
                // inquiry.
                holder.swipeRefreshLayout.isEnabled = !mChatRoomPresentationModel.isAllInquiriesLoaded(it)

                // Jumps to the last message, for example to position 4 when there are 5 items.
                if (mChatInquiryPresentationModel.getRelatedItemCount(it) > 0) {
                    holder.messageRecyclerView.scrollToPosition(mChatInquiryPresentationModel.getRelatedItemCount(it) - 1)
                }

                // The count is read once, and each pass removes index 0. This clears the
                // decorations a previous bind added, so they do not pile up on a reused holder.
                for (i in 0 until holder.messageRecyclerView.itemDecorationCount) {
                    holder.messageRecyclerView.removeItemDecorationAt(0)
                }

                val itemDecoration = RelatedChatMessageListItemDecoration(holder.itemView.context, it)
                itemDecoration.setAdapter(mChatRoomPresentationModel)
                val dividerDecoration = RelatedChatMessageListDividerDecoration(holder.itemView.context)
                dividerDecoration.setAdapter(mChatRoomPresentationModel)

                holder.messageRecyclerView.addItemDecoration(itemDecoration)
                holder.messageRecyclerView.addItemDecoration(dividerDecoration)
                holder.messageRecyclerView.setItemViewCacheSize(15)
            }

            // Clears any refresh spinner left over from the page this holder showed before.
            holder.swipeRefreshLayout.isRefreshing = false
            holder.swipeRefreshLayout.setOnRefreshListener(mRefreshListener)

            // Runs on every bind; the shared scroll and touch listeners are removed before being
            // added again, so a rebound holder keeps only one of each.
            initialize(holder)
        }
    }

    private fun initialize(holder: ChatRoomHolder) {
        // The inner list scrolls vertically only while this page's top or bottom sits at 0. When
        // the outer list has the page partly scrolled, vertical drags are not taken by the message
        // list.
        val layoutManager = object : LinearLayoutManager(holder.itemView.context) {
            override fun canScrollVertically(): Boolean {
                return (holder.itemView.top == 0 || holder.itemView.bottom == 0) && super.canScrollVertically()
            }
        }

        layoutManager.stackFromEnd = false
        holder.messageRecyclerView.layoutManager = layoutManager
        holder.messageRecyclerView.removeOnScrollListener(mScrollListener)
        holder.messageRecyclerView.addOnScrollListener(mScrollListener)
        holder.messageRecyclerView.removeOnItemTouchListener(mTouchListener)
        holder.messageRecyclerView.addOnItemTouchListener(mTouchListener)
    }

    override fun getItemCount(): Int {
        // One extra page for the current room after all conversations.
        return mConversations.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == mConversations.size) {
            return LAYOUT_CURRENT
        }

        // A null inquiry or null status counts as ongoing.
        return if (mConversations[mConversations.size - position - 1].inquiry?.currentStatus == "CLOSED") LAYOUT_ARCHIVED else LAYOUT_ONGOING
    }

    fun release() {
        // Only adapters created during a bind are in the map. Pages that were never shown have
        // nothing to release.
        for (adapter in mAdapters.values) {
            adapter.release()
        }
    }

    fun notifyDataSetChanged(inquiryId: String) {
        // Each notify method does nothing when the inquiry's page has not been bound yet.
        mAdapters[inquiryId]?.notifyDataSetChanged()
    }

    fun notifyItemChanged(inquiryId: String, position: Int) {
        mAdapters[inquiryId]?.notifyItemChanged(position)
    }

    fun notifyItemMoved(inquiryId: String, messageOldPosition: Int, messageNewPosition: Int) {
        mAdapters[inquiryId]?.notifyItemMoved(messageOldPosition, messageNewPosition)
    }

    fun notifyItemRemoved(inquiryId: String, position: Int) {
        mAdapters[inquiryId]?.notifyItemRemoved(position)
    }

    fun notifyInquiryRangeInserted(inquiryId: String, positionStart: Int, itemCount: Int) {
        mAdapters[inquiryId]?.notifyItemRangeInserted(positionStart, itemCount)
    }

    class ChatRoomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both fields have non-null types, so any view given to this holder must contain both ids.
         * That includes the supplied current-room view.
         */
        val swipeRefreshLayout: SwipeRefreshLayout = itemView.findViewById(R.id.swipe_refresh)
        val messageRecyclerView: RecyclerView = itemView.findViewById(R.id.messages_list)
    }
}
