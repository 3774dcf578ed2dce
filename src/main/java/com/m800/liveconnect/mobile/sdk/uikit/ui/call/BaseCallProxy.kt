/*
 * Drives the shared parts of a call screen: it takes views and lifecycle handles from a
 * CallFragment and wires up the action and transfer bottom drawers, the speaker and denoise
 * buttons, and an optional debug panel. initProxy must run first, because it fills the lateinit
 * fields and then calls the subclass's initView. initData needs mBinding and mCallFragment already
 * set. Listeners for audio route changes, call-session debug events and network quality are
 * registered in initData and released in onDestroyView. Subclasses supply the call handling state,
 * the screen-share result handling and the view setup.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug.CallDebugViewArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug.CallDebugViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.UiUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.bindLayerList
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.sdk.call.CinnoxAudioController
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.util.NetworkQuality
import com.m800.sdk.call.internal.impl.isDeNoiseEnable

/**
 * The proxy itself observes network quality, and onChanged passes each value to the debug view
 * model, which stays null unless the debug view is enabled.
 */
abstract class BaseCallProxy(protected val mBaseCallViewModel: BaseCallViewModel) : Observer<NetworkQuality.Quality?> {
    /**
     * Captured once when the proxy is built, so both drawers keep this width after rotation and
     * only their height changes.
     */
    private val bottomDrawerWidth = UiUtils.getScreenWidth()
    abstract fun getCallHandlingState(): LiveConnectCallController.CallHandlingState

    /**
     * Registered with the audio controller in initData and unregistered in onDestroyView; every
     * route change repaints the speaker button for the new route.
     */
    private val audioRouteListener = object : CinnoxAudioController.CinnoxAudioControllerListener{
        override fun onAudioRouteChanged(oldRoute: CinnoxAudioController.Route, newRoute: CinnoxAudioController.Route) {
            updateAudioBtnIcon(newRoute)
        }
    }

    /**
     * Protected so a subclass can register it on a call session; onDestroyView unregisters it from
     * the view model's current session. Every callback does nothing until setupDebugView creates
     * mCallDebugViewModel.
     */
    protected val callSessionDebugInfoListener: M800CallSession.M800DebugInfoListener = object : M800CallSession.M800DebugInfoListener {
        override fun onIceConnectionChange(state: String) {
            state?.let {
                mCallDebugViewModel?.addIceConnectionState(it)
            }
        }

        override fun onSignalStateChange(state: String) {
            state?.let {
                mCallDebugViewModel?.addSignalingState(it)
            }
        }

        // Each quality value is forwarded on its own, so a null inbound value still lets the
        // outbound one through.
        override fun onCallQualityChange(inboundAudioQuality: Double?, outboundAudioQuality: Double?) {
            inboundAudioQuality?.let {
                mCallDebugViewModel?.addInboundAudioQuality(it)
            }
            outboundAudioQuality?.let {
                mCallDebugViewModel?.addOutboundAudioQuality(it)
            }
        }

    }

    /**
     * Reading this or the other lateinit fields before initProxy assigns them throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mCallFragment: CallFragment
        set
    lateinit var mBinding: FragmentCallBinding
        protected set

    /**
     * Copied from the fragment in initProxy and null if the fragment has no host at that moment;
     * most methods below skip their work when context is null.
     */
    protected var activity: Activity? = null
    var context: Context? = null
        protected set
    protected var fragmentManager: FragmentManager? = null
    protected lateinit var viewLifecycleOwner: LifecycleOwner
    lateinit var viewLifecycleOwnerLiveData: LiveData<LifecycleOwner>
        protected set
    protected lateinit var mScreenShareLauncher: ActivityResultLauncher<Intent>
        set
    /**
     * Both behaviors are assigned in initData, not initProxy, so they can't be used until initData
     * has run.
     */
    protected lateinit var mActionBottomSheetBehavior: BottomSheetBehavior<FrameLayout>
        set
    protected lateinit var mTransferBottomSheetBehavior: BottomSheetBehavior<FrameLayout>
        set
    protected var mFeaturePermissionHelper: FeaturePermissionHelper? = null
    /**
     * Non-null only when the debug preference is on; every debug write goes through a safe call on
     * it.
     */
    protected var mCallDebugViewModel: CallDebugViewModel? = null

    /**
     * Throws if read before initProxy has set viewLifecycleOwner.
     */
    val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    abstract fun onRequestScreenShareResult(result: ActivityResult)
    abstract fun initView()

    /**
     * Posting to the call view delays hiding the floating call button until the view's queued work
     * has run; nothing is hidden when there is no activity.
     */
    open fun onResume() {
        logger.i(TAG, "onResume")
        mBinding.lcCallView.post {
            activity?.let { LiveConnectUIManager.floatingCallButton.hide() }
        }
    }

