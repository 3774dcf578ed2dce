/*
 * Shows queues as (id, name) pairs and lets the user select at most one. Tapping a row's check
 * image selects it, or clears the selection if it was already selected, and reports the result to
 * the listener. The selection is kept as the id, the first element of the pair, and each bind
 * compares it to choose the checked or unchecked icon and tint. setSelectId and setQueueList
 * redraw every row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList

class InquiryTransferQueueAdapter(private val listener: InquiryTransferQueueListFragment.QueueSelectedListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Id of the selected queue, or null when nothing is selected.
     */
    private var singleSelectId: String? = null
    private var dataList: MutableList<Pair<String,String>> = mutableListOf()

    init {
        // Item ids are just the positions, as getItemId shows, so they stay stable only while the
        // order does not change.
        setHasStableIds(true)
    }

    fun setQueueList(list: MutableList<Pair<String,String>>){
        // The caller's list is kept by reference, not copied.
        dataList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.lc_inquiry_transfer_list_item,
            parent,
            false
        )
        return QueueViewHolder(view)
    }

    fun setSelectId(selectId: String?) {
        this.singleSelectId = selectId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]

        (holder as QueueViewHolder).let {
            it.nameTextView.text = item.second
            // The shared item layout has an avatar, which is always hidden for queue rows.
            it.avatarImageView.visibility = View.GONE

            // The click only updates singleSelectId and calls the listener. Check images are
            // redrawn on the next bind, for example after setSelectId. Example: tapping the row
            // with id "q1" when it is already selected sets null and reports null; tapping another
            // row reports that row's pair.
            it.selectCheckImage.setOnClickListener {
                if (singleSelectId == item.first) {
                    singleSelectId = null
                    listener?.onQueueSelected(null)
                } else {
                    singleSelectId = item.first
                    listener?.onQueueSelected(item)
                }

            }

            // Handle Check Button
            if (singleSelectId == item.first ) { // just item.first represents ID
                // The drawable is cast to LayerDrawable before setLayerList is applied, then
                // tinted with the secondary colour.
                val checkedDrawable =
                    it.selectCheckImage.context.resources.getDrawable(R.drawable.lc_circle_checked) as LayerDrawable
                checkedDrawable.setLayerList()
                it.selectCheckImage.setImageDrawable(checkedDrawable)
                it.selectCheckImage.setColorFilter(CustomManager.getColorSecondary())
            } else {
                // The unchecked state uses the same steps as above, with the light grey tint.
                val uncheckedDrawable = it.selectCheckImage.context.resources.getDrawable(R.drawable.lc_circle_uncheck) as LayerDrawable
                uncheckedDrawable.setLayerList()
                it.selectCheckImage.setImageDrawable(uncheckedDrawable)
                it.selectCheckImage.setColorFilter(CustomManager.getColorLightGrey())
            }
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    class QueueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.tv_contact_name)
        val avatarImageView: ImageView = itemView.findViewById(R.id.iv_contact_avatar)
        val selectCheckImage: ImageView = itemView.findViewById(R.id.iv_check_btn)

    }
}
