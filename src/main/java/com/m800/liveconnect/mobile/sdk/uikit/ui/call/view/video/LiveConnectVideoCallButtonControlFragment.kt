/*
 * Shows the video call's button row (end call, camera, mute, speaker and a "more" menu) and keeps
 * it in step with the call. The fragment shares the call view model with its parent fragment. It
 * watches the call state and camera-open LiveData to enable buttons and show the camera tip, and
 * sends clicks back to the view model. An audio controller listener is added in onCreateView and
 * removed in onDestroyView, so the speaker button's icon follows each audio route change.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVideoCallButtonControlBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.bindLayerList
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.LiveConnectAudioController
import com.m800.sdk.core.call.LiveConnectAudioRoute
import com.m800.sdk.core.call.LiveConnectCallState

class LiveConnectVideoCallButtonControlFragment : Fragment() {

    private lateinit var mBinding: LcVideoCallButtonControlBinding

    private lateinit var mViewModel: LiveConnectCallViewModel

    /**
     * Only route changes matter here, and each new route redraws the speaker button.
     */
    private val audioControllerListener = object : LiveConnectAudioController.Listener {
        override fun onAudioRouteChanged(
            oldRoute: LiveConnectAudioRoute,
            newRoute: LiveConnectAudioRoute
        ) {
            updateAudioBtnIcon(newRoute)
        }

        override fun onRingtoneAudioFocusChanged(focusChange: Int) {
            //do nothing
        }

    }

    /**
     * SPEAKER and BLUETOOTH go through the bindLayerList helper, while EARPIECE and WIRED_HEADSET
     * set a drawable directly; any other route keeps the current background.
     */
    private fun updateAudioBtnIcon(newRoute: LiveConnectAudioRoute) {
        when (newRoute) {
            LiveConnectAudioRoute.SPEAKER -> {
                bindLayerList(mBinding.cbSpeaker, R.drawable.call_panel_audio_speaker_icon_dark)
            }
            LiveConnectAudioRoute.EARPIECE -> {
                mBinding.cbSpeaker.setBackgroundResource(R.drawable.ic_turn_off_speaker_black)
            }
            LiveConnectAudioRoute.BLUETOOTH -> {
                bindLayerList(mBinding.cbSpeaker, R.drawable.call_panel_audio_bluetooth_icon)
            }
            LiveConnectAudioRoute.WIRED_HEADSET -> {
                mBinding.cbSpeaker.setBackgroundResource(R.drawable.ic_earphone_black)
            }
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This lookup uses the same service id as the removal in onDestroyView; if no instance or
        // controller is found, no listener is added.
        LiveConnectCore.getInstance(getCurrentServiceId(requireContext()))?.callManager?.audioController?.addListener(
            audioControllerListener
        )
        mBinding = LcVideoCallButtonControlBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onDestroyView() {
        LiveConnectCore.getInstance(getCurrentServiceId(requireContext()))?.callManager?.audioController?.removeListener(
            audioControllerListener
        )
        mViewModel.run {
            currentCallState.removeObservers(this@LiveConnectVideoCallButtonControlFragment)

            isCameraOpenLiveData().removeObservers(this@LiveConnectVideoCallButtonControlFragment)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        parentFragment?.run {
            // Taking the view model from the parent fragment's scope gives the same instance the
            // parent uses, so state and clicks are shared.
            mViewModel = ViewModelProviders.of(this)[LiveConnectCallViewModel::class.java]
        }

        mBinding.viewModel = mViewModel

        mViewModel.currentCallState.observe(viewLifecycleOwner) { callState ->
            logger.i(
                "LC#${LiveConnectVideoCallButtonControlFragment::class.java.simpleName}",
                "CallButtonControl call state = ${callState?.name} "
            )
            with(mBinding.ivEndCall) {
                // Any non-null state enables end call; a null state disables it.
                isEnabled = callState != null
            }
            callState?.run {
                with(mBinding.ivVideo) {
                    // The button is enabled only for states declared after ESTABLISHED in the
                    // enum, so ESTABLISHED itself leaves video disabled, while the next constant,
                    // with ordinal ESTABLISHED + 1, enables it.
                    isEnabled = ordinal > LiveConnectCallState.ESTABLISHED.ordinal
                }
            }
        }

        // The listener fires only on changes, so the icon is first set from the current routing
        // here.
        LiveConnectCore.getDefaultInstance()?.callManager?.audioController?.currentRouting?.let {
            updateAudioBtnIcon(it)
        }


        mViewModel.currentCallSession?.let {
            // With no session, the mute box keeps its layout default.
            mBinding.cbMute.isChecked = it.isMuted
        }

        mBinding.ivMore.setOnClickListener {
            mViewModel.showBottomSheet()
        }

        mBinding.ivVideo.setOnClickListener {
            // A null camera value counts as closed, so that click asks to open the camera.
            val isChecked = mViewModel.run {
                isCameraOpenLiveData().value == true
            }
            logger.i(
                "LC#${LiveConnectVideoCallButtonControlFragment::class.java.simpleName}",
                "ivVideo click isChecked =$isChecked "
            )
            mViewModel.setCamera(!isChecked)
        }

        mBinding.cbSpeaker.setOnClickListener {
            // The view model picks the route; the icon changes later through the audio listener.
            mViewModel.checkAndSetAudioRouting()
        }

        mViewModel.isCameraOpenLiveData().observe(viewLifecycleOwner) { isOpen ->
            mBinding.lyEnableCameraTips.root.visibility = if (isOpen) View.GONE else View.VISIBLE
            mBinding.ivVideo.isChecked = isOpen
        }

        // The first call's title names the tip; if there is no call data, it is only logged.
        mViewModel.getCallDataByIndex(0)?.run {
            mBinding.lyEnableCameraTips.name =
                callInfo.value?.title
        } ?: run {
            logger.e(
                "LC#${LiveConnectVideoCallButtonControlFragment::class.java.simpleName}",
                "onViewCreated, getCallDataByIndex got nul"
            )
        }
    }
}
