/*
 * Shows one row per call debug item in a RecyclerView. Each row shows the item's type title and
 * the value of the last DebugInfo in its list. Call and conference ID rows copy their shown text
 * to the clipboard on long press. Rows holding more than one value show a detail button that opens
 * the detail list page with the full history. Submitted lists are diffed through
 * DataDifferentiator, which matches rows by type and redraws them when their time or values
 * change.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CallDebugViewItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar

internal class CallDebugViewRecyclerViewAdapter :
    ListAdapter<DebugItem, RecyclerView.ViewHolder>(DataDifferentiator) {

    /**
     * Rows count as the same item when their DebugItems type matches. So a new list that holds the
     * same type at another index is treated as a move, not as a remove and an insert.
     */
    object DataDifferentiator : DiffUtil.ItemCallback<DebugItem>() {
        override fun areItemsTheSame(oldItem: DebugItem, newItem: DebugItem): Boolean {
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: DebugItem, newItem: DebugItem): Boolean {
            // Both updateTime and valueList are compared, so a row is redrawn when either changes.
            return oldItem.updateTime == newItem.updateTime &&
                oldItem.valueList == newItem.valueList

        }
    }


    /**
     * Stable ids make RecyclerView call getItemId below rather than use positions alone.
     */
    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            CallDebugViewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // The id hashes the title together with the position. For example, the CALL_ID row at
        // index 0 hashes "Call ID : /0", so the same type at index 3 gets a different id.
        return (item.type.title + "/" + position).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // This cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        holder as ViewHolder
        with(holder) {
            title.text = data.type.title
            // The last entry in valueList is the one shown. An empty list yields null, which
            // clears the text.
            contentView.text = data.valueList.lastOrNull()?.let {
                return@let it.value
            }

            // Only the two ID rows get a long-press copy listener. Every other type just turns off
            // clicking on its title.
            when (data.type) {
                DebugItems.CALL_ID -> {
                    contentView.isLongClickable = true
                    contentView.setOnLongClickListener {
                        val clipboard =
                            it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData =
                            ClipData.newPlainText("call_id", contentView.text)
                        clipboard.setPrimaryClip(clip)
                        // The snackbar is skipped if makeOnlyText returns null. Returning true
                        // marks the long press as handled.
                        LiveConnectSnackBar.makeOnlyText(it.context, "Text Copied", Snackbar.LENGTH_SHORT)?.show()
                        return@setOnLongClickListener true
                    }
                }
                DebugItems.CONFERENCE_ID -> {
                    contentView.isLongClickable = true
                    contentView.setOnLongClickListener {
                        val clipboard =
                            it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData =
                            ClipData.newPlainText("conference_id", contentView.text)
                        clipboard.setPrimaryClip(clip)
                        LiveConnectSnackBar.makeOnlyText(it.context, "Text Copied", Snackbar.LENGTH_SHORT)?.show()
                        return@setOnLongClickListener true
                    }
                }
                else -> {
                    title.isClickable = false
                }
            }

            // The row already shows the last value, so the detail button appears only when there
            // is history beyond it. A size of 1 or 0 hides it.
            if (data.valueList.size > 1) {
                detailButton.visibility = View.VISIBLE

                detailButton.setOnClickListener {
                    // The !! throws at click time if LiveConnectUIManager.navigator has not been
                    // set. The page receives the valueList that was captured when this row was
                    // bound.
                    LiveConnectUIManager.navigator!!.presentPage(
                        Page.CALL_DEBUG_DETAIL_LIST,
                        CallDebugDetailListArgs(data.valueList),
                        addToBackStack = true
                    )
                }
            } else {
                detailButton.visibility = View.GONE
            }

        }
    }

    /**
     * Holds the three bound views so onBindViewHolder can fill them without looking them up again.
     */
    inner class ViewHolder(view: CallDebugViewItemBinding) :
        RecyclerView.ViewHolder(view.root) {
        val title = view.title
        val contentView = view.content
        val detailButton = view.btDetail
    }

}
