/*
 * Shows a list of LiveConnectTemplate items in a RecyclerView, one row per item, with the name,
 * "category, language" and the text of the first BODY component. setItems replaces the held list,
 * and setOnItemClickListener stores a single listener. Each bind attaches a click handler that
 * passes the bound position and template to that listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateBinding
import com.m800.sdk.core.internal.staff.LiveConnectTemplate
import com.m800.sdk.core.internal.staff.LiveConnectTemplateComponentType

class TemplateAdapter(
) : RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, template: LiveConnectTemplate)
    }

    private val items = mutableListOf<LiveConnectTemplate>()
    private var onItemClickListener: OnItemClickListener? = null

    fun setItems(items: List<LiveConnectTemplate>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TemplateViewHolder(
            ItemTemplateBinding.inflate(layoutInflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The handler captures position and item at bind time, but reads the listener at click
        // time, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position, item)
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    class TemplateViewHolder(val binding: ItemTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LiveConnectTemplate) {
            binding.tvName.text = item.name
            binding.tvCategoryAndLanguage.text = String.format("%s, %s", item.category, item.language)
            // Yields null, shown as empty text, when components is null or has no BODY entry.
            binding.tvBody.text = item.components
                ?.firstOrNull { it.type == LiveConnectTemplateComponentType.BODY }
                ?.text
        }
    }
}
