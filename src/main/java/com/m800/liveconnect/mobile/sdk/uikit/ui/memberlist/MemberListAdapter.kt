/*
 * Feeds a RecyclerView with an optional header row followed by one row per MemberData, and shifts
 * member positions by one when the header is shown. Constructor flags decide what each member row
 * shows: a delete icon, an owner or "you" role label, a suspended suffix, and in
 * schedule-conference mode a decline label and a host suffix. setData swaps the list and redraws
 * every row, while setHeader only stores the header icon and text for the next header bind. Clicks
 * on the header, on a row or on its delete icon go to ItemClickCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist

import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMemberListHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcMemberListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList

private const val VIEW_TYPE_HEADER = 0
private const val VIEW_TYPE_MEMBER = 1

class MemberlistAdapter(
    private val isShowHeader: Boolean,
    private val isShowDelete: Boolean,
    private val isEnableHeader: Boolean,
    private val isEnableDelete: Boolean,
    private var dataList: List<MemberData>,
    private val opponentEid: String?,
    private val isShowOwner: Boolean,
    private val fromScheduleConference: Boolean,
    private val rejectList: List<String>?,
    private val itemClickCallback: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The signed-in user's eid, read once at construction. Rows matching it get the "you" label
     * instead of a delete icon. If no core instance or user exists it stays null, and no row
     * matches.
     */
    private val mCurrentUserEid: String?
    private var mHeaderIcon: Int = -1
    /**
     * Header drawable and string resource ids. Both -1 defaults must be replaced through setHeader
     * before a header row is bound, and the icon must resolve to a LayerDrawable because bind
     * casts it.
     */
    private var mHeaderText: Int = -1

    init {
        mCurrentUserEid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HEADER) {
            val binding: LcMemberListHeaderBinding = DataBindingUtil.inflate(
                inflater, R.layout.lc_member_list_header, parent, false)
            HeaderViewHolder(binding, itemClickCallback)
        } else {
            val binding: LcMemberListItemBinding = DataBindingUtil.inflate(
                inflater, R.layout.lc_member_list_item, parent, false)
            MemberViewHolder(binding, itemClickCallback)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowHeader && position == 0) {
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_MEMBER
        }
    }

    /**
     * The header row gets id 0, and member rows use the hash of their eid, so an id follows the
     * member rather than its position. Example: with a header shown, position 3 returns
     * dataList[2].eid.hashCode().
     */
    override fun getItemId(position: Int): Long {
        val id = if (isShowHeader) {
            if (position != 0) {
                dataList[position - 1].eid.hashCode()
            } else {
                position
            }
        } else {
            dataList[position].eid.hashCode()
        }
        return id.toLong()
    }

    /**
     * One extra slot is added for the header, so an empty list with a header shown gives a count
     * of 1.
     */
    override fun getItemCount(): Int {
        return if (isShowHeader) {
            dataList.size + 1
        } else {
            dataList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Member positions are shifted by one when the header takes position 0; for example, with
        // a header shown, position 2 binds dataList[1].
        if (holder.itemViewType == VIEW_TYPE_HEADER) {
            (holder as HeaderViewHolder).bind()
        } else {
            (holder as MemberViewHolder).bind(if (isShowHeader) dataList[position - 1] else dataList[position])
        }
    }

    fun setData(data: List<MemberData>) {
        dataList = data
        notifyDataSetChanged()
    }

    /**
     * Only stores the ids and issues no notify, so a header that is already bound keeps its old
     * icon and text until it is bound again.
     */
    fun setHeader(headerIcon: Int, headerText: Int) {
        mHeaderIcon = headerIcon
        mHeaderText = headerText
    }

    inner class HeaderViewHolder(private val binding: LcMemberListHeaderBinding, private val itemClickCallback: ItemClickCallback) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.setOnClickListener { view -> itemClickCallback.onHeaderClick(view) }
            val background = binding.ivHeader.context.resources.getDrawable(mHeaderIcon) as LayerDrawable
            background.setLayerList()
            binding.ivHeader.setImageDrawable(background)
            binding.tvHeader.setText(mHeaderText)

            binding.root.isEnabled = isEnableHeader
            // A disabled header ignores clicks and is dimmed to 30% opacity.
            binding.root.alpha = if (isEnableHeader) 1f else 0.3f
        }
    }

    inner class MemberViewHolder(private val binding: LcMemberListItemBinding, private val itemClickCallback: ItemClickCallback) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: MemberData) {
            binding.ivDelete.setOnClickListener {
                itemClickCallback.onDeleteClick(it, data)
            }
            itemView.setOnClickListener {
                itemClickCallback.onItemClick(it, data)
            }

            binding.lcAvatar.setData(
                UserData(data.title, data.lastName ?: "", data.iconUrl, AvatarDefaultType.USER_NAME,
                                crmType = data.crmType)
            )

            // A colour value of 0 means no availability dot; any other value tints the dot.
            if (data.availableColor == 0) {
                binding.ivAvailability.visibility = View.GONE
            } else {
                binding.ivAvailability.context.apply {
                    binding.ivAvailability.visibility = View.VISIBLE
                    binding.ivAvailability.setColorFilter(data.availableColor)
                }
            }
            // Suspended members show the title with a suspended suffix through the
            // front-ellipsized fields. Active members clear those fields and show the title plus
            // agent status as plain text.
            if (!data.isActive) {
                binding.tvMemberName.frontEllipsizedText = data.title
                binding.tvMemberName.endSuffixText = " (" + binding.tvMemberName.resources.getString(R.string.lc_common_text_suspended) + ")"
            } else {
                val agentStatus = AgentStatusUtils.genAgentStatusDisplayName(binding.root.context, data.presence, data.availability)
                binding.tvMemberName.frontEllipsizedText = null
                binding.tvMemberName.endSuffixText = null
                binding.tvMemberName.text = data.title  + agentStatus
            }

            // Owner
            binding.ivDelete.visibility = View.GONE
            // Both views are reset to GONE first because a recycled holder may still show them
            // from a previous member.
            binding.tvRole.visibility = View.GONE
            // The owner label is shown only when the member is the owner and isShowOwner is set.
            // Otherwise the current user gets "you", and any other member gets a delete icon if
            // isShowDelete is set and the member is not opponentEid.
            if (!data.isOwner || !isShowOwner) {
                if (data.eid != mCurrentUserEid) {
                    if (isShowDelete && data.eid != opponentEid) {
                        binding.ivDelete.visibility = View.VISIBLE
                    }
                } else {
                    binding.tvRole.visibility = View.VISIBLE
                    binding.tvRole.text = binding.tvRole.context.resources.getString(R.string.lc_common_text_you)
                }
            } else {
                binding.tvRole.visibility = View.VISIBLE
                binding.tvRole.text = binding.tvRole.context.resources.getString(R.string.lc_member_list_owner)
                binding.tvRole.setTextColor(CustomManager.getColorLightGrey())
            }

            // Delete Enable
            binding.ivDelete.isEnabled = isEnableDelete
            binding.ivDelete.alpha = if (isEnableDelete) 1f else 0.3f

            // From Schedule Conference
            if(fromScheduleConference) {
                // In schedule-conference mode, members in rejectList get the decline label. The
                // name is rebuilt with a host suffix for the owner when rejectList is non-null,
                // and the role label is hidden, which overrides the choices above.
                if (!rejectList.isNullOrEmpty() && rejectList.contains(data.eid)) {
                    binding.tvLabel.setText(R.string.lc_call_button_decline)
                    binding.tvLabel.visibility = View.VISIBLE
                } else {
                    binding.tvLabel.visibility = View.GONE
                }
                val agentStatus = AgentStatusUtils.genAgentStatusDisplayName(binding.root.context, data.presence, data.availability)
                if(rejectList != null && data.isOwner){
                    binding.tvMemberName.text = data.title + agentStatus + " (${binding.tvMemberName.context.resources.getString(R.string.lc_conference_host)})"
                }else {
                    binding.tvMemberName.text = data.title + agentStatus
                }
                binding.tvRole.visibility = View.GONE

            }
        }
    }

}
