/*
 * Binds a chat room's inquiries into rows of lc_inquiry_history_item. setInquiry swaps in the list
 * and ids and redraws every row. onBindViewHolder then fills each row from its own inquiry and
 * selectedInquiryId. Views are set in both branches of each choice, because RecyclerView reuses
 * holders and a skipped view would keep a previous row's value. A click passes the row's view and
 * inquiry straight to clickCallback, and the adapter stores nothing about it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryHistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryHistoryItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.genInquirySubTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.inquiryHandlingStatusSet
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectInquiryStatus

/**
 * The inquiries of a chat room's history: case number, subtitle, labels and status; the inquiry
 * shown in the room now carries the selected mark. A click hands the inquiry to the callback.
 */
internal class InquiryHistoryAdapter(
    private val clickCallback: (View, LiveConnectInquiry) -> Unit
) : RecyclerView.Adapter<InquiryHistoryAdapter.InquiryHistoryViewHolder>() {

    /**
     * Held as given, not copied. If the caller changes this list without calling setInquiry again,
     * getItemCount and the drawn rows can disagree.
     */
    private var inquiries: List<LiveConnectInquiry> = emptyList()
    /**
     * The only id the rows are compared against to show the ivSelected mark.
     */
    private var selectedInquiryId: String? = null
    private var currentInquiryId: String? = null

    class InquiryHistoryViewHolder(val binding: LcInquiryHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * notifyDataSetChanged redraws all rows, since both the list and the marked id may change in
     * one call.
     */
    fun setInquiry(inquiries: MutableList<LiveConnectInquiry>, selectedInquiryId: String?, currentInquiryId: String?) {
        this.inquiries = inquiries
        this.selectedInquiryId = selectedInquiryId
        this.currentInquiryId = currentInquiryId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InquiryHistoryViewHolder {
        return InquiryHistoryViewHolder(
            LcInquiryHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = inquiries.size

    override fun onBindViewHolder(holder: InquiryHistoryViewHolder, position: Int) {
        val data = inquiries[position]
        val binding = holder.binding
        val context = holder.itemView.context
        binding.tvTitle.text = data.displayCaseNumber
        binding.tvSubtitle.text = genInquirySubTitle(context, data)
        // Both branches set visibility, so a reused row that showed labels hides the view when
        // this inquiry has none.
        if (data.labels.isNotEmpty()) {
            binding.viewLabel.visibility = View.VISIBLE
            binding.viewLabel.setLabelsLimitedToTwoChips(data.labels)
        } else {
            binding.viewLabel.visibility = View.GONE
        }
        // Exactly the row whose inquiry id equals selectedInquiryId shows the mark. For example,
        // ids a, b, c with selected b mark only the second row.
        binding.ivSelected.visibility = if (data.id == selectedInquiryId) View.VISIBLE else View.GONE
        // The last row has no divider below it.
        binding.divider.visibility = if (position == inquiries.size - 1) View.GONE else View.VISIBLE

        val status = data.status
        // Branches are tried in order, so a status in inquiryHandlingStatusSet shows as ongoing
        // even if a later branch would also match. Any other status clears the text, so a reused
        // row shows no stale label; its colour stays from the last bind but has no text to show.
        when {
            inquiryHandlingStatusSet.contains(status) -> {
                binding.tvStatus.text = "(${context.getString(R.string.lc_inquiry_ongoing)})"
                binding.tvStatus.setTextColor(CustomManager.getColorLabelDarkGreen())
            }
            // A grouped inquiry is labelled missed, in the same red as a missed one.
            status == LiveConnectInquiryStatus.GROUPED || status == LiveConnectInquiryStatus.MISSED -> {
                binding.tvStatus.text = "(${context.getString(R.string.lc_inquiry_missed)})"
                binding.tvStatus.setTextColor(CustomManager.getColorLabelDarkRed())
            }
            status == LiveConnectInquiryStatus.CLOSED -> {
                binding.tvStatus.text = "(${context.getString(R.string.lc_inquiry_closed)})"
                binding.tvStatus.setTextColor(CustomManager.getColorBody())
            }
            else -> binding.tvStatus.text = ""
        }

        // Set again on every bind, so a reused row reports its current inquiry, not the one it
        // showed before.
        holder.itemView.setOnClickListener { clickCallback(it, data) }
    }
}
