/*
 * Shows the other party in a one-to-one call: title, avatar, subtitle, status and recording data,
 * all bound from the first call session of a view model shared with the parent fragment.
 * onCreateView fails fast when no audio controller can be obtained, then inflates the binding.
 * onViewCreated must find the parent's view model before any data is bound. Each change of the
 * session's call info reloads the displayed user data, merging in a custom name and avatar stored
 * in preferences under the current room id. When the call state reaches DESTROYED, the view is
 * frozen and dimmed and those preference entries are removed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallSingleInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectUiKitException
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.loadUserDataByCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.LiveConnectAudioController
import com.m800.sdk.core.call.LiveConnectCallState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LiveConnectCallSingleInfoFragment : Fragment() {

    private lateinit var mViewModel: LiveConnectCallViewModel
    lateinit var status: MutableLiveData<String>
    private lateinit var mBinding: LcCallSingleInfoBinding
    private var audioController: LiveConnectAudioController? = null

    /**
     * Runs in the view's lifecycle scope, so the load is cancelled when the view is destroyed.
     * Custom-name overrides are written only to the copy, and the copy is what gets passed on for
     * loading and display.
     */
    private fun loadUserData(callInfo: LiveConnectCallInfo?): Job = viewLifecycleOwner.lifecycleScope.launch {
        val callInfoCopy = callInfo?.copy()
        var customNumberTitle: String? = null
        var customNumberLogo: String? =""
        context?.let {
            customNumberTitle = PreferenceUtils.getString(it,"preference_key_call_page_callee_custom_name_prefix"+mViewModel.currentRoomId)
            // When a custom name is stored for this room, the title, subtitle and avatar are all
            // replaced, with the subtitle set to the local-device string.
            if (!customNumberTitle.isNullOrEmpty()){
                customNumberLogo = PreferenceUtils.getString(it,"preference_key_call_page_callee_custom_AVATAR_prefix"+mViewModel.currentRoomId).toString()
                callInfoCopy?.title = customNumberTitle
                callInfoCopy?.subTitle =getString(R.string.lc_native_contact_via_local_device)
                callInfoCopy?.avatarUrl = customNumberLogo
            }
            if (callInfo != null) {
                // An off-net call with no custom name gets the keypad subtitle, which is set on
                // both the copy and the incoming info.
                if (callInfo.isOffNet){
                    if (customNumberTitle.isNullOrEmpty()){
                        callInfoCopy?.subTitle =getString(R.string.lc_contact_via_key_pad)
                        callInfo.subTitle =getString(R.string.lc_contact_via_key_pad)
                    }
                }
            }
        }
        // null title means no custom-name lookup happened
        val data = context.loadUserDataByCallInfo(callInfoCopy,customNumberTitle?.isEmpty())
        // A null result leaves the title that the session observer already set and changes nothing
        // else.
        if (data != null) {
            mBinding.lcTvTitle.text = data.name
            mBinding.lcAvatarIcon.visibility = View.VISIBLE
            mBinding.lcAvatarIcon.setData(data)
            val subTitle = callInfoCopy?.subTitle
            // An empty or null subtitle hides the row instead of showing blank space.
            if (!subTitle.isNullOrEmpty()) {
                mBinding.lcTvSubtitle.text = subTitle
                mBinding.lcTvSubtitle.visibility = View.VISIBLE
            } else {
                mBinding.lcTvSubtitle.visibility = View.GONE
            }
        }

    }

    /**
     * Rebinds status to a fresh LiveData holding only the last value, and callInfo to a copy. The
     * binding then stops tracking the session, so the end screen keeps its final state.
     */
    private fun showCallEndView() {
        val status = mBinding.status?.value
        val newCallInfo = mBinding.callInfo?.copy()
        mBinding.status = MutableLiveData(status)
        mBinding.callInfo = newCallInfo
        mBinding.lcCallEndDim.visibility = View.VISIBLE
        // Brought to the front so the status panel stays above the dim overlay.
        mBinding.lcPanelStatus.bringToFront()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing core instance or call manager also leads to null here, which raises the
        // exception.
        audioController = LiveConnectCore.getDefaultInstance()?.callManager?.audioController
        if (audioController == null) {
            throw LiveConnectUiKitException("M800Core is not initialized")
        }

        mBinding = LcCallSingleInfoBinding.inflate(inflater, container, false).apply {
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            lifecycleOwner = this@LiveConnectCallSingleInfoFragment
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the parent fragment so this view shares call state with its siblings. With no
        // parent it returns early, leaving mViewModel uninitialized and no observers registered.
        val vm = parentFragment?.let {
            ViewModelProvider(it).get(LiveConnectCallViewModel::class.java)
        }
        if (vm == null) {
            logger.e(
                TAG,
                "onViewCreated, can't get LiveConnectCallViewModel"
            )
            return
        } else {
            mViewModel = vm
            logger.d(
                TAG,
                "onViewCreated, mViewModel=${mViewModel}"
            )
            mBinding.viewModel = mViewModel
            mBinding.lcTvTitle.isSelected = true
        }

        // Only the first session is shown in this single-party view.
        val session = mViewModel.getCallDataByIndex(0)
        if (session != null) {
            // The title is set at once, then loadUserData may overwrite it with the resolved name.
            session.callInfo.observe(viewLifecycleOwner) { info ->
                mBinding.lcTvTitle.text = info?.title
                mBinding.callInfo = info
                loadUserData(info)
            }

            mBinding.status = session.status
            mBinding.isRecording = session.isRecording
            mBinding.recordingTime = session.recordingTime

        } else {
            logger.e(
                TAG,
                "onViewCreated, getCallDataByIndex got nul"
            )
        }

        mViewModel.currentCallState.observe(viewLifecycleOwner) { state ->
            logger.d(
                TAG,
                "onViewCreated, observe callState=$state"
            )
            // Clearing the room's custom name and avatar here means a later call in the same room
            // does not reuse them.
            if (state == LiveConnectCallState.DESTROYED) {
                showCallEndView()
                context?.let {
                    PreferenceUtils.remove(it,"preference_key_call_page_callee_custom_name_prefix"+mViewModel.currentRoomId)
                    PreferenceUtils.remove(it,"preference_key_call_page_callee_custom_AVATAR_prefix"+mViewModel.currentRoomId)
                }
            }
        }
    }

}
