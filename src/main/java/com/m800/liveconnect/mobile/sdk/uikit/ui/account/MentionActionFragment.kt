/*
 * Shows a three-choice mention preference (always, never, ask) as radio rows bound to the view
 * model's setting. On view creation the stored preference is loaded into that LiveData. An
 * observer then writes every value back to preferences, so a tap on any row saves the choice at
 * once. The data-binding layout reads the view model for checked state, and the fragment only sets
 * values. Page-view analytics are sent on each resume.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMentionActionBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMentionActionBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionAction
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback

class MentionActionFragment : LiveConnectBaseFragment(R.layout.lc_fragment_mention_action) {

    /**
     * Returns null, so this screen reports no navigation page.
     */
    override fun getPage(): Page? = null
    private lateinit var mViewModel: MentionActionViewModel
    private val mBinding: LcFragmentMentionActionBinding by viewBindingFragmentWithCallbacks(MentionActionBinder(), emptyVbCallback())

    override fun onResume() {
        super.onResume()
        context?.let {
            LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.SETTINGS_MENTION_PREFERENCE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the setting survives configuration changes while the
        // fragment is retained.
        mViewModel = ViewModelProvider(this).get(MentionActionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.viewModel = mViewModel
        // Needed for data binding to observe the view model's LiveData and update the radio
        // buttons.
        mBinding.lifecycleOwner = this

        val always = mBinding.always
        initContainer(always, MentionAction.ALWAYS)

        val never = mBinding.never
        initContainer(never, MentionAction.NEVER)

        val ask = mBinding.ask
        initContainer(ask, MentionAction.ASK)

        context?.let {
            // The value is set before observing, so observe delivers the loaded value once and the
            // observer writes it back as the enum name, the form fromValue reads.
            mViewModel.setting.value = MentionAction.fromValue(PreferenceUtils.getString(it, "preference_key_mention_action"))
            // viewLifecycleOwner drops the observer when the view is destroyed, so view recreation
            // does not stack duplicate observers.
            mViewModel.setting.observe(viewLifecycleOwner,  MentionSettingObserver(it))
        }

        setupToolbar(getString(R.string.lc_mention_action_title))
    }

    private fun initContainer(binding: LayoutMentionActionBinding, settingType: MentionAction) {
        binding.btnSelect.buttonTintList = CustomManager.getColorSelectorMentionActionRadioButton()
        // The row click goes through the radio button's own listener, so both paths set the value
        // the same way.
        binding.container.setOnClickListener {
            binding.btnSelect.performClick()
        }
        binding.btnSelect.setOnClickListener { mViewModel.setting.value = settingType }
    }
}
