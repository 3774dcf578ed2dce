package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSmsInsertTagHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSmsWeblinkItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.staff.LiveConnectStaffWeblink
import com.m800.sdk.core.staff.LiveConnectWeblink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adapter for grouped weblinks: each non-empty section is one header row followed by its links.
 * Selection is either a single item or a toggled list, fixed at construction.
 */
class InsertSmsWeblinkAdapter(
    val isSingleSelectionEnabled: Boolean,
    private val callback: InsertSmsWeblinkItemClickCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val LAYOUT_HEADER = 0
        private const val LAYOUT_ITEM = 1
    }

    private var selectedData: LiveConnectWeblink? = null
    private val sections = mutableListOf<Section>()
    private val mSelectedList = mutableListOf<LiveConnectWeblink>()
    /**
     * Adapter index of each section's header, in section order. Must be rebuilt whenever sections
     * change, or header and item rows will be misread.
     */
    private var sectionPositions = mutableListOf<Int>()

    /**
     * Display order of sections. A group type missing here gets index -1 and sorts before all
     * listed ones.
     */
    internal val sortWeight = listOf(
        SmsWeblinkGroupType.DIRECT_PERSONAL_LINK,
        SmsWeblinkGroupType.BROADCAST_TAG_LINK,
        SmsWeblinkGroupType.BROADCAST_FACEBOOK_LINK,
        SmsWeblinkGroupType.BROADCAST_WHATSAPP_LINK,
        SmsWeblinkGroupType.BROADCAST_WECHAT_LINK,
        SmsWeblinkGroupType.BROADCAST_LINE_LINK,
        SmsWeblinkGroupType.BROADCAST_EMAIL_LINK
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == LAYOUT_ITEM) {
            val view = LcSmsWeblinkItemBinding.inflate(inflater, parent, false)
            ItemViewHolder(view, callback)
        } else {
            val view = LcSmsInsertTagHeaderBinding.inflate(inflater, parent, false)
            HeaderViewHolder(view)
        }
    }

    /**
     * A position is a header exactly when it appears in sectionPositions.
     */
    override fun getItemViewType(position: Int): Int {
        return if (sectionPositions.contains(position)) {
            LAYOUT_HEADER
        } else {
            LAYOUT_ITEM
        }
    }

    /**
     * One row per link plus one header row per section.
     */
    override fun getItemCount(): Int {
        return sections.sumBy {
            it.data.size
        } + sections.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (sectionPositions.contains(position)) {
            val sectionPosition = sectionPositions.indexOf(position)
            val section = sections[sectionPosition]
            val groupType = section.groupType
            (holder as HeaderViewHolder).bind(groupType)
        } else {
            val data = getData(position)
            if (data != null) {
                (holder as ItemViewHolder).bind(data)
            }
        }
    }

    /**
     * Adds sections to the given list; empty or null groups add no section. Omnichannel links are
     * grouped by type, and CALL and IM links are dropped.
     */
    private fun createSections(webLink: LiveConnectStaffWeblink, sections: MutableList<Section>) {

        //Direct Personal Link
        if ((webLink.myWeblinks?.size ?: 0) > 0) {
            sections.add(
                Section(
                    SmsWeblinkGroupType.DIRECT_PERSONAL_LINK,
                    webLink.myWeblinks!!
                )
            )
        }

        //Broadcast Tag Link
        if ((webLink.tagWeblinks?.size ?: 0) > 0) {
            sections.add(
                Section(
                    SmsWeblinkGroupType.BROADCAST_TAG_LINK,
                    webLink.tagWeblinks!!
                )
            )
        }

        //Omni CHannel Group handling
        val omniGroup = mutableMapOf<SmsWeblinkType, MutableList<LiveConnectWeblink>>()
        // map is used only for its side effect of filling omniGroup; the result is ignored.
        webLink.omnichannelWeblinks?.map { link ->
            val originType = SmsWeblinkType.fromValue(link.type)
            if (originType != SmsWeblinkType.CALL && originType != SmsWeblinkType.IM) {
                var omniList = omniGroup[originType]
                if (omniList == null) {
                    omniList = mutableListOf<LiveConnectWeblink>()
                    omniGroup[originType] = omniList
                }
                omniList!!.add(link)
            }
        }

        // Map order is arbitrary here; setData sorts the sections afterwards.
        for (type in omniGroup!!.keys) {
            //When omni group contains this type, it's very possible that the data list should not be empty
            val data: MutableList<LiveConnectWeblink>? = omniGroup[type]
            // Types with no broadcast group yield null, and their links get no section.
            val groupType = when (type) {
                SmsWeblinkType.OMNIFB -> SmsWeblinkGroupType.BROADCAST_FACEBOOK_LINK
                SmsWeblinkType.OMNIWHATSAPP -> SmsWeblinkGroupType.BROADCAST_WHATSAPP_LINK
                SmsWeblinkType.OMNIEMAIL -> SmsWeblinkGroupType.BROADCAST_EMAIL_LINK
                SmsWeblinkType.OMNIWECHAT -> SmsWeblinkGroupType.BROADCAST_WECHAT_LINK
                SmsWeblinkType.OMNILINE -> SmsWeblinkGroupType.BROADCAST_LINE_LINK
                else -> null
            }
            if (groupType != null && data != null) {
                sections.add(Section(groupType, data))
            }
        }
    }

    /**
     * Rebuilds everything on the main thread, so sections and positions change only where
     * RecyclerView reads them. The rebuild runs later, so the caller returns before the list is
     * updated.
     */
    fun setData(webLink: LiveConnectStaffWeblink) {
        CoroutineScope(Dispatchers.Main).launch {
            sections.clear()
            createSections(webLink, sections)

            // Sorting must happen before header positions are computed, since the positions follow
            // section order.
            if (sections.size > 1) {
                sections.sortBy { sortWeight.indexOf(it.groupType) }
            }
            sectionPositions = mutableListOf<Int>()
            var positionCounter = 0
            // Example: sections of sizes 2 and 3 give header positions [0, 3] and 7 rows in all.
            for (i in 0 until sections.size) {
                sectionPositions.add(positionCounter)
                positionCounter += sections.get(i).data.size + 1
            }

            notifyDataSetChanged()
        }
    }

    // Maps an adapter position to its item by skipping each section's header row
    private fun getData(initialPosition: Int): LiveConnectWeblink? {
        var position = initialPosition
        if (sectionPositions.contains(position)) {
            return null
        }
        // Assumes at least one section; only reached when getItemCount is above zero.
        var section = sections[0]
        for (i in sections) {
            section = i
            position -= 1
            val itemCount = section.data.size
            if (position < itemCount) {
                break
            } else {
                position -= itemCount
            }
        }
        return section.data[position]
    }

    /**
     * Only single-selection mode is reset; the multi-selection list is kept.
     */
    fun clearSelected() {
        if (isSingleSelectionEnabled) {
            selectedData = null
            notifyDataSetChanged()
        }
    }

    /**
     * Ids are just positions, so they do not follow an item when the data changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private inner class ItemViewHolder(
        val binding: LcSmsWeblinkItemBinding,
        val listener: InsertSmsWeblinkItemClickCallback
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: LiveConnectWeblink) {
            // The listener is set on every bind, so a recycled row always reports its current
            // link.
            binding.root.setOnClickListener {
                if (isSingleSelectionEnabled) {
                    // Tapping the selected item again clears the selection. notifyDataSetChanged
                    // redraws every row so the previous check mark disappears.
                    selectedData = if (selectedData == data) null else data
                    notifyDataSetChanged()
                    // Reports true only when this tap selected the item.
                    listener.onClick(data, selectedData == data)
                } else {
                    if (mSelectedList.contains(data)) {
                        mSelectedList.remove(data)
                    } else {
                        mSelectedList.add(data)
                    }
                    // Only this row is redrawn. Other rows do not depend on this item's state in
                    // multi mode.
                    setCheckBox(data)
                    listener.onClick(data, mSelectedList.contains(data))
                }
            }

            binding.tvContent.text = data.name
            setCheckBox(data)

            val type = data.type

            // Every branch sets both the icon and the sub-text visibility, so a recycled row keeps
            // nothing from its previous link. A type matching none of them keeps the old values.
            if (type == SmsWeblinkType.IM.value) {
                binding.ivIcon.setImageDrawable(CustomManager.getPersonalDirectLinkIcon())
                binding.tvSubContent.visibility = View.VISIBLE
                binding.tvSubContent.setText(R.string.lc_common_text_chat)
            } else if (type == SmsWeblinkType.CALL.value) {
                binding.ivIcon.setImageDrawable(CustomManager.getPersonalDirectLinkIcon())
                binding.tvSubContent.visibility = View.VISIBLE
                binding.tvSubContent.setText(R.string.lc_notification_text_channelNameCall)
            } else if (type == SmsWeblinkType.COMBINED.value) {
                binding.ivIcon.setImageDrawable(CustomManager.getPersonalDirectLinkIcon())
                binding.tvSubContent.visibility = View.GONE
            } else if (type == SmsWeblinkType.OMNIFB.value) {
                binding.ivIcon.setImageResource(R.drawable.inquiry_messenger)
                binding.tvSubContent.visibility = View.GONE
            } else if (type == SmsWeblinkType.OMNIWHATSAPP.value) {
                binding.ivIcon.setImageResource(R.drawable.inquiry_whats_app)
                binding.tvSubContent.visibility = View.GONE
            } else if (type == SmsWeblinkType.OMNIWECHAT.value) {
                binding.ivIcon.setImageResource(R.drawable.inquiry_we_chat)
                binding.tvSubContent.visibility = View.GONE
            } else if (type == SmsWeblinkType.OMNILINE.value) {
                binding.ivIcon.setImageResource(R.drawable.inquiry_line)
                binding.tvSubContent.visibility = View.GONE
            } else if (type == SmsWeblinkType.OMNIEMAIL.value) {
                binding.ivIcon.setImageResource(R.drawable.inquiry_email)
                binding.tvSubContent.visibility = View.VISIBLE
                binding.tvSubContent.text = data.link
            }
        }

        /**
         * The check mark follows selectedData in single mode and mSelectedList in multi mode.
         * Matching uses equals, so equal links share one selection state.
         */
        private fun setCheckBox(data: LiveConnectWeblink) {
            when {
                isSingleSelectionEnabled -> {
                    if (selectedData == data) {
                        binding.ivCheckBtn.setImageResource(R.drawable.ic_check)
                        binding.ivCheckBtn.setColorFilter(CustomManager.getColorSecondary())
                    } else {
                        binding.ivCheckBtn.setImageResource(R.drawable.lc_ic_uncheck)
                        binding.ivCheckBtn.setColorFilter(CustomManager.getColorLightGrey())
                    }
                }
                !isSingleSelectionEnabled -> {

                    if (mSelectedList.contains(data)) {
                        binding.ivCheckBtn.setImageResource(R.drawable.ic_check)
                        binding.ivCheckBtn.setColorFilter(CustomManager.getColorSecondary())
                    } else {
                        binding.ivCheckBtn.setImageResource(R.drawable.lc_ic_uncheck)
                        binding.ivCheckBtn.setColorFilter(CustomManager.getColorLightGrey())
                    }
                }
            }
        }
    }

    private class HeaderViewHolder(val binding: LcSmsInsertTagHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The when covers every group type with no else, so adding a group type will not compile
         * until it has a header string.
         */
        fun bind(type: SmsWeblinkGroupType) {
            val resId = when (type) {
                SmsWeblinkGroupType.DIRECT_PERSONAL_LINK -> R.string.lc_chat_sms_insert_weblinks_header_direct_personal_link
                SmsWeblinkGroupType.BROADCAST_TAG_LINK -> R.string.lc_chat_sms_insert_weblinks_header_broadcast_tag_link
                SmsWeblinkGroupType.BROADCAST_FACEBOOK_LINK -> R.string.lc_chat_sms_insert_weblinks_header_facebook_link
                SmsWeblinkGroupType.BROADCAST_WHATSAPP_LINK -> R.string.lc_chat_sms_insert_weblinks_header_whatsapp_link
                SmsWeblinkGroupType.BROADCAST_WECHAT_LINK -> R.string.lc_chat_sms_insert_weblinks_header_wechat_link
                SmsWeblinkGroupType.BROADCAST_LINE_LINK -> R.string.lc_chat_sms_insert_weblinks_header_line_link
                SmsWeblinkGroupType.BROADCAST_EMAIL_LINK -> R.string.lc_chat_sms_insert_weblinks_header_email_link
            }

            binding.tvTitle.text = binding.tvTitle.context.getString(resId)
        }
    }

    internal data class Section(
        val groupType: SmsWeblinkGroupType,
        val data: List<LiveConnectWeblink>
    )
}