    /**
     * Re-applies the drawer heights for the new orientation; the width stays bottomDrawerWidth.
     */
    open fun onConfigurationChanged(newConfig: Configuration) {
        logger.i(TAG, "onConfigurationChanged")
        updateBottomViewDrawer(newConfig)
    }

    open fun onPause() {
        logger.i(TAG, "onPause")
    }

    /**
     * Releases what initData registered: the debug listener from the current session if one
     * exists, the route listener through the service found from context, and this proxy as network
     * observer. That observer was added with observeForever, which has no lifecycle, so without
     * this removal it would keep the proxy referenced after the view is gone.
     */
    open fun onDestroyView() {
        logger.i(TAG, "onDestroyView")
        val callSession = mBaseCallViewModel.currentCallSession
        callSession?.unregisterDebugInfoListener(callSessionDebugInfoListener)
        context?.let {
            val serviceName = getCurrentServiceName(it)
            LiveConnectCore.getInstance(serviceName)?.callManager?.m800AudioController?.unregisterAudioControllerListener(audioRouteListener)
        }
        NetworkQuality.currentQuality.removeObserver(this)
    }

    open fun onDestroy() {
        logger.i(TAG, "onDestroy")
    }

    /**
     * The base version only logs; it is open so a subclass can send the analytics event.
     */
    open fun sendCallGA(action: M800AnalyticsParam.Action) {
        logger.i(TAG, "sendCallGA action: $action")
    }

    //region Initialization
    fun initProxy(callFragment: CallFragment, binding: FragmentCallBinding, featurePermissionHelper: FeaturePermissionHelper?, screenShareLauncher: ActivityResultLauncher<Intent>) {
        // Fields are set before initView is called, so the abstract initView can rely on all of
        // them.
        mCallFragment = callFragment
        mBinding = binding
        context = callFragment.context
        activity = callFragment.activity
        fragmentManager = callFragment.fragmentManager
        viewLifecycleOwner = callFragment.viewLifecycleOwner
        viewLifecycleOwnerLiveData = callFragment.viewLifecycleOwnerLiveData
        mFeaturePermissionHelper = featurePermissionHelper
        mScreenShareLauncher = screenShareLauncher
        initView()
    }

    /**
     * Not called by initProxy, so a subclass must call it after initProxy. The drawers are sized
     * before their behaviors are built, and the transfer drawer starts hidden. After the
     * visibility callbacks come share screen, audio route icon and listener, speaker, route sheet,
     * denoise, the network observer and the debug view.
     */
    protected open fun initData() {
        context?.resources?.configuration?.let { updateBottomViewDrawer(it) }

        mActionBottomSheetBehavior = BottomSheetBehavior.from(mBinding.flActionBottomDrawer)
        mTransferBottomSheetBehavior = BottomSheetBehavior.from(mBinding.flTransferBottomDrawer)
        mTransferBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // What each drawer carries lies beside it (the binding reads the includes as the root's children) and shows
        // while the drawer is open: the transfer options unless hidden, the action sheet unless also collapsed.
        showWhileOpen(mTransferBottomSheetBehavior, mBinding.layoutCallTransferBottomDrawer.root, BottomSheetBehavior.STATE_HIDDEN)
        showWhileOpen(mActionBottomSheetBehavior, mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.root, BottomSheetBehavior.STATE_COLLAPSED)

        initBottomViewShareScreen()

        context?.let { context ->
            val serviceName = getCurrentServiceName(context)
            val audioController = LiveConnectCore.getInstance(serviceName)?.callManager?.m800AudioController
            audioController?.registerAudioControllerListener(audioRouteListener)
            audioController?.let { updateAudioBtnIcon(it.currentRouting) }
        }

        initBottomViewSpeaker()

        context?.let {context ->
            mCallFragment.initAudioRouteBottomSheet(context)
        }

        initBottomViewDenoise()
        NetworkQuality.currentQuality.observeForever(this)
        setupDebugView()
    }

