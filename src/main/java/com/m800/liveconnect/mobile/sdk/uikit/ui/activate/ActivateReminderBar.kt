/*
 * Shows a reminder bar asking an unpaid service owner with an unverified email to act, and on tap
 * opens a dialog that can resend the activation email or go to the change-email page. While
 * attached to a window, it observes the email-verify state and the connectivity bar's visibility
 * through one `Observer<Any?>`, and `onChanged` tells the two apart by type. Each state change
 * decides visibility from the `UpgradeManager` flags, then `setActivateState` restyles the bar and
 * builds or updates the dialog. The profile email loads asynchronously during construction and
 * triggers a re-render once known. A `HandleEmailViewModel`, fetched on the first tap, drives a
 * countdown that disables the resend button.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ReminderBarBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email.HandleEmailViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email.OnCountDownTimerListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor

private const val TAG = "ActivateReminderBar"

class ActivateReminderBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), Observer<Any?> {

    private var mBinding: ReminderBarBinding? = null
    private var userEmail: String? = null
    private var emailActionDialog: AlertDialog? = null
    /**
     * Last state applied, kept so the profile callback can re-render the text once `userEmail`
     * arrives.
     */
    private var activateState: ActivateState? = null

    /**
     * Fetched from the current activity on the first tap only, so the countdown listener is
     * registered once.
     */
    private var mHandleEmailViewModel: HandleEmailViewModel? = null

    init {
        initView()
    }

    /**
     * Initialized after the init block has run; it is only read inside the tap handler, which
     * fires after construction.
     */
    private val resentCountDownTimerListener = object : OnCountDownTimerListener {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 4999 ms remaining shows "4".
            val display = (millisUntilFinished / 1000).toInt().toString()
            logger.i(TAG, "onTick $display ")
            setResentEmailCountDownText(display)
            // Disables only while the button is still enabled, so the dimmed background is set
            // once rather than on every tick; before the dialog exists the safe calls skip this.
            emailActionDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.let {
                if (it.isEnabled) {
                    setResentEmailEnable(false)
                }
            }
        }

        // Restores the enabled colour and the plain label without the seconds suffix.
        override fun onFinish() {
            setResentEmailEnable(true)
        }
    }

    /**
     * Any missing instance, manager or user in this chain silently skips loading, leaving
     * `userEmail` null.
     */
    private fun getProfileEmail() {
        LiveConnectCore.getDefaultInstance()?.let { liveConnectCoreClientInterface ->
            liveConnectCoreClientInterface.authenticationManager?.let { authenticationManager ->
                authenticationManager.currentUser?.let { currentUser ->
                    currentUser.getProfile(false) { liveConnectUserProfile, liveConnectException ->
                        liveConnectException?.let {
                            logger.errorException("LC#" + ActivateReminderBar::class.java.simpleName, "Failed to load profile", it)
                        }

                        liveConnectUserProfile?.let {
                            logger.d("LC#" + ActivateReminderBar::class.java.simpleName, "Profile loaded successfully")
                            userEmail = liveConnectUserProfile.email
                            // `post` runs the re-render on the view's UI thread, and only if a
                            // state has already been applied; otherwise the first state change
                            // picks up the email.
                            post { activateState?.let { state -> setActivateState(state) } }
                        }
                    }
                }
            }
        }
    }

    private fun initDetail() {
        mBinding?.tvDetail?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        // A null current activity makes the tap do nothing.
        mBinding?.root?.setOnClickListener {
            (LiveConnectActivityStateMonitor.currentActivity as FragmentActivity?)?.let {
                if (mHandleEmailViewModel == null) {
                    mHandleEmailViewModel = ViewModelProviders.of(it).get(HandleEmailViewModel::class.java)
                    mHandleEmailViewModel?.addCountDownTimerListener(resentCountDownTimerListener)
                }
                // The dialog exists only after `setActivateState` has run at least once; before
                // that a tap only sets up the view model.
                emailActionDialog?.show()
            }
        }
    }

    private fun initEmailActionDialog(description: String?) {
        // Only the first call builds the dialog. Later calls update its message.
        emailActionDialog?.setMessage(description)
        if (emailActionDialog == null) {
            emailActionDialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_activate_reminder_bar_title)
                .setMessage(description)
                .setPositiveButton(R.string.lc_resent_activate_email_title) { dialog, which ->
                    logger.i(TAG, "send resend activate email api ")
                    // The view model is assigned in the tap handler before the dialog is shown, so
                    // it is present when this button is pressed.
                    mHandleEmailViewModel?.doResentActivateEmail(context)
                }
                .setNeutralButton(R.string.lc_change_email_title) { dialog, which ->
                    LiveConnectUIManager.getNavigator().presentPage(Page.CHANGE_EMAIL)
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .create()
        }
    }

    private fun initView() {
        val viewGroup = this
        // Attaching to this view inflates the layout directly into the `RelativeLayout`.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.reminder_bar, viewGroup, true)

        initDetail()
        // Runs after inflation because `initDetail` needs the binding.
        getProfileEmail()
    }

    private fun setResentEmailCountDownText(secondText: String) {
        context?.let {
            val resentEmailText = it.getString(R.string.lc_resent_activate_email_title)
            // For example, the button reads "label (12)" with twelve seconds left.
            val buttonText = "$resentEmailText ($secondText)"
            emailActionDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.text = buttonText
        }
    }

    private fun setResentEmailEnable(isEnable: Boolean) {
        emailActionDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = isEnable
        if (isEnable) {
            // The enabled state uses the full secondary colour, while the disabled state uses the
            // 0.4 variant.
            emailActionDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.background = CustomManager.getColorShape(R.drawable.lc_button_color, CustomManager.getColorSecondary())
            emailActionDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.text = context?.getString(R.string.lc_resent_activate_email_title)
        } else {
            emailActionDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.background = CustomManager.getColorShape(R.drawable.lc_button_color, CustomManager.getColorSecondary(0.4))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // `observeForever` delivers any current value right away, and it must be paired with the
        // `removeObserver` calls in `onDetachedFromWindow`, since these observers are not tied to
        // a lifecycle.
        UpgradeManager.emailVerifyState.observeForever(this)
        ConnectivityBar.currentVisibility.observeForever(this)
    }

    override fun onDetachedFromWindow() {
        UpgradeManager.emailVerifyState.removeObserver(this)
        ConnectivityBar.currentVisibility.removeObserver(this)
        super.onDetachedFromWindow()
    }

    /**
     * An `ActivateState` comes from `emailVerifyState` and an `Int` from the connectivity bar's
     * visibility; any other value is ignored.
     */
    override fun onChanged(data: Any?) {
        when (data) {
            is ActivateState -> {
                handleActivateStateOnChange(data)
            }
            is Int -> {
                handleConnectivityBarVisibilityChange(data)
            }
        }

    }

    private fun handleConnectivityBarVisibilityChange(connectivityBarVisibility: Int) {
        // The connectivity bar takes precedence and hides this bar. `INVISIBLE` matches neither
        // branch and leaves visibility unchanged.
        if (connectivityBarVisibility == VISIBLE) {
            visibility = GONE
        } else if (connectivityBarVisibility == GONE) {
            // When the connectivity bar hides, the latest verify state is replayed to decide
            // whether this bar returns.
            UpgradeManager.emailVerifyState.value?.let {
                handleActivateStateOnChange(it)
            }
        }
    }

    private fun handleActivateStateOnChange(activateState: ActivateState) {
        val isPaid = UpgradeManager.isPaid.value
        val isOwner = UpgradeManager.isServiceOwner.value
        val isEmailVerify = UpgradeManager.isOwnerEmailVerify.value
        logger.i(TAG, "handleActivateStateOnChange isPaid = $isPaid, isServiceOwner = $isOwner, isOwnerEmailVerify = $isEmailVerify")

        // Shown only to unpaid service owners with an unverified email while the connectivity bar is hidden
        val connectivityBarVisibility = ConnectivityBar.currentVisibility.value
        // Null flags fail these equality checks. For example, with state `NORMAL`, unpaid, owner,
        // unverified and the connectivity bar `GONE`, the bar is `VISIBLE`; if `isPaid` is still
        // null, it stays `GONE`.
        visibility = if ((activateState == ActivateState.NORMAL || activateState == ActivateState.WARNING) && isPaid == false && isOwner == true && isEmailVerify == false && connectivityBarVisibility == GONE) {
            VISIBLE
        } else {
            GONE
        }
        setActivateState(activateState)
    }

    /**
     * States other than `NORMAL` and `WARNING`, including null, leave the bar's styling unchanged
     * and pass a null message to the dialog.
     */
    fun setActivateState(activateState: ActivateState?) {
        this.activateState = activateState

        var emailDescription: String? = null
        if (activateState == ActivateState.NORMAL) {
            mBinding?.let {
                it.setBackgroundColor(CustomManager.getColorSecondary())
                it.tvDescription?.text = context.getString(R.string.lc_activate_reminder_bar_description_normal)
            }

            // Formats the current `userEmail` into the message; the profile callback calls this
            // again after the email loads.
            emailDescription = String.format(context.getString(R.string.lc_activate_your_current_email_description), userEmail)
        } else if (activateState == ActivateState.WARNING) {
            mBinding?.let {
                it.setBackgroundColor(CustomManager.getColorWarning())
                it.tvDescription?.text = context.getString(R.string.lc_activate_reminder_bar_description_warning)
            }

            emailDescription = String.format(context.getString(R.string.lc_activate_your_current_email_description_warning), userEmail)
        }

        // Runs on every state change, so the dialog message follows the latest state.
        initEmailActionDialog(emailDescription)
    }

}
