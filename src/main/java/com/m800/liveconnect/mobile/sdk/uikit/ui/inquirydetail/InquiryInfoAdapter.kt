/*
 * Renders an inquiry's detail screen as one RecyclerView list made of mixed row types. The caller
 * passes in a list of InquiryInfoViewData through setInquiryInfoViewData. getItemViewType maps
 * each entry's ViewType to an integer constant, onCreateViewHolder inflates the matching binding
 * and holder, and onBindViewHolder sends each position to that holder's bind. Every holder casts
 * the entry's data to the class it expects, so an entry's ViewType and its data must agree. Edit
 * taps on label and case ID rows, and taps on selectable related inquiry rows, all go back to the
 * caller through the single inquiryCallback, and the stored currentId decides which related
 * inquiry counts as current.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.InquiryCaseIdItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryCaseListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryInfoHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryInfoMessageBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryIntegrityLabelItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorInquiryOngoingPinBackground
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelDarkGreen
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelDarkRed
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary
import com.m800.liveconnect.mobile.sdk.uikit.utils.inquiryHandlingStatusSet
import com.m800.liveconnect.mobile.sdk.uikit.utils.genInquirySubTitle
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.sdk.core.room.LiveConnectInquiryStatus


/**
 * inquiryCallback receives the tapped row's root view and that row's data, and it is shared by the
 * label, case ID and related inquiry holders. isMonitorMode reaches only the related inquiry rows,
 * where only an explicit true blocks selection, so null acts like false.
 */
