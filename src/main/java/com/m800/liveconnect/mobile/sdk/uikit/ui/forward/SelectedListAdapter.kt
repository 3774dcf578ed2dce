/*
 * Shows the chosen recipients as a row of avatars with names, from a list the caller replaces
 * wholesale through setData or empties with clearData. Each item is bound by SelectedViewHolder,
 * which draws a room-style or contact-style avatar depending on sourceType. Tapping an avatar
 * reports that item through the shared ItemClickCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSelectedListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar

class SelectedListAdapter(
    val clickCallback: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList: List<ForwardableData> = emptyList()

    init {
        setHasStableIds(true)
    }

    /**
     * Keeps the caller's list reference and redraws everything.
     */
    fun setData(dataList: List<ForwardableData>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    fun clearData() {
        this.dataList = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val js = dataList[position]
        (holder as SelectedViewHolder).bind(js)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<LcSelectedListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.lc_selected_list_item,
                parent,
                false
        )
        return SelectedViewHolder(binding, clickCallback)
    }


    class SelectedViewHolder(val binding: LcSelectedListItemBinding, val clickCallback: ItemClickCallback) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Room entries build UserData with the true flag and the room's type, while other entries
         * use the shorter constructor. Both pass the room along.
         */
        fun bind(data: ForwardableData) {
            when(data.sourceType){
                SourceType.ROOM -> {
                    binding.lcAvatar.setData(
                            UserData(data.title ?: "", "", data.iconUrl, true, data.room?.type ),
                            data.room,
                            false
                    )
                }
                else  ->{
                    binding.lcAvatar.setData(
                        UserData(data.title ?: "", "", data.iconUrl),
                        data.room,
                        false
                    )
                }
            }

            binding.tvName.text = data.title

            // Only the avatar is tappable, and the callback receives the root view together with
            // the item.
            binding.root.findViewById<LiveConnectAvatar>(R.id.lc_avatar).setOnClickListener {
                clickCallback.onClick(
                        binding.root, data
                )
            }
        }
    }
}
