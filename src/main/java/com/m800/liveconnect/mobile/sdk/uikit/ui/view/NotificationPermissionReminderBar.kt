/*
 * Shows a bar that can be dismissed, asking the user to allow notifications for this app, with a
 * button that opens the app's system settings page. Its visibility follows shared LiveData: the
 * permission state and the close flag in NotificationPermissionHelper, plus the published
 * visibility of three other bars. Every change runs through updateVisibility, which also publishes
 * this bar's state in currentVisibility.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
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
import com.m800.liveconnect.mobile.sdk.uikit.utils.NotificationPermissionHelper

class NotificationPermissionReminderBar @JvmOverloads constructor(context: Context,
                                                                  attrs: AttributeSet? = null,
                                                                  defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private var mBinding: NotificationBarBinding? = null

    init {
        initView()
    }

    private fun initView() {
        // With attachToParent set to true, the layout becomes a child of this RelativeLayout.
        mBinding = DataBindingUtil.inflate<NotificationBarBinding>(LayoutInflater.from(context), R.layout.notification_bar, this, true)
        initMsg()
        initActionBtn()
        initCloseBtn()
    }

    private fun initMsg() {
        val res = context.resources
        mBinding?.tvMsg?.text = String.format(res.getString(R.string.alert_allow_app_notification_device), context.packageManager.getApplicationLabel(context.applicationInfo))
    }

    private fun initCloseBtn() {
        mBinding?.ivClose?.setOnClickListener {
            // The close flag lives in shared LiveData, so dismissing one bar hides every attached
            // instance of it.
            NotificationPermissionHelper.closeBySelf.postValue(true)
        }
    }

    private fun initActionBtn() {
        mBinding?.tvAction?.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.setData(uri)
            context.startActivity(intent)
        }
    }

    /**
     * Reads the system setting again whenever the window is shown or hidden, so coming back from
     * the settings screen updates the bar.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        checkPermissionState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerObserver()
        checkPermissionState()
    }

    override fun onDetachedFromWindow() {
        // observeForever keeps each observer, and through its lambda this view, referenced from
        // static LiveData until it is removed.
        unregisterObserver()
        super.onDetachedFromWindow()
    }

    /**
     * The observers are kept as fields so removeObserver gets the same instances that were
     * registered; one currentVisibilityObserver serves all three other bars.
     */
    private val permissionStateObserver = Observer<Boolean> { updateVisibility() }
    private val closeBySelfObserver = Observer<Boolean> { updateVisibility() }
    private val currentVisibilityObserver = Observer<Int> { updateVisibility() }

    private fun registerObserver() {
        NotificationPermissionHelper.permissionState.observeForever(permissionStateObserver)
        NotificationPermissionHelper.closeBySelf.observeForever(closeBySelfObserver)
        ConnectivityBar.currentVisibility.observeForever(currentVisibilityObserver)
        UpgradeBar.currentVisibility.observeForever(currentVisibilityObserver)
        EssentialPlanReminderBar.currentVisibility.observeForever(currentVisibilityObserver)
    }

    private fun unregisterObserver() {
        NotificationPermissionHelper.permissionState.removeObserver(permissionStateObserver)
        NotificationPermissionHelper.closeBySelf.removeObserver(closeBySelfObserver)
        ConnectivityBar.currentVisibility.removeObserver(currentVisibilityObserver)
        UpgradeBar.currentVisibility.removeObserver(currentVisibilityObserver)
        EssentialPlanReminderBar.currentVisibility.removeObserver(currentVisibilityObserver)
    }

    private fun checkPermissionState() {
        // postValue delivers later on the main thread, so the result reaches updateVisibility
        // through permissionStateObserver.
        NotificationPermissionHelper.permissionState.postValue(NotificationPermissionHelper.getInstance(context.applicationContext).areNotificationsEnabled())
    }

    private fun updateVisibility() {
        val closeBySelf = NotificationPermissionHelper.closeBySelf.value
        val permissionState = NotificationPermissionHelper.permissionState.value
        // Hide while any other reminder bar is already showing
        val otherVisibility = listOf(ConnectivityBar.currentVisibility.value, UpgradeBar.currentVisibility.value, EssentialPlanReminderBar.currentVisibility.value).contains(View.VISIBLE)
        // A null value counts as not true. For example, permission false, close flag unset and no
        // other bar VISIBLE gives VISIBLE; the same state with ConnectivityBar VISIBLE gives GONE.
        visibility = if (permissionState == true || closeBySelf == true || otherVisibility) View.GONE else View.VISIBLE
        currentVisibility.postValue(visibility)
    }

    companion object {
        /**
         * Shared by all instances, so it holds the value from whichever instance posted last.
         */
        var currentVisibility = MutableLiveData<Int>();
    }
}