    /**
     * Only settled state changes act, not slides. For the transfer drawer (closed = HIDDEN),
     * EXPANDED shows the content and HIDDEN hides it. For the action drawer (closed = COLLAPSED),
     * COLLAPSED or HIDDEN hides it, while DRAGGING, SETTLING or EXPANDED shows it, so the content
     * appears as soon as a drag starts.
     */
    private fun showWhileOpen(behavior: BottomSheetBehavior<FrameLayout>, content: View, closed: Int) {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                content.visibility = if (newState == closed || newState == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    /**
     * Only landscape and portrait are handled; any other orientation value leaves the layout
     * params untouched. The cast needs each drawer's parent to be a CoordinatorLayout, and setting
     * layoutParams again makes the view apply the new size.
     */
    private fun updateBottomViewDrawer(newConfig: Configuration) {
        context?.let { context ->
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    (mBinding.flActionBottomDrawer.layoutParams as CoordinatorLayout.LayoutParams).apply {
                        width = bottomDrawerWidth
                        height = context.resources.getDimension(R.dimen.lc_call_bottom_drawer_landscape_height).toInt()
                    }.let { params -> mBinding.flActionBottomDrawer.layoutParams = params }

                    (mBinding.flTransferBottomDrawer.layoutParams as CoordinatorLayout.LayoutParams).apply {
                        width = bottomDrawerWidth
                        height = context.resources.getDimension(R.dimen.lc_call_bottom_drawer_landscape_height).toInt()
                    }.let { params -> mBinding.flTransferBottomDrawer.layoutParams = params }
                }

                Configuration.ORIENTATION_PORTRAIT -> {
                    (mBinding.flActionBottomDrawer.layoutParams as CoordinatorLayout.LayoutParams).apply {
                        width = bottomDrawerWidth
                        height = context.resources.getDimension(R.dimen.lc_call_bottom_drawer_portrait_height).toInt()
                    }.let { params -> mBinding.flActionBottomDrawer.layoutParams = params }

                    (mBinding.flTransferBottomDrawer.layoutParams as CoordinatorLayout.LayoutParams).apply {
                        width = bottomDrawerWidth
                        height = context.resources.getDimension(R.dimen.lc_call_bottom_drawer_portrait_height).toInt()
                    }.let { params -> mBinding.flTransferBottomDrawer.layoutParams = params }
                }
            }
        }
    }

