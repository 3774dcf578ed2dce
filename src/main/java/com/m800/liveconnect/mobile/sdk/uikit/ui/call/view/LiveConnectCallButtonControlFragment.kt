/*
 * Drives the button panel of an in-call screen. It mirrors the call state, hold/resume
 * availability, mute state and audio route from a call view model shared with the parent fragment
 * onto the panel's buttons, and sends button clicks back to that view model. onCreateView inflates
 * the binding and registers an audio-route listener on the core instance for the current service
 * id. onViewCreated then fetches the view model and attaches observers, so nothing that reads
 * mViewModel may run before it. The transfer button is decided once, after a background check
 * whose result is applied on the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallButtonControlBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallKeypadBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.bindLayerList
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getSimpleName
import com.m800.sdk.call.LiveConnectAudioController
import com.m800.sdk.core.call.LiveConnectAudioRoute
import com.m800.sdk.core.call.LiveConnectCallState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveConnectCallButtonControlFragment : Fragment() {
    private lateinit var mBinding: LcCallButtonControlBinding

    private lateinit var mKeypadBinding: LcCallKeypadBinding
    /**
     * Assigned in onViewCreated only when a parent fragment exists; reading it earlier, or without
     * a parent, throws UninitializedPropertyAccessException.
     */
    internal lateinit var mViewModel: LiveConnectCallViewModel

    /**
     * Maps the enabled flag to pane opacity: 1.0 when enabled and 0.4 when dimmed.
     */
    private fun getBtnAlpha(enable: Boolean): Float {
        return if (enable) {
            1.0f
        } else {
            0.4f
        }
    }

    internal fun setTransferBtnDisable() {
        mBinding.lcBtnTransfer.isEnabled = false
        mBinding.lcBtnTransfer.setImageResource(R.drawable.call_panel_transfer_disable)
    }

    /**
     * With more than one call and a warm transfer, the button shows the transfer-action icon and
     * sends TRANSFER; otherwise it sends SELECT_TRANSFER. The state is captured in the click
     * listener, so it stays fixed until this method runs again.
     */
    internal fun setTransferBtnEnable(callInfoStatus: LiveConnectCallFragment.LiveConnectCallInfoFragmentStatus, isWarmTransferCall: Boolean) {
        val transferButtonState: LiveConnectCallViewModel.TransferButtonState
        if (callInfoStatus == LiveConnectCallFragment.LiveConnectCallInfoFragmentStatus.MULTIPLE && isWarmTransferCall) {
            mBinding.lcBtnTransfer.setImageResource(R.drawable.ic_call_transfer_action)
            transferButtonState = LiveConnectCallViewModel.TransferButtonState.TRANSFER
        } else {
            mBinding.lcBtnTransfer.setImageResource(R.drawable.call_panel_transfer_enable)
            transferButtonState = LiveConnectCallViewModel.TransferButtonState.SELECT_TRANSFER
        }
        mBinding.lcBtnTransfer.isEnabled = true
        mBinding.lcBtnTransfer.setOnClickListener { mViewModel.clickTransferButton(transferButtonState) }
    }

    private fun setupTransferBtn() {
        // The status comes from the number of entries in callDataMap, not from the session itself.
        val callInfoStatus = LiveConnectCallFragment.LiveConnectCallInfoFragmentStatus.fromValue(mViewModel.callDataMap.size)
        val currentCallSession = mViewModel.currentCallSession
        val callDataMap = mViewModel.callDataMap
        // A null session, a null roomId or a room missing from the map yields null, and
        // isInquiryCall then falls back to false.
        val callData = currentCallSession?.roomId?.let { callDataMap[it] }
        val isInquiryCall = callData?.callInfo?.value?.isInquiryCall() ?: false
        getLogger().i("LC#${LiveConnectCallButtonControlFragment::class.getSimpleName()}", "setupTransferBtn  isInquiryCall = $isInquiryCall")

        // The tester-bot check runs on the IO dispatcher and the views are changed only on Main.
        // Because the job is tied to viewLifecycleOwner, it is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val isCallTesterBot = mViewModel.isCallTesterBot()

            getLogger().i("LC#${CoroutineScope::class.getSimpleName()}", "setupTransferBtn  isCallTesterBot = $isCallTesterBot")
            withContext(Dispatchers.Main) {
                // The first matching branch wins. A transferred, non-inquiry call stays disabled
                // even while TALKING, and so does a single warm-transfer call. With a null session
                // the state checks are skipped, and the button is enabled unless the caller is the
                // tester bot.
                when {
                    !isInquiryCall && (currentCallSession?.isTransferredCall == true) -> setTransferBtnDisable()
                    currentCallSession?.state == LiveConnectCallState.REMOTE_HELD -> setTransferBtnDisable()
                    // A call that has not reached TALKING yet cannot be transferred
                    currentCallSession?.state != null && currentCallSession.state.ordinal < LiveConnectCallState.TALKING.ordinal -> setTransferBtnDisable()
                    callInfoStatus == LiveConnectCallFragment.LiveConnectCallInfoFragmentStatus.SINGLE && (currentCallSession?.isWarmTransferCall == true) -> setTransferBtnDisable()
                    !isCallTesterBot -> setTransferBtnEnable(callInfoStatus, currentCallSession?.isWarmTransferCall == true)
                    else -> setTransferBtnDisable()
                }
            }
        }
    }

    /**
     * Runs on every call-state change and sets isEnabled on the transfer button again. Whichever
     * of this and setupTransferBtn runs last decides the transfer button. Hold needs TALKING and a
     * true currentHoldResume; for example, TALKING with currentHoldResume null leaves hold dimmed.
     */
    private fun switchBtnEnabled(state: LiveConnectCallState?) {
        val ringing: Boolean = state == LiveConnectCallState.ANSWERING
        val talking: Boolean = state == LiveConnectCallState.TALKING
        val remoteHeld: Boolean = state == LiveConnectCallState.REMOTE_HELD
        // Mute is disabled in every held variant, including a hold placed by the remote side.
        val held: Boolean = state == LiveConnectCallState.HELD || state == LiveConnectCallState.REMOTE_HELD || state == LiveConnectCallState.FORCE_HELD

        val transferBtnEnabled: Boolean = !ringing
        mBinding.lcBtnTransferPane.alpha = getBtnAlpha(transferBtnEnabled)
        mBinding.lcBtnTransfer.isEnabled = transferBtnEnabled

        val muteBtnEnabled: Boolean = !ringing && !held
        mBinding.lcBtnMutePane.alpha = getBtnAlpha(muteBtnEnabled)
        mBinding.lcBtnMute.isEnabled = muteBtnEnabled

        val holdBtnEnabled: Boolean = talking && !remoteHeld && (mViewModel.currentHoldResume.value == true)
        mBinding.lcBtnHoldPane.alpha = getBtnAlpha(holdBtnEnabled)
        mBinding.lcBtnHold.isEnabled = holdBtnEnabled
    }

    private fun switchHoldBtnChecked(state: LiveConnectCallState?) {
        // REMOTE_HELD is not counted, so in that state the button stays unchecked with the hold
        // label.
        val hold: Boolean = state == LiveConnectCallState.HELD || state == LiveConnectCallState.FORCE_HELD
        mBinding.lcBtnHold.isChecked = hold
        mBinding.tvBtnHold.setText(if (hold) R.string.lc_call_button_unhold else R.string.lc_call_button_hold)
    }

    /**
     * EARPIECE and WIRED_HEADSET set the background directly, while BLUETOOTH and SPEAKER go
     * through bindLayerList. Any other route leaves the icon and label unchanged.
     */
    private fun updateAudioBtnIcon(route: LiveConnectAudioRoute) {
        when (route) {
            LiveConnectAudioRoute.EARPIECE -> {
                mBinding.lcBtnAudio.setBackgroundResource(R.drawable.call_panel_audio_speaker_icon_light)
                mBinding.lcTvAudio.setText(R.string.lc_call_route_audio)
            }
            LiveConnectAudioRoute.BLUETOOTH -> {
                mBinding.lcBtnAudio.bindLayerList(R.drawable.call_panel_audio_bluetooth_icon)
                mBinding.lcTvAudio.setText(R.string.lc_call_route_bluetooth)
            }
            LiveConnectAudioRoute.SPEAKER -> {
                mBinding.lcBtnAudio.bindLayerList(R.drawable.call_panel_audio_speaker_icon_dark)
                mBinding.lcTvAudio.setText(R.string.lc_call_route_speaker)
            }
            LiveConnectAudioRoute.WIRED_HEADSET -> {
                mBinding.lcBtnAudio.setBackgroundResource(R.drawable.ic_earphone_black)
                mBinding.lcTvAudio.setText(R.string.lc_call_route_headphone)
            }
            else -> {
            }
        }
    }

    /**
     * Only route changes update the panel; ringtone focus changes are ignored.
     */
    private val audioRouteListener: LiveConnectAudioController.Listener = object : LiveConnectAudioController.Listener {
        override fun onAudioRouteChanged(oldRoute: LiveConnectAudioRoute, newRoute: LiveConnectAudioRoute) {
            updateAudioBtnIcon(newRoute)

        }

        override fun onRingtoneAudioFocusChanged(focusChange: Int) {

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setting the lifecycle owner lets the layout's data-binding expressions follow LiveData
        // in the view model.
        mBinding = LcCallButtonControlBinding.inflate(inflater, container, false).apply { lifecycleOwner = this@LiveConnectCallButtonControlFragment }

        mKeypadBinding = LcCallKeypadBinding.inflate(inflater, container, false).apply { lifecycleOwner = this@LiveConnectCallButtonControlFragment }

        val currentServiceId = requireContext().getCurrentServiceId()
        // Registered on the instance for the current service id; onDestroyView removes it from the
        // same instance, so the two must keep resolving the same id.
        LiveConnectCore.getInstance(currentServiceId)?.callManager?.audioController?.addListener(audioRouteListener)
        return mBinding.root
    }

    override fun onDestroyView() {
        val currentServiceId = requireContext().getCurrentServiceId()
        LiveConnectCore.getInstance(currentServiceId)?.callManager?.audioController?.removeListener(audioRouteListener)
        mViewModel.isMuteLiveData().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the parent fragment, so sibling fragments under the same
        // parent share one instance.
        parentFragment?.also { mViewModel = ViewModelProviders.of(it).get(LiveConnectCallViewModel::class.java) }
        mBinding.viewModel = mViewModel

        // Hang-up is enabled for any non-null state, including ringing and every hold state.
        mViewModel.currentCallState.observe(viewLifecycleOwner) { state ->
            mBinding.lcBtnHangup.isEnabled = state != null
            switchHoldBtnChecked(state)
            switchBtnEnabled(state)
        }

        mViewModel.currentHoldResume.observe(viewLifecycleOwner) { hold ->
            // The same button holds while talking and unholds while held; ringing and remote
            // hold keep it disabled.
            val state = mViewModel.currentCallState.value
            // Example: hold true and state HELD enables the button here, although switchBtnEnabled
            // enables hold only in TALKING. The observer that fires last sets the final state.
            val holdBtnEnabled: Boolean = hold == true && (state == LiveConnectCallState.TALKING ||
                state == LiveConnectCallState.HELD || state == LiveConnectCallState.FORCE_HELD)
            mBinding.lcBtnHold.isEnabled = holdBtnEnabled
            mBinding.lcBtnHoldPane.alpha = getBtnAlpha(holdBtnEnabled)
        }
        // The initial icon is read from the default core instance, not from the service-id
        // instance the listener was registered on.
        LiveConnectCore.getDefaultInstance()?.callManager?.audioController?.also { audioController -> updateAudioBtnIcon(audioController.getCurrentRouting()) }
        // The initial checked state comes from the session; a null session leaves the layout's
        // default.
        mViewModel.currentCallSession?.also { mBinding.lcBtnMute.isChecked = it.isMuted }


        // Only the label follows the mute LiveData; onDestroyView removes these observers
        // explicitly.
        mViewModel.isMuteLiveData().observe(viewLifecycleOwner) {
            mBinding.tvBtnMute.setText(if (it) R.string.lc_room_text_unmute else R.string.lc_room_text_mute)
        }

        // The pane and its inner button both open the same bottom sheet, so a tap anywhere on the
        // pane works.
        mBinding.lcBtnMorePane.setOnClickListener { mViewModel.showBottomSheet() }
        mBinding.lcBtnMore.setOnClickListener { mViewModel.showBottomSheet() }

        mBinding.lcBtnAudio.setOnClickListener { mViewModel.checkAndSetAudioRouting() }


        // Hiding the keypad is delegated to the view model rather than changing views here.
        mBinding.lcBtnHidePane.setOnClickListener { mViewModel.setKeypad(false) }
        // Called last, after mViewModel is assigned and the observers are attached, because
        // setupTransferBtn reads the view model's session and call map.
        setupTransferBtn()
    }
}
