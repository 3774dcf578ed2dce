/*
 * Shows a full-screen reminder that the free trial has three days left, one day left, or has
 * expired, with the case taken from the page args read in onCreate. onCreateView installs a
 * callback that swallows back presses and inflates the binding. onViewCreated then fills the
 * image, title, description and confirm button for that case, and stores the time the page was
 * shown. In the expired case the confirm button logs the user out instead of going back. The
 * nested enum turns a day count plus a suspension flag into one of these cases.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate.freeTrailDay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FreeTrialDayReminderFragmentBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

class FreeTrialDayReminderFragment : LiveConnectBaseFragment() {
    /**
     * Null when pageArgs is missing or of another type; initView then takes its else branch, so
     * the layout keeps its defaults and confirm just navigates back.
     */
    private var args: FreeTrialDayReminderArgs? = null
    /**
     * Set in onCreateView and only ever read through safe calls, so a missing binding skips the
     * view updates silently.
     */
    private var mBinding: FreeTrialDayReminderFragmentBinding? = null

    override fun getPage(): Page {
        return Page.FREE_TRIAL_DAY_REMINDER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = pageArgs as? FreeTrialDayReminderArgs
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered before inflation so the page traps back presses for as long as it is shown;
        // the confirm button is the only way out.
        setBackPressCallback(onBackPressedCallback)
        mBinding = FreeTrialDayReminderFragmentBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Runs after initView and overwrites the stored epoch-millisecond value every time the
        // view is created, including when the view is recreated.
        markDisplayTimeStamp(view.context)
    }

    private fun markDisplayTimeStamp(context: Context) {
        PreferenceUtils.setLong(context, "preference_key_free_trial_reminder_page_display_ts", System.currentTimeMillis())
    }

    /**
     * Enabled from construction (true), so it consumes back presses as soon as it is registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are consumed without action
        }
    }

    private fun initView() {
        // When the fragment has no context, nothing is bound, not even the default confirm
        // listener.
        context?.let { ctx ->
            val appName = CustomManager.getStringAppName()
            // Default action for the THREE and ONE cases; the EXPIRED branch replaces this
            // listener.
            mBinding?.btnConfirm?.setOnClickListener {
                LiveConnectUIManager.navigator.back()
            }
            when (args?.freeTrialReminderState) {
                FreeTrialReminderState.THREE -> {
                    val drawable = ctx.getDrawable(R.drawable.ic_remain_day_3)
                    mBinding?.ivRemainDay?.setImageDrawable(drawable)
                    mBinding?.tvRemainDayTitle?.text =
                        ctx.getString(R.string.lc_free_trial_day_remain_three_title)
                    // The app name fills the placeholder in the localized template, formatted with
                    // the default locale.
                    mBinding?.tvRemainDayDescription?.text =
                        String.format(
                            ctx.getString(R.string.lc_free_trial_day_remain_three_description),
                            appName
                        )
                }

                FreeTrialReminderState.ONE -> {
                    val drawable = ctx.getDrawable(R.drawable.ic_remain_day_1)
                    mBinding?.ivRemainDay?.setImageDrawable(drawable)
                    mBinding?.tvRemainDayTitle?.text =
                        ctx.getString(R.string.lc_free_trial_day_remain_one_title)
                    mBinding?.tvRemainDayDescription?.text =
                        String.format(
                            ctx.getString(R.string.lc_free_trial_day_remain_one_description),
                            appName
                        )
                }

                FreeTrialReminderState.EXPIRED -> {
                    // The app name is passed as both format arguments for this template.
                    val descriptionText = String.format(
                        ctx.getString(R.string.lc_free_trial_day_remain_expired_description_service_owner),
                        appName,
                        appName
                    )
                    val drawable =
                        ctx.getDrawable(R.drawable.ic_remain_day_expired_service_owner)
                    mBinding?.ivRemainDay?.setImageDrawable(drawable)
                    mBinding?.tvRemainDayTitle?.text =
                        ctx.getString(R.string.lc_free_trial_day_remain_expired_title)
                    mBinding?.tvRemainDayDescription?.text = descriptionText
                    mBinding?.btnConfirm?.setText(R.string.lc_common_text_logout)
                    // Replaces the back-navigation listener set earlier, so an expired trial can
                    // only be left by logging out.
                    mBinding?.btnConfirm?.setOnClickListener {
                        val authenticationManager =
                            LiveConnectCore.getDefaultInstance()?.authenticationManager
                        // The callback logs the error when there is one, otherwise the result; if
                        // the safe-call chain yields null, as when there is no default core
                        // instance or no manager, a warning is logged and no logout happens.
                        authenticationManager?.logout { result: Boolean?, error: Throwable? ->
                            if (error != null) {
                                getLogger().errorException(
                                    "LC#Throwable",
                                    "Log out error",
                                    error
                                )
                            } else {
                                getLogger().d(
                                    "LC#FreeTrialDayReminderFragment",
                                    "Log out succeed: $result"
                                )
                            }
                        } ?: getLogger().w(
                            "LC#FreeTrialDayReminderFragment",
                            "Log out failed"
                        )
                    }
                }

                else -> {
                    // no-op
                }
            }
        }
    }


    /**
     * value is the number of remaining days, and isSuspended marks the expired, suspended case.
     */
    enum class FreeTrialReminderState(val value: Int, val isSuspended: Boolean) {
        THREE(3, false),
        ONE(1, false),
        EXPIRED(0, true);

        companion object {
            fun fromValue(value: Int?, isSuspended: Boolean): FreeTrialReminderState? {
                // Both fields must match. For example, (1, false) gives ONE, while (0, false), (3,
                // true) and a null value each give null, because no entry matches.
                return values().firstOrNull { it.value == value && it.isSuspended == isSuspended }
            }
        }
    }
}