    private fun initBottomViewShareScreen() {
        // A null context counts as no support, so the button is hidden.
        val shouldShowShareScreenBtn = context?.let { mBaseCallViewModel.isSupportScreenSharing(it) } ?: false

        // Visible only when all three hold. A null permission helper yields null, which is not
        // Pass, so the button stays hidden.
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvShareScreen.visibility = if (shouldShowShareScreenBtn
            && !isVisitor()
            && mFeaturePermissionHelper?.checkVideoCallAndScreenSharingPermission() is FeaturePermissionHelper.Pass
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun initBottomViewSpeaker() {
        mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbSpeaker.setOnClickListener {
            checkAndSetAudioRouting()
        }
    }

    /**
     * With two routes or fewer the button toggles to the first listed route that differs from the
     * current one. For example, [EARPIECE, SPEAKER] with current SPEAKER switches to EARPIECE. An
     * empty list, or one that holds only the current route, switches nothing. With three or more
     * routes the route picker sheet opens instead.
     */
    private fun checkAndSetAudioRouting() {
        val routeList = LiveConnectCore.getDefaultInstance()?.callManager?.m800AudioController?.routingList
        if ((routeList?.size ?: 0) <= 2) {
            var targetRoute: CinnoxAudioController.Route? = null
            val currentRoute = LiveConnectCore.getDefaultInstance()?.callManager?.m800AudioController?.currentRouting
            // return@run leaves the run block, so the forEach stops at the first match.
            kotlin.run {
                routeList?.forEach {
                    if (it != currentRoute) {
                        targetRoute = it
                        return@run
                    }
                }
            }

            targetRoute?.let {
                LiveConnectCore.getDefaultInstance()?.callManager?.m800AudioController?.switchToRoute(it)
            }

        } else {
            mCallFragment.showAudioRouteBottomSheet()
        }
    }

    /**
     * Earpiece and wired headset set a plain background, while speaker and Bluetooth bind a layer
     * list; any other route leaves the icon as it was.
     */
    private fun updateAudioBtnIcon(route: CinnoxAudioController.Route) {
        when (route) {
            CinnoxAudioController.Route.EARPIECE -> mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbSpeaker.setBackgroundResource(R.drawable.ic_turn_off_speaker_black)
            CinnoxAudioController.Route.SPEAKER -> {
                mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbSpeaker.bindLayerList(R.drawable.call_panel_audio_speaker_icon_dark)
            }
            CinnoxAudioController.Route.BLUETOOTH -> {
                mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbSpeaker.bindLayerList(R.drawable.call_panel_audio_bluetooth_icon)
            }
            CinnoxAudioController.Route.WIRED_HEADSET -> mBinding.layoutCallActionBottomDrawer.layoutCallControlPanel.cbSpeaker.setBackgroundResource(R.drawable.ic_earphone_black)
            else -> {}
        }
    }

    /**
     * Each tap flips the current denoise state and then rebuilds the label from isDeNoiseEnable,
     * so the label follows whatever state the setting reached. If no default instance exists,
     * nothing is flipped.
     */
    private fun initBottomViewDenoise() {
        updateBottomViewDenoiseText()
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvDenoise.setOnClickListener {
            LiveConnectCore.getDefaultInstance()?.callManager?.setDenoiseEnable(!isDeNoiseEnable())
            updateBottomViewDenoiseText()
            sendCallGA(M800AnalyticsParam.Action.CALL_DENOISE)
        }
    }

    /**
     * The label names what a tap will do: while denoise is on it offers to disable it. With a null
     * context the text is set to null.
     */
    private fun updateBottomViewDenoiseText() {
        mBinding.layoutCallActionBottomDrawer.layoutCallActionBottomSheet.tvDenoise.text = if (isDeNoiseEnable()) {
            context?.getText(R.string.lc_call_denoise_disable)
        } else {
            context?.getText(R.string.lc_call_denoise_enable)
        }
    }

    /**
     * Control panel buttons are fully opaque when enabled, sheet buttons 0.8; both use 0.4 when
     * disabled.
     */
    protected fun getBottomDrawerControlButtonAlpha(enable: Boolean) = if (enable) 1.0f else 0.4f

    protected fun getBottomDrawerBottomSheetButtonAlpha(enable: Boolean) = if (enable) 0.8f else 0.4f

    /**
     * Maps a recording event's code to user feedback, and nothing is shown without a context. Any
     * code not listed, null included, opens the general error dialog.
     */
    fun showRecordingError(session: M800CallSession?, callRecordingEventAction: M800CallSession.M800CallRecordingEventAction) {
        context?.let { context ->
            val code: Int? = callRecordingEventAction.code
            val auto = callRecordingEventAction.isAuto
            val recorderEID = callRecordingEventAction.recorderEID
            when (code) {
                // Besides the snackbar, the view model is asked to set up the upgrade-plan dialog
                // for recording storage.
                9012005 -> {
                    //show not enough storage
                    LiveConnectSnackBar.makeText(context, R.string.lc_call_toast_recordingFail_storage_message,
                        R.drawable.call_recording, R.color.black, Color.WHITE)?.show()
                    mBaseCallViewModel.setUpgradePlanDialog(session, Upgrade.CALL_RECORDING_STORAGE)
                }

                9012007 -> LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(R.string.lc_call_alert_recording_not_support_title)
                    .setMessage(R.string.lc_call_alert_recording_pstn_not_support_message)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .show()

                9012010 -> {
                    val currentUserEid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
                    // && binds tighter than ||, so an auto event alone is enough. Otherwise the
                    // current user's non-empty eId must equal recorderEID: eId "a" with recorder
                    // "a" shows the snackbar, but a null eId shows nothing.
                    if (auto == true || !currentUserEid.isNullOrEmpty() && currentUserEid == recorderEID) {
                        //show not enough xms out
                        LiveConnectSnackBar.makeText(context, R.string.lc_call_alert_recording_xms_out_of_license_message,
                            R.drawable.call_recording, R.color.black, Color.WHITE)?.show()
                    }
                }
                else -> mCallFragment.showGeneralErrorDialog()
            }
        }
    }

    override fun onChanged(value: NetworkQuality.Quality?) {
        // A null quality becomes the string "null", so it is still recorded.
        mCallDebugViewModel?.addNetworkQuality(value.toString())
    }

    /**
     * The same constant serves as preference file name and key, and a missing value counts as
     * false. The view model is scoped to the call fragment and handed to the debug page through
     * its args.
     */
    private fun setupDebugView() {
        val isEnabled = context?.getSharedPreferences(KEY_ENABLE_CALL_DEBUG_VIEW, Context.MODE_PRIVATE)?.getBoolean(KEY_ENABLE_CALL_DEBUG_VIEW, false)
        if (isEnabled == true) {
            mCallDebugViewModel = ViewModelProviders.of(mCallFragment).get(CallDebugViewModel::class.java)
            mBinding.flBtCallDebug.visibility = View.VISIBLE
            mBinding.flBtCallDebug.setOnClickListener {
                val args = CallDebugViewArgs(mCallDebugViewModel)
                LiveConnectUIManager.getNavigator().addPage(Page.CALL_DEBUG, args)
            }
            context?.let{
                mCallDebugViewModel?.setupRegion(it)
            }
            // Bound to the view lifecycle, so this observer is removed with the view, unlike the
            // network observer that onDestroyView removes by hand.
            mCallFragment.currentRoute.observe(viewLifecycleOwner, object : Observer<CinnoxAudioController.Route> {
                override fun onChanged(route: CinnoxAudioController.Route) {
                    mCallDebugViewModel?.addRouteState(route.toString())
                }
            })

        } else {
            mBinding.flBtCallDebug.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "LC#BaseCallProxy"

        /**
         * Used as both the SharedPreferences file name and the boolean key read in setupDebugView.
         */
        const val KEY_ENABLE_CALL_DEBUG_VIEW = "call_debug_view"
    }
    //endregion
}
