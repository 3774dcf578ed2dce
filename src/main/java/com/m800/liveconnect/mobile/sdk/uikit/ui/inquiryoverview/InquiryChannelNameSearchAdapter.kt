/*
 * Lists channel names for a filter, with an "All" header at position 0 and one checkbox row per
 * channel after it. Selection is held in two parts: the selectAll flag and the
 * mSelectedChannelNames list. A header tap sets the flag and empties the list. A row tap clears
 * the flag and toggles that channel. getSelectedChannelNames turns this state into one result, and
 * every tap is reported through ItemClickCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterSearchItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelName

class InquiryChannelNameSearchAdapter(
  selectedChannelNames: List<LiveConnectInquiryChannelName>?,
  private val mItemClickCallback: ItemClickCallback
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    private const val TAG = "InquiryChannelNameSearchAdapter"
    private const val ITEM_VIEW_TYPE_HEADER = 0
    private const val ITEM_VIEW_TYPE_DATA = 1
  }

  private val mChannelNames: MutableList<LiveConnectInquiryChannelName> = mutableListOf()
  /**
   * This is a new list, so the caller's list is never changed. If the argument is null it stays
   * null, so selection changes do nothing and no row shows as checked.
   */
  private val mSelectedChannelNames: MutableList<LiveConnectInquiryChannelName>? =
    selectedChannelNames?.toMutableList()

  /**
   * Starts false even when a selection is passed in.
   */
  private var selectAll: Boolean = false

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      ITEM_VIEW_TYPE_HEADER -> HeaderViewHolder(
        LcInquiryFilterSearchItemBinding.inflate(inflater, parent, false)
      )
      else -> ItemViewHolder(
        LcInquiryFilterSearchItemBinding.inflate(inflater, parent, false)
      )
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (getItemViewType(position) == 0) {
      (holder as HeaderViewHolder).bind()
    } else {
      // Position 0 is the "all" header, so data rows are shifted by one
      (holder as ItemViewHolder).bind(mChannelNames[position - 1])
    }
  }

  override fun getItemCount(): Int {
    // The extra slot is the header, so an empty channel list still gives one row.
    return mChannelNames.size + 1
  }

  /**
   * Replaces the rows only; the current selection is kept.
   */
  fun setChannelNames(channelNames: List<LiveConnectInquiryChannelName>) {
    mChannelNames.clear()
    mChannelNames.addAll(channelNames)
    notifyDataSetChanged()
  }

  /**
   * Does nothing to the list when it is null, and leaves selectAll unchanged.
   */
  fun setSelectedChannelNames(selectedChannelNames: List<LiveConnectInquiryChannelName>) {
    mSelectedChannelNames?.clear()
    mSelectedChannelNames?.addAll(selectedChannelNames)
    notifyDataSetChanged()
  }

  // Empty list when "all" is selected, null when nothing is selected
  fun getSelectedChannelNames(): List<LiveConnectInquiryChannelName>? {
    // For example, selectAll true gives [], a selection [A] gives a copy [A], and neither gives
    // null.
    var selected: List<LiveConnectInquiryChannelName>? = null

    if (selectAll) {
      selected = listOf()
    } else if (mSelectedChannelNames?.isNotEmpty() == true) {
      selected = mSelectedChannelNames.toList()
    }
    return selected
  }

  /**
   * Only true clears the list, and nothing is redrawn here, so callers must notify.
   */
  fun setSelectAll(selectAll: Boolean) {
    if (selectAll) {
      mSelectedChannelNames?.clear()
    }
    this.selectAll = selectAll
  }

  fun isResetEnable(): Boolean {
    return selectAll || mSelectedChannelNames?.isNotEmpty() == true
  }

  override fun getItemViewType(position: Int): Int {
    return if (position == 0) ITEM_VIEW_TYPE_HEADER else ITEM_VIEW_TYPE_DATA
  }

  private fun getPositionByData(data: LiveConnectInquiryChannelName): Int? {
    // Matches by id and returns the index in mChannelNames without the header offset, or null if
    // absent.
    return mChannelNames.withIndex().find { it.value.id == data.id }?.index
  }

  private fun refreshList() {
    // This must run before setSelectAll(true) empties the list, so the checked rows redraw as
    // unchecked. A channel at index 2 is adapter position 3.
    mSelectedChannelNames?.forEach { channelName ->
      getPositionByData(channelName)?.let {
        notifyItemChanged(it + 1)
      } ?: run {
        getLogger().e(TAG, "index is null")
      }
    }
  }

  inner class ItemViewHolder(val binding: LcInquiryFilterSearchItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(channelName: LiveConnectInquiryChannelName) {
      binding.tvTitle.text = channelName.name
      binding.cbSelected.isChecked =
        mSelectedChannelNames?.firstOrNull { it.id == channelName.id } != null
      itemView.setOnClickListener {
        // Leaving "all" mode redraws the header at position 0 so it shows as unchecked.
        if (selectAll) {
          setSelectAll(false)
          notifyItemChanged(0)
        }

        // Toggles on the checkbox's shown state and updates it directly with no notify; removal
        // drops every entry with that id.
        if (binding.cbSelected.isChecked) {
          binding.cbSelected.isChecked = false
          mSelectedChannelNames?.removeAll { it.id == channelName.id }
        } else {
          binding.cbSelected.isChecked = true
          mSelectedChannelNames?.add(channelName)
        }
        mItemClickCallback.onItemClick(it)
      }
    }
  }

  inner class HeaderViewHolder(val binding: LcInquiryFilterSearchItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {
      binding.tvTitle.text = binding.root.context.resources.getString(R.string.lc_common_text_all)
      binding.cbSelected.isChecked = selectAll
      itemView.setOnClickListener {
        // Tapping the header again keeps it checked, because "all" cannot be toggled off here.
        binding.cbSelected.isChecked = true
        refreshList()
        setSelectAll(true)
        mItemClickCallback.onItemClick(it)
      }
    }
  }

  interface ItemClickCallback {
    fun onItemClick(view: View)
  }
}
