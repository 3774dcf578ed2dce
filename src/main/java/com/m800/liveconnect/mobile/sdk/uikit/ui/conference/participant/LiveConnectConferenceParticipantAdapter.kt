/*
 * Shows conference participants in a RecyclerView, each row pairing a participant with its CRM
 * info. setDataList swaps in a whole new list and tells the view to rebind. onCreateViewHolder
 * builds a holder that carries the adapter's click callback and inquiry, and onBindViewHolder
 * passes the row's pair to bind. bind fills the data-binding variables, the mic and camera icons
 * and the avatar. Row ids come from a hash of each participant's eId, which goes with the
 * stable-ids setting made in init.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceParticipantItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.MicState
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.conversation.LiveConnectVideoType
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.M800RoomType

/**
 * clickCallback receives the tapped row view and its participant. inquiry is handed to every
 * holder but is only read when drawing a visitor row's avatar.
 */
internal class LiveConnectConferenceParticipantAdapter(
    private val clickCallback: (View, LiveConnectConferenceParticipant) -> Unit,
    private val inquiry: BaseInquiry?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setDataList is called; it is only ever replaced as
     * a whole, never edited in place.
     */
    private var dataList = listOf<Pair<LiveConnectConferenceParticipant, CrmInfo>>()

    init {
        // With stable ids, RecyclerView can match rows to items across notifyDataSetChanged, so
        // getItemId must return the same value for the same participant every time.
        setHasStableIds(true)
    }

    class ConferenceParticipantViewHolder(
        val binding: LcConferenceParticipantItemBinding,
        val clickCallback: (View, LiveConnectConferenceParticipant) -> Unit,
        val inquiry: BaseInquiry?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set again on every bind so a recycled holder reports its current
         * participant, not one it showed before.
         */
        fun bind(data: Pair<LiveConnectConferenceParticipant, CrmInfo>) {
            binding.root.setOnClickListener {
                clickCallback.invoke(it, data.first)
            }

            binding.setVariable(BR.participantData, data.first)
            val status = AgentStatusUtils.genAgentStatusDisplayName(
                binding.root.context,
                data.first.presence, data.first.availability
            )
            // Salesforce rows show the CRM display name. Every other row shows the participant
            // name with the status text joined straight after it, with no separator added here.
            binding.setVariable(
                BR.displayName,
                if (data.second.crmType == MaaiiConnectCRMType.SALESFORCE) data.second.displayName else data.first.name + status
            )
            // Rows are always bound in dark mode, whatever the system theme.
            binding.setVariable(BR.isDarkMode, true)

            getLogger().i("LC#${this::class.java.simpleName}", " data name = ${data.first.name}")
            getLogger().i("LC#${this::class.java.simpleName}", " data micState = ${data.first.micState.name}")

            // mic status
            with (binding.ivAudioStatus) {
                // MUTE shows the mute icon in the icon colour, SPEAKING plays an animated
                // background, and any other state shows the first record frame tinted white.
                when(data.first.micState) {
                    MicState.MUTE -> {
                        binding.ivAudioStatus.setImageResource(R.drawable.mute_microphone)
                        binding.ivAudioStatus.setColorFilter(CustomManager.getColorIcon())
                        // Clearing the background removes any speaking animation left behind when
                        // this holder last showed a speaking participant.
                        binding.ivAudioStatus.setBackgroundResource(0)
                    }
                    MicState.SPEAKING -> {
                        // The foreground image is cleared so the animated background can be seen.
                        binding.ivAudioStatus.setImageResource(0)
                        val secondaryColor = CustomManager.getColorSecondary()
                        // The frames climb from 0 to 5 and back down to 0, so each cycle rises and
                        // falls; 50 is passed as the second argument.
                        val micAnimation = CustomManager.getCustomAnimation(
                            listOf(
                                R.drawable.record_small_0,
                                R.drawable.record_small_1,
                                R.drawable.record_small_2,
                                R.drawable.record_small_3,
                                R.drawable.record_small_4,
                                R.drawable.record_small_5,
                                R.drawable.record_small_4,
                                R.drawable.record_small_3,
                                R.drawable.record_small_2,
                                R.drawable.record_small_1,
                                R.drawable.record_small_0
                            ),
                            50
                        )
                        binding.ivAudioStatus.background = micAnimation
                        micAnimation.start()
                    }
                    else -> {
                        binding.ivAudioStatus.setImageResource(R.drawable.record_small_0)
                        binding.ivAudioStatus.setColorFilter(CustomManager.getColorWhite())
                        binding.ivAudioStatus.setBackgroundResource(0)
                    }
                }
            }

            // camera status
            when {
                // Screen sharing is checked first, so a presenter sending a SCREEN track shows the
                // sharing icon even if isOpenCamera is true. The camera icon needs both the
                // open-camera flag and a CAMERA track. Anything else shows the muted-camera icon.
                data.first.isPresenter && data.first.videoTrackType == LiveConnectVideoType.SCREEN -> {
                    binding.ivVideoStatus.setImageResource(R.drawable.ic_screen_sharing)
                    binding.ivVideoStatus.setColorFilter(CustomManager.getColorCall(), PorterDuff.Mode.SRC_IN)
                }
                data.first.isOpenCamera && data.first.videoTrackType == LiveConnectVideoType.CAMERA -> {
                    binding.ivVideoStatus.setImageResource(R.drawable.video)
                    binding.ivVideoStatus.setColorFilter(CustomManager.getColorCall(), PorterDuff.Mode.SRC_IN)
                }
                else -> {
                    binding.ivVideoStatus.setImageResource(R.drawable.mute_camera)
                    binding.ivVideoStatus.setColorFilter(CustomManager.getColorIcon(), PorterDuff.Mode.SRC_IN)
                }
            }

            // Staff contacts fall back to a name-based default avatar, and every other provider
            // type falls back to the room default.
            val avatarDefaultType = if (data.first.contactProviderType != LiveConnectContactProviderType.STAFF) {
                AvatarDefaultType.ROOM
            } else {
                AvatarDefaultType.USER_NAME
            }

            // Only the VISITOR role gives a room type; every other role leaves it null.
            val roomType = if (data.first.role == LiveConnectParticipantRole.VISITOR) M800RoomType.INQUIRY else null
            // The badge depends on the isVisitor flag, which is checked separately from the role
            // test on the line above.
            val showRoleBadge = !data.first.isVisitor
            if (roomType == M800RoomType.INQUIRY || roomType == M800RoomType.OMNI_INQUIRY) {
                // When inquiry is null, the avatar view is not updated in this branch.
                inquiry?.let { binding.avatar.showEnquiryAvatar(it, false) }
            } else {
                binding.avatar.setData(
                    UserData(
                        data.first.name,
                        data.first.lastName,
                        data.first.avatar,
                        avatarDefaultType,
                        roomType,
                        crmType = data.second.crmType
                    ), isContact = showRoleBadge
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only one row type, so viewType is not read.
        val binding = LcConferenceParticipantItemBinding.inflate(LayoutInflater.from(parent.context))
        return ConferenceParticipantViewHolder(binding, clickCallback, inquiry)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The cast always succeeds because onCreateViewHolder only ever returns
     * ConferenceParticipantViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConferenceParticipantViewHolder).bind(dataList.get(position))
    }

    override fun getItemId(position: Int): Long {
        // The id depends only on eId, so a participant with the same eId keeps the same row id in
        // a new list even if their other fields change.
        return dataList[position].first.eId.hashCode().toLong()
    }

    /**
     * The list passed in is stored as given. notifyDataSetChanged rebinds every visible row, which
     * rebuilds and restarts any speaking animations.
     */
    fun setDataList(list: List<Pair<LiveConnectConferenceParticipant, CrmInfo>>) {
        dataList = list
        notifyDataSetChanged()
    }
}
