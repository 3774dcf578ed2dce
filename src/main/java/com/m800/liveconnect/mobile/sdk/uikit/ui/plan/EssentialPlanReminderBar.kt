/*
 * A dismissible banner warning of an upcoming service suspension, active while attached to a
 * window. One observer receives an upgrade flag from UpgradeManager and the connectivity bar's
 * visibility. handleAutoPaymentChange shows the bar only when the flag is true, that bar is GONE
 * and a stored preference is true. Every visibility decision is then posted to the shared
 * currentVisibility LiveData.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PlanReminderBarBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

import java.text.SimpleDateFormat

private const val TAG = "EssentialPlanReminderBar"

class EssentialPlanReminderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), Observer<Any?> {
    private var mBinding: PlanReminderBarBinding? = null

    init {
        initView()
    }

    private fun initView() {

        // Inflate view
        mBinding = DataBindingUtil
            .inflate(LayoutInflater.from(context),
                R.layout.plan_reminder_bar, this, true)

        initCloseBtn()
    }

    private fun setTitleDescription() {
        // With no suspend time yet, nothing is written and the previous text stays.
        val serviceSuspendDate = UpgradeManager.serviceSuspendTime.value
        if (serviceSuspendDate != null) {

            logger.i(TAG, "serviceSuspendTime = $serviceSuspendDate")
            // Four-digit year, month and day joined by slashes, in the device default locale.
            val sdf = SimpleDateFormat("yyyy/MM/dd")
            val formattedDate = sdf.format(serviceSuspendDate)

            mBinding?.tvTitle?.text = String.format(
                context.getString(R.string.lc_essentials_renew_subscription_warning_title),
                formattedDate
            )
            mBinding?.tvDescription?.text = context.getString(R.string.lc_essentials_renew_subscription_warning_description)
        }


    }

    private fun initCloseBtn() {

        // Closing hides the bar, publishes GONE, and stores false so handleAutoPaymentChange keeps
        // it hidden on later updates.
        this.mBinding?.ivClose?.setOnClickListener {
            setVisibility(GONE)
            updateVisibilityLiveData()
            markCloseDisplay(false)
        }
    }


    private fun markCloseDisplay(display: Boolean) {
        PreferenceUtils.setBoolean(
            context,
            "preference_key_auto_renew_subscription_bar_display",
            display
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // observeForever ignores lifecycles, so both registrations must be removed in
        // onDetachedFromWindow or a detached view keeps reacting.
        UpgradeManager.isNeedPreWarningEssentialAutoPayment.observeForever(this)
        ConnectivityBar.currentVisibility.observeForever(this)
    }

    override fun onDetachedFromWindow() {
        UpgradeManager.isNeedPreWarningEssentialAutoPayment.removeObserver(this)
        ConnectivityBar.currentVisibility.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onChanged(data: Any?) {

        logger.i(TAG, "onChanged data = $data ")
        // Both sources share this observer; the runtime type tells them apart: Boolean from
        // UpgradeManager, Int from ConnectivityBar.
        if (data is Boolean) {
            handleAutoPaymentChange(data)
        }

        if (data is Int) {

            handleConnectivityBarVisibilityChange(data)
        }

    }

    private fun handleAutoPaymentChange(isNeedDisplay: Boolean?) {
        logger.i(TAG, "handleWarningEssentialAutoRenewOnChange isNeedDisplay = $isNeedDisplay")

        val isClosed = PreferenceUtils.getBoolean(
            context,
            "preference_key_auto_renew_subscription_bar_display"
        )

        // All three must hold; for example, flag true with the connectivity bar VISIBLE gives
        // GONE, so the two bars never show together.
        if (isNeedDisplay == true && ConnectivityBar.currentVisibility.value == GONE && isClosed) {
            setTitleDescription()
            setVisibility(VISIBLE)
        } else {
            setVisibility(GONE)

        }
        updateVisibilityLiveData()
    }

    private fun handleConnectivityBarVisibilityChange(connectivityBarVisibility: Int) {
        // INVISIBLE matches neither branch and changes nothing; on GONE the last flag is
        // re-checked, skipped if none has arrived.
        when (connectivityBarVisibility) {
            GONE -> {
                val isNeedDisplay = UpgradeManager.isNeedPreWarningEssentialAutoPayment.value

                if (isNeedDisplay != null) {

                    handleAutoPaymentChange(isNeedDisplay)
                }
            }

            VISIBLE -> {
                setVisibility(GONE)
                updateVisibilityLiveData()
            }
        }
    }

    private fun updateVisibilityLiveData() {
        // postValue delivers later on the main thread, and only the latest of quick successive
        // posts reaches observers.
        currentVisibility.postValue(visibility)
    }

    companion object {

        /**
         * Starts as GONE, so readers see a hidden bar before any view attaches.
         */
        val currentVisibility: MutableLiveData<Int> = MutableLiveData(GONE)
    }
}
