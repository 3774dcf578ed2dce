/*
 * Lists CRM cases and tasks in one RecyclerView, with every row inflated from the same
 * data-binding layout. setupData replaces the whole backing list and redraws. onBindViewHolder
 * picks a bind overload from each item's runtime type, and a bound row opens a
 * SalesForceCaseAndTaskBottomSheetDialog for its item when tapped.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfCaseItemLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceCaseAndTaskBottomSheetDialog
import com.m800.sdk.core.contact.MaaiiConnectContactCrmCase
import com.m800.sdk.core.contact.MaaiiConnectContactCrmTask

class SalesForceCaseAndTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds items of mixed types, but onBindViewHolder renders only MaaiiConnectContactCrmTask and
     * MaaiiConnectContactCrmCase. Any other object is skipped.
     */
    private val dataList = arrayListOf<Any>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<LcSfCaseItemLayoutBinding>(
                layoutInflater,
                R.layout.lc_sf_case_item_layout,
                parent,
                false
            )
        return TaskAndCaseViewHolder(binding)
    }
    /**
     * Copies the elements rather than keeping the caller's list, so later changes to that list are
     * not seen until setupData runs again. notifyDataSetChanged rebinds every visible row.
     */
    fun setupData(list: List<Any>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TaskAndCaseViewHolder).run {
            val data = dataList[position]
            when (data) {
                is MaaiiConnectContactCrmTask -> {
                    bind(data)
                }
                is MaaiiConnectContactCrmCase -> {
                    bind(data)
                }
            }
        }
    }

    override fun getItemCount() = dataList.size

    inner class TaskAndCaseViewHolder(val binding: LcSfCaseItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: MaaiiConnectContactCrmCase) {
            binding.tvTitle.text = data.subject
            binding.tvDescription.text = binding.tvDescription.context.getString(R.string.lc_sf_case_id_text) + ": " + data.caseNumber
            binding.tvType.text = data.priority
            // The listener is reset on each bind, so a recycled row opens the dialog for its
            // current item rather than an earlier one.
            binding.root.setOnClickListener {
                val context = it.context
                SalesForceCaseAndTaskBottomSheetDialog(data, context).show()
            }
        }

        fun bind(data: MaaiiConnectContactCrmTask) {
            binding.tvTitle.text = data.subject
            binding.tvDescription.text = binding.tvDescription.context.getString(R.string.lc_sf_case_id_text) + ": " + data.caseNumber
            binding.tvType.text = data.priority
            binding.root.setOnClickListener {
                val context = it.context
                SalesForceCaseAndTaskBottomSheetDialog(data, context).show()
            }
        }
    }
}
