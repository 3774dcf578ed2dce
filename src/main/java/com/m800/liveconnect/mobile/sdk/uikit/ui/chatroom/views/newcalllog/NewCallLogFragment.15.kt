package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.CallLogPreviewGalleryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.AudioPlayHandler
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.contact.LiveConnectContactProviderType
import com.m800.sdk.core.room.LiveConnectParticipant
import com.m800.sdk.core.util.deferize

class NewCallLogFragment : LiveConnectBaseFragment() {

    private lateinit var mViewModel: NewCallLogViewModel

    var mCallMessage: CallChatMessage? = null

    private val mDetailAudioHandlerMap = mutableMapOf<String, AudioPlayHandler>()

    lateinit var mBinding: LcFragmentNewCallLogBinding

    private var mAudioHandler: AudioPlayHandler? = null

    private lateinit var mContactViewModel: ContactListViewModel

    private lateinit var mPreviewGalleryViewModel: CallLogPreviewGalleryViewModel

    private var mNeedUpdate: Boolean = false

    /**
     * Registered in onCreate and unregistered in onDestroy, so messages reach this fragment for
     * its whole lifetime, even while its view is gone.
     */
    private val mMessageListener = NewCallLogMessageListener(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // The activity scope shares this model with the preview gallery, so its download
            // errors are shown here.
            mPreviewGalleryViewModel = ViewModelProviders.of(it).get(CallLogPreviewGalleryViewModel::class.java)
            mPreviewGalleryViewModel.downloadError.observe(viewLifecycleOwner, Observer<Int?> {
                it?.let { error ->
                    showErrorView(error)
                }
            })

            mContactViewModel = ViewModelProviders.of(it).get(ContactListViewModel::class.java)
            // The staff list is loaded only when the activity-scoped model has none yet, so
            // returning to this screen reuses the list already fetched; Int.MAX_VALUE asks for all
            // staff in one load.
            if (mContactViewModel.staffContactList.value.isNullOrEmpty()) {
                mContactViewModel.setup()
                mContactViewModel.loadContactList(false, LiveConnectContactProviderType.STAFF, null, Int.MAX_VALUE)
            }
            mContactViewModel.staffContactList.observe(viewLifecycleOwner, StaffContactObserver(this))

            // A set mCallMessage selects the transferred-call layout; otherwise the normal layout
            // is filled and the transferred one hidden.
            if (mCallMessage != null) {
                mBinding.svNormalCallLog.visibility = View.GONE
                setSummaryInfo()
                setDetailHistoryInfo()
            } else {
                mBinding.svTransferredCallLog.visibility = View.GONE
                setMessageInfo()
                setCallerInfo()
                setCalledPartyInfo()
                setCallDetailInfo()
                setCallRecording()
                setChatHistory()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(NewCallLogViewModel::class.java)
        LiveConnectCore.getDefaultInstance()?.run {
            messageManager?.registerMessageListener(mMessageListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LcFragmentNewCallLogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Unregisters the listener and releases every audio handler, both the main one and each in the
     * detail map, so no player outlives the fragment.
     */
    override fun onDestroy() {
        LiveConnectCore.getDefaultInstance()?.run {
            messageManager?.unRegisterMessageListener(mMessageListener)
        }
        mAudioHandler?.release()
        mDetailAudioHandlerMap.values.forEach {
            it.release()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Audio stops when the fragment is hidden, because a hidden fragment is neither paused nor
     * destroyed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            mAudioHandler?.pause()
            mDetailAudioHandlerMap.values.forEach {
                it.pause()
            }
        }
        super.onHiddenChanged(hidden)
    }


    /**
     * Sets mNeedUpdate so that checkNeedUpdate in onResume can refresh what changed while paused;
     * all playback is paused here too.
     */
    override fun onPause() {
        mNeedUpdate = true
        mAudioHandler?.pause()
        mDetailAudioHandlerMap.values.forEach {
            it.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        checkNeedUpdate()
    }

    // Looks in the staff contact list first, then at the room participant's user type,
    // then at the contact itself; a user with no known provider counts as staff unless
    // the call came from an inquiry.
    private suspend fun isStaff(context: Context, eId: String?, isFromInquiry: Boolean): Boolean {
        // Without an eId no lookup is possible, so the user is never treated as staff.
        return if (eId == null) {
            false
        } else {
            val contact: LiveConnectContact? = mContactViewModel.staffContactList.value?.find {
                it.contact.eId == eId
            }?.contactData

            // A match in the staff contact list decides the result on its own provider.
            return if (contact != null) {
                contact.provider == LiveConnectContactProviderType.STAFF
            } else {
                val userType = deferize<LiveConnectUserType?> {
                    val participant: LiveConnectParticipant? = mCallLogPageArgs.currentRoom?.participants?.find {
                        it.userEId == eId
                    }
                    // A user who is not a participant of the current room completes with null, so
                    // await returns and the checks fall through to the contact lookup.
                    if (participant != null) {
                        participant.getUser(IsStaffUserCallback(this))
                    } else {
                        this.complete(null)
                    }
                }.await()
                // STAFF and VISITOR are final answers; any other user type falls through to the
                // contact lookup.
                if (userType == LiveConnectUserType.STAFF) {
                    true
                } else if (userType == LiveConnectUserType.VISITOR) {
                    false
                } else {
                    deferize<LiveConnectContact?> {
                        isStaffContact(context, eId)
                    }.await()?.provider?.let {
                        it == LiveConnectContactProviderType.STAFF
                    } ?: !isFromInquiry
                }

            }
        }
    }
}
