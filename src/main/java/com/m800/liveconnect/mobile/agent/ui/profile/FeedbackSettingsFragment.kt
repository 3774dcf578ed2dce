/*
 * Shows a feedback settings screen with a switch that reads and writes the default shared
 * preference "pref_key_feedback_shake_to_launch", and a row that opens the feedback page through
 * FeedbackManager. If that preference has never been written, it counts as enabled. onViewCreated
 * sets the toolbar title and then wires the switch and the row.
 */
package com.m800.liveconnect.mobile.agent.ui.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentFeedbackSettingsBinding
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.FeedbackManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

/**
 * Fragment for feedback setting
 */
internal class FeedbackSettingsFragment :
    LiveConnectBaseFragment(com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_feedback_settings)
{

    private val mBinding: LcFragmentFeedbackSettingsBinding by viewBindingFragment(
        bind = LcFragmentFeedbackSettingsBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title comes from the uikit string resources rather than this module's own R class.
        setupToolbar(getString(UikitR.string.lc_feedback_form_title))
        val context = view.context
        setFeedbackShakeSwitchLayout(context)
        setFeedbackFormLayout()
    }

    override fun getPage(): Page? {
        return null
    }

    private fun setFeedbackFormLayout() {
        mBinding.feedbackLayout.setOnClickListener {
            // The feedback page opens only while the fragment is attached to a context. Otherwise
            // the click does nothing.
            context?.let {
                FeedbackManager.startFeedBackPage("")
            }
        }
    }
    private fun setFeedbackShakeSwitchLayout(context: Context) {
        val isFeedbackShakeEnabled: Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "pref_key_feedback_shake_to_launch",
                true
            )
        // The stored state is set before the listener is attached, so this first assignment does
        // not write the preference back.
        mBinding.feedbackShakeSwitch.isChecked = isFeedbackShakeEnabled
        // Every toggle, by the user or by code, writes the new value with commit(), which saves
        // synchronously before returning.
        mBinding.feedbackShakeSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(
                    "pref_key_feedback_shake_to_launch",
                    isChecked
                ).commit()
        }
    }
}
