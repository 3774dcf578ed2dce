package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVideoCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVideoCallViewMoreBottomSheetDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectCallFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.call.LiveConnectCallState

class LiveConnectVideoCallFragment : LiveConnectOrientationFragment() {

    private lateinit var mViewModel: LiveConnectCallViewModel
    private lateinit var mBottomSheetBinding: LcVideoCallViewMoreBottomSheetDialogBinding
    private lateinit var mBinding: FragmentVideoCallBinding

    /**
     * Update "More" bottom sheet
     */
    private fun updateBottomSheet(state: LiveConnectCallState?, isRecording: Boolean) {
        // States other than TALKING, ESTABLISHED and TERMINATED (and null) leave the record button
        // as it was; the transfer button check still runs for every state.
        when (state) {
            LiveConnectCallState.TALKING -> mBottomSheetBinding.tvRecord.apply {
                // Once recording has started the button stays disabled and shows that the call is
                // recorded, so recording cannot be started twice.
                if (isRecording) {
                    isEnabled = false
                    alpha = getBtnAlpha(false)
                    // The text is null if the fragment is not attached to a context.
                    text = this@LiveConnectVideoCallFragment.context?.getString(R.string.lc_this_call_is_recorded)
                } else {
                    isEnabled = true
                    alpha = getBtnAlpha(true)
                    text = this@LiveConnectVideoCallFragment.context?.getString(R.string.lc_record_video)
                }
            }
            // Before talking begins, recording is shown but disabled.
            LiveConnectCallState.ESTABLISHED -> {
                mBottomSheetBinding.tvRecord.apply {
                    isEnabled = false
                    alpha = getBtnAlpha(false)
                    text = this@LiveConnectVideoCallFragment.context?.getString(R.string.lc_record_video)
                }
            }
            // postValue is used so the sheet is hidden even when this runs off the main thread.
            LiveConnectCallState.TERMINATED -> mViewModel.isBottomSheetDisplayed.postValue(false)
        }
        checkAndSetTransferBtnEnableByCallState(state)
    }

    /**
     * Update the call button group
     */
    private fun updateCallButtonGroup(callState: LiveConnectCallState?, callInfo: LiveConnectCallInfo?) {
        // Log tag is the class's simple name (the enclosing class's for a companion)
        val loggerClass = LiveConnectVideoCallFragment::class.java
        val tag = when {
            loggerClass.isAnonymousClass -> loggerClass.name.let {
                // Anonymous class names look like "pkg.Outer$1"; the tag is the text between the
                // last '.' and the first '$'. This assumes the name has a '$' after the last dot,
                // or substring throws.
                it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
            }
            // For a companion object the simple name would be "Companion", so the enclosing class
            // name is used instead.
            LiveConnectVideoCallFragment::class.isCompanion -> loggerClass.enclosingClass?.simpleName
            else -> loggerClass.simpleName
        }
        logger.i("LC#$tag", "updateCallButtonGroup, currentCallState=$callState, callInfo=$callInfo")
        // With no call info nothing is updated, not even the end-call dimming.
        callInfo?.let {
            val isIncoming = it.isIncoming
            mBinding.ibMinimize.setImageResource(R.drawable.ic_chat)
            showButtonGroup(
                if (callState == null || callState == LiveConnectCallState.CREATED || callState == LiveConnectCallState.ESTABLISHED) {
                    if (isIncoming)
                        LiveConnectCallFragment.ButtonGroupStatus.INCOMING
                    else // For outgoing call
                        LiveConnectCallFragment.ButtonGroupStatus.CONTROL
                } else {
                    // During call
                    LiveConnectCallFragment.ButtonGroupStatus.CONTROL
                }
            )
            // The end button is dimmed only once the call is DESTROYED.
            switchCallEndDim(callState == LiveConnectCallState.DESTROYED)
        }
    }

    /**
     * Update video view visibility for video call
     */
    private fun updateRemoteViewLayout(enabled: Boolean) {
        // The remote surface and its placeholder image are always shown one at a time.
        mBinding.lcSurfaceRemoteView.visibility = if (enabled) View.VISIBLE else View.GONE
        mBinding.ivDefaultRemoteView.visibility = if (enabled) View.GONE else View.VISIBLE
        mBinding.progressbar.visibility = View.GONE
        mBinding.rlFpsLowInfo.visibility = View.GONE
    }

    override fun getPage(): Page = Page.VIDEO_CALL

    override fun getColorMode(): ColorMode = ColorMode.DARK

    private fun updateUI(upgrades: List<Upgrade>) {
        // Premium users never see the upgrade bar, even when FREE_CALL_TIME is listed.
        if (upgrades.contains(Upgrade.FREE_CALL_TIME) && !UpgradeManager.isPremium.get()) {
            mBinding.upgradeBar.tvTitle.text =
                if (UpgradeManager.freeCallQuotaUsed.get() == 1.0) this.context?.getString(
                    R.string.lc_plan_headerTitle_freeCallLimitReached
                )
                else this.context?.getString(
                    R.string.lc_plan_headerTitle_freeCallLimitAlmostReached
                )

            mBinding.upgradeLayout.visibility = View.VISIBLE
        } else {
            mBinding.upgradeLayout.visibility = View.GONE
        }

    }
}
