package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View.GONE
import android.view.View.VISIBLE
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar

class NewCallLogFragment : LiveConnectBaseFragment() {
    private var mSystemMessage: SystemChatMessage? = null
    private lateinit var mServiceId: String
    private lateinit var mBinding: LcFragmentNewCallLogBinding

    // Shows up to three participant avatars; with more, the label counts the remaining participants.
    private fun updateConferenceParticipantsView() {
        // Throws if the message has not been set before this runs; every branch below also
        // dereferences it with !!.
        val participants = mSystemMessage!!.conferenceParticipants
        // The counts and avatars below come from the filtered list, not the raw participants, so
        // the label counts only participants that survive filtering.
        val finalParticipants = ConferenceUtils.getFinalParticipants(participants)
        // Returns before touching any view when the filtered list is null or empty, so the avatars
        // and label keep whatever visibility they already had.
        if (finalParticipants.isNullOrEmpty()) {
            return
        }
        // Each branch sets all four views explicitly, so a reused layout never keeps an avatar or
        // label from a larger earlier list.
        when (finalParticipants.size) {
            1 -> {
                mBinding.conferenceMessageInfo.vProfile1.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile2.visibility = GONE
                mBinding.conferenceMessageInfo.vProfile3.visibility = GONE
                mBinding.conferenceMessageInfo.tvConferenceParticipants.visibility = GONE

                // Contacts are looked up by eid within mServiceId, which must be initialised first
                // or the lateinit access throws.
                val eid = mSystemMessage!!.getParticipantEid(finalParticipants[0])
                val contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile1.setData(getUserData(contact))
            }

            2 -> {
                mBinding.conferenceMessageInfo.vProfile1.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile2.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile3.visibility = GONE
                mBinding.conferenceMessageInfo.tvConferenceParticipants.visibility = GONE

                var eid = mSystemMessage!!.getParticipantEid(finalParticipants[0])
                var contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile1.setData(getUserData(contact))

                eid = mSystemMessage!!.getParticipantEid(finalParticipants[1])
                contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile2.setData(getUserData(contact))
            }
            3 -> {
                mBinding.conferenceMessageInfo.vProfile1.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile2.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile3.visibility = VISIBLE
                mBinding.conferenceMessageInfo.tvConferenceParticipants.visibility = GONE

                var eid = mSystemMessage!!.getParticipantEid(finalParticipants[0])
                var contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile1.setData(getUserData(contact))

                eid = mSystemMessage!!.getParticipantEid(finalParticipants[1])
                contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile2.setData(getUserData(contact))

                eid = mSystemMessage!!.getParticipantEid(finalParticipants[2])
                contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile3.setData(getUserData(contact))
            }
            else -> {
                mBinding.conferenceMessageInfo.vProfile1.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile2.visibility = VISIBLE
                mBinding.conferenceMessageInfo.vProfile3.visibility = VISIBLE
                mBinding.conferenceMessageInfo.tvConferenceParticipants.visibility = VISIBLE

                var eid = mSystemMessage!!.getParticipantEid(finalParticipants[0])
                var contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile1.setData(getUserData(contact))

                eid = mSystemMessage!!.getParticipantEid(finalParticipants[1])
                contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile2.setData(getUserData(contact))

                eid = mSystemMessage!!.getParticipantEid(finalParticipants[2])
                contact = ContactUtils.getContact(mServiceId, eid)
                mBinding.conferenceMessageInfo.vProfile3.setData(getUserData(contact))

                // With more than three participants, the label receives the count beyond the three
                // avatars shown; for example, 5 participants gives 5 - 3 = 2.
                mBinding.conferenceMessageInfo.tvConferenceParticipants.text = resources.getString(R.string.lc_chatroom_conference_system_members_infotext).format(finalParticipants.size - 3)
            }
        }
    }

}
