/*
 * Shows two calls side by side, each with a name, avatar, status and end-of-call dimming, using a
 * call view model shared with the parent fragment. onCreateView requires the core's audio
 * controller before it inflates the binding. onViewCreated then fetches the view model and passes
 * call data at index 0 and 1 to the two setup methods. Each setup method loads user data in a
 * coroutine tied to the view lifecycle, binds call info and status, watches call state, and
 * highlights its slot if it is the current call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallMultipleInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel.CallData
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectUiKitException
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.loadUserDataByCallInfo
import com.m800.sdk.call.LiveConnectAudioController
import com.m800.sdk.core.call.LiveConnectCallState
import kotlinx.coroutines.launch

class LiveConnectCallMultiInfoFragment : Fragment() {

    private lateinit var mBinding: LcCallMultipleInfoBinding
    private lateinit var mViewModel: LiveConnectCallViewModel
    private var audioController: LiveConnectAudioController? = null

    private fun setupFirstCall(callData: CallData) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The lookup runs in the view lifecycle's scope, so it is dropped if the view goes
            // away; when it returns null, the title stays unset and the avatar stays hidden.
            val data = loadUserDataByCallInfo(context, callData.callInfo.value)
            data?.apply {
                mBinding.lcMultipleInfoTitle1.text = name
                mBinding.lcMultipleAvatar1.visibility = View.VISIBLE
                mBinding.lcMultipleAvatar1.setData(data)
            }
        }
        // The binding gets the call info value as it is now but the status LiveData itself, so
        // only the status keeps updating through the binding's lifecycle owner.
        mBinding.callInfo1 = callData.callInfo.value
        mBinding.status1 = callData.status

        callData.callState.observe(viewLifecycleOwner, Observer {
            if (it == LiveConnectCallState.DESTROYED) {
                // Freeze the last status and call info so the ended call keeps showing them
                val save = mBinding.status1?.value
                val callInfo = mBinding.callInfo1?.copy()
                // Swapping in a new MutableLiveData that holds the last value cuts the binding off
                // from the live status, so later status changes stop showing.
                mBinding.status1 = MutableLiveData(save)
                mBinding.callInfo1 = callInfo
                // lcCallEndDim is shared by both slots and appears as soon as either call is
                // destroyed; the numbered dim covers only this slot.
                mBinding.lcCallEndDim.visibility = View.VISIBLE
                mBinding.lcCallEndDim1.visibility = View.VISIBLE
            }
        })

        // This check runs once at setup and is not redone if the current call changes; if both
        // room ids are null they count as equal and the slot is highlighted.
        if (callData.callInfo.value?.roomId == mViewModel.getCurrentCallInfo()?.roomId) {
            mBinding.lcCallHighlight1.visibility = View.VISIBLE
        }
    }

    private fun setupSecondCall(callData: CallData) {
        viewLifecycleOwner.lifecycleScope.launch {
            val data = loadUserDataByCallInfo(context, callData.callInfo.value)
            data?.apply {
                mBinding.lcMultipleInfoTitle2.text = name
                mBinding.lcMultipleAvatar2.visibility = View.VISIBLE
                mBinding.lcMultipleAvatar2.setData(data)
            }
        }
        mBinding.callInfo2 = callData.callInfo.value
        mBinding.status2 = callData.status

        callData.callState.observe(viewLifecycleOwner, Observer {
            if (it == LiveConnectCallState.ESTABLISHED) {
                // The busy label exists only for the second slot, and only when the session is
                // present and reports the remote side as busy once the call is established.
                if (callData.callSession?.isRemoteBusy == true) {
                    mBinding.lcCallSignal2.text = "(${this.context?.getString(R.string.lc_callee_is_busy)})"
                    mBinding.lcCallSignal2.visibility = View.VISIBLE
                }
            }
            if (it == LiveConnectCallState.DESTROYED) {
                // Freeze the last status and call info so the ended call keeps showing them
                val save = mBinding.status2?.value
                val callInfo = mBinding.callInfo2?.copy()
                mBinding.status2 = MutableLiveData(save)
                mBinding.callInfo2 = callInfo
                mBinding.lcCallEndDim.visibility = View.VISIBLE
                mBinding.lcCallEndDim2.visibility = View.VISIBLE
            }
        })

        if (callData.callInfo.value?.roomId == mViewModel.getCurrentCallInfo()?.roomId) {
            mBinding.lcCallHighlight2.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each missing level (core instance, call manager, audio controller) throws the same
        // exception, so the view is never inflated without all three.
        LiveConnectCore.defaultInstance?.let {
            it.callManager?.let { callManager ->
                callManager.getAudioController()?.let { controller ->
                    audioController = controller
                } ?: throw LiveConnectUiKitException("M800Core is not initialized")
            } ?: throw LiveConnectUiKitException("M800Core is not initialized")
        } ?: throw LiveConnectUiKitException("M800Core is not initialized")

        mBinding = LcCallMultipleInfoBinding.inflate(inflater, container, false)
        // A lifecycle owner is needed for LiveData expressions in the layout to update.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the parent fragment so both share call data; without a
        // parent, mViewModel is never assigned and only a log line is written.
        parentFragment?.let {
            mViewModel = ViewModelProviders.of(it).get(LiveConnectCallViewModel::class.java)
        } ?: run {
            getLogger().d("LC#${javaClass.simpleName}", "onViewCreated")
        }
        getLogger().d("LC#${javaClass.simpleName}", "onViewCreated, mViewModel=$mViewModel")

        mBinding.viewModel = mViewModel

        // Index 0 fills the first slot and index 1 the second; a missing entry is only logged, and
        // that slot stays unbound.
        mViewModel.getCallDataByIndex(0)?.let { callData ->
            setupFirstCall(callData)
        } ?: run {
            getLogger().e("LC#${javaClass.simpleName}", "onViewCreated, getCallDataByIndex(0) got null")
        }

        mViewModel.getCallDataByIndex(1)?.let { callData ->
            setupSecondCall(callData)
        } ?: run {
            getLogger().e("LC#${javaClass.simpleName}", "onViewCreated, getCallDataByIndex(1) got null")
        }
    }
}