class InquiryInfoAdapter(private var inquiryCallback: (View, InquiryInfoViewData) -> Unit, private val isMonitorMode: Boolean?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setInquiryInfoViewData is first called, and
     * within this adapter it is only replaced whole.
     */
    private var inquiryInfoList = emptyList<InquiryInfoViewData>()
    /**
     * Id of the inquiry being viewed, compared with each related inquiry's activeInquiryId to mark
     * the current one, and null until it is set.
     */
    private var currentId : String? = null

    /**
     * Integer view types returned by getItemViewType and read back in onCreateViewHolder, where
     * each constant gets exactly one holder class.
     */
    companion object {
        private const val ITEM_TYPE_HEADER = 1
        private const val ITEM_TYPE_MESSAGE = 2
        private const val ITEM_TYPE_INQUIRY_INFO = 3
        private const val ITEM_TYPE_INQUIRY_LABEL = 4
        private const val ITEM_TYPE_INQUIRY_CASE_ID = 5
        private const val ITEM_TYPE_INQUIRY_PARTICIPANT = 6
        private const val ITEM_TYPE_RELATED_INQUIRY = 7
    }

    /**
     * Creates a holder for a view type without binding any data. Each root is inflated with
     * attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_HEADER -> {
                val itemViewBinding =
                    LcInquiryInfoHeaderBinding.inflate(layoutInflater, parent, false)
                HeaderViewHolder(itemViewBinding)
            }

            ITEM_TYPE_MESSAGE -> {
                val itemViewBinding =
                    LcInquiryInfoMessageBinding.inflate(layoutInflater, parent, false)
                MessageViewHolder(itemViewBinding)
            }

            ITEM_TYPE_INQUIRY_INFO -> {
                val itemViewBinding =
                    LcDetailRowBinding.inflate(layoutInflater, parent, false)
                InquiryInfoViewHolder(itemViewBinding)
            }

            ITEM_TYPE_INQUIRY_LABEL -> {
                val itemViewBinding =
                    LcInquiryIntegrityLabelItemBinding.inflate(layoutInflater, parent, false)
                InquiryLabelViewHolder(itemViewBinding, inquiryCallback)
            }

            ITEM_TYPE_INQUIRY_CASE_ID -> {
                val itemViewBinding =
                    InquiryCaseIdItemBinding.inflate(layoutInflater, parent, false)
                InquiryCaseIdViewHolder(itemViewBinding, inquiryCallback)
            }

            // Inflates the same layout as the label row but gets a different holder, so the
            // participant row differs from the label row only in what its bind sets.
            ITEM_TYPE_INQUIRY_PARTICIPANT -> {
                val itemViewBinding =
                    LcInquiryIntegrityLabelItemBinding.inflate(layoutInflater, parent, false)
                InquiryParticipantViewHolder(itemViewBinding)
            }

            ITEM_TYPE_RELATED_INQUIRY -> {
                val itemViewBinding =
                    LcInquiryCaseListItemBinding.inflate(layoutInflater, parent, false)
                RelatedInquiryViewHolder(itemViewBinding, inquiryCallback, isMonitorMode)
            }

            else -> {
                // The else branch is needed because when is used as an expression. getItemViewType
                // yields only the seven constants above, so this adapter's own types never reach
                // this header holder.
                val itemViewBinding =
                    LcInquiryInfoHeaderBinding.inflate(layoutInflater, parent, false)
                HeaderViewHolder(itemViewBinding)
            }
        }
    }

    /**
     * The when over ViewType has no else, so a new ViewType value stops this from compiling until
     * it is mapped here. onCreateViewHolder also needs a matching branch, or it falls back to the
     * header holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (inquiryInfoList[position].viewType) {
            InquiryInfoViewData.ViewType.Header -> ITEM_TYPE_HEADER
            InquiryInfoViewData.ViewType.Message -> ITEM_TYPE_MESSAGE
            InquiryInfoViewData.ViewType.InquiryInfo -> ITEM_TYPE_INQUIRY_INFO
            InquiryInfoViewData.ViewType.InquiryLabel -> ITEM_TYPE_INQUIRY_LABEL
            InquiryInfoViewData.ViewType.InquiryCaseId -> ITEM_TYPE_INQUIRY_CASE_ID
            InquiryInfoViewData.ViewType.InquiryParticipant -> ITEM_TYPE_INQUIRY_PARTICIPANT
            InquiryInfoViewData.ViewType.RelatedInquiry -> ITEM_TYPE_RELATED_INQUIRY
        }
    }

    override fun getItemCount(): Int {
        return inquiryInfoList.size
    }

    /**
     * Replaces all rows and the current inquiry id, then redraws every row through
     * notifyDataSetChanged, so no per-item animations run, and like other adapter notifications
     * this must run on the main thread. Passing a new currentId with the same list still rebinds
     * each related inquiry row, so its current or ongoing tag can change.
     */
    fun setInquiryInfoViewData(inquiries: List<InquiryInfoViewData>, currentId: String?) {
        inquiryInfoList = inquiries
        this.currentId = currentId
        notifyDataSetChanged()
    }

    /**
     * Dispatches by holder class and hands each bind the entry at the same position that
     * getItemViewType used to choose the holder, which keeps the casts inside bind valid. Only the
     * related inquiry holder also receives currentId.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(inquiryInfoList[position])
            is MessageViewHolder -> holder.bind(inquiryInfoList[position])
            is InquiryInfoViewHolder -> holder.bind(inquiryInfoList[position])
            is InquiryLabelViewHolder -> holder.bind(inquiryInfoList[position])
            is InquiryCaseIdViewHolder -> holder.bind(inquiryInfoList[position])
            is InquiryParticipantViewHolder -> holder.bind(inquiryInfoList[position])
            is RelatedInquiryViewHolder -> holder.bind(inquiryInfoList[position], currentId)
        }
    }

    /**
     * Its bind throws ClassCastException if an entry marked Header carries any other data class,
     * and the other holders behave the same way.
     */
    class HeaderViewHolder(val binding: LcInquiryInfoHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(inquiryInfoViewData: InquiryInfoViewData) {
            binding.tvHeader.text = (inquiryInfoViewData.data as Header).title
        }
    }

    class MessageViewHolder(val binding: LcInquiryInfoMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(inquiryInfoViewData: InquiryInfoViewData) {
            binding.tvMsgDescription.text = (inquiryInfoViewData.data as InquiryMessage).message
        }
    }

    class InquiryInfoViewHolder(val binding: LcDetailRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(inquiryInfoViewData: InquiryInfoViewData) {
            binding.tvTitle.text = (inquiryInfoViewData.data as InquiryInfo).title
            binding.tvDescription.text = (inquiryInfoViewData.data as InquiryInfo).description
        }
    }

    /**
     * Shows an entry's labels with an edit button, and tapping edit passes the whole row view, not
     * the button, to clickCallback.
     */
    class InquiryLabelViewHolder(
        val binding: LcInquiryIntegrityLabelItemBinding, val clickCallback: (View, InquiryInfoViewData) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(inquiryInfoViewData: InquiryInfoViewData) {
            val viewData = inquiryInfoViewData.data as InquiryLabel
            // Forced visible on each bind, whatever visibility the layout starts with.
            binding.clLabel.visibility = View.VISIBLE
            binding.viewLabel.setLabels(viewData.labels)
            // A new listener replaces the old one on each bind, so the callback always receives
            // the entry this recycled holder currently shows.
            binding.tvEdit.setOnClickListener {
                clickCallback(itemView, inquiryInfoViewData)
            }
        }
    }

    class InquiryCaseIdViewHolder(
        val binding: InquiryCaseIdItemBinding, val clickCallback: (View, InquiryInfoViewData) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(inquiryInfoViewData: InquiryInfoViewData) {
            val viewData = inquiryInfoViewData.data as InquiryCaseId
            binding.clCaseId.visibility = View.VISIBLE
            // Null and empty case IDs both hide the text while the edit button stays available.
            // Visibility is set in both branches so that a recycled row never keeps showing a
            // previous case ID.
            if (viewData.caseId.isNullOrEmpty()) {
                binding.tvCaseId.visibility = View.GONE
            } else {
                binding.tvCaseId.visibility = View.VISIBLE
                binding.tvCaseId.text = viewData.caseId
            }
            binding.tvEdit.setOnClickListener {
                clickCallback(itemView, inquiryInfoViewData)
            }
        }
    }

    /**
     * Reuses the integrity label layout for a read-only list of participant names.
     */
    class InquiryParticipantViewHolder(val binding: LcInquiryIntegrityLabelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(inquiryInfoViewData: InquiryInfoViewData) {
            val viewData = inquiryInfoViewData.data as InquiryParticipant
            binding.clLabel.visibility = View.VISIBLE
            // The title is overwritten here because the same layout also serves the label row.
            binding.tvLabel.text = itemView.resources.getString(R.string.lc_common_text_participant)
            binding.viewLabel.setInquiryParticipants(viewData.participantNameList)
            // Hidden so the participant row offers no edit action. RecyclerView recycles holders
            // only within one view type, so this holder never turns into a label row that needs
            // the button.
            binding.tvEdit.visibility = View.GONE
        }
    }

    /**
     * Shows one related inquiry with a status tag. The tag's text, colors and the row's
     * clickability depend on the inquiry's status, on whether it is the inquiry being viewed, on
     * who picked it up, and on monitor mode.
     */
    class RelatedInquiryViewHolder(
        val binding: LcInquiryCaseListItemBinding,
        val clickCallback: (View, InquiryInfoViewData) -> Unit,
        val isMonitorMode: Boolean?
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(inquiryInfoViewData: InquiryInfoViewData, currentId: String?) {
            // All row content comes from room.activeInquiry, which may be null, and in that case
            // the title shows no text and the labels are hidden.
            val room = (inquiryInfoViewData.data as RelatedInquiryRoom).inquiryRoom
            binding.tvTitle.text = room.activeInquiry?.displayCaseNumber
            binding.tvSubtitle.text = genInquirySubTitle(itemView.context, room.activeInquiry)

            // Labels show only when there is an active inquiry with a non-empty label list. The
            // other two cases hide the view, so a recycled row does not keep chips from a previous
            // inquiry.
            room.activeInquiry?.let { inquiry ->
                if (inquiry.labels.isNotEmpty()) {
                    binding.viewLabel.visibility = View.VISIBLE
                    binding.viewLabel.setLabelsLimitedToTwoChips(inquiry.labels)
                } else {
                    binding.viewLabel.visibility = View.GONE
                }
            } ?: run {
                binding.viewLabel.visibility = View.GONE
            }

            // The status picks one of four looks: a handling status (current, own or someone
            // else's), GROUPED or MISSED, CLOSED, and any other status, which falls through to a
            // blank tag.
            val status = room.activeInquiry?.status
            if (inquiryHandlingStatusSet.contains(status)) {
                // Both ids are nullable, so if currentId and activeInquiryId are both null the row
                // is treated as the current one.
                if (currentId == room.activeInquiryId) {
                    // current ongoing
                    binding.tvStatus.text = "(${itemView.resources.getString(R.string.lc_inquiry_current)})"
                    binding.tvStatus.background =
                        CustomManager.getColorShape(R.drawable.inquiry_ongoing_status_border, getColorSecondary(0.1))
                    binding.tvStatus.setTextColor(getColorSecondary())
                    binding.ivSelected.visibility = View.GONE
                    binding.tvTitle.setTextColor(getColorBody())
                    // isClickable false stops taps from reaching any listener left by an earlier
                    // bind of this recycled holder, because this branch does not clear that
                    // listener.
                    itemView.isClickable = false
                } else {
                    // A null pickedUpStaff gives a null eId, which matches only if getMyEid also
                    // returns null.
                    if (room.activeInquiry?.pickedUpStaff?.eId == getMyEid()) {
                        // ongoing in your own queue
                        binding.tvStatus.text = "(${itemView.resources.getString(R.string.lc_inquiry_ongoing)})"
                        binding.tvStatus.background =
                            CustomManager.getColorShape(
                                R.drawable.inquiry_ongoing_status_border,
                                getColorInquiryOngoingPinBackground()
                            )
                        binding.tvStatus.setTextColor(getColorLabelDarkGreen())
                        binding.tvTitle.setTextColor(getColorSecondary())
                        // Only an explicit true disables selection, so a null monitor mode behaves
                        // like false.
                        if (isMonitorMode == true) {
                            binding.ivSelected.visibility = View.GONE
                            itemView.isClickable = false
                        } else {
                            // The check icon, clickability and listener are all set together, so a
                            // recycled row that was disabled before becomes selectable again.
                            binding.ivSelected.visibility = View.VISIBLE
                            itemView.isClickable = true
                            itemView.setOnClickListener {
                                clickCallback(itemView, inquiryInfoViewData)
                            }
                        }
                    } else {
                        // ongoing in others queue
                        binding.tvStatus.text = "(${itemView.resources.getString(R.string.lc_inquiry_ongoing)})"
                        binding.tvStatus.background =
                            CustomManager.getColorShape(
                                R.drawable.inquiry_ongoing_status_border,
                                getColorInquiryOngoingPinBackground()
                            )
                        binding.tvStatus.setTextColor(getColorLabelDarkGreen())
                        binding.tvTitle.setTextColor(getColorBody())
                        binding.ivSelected.visibility = View.GONE
                        itemView.isClickable = false
                    }
                }
            } else if (status == LiveConnectInquiryStatus.GROUPED || status == LiveConnectInquiryStatus.MISSED) {
                // GROUPED and MISSED share the same missed tag with the alert-colored border, and
                // such rows are never selectable.
                binding.tvStatus.text = "(${itemView.resources.getString(R.string.lc_inquiry_missed)})"
                binding.tvStatus.background = CustomManager.getColorShape(
                    R.drawable.inquiry_archived_status_border,
                    getColorAlert(0.1)
                )
                binding.tvStatus.setTextColor(getColorLabelDarkRed())
                binding.tvTitle.setTextColor(getColorBody())
                binding.ivSelected.visibility = View.GONE
                itemView.isClickable = false
            } else if (status == LiveConnectInquiryStatus.CLOSED) {
                // Closed inquiries use the archived border and, outside monitor mode, are
                // selectable just like the user's own ongoing inquiries.
                binding.tvStatus.text = "(${itemView.resources.getString(R.string.lc_inquiry_closed)})"
                binding.tvStatus.background =
                    CustomManager.getColorShape(
                        R.drawable.inquiry_archived_status_border,
                        CustomManager.getColorInquiryArchivedPinBackground()
                    )
                // archived inquiry
                binding.tvStatus.setTextColor(getColorBody())
                binding.tvTitle.setTextColor(getColorSecondary())

                if (isMonitorMode == true) {
                    binding.ivSelected.visibility = View.GONE
                    itemView.isClickable = false
                } else {
                    binding.ivSelected.visibility = View.VISIBLE
                    itemView.isClickable = true
                    itemView.setOnClickListener {
                        clickCallback(itemView, inquiryInfoViewData)
                    }
                }
            } else {
                // For any other status the tag text is blanked and its background removed, and
                // this is the only branch that also clears the click listener.
                binding.tvStatus.text = ""
                binding.tvStatus.background = null
                binding.tvTitle.setTextColor(getColorBody())
                binding.ivSelected.visibility = View.GONE
                itemView.setOnClickListener(null)
                itemView.isClickable = false
            }
        }
    }
}
