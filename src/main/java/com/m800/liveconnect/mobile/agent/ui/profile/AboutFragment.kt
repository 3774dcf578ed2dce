/*
 * Builds the About screen, with tappable rows that open web pages for the terms, privacy policy
 * and help center, a feedback screen, and a version row showing the installed app's version name.
 * Tapping the version row ten times, with less than five seconds between taps, replaces the
 * activity content with DebugModeFragment. The tap count lives in an activity-scoped
 * AboutViewModel, so it outlasts a recreated view. CountHandler posts a delayed message that sets
 * the count back to zero. setVersionView must run before onDestroyView, because onDestroyView uses
 * the handler it creates.
 */
package com.m800.liveconnect.mobile.agent.ui.profile

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentAboutBinding
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.DebugModeFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view.LiveConnectWebviewPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import java.lang.ref.WeakReference

/**
 * In AboutPage, it's a Fragment will display the version, feedback, terms and conditions of the application.
 */
class AboutFragment : LiveConnectBaseFragment(R.layout.lc_fragment_about) {

    companion object {
        /**
         * Number of version-row taps that opens the debug page; the count stops growing at this
         * value.
         */
        private const val ABOUT_MAX_CLICK_COUNT = 10
        private const val CLICK_COUNT_MESSAGE_WHAT = 10145
    }

    /**
     * The binding is only valid between view creation and view destruction.
     */
    private val mBinding: LcFragmentAboutBinding by viewBindingFragment(LcFragmentAboutBinding::bind)

    private lateinit var countHandler: CountHandler
    private lateinit var mViewModel: AboutViewModel

    override fun onResume() {
        super.onResume()
        context?.let {
            LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.ABOUT_US)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets data-binding expressions in the layout follow this fragment's lifecycle.
        mBinding.lifecycleOwner = this

        setupToolbar(
            title = getString(UikitR.string.lc_about_title)
        )

        activity?.let {
            // Scoped to the activity, not the fragment, so the click count survives returning to
            // this page from the back stack.
            mViewModel = ViewModelProvider(it).get(AboutViewModel::class.java)
            mBinding.version = version
        }

        //Each call sets up one row of the 'about' page
        setTermsAndConditionView()
        setPrivacyView()
        setFeedbackForm()
        setHelpCenterView()
        setVersionView()
    }

    override fun onDestroyView() {
        // Drops any pending reset message so it cannot fire after the view is gone.
        countHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun setTermsAndConditionView() {
        mBinding.termsLayout.setOnClickListener {
            val args = LiveConnectWebviewPageArgs(
                getString(UikitR.string.lc_terms_service_title),
                CustomManager.getStringUrlTermsAndCondition()
            )
            LiveConnectUIManager.getNavigator().presentPage(
                Page.WEBVIEW,
                args
            )
        }
    }

    private fun setPrivacyView() {
        mBinding.privacyLayout.setOnClickListener(View.OnClickListener {
            val args = LiveConnectWebviewPageArgs(
                getString(UikitR.string.lc_privacy_policy_title),
                CustomManager.getStringUrlPrivacyPolicy()
            )
            LiveConnectUIManager.getNavigator().presentPage(
                Page.WEBVIEW,
                args
            )
        })
    }

    private fun setFeedbackForm() {
        mBinding.feedbackLayout.setOnClickListener(View.OnClickListener {
            // Replaces the whole activity content rather than a container. The back-stack entry
            // lets Back return to this page.
            fragmentManager?.run {
                beginTransaction()
                    .replace(android.R.id.content, FeedbackSettingsFragment())
                    ?.addToBackStack(this@AboutFragment::class.simpleName)
                    ?.commit()
            }
        })
    }

    private fun setHelpCenterView() {
        mBinding.helpLayout.setOnClickListener(View.OnClickListener {
            LiveConnectUIManager.getNavigator().presentPage(
                Page.WEBVIEW,
                LiveConnectWebviewPageArgs(
                    title = getString(UikitR.string.lc_setting_text_helpCenter),
                    url = CustomManager.getStringUrlHelpCenter()
                )
            )
        })
    }

    private fun setVersionView() {
        // A new handler is made each time the view is created, replacing the earlier one.
        countHandler = CountHandler(this)
        mBinding.versionLayout.setOnClickListener {
            // Each tap below the limit increments the count and restarts the five-second timer. If
            // the timer expires, the count resets to zero.
            if (mViewModel.clickCount < ABOUT_MAX_CLICK_COUNT) {
                mViewModel.clickCount++
                countHandler.removeMessages(CLICK_COUNT_MESSAGE_WHAT)
                countHandler.sendEmptyMessageDelayed(CLICK_COUNT_MESSAGE_WHAT, 5000)
            }
            logger.d("LC#" + AboutFragment::class.java.simpleName, "aboutClickCount = ${mViewModel.clickCount}")

            // On the tenth tap the count goes from 9 to 10 and the debug page opens. The count is
            // then zeroed, and the timer scheduled by that same tap zeroes it again later.
            if (mViewModel.clickCount == ABOUT_MAX_CLICK_COUNT) {
                logger.d("LC#" + AboutFragment::class.java.simpleName, "launch secret page")
                mViewModel.clickCount = 0
                fragmentManager?.run {
                    beginTransaction()
                        .replace(android.R.id.content, DebugModeFragment())
                        ?.addToBackStack(this@AboutFragment::class.simpleName)
                        ?.commit()
                }
            }
        }
    }

    /**
     * Returns the package's versionName. It returns an empty string when versionName is null or
     * the fragment has no context.
     */
    private val version: String
        get() {
            context?.let { context ->
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                return packageInfo.versionName ?: ""
            }
            return ""
        }

    override fun getPage(): Page? = null

    /**
     * Holds the fragment weakly, so a queued message does not keep a destroyed fragment in memory.
     */
    private class CountHandler constructor(fragment: AboutFragment) : Handler() {
        private val mFragment: WeakReference<AboutFragment> = WeakReference<AboutFragment>(fragment)
        override fun handleMessage(msg: Message) {
            if (mFragment.get() == null) return
            val fragment = mFragment.get()
            // Only the click-count message resets the count. Other message codes are ignored.
            if (fragment != null && msg.what == CLICK_COUNT_MESSAGE_WHAT) {
                fragment.mViewModel.clickCount = 0
            }
        }
    }
}
