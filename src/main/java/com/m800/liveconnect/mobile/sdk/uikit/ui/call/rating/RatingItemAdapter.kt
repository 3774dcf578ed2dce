/*
 * Shows a fixed list of four call-rating reasons as checkbox rows and reports each check change to
 * the listener, using the row's position. Rows of type FromUserInput also show a comment field,
 * while FromBackend rows hide it. Every row uses the same view holder, built from the inflated
 * binding, so the adapter has a single view type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.RatingItemSelectBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

class RatingItemAdapter(
    val onItemSelectListener: OnItemSelectListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Array order defines the index passed to onItemSelect, so reordering these entries changes
     * which reason each index means. Only the last entry, "Other", shows the comment field.
     */
    private val ratingItemList: Array<RatingItem> = arrayOf(
        RatingItem("I could not hear any sound", RatingItemType.FromBackend),
        RatingItem("I could not see any video", RatingItemType.FromBackend),
        RatingItem("I hear echo/noise in the call", RatingItemType.FromBackend),
        RatingItem("Other", RatingItemType.FromUserInput)
    )

    private data class RatingItem(
        var description: String,
        var type: RatingItemType,
    )

    private enum class RatingItemType {
        FromBackend,
        FromUserInput
    }

    class RatingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val descriptionTextView: TextView = itemView.findViewById(R.id.tv_title)
        val selectBtn: CheckBox = itemView.findViewById(R.id.btn_select)
        val editText: EditText = itemView.findViewById(R.id.et_comment)
    }

    /**
     * viewType is ignored because every row uses the same layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            RatingItemSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RatingItemViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return ratingItemList.size
    }

    /**
     * Binding replaces the CheckBox listener each time, so a recycled holder reports only the
     * position it was last bound to. For example, checking the "Other" row calls onItemSelect(3,
     * true).
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ratingItem = ratingItemList[position]

        when (holder) {
            is RatingItemViewHolder -> {
                logger.i(
                    TAG,
                    "onBindViewHolder RatingItemNormalViewHolder ratingItem = ${ratingItem.description}"
                )

                holder.descriptionTextView.text = ratingItem.description

                // The position is captured when the row is bound, and that value is what the
                // listener sends.
                holder.selectBtn.setOnCheckedChangeListener { _, isChecked ->
                    onItemSelectListener.onItemSelect(position, isChecked)
                }

                // Visibility is set in both branches because holders are reused. A holder that
                // last showed the comment field must hide it again when bound to a FromBackend
                // row.
                when (ratingItem.type) {
                    RatingItemType.FromBackend -> holder.editText.visibility = View.GONE
                    else -> holder.editText.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        private const val TAG = "RatingItemAdapter"
    }
}
