/*
 * Lists contacts that can be invited into a conference. Each row shows the avatar, availability,
 * name with agent status and, if the contact is already a participant, its join status.
 * setDataList replaces both the contact list and the participant list and redraws every row.
 * Binding looks up each contact's participant record by eId. Tapping a row's invite button passes
 * the view and contact to the callback supplied by the owner, which performs the invite itself.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceInviteParticipantItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.internal.staff.isInternalBot

/**
 * clickCallback is handed to every view holder and is invoked only from the invite button, not
 * from the whole row.
 */
class ConferenceInviteParticipantAdapter(private var clickCallback: (View, M800Contact) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList: List<M800Contact> = emptyList()
    /**
     * Nullable: a null list means no contact is shown as a participant.
     */
    private var participantList: List<LiveConnectConferenceParticipant>? = emptyList()

    init {
        // Stable ids let RecyclerView keep item views matched across notifyDataSetChanged. The ids
        // come from getItemId.
        setHasStableIds(true)
    }

    fun setDataList(contactList: List<M800Contact>, participantList: List<LiveConnectConferenceParticipant>?) {
        dataList = contactList
        this.participantList = participantList
        // Full refresh, because a change in the participant list can alter the status shown in any
        // row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LcConferenceInviteParticipantItemBinding.inflate(inflater)
        return InviteStaffViewHolder(binding, clickCallback)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        // The id is the hash of the contact's eId. Kotlin's hashCode on a null eId gives 0.
        return dataList[position].eId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is created as InviteStaffViewHolder in onCreateViewHolder, so this cast
        // holds.
        val contact = dataList[position]
        (holder as InviteStaffViewHolder).bind(contact, participantList)
    }

    class InviteStaffViewHolder(
        val binding: LcConferenceInviteParticipantItemBinding,
        val clickCallback: (View, M800Contact) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            contact: M800Contact,
            participantList: List<LiveConnectConferenceParticipant>?
        ) {
            // Matched by eId. No match, or a null list, leaves participant null, which gives an
            // empty status and isParticipant false.
            val participant = participantList?.firstOrNull { it.eId == contact.eId }

            // The listener is reset on every bind, so a recycled holder reports the contact it now
            // shows.
            binding.ivInviteBtn.setOnClickListener { view ->
                clickCallback.invoke(view, contact)
            }

            // Checked in order: any non-staff provider gets the room avatar even if it is a bot.
            // Only staff contacts are tested for an internal bot.
            val defaultType = when {
                contact.provider != LiveConnectContactProviderType.STAFF -> AvatarDefaultType.ROOM
                contact.botType.isInternalBot() -> AvatarDefaultType.BOT
                else -> AvatarDefaultType.USER_NAME
            }

            val participantJoinStatus = getJoinStatusString(binding.root.context, participant)
            val userData = UserData(
                name = contact.firstName,
                lastName = contact.lastName,
                avatar = contact.icon,
                defaultAvatar = defaultType,
                crmType = contact.getAvatarCrmType()
            )
            val staffStatus = AgentStatusUtils.genAgentStatusDisplayName(binding.root.context, contact)
            // The agent status text is appended directly after the formatted name, with no
            // separator added here.
            val staffName = contact.getFormattedName() + staffStatus

            val liveConnectAvatar: LiveConnectAvatar = binding.avatar
            liveConnectAvatar.setData(userData)
            binding.ivAvailability.apply {
                visibility = View.VISIBLE
                // The tint is derived from both presence and staff availability.
                setColorFilter(getAvailabilityColor(contact.presence, contact.staffAvailability))
            }
            binding.setVariable(BR.participantJoinStatus, participantJoinStatus)
            binding.setVariable(BR.staffName, staffName)
            binding.setVariable(BR.isParticipant, participant != null)
            // These rows are always bound in dark mode.
            binding.setVariable(BR.isDarkMode, true)
        }

        private fun getJoinStatusString(context: Context, participant: LiveConnectConferenceParticipant?): String {
            // A null participant, or a status not listed here, falls to else and shows an empty
            // string.
            return when (participant?.joinStatus) {
                LiveConnectParticipantJoinStatus.JOINED -> context.resources.getString(R.string.lc_common_joined)
                LiveConnectParticipantJoinStatus.INVITED -> context.resources.getString(R.string.lc_conference_invited)
                LiveConnectParticipantJoinStatus.BLOCK -> context.resources.getString(R.string.lc_conference_blocked)
                LiveConnectParticipantJoinStatus.LEAVE -> context.resources.getString(R.string.lc_conference_left)
                else -> ""
            }
        }
    }
}
