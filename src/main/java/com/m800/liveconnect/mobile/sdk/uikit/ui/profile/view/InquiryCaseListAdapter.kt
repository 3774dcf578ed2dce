/*
 * Lists inquiry cases as RecyclerView rows through ListAdapter. A submitted list is diffed with
 * DataDifferentiator, which matches rows by inquiry id and rebinds them only when the inquiry's
 * equals reports a change. Each row shows the case number, a subtitle, up to two label chips and a
 * bracketed status badge. The badge text, the colors, the selection icon and whether the row can
 * be clicked all depend on the inquiry status. The constructor's click callback and monitor flag
 * are handed to every holder, and a true monitor flag removes selection and clicking from ongoing
 * and closed cases.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryCaseListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.genInquirySubTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.inquiryHandlingStatusSet
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus

/**
 * isMonitorMode is nullable; only true counts as monitor mode, so null behaves like false.
 */
class InquiryCaseListAdapter(
    val clickCallback: ((view: View, data: LiveConnectInquiry) -> Unit),
    val isMonitorMode: Boolean?
): ListAdapter<LiveConnectInquiry, RecyclerView.ViewHolder>(DataDifferentiator) {

    object DataDifferentiator : DiffUtil.ItemCallback<LiveConnectInquiry>() {
        override fun areItemsTheSame(oldItem: LiveConnectInquiry, newItem: LiveConnectInquiry): Boolean {
            // A matching id marks the same row, which lets a changed inquiry be updated or moved
            // rather than removed and re-added.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: LiveConnectInquiry, newItem: LiveConnectInquiry): Boolean {
            // Relies on LiveConnectInquiry's equals; any difference it reports rebinds the row.
            return oldItem == newItem
        }
    }

    class InquiryCaseViewHolder(
        val binding: LcInquiryCaseListItemBinding,
        val clickCallback: ((view: View, data: LiveConnectInquiry) -> Unit),
        val isMonitorMode: Boolean?
        ): RecyclerView.ViewHolder(binding.root) {
        fun bind(data: LiveConnectInquiry) {
            binding.tvTitle.text = data.displayCaseNumber
            binding.tvSubtitle.text = genInquirySubTitle(itemView.context, data)
            // An inquiry with no labels hides the label view entirely.
            if (data.labels.isNotEmpty()) {
                binding.viewLabel.visibility = View.VISIBLE
                binding.viewLabel.setLabelsLimitedToTwoChips(data.labels)
            } else {
                binding.viewLabel.visibility = View.GONE
            }

            // setOnClickListener also makes the view clickable, so the status branches below must
            // set clickability after this call for their false to hold.
            itemView.setOnClickListener { view ->
                clickCallback.invoke(itemView, data)
            }

            val inquiryStatus = data.status
            // Statuses in inquiryHandlingStatusSet count as ongoing and get the green badge.
            if (inquiryHandlingStatusSet.contains(inquiryStatus)) {
                binding.tvStatus.text = "(${itemView.resources.getString(R.string.lc_inquiry_ongoing)})"
                binding.tvStatus.background = CustomManager.getColorShape(
                    R.drawable.inquiry_ongoing_status_border, CustomManager.getColorInquiryOngoingPinBackground())
                binding.tvStatus.setTextColor(CustomManager.getColorLabelDarkGreen())
                binding.tvTitle.setTextColor(CustomManager.getColorSecondary())
                // In monitor mode an ongoing case shows no selection icon and cannot be clicked;
                // otherwise it shows the icon and can be clicked.
                if (isMonitorMode == true) {
                    binding.ivSelected.visibility = View.GONE
                    itemView.setClickable(false)
                } else {
                    binding.ivSelected.visibility = View.VISIBLE
                    itemView.setClickable(true)
                }
            } else if (inquiryStatus == LiveConnectInquiryStatus.GROUPED || inquiryStatus == LiveConnectInquiryStatus.MISSED) {
                // GROUPED and MISSED both show the missed badge and are never clickable, whatever
                // the monitor flag.
                binding.tvStatus.text = "(${itemView.resources.getString(R.string.lc_inquiry_missed)})"
                binding.tvStatus.background = CustomManager.getColorShape(
                    R.drawable.inquiry_archived_status_border,
                    CustomManager.getColorAlert(alpha = 0.1)
                )
                binding.tvStatus.setTextColor(CustomManager.getColorLabelDarkRed())
                binding.tvTitle.setTextColor(CustomManager.getColorBodyBlack())
                binding.ivSelected.visibility = View.GONE
                itemView.setClickable(false)
            } else if (inquiryStatus == LiveConnectInquiryStatus.CLOSED) {
                // Closed cases follow the same monitor rule as ongoing ones but with a gray
                // archived badge.
                binding.tvStatus.text = "(${itemView.resources.getString(R.string.lc_inquiry_closed)})"
                binding.tvStatus.background = CustomManager.getColorShape(
                    R.drawable.inquiry_archived_status_border,
                    CustomManager.getColorInquiryArchivedPinBackground()
                )
                binding.tvTitle.setTextColor(CustomManager.getColorSecondary())
                binding.tvStatus.setTextColor(CustomManager.getColorBody())
                if (isMonitorMode == true) {
                    binding.ivSelected.visibility = View.GONE
                    itemView.setClickable(false)
                } else {
                    binding.ivSelected.visibility = View.VISIBLE
                    itemView.setClickable(true)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DataBindingUtil.inflate<LcInquiryCaseListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.lc_inquiry_case_list_item,
            parent,
            false).let {
            // Each holder gets the adapter's callback and flag, so every row shares them.
            InquiryCaseViewHolder(it,
                clickCallback,
                isMonitorMode
            )
        }
    }

    /**
     * getItem reads from the list most recently submitted to the ListAdapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InquiryCaseViewHolder).bind(getItem(position))
    }
}
