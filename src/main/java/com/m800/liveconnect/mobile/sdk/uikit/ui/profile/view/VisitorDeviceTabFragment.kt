/*
 * Shows a visitor's device details as titled rows, filled from the detail data of a
 * VisitorProfileViewModel shared at activity scope. initView sets the row titles once the view
 * exists; onActivityCreated then fetches the view model and starts observing detail. Each detail
 * emission fills the platform, user agent, screen size, timezone and location rows, and restarts a
 * one-second Timer. That Timer posts the visitor's current local time into localTimeNow, whose
 * observer updates the local time row and hides the no-device placeholder. onDestroyView stops the
 * Timer and reads mViewModel, so it expects onActivityCreated to have run with an attached
 * activity.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileTabDeviceBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.TimezoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTimeStringWithTimeZone
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class VisitorDeviceTabFragment : LiveConnectBaseFragment(R.layout.lc_visitor_profile_tab_device) {

    private val mBinding: LcVisitorProfileTabDeviceBinding by viewBinding(LcVisitorProfileTabDeviceBinding::bind)

    /**
     * Set only in onActivityCreated, and only when an activity is attached.
     */
    private lateinit var mViewModel: VisitorProfileViewModel

    /**
     * Current refresh timer. It is replaced on each detail emission and cancelled in
     * onDestroyView.
     */
    private var mTimer: Timer? = null
    /**
     * Written from the Timer thread with postValue and read on the main thread by the observer in
     * loadDeviceData.
     */
    private val localTimeNow = MutableLiveData<String>()

    override fun getPage(): Page? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Scoping the view model to the activity gives this tab the same profile data as other
            // fragments of that activity.
            mViewModel = ViewModelProvider(it).get(VisitorProfileViewModel::class.java)
            loadDeviceData()
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.root.requestLayout()
    }

    override fun onDestroyView() {
        mViewModel.detail.removeObservers(this)
        // cancel stops future runs and purge drops the cancelled tasks. Clearing the field means a
        // later initLocalTimeNow starts from nothing.
        mTimer?.cancel()
        mTimer?.purge()
        mTimer = null
        super.onDestroyView()
    }

    /**
     * Sets only the row titles. The values come later from loadDeviceData.
     */
    private fun initView() {
        mBinding.platform.apply {
            tvTitle.text = getString(R.string.lc_deviceInfo_title_platform)
        }
        mBinding.userAgent.apply {
            tvTitle.text = getString(R.string.lc_deviceInfo_title_userAgent)
        }
        mBinding.screenSize.apply {
            tvTitle.text = getString(R.string.lc_deviceInfo_title_screenSize)
        }
        mBinding.timezone.apply {
            tvTitle.text = getString(R.string.lc_deviceInfo_title_timezone)
        }
        mBinding.localTimeNow.apply {
            tvTitle.text = getString(R.string.lc_deviceInfo_title_localTimeNow)
        }
        mBinding.geoLocation.apply {
            tvTitle.text = getString(R.string.lc_detailProfile_title_location)
        }
    }

    private fun loadDeviceData() {
        mViewModel.detail.observe(viewLifecycleOwner, Observer {
            // A null detail or a detail without a device leaves every row as it was.
            val device = it?.device ?: return@Observer
            mBinding.platform.setValueOrHideIfEmpty(device.lastPlatform)
            mBinding.userAgent.setValueOrHideIfEmpty(device.userAgent)
            mBinding.screenSize.setValueOrHideIfEmpty(device.screenSize)
            mBinding.timezone.setValueOrHideIfEmpty(
                getTimezoneText(
                    device.timezone,
                    device.timezoneOffset
                )
            )
            // When the fragment has no context, the location row is not updated.
            context?.let { context ->
                val displayLocationName =
                    LocationUtils.getDisplayLocationName(
                        context,
                        device.locationDetail?.subDivision,
                        device.locationDetail?.regionCode
                    )
                mBinding.geoLocation.setValueOrHideIfEmpty(displayLocationName)
            }
            // The Timer restarts on every emission, so the clock always follows the latest
            // timezone.
            initLocalTimeNow(device.timezone)
            localTimeNow.observe(viewLifecycleOwner, Observer {
                mBinding.localTimeNow.setValueOrHideIfEmpty(it)

                // Hide the "no device" placeholder once any row is shown
                if (mBinding.platform.root.isVisible
                    || mBinding.userAgent.root.isVisible
                    || mBinding.screenSize.root.isVisible
                    || mBinding.timezone.root.isVisible
                    || mBinding.geoLocation.root.isVisible
                    || mBinding.localTimeNow.root.isVisible
                ) {
                    // The placeholder is only ever hidden here and never shown again.
                    mBinding.llNoDevice.isVisible = false
                }
            })
        })
    }

    /**
     * Returns null unless both values are present. For example, an offset of 8 gives "<display
     * name> UTC+8", -5 gives "UTC-5" and 0 gives "UTC+0".
     */
    private fun getTimezoneText(timezone: String?, timezoneOffset: Int?): String? {
        return if (timezone == null || timezoneOffset == null) {
            null
        } else {
            val offset = if (timezoneOffset >= 0) "+$timezoneOffset" else "$timezoneOffset"
            val displayName = TimezoneUtils.getDisplayName(timezone)
            "$displayName UTC$offset"
        }
    }

    private fun initLocalTimeNow(timezone: String?) {
        // The old timer is cancelled before the null check, so a missing timezone also stops the
        // previous clock.
        mTimer?.cancel()
        if (timezone == null) {
            // Posting null clears the local time shown earlier.
            localTimeNow.postValue(null)
            return
        }
        val timer = Timer()
        mTimer = timer
        val delay = TimeUnit.SECONDS.toMillis(1)
        // Refresh the visitor's local time every second
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The first run happens at once and later runs follow every 1000 ms on the Timer's
                // own thread, which is why postValue is used.
                localTimeNow.postValue(getTimeStringWithTimeZone(context, Date(), timezone))
            }
        }, 0, delay)
    }
}
