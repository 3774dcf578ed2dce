/*
 * Hosts the call screen. onCreate reads CallPageArgs and builds one call proxy for the handling
 * state, cross-linking the audio or conference view model with a video control view model.
 * onViewCreated hands the proxy the fragment, binding, permission helper and screen-share
 * launcher. Lifecycle and configuration events are then forwarded to the proxy. When the args or
 * the activity are missing, or the state is unmatched, the back stack is popped and the proxy
 * stays null, so every forward does nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController.CallHandlingState
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallProxy
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoCallProxy
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceCallProxy
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback

class CallFragment : LiveConnectCallBaseFragment(R.layout.fragment_call) {

    /**
     * Set only in onCreate; stays null when pageArgs is not a CallPageArgs.
     */
    private var mCallPageArgs: CallPageArgs? = null

    /**
     * Null until initCall matches a state; all uses go through safe calls.
     */
    private var mCallProxy: BaseCallProxy? = null

    /**
     * Built from requireView, so the binding can only be read between onViewCreated and
     * onDestroyView.
     */
    private val mBinding : FragmentCallBinding by viewBindingFragmentWithCallbacks(
        viewBindingFactory = { fr: CallFragment -> FragmentCallBinding.bind(fr.requireView()) },
        bindCallback = emptyVbCallback()
    )

    override fun getPage(): Page {
        return Page.CALL
    }

    override fun getColorMode(): ColorMode = ColorMode.DARK.DEEP

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the result API requires; the result goes straight to the proxy.
     */
    private val screenShareLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        mCallProxy?.onRequestScreenShareResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (pageArgs as? CallPageArgs)?.let { args ->
            mCallPageArgs = args
        } ?: run {
            // Returning here skips initCall, so no view models or proxy are created for a page
            // that is being popped.
            logger.e("LC#" + this::class.java.simpleName, "pageArgs is null")
            fragmentManager?.popBackStack()
            return
        }
        initCall()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCallProxy()
    }

    override fun onResume() {
        super.onResume()
        mCallProxy?.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mCallProxy?.onConfigurationChanged(newConfig)
    }

    /**
     * The proxy pauses before super, the reverse of onResume, where super runs first.
     */
    override fun onPause() {
        mCallProxy?.onPause()
        super.onPause()
    }

    /**
     * Runs before super so the proxy can still reach the view binding while tearing down.
     */
    override fun onDestroyView() {
        mCallProxy?.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCallProxy?.onDestroy()
    }

    private fun initCall() {
        when(mCallPageArgs?.callHandlingState) {
            CallHandlingState.AUDIO -> {
                // Both view models are scoped to this fragment, and each is initialised with the
                // other so they can reference one another.
                val audioCallVm = ViewModelProviders.of(this).get(AudioCallViewModel::class.java)
                val videoCallVm = ViewModelProviders.of(this).get(VideoControlViewModel::class.java)
                videoCallVm.init(audioCallVm)
                audioCallVm.init(videoCallVm)
                mCallProxy = AudioCallProxy(audioCallVm)
            }
            CallHandlingState.VIDEO -> {
                val audioCallVm = ViewModelProviders.of(this).get(AudioCallViewModel::class.java)
                val videoCallVm = ViewModelProviders.of(this).get(VideoControlViewModel::class.java)
                videoCallVm.init(audioCallVm)
                audioCallVm.init(videoCallVm)
                mCallProxy = VideoCallProxy(audioCallVm, videoCallVm)
            }
            CallHandlingState.CONFERENCE -> {
                // The conference and participant view models are scoped to the activity rather
                // than the fragment, so a missing activity aborts the page.
                val act = activity ?: kotlin.run {
                    logger.e("LC#" + this::class.java.simpleName, "activity is null")
                    fragmentManager?.popBackStack()
                    return
                }

                val confVm = ViewModelProviders.of(act).get(ConferenceCallViewModel::class.java)
                // The video control view model stays fragment-scoped even in a conference.
                val videoCallVm = ViewModelProviders.of(this).get(VideoControlViewModel::class.java)
                val participantVm = ViewModelProviders.of(act).get(ParticipantViewModel::class.java)
                videoCallVm.init(confVm)
                confVm.init(videoCallVm)

                mCallProxy = ConferenceCallProxy(confVm, videoCallVm, participantVm)
            }

            else -> {
                // Any other handling state leaves mCallProxy null and leaves the page.
                fragmentManager?.popBackStack()
            }
        }
    }

    private fun initCallProxy() {
        // Done here rather than in onCreate because the binding needs the created view.
        mCallProxy?.initProxy(this, mBinding, mFeaturePermissionHelper, screenShareLauncher)
        // The audio-to-video switch only runs for VIDEO with switchToVideoInfo present, and only
        // if the proxy really is a VideoCallProxy.
        if(mCallPageArgs?.callHandlingState == CallHandlingState.VIDEO) {
            mCallPageArgs?.switchToVideoInfo?.let { switchInfo ->
                (mCallProxy as? VideoCallProxy)?.switchToVideoFromAudio(switchInfo)
            }
        }
    }
}
