/*
 * A bar that shows how many free-trial days remain. While attached to a window it observes
 * UpgradeManager.remainingFreeTrialDays, and each value decides visibility from the paid,
 * suspended and last-dismissal state before it updates the title. Tapping close hides the bar and
 * stores the current time in preferences. onChanged reads that time back to keep the bar hidden
 * until isDiffMoreOneDayWithCurrent reports true. For admins, tapping the bar opens an
 * upgrade-plan dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate.freeTrailDay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FreeTrialDayReminderBarBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.isDiffMoreOneDayWithCurrent
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

private const val TAG = "FreeTrialDayReminderBar"

class FreeTrialDayReminderBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Observer<Int?> {

    private var mBinding: FreeTrialDayReminderBarBinding? = null

    private var upgradePlanDialog: AlertDialog? = null

    /**
     * Builds the dialog once, filling the app name into the description string; the OK button has
     * no listener, so it only dismisses.
     */
    private fun initUpgradePlanDialog() {
        val dialogMessage = context.getString(R.string.lc_upgrade_plan_description).format(
                CustomManager.getStringAppName()
        )
        upgradePlanDialog = LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogSingleButtonTheme
        ).setTitle(R.string.lc_upgrade_plan_title).setMessage(
                dialogMessage
        ).setPositiveButton(R.string.lc_common_text_OK, null).create()
    }

    init {
        initView()
    }

    private fun initView() {
        mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.free_trial_day_reminder_bar, this@FreeTrialDayReminderBar, true
        )
        mBinding?.let {
            it.ivClose.setOnClickListener {
                // Hides the binding's root, then saves the dismissal time that onChanged later
                // reads.
                mBinding?.root?.visibility = View.GONE
                markDisplayTimeStamp()
            }
        }
        // isAdmin is read only once, at construction, so a later change neither adds nor removes
        // the click handler.
        if (UpgradeManager.isAdmin.value == true) {
            initUpgradePlanDialog()
            mBinding?.root?.setOnClickListener {
                logger.i(TAG, "root click ")
                upgradePlanDialog?.show()
            }
        }
    }

    private fun markDisplayTimeStamp() {
        PreferenceUtils.setLong(context, "preference_key_free_trial_reminder_bar_display_ts", System.currentTimeMillis())
    }

    private fun setRemainingDay(day: Int) {
        context?.let { context ->
            val title = if (day == 1) {
                context.getString(R.string.lc_free_trail_day_remaining_title_singular).format(day.toString())
            } else {
                context.getString(R.string.lc_free_trail_day_remaining_title).format(day.toString())
            }
            mBinding?.let {
                it.tvTitle.text = title
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with removeObserver in onDetachedFromWindow so the shared LiveData does not hold
        // this view after detach.
        UpgradeManager.remainingFreeTrialDays.observeForever(this)
    }

    override fun onDetachedFromWindow() {
        UpgradeManager.remainingFreeTrialDays.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onChanged(remainDays: Int?) {
        val isPaid = UpgradeManager.isPaid.value
        logger.i( TAG,  "onChanged  isPaid = $isPaid, remainDays = $remainDays")
        if (remainDays == null) {
            return
        }
        // A negative count hides the bar only when paid is true; otherwise the current visibility
        // is left as it is.
        if (remainDays < 0) {
            if (isPaid == true) {
                visibility = View.GONE
            }
            return
        }
        // Returns -1L when the bar has never been dismissed.
        val timestamp = PreferenceUtils.getLong(context, "preference_key_free_trial_reminder_bar_display_ts", -1L )
        val isSuspend = UpgradeManager.status.value?.suspended
        val isNeedDisplayByDate = isDiffMoreOneDayWithCurrent(timestamp)
        // The checks compare against false, so a null paid or suspended value keeps the bar
        // hidden.
        val isShow = isPaid == false && isSuspend == false && isNeedDisplayByDate
        logger.i(
                TAG,  "onChanged remainDays = $remainDays, isPaid = $isPaid, isNeedDisplayByDate = $isNeedDisplayByDate"
        )
        visibility = if (isShow) View.VISIBLE else View.GONE
        // The count is clamped so that 0 is shown as 1 and uses the singular title.
        setRemainingDay(maxOf(remainDays, 1))
    }

}
