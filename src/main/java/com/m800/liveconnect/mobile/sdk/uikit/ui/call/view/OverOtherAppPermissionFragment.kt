/*
 * Shows a screen asking the user to let the app draw over other apps, with one button that opens
 * the system overlay settings and one that dismisses the screen. The mode in the page arguments
 * decides which persistent flag is written. In end-call mode the flag is set as soon as the view
 * is created. In first-launch mode it is set when either button is tapped. Both buttons leave
 * through the UI manager's navigator when it is initialized, and otherwise pop the activity's
 * fragment back stack.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentRequestSystemPermissionBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.bindImage
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences

class OverOtherAppPermissionFragment : LiveConnectBaseFragment() {

    /**
     * Selects which shown-once preference key this screen writes.
     */
    enum class Mode {
        FROM_END_CALL,
        FROM_FIRST_OPEN_APP,
    }

    private lateinit var mBinding: FragmentRequestSystemPermissionBinding

    /**
     * Stays null when no page args are given, and then neither preference flag is written.
     */
    private var mPageArgs: OverOtherAppPermissionPageArgs? = null

    private fun initGrandPermissionBtn() {
        mBinding.btnGrandPermission.setOnClickListener {
            markShowFromFirstLaunch()

            // Below API 23, or when the permission is already granted, a tap only records the
            // first-launch flag and the screen stays open.
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                    context,
                )
            ) {
                // The screen is dismissed before settings are launched, so returning from settings
                // does not land back on it.
                if (LiveConnectUIManager.isInitialized()) {
                    LiveConnectUIManager.navigator.back()
                } else {
                    activity?.supportFragmentManager?.popBackStack()
                }

                // draw over apps other windows
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${context?.packageName}"),
                )

                // Asks the system to start the settings screen in a new task and to clear any
                // activities above it if it is already running.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(intent)
            }
        }
    }

    private fun initSetupLaterBtn() {
        mBinding.btnSetupLater.setOnClickListener {
            markShowFromFirstLaunch()

            // Dismissal happens only while the fragment is attached to a context.
            context?.let {
                if (LiveConnectUIManager.isInitialized()) {
                    LiveConnectUIManager.navigator.back()
                } else {
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        }
    }

    /**
     * Only first-launch mode writes here; the end-call key is written in onViewCreated instead.
     */
    private fun markShowFromFirstLaunch() {
        if (mPageArgs?.mode == Mode.FROM_FIRST_OPEN_APP) {
            context?.getPersistentPreferences()?.edit()?.putBoolean(
                "preference_key_check_over_other_apps_permission_display_first_launch", true,
            )?.apply()
        }
    }

    private fun setupDescriptionText() {
        val tv = mBinding.tvPermissionDescription

        val learnMoreClickableSpan = object: ClickableSpan() {
            override fun onClick(widget: View) {
                context?.let { context ->
                    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(LEARN_MORE_URL))
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = CustomManager.getColorSecondary()
                ds.isUnderlineText = false
            }
        }

        // Passed as the third format argument, and its text is later searched for to place the
        // clickable span.
        var learnMoreString: CharSequence = SpannableString(
            tv.resources.getString(R.string.lc_common_learn_more)
        )

        val formatString = tv.resources.getString(R.string.lc_request_over_other_apps_permission_description)


        // String.format turns every argument into plain text, so the span has to be applied to the
        // formatted result afterwards.
        val message: CharSequence = String.format(
            formatString,
            CustomManager.getStringAppName(),
            CustomManager.getStringAppName(),
            learnMoreString,
        )
        val spannableString = SpannableString(message)

        // The span runs from the first match of the learn-more text to the end of the message, so
        // the link covers everything after it.
        val start = spannableString.indexOf(learnMoreString.toString())

        spannableString.setSpan(
            learnMoreClickableSpan,
            start,
            spannableString.length,
            0
        )

        tv.text = spannableString
        // Without a link movement method, the ClickableSpan would not receive taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun getPage(): Page = Page.OVER_OTHER_APPS_PERMISSION
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentRequestSystemPermissionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageArgs?.let {
            mPageArgs = pageArgs as OverOtherAppPermissionPageArgs
        }

        mBinding.ivPermissionImage.bindImage(R.drawable.permission)

        setupDescriptionText()
        initGrandPermissionBtn()
        initSetupLaterBtn()

        // The end-call flag is recorded when the screen is shown, whichever button is tapped
        // later.
        if (mPageArgs?.mode == Mode.FROM_END_CALL) {
            PreferenceUtils.setBoolean(
                requireContext(),
                "preference_key_check_over_other_apps_permission_display_end_call",
                true,
            )
        }
    }

    companion object {
        private const val LEARN_MORE_URL = "https://docs.vendor.example/docs/answer-incomings-calls"
    }
}
