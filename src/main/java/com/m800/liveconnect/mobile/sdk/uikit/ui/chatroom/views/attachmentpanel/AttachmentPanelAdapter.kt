/*
 * Shows the attachment panel's entries in a RecyclerView. Callers assign functionList, and each
 * FunctionData is bound to one inflated list item. That item shows the entry's name and icon
 * resources and forwards taps to its clickListener. When isEnable is false, the item is drawn in
 * the offline color and disabled.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.attachmentpanel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.AttachmentPanelListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getChatAttachmentPanelTextColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorOffline

class AttachmentPanelAdapter : RecyclerView.Adapter<AttachmentPanelAdapter.ItemViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged. Changing isEnable on an
     * element already in the list does not refresh its row until the list is assigned again.
     */
    var functionList : List<FunctionData> = ArrayList<FunctionData>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DataBindingUtil.inflate<AttachmentPanelListItemBinding>(LayoutInflater.from(parent.context), R.layout.attachment_panel_list_item, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(functionList[position])
    }

    override fun getItemCount(): Int {
        return functionList.size
    }

    inner class ItemViewHolder(val binding:AttachmentPanelListItemBinding ): RecyclerView.ViewHolder(binding.root) {
        fun bind(functionData:FunctionData){
            // name holds a string resource id, so it is resolved against the item's context.
            binding.tvName.text = binding.root.context.getString(functionData.name)
            binding.ivIcon.setImageResource(functionData.icon)
            binding.clContainer.setOnClickListener {
                functionData.clickListener.invoke()
            }
            // Both branches set all three properties because recycled holders keep the previous
            // item's state; skipping one would carry a disabled look into an enabled row.
            if(functionData.isEnable){
                binding.clContainer.isEnabled = true
                binding.ivIcon.clearColorFilter()
                binding.tvName.setTextColor(getChatAttachmentPanelTextColor())
            }else{
                // A disabled container ignores taps, so the listener set above does not fire for
                // disabled entries.
                binding.clContainer.isEnabled = false
                binding.ivIcon.setColorFilter(getColorOffline())
                binding.tvName.setTextColor(getColorOffline())
            }
        }

    }
}
