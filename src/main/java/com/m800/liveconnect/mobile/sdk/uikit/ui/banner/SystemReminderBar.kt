/*
 * A reminder bar that shows either the first unread announcement banner or a free-trial countdown,
 * driven by UpgradeManager state. While attached to a window it observes hasBanner and
 * remainingFreeTrialDays and re-evaluates on every change. Detaching removes both observers, so
 * the long-lived manager does not keep the view. showNotification picks the banner first, then the
 * trial message, and otherwise hides the bar. Each branch applies its style, then its data, click
 * handlers and final visibility. Dismissing the trial bar stores a timestamp in preferences, which
 * later decides whether it may reappear.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.Observer

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.isDiffMoreOneDayWithCurrent
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800ReminderBar

import kotlin.math.max

internal class SystemReminderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : M800ReminderBar(context, attrs, defStyleAttr) {

    /**
     * The emitted value is ignored; showNotification rereads all state it needs.
     */
    private val observerRemainingFreeTrialDays =
        Observer<Int?> {
            showNotification()
        }

    private val observerHasBanner =
        Observer<Boolean> {
            showNotification()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever delivers an already-set value right away, so the bar renders on attach
        // when state exists.
        UpgradeManager.hasBanner.observeForever(observerHasBanner)
        UpgradeManager.remainingFreeTrialDays.observeForever(observerRemainingFreeTrialDays)
    }

    override fun onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow; without it the observers would hold
        // this view after it leaves the window.
        UpgradeManager.hasBanner.removeObserver(observerHasBanner)
        UpgradeManager.remainingFreeTrialDays.removeObserver(observerRemainingFreeTrialDays)
        super.onDetachedFromWindow()
    }

    private fun showNotification() {
        // A null value counts as no banner.
        val hasBanner = UpgradeManager.hasBanner.value == true
        val bannerData = UpgradeManager.bannerData.firstOrNull()
        val remainingFreeTrialDays = UpgradeManager.remainingFreeTrialDays.value
        when {
            hasBanner && bannerData != null -> {
                showSystemUpdateNotification()
            }
            // A count of 0 still shows the trial message; a null or negative count hides the bar.
            remainingFreeTrialDays != null && remainingFreeTrialDays >= 0 -> {
                showFreeTrialDayNotification()
            }
            else -> {
                this.visibility = View.GONE
            }
        }
    }

    private fun showSystemUpdateNotification() {
        setSystemUpdateNotificationStyle()
        setSystemUpdateNotificationData()
    }

    private fun setSystemUpdateNotificationStyle() {
        setBackgroundColor(CustomManager.getColorSecondary())
        setIconResource(R.drawable.alert_outline)
        setIconColor(CustomManager.getColorWhite())
        setMessageTextColor(CustomManager.getColorWhite())
        setActionIconResource(R.drawable.close)
        setActionIconColor(CustomManager.getColorWhite())
    }

    private fun setSystemUpdateNotificationData() {
        // Only the first banner is ever shown.
        val bannerData = UpgradeManager.bannerData.firstOrNull()
        val currentLanguage = UIKitSettings.getLanguage()
        val defaultLanguage = bannerData?.defaultLanguage
        // Tries the current language first, then the banner's default language, and falls back to
        // an empty message; for example, a "ja" UI with only an "en" default article shows the
        // English text.
        val article =
            bannerData?.article?.get(currentLanguage)
                ?: bannerData?.article?.get(defaultLanguage)
        val message = article?.content ?: ""
        setMessageText(message)
        // The close action replies true to the announcement, ignoring the result, and marks the
        // banner read; with a null id it only marks it read.
        setActionClickListener {
            bannerData?.id?.apply {
                LiveConnectCore.getDefaultInstance()?.announcementManager?.replyAnnouncement(
                    this,
                    true
                ) { _, _ -> }
            }
            UpgradeManager.markBannerRead()
        }
        // Replaces any upgrade-dialog listener left from an earlier trial display, since the same
        // view can switch between states.
        setOnClickListener { }
        this.visibility = View.VISIBLE
    }

    private fun showFreeTrialDayNotification() {
        setFreeTrialDayNotificationStyle()
        setFreeTrialDayNotificationData()
    }

    private fun setFreeTrialDayNotificationStyle() {
        setBackgroundColor(CustomManager.getColorSecondary())
        setIconResource(R.drawable.ic_clock)
        setIconColor(CustomManager.getColorWhite())
        setMessageTextColor(CustomManager.getColorWhite())
        setActionIconResource(R.drawable.close)
        setActionIconColor(CustomManager.getColorWhite())
    }

    private fun setFreeTrialDayNotificationData() {
        val isPaid = UpgradeManager.isPaid.value
        // Paid plans hide the bar even though showNotification chose this branch.
        if (isPaid == true) {
            this.visibility = View.GONE
        } else {
            // Clamps to at least 1, so 0 remaining days shows "1" with the singular string.
            val remainingDays = max(UpgradeManager.remainingFreeTrialDays.value ?: 0, 1)
            val message = if (remainingDays == 1) {
                String.format(
                    context.getString(R.string.lc_free_trail_day_remaining_title_singular),
                    remainingDays.toString()
                )
            } else {
                String.format(
                    context.getString(R.string.lc_free_trail_day_remaining_title),
                    remainingDays.toString()
                )
            }
            setMessageText(message)
            // Records the dismissal time and hides the bar.
            setActionClickListener {
                markDisplayTimeStamp()
                this.visibility = View.GONE
            }
            setOnClickListener {
                // Only admins get the upgrade dialog; other taps do nothing.
                val isAdmin = UpgradeManager.isAdmin.value == true
                if (isAdmin) {
                    showUpgradePlanDialog()
                }
            }
            // -1 is returned when the bar has never been dismissed.
            val lastDisplayTimeStamp =
                PreferenceUtils.getLong(
                    context,
                    "preference_key_free_trial_reminder_bar_display_ts",
                    -1
                )
            // A null status leaves suspended null, which fails the explicit false check below and
            // hides the bar.
            val suspended = UpgradeManager.status.value?.suspended
            val isDiffMoreOneDayWithCurrent = lastDisplayTimeStamp.isDiffMoreOneDayWithCurrent()
            // Shown only for known unpaid, non-suspended plans, at most once a day after being dismissed
            if (isPaid == false && suspended == false && isDiffMoreOneDayWithCurrent) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }

    private fun markDisplayTimeStamp() {
        // Must use the same key as the read in setFreeTrialDayNotificationData, or dismissals
        // would not suppress the bar.
        PreferenceUtils.setLong(
            context,
            "preference_key_free_trial_reminder_bar_display_ts",
            System.currentTimeMillis()
        )
    }

    private fun showUpgradePlanDialog() {
        val appName = CustomManager.getStringAppName()
        // Inserts the app name into the description; the OK button has no listener and only closes
        // the dialog.
        val message = String.format(
            context.getString(R.string.lc_upgrade_plan_description),
            appName
        )
        LiveConnectAlertDialogBuilder(
            context,
            R.style.LiveConnectAlertDialogSingleButtonTheme
        )
            .setTitle(R.string.lc_upgrade_plan_title)
            .setMessage(message)
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .create().show()
    }
}
