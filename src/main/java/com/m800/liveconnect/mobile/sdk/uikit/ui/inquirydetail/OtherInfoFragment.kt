/*
 * Shows a visitor profile's device details and any UTM metadata on a detail page. The profile and
 * metadata come from OtherInfoPageArgs in onCreate, so the page must be opened with those args.
 * onViewCreated then fills the fixed rows from the profile and inserts one row per UTM entry after
 * the UTM header. The local time row is driven by a one-second Timer that posts to a LiveData,
 * which is observed for the view's lifetime, and onDestroyView stops that Timer.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcOtherInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDateTimeStringWithTimeZone
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.TimezoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

internal class OtherInfoFragment : LiveConnectBaseFragment(R.layout.lc_other_info) {

    private lateinit var mProfile: LiveConnectVisitorProfile
    private val mBinding: LcOtherInfoBinding by viewBindingFragment(LcOtherInfoBinding::bind)

    private val mLocalTimeNow = MutableLiveData<String?>()
    private var mTimer: Timer? = null
    private var mMetadata: Map<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the page was opened with any other PageArgs type. Reading the args
        // here, before any view exists, means the setup methods can rely on mProfile being
        // initialised.
        mProfile = (pageArgs as OtherInfoPageArgs).profile
        mMetadata = (pageArgs as OtherInfoPageArgs).metadata
    }

    override fun getPage(): Page = Page.OTHER_INFO

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.lc_profile_header_otherInformation))
        setupDeviceInfo()
        setupUTMData()
    }

    override fun onDestroyView() {
        // Cancelling here stops ticks once the view is gone. A recreated view starts a fresh Timer
        // in initLocalTimeNow, so without this step each recreation would leave another Timer
        // running.
        mTimer?.apply {
            cancel()
            purge()
            mTimer = null
        }
        super.onDestroyView()
    }

    private fun setupDeviceInfo() {
        mBinding.platform.tvTitle.text = getString(R.string.lc_deviceInfo_title_platform)
        mBinding.browser.tvTitle.text = getString(R.string.lc_common_text_browser)
        mBinding.screenSize.tvTitle.text = getString(R.string.lc_deviceInfo_title_screenSize)
        mBinding.timezone.tvTitle.text = getString(R.string.lc_deviceInfo_title_timezone)
        mBinding.localTimeNow.tvTitle.text = getString(R.string.lc_deviceInfo_title_localTimeNow)
        mBinding.geoLocation.tvTitle.text = getString(R.string.lc_detailProfile_title_location)

        mBinding.platform.setValueOrHideIfEmpty(mProfile.platform)
        mBinding.browser.setValueOrHideIfEmpty(mProfile.browserVersion)
        mBinding.screenSize.setValueOrHideIfEmpty(mProfile.screenSize)
        mBinding.timezone.setValueOrHideIfEmpty(getTimezoneText(mProfile.timezone, mProfile.timezoneOffset))
        mBinding.geoLocation.setValueOrHideIfEmpty(getLocationString(mBinding.root.context, mProfile))
        initLocalTimeNow(mProfile.timezone)

        // Observing with viewLifecycleOwner ties updates to the current view, so values posted by
        // the timer after the view is destroyed never reach a stale binding.
        mLocalTimeNow.observe(viewLifecycleOwner) {
            mBinding.localTimeNow.setValueOrHideIfEmpty(it)
        }
    }

    private fun setupUTMData() {
        // Keys are matched case-sensitively on the "utm" prefix. Null metadata or no matching key
        // returns early and leaves the header and spacer visibility unchanged.
        val utmMetadata = mMetadata
            ?.filter { it.key.startsWith("utm") }
            ?.takeIf { it.isNotEmpty() }
            ?: return

        mBinding.tvUtmInfoHeader.visibility = View.VISIBLE

        // Rows go right after the header in the map's iteration order: with the header at index 4,
        // three entries land at 5, 6 and 7.
        val index = mBinding.llContainer.indexOfChild(mBinding.tvUtmInfoHeader)
        val inflater = LayoutInflater.from(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        utmMetadata.entries.forEachIndexed { i, entry ->
            val key = entry.key
            val value = entry.value

            val view = inflater.inflate(R.layout.lc_detail_row, mBinding.llContainer, false)
            val titleTextView: TextView = view.findViewById(R.id.tv_title)
            val descriptionTextView: TextView = view.findViewById(R.id.tv_description)

            // Drop the "utm" prefix from the key
            val keySuffix = key.substring(3)
            // For example "utm_source" gives the title "UTM _source", and "utmSource" gives "UTM
            // Source".
            titleTextView.text = "UTM $keySuffix"
            descriptionTextView.text = value

            mBinding.llContainer.addView(view, index + i + 1, layoutParams)
        }
        mBinding.spaceUtm.visibility = View.VISIBLE
    }

    private fun getTimezoneText(timezone: String?, timezoneOffset: Int?): String? {
        if (timezone == null || timezoneOffset == null) {
            return null
        }
        // A zero or positive offset gets an explicit plus, and a negative one prints its own
        // minus, so 8 gives "UTC+8", 0 gives "UTC+0" and -5 gives "UTC-5". If either value is null
        // the method returns null.
        return "${TimezoneUtils.getDisplayName(timezone)} UTC${if (timezoneOffset >= 0) "+$timezoneOffset" else timezoneOffset}"
    }

    private fun initLocalTimeNow(timezone: String?) {
        // A null timezone starts no Timer and posts null, so the local time row gets no value.
        timezone?.let { tz ->
            mTimer = Timer().apply {
                // The task runs on the Timer's own thread, hence postValue instead of setValue. A
                // delay of 0 and a period of 1000 ms give a first value at once and then one per
                // second.
                schedule(object : TimerTask() {
                    override fun run() {
                        mLocalTimeNow.postValue(getDateTimeStringWithTimeZone(context, Date(), tz))
                    }
                }, 0, TimeUnit.SECONDS.toMillis(1))
            }
        } ?: mLocalTimeNow.postValue(null)
    }

    companion object {
        private const val TAG = "OtherInfoFragment"
    }
}
