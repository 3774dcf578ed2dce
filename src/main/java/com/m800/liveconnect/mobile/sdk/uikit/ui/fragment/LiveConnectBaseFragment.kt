/*
 * Base screen for the UI kit that finds the layout's toolbar, re-tints it whenever the shared
 * appearance changes, and sends its menu clicks to an overridable hook. It also paints the status
 * bar, toolbar and root view from the color mode a subclass returns. setupToolbar only works once
 * onViewCreated has found the toolbar, and onDestroyView drops that reference, so toolbar work
 * after it does nothing. Callbacks that arrive while fragment transactions can't be committed are
 * queued and replayed in onResume.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.Appearance
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.callforward.CallForwardingViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.tint

abstract class LiveConnectBaseFragment(@LayoutRes contentLayoutId: Int = 0) : BaseHandleBackFragment(contentLayoutId), Appearance {

    /**
     * Found by R.id.toolbar in onViewCreated; null when the layout has no such view, and cleared
     * again in onDestroyView.
     */
    var toolbar: Toolbar? = null
        protected set

    private var menuId: Int = 0

    var pageArgs: PageArgs? = null

    /**
     * The property already produces a JVM getter named getPageArgs, so this function is renamed to
     * pageArgsOrNull to avoid a platform declaration clash.
     */
    @JvmName("pageArgsOrNull")
    fun getPageArgs(): PageArgs? = pageArgs

    /**
     * Computed once, on first read; if that read happens before the fragment is attached, context
     * is null and the cached null stays for the fragment's lifetime.
     */
    val mFeaturePermissionHelper: FeaturePermissionHelper? by lazy {
        val appContext = context?.applicationContext
        appContext?.let { FeaturePermissionHelper.getInstance(it) }
    }

    /**
     * With CUSTOM, the status bar, toolbar and background helpers all return without changing
     * anything, leaving coloring to the subclass.
     */
    open fun getColorMode(): ColorMode? {
        return ColorMode.DEFAULT
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.toolbar = view.findViewById(R.id.toolbar)

        // Tied to viewLifecycleOwner, so the observer stops with the view and never tints a
        // toolbar that has been released.
        AppearanceManager.appearance
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                applyAppearance()
            })

        // The hook's Boolean result is what tells the toolbar whether the click was handled.
        toolbar?.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener onToolbarMenuClick(it)
        }

        // Runs after the toolbar lookup, because setToolbarColor reads the toolbar field.
        setStatusBarColor()
        setToolbarColor()
        setBackgroundColor(view)

        // Workaround to fix click through fragment issue
        view.isClickable = true
        view.isFocusable = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The status bar belongs to the whole window, so it is recolored only when this fragment's
        // page is the navigator's current page and it is being shown.
        if (getPage() == LiveConnectUIManager.getNavigator().getCurrentPage() && !hidden) {
            setStatusBarColor()
        }
    }

    override fun applyAppearance() {
        toolbar?.let {
            // The !! throws if this runs while the fragment has no activity.
            AppearanceManager.tint(it, activity!!.window)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.i(getLogTAG(), "onCreate()")
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.i(getLogTAG(), "onDestroy()")
    }

    override fun onPause() {
        super.onPause()
        logger.i(getLogTAG(), "onPause()")
    }

    override fun onResume() {
        super.onResume()
        logger.i(getLogTAG(), "onResume()")
        // The queue is copied and cleared before the callbacks run, so a callback that queues
        // another one does not change the list during iteration.
        val pending = deferredCommits.toList()
        deferredCommits.clear()
        pending.forEach { it() }
    }

    private val deferredCommits = mutableListOf<() -> Unit>()

    /**
     * Runs the listener with data now if the fragment may commit fragment transactions, or else on
     * its next onResume, e.g. when an answer arrives while the app is in the background.
     */
    fun <T> addDeferredCallback(listener: DeferredCommitListener<T>, data: T?) {
        // After onSaveInstanceState, isStateSaved is true and committing a transaction would throw
        // IllegalStateException, so the call is queued for onResume.
        if (isResumed && !isStateSaved) {
            listener.callback(data)
        } else {
            deferredCommits.add { listener.callback(data) }
        }
    }

    /**
     * Compared with the navigator's current page in onHiddenChanged to decide whether this
     * fragment owns the status bar.
     */
    abstract fun getPage(): Page?

    @JvmOverloads
    protected fun setupToolbar(
        title: String? = null,
        subtitle: String? = null,
        @MenuRes menuId: Int = 0,
        showBackButton: Boolean = true,
        showCloseIconForBack: Boolean = false,
        needCallForwardingIcon: Boolean = false,
        @DrawableRes logo: Int = 0
    ) {
        // Without a toolbar, none of these settings are applied.
        toolbar?.let { toolbar ->
            toolbar.title = title
            toolbar.subtitle = subtitle
            this.menuId = menuId

            // The options menu is requested only for child fragments or for fragments that are not
            // hidden.
            if (parentFragment != null || !isHidden) {
                setHasOptionsMenu(true)
            }

            // No back button clears the icon; otherwise a close or arrow icon is set.
            // setToolbarColor then runs again, because it tints whatever navigation icon exists at
            // that moment.
            if (!showBackButton) {
                toolbar.navigationIcon = null
            } else if (showCloseIconForBack) {
                toolbar.setNavigationIcon(R.drawable.close)
                setToolbarColor()
            } else if (!showCloseIconForBack) {
                toolbar.setNavigationIcon(R.drawable.menu_arrow_left_outline)
                setToolbarColor()
            }

            if (needCallForwardingIcon) {
                setupCallForwardingIcon()
            }

            if (logo != 0) {
                toolbar.setLogo(logo)
            }

            // Clear previous menu
            toolbar.menu.clear()
            // Set new menu
            if (menuId != 0) {
                // The menu was cleared just above, so repeated setupToolbar calls replace items
                // instead of stacking them; the new items are then tinted.
                toolbar.inflateMenu(menuId)
                toolbar.menu?.tint(menuId)
            }
            // Navigation clicks go through the activity's back handling, so the same back logic
            // runs as for the system back key.
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

    }

    /**
     * Same as setupToolbar(title = title, showBackButton = enableBack), with every other option at
     * its default.
     */
    protected fun setupToolbar(title: String?, enableBack: Boolean = true) =
        setupToolbar(title = title, showBackButton = enableBack)

    /**
     * Final, as are the two overrides below it, so subclasses handle items through
     * onToolbarMenuClick rather than the options-menu callbacks.
     */
    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Flow:
        // setHasOptionsMenu(true) -> onCreateOptionsMenu() -> onPrepareOptionsMenu()
        super.onCreateOptionsMenu(menu, inflater)
    }

    final override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * The default returns true, reporting every toolbar item as handled.
     */
    open fun onToolbarMenuClick(item: MenuItem): Boolean = true

    /**
     * The listener and reference are dropped before super so the toolbar is not kept after its
     * view is destroyed.
     */
    override fun onDestroyView() {
        toolbar?.setOnMenuItemClickListener(null)
        toolbar = null
        super.onDestroyView()
    }

    @JvmOverloads
    fun showGeneralErrorDialog(listener: DialogInterface.OnClickListener? = null) {
        // The activity is captured once so the lambda uses the same instance; runOnUiThread lets
        // background threads call this, and nothing is shown when detached.
        val activity = activity
        activity?.runOnUiThread {
            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_common_text_error)
                .setMessage(R.string.lc_error_text_unexpectedError)
                .setPositiveButton(R.string.lc_common_text_OK, listener)
                .show()
        }
    }

    private fun setupCallForwardingIcon() {
        activity?.let { activity ->
            val callForwardingViewModel: CallForwardingViewModel = ViewModelProvider(activity).get(CallForwardingViewModel::class.java)
            callForwardingViewModel.getCallForwardingSetting()
            callForwardingViewModel.isCallForwardingEnabled.observe(viewLifecycleOwner, Observer { isCallForwardingEnabled ->
                val icon = toolbar?.findViewById<ImageView>(R.id.call_forwarding)
                icon?.visibility = if (isCallForwardingEnabled) View.VISIBLE else View.GONE
            })
        }
    }

    /**
     * DEFAULT uses a light background and ORs in SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons;
     * both dark branches AND with the flag's inverse, clearing only that bit and keeping any other
     * flags set.
     */
    private fun setStatusBarColor() {
        val colorMode = getColorMode()
        if (colorMode == ColorMode.CUSTOM) return
        if (colorMode == ColorMode.DEFAULT) {
            activity?.apply {
                window.statusBarColor = CustomManager.getColorBackgroundLight()
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else if (colorMode == ColorMode.DARK.LIGHT) {
            activity?.apply {
                window.statusBarColor = CustomManager.getColorTitleBlack()
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        } else if (colorMode == ColorMode.DARK.DEEP) {
            activity?.apply {
                window.statusBarColor = CustomManager.getColorBlack()
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /**
     * Uses the same per-mode palette as the status bar, with black title text in DEFAULT and white
     * title and icon in either dark mode.
     */
    private fun setToolbarColor() {
        val colorMode = getColorMode()
        if (colorMode == ColorMode.CUSTOM) return
        if (colorMode == ColorMode.DEFAULT) {
            toolbar?.setBackgroundColor(CustomManager.getColorBackgroundLight())
            toolbar?.setTitleTextColor(CustomManager.getColorBlack())
            toolbar?.navigationIcon?.setTint(CustomManager.getColorIcon())
        } else if (colorMode == ColorMode.DARK.LIGHT) {
            toolbar?.setBackgroundColor(CustomManager.getColorTitleBlack())
            toolbar?.setTitleTextColor(CustomManager.getColorWhite())
            toolbar?.navigationIcon?.setTint(CustomManager.getColorWhite())
        } else if (colorMode == ColorMode.DARK.DEEP) {
            toolbar?.setBackgroundColor(CustomManager.getColorBlack())
            toolbar?.setTitleTextColor(CustomManager.getColorWhite())
            toolbar?.navigationIcon?.setTint(CustomManager.getColorWhite())
        }
    }

    /**
     * Colors the fragment's root view: white for DEFAULT, or the matching dark color.
     */
    private fun setBackgroundColor(view: View) {
        val colorMode = getColorMode()
        if (colorMode == ColorMode.CUSTOM) return
        if (colorMode == ColorMode.DEFAULT) {
            view.setBackgroundColor(CustomManager.getColorWhite())
        } else if (colorMode == ColorMode.DARK.LIGHT) {
            view.setBackgroundColor(CustomManager.getColorTitleBlack())
        } else if (colorMode == ColorMode.DARK.DEEP) {
            view.setBackgroundColor(CustomManager.getColorBlack())
        }
    }

    /**
     * Defaults to the runtime subclass's simple name, so the lifecycle logs name the concrete
     * screen.
     */
    open fun getLogTAG(): String = this.javaClass.simpleName
}
