/*
 * Shows a screen asking the user to let the app draw over other apps. It has a description with a
 * tappable learn-more link, a grant button and an optional set-up-later button. The page args
 * supply a Mode that decides which flag is recorded. Opening from the end-call path writes a flag
 * through PreferenceUtils as soon as the view is created. Opening from the first-launch path
 * writes a separate persistent flag only when either button is tapped. The grant button leaves the
 * page and opens the system overlay settings for this package only while the permission is still
 * missing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.edit
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentRequestSystemPermissionBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.bindImage
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.M800InternalCore

class OverOtherAppPermissionFragment : LiveConnectBaseFragment(R.layout.fragment_request_system_permission) {

    /**
     * Chooses which preference flag the page records; a null mode records neither.
     */
    enum class Mode {
        FROM_END_CALL,
        FROM_FIRST_OPEN_APP,
    }

    override fun getPage(): Page = Page.OVER_OTHER_APPS_PERMISSION

    private val mBinding: FragmentRequestSystemPermissionBinding by viewBindingFragment()

    /**
     * Stays null when no page args were given, so both mode checks below are false and no flag is
     * written.
     */
    private var mPageArgs: OverOtherAppPermissionPageArgs? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page args must be OverOtherAppPermissionPageArgs, because any other type makes this
        // cast throw.
        pageArgs?.let { mPageArgs = it as OverOtherAppPermissionPageArgs }
        with(mBinding) {
            ivPermissionImage.bindImage(R.drawable.permission)
        }
        setupDescriptionText()
        initGrandPermissionBtn()
        initSetupLaterBtn()

        // In this mode the flag is written on every view creation, before the user taps anything.
        if (mPageArgs?.mode == Mode.FROM_END_CALL) {
            PreferenceUtils.setBoolean(
                view.context,
                PREF_KEY_CHECK_SHOW_OTHER_APPS_PERMISSION_END_CALL,
                true,
            )
        }
    }

    private fun initGrandPermissionBtn() {
        mBinding.btnGrandPermission.setOnClickListener {
            markShowFromFirstLaunch()

            // If the overlay permission is already granted, the tap only records the flag and the
            // page stays open.
            if (!Settings.canDrawOverlays(context)) {
                // leave this page
                LiveConnectUIManager.navigator.back()
                // go to settings page
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${context?.packageName}"),
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }.let { settingsIntent -> context?.startActivity(settingsIntent) }
            }
        }
    }

    private fun initSetupLaterBtn() {
        mBinding.btnSetupLater.run {
            // The later option is hidden when isHkmtrFlowRunnable returns true, which leaves the
            // grant button as the only way forward.
            visibility = if (M800InternalCore.isHkmtrFlowRunnable()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setOnClickListener {
                markShowFromFirstLaunch()
                // Pops the activity's fragment back stack directly, rather than going through
                // LiveConnectUIManager.navigator as the grant button does.
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    private fun setupDescriptionText() {
        val textView = mBinding.tvPermissionDescription

        val learnMoreClickSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                context?.let { context ->
                    CustomTabsIntent.Builder()
                        .build()
                        .launchUrl(context, Uri.parse(LEARN_MORE_URL))
                }
            }

            // super is not called, so the default link styling is replaced by the secondary color
            // without an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.run {
                    color = CustomManager.getColorSecondary()
                    isUnderlineText = false
                }
            }
        }
        val learnMore = textView.resources.getString(R.string.lc_common_learn_more)
        val learnMoreSpan = SpannableString(learnMore)

        // The format resource takes the app name twice and then the learn-more text. String.format
        // returns a plain String, so the click span is attached afterwards.
        val description = String.format(
            textView.resources.getString(R.string.lc_request_over_other_apps_permission_description),
            CustomManager.getStringAppName(),
            CustomManager.getStringAppName(),
            learnMoreSpan,
        )

        val spannable = SpannableString(description)
        // The learn-more text must appear in the formatted result; otherwise indexOf gives -1 and
        // setSpan throws. The span runs from the first match to the end, so any text after it is
        // clickable too.
        val linkStartPoint = spannable.indexOf(learnMoreSpan.toString())
        spannable.setSpan(learnMoreClickSpan, linkStartPoint, spannable.length, 0)

        textView.text = spannable
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun markShowFromFirstLaunch() {
        // Only first-launch mode writes this flag, whichever button is tapped; end-call mode
        // records its own flag in onViewCreated.
        if (mPageArgs?.mode == Mode.FROM_FIRST_OPEN_APP) {
            context?.let { context ->
                // Display this permission only at the first app launch
                context.getPersistentPreferences().edit {
                    putBoolean(PREF_KEY_CHECK_SHOW_OTHER_APPS_PERMISSION_FIRST_LAUNCH, true)
                }
            }
        }
    }

    companion object {
        private const val LEARN_MORE_URL = "https://docs.product.example/docs/answer-incomings-calls"
        private const val PREF_KEY_CHECK_SHOW_OTHER_APPS_PERMISSION_END_CALL =
            "preference_key_check_over_other_apps_permission_display_end_call"
        private const val PREF_KEY_CHECK_SHOW_OTHER_APPS_PERMISSION_FIRST_LAUNCH =
            "preference_key_check_over_other_apps_permission_display_first_launch"
    }
}
