/*
 * Shows conference participants, each paired with CRM info, as RecyclerView rows with a name, mic
 * and video status icons, an avatar and a highlighted background for the focused participant. The
 * adapter keeps three pieces of state: the data list, the focused participant's eId and an
 * inquiry. onBindViewHolder passes all three into the view holder's bind for each row. setDataList
 * and setFocus replace their state and redraw every row, while setInquiry only stores the inquiry,
 * so it shows up on the next bind. Taps and long presses on a row go to the click callback along
 * with that row's participant.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceMainParticipantItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCallViewBlackPercent60
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelGreen
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithDrawable
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getCustomAnimation
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.conversation.LiveConnectVideoType
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.M800RoomType

class LiveConnectMainParticipantAdapter(private val clickCallback: MainParticipantItemClickCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * eId of the participant drawn with the focus border, compared against each row's eId in bind.
     */
    private var focusParticipantEId: String? = null
    /**
     * Read in bind only for participants whose role is VISITOR, to draw the enquiry avatar.
     */
    private var inquiry: BaseInquiry? = null

    /**
     * Each entry pairs a participant with CRM info that can override the name shown. setDataList
     * replaces the whole list.
     */
    private var dataList = emptyList<Pair<LiveConnectConferenceParticipant, CrmInfo>>()
    init {
        // Stable ids let RecyclerView keep rows matched to participants across
        // notifyDataSetChanged, using the ids from getItemId.
        setHasStableIds(true)
    }


    class MainConferenceParticipantViewHolder(
        val binding: LcConferenceMainParticipantItemBinding,
        val clickCallback: MainParticipantItemClickCallback
    ) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * Listeners are set again on every bind, so a recycled row reports the participant it now
         * shows and not the one it showed before.
         */
        @SuppressLint("SetTextI18n", "CheckResult")
        fun bind(data: Pair<LiveConnectConferenceParticipant, CrmInfo>, focusEId: String?, inquiry: BaseInquiry?) {

            binding.root.setOnClickListener {
                clickCallback.onClick(it, data.first)
            }
            binding.root.setOnLongClickListener {
                clickCallback.onLongClick(it, data.first)
                // Returning true consumes the long press, so a plain click does not also fire
                // after it.
                return@setOnLongClickListener true
            }

            // Only Salesforce CRM rows show the CRM display name. Every other CRM type falls back
            // to the participant's own name.
            if (data.second.crmType == MaaiiConnectCRMType.SALESFORCE) {
                binding.setVariable(BR.displayName, data.second.displayName)
            } else {
                binding.setVariable(BR.displayName, data.first.name)
            }

            binding.setVariable(BR.participantData, data.first)


            val audioStatus = binding.ivAudioStatus
            // MUTE and ON (the else branch) clear the background, so a speaking animation left on
            // a recycled row is removed. SPEAKING clears the image, so only the animated
            // background shows.
            when (data.first.micState) {
                MicState.MUTE -> {
                    audioStatus.setImageResource(R.drawable.mute_microphone)
                    audioStatus.setColorFilter(getColorIcon())
                    audioStatus.setBackgroundResource(0)
                }

                MicState.SPEAKING -> {
                    audioStatus.setImageResource(0)
                    // The frames go from 0 up to 5 and back down to 0, so the level rises and
                    // falls within one 11-frame cycle, and 50 is passed with them to
                    // getCustomAnimation.
                    val listRecord =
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
                        )
                    val animate = getCustomAnimation(listRecord, 50)
                    audioStatus.background = animate
                    animate.start()
                }

                else -> {
                    audioStatus.setImageResource(R.drawable.record)
                    audioStatus.setColorFilter(getColorWhite())
                    audioStatus.setBackgroundResource(0)
                }
            }

            // The screen-sharing icon needs both the presenter flag and a SCREEN track. The camera
            // icon needs an open camera and a CAMERA track. Any other mix, such as a presenter
            // with a CAMERA track and the camera closed, shows the muted camera.
            if (data.first.isPresenter && data.first.videoTrackType == LiveConnectVideoType.SCREEN) {
                binding.ivVideoStatus.setImageResource(R.drawable.screen_sharing)
                binding.ivVideoStatus.setColorFilter(getColorCall())
            } else if (data.first.isOpenCamera && data.first.videoTrackType == LiveConnectVideoType.CAMERA) {
                binding.ivVideoStatus.setImageResource(R.drawable.video)
                binding.ivVideoStatus.setColorFilter(getColorCall())
            } else {
                binding.ivVideoStatus.setImageResource(R.drawable.mute_camera)
                binding.ivVideoStatus.setColorFilter(getColorIcon())
            }


            // STAFF contact providers get the USER_NAME default avatar, and every other provider
            // type gets ROOM.
            val avatarDefaultType = if (data.first.contactProviderType == LiveConnectContactProviderType.STAFF) {
                AvatarDefaultType.USER_NAME
            } else {
                AvatarDefaultType.ROOM
            }

            // Only VISITOR roles get a room type, so the enquiry avatar branch below runs only for
            // visitors.
            val roomType = if (data.first.role == LiveConnectParticipantRole.VISITOR){
                M800RoomType.INQUIRY
            } else {
                null
            }

            val isStaff = !data.first.isVisitor

            if (roomType == M800RoomType.INQUIRY || roomType == M800RoomType.OMNI_INQUIRY) {
                // If no inquiry has been set, a visitor row does not update its avatar at all.
                inquiry?.let {
                    binding.avatar.showEnquiryAvatar(inquiry, false)
                }
            } else {
                // isContact comes from the isVisitor flag, which is separate from the role check
                // that chose roomType above.
                binding.avatar.setData(
                    user = UserData(
                        name = data.first.name,
                        lastName = data.first.lastName,
                        avatar = data.first.avatar,
                        defaultAvatar = avatarDefaultType,
                        roomType = roomType,
                        crmType = data.second.crmType
                    ),
                    isContact = isStaff
                )
            }



            // Both branches pass the same fill color and the same 2dp value. Only the drawable and
            // the last color differ: green for the focused row, transparent for the rest.
            if(data.first.eId == focusEId) {
                binding.participantItem.background = getColorRippleWithDrawable(getColorBodyBlack(), getColorShape(R.drawable.conference_main_participant_item_focus_background, getColorCallViewBlackPercent60(0.6),
                    ViewHelper.convertDpToPx(2f),getColorLabelGreen()))
            } else {
                binding.participantItem.background = getColorRippleWithDrawable(getColorBodyBlack(), getColorShape(R.drawable.conference_main_participant_item_background, getColorCallViewBlackPercent60(0.6),
                    ViewHelper.convertDpToPx(2f),ContextCompat.getColor(itemView.context, R.color.transparent)))
            }
        }
    }

    /**
     * There is only one kind of row, so viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: LcConferenceMainParticipantItemBinding = LcConferenceMainParticipantItemBinding.inflate(
            LayoutInflater.from(parent.context))

        val viewHolder =
            MainConferenceParticipantViewHolder(binding, clickCallback)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        logger.i("LC#LiveConnectMainParticipantAdapter", "onBindViewHolder focusParticipantEId = $focusParticipantEId ")

        val data  = dataList[position]
        (holder as MainConferenceParticipantViewHolder).run {
            bind(data, focusParticipantEId, inquiry)
        }
    }

    override fun getItemId(position: Int): Long {
        // The id follows the participant's eId, so a participant keeps the same id when the list
        // is reordered or replaced.
        return dataList[position].first.eId.hashCode().toLong()
    }

    /**
     * There is no diffing, so every row is rebound and callers must pass the complete new list.
     */
    fun setDataList(list:List<Pair<LiveConnectConferenceParticipant, CrmInfo>>) {
        dataList = list
        notifyDataSetChanged()
    }

    fun setFocus(focusEId:String?) {
        focusParticipantEId = focusEId
        // All rows are redrawn, because both the previously focused row and the newly focused row
        // need to change their background.
        notifyDataSetChanged()
    }

    fun setInquiry(inquiry:BaseInquiry?) {
        // No notify is sent here, so the new inquiry only appears after rows rebind, for example
        // after setDataList or setFocus.
        this.inquiry = inquiry
    }
}
