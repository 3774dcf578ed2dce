/*
 * Shows each phonebook as a row with its device name and a checkbox, and lets only one row be
 * checked at a time. Tapping a checkbox stores that row's position, passes the phonebook's did to
 * clickCallback, then rebinds every row. Each row's checkbox state comes from comparing its
 * position with checkedPosition.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R

class RemovePhonebookAdapter(
    private val mPhonebookList: List<Phonebook>,
    private val clickCallback: (String) -> Unit
) : RecyclerView.Adapter<RemovePhonebookAdapter.ViewHolder>() {

    /**
     * Index of the single checked row. It starts at 0, so the first row shows checked before any
     * tap, even though clickCallback has not been called yet.
     */
    private var checkedPosition = 0

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lc_remove_phonebook_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val phonebook = mPhonebookList[position]
        val did = phonebook.did
        holder.deviceName.text = phonebook.deviceName
        holder.deviceTick.setOnClickListener {
            // The listener keeps the position from this bind. Rebinding all rows afterwards clears
            // the checkbox on the row that was checked before.
            checkedPosition = position
            clickCallback(did)
            notifyDataSetChanged()
        }
        holder.deviceTick.isChecked = checkedPosition == position
    }

    override fun getItemCount(): Int {
        return mPhonebookList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var deviceName: TextView = itemView.findViewById(R.id.tv_phonebook_name)
        var deviceTick: CheckBox = itemView.findViewById(R.id.cb_phonebook_tick)
    }
}
