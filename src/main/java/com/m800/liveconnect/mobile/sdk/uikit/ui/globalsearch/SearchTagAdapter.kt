/*
 * Binds each tag in tagList to one item view and reports a click with the clicked view and its
 * tag. setData replaces the whole list and redraws every item.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcGlobalSearchTagItemBinding

/**
 * The horizontal row of search tags (recent keywords); a click hands the tag to tagClickCallBack.
 */
class SearchTagAdapter(
    private var tagList: MutableList<GlobalSearchViewModel>,
    private val tagClickCallBack: ((view: View, data: GlobalSearchViewModel) -> Unit)?
) : RecyclerView.Adapter<SearchTagAdapter.TagViewHolder>() {

    class TagViewHolder(val binding: LcGlobalSearchTagItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<GlobalSearchViewModel>) {
        /**
         * Copies the given list, so later changes to the caller's list don't reach the adapter
         * without another setData.
         */
        tagList = data.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(LcGlobalSearchTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = tagList.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val data = tagList[position]
        holder.binding.data = data
        // Applies the binding now instead of on the next frame, so a recycled item doesn't show
        // its old tag.
        holder.binding.executePendingBindings()
        // The listener is set on each bind, so a reused holder reports the tag it now shows; with
        // a null callback a click does nothing.
        holder.itemView.setOnClickListener { tagClickCallBack?.invoke(it, data) }
    }
}
