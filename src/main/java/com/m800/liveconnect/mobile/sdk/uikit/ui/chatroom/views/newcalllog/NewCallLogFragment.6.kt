package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.sdk.core.message.LiveConnectMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewCallLogFragment : LiveConnectBaseFragment() {

    internal lateinit var mBinding: LcFragmentNewCallLogBinding
    private lateinit var mServiceId: String
    private lateinit var mCallLogPageArgs: LiveConnectCallLogPageArgs
    private var mCallerInfo: CallPartyInfo? = null
    private var mCalleeInfo: CallPartyInfo? = null
    internal var mCallMessage: CallChatMessage? = null
    private var mSystemMessage: SystemChatMessage? = null
    internal lateinit var mMessageData: LiveConnectMessage
    internal var mInquiryId: String? = null

    // True when the call of this log was transferred to another party
    private var mIsTransferCallLog = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        mBinding = LcFragmentNewCallLogBinding.inflate(inflater, container, false)

        // Saved state is tried before arguments. When neither parses, empty page args are used and
        // mServiceId stays uninitialized.
        ParseUtils.getFromArguments(savedInstanceState, arguments)?.let {
            mCallLogPageArgs = it.callLogPageArgs
            mServiceId = it.serviceId
        } ?: run {
            mCallLogPageArgs = LiveConnectCallLogPageArgBuilder("", "").build()

            LCLogger.withTag(TAG)
                    .error("Invalid arguments")
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.setSupportActionBar(mBinding.toolBar.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.title = LcThemeManager.getNavigationTitle(
            this,
            getString(R.string.lc_call_log_nav_title)
        )

        mBinding.toolBar.toolbar.setNavigationIcon(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.ic_iconback)
        mBinding.toolBar.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // setData must run first: every setter below reads the message fields it fills, and
        // mMessageData is lateinit.
        setData()
        setSubHeader()
        setCallerInfo()
        setCalledPartyInfo()
        setTime()
        setCallDuration()
        setChatHistory()
    }

    private fun setCallPartyInfo(binding: LcCallLogInfoBinding, info: CallPartyInfo, callDenyReason: String? = null) {
        val contact = ContactUtils.getOtherContact(mServiceId, info.creator)
        val userName = contact?.fullName ?: info.creator

        // The order of the branches matters: a video call always shows the missed-video header,
        // even when a duration is present.
        when {
            mMessageData.isVideo -> {
                binding.ivCallLogType.setImageResource(R.drawable.lc_miss_video_call)
                binding.tvCallLogType.text = getStringResource(R.string.lc_call_log_miss_video_call)
                binding.tvContactName.text = userName
            }
            // A non-null duration is what separates a connected audio call from a missed one.
            info.duration != null -> {
                binding.ivCallLogType.setImageResource(R.drawable.lc_call_info)
                binding.tvCallLogType.text = getStringResource(R.string.lc_call_log_info_call_header)
                binding.tvContactName.text = userName
            }
            else -> {
                binding.ivCallLogType.setImageResource(R.drawable.lc_bottom_call_log_audiocall_nor)
                binding.tvCallLogType.text = getStringResource(R.string.lc_call_log_miss_audio_call)
                binding.tvContactName.text = userName
            }
        }

        // A conference flag on either the contact or the system message takes this branch, which
        // loads the avatar in its small size.
        if (contact?.isConference == true || mSystemMessage?.isConference == true) {
            contact?.profilePictureUrl?.let {
                binding.ivCallLogAvatar.downloadAndSetProfileImage(
                        serviceId = mServiceId,
                        profilePictureUrl = it,
                        fallbackImageResId = R.drawable.lc_avatar_default,
                        circleImage = true,
                        smallImage = true
                )
            } ?: kotlin.run {
                binding.ivCallLogAvatar.setImageResource(R.drawable.lc_avatar_default)
            }
            // For a transfer log the contact is fetched by username from the caller contact, but
            // only when a deny reason was passed in.
            if (mIsTransferCallLog) {
                binding.pbLoading.visibility = View.VISIBLE

                getCallerContact()?.run {
                    callDenyReason?.let {
                        this.fetchContactImageAndDetail(ContactUtils::fetchContactByUsername, binding.pbLoading, binding.tvContactName)
                    }
                }
            }
        } else {
            contact?.profilePictureUrl?.let {
                binding.ivCallLogAvatar.downloadAndSetProfileImage(
                    serviceId = mServiceId,
                    profilePictureUrl = it,
                    fallbackImageResId = R.drawable.lc_avatar_default,
                    circleImage = true,
                )
            } ?: kotlin.run {
                binding.ivCallLogAvatar.setImageResource(R.drawable.lc_avatar_default)
            }
            // Outside a transfer log the contact is fetched by user id, again only when a deny
            // reason was passed in.
            if (callDenyReason != null && !mIsTransferCallLog) {
                binding.pbLoading.visibility = View.VISIBLE

                contact?.fetchContactImageAndDetail(ContactUtils::fetchContactByUserId, binding.pbLoading, binding.tvContactName)
            }
        }
    }

    private fun setCalledPartyInfo() {
        mSystemMessage?.let { systemMessage ->
            mBinding.conferenceCalleeInfo.llConferenceCalleeInfo.visibility = View.VISIBLE
            mBinding.calleeInfo.llCallInfo.visibility = View.GONE

            val participantListAdapter = ParticipantListAdapter(emptyList())
            mBinding.conferenceCalleeInfo.rvParticipantList.apply {
                layoutManager = LinearLayoutManager(this@NewCallLogFragment.context)
                setHasFixedSize(true)
            }
            mBinding.conferenceCalleeInfo.rvParticipantList.adapter = participantListAdapter

            // The participant list is built off the main thread. The avatar load gets the
            // lifecycle so that it can be tied to this fragment.
            CoroutineScope(Dispatchers.Default).launch {
                setConferenceParticipantList(participantListAdapter, systemMessage.conferenceOtherParticipants)
                // The avatar eids are all other participants plus the owner, minus the signed-in
                // user. remove drops only the first match, and distinct() then strips duplicates.
                // For example, with participants [a, b], owner c and user b, this gives [a, c].
                val otherEidList = systemMessage.conferenceOtherParticipants.map { it["eid"].orEmpty() }.toMutableList().apply {
                    add(systemMessage.conferenceOwner.orEmpty())
                    remove(LiveConnectSDK.getSessionData(mServiceId)?.userId)
                }
                participantListAdapter.startAvatarLoad(OTHER_PARTICIPANT_ROWS_PAYLOAD, lifecycle, otherEidList.distinct())
            }
        }

        // A call log uses the two-party rows; the not-null assertion relies on callee info being
        // present whenever callMessage is set.
        mCallMessage?.let {
            mBinding.conferenceCalleeInfo.llConferenceCalleeInfo.visibility = View.GONE
            mBinding.calleeInfo.llCallInfo.visibility = View.VISIBLE

            setCallPartyInfo(mBinding.calleeInfo, mCalleeInfo!!)
        }
    }

    private fun setCallerInfo() {
        // A conference log shows only the host row; the caller is taken from conferenceOwner, not
        // from CallPartyInfo.
        mSystemMessage?.let { systemMessage ->
            mBinding.conferenceCallerInfo.llDetailRow.visibility = View.VISIBLE
            mBinding.callerInfo.llCallInfo.visibility = View.GONE

            mBinding.conferenceCallerInfo.tvTitle.text = getString(R.string.lc_common_text_host)
            val ownerContact = ContactUtils.getContact(mServiceId, systemMessage.conferenceOwner)
            mBinding.conferenceCallerInfo.tvDescription.text = ownerContact.getUserNameFromContact()
        }

        mCallMessage?.let {
            mBinding.conferenceCallerInfo.llDetailRow.visibility = View.GONE
            mBinding.callerInfo.llCallInfo.visibility = View.VISIBLE

            // Caller info must be present whenever callMessage is set, or this assertion throws.
            setCallPartyInfo(mBinding.callerInfo, mCallerInfo!!)
        }
    }

    private fun setChatHistory() {
        mSystemMessage?.let { systemMessage ->
            mBinding.tvChatLogHeader.visibility = View.VISIBLE
            mBinding.chatLog.llDetailActionRow.visibility = View.VISIBLE
            mBinding.tvShareConferenceCallId.visibility = View.VISIBLE

            mBinding.chatLog.tvTitle.text = getString(R.string.lc_call_log_chat_history_header_title)
            mBinding.chatLog.tvDescription.visibility = View.GONE

            mBinding.chatLog.root.setOnClickListener {
                // A conference with no chat id still reports the click, with a null conversation.
                // When there is an id but its conversation can't be found, the click is dropped.
                if (!systemMessage.conferenceChatId.isNullOrEmpty()) {
                    CoroutineScope(Dispatchers.Main).launch {
                        val conversation = getConversation(mServiceId, systemMessage.conferenceChatId.orEmpty())
                        conversation?.let {
                            onButtonClickListener?.onConferenceChatHistoryClick(systemMessage, it)
                        }
                    }
                } else {
                    onButtonClickListener?.onConferenceChatHistoryClick(systemMessage, null)
                }
            }

            mBinding.tvShareConferenceCallId.setOnClickListener {
                // The shared text is the localized label followed by a space and the call id; the
                // chooser title is conferenceId, which is a different value.
                val callId = "${getString(R.string.lc_call_log_conference_id)} ${systemMessage.conferenceCallId}"
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, callId)
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(intent, systemMessage.conferenceId))
            }
        } ?: run {
            mBinding.tvChatLogHeader.visibility = View.GONE
            mBinding.chatLog.llDetailActionRow.visibility = View.GONE
            mBinding.tvShareConferenceCallId.visibility = View.GONE
        }
    }

    /**
     * Only eids from the final participant list are looked up. The number and id lists start
     * empty, and together with the filtered eid list they are handed to the callback to fill. The
     * fragment is passed in as well, so the callback can reach back into it.
     */
    internal fun setConferenceParticipantList(participantListAdapter: ParticipantListAdapter, conferenceParticipants: List<Map<String, String>>) {
        val participants = ConferenceUtils.getFinalParticipants(conferenceParticipants)
        val otherContendIdList = mutableListOf<String>()
        val otherContendNumberList = mutableListOf<String>()
        val otherContendEidList = mutableListOf<String>()
        var otherContendEidListAfterProfileFilter = mutableListOf<String>()

        participants.forEach {
            otherContendEidList.add(it.getValue("eid"))
            otherContendEidListAfterProfileFilter.add(it.getValue("eid"))
        }

        ContactCacheManager.getContacts(
            serviceId = mServiceId,
            eids = otherContendEidList,
            callback = ConferenceParticipantListCallback(
                callLogFragment = this,
                otherContendEidListAfterProfileFilter = otherContendEidListAfterProfileFilter,
                participants = participants,
                otherContendNumberList = otherContendNumberList,
                otherContendIdList = otherContendIdList,
                participantListAdapter = participantListAdapter
            )
        )
    }

    private fun setData() {
        mCallMessage = mCallLogPageArgs.callLogInfo?.callMessage
        mCallerInfo = mCallLogPageArgs.callLogInfo?.callerInfo
        mCalleeInfo = mCallLogPageArgs.callLogInfo?.calleeInfo
        mSystemMessage = mCallLogPageArgs.systemMessage
        // Exactly one of callMessage or systemMessage is expected to be set; when both are null
        // this throws, and that includes the fallback args built for invalid arguments in
        // onCreateView.
        mMessageData = (mCallMessage ?: mSystemMessage)!!.sdkMessageData
        mInquiryId = mCallLogPageArgs.inquiryId
        // Only the exact label "transferred" marks a transfer log; any other label or a missing
        // callInfo leaves the flag false.
        mIsTransferCallLog = mMessageData.callInfo?.callLabel == "transferred"
    }
}
