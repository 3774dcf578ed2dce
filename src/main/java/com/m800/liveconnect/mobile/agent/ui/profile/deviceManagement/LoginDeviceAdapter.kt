/*
 * Lists login devices in a RecyclerView with two modes: in default mode a row click goes to
 * clickCallback, and in selection mode each row shows a checkbox that a row click toggles. Each
 * LoginDeviceViewModel's isSelected holds the selection; the checkbox listener writes it and every
 * bind reads it back.
 */
package com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.agent.BR
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcLoginDeviceItemBinding

class LoginDeviceAdapter(
    private var clickCallback: ((View, LoginDeviceViewModel) -> Unit)? = null,
    private var longClickCallback: ((View, LoginDeviceViewModel) -> Unit)? = null,
    private var selectLoginDeviceCallback: ((LoginDeviceViewModel) -> Unit)? = null
    ): RecyclerView.Adapter<LoginDeviceAdapter.ItemViewHolder>(){

    private var dataList: List<LoginDeviceViewModel> = mutableListOf()
    private var isSelectionMode = false

    /**
     * Replaces the list without notifying, so the caller must trigger a notify for rows to change.
     */
    fun setDataList(deviceList: List<LoginDeviceViewModel>){
        dataList = deviceList
    }

    fun setSelectionType(){
        isSelectionMode = true
        notifyDataSetChanged()
    }

    fun setDefaultType(){
        isSelectionMode = false
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DataBindingUtil.inflate<LcLoginDeviceItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.lc_login_device_item,
            parent,
            false)
        return ItemViewHolder(binding, clickCallback, longClickCallback,isSelectionMode)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = dataList[position]
        // The holder got the mode current at creation; copying it on every bind keeps recycled
        // holders in step after a mode switch.
        holder.isSelectionMode = isSelectionMode
        // Detaching first stops the listener left by the row's previous item from writing this
        // item's state when isChecked is set.
        holder.binding.deviceCheckbox.setOnCheckedChangeListener(null)
        holder.binding.deviceCheckbox.isChecked = item.isSelected
        holder.binding.deviceCheckbox.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
        holder.binding.deviceCheckbox.setOnCheckedChangeListener { _, isChecked ->
            item.isSelected = isChecked
            if(isSelectionMode) selectLoginDeviceCallback?.let { it(item) }
        }
        holder.bind(position, item)
    }

    class ItemViewHolder(val binding: LcLoginDeviceItemBinding,
                         val clickCallback: ((View, LoginDeviceViewModel) -> Unit)?,
                         val longClickCallback: ((View, LoginDeviceViewModel) -> Unit)?,
                         var isSelectionMode: Boolean): RecyclerView.ViewHolder(binding.root){

        fun bind(position: Int, data: LoginDeviceViewModel){
            if(!isSelectionMode){
                // The listener from onBindViewHolder is already attached, so in default mode a
                // checked row's item.isSelected is reset to false here, without calling the
                // selection callback.
                binding.deviceCheckbox.isChecked = false
            }
            clickCallback?.let { callback ->
                binding.root.setOnClickListener { view ->
                    if(isSelectionMode){
                        // Toggling goes through the checkbox listener, which updates isSelected
                        // and calls selectLoginDeviceCallback.
                        binding.deviceCheckbox.isChecked = !binding.deviceCheckbox.isChecked
                    }else {
                        callback(view, data)
                    }
                }
            }

            longClickCallback?.let { callback ->
                binding.root.setOnLongClickListener { view ->
                    data.isSelected = true
                    callback(view, data)
                    true
                }
            }
            binding.setVariable(BR.data, data)
        }

    }
}
