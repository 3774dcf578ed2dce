/*
 * Shows labels in a RecyclerView as two sections, each headed by a title row: defined labels
 * first, then AI-created labels. setLabelData replaces both backing lists and rebinds everything.
 * getItemViewType, getItemCount and getLabelForPosition share one index layout: position 0 is a
 * title, then the defined labels, then a second title, then the AI labels. If that layout changes,
 * all three must change together. Tapping a row's add button passes that row's label to the
 * listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.setLabelWithChip
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button
import com.m800.sdk.core.internal.label.M800Label

class AiSuggestLabelAdapter(
    private val listener: AiSuggestLabelAdapterListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.tv_header)
    }

    inner class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chip: Chip = view.findViewById(R.id.chip_ai_label)
        val addButton: M800Button = view.findViewById(R.id.addButton)
    }

    companion object {
        private const val TITLE_VIEW_TYPE = 0
        private const val LABEL_VIEW_TYPE = 1
    }

    /**
     * The size of this list fixes where the second title row sits and how far AI-label positions
     * are offset.
     */
    private val mDefinedLabels = mutableListOf<M800Label>()
    private val mAiCreatedLabels = mutableListOf<M800Label>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TITLE_VIEW_TYPE -> createTitleViewHolder(inflater, parent)
            LABEL_VIEW_TYPE -> createLabelViewHolder(inflater, parent)
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    private fun createTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        val view = inflater.inflate(
            R.layout.layout_add_ai_suggest_label_header_item,
            parent,
            false
        )
        return TitleViewHolder(view)
    }

    private fun createLabelViewHolder(inflater: LayoutInflater, parent: ViewGroup): LabelViewHolder {
        val view = inflater.inflate(
            R.layout.layout_add_ai_suggest_label_list_item,
            parent,
            false
        )
        return LabelViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TITLE_VIEW_TYPE -> bindTitleViewHolder(holder, position)
            LABEL_VIEW_TYPE -> bindLabelViewHolder(holder, position)
        }
    }

    private fun bindTitleViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val titleViewHolder = holder as TitleViewHolder
        val context = holder.itemView.context
        when (position) {
            // Title rows stay in the list even when their section is empty and are only hidden, so
            // the index arithmetic never shifts.
            0 -> setTitleText(titleViewHolder.titleTextView, mDefinedLabels, context.getString(R.string.text_created_labels))
            // With 2 defined labels, the AI section title sits at position 3.
            mDefinedLabels.size + 1 -> setTitleText(titleViewHolder.titleTextView, mAiCreatedLabels, context.getString(R.string.text_ai_generated_labels))
            else -> titleViewHolder.titleTextView.visibility = View.GONE
        }
    }

    private fun setTitleText(textView: TextView, labels: List<M800Label>, titleText: String) {
        textView.text = titleText
        textView.isVisible = labels.isNotEmpty()
    }

    private fun bindLabelViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val labelViewHolder = holder as LabelViewHolder
        val label = getLabelForPosition(position)
        // Each bind sets a new click listener on the recycled holder, replacing the one from its
        // previous position.
        label.setLabelWithChip(labelViewHolder.chip)
        labelViewHolder.addButton.setOnClickListener {
            listener.onAddButtonClick(label)
        }
    }

    private fun getLabelForPosition(position: Int): M800Label {
        // Positions 1..D map to defined labels. Later positions skip both titles: with D=2,
        // position 5 gives 5-2-2=1, the second AI label.
        return if (position <= mDefinedLabels.size) {
            mDefinedLabels[position - 1]
        } else {
            mAiCreatedLabels[position - mDefinedLabels.size - 2]
        }
    }

    override fun getItemCount(): Int {
        // Both title rows are always counted, so an adapter with no labels still reports 2 items.
        return mDefinedLabels.size + 2 + mAiCreatedLabels.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 || position == mDefinedLabels.size + 1) {
            TITLE_VIEW_TYPE
        } else {
            LABEL_VIEW_TYPE
        }
    }

    /**
     * Copies the given lists into the adapter's own lists, so later changes to the caller's lists
     * are not seen until the next call.
     */
    fun setLabelData(definedLabels: List<M800Label>, aiCreatedLabels: List<M800Label>) {
        mDefinedLabels.clear()
        mDefinedLabels.addAll(definedLabels)

        mAiCreatedLabels.clear()
        mAiCreatedLabels.addAll(aiCreatedLabels)

        // Uses a full refresh because the second title and every AI row may move when the defined
        // count changes.
        notifyDataSetChanged()
    }
}
