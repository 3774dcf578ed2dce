/*
 * Shows a screen asking the user to exempt the app from battery optimization, and adapts the
 * image, title, description and buttons to whether PowerManager already reports the exemption.
 * onViewCreated reads the page args before the setup helpers run, because their mode sets the
 * later button's label and which preference flags are written. Each helper queries the exemption
 * state on its own. The grant button either goes back when the app is already exempt, or opens the
 * system exemption request through an activity-result launcher that goes back when that screen
 * returns. Both buttons record the prompt as shown before they act.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentRequestSystemPermissionBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

class BatteryOptimizationPermissionFragment constructor() :
    LiveConnectBaseFragment(R.layout.fragment_request_system_permission) {

    /**
     * Binding delegate tied to the fragment's view, so it is usable only while the view exists.
     */
    private val mBinding by viewBindingFragment(FragmentRequestSystemPermissionBinding::bind)
    /**
     * Stays null when no page args were passed, and then the mode-dependent labels and flags are
     * skipped.
     */
    private var mPageArgs: BatteryOptimizationPermissionPageArgs? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. Both an OK and a CANCELED result from the exemption request pop this page.
     */
    private val startActivityLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
                LiveConnectUIManager.getNavigator().back()
            }
        }

    /**
     * Entry point of the screen; markShowed and the later button branch on it.
     */
    enum class Mode {
        FROM_SETTINGS,
        FROM_FIRST_OPEN_APP,
        FROM_LOGIN_IN
    }

    override fun getPage(): Page = Page.OVER_OTHER_APPS_PERMISSION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.executePendingBindings()
        super.onViewCreated(view, savedInstanceState)
        // Any page args given must be BatteryOptimizationPermissionPageArgs, or the cast throws.
        if (pageArgs != null) {
            mPageArgs = pageArgs as BatteryOptimizationPermissionPageArgs
        }
        setTitleImage()
        setupPermissionTitle()
        setupDescriptionText()
        initGrandPermissionBtn()
        initSetupLaterBtn()
    }

    /**
     * A detached fragment has no context, and the layout's default image is kept.
     */
    private fun setTitleImage() {
        val context = context ?: return
        val packageName = context.packageName
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            mBinding.ivPermissionImage.setImageResource(R.drawable.battery_optimization_ignored_permission)
        } else {
            mBinding.ivPermissionImage.setImageResource(R.drawable.battery_optimization_optimized_permission)
        }
    }

    private fun setupPermissionTitle() {
        val context = context ?: return
        val packageName = context.packageName
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            mBinding.tvPermissionTitle.text = String.format(
                getString(R.string.lc_battery_optimization_already_ignore_title),
                CustomManager.getStringAppName()
            )
        } else {
            mBinding.tvPermissionTitle.setText(R.string.lc_request_battery_optimization_ignore_title)
        }
    }

    private fun setupDescriptionText() {
        // Span for the learn-more phrase that opens the help page in a Custom Tab, drawn in the
        // secondary color without an underline.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.let { ctx ->
                    CustomTabsIntent.Builder().build()
                        ?.launchUrl(ctx, Uri.parse(LEARN_MORE_URL))
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = CustomManager.getColorSecondary()
                ds.isUnderlineText = false
            }
        }
        val learnMore = mBinding.tvPermissionDescription.resources.getString(R.string.lc_common_learn_more)
        val spannableString = SpannableString(learnMore)
        var description = mBinding.tvPermissionDescription.resources.getString(R.string.lc_request_battery_optimization_ignore_description)
        // The format takes four arguments: the app name twice, the learn-more text, then the app
        // name again. Formatting turns the SpannableString into plain text, so the span is applied
        // again below.
        description = String.format(description,
            CustomManager.getStringAppName(),
            CustomManager.getStringAppName(),
            spannableString,
            CustomManager.getStringAppName())

        val spannableDescription = SpannableString(description)
        // The span covers the first occurrence of the learn-more text, e.g. found at index 40 with
        // length 10, it spans 40 to 50.
        spannableDescription.setSpan(
            clickableSpan,
            description.indexOf(spannableString.toString()),
            description.indexOf(spannableString.toString()) + spannableString.length,
            0
        )

        mBinding.tvPermissionDescription.text = spannableDescription
        // Without LinkMovementMethod the ClickableSpan would not respond to taps.
        mBinding.tvPermissionDescription.movementMethod = LinkMovementMethod.getInstance()

        context?.let { context ->
            val packageName = context.packageName
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // An exempt app gets a plain description with the app name and no link, which replaces
            // the spanned text.
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                mBinding.tvPermissionDescription.setText(R.string.lc_battery_optimization_already_ignore_description)
                val desc = String.format(
                    resources.getString(R.string.lc_battery_optimization_already_ignore_description),
                    CustomManager.getStringAppName()
                )
                mBinding.tvPermissionDescription.text = desc
            } else {
                mBinding.tvPermissionDescription.text = spannableDescription
            }
        }
    }

    private fun initGrandPermissionBtn() {
        val context = context ?: return
        val packageName = context.packageName
        // One Intent is reused for every click, and its action and data are set just before each
        // launch.
        val intent = Intent()
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The exemption state is read again on click, so a change made after the view was built is
        // respected.
        mBinding.btnGrandPermission.setOnClickListener {
            markShowed()
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                LiveConnectUIManager.getNavigator().back()
            } else {
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                startActivityLauncher.launch(intent)
            }
        }

        // The label reads OK when the app is exempt, since the click then only goes back, and asks
        // for the permission otherwise.
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            mBinding.btnGrandPermission.setText(R.string.lc_common_text_OK)
        } else {
            mBinding.btnGrandPermission.setText(R.string.lc_grand_permission)
        }
    }

    private fun initSetupLaterBtn() {
        context?.let { context ->
            val packageName = context.packageName
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                mBinding.btnSetupLater.visibility = View.INVISIBLE
            } else {
                mBinding.btnSetupLater.visibility = View.VISIBLE
                // FROM_LOGIN_IN or a missing mode keeps the layout's default label.
                when(mPageArgs?.mode) {
                    Mode.FROM_SETTINGS -> mBinding.btnSetupLater.setText(R.string.lc_common_back_to_settings)
                    Mode.FROM_FIRST_OPEN_APP -> mBinding.btnSetupLater.setText(R.string.lc_common_next_time)
                    else -> { }
                }
            }
        }

        // The listener is set whatever the visibility, and it navigates back only while a context
        // is present.
        mBinding.btnSetupLater.setOnClickListener {
            markShowed()
            context?.let {
                LiveConnectUIManager.getNavigator().back()
            }
        }
    }

    /**
     * Writes the shown flags for the current mode. First-open sets the first-launch flag in
     * persistent preferences and also the login flag, login sets only the login flag, and settings
     * or no mode writes nothing.
     */
    private fun markShowed() {
        val context = context ?: return
        when {
            mPageArgs?.mode == Mode.FROM_FIRST_OPEN_APP -> {
                getPersistentPreferences(context)
                    .edit()
                    .putBoolean("preference_key_check_battery_optimization_permission_display_first_launch", true)
                    .apply()

                PreferenceUtils.setBoolean(
                    context,
                    "preference_key_check_battery_optimization_permission_display_login_in",
                    true
                )
            }
            mPageArgs?.mode == Mode.FROM_LOGIN_IN -> {
                PreferenceUtils.setBoolean(
                    context,
                    "preference_key_check_battery_optimization_permission_display_login_in",
                    true
                )
            }
        }
    }

    companion object {
        /**
         * Help page opened by the description's learn-more span.
         */
        private const val LEARN_MORE_URL = "https://help.example/docs/android-notifications-known-issues"
    }
}
