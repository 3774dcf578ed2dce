package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirycaseid.InquiryCaseIdEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.TimezoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDateTimeStringWithTimeZone
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseLanguageKey
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.sdk.core.internal.room.InquiryMissedExceptionType
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Shows an inquiry's details in one of two modes. PROFILE hides the IP, location and language
 * rows, while DETAIL fills them and can add destination info.
 */
class InquiryDetailFragment : LiveConnectCardFragment() {

    enum class Mode { PROFILE, DETAIL }

    /**
     * These lateinit fields must be assigned before any set* method runs. Reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: InquiryDetailViewModel
    private lateinit var mInquiryData: InquiryData
    private lateinit var mEnableDestinationType: String
    private lateinit var mMode: Mode

    // Values
    private val mLocalTimeNow = MutableLiveData<String>()

    // Timers
    private var mTimer: Timer? = null

    private fun setIpAddress() {
        mMode.run {
            if (this == Mode.PROFILE) {
                // PROFILE mode passes null to hide this row.
                setValueOrHideIfEmpty(getMMainContentBinding().ipAddress, null)
            } else {
                getMMainContentBinding().run {
                    ipAddress.tvTitle.text =
                        getString(R.string.lc_call_log_info_ip_address)
                    setValueOrHideIfEmpty(
                        ipAddress,
                        mInquiryData.getInquiry().getVisitor()?.getProfile()?.getIp()
                    )
                }
            }
        }
    }

    private fun setLocation() {
        mMode.run {
            if (this == Mode.PROFILE) {
                setValueOrHideIfEmpty(getMMainContentBinding().location, null)
            } else {
                getMMainContentBinding().run {
                    location.tvTitle.text =
                        getString(R.string.lc_detailProfile_title_location)
                    setValueOrHideIfEmpty(
                        location,
                        mInquiryData.getInquiry().run { getLocationString(getContext(), this) })
                }
            }
        }
    }

    private fun setLanguage() {
        mMode.run {
            if (this == Mode.PROFILE) {
                setValueOrHideIfEmpty(getMMainContentBinding().language, null)
            } else {
                getMMainContentBinding().run {
                    language.tvTitle.text =
                        getString(R.string.lc_language_text_title)
                    var langString: String? = null
                    // Without a context or a language, the value stays null and the row is hidden.
                    getContext()?.let { context ->
                        mInquiryData.getInquiry().getLanguage()?.let { language ->
                            langString = language.localiseLanguageKey(context)
                        }
                    }
                    setValueOrHideIfEmpty(language, langString)
                }
            }
        }
    }

    private fun setCaseId() {
        // Pending inquiries hide the whole case-id block.
        if (mInquiryData.getInquiry().getStatus() == LiveConnectInquiryStatus.PENDING) {
            getMMainContentBinding().caseId.clCaseId.visibility = View.GONE
        } else {
            getMMainContentBinding().caseId.clCaseId.visibility = View.VISIBLE

            val caseIdString = mInquiryData.getInquiry().getMetadata()?.get("caseId")

            // A missing or empty caseId hides only the text, and the edit action stays available.
            if (caseIdString.isNullOrEmpty()) {
                getMMainContentBinding().caseId.run {
                    tvCaseId.visibility = View.GONE
                }
            } else {
                getMMainContentBinding().caseId.run {
                    tvCaseId.visibility = View.VISIBLE
                    tvCaseId.text = caseIdString
                }
            }

            getMMainContentBinding().caseId.run {
                tvEdit.setOnClickListener {
                    (LiveConnectUIManager.navigator as Navigation).presentPage(
                        Page.INQUIRY_CASE_ID_EDIT,
                        InquiryCaseIdEditPageArgs(
                            mInquiryData.getInquiry()
                        )
                    )
                }
            }
        }
    }

    private fun setMissedError() {
        getMMainContentBinding().run {
            error.tvTitle.text =
                getString(R.string.text_note_error)
            // Only NETWORK_NOT_AVAILABLE maps to a message. Other types, a null type or no context
            // hide the error row.
            setValueOrHideIfEmpty(error, mInquiryData.getInquiry().getInquiryMissedExceptionType()
                ?.let {
                    when (it) {
                        InquiryMissedExceptionType.NETWORK_NOT_AVAILABLE ->
                            getContext()?.getString(R.string.text_visitor_no_network)
                        else -> null
                    }
                })
        }
    }

    private fun setDeviceData() {
        getMMainContentBinding().run {
            deviceSourcePlatform.tvTitle.text =
                getString(R.string.lc_deviceInfo_title_platform)
            userAgent.tvTitle.text =
                getString(R.string.lc_deviceInfo_title_userAgent)
            screenSize.tvTitle.text =
                getString(R.string.lc_deviceInfo_title_screenSize)
            timezone.tvTitle.text =
                getString(R.string.lc_deviceInfo_title_timezone)
            localTimeNow.tvTitle.text =
                getString(R.string.lc_deviceInfo_title_localTimeNow)
            geoLocation.tvTitle.text =
                getString(R.string.lc_detailProfile_title_location)
        }
        mViewModel.getProfile().observe(viewLifecycleOwner, object : Observer<LiveConnectVisitorProfile> {
            override fun onChanged(profile: LiveConnectVisitorProfile) {
                getMMainContentBinding().run {
                    setValueOrHideIfEmpty(
                        deviceSourcePlatform,
                        mInquiryData.getInquiry().getVisitor()?.getProfile()?.getPlatform()
                    )
                    setupDeviceInfoHeader()
                    setValueOrHideIfEmpty(userAgent, profile.getUserAgent())
                    setValueOrHideIfEmpty(screenSize, profile.getScreenSize())
                    setValueOrHideIfEmpty(
                        timezone,
                        getTimezoneText(profile.getTimezone(), profile.getTimezoneOffset())
                    )
                    initLocalTimeNow(profile.getTimezone())
                    setValueOrHideIfEmpty(
                        geoLocation,
                        profile.run { getLocationString(getContext(), profile) })
                    // Runs again after every row is set, so the header matches their final
                    // visibility.
                    setupDeviceInfoHeader()
                }
            }
        })

        mLocalTimeNow.observe(viewLifecycleOwner, object : Observer<String> {
            // A null time hides the row, and the header is then rechecked.
            override fun onChanged(s: String?) {
                setValueOrHideIfEmpty(getMMainContentBinding().localTimeNow, s)
                setupDeviceInfoHeader()
            }
        })
    }

    /**
     * Shows the device-info header if at least one row in llDeviceContent is visible, and hides it
     * otherwise. It must be re-run after any row changes visibility.
     */
    private fun setupDeviceInfoHeader() {
        var isNeedBackHeader = false
        getMMainContentBinding().run {
            for (i in 0 until llDeviceContent.childCount) {
                llDeviceContent.getChildAt(i).run {
                    if (visibility == View.VISIBLE) {
                        isNeedBackHeader = true
                    }
                }
            }

            tvDeviceInfoHeader.visibility = if (isNeedBackHeader) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Returns null unless both parts are present. A negative offset already carries its sign, so 8
     * gives "UTC+8", -5 gives "UTC-5" and 0 gives "UTC+0".
     */
    private fun getTimezoneText(
        timezone: String?,
        timezoneOffset: Int?
    ): String? {
        if (timezone == null || timezoneOffset == null) return null
        return TimezoneUtils.getDisplayName(timezone) + " UTC" + (if (timezoneOffset >= 0) "+$timezoneOffset" else "$timezoneOffset")
    }

    /**
     * A null timezone posts null, which hides the local-time row. Only the first non-null timezone
     * starts the timer, and later calls with another timezone leave the running task unchanged.
     */
    private fun initLocalTimeNow(timezone: String?) {
        if (timezone == null) {
            mLocalTimeNow.postValue(null)
            return
        }
        // The task runs on the Timer's own thread, so it must use postValue rather than setValue.
        // It fires at once and then every 1000 ms.
        if (mTimer == null) {
            mTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        mLocalTimeNow.postValue(
                            getDateTimeStringWithTimeZone(
                                getContext(),
                                Date(),
                                timezone
                            )
                        )
                    }
                }, 0, TimeUnit.SECONDS.toMillis(1))
            }
        }
    }


    private fun setDestinationInfo() {
        mMode.run {
            // Only DETAIL mode with an ONGOING or CLOSED inquiry goes further. In every other case
            // the destination group's visibility is left untouched.
            if (this != Mode.DETAIL || (mInquiryData.getInquiry().getStatus() != LiveConnectInquiryStatus.ONGOING && mInquiryData.getInquiry().getStatus() != LiveConnectInquiryStatus.CLOSED)) return
        }

        getMMainContentBinding().chatRoomDestinationGroup.visibility = View.VISIBLE

        val binding = getMMainContentBinding()
        binding.run {
            destination.tvTitle.text =
                getString(R.string.lc_editProfile_text_destination)
            destinationType.tvTitle.text =
                getString(R.string.lc_inquiry_destination_type)
            handledBy.tvTitle.text =
                getString(R.string.lc_handlingInquiry_text_staffNamePrefix)
        }

        // WOZTELL and ACD bot inquiries hide both destination rows.
        if (mInquiryData.getInquiry().getInquiryBotType() == LiveConnectBotType.WOZTELL ||
            mInquiryData.getInquiry().getInquiryBotType() == LiveConnectBotType.ACD) {
            // Use empty as default for two lines
            setValueOrHideIfEmpty(binding.destination, null)
            setValueOrHideIfEmpty(binding.destinationType, null)
        } else {
            setValueOrHideIfEmpty(binding.destination, mInquiryData.getInquiry().getDestination())
            setValueOrHideIfEmpty(binding.destinationType, mInquiryData.getInquiry().getDestinationType()
                ?.let {
                    getString(it.getStringId())
                })
        }

        // The observer is registered before the fetch starts, so the fetched result is seen.
        mViewModel.getPickupStaff().observe(viewLifecycleOwner, PickupStaffObserver(binding))
        getContext()?.let { context ->
            mViewModel.fetchPickupStaff(
                context,
                mInquiryData.getInquiry()
            )
        }
    }

    /**
     * Holds only the binding, so it never reads fragment state. Success and Bot set the handler
     * name, and null or any other result hides the row.
     */
    private class PickupStaffObserver(val binding: LcInquiryDetailMainContentBinding) :
        Observer<PickupStaff> {
        override fun onChanged(pickupStaff: PickupStaff?) {
            when (pickupStaff) {
                is PickupStaff.Success -> setValueOrHideIfEmpty(
                    binding.handledBy,
                    pickupStaff.displayName
                )
                is PickupStaff.Bot -> setValueOrHideIfEmpty(
                    binding.handledBy,
                    pickupStaff.botDisplayName
                )
                else -> setValueOrHideIfEmpty(binding.handledBy, null)
            }
        }
    }
}
