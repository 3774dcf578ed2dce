/*
 * Shows a screen that asks the user to exempt the app from battery optimization, and closes itself
 * at once below API 23. When the view is created, each setup helper asks PowerManager on its own
 * whether the package is already exempt, and sets the image, title, description and button labels
 * to match. The grant button either leaves the screen or opens the system exemption request
 * through an activity-result launcher, and that launcher leaves the screen once the request
 * returns. Both buttons call markShowed before leaving, which writes preference flags chosen by
 * the Mode in the page arguments. Leaving goes through the LiveConnectUIManager navigator when it
 * is initialized, otherwise it pops the host activity's fragment back stack.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentRequestSystemPermissionBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences

class BatteryOptimizationPermissionFragment: LiveConnectBaseFragment() {

    companion object {
        private const val LEARN_MORE_URL = "https://docs.vendor.example/docs/android-notifications-known-issues"

    }
    
    /**
     * Decides which preference flags markShowed writes and which label the "later" button gets.
     */
    enum class Mode {
        FROM_SETTINGS,
        FROM_FIRST_OPEN_APP,
        FROM_LOGIN_IN,
    }

    override fun getPage(): Page {
        return Page.OVER_OTHER_APPS_PERMISSION
    }

    /**
     * Stays null when no page arguments were supplied, and then markShowed writes nothing and the
     * "later" button keeps its layout label.
     */
    private var mPageArgs: BatteryOptimizationPermissionPageArgs? = null

    private lateinit var mBinding: FragmentRequestSystemPermissionBinding

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being constructed, before it starts.
     */
    private val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK ||
            result.resultCode == Activity.RESULT_CANCELED) {
            if (LiveConnectUIManager.isInitialized()) {
                LiveConnectUIManager.getNavigator().back()
            } else {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        mBinding = FragmentRequestSystemPermissionBinding.inflate(inflater, container, false)
        mBinding.executePendingBindings()

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any non-null page arguments are cast to BatteryOptimizationPermissionPageArgs, which is
        // where the Mode comes from.
        if (this.pageArgs != null) {
            this.mPageArgs = this.pageArgs as BatteryOptimizationPermissionPageArgs
        }

        // isIgnoringBatteryOptimizations and the request-exemption settings action exist only from
        // API 23 (M). On older devices the screen is dismissed without drawing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTitleImage()
            setupPermissionTitle()
            setupDescriptionText()
            initGrandPermissionBtn()
            initSetupLaterBtn()
        } else {
            if (LiveConnectUIManager.isInitialized()) {
                LiveConnectUIManager.getNavigator().back()
            } else {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    private fun initGrandPermissionBtn() {
        context?.let { it ->
            val packageName = it.packageName
            // A single Intent is created and reused, and its action and data are filled in on each
            // click that needs them.
            val intent = Intent()
            val powerManager = it.getSystemService(Context.POWER_SERVICE) as PowerManager
            mBinding.btnGrandPermission.setOnClickListener {
                markShowed()
                // The exemption state is read again at click time. If the user granted it
                // elsewhere in the meantime, the button only closes the screen.
                if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    if (LiveConnectUIManager.isInitialized()) {
                        LiveConnectUIManager.getNavigator().back()
                    } else {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                } else {
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    // The request action expects a "package:" URI naming this app. For example,
                    // "com.foo" becomes "package:com.foo".
                    intent.data = "package:$packageName".toUri()
                    startActivityLauncher.launch(intent)
                }
            }
            // The label is decided once, at setup. It is not refreshed later because the launcher
            // result closes the screen anyway.
            mBinding.btnGrandPermission.setText(if (powerManager.isIgnoringBatteryOptimizations(packageName)) R.string.lc_common_text_OK else R.string.lc_grand_permission)
        }
    }
    private fun initSetupLaterBtn() {
        context?.let { it ->
            val packageName = it.packageName
            val powerManager = it.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the rest of
                // the screen does not shift once the app is exempt.
                mBinding.btnSetupLater.visibility = View.INVISIBLE
            } else {
                mBinding.btnSetupLater.visibility = View.VISIBLE
                mPageArgs?.mode?.let {
                    when(it) {
                        Mode.FROM_FIRST_OPEN_APP -> {
                            mBinding.btnSetupLater.setText(R.string.lc_common_next_time)
                        }
                        Mode.FROM_SETTINGS -> {
                            mBinding.btnSetupLater.setText(R.string.lc_common_back_to_settings)
                        }
                        else -> {

                        }
                    }
                }
            }

        }
        // The listener is attached even when context is null, but the click does nothing until a
        // context is available.
        mBinding.btnSetupLater.setOnClickListener {
            markShowed()
            context?.let {
                if (LiveConnectUIManager.isInitialized()) {
                    LiveConnectUIManager.getNavigator().back()
                } else {
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        }
    }

    // Both the first-launch and the login mode mark the login prompt as shown
    fun markShowed() {
        // For first launch, the flag goes through getPersistentPreferences, and the code then
        // falls through to the login flag below. FROM_SETTINGS or a null mode returns before any
        // write.
        if (mPageArgs?.mode == Mode.FROM_FIRST_OPEN_APP) {
            context?.let{
                val preferences = it.getPersistentPreferences()
                preferences.edit().putBoolean("preference_key_check_battery_optimization_permission_display_first_launch", true).apply()
            }
        }
        else if (mPageArgs?.mode != Mode.FROM_LOGIN_IN) {
            return
        }
        // requireContext throws if the fragment is no longer attached, so this runs only from the
        // click handlers while the view is live.
        PreferenceUtils.setBoolean(requireContext(), "preference_key_check_battery_optimization_permission_display_login_in", true)
    }

    private fun setTitleImage() {
        context?.let {
            val packageName = it.packageName
            val powerManager = it.getSystemService(Context.POWER_SERVICE) as PowerManager
            // The icon shows the exempt state when the app already ignores optimizations,
            // otherwise the optimized state.
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                mBinding.ivPermissionImage.setImageResource(R.drawable.battery_optimization_ignored_permission)
            } else {
                mBinding.ivPermissionImage.setImageResource(R.drawable.battery_optimization_optimized_permission)
            }
        }
    }

    private fun setupDescriptionText() {
        val tvPermissionDescription = mBinding.tvPermissionDescription
        // Opens the learn-more page in a Custom Tab when a context is available.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.let {
                    val customTabsIntent = CustomTabsIntent.Builder()
                        .build()
                    customTabsIntent.launchUrl(it, LEARN_MORE_URL.toUri())
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the link in the customizable secondary color with no underline, so it
                // looks like styled text rather than a default hyperlink.
                ds.color = CustomManager.getColorSecondary()
                ds.isUnderlineText = false
            }
        }
        val fullString =
            SpannableString(tvPermissionDescription.resources.getString(R.string.lc_common_learn_more))
        val descriptionHint = tvPermissionDescription.resources.getString(R.string.lc_request_battery_optimization_ignore_description)
        // The description format takes four arguments: app name, app name, the learn-more text,
        // and app name, in that order.
        val descriptionWithTarget = String.format(descriptionHint, CustomManager.getStringAppName(),
            CustomManager.getStringAppName(),
            fullString,  CustomManager.getStringAppName())

        val spannableString = SpannableString(descriptionWithTarget)
        // The link range is found by searching for the learn-more text, so the span covers its
        // first occurrence. For example, a match at index 40 for a ten-character label gives a
        // span from 40 to 50.
        val start = spannableString.indexOf(fullString.toString())
        val end = start + fullString.length
        spannableString.setSpan(clickableSpan, start, end, 0)
        tvPermissionDescription.text = spannableString
        tvPermissionDescription.movementMethod = LinkMovementMethod.getInstance()
        // The linked text is already set above, but it is replaced here when the app is exempt. In
        // that case the plain "already ignored" message, formatted with the app name, takes its
        // place and has no link.
        context?.let {
            val packageName = it.packageName
            val powerManager = it.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                tvPermissionDescription.setText(R.string.lc_battery_optimization_already_ignore_description)
                val descriptionAlreadyIgnoreHint = resources.getString(R.string.lc_battery_optimization_already_ignore_description)
                tvPermissionDescription.text = String.format(descriptionAlreadyIgnoreHint, CustomManager.getStringAppName())
            } else {
                tvPermissionDescription.text = spannableString
            }
        }

    }

    private fun setupPermissionTitle() {
        context?.let {
            val packageName = it.packageName
            val powerManager = it.getSystemService(Context.POWER_SERVICE) as PowerManager
            // When the app is already exempt, the title is formatted with the app name. Otherwise
            // the plain request title is used unformatted.
            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                val title = getString(R.string.lc_battery_optimization_already_ignore_title)
                mBinding.tvPermissionTitle.text = String.format(title, CustomManager.getStringAppName())
            } else {
                mBinding.tvPermissionTitle.setText(R.string.lc_request_battery_optimization_ignore_title)
            }
        }
    }
}
