package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactListViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTAG
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.util.NetworkQuality

/**
 * Display call info.
 */
internal class NewCallLogFragment : LiveConnectBaseFragment() {

    companion object

    private var mServiceId: String? = null
    lateinit var mImageLoader: ImageLoader
    internal var mCallMessage: CallChatMessage? = null
    private lateinit var mCallLogPageArgs: LiveConnectCallLogPageArgs
    private lateinit var mViewModel: NewCallLogViewModel
    private lateinit var mContactViewModel: ContactListViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            mServiceId = it.getCurrentServiceId()
            mImageLoader = ImageLoader(it)
        }

        // The toolbar menu is rebuilt whenever the staff flag changes, so it follows the flag
        // rather than only the first value.
        mViewModel.isFromStaff().observe(viewLifecycleOwner, Observer {
            updateToolBarMenu()
        })

        (getPageArgs() as? LiveConnectCallLogPageArgs)?.let { args ->
            mCallLogPageArgs = args

            // initialize UI components
            setData()

            // The call log menu is only shown when setData has produced a call message; otherwise
            // the toolbar has no menu.
            if (mCallMessage != null) {
                // Setup the call log menu when there is a call message.
                setupToolbar(getString(R.string.lc_call_log_title), menuId = R.menu.fragment_call_log_menu)
                updateToolBarMenu()
            } else {
                // show empty menu.
                setupToolbar(getString(R.string.lc_call_log_title))
            }

            // Monitor network status
            NetworkQuality.getCurrentQuality().observe(viewLifecycleOwner, Observer { quality ->
                when (quality) {
                    // Returning to a good network triggers a refresh check; a disconnect shows the
                    // error state, and other qualities change nothing.
                    NetworkQuality.Quality.GOOD -> {
                        checkNeedUpdate()
                    }
                    NetworkQuality.Quality.DISCONNECTED -> {
                        handleNetworkError()
                    }
                    else -> {
                        // Do nothing.
                    }
                }
            })
        } ?: run {
            // Without call log page arguments the page has nothing to show, so it is popped off
            // the back stack.
            getLogger().e(getTAG(), "No PageArgs!!")
            fragmentManager?.popBackStack()
        }
    }

    private suspend fun updateCallInfoUI(liveConnectCallInfo: LiveConnectMessage.LiveConnectCallInfo, isInitial: Boolean, rootBinding: LcFragmentTransferredCallLogInfoBinding) {
        // currentUserEId is null when there is no default core instance or no signed-in user; it
        // is passed on to getCallInfoUserName either way.
        val currentUserEId = LiveConnectCore.getDefaultInstance()?.authenticationManager?.getCurrentUser()?.eId
        // The template turns a null eid into the text "null", so fromUid and toUid are only used
        // in the branch where the eid is non-empty.
        val fromUid = "${liveConnectCallInfo.fromEid}"
        val toUid = "${liveConnectCallInfo.toEid}"

        // Without a from eid the label falls back to the pstn number, then to the user name from
        // the page arguments, so mCallLogPageArgs must already be set before this runs.
        val fromUserLabel = if (liveConnectCallInfo.fromEid.isNullOrEmpty()) {
            // Without an eid the caller is a pstn user: use the pstn number,
            // or the user name from the page arguments if there is no number.
            if (!liveConnectCallInfo.fromPstn.isNullOrEmpty()) liveConnectCallInfo.fromPstn else mCallLogPageArgs.userName
        } else {
            getCallInfoUserName(fromUid, mContactViewModel.staffContactList.value, currentUserEId)
        }
        // Same fallback as the caller label: an empty to eid means a pstn party.
        val toUserLabel = if (liveConnectCallInfo.toEid.isNullOrEmpty()) {
            if (!liveConnectCallInfo.toPstn.isNullOrEmpty()) liveConnectCallInfo.toPstn else mCallLogPageArgs.userName
        } else {
            getCallInfoUserName(toUid, mContactViewModel.staffContactList.value, currentUserEId)
        }

        // transferorLabel stays null when the call was not transferred.
        val transferorLabel = liveConnectCallInfo.transferorEid?.let {
            getCallInfoUserName(it, mContactViewModel.staffContactList.value, currentUserEId)
        }

        // Get Room meta data
        liveConnectCallInfo.transferredRoomId?.let { roomId ->
            LiveConnectCore.getDefaultInstance()?.roomManager?.getRoomById(roomId) { _, _ ->
            }
        }
    }

}
