/*
 * Shows engagement records (call, SMS, WhatsApp and email) as RecyclerView rows. setData swaps in
 * a whole new list and asks for a full rebind. Each row's holder picks an icon and a label by
 * engagement type. It then fills two party fields: sender and receiver for email and WhatsApp, CLI
 * and callee number for the others. It also fills a caller line from
 * EngagementListData.callerName.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEngagementListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.EngagementListData
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.sdk.core.visitor.LiveConnectEnagementType

class EngagementListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until setData is first called.
     */
    private var dataList = listOf<EngagementListData>()

    class EngagementViewHolder(
        val binding: LcEngagementListItemBinding
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(data: EngagementListData) {
            val engagement = data.engagement
            val context = binding.root.context
            val strCli = context.getString(R.string.lc_common_text_cli)
            val strCallee = context.getString(R.string.lc_common_text_callee)
            val strSender = context.getString(R.string.lc_common_text_sender)
            val strReceiver = context.getString(R.string.lc_common_text_receiver)
            // A format string, filled with the caller name further down.
            val strCaller = context.getString(R.string.lc_contactActivity_text_engagementBy)

            // Icon and label resource for each engagement type
            val pairVals = when(engagement.type) {
                // With no else branch this when compiles only if these four cases cover every
                // engagement type; WhatsApp reuses the SMS icon.
                LiveConnectEnagementType.CALL -> {
                    (R.drawable.off_net_call to R.string.lc_contactActivity_outboundCall)
                }
                LiveConnectEnagementType.SMS -> {
                    (R.drawable.sms to R.string.lc_contactActivity_outboundSms)
                }
                LiveConnectEnagementType.WHATSAPP -> {
                    (R.drawable.sms to R.string.contact_activity_engagement_outboundWhatsApp)
                }
                LiveConnectEnagementType.EMAIL -> {
                    (R.drawable.keepitemail to R.string.lc_contactActivity_outboundEmail)
                }
            }
            binding.ivEngagementType.setImageResource(pairVals.first)
            binding.tvEngagementType.text = context.getString(pairVals.second)
            binding.tvEngagementTime.text = engagement.updateTime.getCommonDateString()
            // Email and WhatsApp rows show sender and recipient; call and SMS rows show CLI and
            // callee number instead.
            if (listOf(LiveConnectEnagementType.EMAIL, LiveConnectEnagementType.WHATSAPP).contains(engagement.type)) {
                binding.tvEngagementCli.text = "$strSender: ${engagement.sender}"
                binding.tvEngagementCallee.text = "$strReceiver: ${engagement.recipient}"
            } else {
                binding.tvEngagementCli.text = "$strCli: ${engagement.cli}"
                binding.tvEngagementCallee.text = "$strCallee: ${engagement.calleePstn}"
            }
            // String.format uses the default locale.
            binding.tvEngagementCaller.text = String.format(strCaller, data.callerName)
        }
    }

    /**
     * Only one view type exists, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DataBindingUtil.inflate<LcEngagementListItemBinding>(
            LayoutInflater.from(parent.context),
                R.layout.lc_engagement_list_item,
                parent,
                false).let {
                EngagementViewHolder(it)
            }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        // The ID is the hash of engagementId, so two different IDs with the same hash give the
        // same item ID.
        return dataList[position].engagement.engagementId.hashCode().toLong()
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates EngagementViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EngagementViewHolder).bind(dataList[position])
    }

    fun setData(list: List<EngagementListData>) {
        dataList = list
        // Nothing is diffed; every visible row is rebound even if only one item changed.
        notifyDataSetChanged()
    }
}
