/*
 * Shows the visitor's in-call button panel (mute, keypad, audio route, hangup, message and a
 * disabled video pane) and keeps it in step with the call. Call state comes from a
 * LiveConnectCallViewModel shared with the parent fragment, and it decides which buttons are
 * enabled and dimmed. Audio route changes arrive through a listener on the core's audio
 * controller, which updates the audio icon and label. The listener is added in onCreateView and
 * removed in onDestroyView. onViewCreated needs a parent fragment, because that is the only place
 * mViewModel gets assigned.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallButtonControlVisitorBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallKeypadBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.bindLayerList
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.sdk.call.LiveConnectAudioController
import com.m800.sdk.core.call.LiveConnectAudioRoute
import com.m800.sdk.core.call.LiveConnectCallState

internal class LiveConnectVisitorCallButtonControlFragment : Fragment() {
    private lateinit var mViewModel: LiveConnectCallViewModel
    private lateinit var mBinding: LcCallButtonControlVisitorBinding
    private lateinit var mKeypadBinding: LcCallKeypadBinding

    /**
     * Only route changes matter here; ringtone focus changes are ignored.
     */
    private val audioRouteListener = object: LiveConnectAudioController.Listener {
        override fun onRingtoneAudioFocusChanged(focusChange: Int) {
        }

        override fun onAudioRouteChanged(oldRoute: LiveConnectAudioRoute, newRoute: LiveConnectAudioRoute) {
            updateAudioBtnIcon(newRoute)
        }

    }

    /**
     * Enabled buttons are fully opaque; disabled ones are dimmed to 40%.
     */
    private fun getBtnAlpha(enable: Boolean): Float = if (enable) 1.0f else 0.4f

    /**
     * Worked cases: ANSWERING disables both keypad and mute; HELD enables the keypad but disables
     * mute; null is neither answering nor held, so both stay enabled.
     */
    private fun switchBtnEnabled(state: LiveConnectCallState?) {
        // Don't enable any button while in ANSWERING state
        val isAnswering = state == LiveConnectCallState.ANSWERING
        // Mute button stays disabled while the call is on hold
        val isHeld = state == LiveConnectCallState.HELD
                || state == LiveConnectCallState.REMOTE_HELD
                || state == LiveConnectCallState.FORCE_HELD

        val keypadEnabled = !isAnswering
        mBinding.lcBtnKeypadPane.alpha = getBtnAlpha(keypadEnabled)
        mBinding.lcBtnKeypad.isEnabled = keypadEnabled

        val muteEnabled = !isAnswering && !isHeld
        mBinding.lcBtnMutePane.alpha = getBtnAlpha(muteEnabled)
        mBinding.lcBtnMute.isEnabled = muteEnabled
    }

    /**
     * Bluetooth and speaker icons go through bindLayerList, while headset and earpiece set a plain
     * background. Any other route returns early and leaves both icon and label unchanged, so
     * textResId is always assigned before setText runs.
     */
    private fun updateAudioBtnIcon(route: LiveConnectAudioRoute) {
        val textResId: Int
        when (route) {
            LiveConnectAudioRoute.BLUETOOTH -> {
                mBinding.lcBtnAudio.bindLayerList(R.drawable.call_panel_audio_bluetooth_icon)
                textResId = R.string.lc_call_route_bluetooth
            }
            LiveConnectAudioRoute.SPEAKER -> {
                mBinding.lcBtnAudio.bindLayerList(R.drawable.call_panel_audio_speaker_icon_dark)
                textResId = R.string.lc_call_route_speaker
            }
            LiveConnectAudioRoute.WIRED_HEADSET -> {
                mBinding.lcBtnAudio.setBackgroundResource(R.drawable.ic_earphone_black)
                textResId = R.string.lc_call_route_headphone
            }
            LiveConnectAudioRoute.EARPIECE -> {
                mBinding.lcBtnAudio.setBackgroundResource(R.drawable.ic_audio_phone)
                textResId = R.string.lc_call_route_audio
            }
            else -> return
        }

        mBinding.lcTvAudio.setText(textResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This uses the core for the current service id; if the core, call manager or controller
        // is null, no listener is added.
        LiveConnectCore.getInstance(requireContext().getCurrentServiceId())?.callManager?.audioController?.addListener(audioRouteListener)

        mBinding = LcCallButtonControlVisitorBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = this

        mKeypadBinding = LcCallKeypadBinding.inflate(inflater, container, false)
        mKeypadBinding.lifecycleOwner = this

        return mBinding.root
    }

    override fun onDestroyView() {
        // Removal uses the same lookup as registration, so the same controller loses the listener
        // before the view is torn down.
        LiveConnectCore.getInstance(requireContext().getCurrentServiceId())?.callManager?.audioController?.removeListener(audioRouteListener)
        super.onDestroyView()
    }

    /**
     * If parentFragment is null, mViewModel stays uninitialized and the next line throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        parentFragment?.let {
            mViewModel = ViewModelProviders.of(it).get(LiveConnectCallViewModel::class.java)
        }

        mBinding.viewModel = mViewModel

        // A null state turns off hangup, yet switchBtnEnabled still enables keypad and mute for
        // null.
        mViewModel.currentCallState.observe(viewLifecycleOwner, object : Observer<LiveConnectCallState?> {
            override fun onChanged(state: LiveConnectCallState?) {
                // Enable hangup button if call is not disconnected
                mBinding.lcBtnHangup.isEnabled = state != null

                // Switch enabled/disabled for other buttons
                switchBtnEnabled(state)
            }

        })

        // Update audio route to correct icon
        val audioController = LiveConnectCore.defaultInstance?.callManager?.audioController
        // The listener only reports changes, so the current route is applied once here to set the
        // starting icon.
        audioController?.let { updateAudioBtnIcon(it.currentRouting) }

        // Update current switch states
        mViewModel.currentCallSession?.let {
            // Mute is set from the live session; without a session it keeps its layout default.
            mBinding.lcBtnMute.isChecked = it.isMuted
        }

        // Update states only
        mBinding.lcBtnKeypad.isChecked = mViewModel.isKeypadDisplayed.value ?: false

        // These ones have disabled states:
        mBinding.lcBtnVideoPane.isEnabled = false

        mBinding.lcBtnAudio.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Choosing the next route is left to the view model; the icon then updates through
                // the route listener.
                mViewModel.checkAndSetAudioRouting()
            }

        })

        mBinding.lcBtnMessagePane.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With no current call info, roomId is null, and that null is still used as the
                // callDataMap key.
                val currentCallInfo = mViewModel.currentCallInfo
                val roomId = currentCallInfo?.roomId
                mViewModel.showChatroom(mViewModel.callDataMap.get(roomId), null)
            }
        })
    }
}
