/*
 * Banner asking the user to allow full-screen intents, with an action that opens the matching
 * system settings and a close button. While attached it observes the permission state, a shared
 * close flag and the published visibility of four other bars, and each change recomputes whether
 * it shows. The permission is rechecked on attach and on every window visibility change, and the
 * result is posted to the permission LiveData, which in turn triggers the recompute. Its own
 * visibility is published through currentVisibility.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.NotificationBarBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.EssentialPlanReminderBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.FullScreenIntentPermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

class FullScreenIntentPermissionReminderBar @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, set, defStyleAttr), LifecycleObserver {

    companion object {
        /**
         * Posted on every recompute, even when the value has not changed.
         */
        var currentVisibility = MutableLiveData<Int>()
    }

    private var mBinding: NotificationBarBinding? = null

    init {
        initView()
    }

    private fun initView() {
        // With attachToParent set to true, the inflated layout is added as a child of this
        // RelativeLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.notification_bar, this, true)
        initMsg()
        initActionBtn()
        initCloseBtn()
    }


    private fun initMsg() {
        context.resources.apply {
            mBinding?.tvMsg.apply {
                this?.text = context.getString(R.string.message_permission_full_screen_intent)
            }
        }
    }

    private fun initCloseBtn() {
        mBinding?.ivClose?.setOnClickListener {
            // Sets a flag shared through FullScreenIntentPermissionHelper, so every attached bar
            // hides through closeBySelfObserver.
            FullScreenIntentPermissionHelper.closeBySelf.postValue(true)
        }
    }

    private fun initActionBtn() {
        mBinding?.tvAction?.setOnClickListener {
            when {
                // The settings screen is opened only on API 34 and later; below that, a click is
                // only logged.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    openFullScreenIntentSettings()
                }
                else -> {
                    getLogger().e(
                        "LC#${this::class.java.simpleName}",
                        "under UPSIDE_DOWN_CAKE show reminder bar and click action button"
                    )
                }
            }
        }
    }

    /**
     * Rechecking here lets the bar react when its window is shown again, for example after the
     * user comes back from the settings screen.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        checkPermissionState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerObserver()
        // Observers are registered first, so the posted result reaches permissionStateObserver.
        checkPermissionState()
    }

    override fun onDetachedFromWindow() {
        unregisterObserver()
        super.onDetachedFromWindow()
    }


    private val permissionStateObserver = Observer<Boolean> {
        updateVisibility()
    }

    private val closeBySelfObserver = Observer<Boolean> {
        updateVisibility()
    }

    /**
     * One instance observes all four bar visibility LiveData, so each registration needs a
     * matching removal in unregisterObserver.
     */
    private val currentVisibilityObserver = Observer<Int> {
        updateVisibility()
    }

    private fun registerObserver() {
        FullScreenIntentPermissionHelper.permissionState.observeForever(permissionStateObserver)
        FullScreenIntentPermissionHelper.closeBySelf.observeForever(closeBySelfObserver)
        ConnectivityBar.currentVisibility.observeForever(currentVisibilityObserver)
        UpgradeBar.currentVisibility.observeForever(currentVisibilityObserver)
        EssentialPlanReminderBar.currentVisibility.observeForever(currentVisibilityObserver)
        NotificationPermissionReminderBar.currentVisibility.observeForever(currentVisibilityObserver)
    }

    private fun unregisterObserver() {
        FullScreenIntentPermissionHelper.permissionState.removeObserver(permissionStateObserver)
        FullScreenIntentPermissionHelper.closeBySelf.removeObserver(closeBySelfObserver)
        ConnectivityBar.currentVisibility.removeObserver(currentVisibilityObserver)
        UpgradeBar.currentVisibility.removeObserver(currentVisibilityObserver)
        EssentialPlanReminderBar.currentVisibility.removeObserver(currentVisibilityObserver)
        NotificationPermissionReminderBar.currentVisibility.removeObserver(currentVisibilityObserver)
    }


    private fun checkPermissionState() {
        // postValue delivers later on the main thread, so updateVisibility runs after this call
        // returns rather than inside it.
        FullScreenIntentPermissionHelper.permissionState.postValue(
            FullScreenIntentPermissionHelper.getInstance(context.applicationContext).areUseFullScreenIntentEnabled()
        )
    }

    private fun updateVisibility() {
        val connectivityBar = ConnectivityBar.currentVisibility.value
        val upgradeBar = UpgradeBar.currentVisibility.value
        val essentialPlanReminderBar = EssentialPlanReminderBar.currentVisibility.value
        val notificationPermissionReminderBar = NotificationPermissionReminderBar.currentVisibility.value

        var isHideBySelf = false
        val requireNotificationBar = listOf(
            connectivityBar,
            upgradeBar,
            essentialPlanReminderBar,
            notificationPermissionReminderBar
        )
        // The bar hides if the permission is granted, it was closed, or any other bar is VISIBLE.
        // With the permission false, no close and ConnectivityBar VISIBLE, it is GONE; with all
        // four GONE or unset, it is VISIBLE. A null permission state counts as not granted.
        if (FullScreenIntentPermissionHelper.permissionState.value == true
            || FullScreenIntentPermissionHelper.closeBySelf.value == true
            || requireNotificationBar.contains(View.VISIBLE)
        ) {
            isHideBySelf = true
        }
        this.visibility = if (isHideBySelf) GONE else VISIBLE
        currentVisibility.postValue(this.visibility)
    }

    private fun openFullScreenIntentSettings() {
        Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT").run {
            // The package URI points the settings screen at this app's entry.
            data = Uri.parse("package:${context.packageName}")
            context.startActivity(this)
        }
    }

}
