/*
 * Shows a visitor profile's device details as labelled rows, and hides any row whose value is null
 * or empty. onViewCreated casts the page arguments to get the profile, titles and fills the fixed
 * rows, then starts a timer that posts the visitor's local time once per second into a LiveData.
 * An observer tied to the view lifecycle copies that value into the local-time row, and onDestroy
 * stops the timer.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDeviceInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectDeviceInfoPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTimeStringWithTimeZone
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

internal class LiveConnectDeviceInfoFragment : LiveConnectBaseFragment() {

    override fun getPage(): Page = Page.DEVICE_INFO

    private lateinit var mBinding: LcFragmentDeviceInfoBinding
    private lateinit var mPageArgs: LiveConnectDeviceInfoPageArgs
    /**
     * Background timer that refreshes the local time; it stays null when the timezone is null and
     * becomes null again after onDestroy.
     */
    private var mTimer: Timer? = null
    /**
     * Written from the timer thread and read by the view observer; a null value hides the
     * local-time row.
     */
    private val localTimeNow = MutableLiveData<String?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LcFragmentDeviceInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // cancel stops future runs and purge drops cancelled tasks from the timer's queue.
        mTimer?.cancel()
        mTimer?.purge()
        mTimer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(getString(R.string.lc_device_title_deviceInfo))

        // This cast throws if the page was opened with arguments of another type.
        mPageArgs = pageArgs as LiveConnectDeviceInfoPageArgs

        mBinding.platform.tvTitle.text = getString(R.string.lc_deviceInfo_title_platform)
        mBinding.userAgent.tvTitle.text = getString(R.string.lc_deviceInfo_title_userAgent)
        mBinding.screenSize.tvTitle.text = getString(R.string.lc_deviceInfo_title_screenSize)
        mBinding.timezone.tvTitle.text = getString(R.string.lc_deviceInfo_title_timezone)
        mBinding.localTimeNow.tvTitle.text = getString(R.string.lc_deviceInfo_title_localTimeNow)
        mBinding.geoLocation.tvTitle.text = getString(R.string.lc_detailProfile_title_location)

        val visitorProfile = mPageArgs.visitorProfile
        setValueOrHideIfEmpty(mBinding.platform, visitorProfile.lastPlatform)
        setValueOrHideIfEmpty(mBinding.userAgent, visitorProfile.userAgent)
        setValueOrHideIfEmpty(mBinding.screenSize, visitorProfile.screenSize)
        // The row shows only when both timezone and offset are present, because getTimezoneText
        // returns null otherwise.
        setValueOrHideIfEmpty(
            mBinding.timezone,
            getTimezoneText(visitorProfile.timezone, visitorProfile.timezoneOffset)
        )
        setValueOrHideIfEmpty(mBinding.geoLocation, visitorProfile.lastLocation)

        initLocalTimeNow(visitorProfile.timezone)
        // LiveData keeps the latest value, so a tick posted before this observer is attached still
        // reaches it. Binding to viewLifecycleOwner stops updates to the destroyed view.
        localTimeNow.observe(viewLifecycleOwner) { text ->
            setValueOrHideIfEmpty(mBinding.localTimeNow, text)
        }
    }

    /**
     * Example: rawOffset "X" with 8 gives "X UTC+8", with -5 gives "X UTC-5", and with 0 gives "X
     * UTC+0". If either argument is null, the result is null.
     */
    private fun getTimezoneText(rawOffset: String?, timeZoneOffset: Int?): String? {
        return if (rawOffset == null || timeZoneOffset == null) {
            null
        } else {
            val utcString = if (timeZoneOffset < 0) {
                timeZoneOffset.toString()
            } else {
                "+$timeZoneOffset"
            }

            "$rawOffset UTC$utcString"
        }
    }

    private fun initLocalTimeNow(timezone: String?) {
        if (timezone == null) {
            // No timer is started here, and the observer hides the local-time row.
            localTimeNow.postValue(null)
            return
        }

        // The timer runs on its own thread, so updates go through postValue rather than setValue.
        // It is created once per view creation; a recreated view cancels the previous timer
        // before starting a new one, and onDestroy cancels the last one.
        mTimer?.cancel()
        mTimer = Timer()
        // The first run is immediate (delay 0), then it repeats every 1000 ms, each time
        // formatting the current Date in the visitor's timezone.
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                localTimeNow.postValue(getTimeStringWithTimeZone(context, Date(), timezone))
            }
        }, 0, TimeUnit.SECONDS.toMillis(1))
    }

    private fun setValueOrHideIfEmpty(binding: LcProfileItemBinding, value: String?) {
        // An empty string counts as missing, so the row collapses with GONE instead of showing a
        // blank description.
        if (value.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
        } else {
            binding.tvDescription.text = value
            // VISIBLE is restored because a row hidden earlier, such as local time, can later
            // receive a value.
            binding.root.visibility = View.VISIBLE
        }
    }
}
