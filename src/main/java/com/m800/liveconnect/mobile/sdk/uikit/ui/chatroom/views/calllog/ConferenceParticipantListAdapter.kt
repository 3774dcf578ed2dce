/*
 * Shows a conference's participants in a RecyclerView, each row pairing a participant with its CRM
 * info. The adapter holds the list, which setData replaces as a whole. The view holder's bind
 * fills one row: an avatar, a name with a status suffix, a role label and an optional invited-by
 * line. Row ids come from the participant's hash code, so the same participant keeps its id across
 * refreshes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceParticipantRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.LiveConnectParticipantSource
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType

internal class ConferenceParticipantListAdapter(
    private var dataList: List<Pair<LiveConnectConferenceParticipant, CrmInfo>>,
    private val room: LiveConnectRoom?
) : RecyclerView.Adapter<ConferenceParticipantListAdapter.ParticipantViewHolder>() {

    init {
        // getItemId must return the same id for the same participant across setData calls for
        // stable ids to keep views matched.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<LcConferenceParticipantRowBinding>(
            inflater,
            R.layout.lc_conference_participant_row,
            parent,
            false
        )
        return ParticipantViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        // The participant's hashCode widened to Long, so the id is only as stable as that
        // hashCode.
        return dataList[position].first.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return dataList.count()
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    fun setData(data: List<Pair<LiveConnectConferenceParticipant, CrmInfo>>) {
        dataList = data
        // Full refresh with no diff; stable ids let RecyclerView reuse the views it already
        // matched by id.
        notifyDataSetChanged()
    }

    inner class ParticipantViewHolder(
        private val binding: LcConferenceParticipantRowBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Pair<LiveConnectConferenceParticipant, CrmInfo>) {

            // Avatar
            val type = if (data.first.role == LiveConnectParticipantRole.VISITOR) {
                M800RoomType.INQUIRY
            } else {
                null
            }
            // Applied only on the non-inquiry branch below.
            val isClickable = !data.first.isVisitor
            if (type == M800RoomType.INQUIRY || type == M800RoomType.OMNI_INQUIRY) {
                // With no room or no active inquiry, the avatar is left untouched for this row.
                room?.activeInquiry?.let {
                    binding.avatar.showEnquiryAvatar(
                        it,
                        false
                    )
                }
            } else {
                val avatarDefaultType =
                    if (data.first.contactProviderType == LiveConnectContactProviderType.STAFF) {
                        AvatarDefaultType.USER_NAME
                    } else {
                        AvatarDefaultType.ROOM
                    }
                binding.avatar.setData(
                    UserData(
                        name = data.first.name,
                        lastName = data.first.lastName,
                        avatar = data.first.avatar,
                        defaultAvatar = avatarDefaultType,
                        roomType = type,
                        crmType = data.second.crmType
                    ),
                )
                binding.avatar.isClickable = isClickable
            }

            // The status text is appended straight to the name below, with no separator added
            // here.
            val statusDisplayName = AgentStatusUtils.genAgentStatusDisplayName(
                itemView.context,
                data.first.presence,
                data.first.availability
            )

            // For Salesforce CRM rows, the CRM display name replaces the participant name and the
            // status suffix is dropped.
            binding.tvParticipantName.text =
                if (data.second.crmType == MaaiiConnectCRMType.SALESFORCE)
                    data.second.displayName
                else (data.first.name + statusDisplayName)

            // Role and inviter
            val role = data.first.role
            val inviter = data.first.inviter
            val source = data.first.source

            // These roles get their own role string and always hide the inviter line; any other
            // role shows the generic participant label.
            val rolesToDisplay = listOf(
                LiveConnectParticipantRole.OWNER,
                LiveConnectParticipantRole.DEPUTY,
                LiveConnectParticipantRole.VISITOR
            )
            binding.tvRole.text = if (rolesToDisplay.contains(role)) {
                ConferenceUtils.getConferenceRoleString(itemView.context, role)
            } else {
                itemView.context.getString(R.string.lc_common_text_participant)
            }
            val invitedByText = itemView.context.getString(R.string.lc_conference_invited_by)
            // With a null or empty inviter, a weblink source yields the prefix plus the weblink
            // channel name, a null source yields no text, and any other source builds the same
            // prefix-plus-inviter text as a named inviter.
            val invitedBy = if (inviter.isNullOrEmpty()) {
                when (source) {
                    LiveConnectParticipantSource.WEBLINK -> {
                        "$invitedByText ${itemView.context.getString(R.string.lc_inquiry_channel_weblink)}"
                    }

                    null -> {
                        null
                    }

                    else -> {
                        "$invitedByText $inviter"
                    }
                }
            } else {
                "$invitedByText $inviter"
            }
            binding.tvInviter.text = invitedBy
            // Hidden for listed roles, or when invitedBy was null, because a null text leaves the
            // TextView empty.
            binding.tvInviter.visibility =
                if (rolesToDisplay.contains(role) || binding.tvInviter.text.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }
}
